// Stand-in for the Alipay SDK (not served by any registry): no payment is ever made, so every
// payment ends as if the user left without paying (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static volatile String sResultStatus = CANCELLED;

    public PayTask(Activity activity) {
    }

    // Only tests may call this; null restores the default "6001".
    public static void setResultStatus(String status) {
        sResultStatus = status != null ? status : CANCELLED;
    }

    /**
     * Returns at once and ignores showPayLoading, whereas Alipay's payV2 blocks while its payment
     * screen runs.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = sResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "用户中途取消" : "");
        return result;
    }
}
