/*
 * Base custom view that holds a presenter of type T and records in mActive whether it is currently
 * attached to a window.
 */
package com.callavan.bigfans.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen's view. It inflates its layout, binds it and runs initView and initEvent once it is
 * inflated from XML, so the subclass's field initializers have run by then.
 */
public abstract class RootView<T> extends FrameLayout {

    protected Context mContext;
    protected T mPresenter;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; false before the first
     * attach.
     */
    protected boolean mActive;
    private Unbinder unbinder;

    public RootView(Context context) {
        super(context);
        mContext = context;
    }

    public RootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Being void, it returns no layout id; whatever children an implementation adds here already
     * exist when ButterKnife.bind runs next in onFinishInflate.
     */
    protected abstract void getLayout();

    protected abstract void initView();

    protected abstract void initEvent();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getLayout();
        // Binds against this view's current children, so it must follow getLayout and precede
        // initView, which uses the bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mActive = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mActive = false;
    }
}
