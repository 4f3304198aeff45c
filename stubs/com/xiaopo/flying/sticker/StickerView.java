// Stand-in for the sticker library (written for this app): a FrameLayout that draws stickers over
// its children and lets the user select, drag, pinch, resize and delete them. A touch that hits
// neither a sticker nor an icon is not taken, so it reaches the views beneath.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int ICON = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    // Stickers added before the view had a size; placed in onSizeChanged.
    private final List<Sticker> unplaced = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private boolean locked;
    private boolean constrained;
    private boolean border;
    private int mode = NONE;
    private boolean moved;
    private float downX, downY;
    private PointF midPoint = new PointF();
    private float oldDistance, oldRotation;
    private Sticker lastClicked;
    private long lastClickTime;
    private OnStickerOperationListener onStickerOperationListener;

    /**
     * This stub reads no XML attributes and starts with an empty icon list, so nothing shows at
     * the corners until setIcons is called; the library's constructor reads its styled attributes
     * and sets up default delete, zoom and flip icons.
     */
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(3);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    // Locked: no touch handling, and neither border nor icons drawn.
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    // Constrained: a dragged sticker's centre stays inside the view.
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    public void setborder() {
        border = true;
        invalidate();
    }

    // Whether a sticker is selected with its border shown.
    public boolean getborder() {
        return border && handlingSticker != null;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    // Adds the sticker centred in the view and makes it the selected one.
    public void addSticker(Sticker sticker) {
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        stickers.add(sticker);
        handlingSticker = sticker;
        border = true;
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
    }

    // Swaps the selected sticker for the given one, in the same place.
    public void replace(Sticker sticker) {
        if (handlingSticker == null) {
            return;
        }
        Matrix m = new Matrix(handlingSticker.getMatrix());
        m.preScale((float) handlingSticker.getWidth() / sticker.getWidth(),
                (float) handlingSticker.getHeight() / sticker.getHeight());
        sticker.setMatrix(m);
        stickers.set(stickers.indexOf(handlingSticker), sticker);
        if (unplaced.remove(handlingSticker)) {
            unplaced.add(sticker);
        }
        handlingSticker = sticker;
        invalidate();
    }

    // Scales the sticker to half the view's fit (room for the corner icons) and centres it.
    private void place(Sticker sticker) {
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2f;
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        m.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        sticker.setMatrix(m);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Sticker sticker : unplaced) {
                place(sticker);
            }
            unplaced.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || !getborder()) {
            return;
        }
        float[] p = handlingSticker.getBoundPoints();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas, p[icon.getGravity() * 2], p[icon.getGravity() * 2 + 1]);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                currentIcon = findIcon(downX, downY);
                if (currentIcon != null) {
                    mode = ICON;
                    downMatrix.set(handlingSticker.getMatrix());
                    midPoint = handlingSticker.getMappedCenterPoint();
                    oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
                    oldRotation = rotation(midPoint.x, midPoint.y, downX, downY);
                    currentIcon.getIconEvent().onActionDown(this, event);
                } else {
                    handlingSticker = findSticker(downX, downY);
                    border = handlingSticker != null;
                    invalidate();
                    if (handlingSticker == null) {
                        mode = NONE;
                        return false;
                    }
                    mode = DRAG;
                    downMatrix.set(handlingSticker.getMatrix());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (handlingSticker != null && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    downMatrix.set(handlingSticker.getMatrix());
                    midPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG && handlingSticker != null) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    moved = moved || Math.hypot(dx, dy) > touchSlop;
                    if (moved) {
                        Matrix m = new Matrix(downMatrix);
                        m.postTranslate(dx, dy);
                        handlingSticker.setMatrix(m);
                        constrain(handlingSticker);
                    }
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    transform(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)),
                            rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                } else if (mode == ICON) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM) {
                    zoomFinished();
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == ICON) {
                    currentIcon.getIconEvent().onActionUp(this, event);
                } else if (mode == DRAG && handlingSticker != null && onStickerOperationListener != null) {
                    if (moved) {
                        onStickerOperationListener.onStickerDragFinished(handlingSticker);
                    } else {
                        onStickerOperationListener.onStickerClicked(handlingSticker);
                        if (lastClicked == handlingSticker
                                && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                            onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                        }
                        lastClicked = handlingSticker;
                        lastClickTime = event.getEventTime();
                    }
                }
                mode = NONE;
                currentIcon = null;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                currentIcon = null;
                return true;
        }
        return true;
    }

    // Zoom icon drag: scales and turns the selected sticker about its centre.
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        transform(distance(midPoint.x, midPoint.y, event.getX(), event.getY()),
                rotation(midPoint.x, midPoint.y, event.getX(), event.getY()));
        invalidate();
    }

    void zoomFinished() {
        if (handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerZoomFinished(handlingSticker);
        }
    }

    /**
     * Here this returns nothing and is package-private, while the library's removeCurrentSticker
     * is public and returns a boolean telling whether a sticker was removed.
     */
    void removeCurrentSticker() {
        Sticker removed = handlingSticker;
        if (removed == null) {
            return;
        }
        stickers.remove(removed);
        unplaced.remove(removed);
        handlingSticker = null;
        border = false;
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(removed);
        }
    }

    // The touch-down matrix scaled and turned about midPoint by the change since the touch began.
    private void transform(float newDistance, float newRotation) {
        if (handlingSticker == null || oldDistance == 0) {
            return;
        }
        float scale = newDistance / oldDistance;
        Matrix m = new Matrix(downMatrix);
        m.postScale(scale, scale, midPoint.x, midPoint.y);
        m.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(m);
    }

    private void constrain(Sticker sticker) {
        if (!constrained) {
            return;
        }
        PointF c = sticker.getMappedCenterPoint();
        float dx = c.x < 0 ? -c.x : (c.x > getWidth() ? getWidth() - c.x : 0);
        float dy = c.y < 0 ? -c.y : (c.y > getHeight() ? getHeight() - c.y : 0);
        sticker.getMatrix().postTranslate(dx, dy);
    }

    // The icon under (x, y) at a corner of the selected sticker, if its border shows.
    private BitmapStickerIcon findIcon(float x, float y) {
        if (!getborder()) {
            return null;
        }
        float[] p = handlingSticker.getBoundPoints();
        for (BitmapStickerIcon icon : icons) {
            int g = icon.getGravity() * 2;
            if (distance(p[g], p[g + 1], x, y) <= icon.getRadius()) {
                return icon;
            }
        }
        return null;
    }

    // The topmost sticker under (x, y).
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        // Declared for listeners; this view has no flip action, so it never fires.
        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }
}
