// Stand-in for the sticker library (written for this app): a sticker that draws its text inside
// the box of the drawable given by setDrawable, sized by resizeText() to fit that box.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {

    // Smallest size in pixels resizeText shrinks to.
    private static final float MIN_TEXT_SIZE = 6f;

    private final Context context;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private StaticLayout layout;
    private String text = "";
    private String type = "";
    private int textColor = Color.BLACK;
    private int textColor2 = Color.BLACK;
    private Typeface typeface;
    private int alpha = 255;
    // Size as given (sp; 0 when none was chosen).
    private float textSize;
    private int shadowDx, shadowDy;
    private int shadowColor = Color.TRANSPARENT;
    private boolean multicolor;
    private boolean gradient;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    public TextSticker(Context context) {
        this.context = context;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    // The app's own tag: "Sticker" or "poetrysticker".
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextcolor2(int color) {
        textColor2 = color;
    }

    public void setMulticolor(boolean multicolor) {
        this.multicolor = multicolor;
    }

    // Multicolour on: a vertical gradient from the text colour to colour 2; off: the plain colour.
    public void setshader() {
        gradient = multicolor;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeFace() {
        return typeface;
    }

    // 0 (clear) to 255 (opaque).
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getTextAlpha() {
        return alpha;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public float getTextsize() {
        return textSize;
    }

    public void setTextShadowAngle(int dx, int dy) {
        shadowDx = dx;
        shadowDy = dy;
    }

    public void setTextShadowColor(int color) {
        shadowColor = color;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    // Lays the text out to fit the box: from the given size (or, with none, the box height) it
    // shrinks until all lines fit the box height.
    public void resizeText() {
        float size = textSize > 0
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics())
                : getHeight();
        layout = makeLayout(size);
        while (layout.getHeight() > getHeight() && size > MIN_TEXT_SIZE) {
            size = Math.max(MIN_TEXT_SIZE, size * 0.9f);
            layout = makeLayout(size);
        }
    }

    private StaticLayout makeLayout(float size) {
        paint.setTextSize(size);
        paint.setTypeface(typeface);
        paint.setColor(textColor);
        paint.setAlpha(alpha);
        paint.setShadowLayer(1, shadowDx, shadowDy, shadowColor);
        StaticLayout l = new StaticLayout(text, paint, getWidth(), alignment, 1f, 0f, false);
        paint.setShader(gradient
                ? new LinearGradient(0, 0, 0, l.getHeight(), textColor, textColor2, Shader.TileMode.CLAMP)
                : null);
        return l;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        // The text block is centred vertically in the box.
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
