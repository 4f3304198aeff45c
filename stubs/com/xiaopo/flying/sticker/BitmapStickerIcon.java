// Stand-in for the sticker library (written for this app): a handle drawn at one corner of the
// selected sticker; a touch on it runs its event.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {

    public static final int LEFT_TOP = 0;
    public static final int RIGHT_BOTOM = 3;

    // Touch radius at least this many pixels, however small the drawable.
    private static final float MIN_RADIUS = 30f;

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    // The gravity is the index of the corner in Sticker.getBoundPoints().
    int getGravity() {
        return gravity;
    }

    float getRadius() {
        return Math.max(MIN_RADIUS, Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) / 2f);
    }

    void draw(Canvas canvas, float x, float y) {
        int r = (int) getRadius();
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }
}
