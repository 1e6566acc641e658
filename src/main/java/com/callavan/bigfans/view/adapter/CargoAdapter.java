/*
 * Feeds a list of CargoInfo items to an EasyRecyclerView list by building one
 * CargoAdapterViewHolder per row; the library later calls that holder's setData with each item.
 */
package com.callavan.bigfans.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.callavan.bigfans.model.bean.CargoInfo;
import com.callavan.bigfans.view.adapter.ViewHolder.CargoAdapterViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CargoAdapter extends RecyclerArrayAdapter<CargoInfo>{
    public CargoAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so all rows share one layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CargoAdapterViewHolder(parent);
    }
}
