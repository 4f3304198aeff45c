// Stand-in for the colour picker library (written for this app): a wheel of colour dots in
// density rings (hue round the wheel, saturation outwards, white at the centre); a touch picks
// the nearest dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    // Every type draws the same wheel.
    public enum WHEEL_TYPE { FLOWER }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Each dot: x, y, colour.
    private final List<float[]> dots = new ArrayList<>();
    private float dotRadius;
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private OnColorChangedListener onColorChangedListener;
    private OnColorSelectedListener onColorSelectedListener;

    public ColorPickerView(Context context) {
        super(context);
        int min = (int) (280 * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(min);
        setMinimumHeight(min);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4);
        ringPaint.setColor(Color.BLACK);
    }

    public void setDensity(int density) {
        this.density = density;
        buildDots();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        onColorChangedListener = listener;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildDots();
    }

    private void buildDots() {
        dots.clear();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float step = Math.min(cx, cy) / density;
        dotRadius = step * 0.45f;
        float[] hsv = new float[3];
        for (int ring = 0; ring < density; ring++) {
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * ring);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                hsv[0] = (float) Math.toDegrees(angle);
                hsv[1] = (float) ring / (density - 1);
                // Brightness is fixed at full in this stub; the library's view takes it from its
                // lightness setting, which its slider can change, so this stub offers no darker
                // shades.
                hsv[2] = 1f;
                dots.add(new float[]{cx + (float) (ring * step * Math.cos(angle)),
                        cy + (float) (ring * step * Math.sin(angle)), Color.HSVToColor(hsv)});
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (float[] dot : dots) {
            paint.setColor((int) dot[2]);
            canvas.drawCircle(dot[0], dot[1], dotRadius, paint);
            if ((int) dot[2] == selectedColor) {
                canvas.drawCircle(dot[0], dot[1], dotRadius, ringPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] nearest = null;
        double best = Double.MAX_VALUE;
        for (float[] dot : dots) {
            double d = Math.hypot(dot[0] - event.getX(), dot[1] - event.getY());
            if (d < best) {
                best = d;
                nearest = dot;
            }
        }
        if (nearest == null) {
            return false;
        }
        setSelectedColor((int) nearest[2]);
        if (onColorChangedListener != null) {
            onColorChangedListener.onColorChanged(selectedColor);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(selectedColor);
        }
        return true;
    }
}
