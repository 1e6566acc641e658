/*
 * Drives a paged list screen: the constructor binds itself to the view, builds a progress dialog
 * and calls onRefresh at once, so the first page loads as soon as the presenter exists. onRefresh
 * fetches page 1 and hands it to showContent, and onLoad fetches the next page and hands it to
 * showMoreContent. Both call showScreen through RetrofitHelper with the fixed arguments -1, -1, 2
 * and 16 around the page number, and pass each subscription to addSubscribe. The page field is the
 * only state the two share, and every failure ends in a toast.
 */
package com.callavan.bigfans.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.callavan.bigfans.base.RxPresenter;
import com.callavan.bigfans.model.bean.JsonResponse;
import com.callavan.bigfans.model.bean.PersonList;
import com.callavan.bigfans.model.net.RetrofitHelper;
import com.callavan.bigfans.presenter.contract.GroupContract;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GroupPresenter extends RxPresenter implements GroupContract.Presenter {
    GroupContract.View mView;
    Context mContext;
    /**
     * Shown only by onRefresh and dismissed in both of its callbacks; onLoad never shows it.
     */
    XProgressDialog dialog;

    /**
     * Last page asked for by onLoad. onRefresh fetches page 1 and sets it back to 1, so the next
     * onLoad asks for page 2.
     */
    int page = 1;

    public GroupPresenter(@NonNull GroupContract.View personView, Context context) {
        mView = Predication.checkNotNull(personView);
        mView.setPresenter(this);
        mContext = context;
        dialog = new XProgressDialog(mContext, "加载中...", 2);
        try {
            // onRefresh ignores its argument, so -1 has no effect. Only exceptions thrown
            // synchronously while the request is set up land in this catch; errors the request
            // reports go to its error callback instead.
            onRefresh(-1);
        }catch (Exception e){
            Toast.makeText(mContext, "数据出错！请检查网络链接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override

    public void onScreen(int type) {

    }

    @Override
    public void onLoad() {
        // The page is advanced before the request and rolled back if it fails, so a failed page
        // is asked for again.
        page++;
        addSubscribe(RetrofitHelper.getfansApi().showScreen(-1,-1,2,page,16)
                .compose(RxUtils.rxScheduleHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new Action1<PersonList>() {
                    @Override
                    public void call(PersonList personList) {
                        if (personList != null) {
                            // The items are copied into a fresh ArrayList, so the view gets a list
                            // object separate from personList.list.
                            List<JsonResponse> list = new ArrayList<>();
                            list.addAll(personList.list);
                            mView.showMoreContent(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Example: page 2 becomes 3 when onLoad is called, and this brings it back
                        // to 2 so the next onLoad asks for page 3 again.
                        page--;
                        Toast.makeText(mContext, "数据出错！请检查网络链接", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    public void onRefresh(int type) {
        dialog.show();
        page = 1;
        addSubscribe(RetrofitHelper.getfansApi().showScreen(-1,-1,2,1,16)
                .compose(RxUtils.rxScheduleHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new Action1<PersonList>() {
                    @Override
                    public void call(PersonList personList) {
                        // dismiss runs before the null check, so the dialog closes even when the
                        // result is null.
                        dialog.dismiss();
                        if (personList != null) {
                            List<JsonResponse> list = new ArrayList<>();
                            list.addAll(personList.list);
                            Log.e("personList",""+personList.list.size());
                            mView.showContent(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                        Toast.makeText(mContext, "数据出错！请检查网络链接", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Same as onRefresh, including showing the dialog and resetting page to 1.
     */
    @Override
    public void onAnotherRefresh(int type) {
        onRefresh(type);
    }

}
