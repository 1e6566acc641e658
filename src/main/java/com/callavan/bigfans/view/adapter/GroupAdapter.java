/*
 * Shows JsonResponse items in an EasyRecyclerView list by creating a GroupAdapterViewHolder for
 * each row, whose setData then fills the row from one item.
 */
package com.callavan.bigfans.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.callavan.bigfans.model.bean.JsonResponse;
import com.callavan.bigfans.view.adapter.ViewHolder.GroupAdapterViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GroupAdapter extends RecyclerArrayAdapter<JsonResponse>{
    public GroupAdapter(Context context) {
        super(context);
    }

    /**
     * type is not read, so every row gets the same holder class.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int type) {
        return new GroupAdapterViewHolder(parent);
    }
}
