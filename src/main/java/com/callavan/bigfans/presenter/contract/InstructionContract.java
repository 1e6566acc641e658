package com.callavan.bigfans.presenter.contract;

import com.callavan.bigfans.base.BasePresenter;
import com.callavan.bigfans.base.BaseView;

/**
 * getList makes the presenter build its entries, and the view gets them through showList as a
 * plain String array.
 */
public interface InstructionContract {
    interface Presenter extends BasePresenter {
        void getList();

    }

    interface View extends BaseView<Presenter> {
        void showList(String[] list);
    }
}
