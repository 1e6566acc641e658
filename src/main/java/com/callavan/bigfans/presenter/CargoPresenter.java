/*
 * Loads the paid-article list and handles buying and opening articles. The constructor first
 * requests main info by device identifiers to learn the user id, then getList chains straight into
 * getArticle, which shows a progress dialog while the list loads. buyArticle and getArticleDetail
 * both read mUserId, which is filled by that chain or by any later getArticle call. Payment type 3
 * posts through HttpConnect and parses the JSON reply itself, while other types use Retrofit. A
 * failed detail fetch is routed to the view's pay path.
 */
package com.callavan.bigfans.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.callavan.bigfans.base.RxPresenter;
import com.callavan.bigfans.model.bean.ArticleInfo;
import com.callavan.bigfans.model.bean.CargoList;
import com.callavan.bigfans.model.bean.FansInfo;
import com.callavan.bigfans.model.bean.PayInfo;
import com.callavan.bigfans.model.net.HttpConnect;
import com.callavan.bigfans.model.net.ResponseListener;
import com.callavan.bigfans.model.net.RetrofitHelper;
import com.callavan.bigfans.presenter.contract.CargoContract;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.RxUtils;
import com.callavan.bigfans.utils.SystemUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class CargoPresenter extends RxPresenter implements CargoContract.Presenter {

    private CargoContract.View mView;
    private Context mContext;
    /**
     * Written by getList and overwritten by every getArticle call; buyArticle and getArticleDetail
     * read it.
     */
    private String mUserId;
    /**
     * Shown at the start of getArticle and dismissed in both of its callbacks.
     */
    private XProgressDialog dialog;

    public CargoPresenter(@NonNull CargoContract.View view, Context context) {
        mView = Predication.checkNotNull(view);
        mView.setPresenter(this);
        mContext = context;
        dialog = new XProgressDialog(mContext,"添加中...",2);
        try {
            // Starts the getList then getArticle chain. Only exceptions thrown while reading
            // identifiers or setting up the request are caught here.
            getList(SystemUtils.getIMEI(mContext),SystemUtils.getChannelName(mContext),SystemUtils.getSerialNumber(mContext));
        }catch (Exception e){
            Toast.makeText(context,"获取文章列表错误！请检查权限或重试",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getArticle(String userId) {
        dialog.show();
        // The caller's id replaces the stored one, so later purchases and detail requests use
        // whichever id was loaded last.
        mUserId = userId;
        addSubscribe(RetrofitHelper.getfansApi().getCargoList(userId)
                .compose(RxUtils.<CargoList>rxScheduleHelper())
                .compose(RxUtils.<CargoList>handleResult())
                .subscribe(new Action1<CargoList>() {
                    @Override
                    public void call(CargoList list) {
                        // Dismissed before the null check, so the dialog closes even when the
                        // result is null or the view is inactive.
                        dialog.dismiss();
                        if (list != null&&mView.isActive()) {
                            mView.showMsg(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors also dismiss the dialog, so it never stays up after a failed
                        // load.
                        dialog.dismiss();
                        Toast.makeText(mContext,"获取文章列表错误！请检查权限或重试",Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    public void buyArticle(String articleId,final int payType) {
        // Type 3 posts a form to the getAppArticleOrdersNumber action. Note that the article id is
        // sent under the key "articleIdS".
        if (payType == 3) {
            Map<String,String> map = new HashMap<String, String>();
            map.put("userId",mUserId);
            map.put("articleIdS",articleId);
            map.put("payType",String.valueOf(payType));

            HttpConnect.post("http://203.0.113.10:9000/FastFans1/", map, "getAppArticleOrdersNumber?", new ResponseListener() {
                @Override
                public void getResponse(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONObject ret = (JSONObject) object.get("ret");
                        if (ret != null) {
                            // The reply's orderId is a nested JSON object. Its "appid" is read
                            // out, and its full JSON text is passed to pay2 together with the
                            // constant 1.
                            JSONObject order = (JSONObject) ret.get("orderId");
                            String appid = order.getString("appid");
                            mView.pay2(order.toString(),appid,1);

                        }
                    } catch (JSONException e) {
                        Log.e("e",""+e.getMessage());
                        Toast.makeText(mContext,"支付失败",Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void Failure(IOException e) {
                    Log.e("ioe",""+e.getMessage());
                }

                @Override
                public boolean onFinish() {
                    return false;
                }
            });
        }else {
            // Other pay types go through Retrofit with the stored mUserId. The view's pay receives
            // the original payType.
            addSubscribe(RetrofitHelper.getfansApi().buyArticle(mUserId, articleId, payType)
                    .compose(RxUtils.<PayInfo>rxScheduleHelper())
                    .compose(RxUtils.<PayInfo>handleResult())
                    .subscribe(new Action1<PayInfo>() {
                        @Override
                        public void call(PayInfo payInfo) {
                            if (payInfo != null) {
                                Log.e("list", payInfo.orderId);
                                if (mView.isActive())
                                    mView.pay(payInfo, payType);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("th", ""+throwable.getMessage());
                        }
                    }));
        }
    }

    @Override
    public void getArticleDetail(final int articleId) {
        Log.e("position",""+articleId);
        Log.e("userId",mUserId);
        // The id is sent as text, for example 12 becomes "12".
        addSubscribe(RetrofitHelper.getfansApi().getArticleDetail(mUserId,String.valueOf(articleId))
                .compose(RxUtils.<ArticleInfo>rxScheduleHelper())
                .compose(RxUtils.<ArticleInfo>handleResult())
                .subscribe(new Action1<ArticleInfo>() {
                    @Override
                    public void call(ArticleInfo articleInfo) {
                        if (articleInfo!= null){
                            Log.e("articleInfo",articleInfo.article);
                            // The article body opens through mView.jump with a fixed title string.
                            mView.jump(articleInfo.article,"干货");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error, whether from the network or from the result transformer,
                        // sends the same id to mView.getPay. A failed detail fetch therefore leads
                        // into the view's purchase flow.
                        mView.getPay(articleId);
                    }
                }));

    }

    /**
     * Called from the constructor, and the step that provides the user id before the article list
     * loads.
     */
    public void getList(String imei, String channel, String imsi){
        Subscription rxSubscription = RetrofitHelper.getfansApi().getMainInfo(imei,channel,imsi)
                .compose(RxUtils.<FansInfo>rxScheduleHelper())
                .compose(RxUtils.<FansInfo>handleResult())
                .subscribe(new Action1<FansInfo>() {
                    @Override
                    public void call(FansInfo fansInfo) {
                        if (fansInfo != null) {
                            try {
                                mUserId = fansInfo.userId;
                                // The list is requested only after the user id is known, which
                                // keeps the two calls in order.
                                getArticle(mUserId);
                            }catch (Exception e){
                                Toast.makeText(mContext,"数据出错!",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(mContext,"获取文章列表错误！请检查权限或重试",Toast.LENGTH_SHORT).show();
                    }
                });
        addSubscribe(rxSubscription);
    }


}
