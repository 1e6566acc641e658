/*
 * Order id returned by the order-number calls getWxPay and buyArticle.
 */
package com.callavan.bigfans.model.bean;

public class PayInfo {
    public String orderId;
}
