/*
 * Presents JsonResponse items in an EasyRecyclerView list through PersonAdapterViewHolder rows; it
 * takes the same item type as GroupAdapter but builds a different holder and layout.
 */
package com.callavan.bigfans.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.callavan.bigfans.model.bean.JsonResponse;
import com.callavan.bigfans.view.adapter.ViewHolder.PersonAdapterViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PersonAdapter extends RecyclerArrayAdapter<JsonResponse>{
    public PersonAdapter(Context context) {
        super(context);
    }

    /**
     * type is ignored, giving every row a PersonAdapterViewHolder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int type) {
        return new PersonAdapterViewHolder(parent);
    }
}
