/*
 * The presenter sends feedback content along with QQ, phone and score strings, and the view's
 * finish gets a message string back.
 */
package com.callavan.bigfans.presenter.contract;

import com.callavan.bigfans.base.BasePresenter;
import com.callavan.bigfans.base.BaseView;

public interface FeedBackContract {
    interface Presenter extends BasePresenter {
        void feedBack(String content, String QQ, String phone, String score);

    }

    interface View extends BaseView<Presenter> {
        void finish(String msg);
    }
}
