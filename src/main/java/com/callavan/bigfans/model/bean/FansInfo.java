/*
 * User state returned by getMainInfo at startup: session, user and VIP ids, VIP flags, a phone
 * number, a count, and the added and success flags.
 */
package com.callavan.bigfans.model.bean;

public class FansInfo {
    /**
     *欢迎页
     */
    public String sessionId;
    public String userId;
    public String vipId;
    public int isFiveShow;
    public boolean isVip;
    public String vipType;
    public String tel;
    public  int num;
    public boolean isAdded;
    public boolean isSuccess;

}
