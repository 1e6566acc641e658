/*
 * Wraps one Alipay payment for a given order string: doPay hands it to PayTask on a new thread,
 * then maps the returned status string to exactly one AlipayResultCallBack method on the main
 * thread.
 */
package com.callavan.bigfans.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay: PayTask runs off the main thread and its resultStatus comes back to the callback on the
 * main thread.
 */
public class Alipay {

    /**
     * Codes passed to onError: ERROR_RESULT for unlisted statuses, ERROR_PAY for 4000 and
     * ERROR_NETWORK for 6002.
     */
    public static final int ERROR_RESULT = 1;
    public static final int ERROR_PAY = 2;
    public static final int ERROR_NETWORK = 3;

    private final Activity mActivity;
    private final String mParams;
    private final AlipayResultCallBack mCallback;

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        // The context must be an Activity, since PayTask takes one; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
        mParams = params;
        mCallback = callback;
    }

    public void doPay() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // rather than the main one.
                final Map<String, String> result = new PayTask(mActivity).payV2(mParams, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    /**
     * Example: a status of 6004 goes to onDealing just like 8000, while null or any unlisted value
     * ends in onError(ERROR_RESULT).
     */
    private void handleResult(String resultStatus) {
        if ("9000".equals(resultStatus)) {
            mCallback.onSuccess();
        } else if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) {
            mCallback.onDealing();
        } else if ("6001".equals(resultStatus)) {
            mCallback.onCancel();
        } else if ("6002".equals(resultStatus)) {
            mCallback.onError(ERROR_NETWORK);
        } else if ("4000".equals(resultStatus)) {
            mCallback.onError(ERROR_PAY);
        } else {
            mCallback.onError(ERROR_RESULT);
        }
    }
}
