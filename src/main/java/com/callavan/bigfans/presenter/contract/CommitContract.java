package com.callavan.bigfans.presenter.contract;

import com.callavan.bigfans.base.BasePresenter;
import com.callavan.bigfans.base.BaseView;

public interface CommitContract {
    interface Presenter extends BasePresenter {
        /**
         * Every form field goes in one call. sex is an int here; GcContract has over100 in its place.
         */
        void postInfo(String QRcode, int codeType, String vxin, String tel, String title,
                      String desc, int sex, String province, String city,boolean showStatus,String imei);

    }

    interface View extends BaseView<Presenter> {
    }
}
