/*
 * Base fragment: onCreateView inflates the subclass's layout, binds ButterKnife views to it, sets
 * mContext and then calls initView, so a subclass can build its presenter there from bound views.
 * onDestroyView detaches that presenter and releases the binding.
 */
package com.callavan.bigfans.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected BasePresenter mPresenter;
    private Unbinder unbinder;

    protected abstract int getLayout();

    protected abstract void initView(LayoutInflater inflater);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // Binding must come before initView, because subclasses read their @BindView fields inside
        // it.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        initView(inflater);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
    }
}
