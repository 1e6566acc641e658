/*
 * Binds Instructions items into an EasyRecyclerView list: RecyclerArrayAdapter keeps the items,
 * and this subclass only supplies the row holder, InstructionAdapterViewHolder, which displays
 * each item.
 */
package com.callavan.bigfans.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.callavan.bigfans.model.bean.Instructions;
import com.callavan.bigfans.view.adapter.ViewHolder.InstructionAdapterViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class InstructionAdapter extends RecyclerArrayAdapter<Instructions>{
    public InstructionAdapter(Context context) {
        super(context);
    }

    /**
     * There is one row kind only, and viewType plays no part in the choice.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InstructionAdapterViewHolder(parent);
    }
}
