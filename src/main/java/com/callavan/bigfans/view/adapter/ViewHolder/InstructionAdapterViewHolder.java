/*
 * Inflates adapter_instruction for one row and shows an Instructions item's list value in its
 * single text view.
 */
package com.callavan.bigfans.view.adapter.ViewHolder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.model.bean.Instructions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class InstructionAdapterViewHolder extends BaseViewHolder<Instructions>{

    /**
     * Looked up by $ after super() has inflated the layout.
     */
    TextView ins = $(R.id.instruction);

    public InstructionAdapterViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_instruction);
    }

    @Override
    public void setData(Instructions instructions) {
        ins.setText(instructions.list);
    }
}
