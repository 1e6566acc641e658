/*
 * Submits a QR-code entry with contact, title, description and location fields through the fans
 * API. The numeric and boolean fields are turned into strings first. A successful reply does
 * nothing further, and a failure shows the throwable's message in a toast.
 */
package com.callavan.bigfans.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.callavan.bigfans.base.RxPresenter;
import com.callavan.bigfans.model.bean.CommanResponse;
import com.callavan.bigfans.model.net.RetrofitHelper;
import com.callavan.bigfans.presenter.contract.CommitContract;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.RxUtils;

import rx.functions.Action1;

public class CommitPresenter extends RxPresenter implements CommitContract.Presenter {

    CommitContract.View mView;
    Context mContext;

    public CommitPresenter(@NonNull CommitContract.View view, Context context) {
        mView = Predication.checkNotNull(view);
        mView.setPresenter(this);
        mContext = context;
    }

    @Override
    public void postInfo(String QRcode,  int codeType, String vxin, String tel, String title, String desc, int sex, String province, String city, boolean showStatus, String imei) {
        addSubscribe(RetrofitHelper.getfansApi().
                submitCode(QRcode,String.valueOf(codeType),vxin,tel,title,desc,String.valueOf(sex),  province, city,String.valueOf(showStatus),imei)
                .compose(RxUtils.<CommanResponse>rxScheduleHelper())
                .compose(RxUtils.<CommanResponse>handleResult())
                .subscribe(new Action1<CommanResponse>() {
                    // The success reply is deliberately unused: nothing in the view changes after
                    // a submit.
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
