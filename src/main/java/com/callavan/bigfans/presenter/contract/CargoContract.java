package com.callavan.bigfans.presenter.contract;

import com.callavan.bigfans.base.BasePresenter;
import com.callavan.bigfans.base.BaseView;
import com.callavan.bigfans.model.bean.CargoList;
import com.callavan.bigfans.model.bean.PayInfo;

/**
 * Contract between the cargo presenter and its view.
 */
public interface CargoContract {
    interface Presenter extends BasePresenter {
        void getArticle(String userId);

        void getArticleDetail(int articleId);

        void buyArticle(String articleId, int payType);

    }

    interface View extends BaseView<Presenter> {
        void showMsg(CargoList data);

        void getPay(int articleId);

        boolean isActive();

        void jump(String txt,String title);

        /**
         * pay takes a PayInfo result, and pay2 takes WeChat's pay parameters and their appid. Each
         * also takes the pay type.
         */
        void pay(PayInfo payInfo, int type);

        void pay2(String payParam,String appid,int type);
    }
}
