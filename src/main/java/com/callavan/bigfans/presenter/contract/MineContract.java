package com.callavan.bigfans.presenter.contract;

import com.callavan.bigfans.base.BasePresenter;
import com.callavan.bigfans.base.BaseView;

/**
 * A single submitHead call goes from view to presenter, and showMsg, which takes no arguments, is
 * the view's success callback.
 */
public interface MineContract {
    interface Presenter extends BasePresenter {
        void submitHead(String imei, String QRcode);

    }

    interface View extends BaseView<Presenter> {
        void showMsg();
    }
}
