package es.quavivik.movilidadEOL.general.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores clicks made too fast after the previous one
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    /**
     * last click time
     */
    public static long mLastClickTime = 0;

    /**
     * min interval between clicks to perform onSingleClick action
     */
    public static final long MIN_CLICK_INTERVAL=400;

    /**
     * perform onSingleClick if click time is > MIN_CLICK_INTERVAL
     * @param v click view
     */
    @Override
    public final void onClick(View v) {

        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        // Updated even for ignored clicks. Taps at 1000, 1300 and 1650 ms are all blocked after
        // the first, because each gap is 400 ms or less from the previous tap.
        mLastClickTime = currentClickTime;

        // if click is fast enough, ignore it
        if(elapsedTime <= MIN_CLICK_INTERVAL)
            return;

        onSingleClick(v);
    }

    /**
     * all classes should implement this to use single click feature
     * @param v click view
     */
    abstract public void onSingleClick(View v);

    /**
     * Returns true if click is allowed, false otherwise
     * @param dinamic dinamically update last click time
     */
    public static boolean isClickAllowed(boolean dinamic){
        // With dinamic false, the check does not consume the slot.
        boolean allowed = (SystemClock.uptimeMillis() - mLastClickTime) > MIN_CLICK_INTERVAL;

        if(dinamic){
            mLastClickTime = SystemClock.uptimeMillis();
        }
        return allowed;
    }

}
