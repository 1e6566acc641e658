/*
 * Base activity whose onDestroy detaches the presenter a subclass stored in mPresenter and
 * releases the ButterKnife binding it stored in unbinder; either field may stay null.
 */
package com.callavan.bigfans.base;

import android.support.v7.app.AppCompatActivity;

import butterknife.Unbinder;

public class BaseActivity extends AppCompatActivity {

    protected Unbinder unbinder;
    protected BasePresenter mPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
