/*
 * Payment parameters for one order and the element type of WxList's orderId list.
 */
package com.callavan.bigfans.model.bean;

public class WeiXinPayInfo {
    public String appid;
    public String mpackage;  //package是java关键字 改成它
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    public String sign;
}
