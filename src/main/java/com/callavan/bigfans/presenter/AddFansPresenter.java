/*
 * Drives the add-fans screen hosted by MainActivity. On construction it requests the user's main
 * info using the device identifiers. It keeps the returned user id in the userID field and in the
 * private "user" preferences, and the sign, contact-list, screened-list, VIP-list,
 * Retrofit-payment and phone-binding requests all read that field. Each Retrofit call passes
 * through RxUtils.rxScheduleHelper and then a result transformer before subscribing, and its
 * Subscription goes to addSubscribe. Results are pushed to the AddFansContract view, and failures
 * mostly show a toast or are dropped. Payment type 3 is the exception: it goes through HttpConnect
 * and its JSON reply is parsed by hand.
 */
package com.callavan.bigfans.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.callavan.bigfans.base.RxPresenter;
import com.callavan.bigfans.model.bean.BindInfo;
import com.callavan.bigfans.model.bean.ContactInfo;
import com.callavan.bigfans.model.bean.FansInfo;
import com.callavan.bigfans.model.bean.PayInfo;
import com.callavan.bigfans.model.bean.SignInfo;
import com.callavan.bigfans.model.bean.VipList;
import com.callavan.bigfans.model.net.HttpConnect;
import com.callavan.bigfans.model.net.ResponseListener;
import com.callavan.bigfans.model.net.RetrofitHelper;
import com.callavan.bigfans.presenter.contract.AddFansContract;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.RxUtils;
import com.callavan.bigfans.utils.SystemUtils;
import com.callavan.bigfans.view.activities.MainActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class AddFansPresenter extends RxPresenter implements AddFansContract.Presenter {

    /**
     * Also receives the presenter through setPresenter in the constructor, before any request is
     * started.
     */
    private AddFansContract.View mView;
    private Context mContext;
    /**
     * The same object as mContext, cast once so it can be passed to the permission helper when
     * reading device identifiers fails.
     */
    private MainActivity mainActivity;
    /**
     * Null until getMainInfo succeeds, so any request made earlier passes a null user id.
     */
    private String userID;

    /**
     * The context must be a MainActivity, otherwise the cast below throws ClassCastException
     * before any request is made.
     */
    public AddFansPresenter(@NonNull AddFansContract.View view, Context context) {
        mView = Predication.checkNotNull(view);
        mView.setPresenter(this);
        mContext = context;
        mainActivity= (MainActivity) mContext;
        // An exception thrown while reading the IMEI, channel or serial number lands here. The
        // presenter then calls the permission helper instead, and getMainInfo is not retried by
        // this code.
        try {
            getMainInfo(SystemUtils.getIMEI(mContext),SystemUtils.getChannelName(mContext),SystemUtils.getSerialNumber(mContext));
        }catch (Exception e){
            SystemUtils.getWrieteConstactsPermission(mContext,mainActivity,0);
        }
    }

    @Override
    public void getMainInfo(String imei, String channel, String imsi) {
        // A single request keyed by device identifiers. Its FansInfo reply supplies the user id
        // that every later call in this presenter depends on.
        Subscription rxSubscription = RetrofitHelper.getfansApi().getMainInfo(imei,channel,imsi)
                .compose(RxUtils.<FansInfo>rxScheduleHelper())
                .compose(RxUtils.<FansInfo>handleResult())
                .subscribe(new Action1<FansInfo>() {
                    @Override
                    public void call(FansInfo fansInfo) {
                        // A null result is ignored silently: no toast is shown and userID keeps
                        // its previous value.
                        if (fansInfo != null) {
                            // An exception from the view callbacks or the preference writes shows
                            // a data-error toast. Steps that ran before the failure, such as
                            // setting userID, are not undone.
                            try {
                                userID = fansInfo.userId;
                                mView.mainInfo(fansInfo);
                                mView.showTel(fansInfo.tel);
                                // The stored "userId" is what FeedBackPresenter reads back later.
                                // apply() writes asynchronously.
                                SharedPreferences.Editor editor = mContext.getSharedPreferences("user",Context.MODE_PRIVATE).edit();
                                editor.putString("userId",fansInfo.userId);
                                // vipId is written only for VIP users; for other users any earlier
                                // stored vipId is left as it was.
                                if (fansInfo.isVip){
                                    editor.putString("vipId",fansInfo.vipId);
                                }
                                editor.apply();
                            }catch (Exception e){
                                Toast.makeText(mContext,"数据出错!",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure in the request or transformers ends here with a toast;
                        // userID stays unset.
                        Toast.makeText(mContext,"获取用户Id错误，请检查权限或网络！",Toast.LENGTH_SHORT).show();
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void sign(String userId) {
        // Sends the userID field captured by getMainInfo, not the userId argument, so it depends
        // on that call having succeeded.
        Subscription rxSubscription = RetrofitHelper.getfansApi().getSign(userID)
                .compose(RxUtils.<SignInfo>rxScheduleHelper())
                .compose(RxUtils.<SignInfo>handleSign())
                .subscribe(new Action1<SignInfo>() {
                    @Override
                    public void call(SignInfo signInfo) {
                        // The view is updated only while it reports itself active, which avoids
                        // touching a finished screen.
                        if (signInfo != null&&mView.isActive()) {
                            Log.e("info",""+signInfo.sign);
                            mView.showSign(signInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Sign failures are swallowed, so the view gets no callback at all.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void changeStatus() {

    }

    @Override
    public void getContact(String userId) {
        // Like sign, this uses the stored userID field. The reply's infos list is handed straight
        // to the view.
        Subscription rxSubscription = RetrofitHelper.getfansApi().getContract(userID)
                .compose(RxUtils.<ContactInfo>rxScheduleHelper())
                .compose(RxUtils.<ContactInfo>handleResult())
                .subscribe(new Action1<ContactInfo>() {
                    @Override
                    public void call(ContactInfo contactInfo) {
                        if (contactInfo != null) {
                            mView.showContact(contactInfo.infos);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("th",""+throwable.getMessage());
                        Toast.makeText(mContext,"获取加粉列表失败！",Toast.LENGTH_SHORT).show();
                    }
                });
        addSubscribe(rxSubscription);

    }

    @Override
    public void getScreenedContact(String gender, String areaId) {
        // The API takes areaId before gender, the reverse of this method's parameter order. Keep
        // that order when editing.
        Subscription rxSubscription = RetrofitHelper.getfansApi().addFans(userID,areaId, gender)
                .compose(RxUtils.<ContactInfo>rxScheduleHelper())
                .compose(RxUtils.<ContactInfo>handleResult())
                .subscribe(new Action1<ContactInfo>() {
                    @Override
                    public void call(ContactInfo contactInfo) {
                        if (contactInfo != null) {
                            mView.showContact(contactInfo.infos);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(mContext,"获取加粉列表失败！",Toast.LENGTH_SHORT).show();
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getVipList(String userId) {
        // Uses the stored userID field. A non-null list opens the pay dialog only while the view
        // is active.
        Subscription subscription = RetrofitHelper.getfansApi().getVipList(userID)
                .compose(RxUtils.<VipList>rxScheduleHelper())
                .compose(RxUtils.<VipList>handleResult())
                .subscribe(new Action1<VipList>() {
                    @Override
                    public void call(VipList list) {
                        if (list != null&&mView.isActive()) {
                            mView.showPayDialog(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void pay(String userId, int level, final int type) {
        // Type 3 bypasses Retrofit and posts a form to the getAppOrdersNumber action through
        // HttpConnect.
        if (type ==3){
            Map<String,String> map = new HashMap<String, String>();
            map.put("userId",userID);
            // The level argument is sent as the "vipId" value, for example level 2 becomes "2".
            map.put("vipId",String.valueOf(level));
            map.put("payType",String.valueOf(type));
            HttpConnect.post("http://203.0.113.10:9000/FastFans1/",map,"getAppOrdersNumber?", new ResponseListener() {
                @Override
                public void getResponse(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Missing "ret" or "orderId" keys make JSONObject.get throw JSONException,
                        // which falls through to mView.showToast.
                        JSONObject ret = (JSONObject) object.get("ret");
                        if (ret!= null){
                           // orderId arrives as a nested JSON object, and its JSON text is what
                           // becomes PayInfo.orderId.
                           JSONObject order = (JSONObject) ret.get("orderId");
                            PayInfo info = new PayInfo();
                            info.orderId = order.toString();
                            // The view receives type 1 here, not the requested 3, so the view's
                            // type-1 handling deals with this order.
                            mView.handlePay(info,1,level);

                        }
                    } catch (JSONException e) {
                        mView.showToast();
                    }
                }

                // Network I/O failures on this path are ignored, and the view is not notified.
                @Override
                public void Failure(IOException e) {

                }

                @Override
                public boolean onFinish() {
                    return false;
                }
            });
        }else{
            // Unlike the other requests, this branch sends the userId argument rather than the
            // stored field. It passes the original type through to handlePay.
            Subscription mSubscription = RetrofitHelper.getfansApi().getWxPay(userId,level,type)
                    .compose(RxUtils.<PayInfo>rxScheduleHelper())
                    .compose(RxUtils.<PayInfo>handleResult())
                    .subscribe(new Action1<PayInfo>() {
                        @Override
                        public void call(PayInfo payInfo) {
                            if (payInfo != null&&mView.isActive()) {
                                mView.handlePay(payInfo,type,level);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
            addSubscribe(mSubscription);
        }
    }

    @Override
    public boolean bindPhoneNumber(String tel,String gender,String userId) {
        // Binds with the stored userID field, ignoring the userId argument.
        Subscription rxSubscription = RetrofitHelper.getfansApi().getBind(tel,gender,userID)
                .compose(RxUtils.<BindInfo>rxScheduleHelper())
                .compose(RxUtils.<BindInfo>handleResult())
                .subscribe(new Action1<BindInfo>() {
                    @Override
                    public void call(BindInfo bindInfo) {
                        // On success the "bindPhone" flag is set in the "user" preferences and a
                        // success toast is shown.
                        if (bindInfo != null) {
                            SharedPreferences.Editor editor = mContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("bindPhone",true);
                            editor.apply();
                            Toast.makeText(mContext,"绑定成功！",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("sss",""+throwable.getMessage());
                        Toast.makeText(mContext,"手机号绑定失败！",Toast.LENGTH_SHORT).show();
                    }
                });
        addSubscribe(rxSubscription);
        // Always returns false immediately, before the request completes. The real outcome is
        // reported only through the toast and the preference flag.
        return false;
    }
}
