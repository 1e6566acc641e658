/*
 * Like GroupContract, except the presenter's onScreen also takes a type and there is an onDetail.
 * The view also gets page numbers with each list, plus showScreen and showDetails.
 */
package com.callavan.bigfans.presenter.contract;

import com.callavan.bigfans.base.BasePresenter;
import com.callavan.bigfans.base.BaseView;
import com.callavan.bigfans.model.bean.DetailResponse;
import com.callavan.bigfans.model.bean.JsonResponse;

import java.util.List;

public interface PersonContract {
    interface Presenter extends BasePresenter {
        void onScreen(int id, int type);
        void onDetail();
        void onLoad();
        void onRefresh(int id);
        void onAnotherRefresh(int id);
    }

    interface View extends BaseView<Presenter> {
        void showScreen(List<JsonResponse> list);
        /**
         * PersonPresenter passes the server's PageNum and totalPageNums here after each refresh,
         * and passes showMoreContent the page that onLoad asked for.
         */
        void showContent(List<JsonResponse> list, int pageNum, int totalPageNums);
        void showMoreContent(List<JsonResponse> list, int pageNum);
        void showDetails(DetailResponse data);
    }
}
