// Stand-in for the SlidingMenu library's SlidingMenu (not served): keeps its settings and whether the menu shows; draws no menu.
package com.slidingmenu.lib;

import android.app.Activity;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public interface OnClosedListener {
        void onClosed();
    }

    private final int slideStyle;
    private int mode;
    private int touchModeAbove;
    private int touchModeBehind;
    private int shadowWidth;
    private int shadowDrawable;
    private int secondaryShadowDrawable;
    private int behindOffset;
    private boolean fadeEnabled;
    private float fadeDegree;
    private int menuLayout;
    private boolean slidingEnabled = true;
    private int heightEnabledZone;
    private boolean menuShowing;
    private OnClosedListener onClosedListener;

    /**
     * Unlike the library, this constructor does not attach the menu to the activity; it only keeps
     * the slide style.
     */
    public SlidingMenu(Activity activity, int slideStyle) {
        super(activity);
        this.slideStyle = slideStyle;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setTouchModeBehind(int touchMode) {
        touchModeBehind = touchMode;
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = resId;
    }

    public void setSecondaryShadowDrawable(int resId) {
        secondaryShadowDrawable = resId;
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /**
     * The library inflates this layout as the menu; here the id is only stored.
     */
    public void setMenu(int layoutResId) {
        menuLayout = layoutResId;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setHeightEnabledZone(int height) {
        heightEnabledZone = height;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu(boolean animate) {
        menuShowing = true;
    }

    public void showContent() {
        if (menuShowing) {
            menuShowing = false;
            if (onClosedListener != null) {
                onClosedListener.onClosed();
            }
        }
    }

    public void toggle(boolean animate) {
        if (menuShowing) {
            showContent();
        } else {
            showMenu(animate);
        }
    }
}
