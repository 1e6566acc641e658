/*
 * Hosts the commit screen: binds CommitView, keeps a CommitPresenter in mPresenter so BaseActivity
 * detaches it on destroy, and passes the picked QR image back to the view.
 */
package com.callavan.bigfans.view.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseActivity;
import com.callavan.bigfans.presenter.CommitPresenter;
import com.callavan.bigfans.view.views.CardFormView;
import com.callavan.bigfans.view.views.CommitView;

public class CommitActivity extends BaseActivity {

    @BindView(R.id.commitview)
    CommitView commitView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit);
        unbinder = ButterKnife.bind(this);
        mPresenter = new CommitPresenter(commitView, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for CardFormView's request code passes the image URI on; a
        // cancelled pick leaves the form unchanged.
        if (requestCode == CardFormView.QR_REQUEST_CODE && resultCode == RESULT_OK) {
            commitView.setQrCode(data.getData());
        }
    }
}
