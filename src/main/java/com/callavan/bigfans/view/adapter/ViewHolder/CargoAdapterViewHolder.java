/*
 * Inflates adapter_cargo for one row and writes a CargoInfo's title and id into its two text
 * views.
 */
package com.callavan.bigfans.view.adapter.ViewHolder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.model.bean.CargoInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CargoAdapterViewHolder extends BaseViewHolder<CargoInfo>{

    /**
     * Field initializers run after super() has inflated the layout, so $ can look up these views.
     */
    private TextView name = $(R.id.cargo);
    private TextView id = $(R.id.articleId);

    public CargoAdapterViewHolder(ViewGroup parent) {
        super(parent,R.layout.adapter_cargo);
    }

    @Override
    public void setData(CargoInfo data) {
        // A null item leaves both views showing whatever they held before.
        if (data != null){
            name.setText(data.title);
            id.setText(String.valueOf(data.id));
        }
    }
}
