/*
 * Declares the form-encoded POST endpoints the app calls through Retrofit with RxJava 1
 * Observables. Each method sends its arguments as named form fields and returns an Observable
 * whose payload is a bean wrapped in StartupResponse; the request runs when that Observable is
 * subscribed. Most calls take a userId, the value FansInfo carries from getMainInfo. The report,
 * submitHead, submitCode and submitGc calls are keyed by imei instead.
 */
package com.callavan.bigfans.model.net;

import com.callavan.bigfans.model.bean.ArticleInfo;
import com.callavan.bigfans.model.bean.BindInfo;
import com.callavan.bigfans.model.bean.CargoList;
import com.callavan.bigfans.model.bean.CommanResponse;
import com.callavan.bigfans.model.bean.ContactInfo;
import com.callavan.bigfans.model.bean.DetailResponse;
import com.callavan.bigfans.model.bean.FansInfo;
import com.callavan.bigfans.model.bean.PayInfo;
import com.callavan.bigfans.model.bean.PersonList;
import com.callavan.bigfans.model.bean.ReportInfo;
import com.callavan.bigfans.model.bean.SignInfo;
import com.callavan.bigfans.model.bean.StartupResponse;
import com.callavan.bigfans.model.bean.VipList;
import com.callavan.bigfans.model.bean.WxList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FansApi {

    /**
     * Base address for the relative paths below; because it ends in a slash, each path is appended
     * after FastFans1/ instead of replacing that segment.
     */
    String HOST = "http://203.0.113.54:9000/FastFans1/";

    /**
     * Startup call sending device identifiers and the channel; its FansInfo result supplies the
     * userId and vipId that later calls take as parameters.
     */
    @FormUrlEncoded
    @POST("startup?")
    Observable<StartupResponse<FansInfo>> getMainInfo(@Field("imei") String imei, @Field("channel") String channel,@Field("imsi") String imsi); //欢迎页

    @FormUrlEncoded
    @POST("bind?")
    Observable<StartupResponse<BindInfo>> getBind(@Field("tel") String tel,@Field("gender") String gender,@Field("userId") String userId);//绑定手机号

    @FormUrlEncoded
    @POST("sign?")
    Observable<StartupResponse<SignInfo>> getSign(@Field("userId") String userId);//签到

    @FormUrlEncoded
    @POST("getArticleList?")
    Observable<StartupResponse<CargoList>> getCargoList(@Field("userId") String userId);//货源列表

    @FormUrlEncoded
    @POST("getArticleDetials?")
    Observable<StartupResponse<ArticleInfo>> getArticleDetail(@Field("userId") String userId,@Field("id") String id);//获取货源详情

    @FormUrlEncoded
    @POST("getVIPList?")
    Observable<StartupResponse<VipList>> getVipList(@Field("userId") String userId);//vip列表

    /**
     * Posts to the same addFans path as addFans below but sends only userId; both calls return
     * ContactInfo.
     */
    @FormUrlEncoded
    @POST("addFans?")
    Observable<StartupResponse<ContactInfo>> getContract(@Field("userId") String userId);//查看联系方式

    /**
     * VipInfo.id is a String, so callers must turn it into an int before calling; Retrofit then
     * sends both ints as decimal text.
     */
    @FormUrlEncoded
    @POST("getAppOrdersNumber?")
    Observable<StartupResponse<PayInfo>> getWxPay(@Field("userId") String userId, @Field("vipId") int vipId, @Field("payType") int payType);//报名vip获取订单号

    /**
     * Keyed by imei and a numeric codeId rather than by userId; reportType and remark are free
     * strings.
     */
    @FormUrlEncoded
    @POST("report?")
    Observable<StartupResponse<ReportInfo>> report(@Field("codeId") int codeId, @Field("reportType") String reportType, @Field("imei") String imei, @Field("remark") String remark);//举报

    /**
     * buyArticle and buyArticle2 post the same path and fields and differ only in how the reply is
     * parsed; here orderId is read as one string through PayInfo. The field name articleIdS must
     * match exactly, including the capital S.
     */
    @FormUrlEncoded
    @POST("getAppArticleOrdersNumber?")
    Observable<StartupResponse<PayInfo>> buyArticle(@Field("userId") String userId, @Field("articleIdS") String articleid, @Field("payType") int payType);//购买货源获取订单号

    /**
     * Reads orderId as a list of WeiXinPayInfo, so this variant's result carries the payment
     * parameters rather than a bare order id.
     */
    @FormUrlEncoded
    @POST("getAppArticleOrdersNumber?")
    Observable<StartupResponse<WxList>> buyArticle2(@Field("userId") String userId, @Field("articleIdS") String articleid, @Field("payType") int payType);//购买货源获取订单号

    /**
     * Same path as getContract, but it also sends area and gender.
     */
    @FormUrlEncoded
    @POST("addFans?")
    Observable<StartupResponse<ContactInfo>> addFans(@Field("userId") String userId,@Field("area") String area,@Field("gender") String gender);

    /**
     * Every field is a String, score included, so callers format any number themselves.
     */
    @FormUrlEncoded
    @POST("feedback?")
    Observable<StartupResponse<CommanResponse>> feedBack(@Field("userId") String userId, @Field("content") String content, @Field("qq") String qq,
                                               @Field("tel") String tel, @Field("score") String score, @Field("model") String model, @Field("channel") String channel); //用户反馈


    /**
     * The path has no trailing question mark, unlike the others; the form body carries imei and
     * the QRcode value.
     */
    @FormUrlEncoded
    @POST("submitHead")
    Observable<StartupResponse<ReportInfo>> submitHead(@Field("imei") String imei, @Field("QRcode") String qrcode);

    /**
     * The Java parameter is named userId but is sent as the id field, together with codeType.
     */
    @FormUrlEncoded
    @POST("showDetails?")
    Observable<StartupResponse<DetailResponse>> showDetail(@Field("id") int userId, @Field("codeType") int codeType); //显示详情

    /**
     * Paged filter: pageNum and pageSize choose the page, and the PersonList reply carries PageNum
     * and totalPageNums for requesting the next one.
     */
    @FormUrlEncoded
    @POST("screening?")
    Observable<StartupResponse<PersonList>> showScreen(@Field("sex") int sex, @Field("over100") int over100, @Field("codeType") int codeType, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize); //筛选

    /**
     * Individual submission in which every field, sex and showStatus included, is a String, so
     * callers format numbers themselves.
     */
    @FormUrlEncoded
    @POST("submitCode?")
    Observable<StartupResponse<CommanResponse>> submitCode(@Field("QRcode") String qrcode, @Field("codeType") String codeType,@Field("vxin") String vxin, @Field("tel") String tel
            ,@Field("title") String title,@Field("desc") String desc, @Field("sex") String sex, @Field("province") String province
    ,@Field("city") String city, @Field("showStatus") String showStatus, @Field("imei") String imei); //个人验证

    /**
     * Posts to the same submitCode path as submitCode but sends groupType and over100 in place of
     * sex; both return a CommanResponse message.
     */
    @FormUrlEncoded
    @POST("submitCode?")
    Observable<StartupResponse<CommanResponse>> submitGc(@Field("QRcode") String qrcode, @Field("groupType") String groupType,@Field("codeType") String codeType, @Field("vxin") String vxin, @Field("tel") String tel, @Field("title") String title
            ,@Field("desc") String desc, @Field("over100") String over100, @Field("province") String province
            ,@Field("city") String city, @Field("showStatus") String showStatus, @Field("imei") String imei); //群验证

}
