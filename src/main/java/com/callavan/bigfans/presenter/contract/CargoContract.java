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
        void getArticle(String phone);

        void getArticleDetail(int type);

        void buyArticle(String id, int all_weChat);

    }

    interface View extends BaseView<Presenter> {
        void showMsg(CargoList data);

        void getPay(int type);

        boolean isActive();

        void jump(String msg,String title);

        /**
         * pay takes a PayInfo result, and pay2 takes a money and id pair. Each also takes an int
         * argument.
         */
        void pay(PayInfo data, int all_Ali);

        void pay2(String money,String id,int all_Union);
    }
}
