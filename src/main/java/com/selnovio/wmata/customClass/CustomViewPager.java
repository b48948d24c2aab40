/*
 * A ViewPager whose swipe paging starts disabled. While it is disabled, touch events are neither
 * intercepted nor handled, so pages change only through code such as setCurrentItem.
 */
package com.selnovio.wmata.customClass;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    /**
     * Starts false, so paging stays off until setPagingEnabled(true) is called.
     */
    private boolean pagingEnabled = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.pagingEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled ? super.onTouchEvent(event) : false;
    }

    //Call this function to enabling and disabling paging
    public void setPagingEnabled(boolean bool) {
        this.pagingEnabled = bool;
    }
}
