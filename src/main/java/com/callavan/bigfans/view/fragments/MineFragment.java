/*
 * Tab fragment showing fragment_mine; once views are bound, initView builds a MinePresenter from
 * the bound MineView and stores it so BaseFragment detaches it in onDestroyView.
 */
package com.callavan.bigfans.view.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseFragment;
import com.callavan.bigfans.presenter.MinePresenter;
import com.callavan.bigfans.view.views.MineView;

public class MineFragment extends BaseFragment {

    @BindView(R.id.mineView)
    MineView view;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mPresenter = new MinePresenter(view);
    }
}
