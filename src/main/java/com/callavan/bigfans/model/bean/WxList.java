/*
 * Result of buyArticle2, where the JSON key orderId is read as a list of WeiXinPayInfo.
 */
package com.callavan.bigfans.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WxList {
    @SerializedName("orderId")
    public List<WeiXinPayInfo> orderId;
}
