/*
 * Supplies a fixed list of six numbered question titles: the constructor binds to the view and
 * calls getList at once, which builds the array and passes it to showList.
 */
package com.callavan.bigfans.presenter;

import android.support.annotation.NonNull;

import com.callavan.bigfans.base.RxPresenter;
import com.callavan.bigfans.presenter.contract.InstructionContract;
import com.callavan.bigfans.utils.Predication;

public class InstructionPresenter extends RxPresenter implements InstructionContract.Presenter{
    public InstructionContract.View mView;
    public InstructionPresenter(@NonNull InstructionContract.View view) {
        mView = Predication.checkNotNull(view);
        mView.setPresenter(this);
        getList();
    }

    @Override
    public void getList() {
        String[] list = {"1、加粉钱准备工作？","2、如何使用加粉工具加粉？","3、清除记录怎么用？","4、添加或删除好友联系人失败的原因？",
                "5、VIP账号有什么特权？","6、关于售后服务？"};
        mView.showList(list);
    }
}
