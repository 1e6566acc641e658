package com.callavan.bigfans.presenter.contract;

import com.callavan.bigfans.base.BasePresenter;
import com.callavan.bigfans.base.BaseView;
import com.callavan.bigfans.model.bean.FansInfo;
import com.callavan.bigfans.model.bean.PayInfo;
import com.callavan.bigfans.model.bean.PhoneInfo;
import com.callavan.bigfans.model.bean.SignInfo;
import com.callavan.bigfans.model.bean.VipList;

import java.util.List;

/**
 * Contract between the add-fans presenter and its view.
 */
public interface AddFansContract {
    interface Presenter extends BasePresenter {
        void getContact(String phoneNumber);
        /**
         * This is the only action that returns a result directly. The others report back through
         * view callbacks.
         */
        boolean bindPhoneNumber(String name, String password, String query_pwd);

        void pay(String sid,int price,int type);

        void getScreenedContact(String s, String order);

        void getList(String sid,String packageId,String payType);

        void getVipList(String version);

        void sign(String sid);

        void changeStatus();
    }

    interface View extends BaseView<Presenter> {
        void showContact(List<PhoneInfo> result);

        void showTel(String tel);

        void mainInfo(FansInfo data);

        /**
         * The view receives the pay data together with two separate int amounts.
         */
        void handlePay(PayInfo data, int price, int money);

        void showToast();

        void showPayDialog(VipList vipList);

        void showSign(SignInfo data);

        /**
         * This lets a presenter ask whether the view is still active.
         */
        boolean isActive();
    }
}
