package com.callavan.bigfans.presenter.contract;

import com.callavan.bigfans.base.BasePresenter;
import com.callavan.bigfans.base.BaseView;

public interface GcContract {
    interface Presenter extends BasePresenter {
        /**
         * This matches CommitContract.postInfo, but adds a leading sid and takes gender as a
         * boolean.
         */
        void postInfo(String sid, String title, int num, String number, String name,
                      String email, String phone, boolean gender, String city,
                      String remark, boolean selected, String phoneNumber);

    }

    interface View extends BaseView<Presenter> {
    }
}
