/*
 * Receives WeChat's pay result intents and passes them to the WeChat API held by WXPay, which
 * calls back onResp. It then finishes at once, so the screen never stays up.
 */
package com.callavan.bigfans.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.callavan.bigfans.utils.WXPay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat starts this screen with its pay answer, which goes on to WXPay.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (WXPay.getInstance() != null) {
            WXPay.getInstance().getWXApi().handleIntent(intent, this);
        }
        // Finishes even when WXPay has no instance, in which case the intent is dropped.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only the error code is forwarded to WXPay.
        WXPay.getInstance().onResp(baseResp.errCode);
    }
}
