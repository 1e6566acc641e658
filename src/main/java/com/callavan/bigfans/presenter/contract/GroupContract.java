/*
 * The presenter takes screen, load and refresh requests. The view has showContent for a new list
 * and showMoreContent for a further page, and unlike PersonContract it gets no page numbers.
 */
package com.callavan.bigfans.presenter.contract;

import com.callavan.bigfans.base.BasePresenter;
import com.callavan.bigfans.base.BaseView;
import com.callavan.bigfans.model.bean.JsonResponse;

import java.util.List;

public interface GroupContract {
    interface Presenter extends BasePresenter {
        void onScreen(int id);
        void onLoad();
        void onRefresh(int id);
        void onAnotherRefresh(int id);
    }

    interface View extends BaseView<Presenter> {
        void showContent(List<JsonResponse> list);
        void showMoreContent(List<JsonResponse> list);
    }
}
