/*
 * Shows fragment_addfans and hands the AddFansView found in it, plus the context, to a new
 * AddFansPresenter.
 */
package com.callavan.bigfans.view.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseFragment;
import com.callavan.bigfans.presenter.AddFansPresenter;
import com.callavan.bigfans.view.views.AddFansView;

public class AddFansFragment extends BaseFragment {

    @BindView(R.id.addFansView)
    AddFansView view;

    @Override
    protected int getLayout() {
        return R.layout.fragment_addfans;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // Needs view already bound by ButterKnife, since the presenter is built around it.
        mPresenter = new AddFansPresenter(view,mContext);
    }



}
