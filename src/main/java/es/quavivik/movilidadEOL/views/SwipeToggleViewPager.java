/*
 * Blocks user swipes but still allows page changes from code. When the flag is off, both touch
 * hooks return false before the ViewPager sees the event, so no drag can start.
 */
package es.quavivik.movilidadEOL.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; the pages can still be changed in code.
 */
public class SwipeToggleViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes like a plain ViewPager until it is told otherwise.
     */
    private boolean swipeEnabled = true;

    public SwipeToggleViewPager(Context context) {
        super(context);
    }

    public SwipeToggleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so with swiping off super is never called and the pager neither
        // intercepts its children's touches nor tracks a drag.
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }
}
