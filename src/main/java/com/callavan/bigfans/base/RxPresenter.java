/*
 * Presenter base that gathers Rx subscriptions in one lazily created CompositeSubscription, so
 * detachView can unsubscribe all of them at once.
 */
package com.callavan.bigfans.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the presenter's subscriptions so that detaching ends them. Each presenter holds its own
 * view, handed in through its constructor.
 */
public class RxPresenter<T> implements BasePresenter<T> {

    protected CompositeSubscription mCompositeSubscription;

    protected void addSubscribe(Subscription subscription) {
        // Created on first use, so a presenter that never subscribes allocates nothing and
        // detachView finds null.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
    }

    @Override
    public void detachView() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
