/*
 * Uses fragment_cargo as its layout and, during initView, builds a CargoPresenter over the bound
 * CargoView and the context.
 */
package com.callavan.bigfans.view.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseFragment;
import com.callavan.bigfans.presenter.CargoPresenter;
import com.callavan.bigfans.view.views.CargoView;

public class CargoFragment extends BaseFragment {

    @BindView(R.id.cargoView)
    CargoView view;

    @Override
    protected int getLayout() {
        return R.layout.fragment_cargo;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // mPresenter is inherited from BaseFragment, and view must be bound before this runs.
        mPresenter = new CargoPresenter(view,mContext);
    }

}
