/*
 * Shows the mutual-fans layout, binds MutualFansView with ButterKnife and connects it to a
 * MutualFansPresenter created with this activity.
 */
package com.callavan.bigfans.view.activities;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseActivity;
import com.callavan.bigfans.presenter.MutualFansPresenter;
import com.callavan.bigfans.view.views.MutualFansView;

public class MutualFansActivity extends BaseActivity {

    @BindView(R.id.mutualfansview)
    MutualFansView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutualfans);
        // Kept so BaseActivity releases the binding on destroy.
        unbinder = ButterKnife.bind(this);
        new MutualFansPresenter(view, this);
    }
}
