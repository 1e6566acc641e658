/*
 * Binds the presenter to its view and keeps the context, with no requests of its own.
 * MutualFansContract.Presenter adds no methods to BasePresenter.
 */
package com.callavan.bigfans.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.callavan.bigfans.base.RxPresenter;
import com.callavan.bigfans.presenter.contract.MutualFansContract;
import com.callavan.bigfans.utils.Predication;

public class MutualFansPresenter extends RxPresenter implements MutualFansContract.Presenter{
    MutualFansContract.View mView;
    /**
     * Stored here but not read anywhere in this class.
     */
    Context mContext;
    public MutualFansPresenter(@NonNull MutualFansContract.View view, Context context) {
        mView = Predication.checkNotNull(view);
        mView.setPresenter(this);
        mContext = context;
    }
}
