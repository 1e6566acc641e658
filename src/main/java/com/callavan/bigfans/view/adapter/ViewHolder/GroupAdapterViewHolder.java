/*
 * Inflates group_adapter for one list row and fills it from a JsonResponse with the title, the
 * description, a ten-character time prefix, a VIP badge picked by level and a head image loaded
 * through ImageLoader. The views are found once when the holder is built and reused on each
 * setData call.
 */
package com.callavan.bigfans.view.adapter.ViewHolder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.model.bean.JsonResponse;
import com.callavan.bigfans.utils.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class GroupAdapterViewHolder extends BaseViewHolder<JsonResponse> {

    /**
     * These initializers run once super() has inflated the layout, which $ needs to find the
     * views.
     */
    TextView groupTitle = $(R.id.group_title);
    TextView groupContent = $(R.id.group_content);
    TextView groupTime = $(R.id.group_time);
    ImageView groupHead = $(R.id.group_head);
    ImageView groupVip = $(R.id.group_vip);

    public GroupAdapterViewHolder(ViewGroup parent) {
        super(parent, R.layout.group_adapter);
        groupHead.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void setData(JsonResponse jsonResponse) {
        groupTitle.setText(jsonResponse.title);
        groupContent.setText(jsonResponse.desc);
        // Keeps only the first ten characters; subTime must be non-null and at least ten long, or
        // substring throws.
        groupTime.setText(jsonResponse.subTime.substring(0, 10));

        // Levels 1 to 3 each pick a badge, and any other level leaves the current background
        // untouched.
        if (jsonResponse.vipLevel == 1){
            groupVip.setBackgroundResource(R.mipmap.vip1);
        }else if (jsonResponse.vipLevel == 2){
            groupVip.setBackgroundResource(R.mipmap.vip2);
        }else if (jsonResponse.vipLevel == 3){
            groupVip.setBackgroundResource(R.mipmap.vip3);
        }

        ImageLoader.load(getContext(), jsonResponse.picURL, groupHead);

    }
}
