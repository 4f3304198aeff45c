package fennovio.app.writebengalionphoto.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The swatch colours of the text screen: black, white, gray, then the hue circle in 15 degree steps.
 */
public class ColorPicker {
    public static List<Integer> HSVColors() {
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.BLACK);
        colors.add(Color.WHITE);
        colors.add(Color.GRAY);
        for (int hue = 0; hue < 360; hue += 15) {
            colors.add(Color.HSVToColor(new float[]{hue, 1f, 1f}));
        }
        return colors;
    }
}
