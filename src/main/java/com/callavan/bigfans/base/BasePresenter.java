/*
 * Presenter contract that attaches to and detaches from a view of type T.
 */
package com.callavan.bigfans.base;

public interface BasePresenter<T> {

    void attachView(T view);

    void detachView();

}
