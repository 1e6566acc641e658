package com.callavan.bigfans.presenter.contract;

import com.callavan.bigfans.base.BasePresenter;
import com.callavan.bigfans.base.BaseView;

public interface GcContract {
    interface Presenter extends BasePresenter {
        /**
         * This matches CommitContract.postInfo, but adds a groupType after QRcode and takes the
         * boolean over100 in place of sex.
         */
        void postInfo(String QRcode, String groupType, int codeType, String vxin, String tel,
                      String title, String desc, boolean over100, String province,
                      String city, boolean showStatus, String imei);

    }

    interface View extends BaseView<Presenter> {
    }
}
