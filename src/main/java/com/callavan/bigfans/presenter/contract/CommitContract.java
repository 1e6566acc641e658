package com.callavan.bigfans.presenter.contract;

import com.callavan.bigfans.base.BasePresenter;
import com.callavan.bigfans.base.BaseView;

public interface CommitContract {
    interface Presenter extends BasePresenter {
        /**
         * Every form field goes in one call. gender is an int here, but a boolean in GcContract.
         */
        void postInfo(String title, int num, String number, String name, String email,
                      String phone, int gender, String city, String remark,boolean selected,String phoneNumber);

    }

    interface View extends BaseView<Presenter> {
    }
}
