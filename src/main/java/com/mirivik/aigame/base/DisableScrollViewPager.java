/*
 * ViewPager whose swiping stays off until setCanScroll(true) is called. While the flag is false,
 * both touch handlers return false, so the pager neither intercepts its children's touches nor
 * consumes drags. Page changes made in code still go through ViewPager unchanged.
 */
package com.mirivik.aigame.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DisableScrollViewPager extends ViewPager {

    /**
     * Starts false, so a newly built pager ignores swipes.
     */
    private boolean isCanScroll = false;

    public DisableScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isCanScroll){
            return super.onInterceptTouchEvent(event);
        }else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanScroll){
            return super.onTouchEvent(event);
        }else {
            return false;
        }
    }

    public DisableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * isCanScroll true 可以滑动  false不能滑动
     * @param isCanScroll
     */
    public void setCanScroll(boolean isCanScroll){
        this.isCanScroll = isCanScroll;
    }
}
