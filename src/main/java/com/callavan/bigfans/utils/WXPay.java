/*
 * Keeps one process-wide WeChat pay helper: init registers the app id and replaces the instance,
 * doPay checks WeChat, parses the order JSON into a PayReq and sends it, and onResp later routes
 * the answer to the callback doPay saved. Only one payment's callback is held at a time.
 */
package com.callavan.bigfans.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat pay: init with the order's appid before doPay; WeChat's answer comes back through
 * wxapi.WXPayEntryActivity.
 */
public class WXPay {

    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;

    /**
     * Null until init runs, so getInstance returns null before that.
     */
    private static WXPay mWXPay;
    private IWXAPI mWXApi;
    /**
     * Set by each doPay and cleared after onResp, so a late or repeated answer reaches no
     * callback.
     */
    private WXPayResultCallBack mCallback;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WXPay(Context context, String wxAppid) {
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(wxAppid);
    }

    public static void init(Context context, String wxAppid) {
        mWXPay = new WXPay(context, wxAppid);
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        mCallback = callback;
        // Stops early with NO_OR_LOW_WX when WeChat is absent or its supported API level is below
        // this constant.
        if (!mWXApi.isWXAppInstalled() || mWXApi.getWXAppSupportAPI() < 0x21020001) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        try {
            // A missing key or text that is not JSON throws JSONException, reported as
            // ERROR_PAY_PARAM, and nothing is sent.
            JSONObject param = new JSONObject(payParam);
            req.appId = param.getString("appid");
            req.partnerId = param.getString("partnerid");
            req.prepayId = param.getString("prepayid");
            req.packageValue = param.getString("package");
            req.nonceStr = param.getString("noncestr");
            req.timeStamp = param.getString("timestamp");
            req.sign = param.getString("sign");
        } catch (JSONException e) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        // Keys that are present but empty also stop the request for appid, prepayid and sign.
        if (TextUtils.isEmpty(req.appId) || TextUtils.isEmpty(req.prepayId) || TextUtils.isEmpty(req.sign)) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        mWXApi.sendReq(req);
    }

    /**
     * WeChat's answer: 0 paid, -2 cancelled by the user, anything else failed.
     */
    public void onResp(int errCode) {
        if (mCallback == null) {
            return;
        }
        // Example: errCode -1, or any code other than 0 and -2, ends in onError(ERROR_PAY).
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            mCallback.onSuccess();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mCallback.onCancel();
        } else {
            mCallback.onError(ERROR_PAY);
        }
        mCallback = null;
    }
}
