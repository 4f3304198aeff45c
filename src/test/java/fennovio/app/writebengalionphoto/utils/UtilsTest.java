/*
 * Checks Utils.TrimBitmap on a 10x10 bitmap with two drawn pixels and on a fully transparent one.
 */
package fennovio.app.writebengalionphoto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** The rule behind the crop and the save: transparent edges go, the drawn part stays whole. */
    @Test
    public void trimBitmapCutsTransparentMargins() {
        Bitmap bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bmp.setPixel(2, 3, Color.RED);
        // Alpha 1 still counts as drawn, so the crop spans (2,3) to (6,7): 5 by 5, with red at its
        // corner.
        bmp.setPixel(6, 7, Color.argb(1, 0, 0, 255));
        Bitmap trimmed = Utils.TrimBitmap(bmp);
        assertEquals(5, trimmed.getWidth());
        assertEquals(5, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
        assertEquals(1, Color.alpha(trimmed.getPixel(4, 4)));

        Bitmap empty = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // A bitmap with nothing drawn comes back as the same object, not as an empty crop.
        assertSame(empty, Utils.TrimBitmap(empty));
    }
}
