/*
 * A ViewPager whose swipe paging can be switched off with setSlidingEnabled. While it is off, the
 * pager neither intercepts nor handles touches, but setCurrentItem still changes pages.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SlidingControlledViewPager extends ViewPager {
    private boolean slidingEnabled = true;

    public SlidingControlledViewPager(Context context) {
        super(context);
    }

    public SlidingControlledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) {
            // Not intercepting leaves touches to the views inside the pages.
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) {
            // Not consuming the event lets it return to the parent.
            return false;
        }

        return super.onTouchEvent(ev);
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

}
