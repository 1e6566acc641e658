/*
 * Builds one row from person_adapter and fills it from a JsonResponse with a title, a description,
 * a shortened time, a VIP badge and a head image fetched through ImageLoader. It mirrors
 * GroupAdapterViewHolder with its own layout and view ids, and the views looked up at construction
 * are reused on every setData call.
 */
package com.callavan.bigfans.view.adapter.ViewHolder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.model.bean.JsonResponse;
import com.callavan.bigfans.utils.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class PersonAdapterViewHolder extends BaseViewHolder<JsonResponse> {

    /**
     * $ runs during field initialization, which follows the layout inflation done in super().
     */
    private TextView personTitle = $(R.id.person_title);
    private TextView personContent = $(R.id.person_content);
    private TextView personTime = $(R.id.person_time);
    private ImageView personHead = $(R.id.person_head);
    private ImageView personVip = $(R.id.person_vip);

    public PersonAdapterViewHolder(ViewGroup parent) {
        super(parent, R.layout.person_adapter);
        personHead.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void setData(JsonResponse data) {
        personTitle.setText(data.title);
        personContent.setText(data.desc);
        // For a subTime of twelve characters, only characters 0 to 9 are shown; fewer than ten
        // characters, or null, makes substring throw.
        personTime.setText(data.subTime.substring(0, 10));

        // Only levels 1, 2 and 3 set a badge, and other values keep the previous background.
        if (data.vipLevel == 1) {
            personVip.setBackgroundResource(R.mipmap.vip1);
        } else if (data.vipLevel == 2) {
            personVip.setBackgroundResource(R.mipmap.vip2);
        } else if (data.vipLevel == 3) {
            personVip.setBackgroundResource(R.mipmap.vip3);
        }

        ImageLoader.load(getContext(), data.picURL, personHead);
    }
}
