package es.quavivik.movilidadEOL.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that tells its listener of every touch on it or its children (the map screen
 * uses it to see drags over the map) and then handles the touch as usual.
 */
public class TouchableFrameLayout extends FrameLayout {

    public interface TouchableFrameLayoutListener {
        void onTouch(MotionEvent event);
    }

    private TouchableFrameLayoutListener listener;

    public TouchableFrameLayout(Context context) {
        super(context);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(TouchableFrameLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
