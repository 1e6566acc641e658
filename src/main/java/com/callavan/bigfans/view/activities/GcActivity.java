/*
 * Same flow as the commit screen for GcView: bind the view, keep a GcPresenter in mPresenter so it
 * is detached on destroy, and route the gallery pick back to the form.
 */
package com.callavan.bigfans.view.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseActivity;
import com.callavan.bigfans.presenter.GcPresenter;
import com.callavan.bigfans.view.views.CardFormView;
import com.callavan.bigfans.view.views.GcView;

public class GcActivity extends BaseActivity {

    @BindView(R.id.gcview)
    GcView gcView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gc);
        unbinder = ButterKnife.bind(this);
        mPresenter = new GcPresenter(gcView, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches only the form's QR request code with RESULT_OK; data.getData() is the picked
        // image's content URI.
        if (requestCode == CardFormView.QR_REQUEST_CODE && resultCode == RESULT_OK) {
            gcView.setQrCode(data.getData());
        }
    }
}
