/*
 * Publishes a person's card: CardFormView supplies the shared form fields and calls submit, and
 * this view adds a gender radio button and forwards every field to the CommitContract presenter.
 */
package com.callavan.bigfans.view.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.callavan.bigfans.R;
import com.callavan.bigfans.presenter.contract.CommitContract;
import com.callavan.bigfans.utils.Predication;

/**
 * Form that publishes a person's card.
 */
public class CommitView extends CardFormView<CommitContract.Presenter> implements CommitContract.View {

    RadioButton man;

    public CommitView(Context context) {
        super(context);
    }

    public CommitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.activity_commit_view, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // super.initView runs first so the inherited fields are found; this lookup assumes the
        // layout inflated in getLayout contains commit_man.
        man = (RadioButton) findViewById(R.id.commit_man);
    }

    @Override
    protected void submit(String qrCode, String imei) {
        // Gender goes as 1 when the man button is checked and 0 otherwise, which includes the case
        // where neither button is checked.
        mPresenter.postInfo(qrCode, 1, text(vxin), text(tel), text(title), text(desc), man.isChecked() ? 1 : 0,
                text(province), text(city), true, imei);
    }

    @Override
    public void setPresenter(@NonNull CommitContract.Presenter presenter) {
        mPresenter = Predication.checkNotNull(presenter);
    }
}
