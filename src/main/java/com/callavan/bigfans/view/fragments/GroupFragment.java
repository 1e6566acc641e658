/*
 * Loads fragment_group and connects the GroupView bound from it to a new GroupPresenter along with
 * the fragment's context.
 */
package com.callavan.bigfans.view.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseFragment;
import com.callavan.bigfans.presenter.GroupPresenter;
import com.callavan.bigfans.view.views.GroupView;

public class GroupFragment extends BaseFragment {

    @BindView(R.id.groupview)
    GroupView groupView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_group;
    }

    @Override
    protected void initView(LayoutInflater inflater) {

        // groupView is the @BindView field, so binding has to happen before initView.
        mPresenter = new GroupPresenter(groupView,mContext);
    }

}
