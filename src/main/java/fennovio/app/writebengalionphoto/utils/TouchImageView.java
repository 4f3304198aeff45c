/*
 * Shows a bitmap through one image matrix that is reset to a centred fit whenever the bitmap or
 * the view size changes, and is then changed by pinch and drag gestures. The scale listener scales
 * that matrix about the pinch focus and keeps the total zoom in saveScale. onTouchEvent gives
 * every event to the scale detector first, then pans by how far the centre of the touching fingers
 * moves. fitImage sets saveScale back to 1, so the zoom limits always count from the fitted size.
 */
package fennovio.app.writebengalionphoto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The zoomable photo view. The image is first fitted and centred; a pinch zooms it (between
 * MIN_SCALE and MAX_SCALE of the fitted size) and a drag pans it, both through the image matrix.
 */
public class TouchImageView extends ImageView {
    /**
     * A floor of 1 means a pinch can never shrink the image below its fitted size.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 5f;
    /**
     * Gestures add to this matrix with postScale and postTranslate, while fitImage replaces it
     * with setScale, which throws away any zoom and pan.
     */
    private Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private PointF last = new PointF();
    /**
     * Zoom relative to the fitted size, kept within MIN_SCALE..MAX_SCALE by onScale.
     */
    private float saveScale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The requested total is clamped and the step is recomputed from it. With
                // saveScale 4 and a detector factor of 1.5, 6 is clamped to 5, so the step becomes
                // 5/4 = 1.25; at 5, any further zoom-in gives a step of 1.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, saveScale * factor));
                factor = newScale / saveScale;
                saveScale = newScale;
                // Scaling about the focus point keeps the spot between the fingers in place on
                // screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        // ImageView only uses the image matrix in MATRIX mode, so every setImageMatrix call
        // depends on this.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The view may have no size yet when the bitmap is set, so the fit is done again once the
        // view is laid out; this also drops any zoom and pan.
        fitImage();
    }

    // Scales the image to fit the view and centres it
    private void fitImage() {
        Drawable d = getDrawable();
        // This skips the fit when there is nothing to fit, or when a zero or negative size would
        // make the divisions below meaningless.
        if (d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The smaller ratio fits the whole image. For example, a 60x40 image in a 300x400 view
        // gives min(5, 10) = 5, which draws it at 300x200 and shifts it down by (400-200)/2 = 100.
        float scale = Math.min(getWidth() / dw, getHeight() / dh);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
        saveScale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector must see every event, including the first down, to track a pinch.
        scaleDetector.onTouchEvent(event);
        // The pan follows the centre of the fingers still down, so a pinch pans too and lifting
        // one finger makes no jump.
        int action = event.getActionMasked();
        // On POINTER_UP the lifting finger is still in the event, so it is left out of the centre.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        x /= count;
        y /= count;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // When the finger count changes, the reference point is moved to the new centre,
                // so the next move pans only by real motion.
                last.set(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - last.x, y - last.y);
                setImageMatrix(matrix);
                last.set(x, y);
                break;
        }
        // Returning true consumes ACTION_DOWN, which is needed to receive the rest of the gesture.
        return true;
    }
}
