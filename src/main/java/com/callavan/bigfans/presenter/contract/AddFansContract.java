/*
 * Declares the calls between an add-fans screen and its presenter. The presenter takes user, phone
 * and device identifiers and asks for contacts, VIP lists, payments, sign data and main info, and
 * the view gets each result through its own show or handle method.
 */
package com.callavan.bigfans.presenter.contract;

import com.callavan.bigfans.base.BasePresenter;
import com.callavan.bigfans.base.BaseView;
import com.callavan.bigfans.model.bean.FansInfo;
import com.callavan.bigfans.model.bean.PayInfo;
import com.callavan.bigfans.model.bean.PhoneInfo;
import com.callavan.bigfans.model.bean.SignInfo;
import com.callavan.bigfans.model.bean.VipList;

import java.util.List;

public interface AddFansContract {
    interface Presenter extends BasePresenter {
        void getContact(String userId);
        /**
         * The only presenter method here that returns a value; what the boolean means is left to
         * the implementation.
         */
        boolean bindPhoneNumber(String tel, String gender, String userId);

        /**
         * The view gets level and type back in handlePay, which takes them in the opposite order:
         * type first, then level.
         */
        void pay(String userId,int level,int type);

        void getScreenedContact(String gender, String areaId);

        void getMainInfo(String imei,String channel,String imsi);

        void getVipList(String userId);

        void sign(String userId);

        void changeStatus();
    }

    interface View extends BaseView<Presenter> {
        void showContact(List<PhoneInfo> result);

        void showTel(String tel);

        void mainInfo(FansInfo data);

        /**
         * The view receives the pay data together with the pay type and the VIP level.
         */
        void handlePay(PayInfo payInfo, int type, int level);

        void showToast();

        void showPayDialog(VipList vipList);

        void showSign(SignInfo data);

        boolean isActive();
    }
}
