/*
 * Backs the detail screen for one item. The constructor stores the id, casts the context to
 * DetailActivity and immediately fetches details for that id and type, handing any non-null reply
 * to the view. sendReport reports the same stored id with a type, description and IMEI. Failures
 * in either request show a toast.
 */
package com.callavan.bigfans.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.callavan.bigfans.base.RxPresenter;
import com.callavan.bigfans.model.bean.DetailResponse;
import com.callavan.bigfans.model.bean.ReportInfo;
import com.callavan.bigfans.model.net.RetrofitHelper;
import com.callavan.bigfans.presenter.contract.DetailContract;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.RxUtils;
import com.callavan.bigfans.view.activities.DetailActivity;

import rx.functions.Action1;

public class DetailPresenter extends RxPresenter implements DetailContract.Presenter {

    DetailContract.View mView;
    Context mContext;
    DetailActivity activity;
    /**
     * The item id from the constructor, reused by sendReport so reports always target the item
     * whose details were loaded.
     */
    int iD;

    public DetailPresenter(@NonNull DetailContract.View view,int id,int type, Context context) {
        mView = Predication.checkNotNull(view);
        mView.setPresenter(this);
        iD = id;
        mContext = context;
        // The context must be a DetailActivity, otherwise this cast throws before the fetch
        // starts.
        activity = (DetailActivity) context;
        // The try only covers synchronous errors while building the request; network errors arrive
        // in the error action, which shows the same toast.
        try {
            getDetails(id,type);
        }catch (Exception e){
            Toast.makeText(activity,"网络错误！",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getDetails(int id,int type) {
        RetrofitHelper.getfansApi().showDetail(id,type)
                .compose(RxUtils.<DetailResponse>rxScheduleHelper())
                .compose(RxUtils.<DetailResponse>handleResult())
                .subscribe(new Action1<DetailResponse>() {
                    @Override
                    public void call(DetailResponse detailResponse) {
                        if (detailResponse != null) {
                            // A null reply leaves the view untouched.
                            mView.showDetails(detailResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(activity,"网络错误！",Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    public void sendReport(String type,String desc,String imei) {
        // The API takes imei before desc, the reverse of this method's parameter order. Keep that
        // order when editing.
        RetrofitHelper.getfansApi().report(iD,type,imei,desc)
                .compose(RxUtils.<ReportInfo>rxScheduleHelper())
                .compose(RxUtils.<ReportInfo>handleResult())
                .subscribe(new Action1<ReportInfo>() {
                    // A successful report produces no view update.
                    @Override
                    public void call(ReportInfo reportInfo) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(mContext,"举报失败！",Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
