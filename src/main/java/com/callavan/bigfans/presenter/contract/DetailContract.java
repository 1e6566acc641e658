package com.callavan.bigfans.presenter.contract;

import com.callavan.bigfans.base.BasePresenter;
import com.callavan.bigfans.base.BaseView;
import com.callavan.bigfans.model.bean.DetailResponse;

/**
 * The only view callback is showDetails. sendReport has no matching callback.
 */
public interface DetailContract {
    interface Presenter extends BasePresenter {
        void getDetails(int message_id, int query_type);

        void sendReport(String user_pwd, String new_pwd,String content);
    }

    interface View extends BaseView<Presenter> {
        void showDetails(DetailResponse data);

    }
}
