/*
 * Turns holding a view into repeated clicks through one Handler on the thread that built the
 * listener: DOWN clicks and posts a self-reposting Runnable, UP or CANCEL removes it.
 */
package fennovio.app.writebengalionphoto.keyboard;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks once when the view is touched, again after initialInterval, then every normalInterval
 * until the finger is lifted (or the touch is cancelled).
 */
public class RepeatListener implements View.OnTouchListener {
    private Handler handler = new Handler();
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View touchedView;

    private Runnable handlerRunnable = new Runnable() {
        @Override
        public void run() {
            // The next repeat is posted before clicking, so the interval counts from the start of
            // this run.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(touchedView);
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any chain left from an earlier touch, so only one chain repeats.
                handler.removeCallbacks(handlerRunnable);
                handler.postDelayed(handlerRunnable, initialInterval);
                touchedView = view;
                touchedView.setPressed(true);
                clickListener.onClick(view);
                // Returning true claims the gesture, so the UP or CANCEL that stops the repeats
                // reaches this listener.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(handlerRunnable);
                view.setPressed(false);
                touchedView = null;
                return true;
        }
        return false;
    }
}
