/*
 * Sends user feedback. At construction it reads the user id that the add-fans screen saved in the
 * "user" preferences. feedBack shows a progress dialog, attaches the device model and channel, and
 * dismisses the dialog on both success and failure. On success it shows a toast and asks the view
 * to finish with the same message.
 */
package com.callavan.bigfans.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.callavan.bigfans.base.RxPresenter;
import com.callavan.bigfans.model.bean.CommanResponse;
import com.callavan.bigfans.model.net.RetrofitHelper;
import com.callavan.bigfans.presenter.contract.FeedBackContract;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.RxUtils;
import com.callavan.bigfans.utils.SystemUtils;
import com.callavan.bigfans.view.activities.FeedBackActivity;

import rx.functions.Action1;

public class FeedBackPresenter extends RxPresenter implements FeedBackContract.Presenter {


    FeedBackContract.View mView;
    private Context mContext;
    /**
     * An empty string if no id was ever saved, and the feedback is then sent with that empty id.
     */
    private String userId;
    private FeedBackActivity activity;
    private XProgressDialog dialog;

    public FeedBackPresenter(@NonNull FeedBackContract.View view, Context context) {
        mView = Predication.checkNotNull(view);
        mView.setPresenter(this);
        mContext = context;
        dialog = new XProgressDialog(mContext,"提交中...",2);
        // The context must be a FeedBackActivity, otherwise this cast throws.
        activity = (FeedBackActivity) mContext;
        try {
            userId = mContext.getSharedPreferences("user",Context.MODE_PRIVATE).getString("userId","");
        }catch (Exception e){
            Toast.makeText(context,"获取用户Id错误，请检查权限或网络！",Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void feedBack(String content, String QQ, String phone,String score) {
        dialog.show();
        // Model and channel are read at send time, not cached, so every submission reports the
        // current values.
        String model = SystemUtils.getSystemModel();
        String channel = SystemUtils.getChannelName(mContext);
        // The score travels as a string, and the argument order here must match the API's order.
        RetrofitHelper.getfansApi().feedBack(userId,content,QQ,phone,score,model,channel)
                .compose(RxUtils.<CommanResponse>rxScheduleHelper())
                .compose(RxUtils.<CommanResponse>handleResult())
                .subscribe(new Action1<CommanResponse>() {
                    @Override
                    public void call(CommanResponse commanResponse) {
                        // The dialog is dismissed first so the screen is not left blocked while it
                        // finishes.
                        dialog.dismiss();
                        Toast.makeText(mContext,"上传成功！",Toast.LENGTH_SHORT).show();
                        mView.finish("上传成功！");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                        Toast.makeText(mContext,"上传失败！",Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
