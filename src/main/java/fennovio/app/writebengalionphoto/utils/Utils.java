package fennovio.app.writebengalionphoto.utils;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Shared state between the screens and the save helper.
 */
public class Utils {
    /**
     * The picture to read: a Uri after a gallery pick (or the crop's own file), null after a
     * camera shot, which is then read from tempBackgroung.jpg.
     */
    public static Uri selectedImageUri;

    /**
     * Cuts the fully transparent rows and columns at the edges. A bitmap with no visible pixel is
     * returned as it is.
     */
    public static Bitmap TrimBitmap(Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if ((pixels[y * w + x] >>> 24) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right < 0) {
            return bmp;
        }
        return Bitmap.createBitmap(bmp, left, top, right - left + 1, bottom - top + 1);
    }
}
