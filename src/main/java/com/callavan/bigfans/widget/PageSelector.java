/*
 * A ViewPager whose touch paging stays off until setScrollable(true); while off, it never
 * intercepts child touches and reports its own touches as unhandled.
 */
package com.callavan.bigfans.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PageSelector extends ViewPager {

    private Context mContext;
    /**
     * Starts false, so a new pager ignores swipes until enabled.
     */
    private boolean isScrollable = false;

    public PageSelector(Context context) {
        super(context);
        mContext = context;
    }

    public PageSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScrollable) {
            return super.onTouchEvent(ev);
        } else {
            // The pager still sees the event, but returning false reports it as not consumed.
            super.onTouchEvent(ev);
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScrollable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Leaves every touch to child views while paging is off.
            return false;
        }

    }
}
