/*
 * View contract that shows an error message and receives its presenter of type T.
 */
package com.callavan.bigfans.base;

public interface BaseView<T> {

    void showError(String msg);

    void setPresenter(T presenter);
}
