/*
 * Sends submitHead with an imei and a QRcode string and reports the outcome to the view. The
 * constructor only binds presenter and view to each other, and a request goes out only when
 * submitHead is called.
 */
package com.callavan.bigfans.presenter;

import android.support.annotation.NonNull;

import com.callavan.bigfans.base.RxPresenter;
import com.callavan.bigfans.model.bean.ReportInfo;
import com.callavan.bigfans.model.net.RetrofitHelper;
import com.callavan.bigfans.presenter.contract.MineContract;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.RxUtils;

import rx.functions.Action1;

public class MinePresenter extends RxPresenter implements MineContract.Presenter {
    private MineContract.View mView;
    public MinePresenter(@NonNull MineContract.View view) {
        mView = Predication.checkNotNull(view);
        mView.setPresenter(this);
    }


    @Override
    public void submitHead(String imei, String QRcode) {
        // This uses the same scheduling and result handling as the list requests. The view hears of
        // success through showMsg and of failure through showError.
        RetrofitHelper.getfansApi().submitHead(imei,QRcode)
                .compose(RxUtils.rxScheduleHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new Action1<ReportInfo>() {
                    @Override
                    public void call(ReportInfo reportInfo) {
                        // The ReportInfo content is never read, and any successful result leads to
                        // the same call.
                        mView.showMsg();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("头像上传失败！");
                    }
                });
    }

}
