/*
 * Publishes a group's card: the shared form fields from CardFormView go to the GcContract
 * presenter together with a free-text group type and the over-100 checkbox. Its postInfo takes the
 * group type before the card type, an order unlike CommitView's.
 */
package com.callavan.bigfans.view.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;

import com.callavan.bigfans.R;
import com.callavan.bigfans.presenter.contract.GcContract;
import com.callavan.bigfans.utils.Predication;

/**
 * Form that publishes a group's card, with a group type and an over-100 flag.
 */
public class GcView extends CardFormView<GcContract.Presenter> implements GcContract.View {

    EditText groupType;
    CheckBox over100;

    public GcView(Context context) {
        super(context);
    }

    public GcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.activity_gc_view, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Both extra views are looked up after super.initView, from the layout inflated in
        // getLayout.
        groupType = (EditText) findViewById(R.id.gc_type);
        over100 = (CheckBox) findViewById(R.id.gc_over100);
    }

    @Override
    protected void submit(String qrCode, String imei) {
        // over100 is sent as a boolean, not turned into 1 or 0 the way CommitView turns its gender
        // button.
        mPresenter.postInfo(qrCode, text(groupType), 2, text(vxin), text(tel), text(title), text(desc),
                over100.isChecked(), text(province), text(city), true, imei);
    }

    @Override
    public void setPresenter(@NonNull GcContract.Presenter presenter) {
        mPresenter = Predication.checkNotNull(presenter);
    }
}
