/*
 * Drives a paged list screen like GroupPresenter, but passes 1 where that class passes 2 as the
 * third showScreen argument, and takes its paging from the server's reply. onRefresh and
 * onAnotherRefresh fetch page 1, store the returned PageNum and totalPageNums, and pass them to
 * showContent. onLoad advances pageNum and passes the next page to showMoreContent along with the
 * page number it asked for. The constructor runs onRefresh straight away, and none of these
 * requests use their id argument.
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
import com.callavan.bigfans.model.bean.ScreenInfo;
import com.callavan.bigfans.model.net.RetrofitHelper;
import com.callavan.bigfans.presenter.contract.PersonContract;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PersonPresenter extends RxPresenter implements PersonContract.Presenter {
    PersonContract.View mView;
    Context mContext;
    /**
     * Shown only by onRefresh, yet dismissed by the callbacks of both onRefresh and
     * onAnotherRefresh.
     */
    XProgressDialog dialog;
    private ScreenInfo info;
    /**
     * pageNum is the last page loaded or asked for, and totalPageNums is stored on each refresh
     * but not read here. Both stay 0 until a refresh succeeds, so an onLoad before then asks for
     * page 1.
     */
    private int pageNum,totalPageNums;

    public PersonPresenter(@NonNull PersonContract.View personView,
                           int id,
                           Context context) {
        mView = Predication.checkNotNull(personView);
        mView.setPresenter(this);
        mContext =context;
        dialog = new XProgressDialog(mContext, "加载中...", 2);
        try {
            onRefresh(id);
        }catch (Exception e){
            // Only exceptions thrown synchronously while onRefresh sets up the request reach this
            // catch, and they are only logged.
            Log.e("e",""+e.getMessage());
        }
    }

    @Override
    public void onRefresh(int id) {
        dialog.show();
        addSubscribe(RetrofitHelper.getfansApi().showScreen(-1,-1,1,1,16)
                .compose(RxUtils.rxScheduleHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new Action1<PersonList>() {
                    @Override
                    public void call(PersonList personList) {
                        dialog.dismiss();
                        if (personList != null) {
                            List<JsonResponse> list = new ArrayList<>();
                            list.addAll(personList.list);
                            Log.e("personList",""+personList.list.size());
                            // The server's page number replaces the local one, so the next onLoad
                            // continues from it. For example, a reply with PageNum 1 makes the
                            // next onLoad ask for page 2.
                            pageNum = personList.PageNum;
                            totalPageNums = personList.totalPageNums;
                            mView.showContent(list, pageNum, totalPageNums);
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

    @Override
    public void onScreen(int id, int type) {

    }

    @Override
    public void onDetail() {

    }

    @Override
    public void onLoad() {
        // The page is advanced before the request and rolled back if it fails.
        final int page = ++pageNum;
        Log.e("page",""+pageNum);
        addSubscribe(RetrofitHelper.getfansApi().showScreen(-1,-1,1,page,16)
                .compose(RxUtils.rxScheduleHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new Action1<PersonList>() {
                    @Override
                    public void call(PersonList personList) {
                        if (personList != null) {
                           List<JsonResponse> list = new ArrayList<>();
                            list.addAll(personList.list);
                            // The page this request asked for, whatever later onLoads have run.
                            mView.showMoreContent(list, page);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Rolling back makes the next onLoad ask for the same page again. For
                        // example, pageNum 3 becomes 4 when onLoad is called, and a failure brings
                        // it back to 3.
                        pageNum--;
                        Toast.makeText(mContext, "数据出错！请检查网络链接", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Repeats onRefresh's request and handling but never calls dialog.show(), although its
     * callbacks still call dismiss.
     */
    @Override
    public void onAnotherRefresh(int id) {
        addSubscribe(RetrofitHelper.getfansApi().showScreen(-1,-1,1,1,16)
                .compose(RxUtils.rxScheduleHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new Action1<PersonList>() {
                    @Override
                    public void call(PersonList personList) {
                        dialog.dismiss();
                        if (personList != null) {
                            List<JsonResponse> list = new ArrayList<>();
                            list.addAll(personList.list);
                            Log.e("personList",""+personList.list.size());
                            pageNum = personList.PageNum;
                            totalPageNums = personList.totalPageNums;
                            mView.showContent(list, pageNum, totalPageNums);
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

}
