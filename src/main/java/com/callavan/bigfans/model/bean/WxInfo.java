/*
 * Serializable set of payment parameters like WeiXinPayInfo, except that the package field is
 * named packages rather than mpackage.
 */
package com.callavan.bigfans.model.bean;

import java.io.Serializable;

public class WxInfo implements Serializable {
    public String appid;
    public String noncestr;
    public String packages;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
}
