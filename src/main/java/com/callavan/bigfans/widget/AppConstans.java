/*
 * Holds the server base address and the endpoint path fragments joined to it for requests. Most
 * fragments are relative and end with "?", so callers join URL, the fragment and a query string.
 * SUBMIT_CODE and SUBMIT_HEAD already contain URL and must not be prefixed again.
 */
package com.callavan.bigfans.widget;

public class AppConstans {

    /**
     * Ends with a slash, so a fragment can be appended directly; for example, URL + SIGN gives the
     * base followed by "sign?".
     */
    public static final String URL = "http://203.0.113.10:9000/FastFans1/";

    /**签到*/
    public static final String SIGN = "sign?";

    /**开始*/
    public static final String TYPE_ST = "startup?";
    /**文章接口*/
    public static final String TYPE_ARTICLE = "getArticleList?";
    /**实时查看加粉 检测文章支付状态*/
    public static final String MODIFY_ADDED_STATUS = "modifyAddedStatus?";
    /**发布文章*/
    public static final String ADD_FANS = "addFans?";
    /**查看单片文章详情*/
    public static final String GET_DETAILS = "getArticleDetials?";
    /**查看单片文章评论详情全文*/
    public static final String SHOW_DETAILS = "showDetails?";
    /**查看会员列表*/
    public static final String VIPLIST = "getVIPList?";
    /**我的加粉*/
    public static final String GET_ORDER = "getAppOrdersNumber?";
    /**我的加粉*/
    public static final String BUY_ARTICLE = "getAppArticleOrdersNumber?";
    /**我的筛选*/
    public static final String SCREENING = "screening?";
    /**我的绑定*/
    public static final String BIND = "bind?";
    /**我的举报*/
    public static final String REPORT = "report?";
    /**我的反馈*/
    public static final String FEEDBACK = "feedback?";

    /**验证码*/
    public static final String SUBMIT_CODE = URL + "submitCode?";
    /**修改头像*/
    public static final String SUBMIT_HEAD = URL + "submitHead?";


    public static final String MEDIA_TYPE = "text/html";
}
