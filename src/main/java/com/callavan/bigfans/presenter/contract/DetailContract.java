/*
 * The presenter loads details by id and type and sends reports with an imei. The view only
 * receives the details and has no callback for a report.
 */
package com.callavan.bigfans.presenter.contract;

import com.callavan.bigfans.base.BasePresenter;
import com.callavan.bigfans.base.BaseView;
import com.callavan.bigfans.model.bean.DetailResponse;

public interface DetailContract {
    interface Presenter extends BasePresenter {
        void getDetails(int id, int type);

        void sendReport(String type, String desc,String imei);
    }

    interface View extends BaseView<Presenter> {
        void showDetails(DetailResponse data);

    }
}
