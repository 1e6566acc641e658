/*
 * Submits a group QR-code entry with type, contact, title, description and location fields through
 * the fans API. codeType, over100 and showStatus are turned into strings by concatenation; for
 * example over100 false becomes "false" and codeType 2 becomes "2". A successful reply is ignored,
 * and a failure shows the throwable's message in a toast.
 */
package com.callavan.bigfans.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.callavan.bigfans.base.RxPresenter;
import com.callavan.bigfans.model.bean.CommanResponse;
import com.callavan.bigfans.model.net.RetrofitHelper;
import com.callavan.bigfans.presenter.contract.GcContract;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.RxUtils;
import com.callavan.bigfans.view.activities.GcActivity;

import rx.functions.Action1;

public class GcPresenter extends RxPresenter implements GcContract.Presenter {

    GcContract.View mView;
    private Context mContext;
    private GcActivity activity;
    private XProgressDialog dialog;

    public GcPresenter(@NonNull GcContract.View view, Context context) {
        mView = Predication.checkNotNull(view);
        mView.setPresenter(this);
        mContext = context;
        // The context must be a GcActivity, otherwise this cast throws during construction.
        activity = (GcActivity)mContext;
        dialog = new XProgressDialog(mContext,"上传中...",2);
    }

    @Override
    public void postInfo(String QRcode,String groupType,int codeType,String vxin,String tel,String title
            ,String desc,boolean over100,String province,String city,boolean showStatus,String imei) {
        addSubscribe(RetrofitHelper.getfansApi().
                submitGc(QRcode,groupType,codeType+"",vxin,tel,title,desc,over100+"",
                        province,city,showStatus+"",imei)
                .compose(RxUtils.<CommanResponse>rxScheduleHelper())
                .compose(RxUtils.<CommanResponse>handleResult())
                .subscribe(new Action1<CommanResponse>() {
                    // Nothing is done with a successful reply, so the view is not told that the
                    // upload finished.
                    @Override
                    public void call(CommanResponse commanResponse) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        Toast.makeText(mContext,throwable.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}
