/*
 * Checks BitmapCompression on small JPEGs written to the app cache directory, covering EXIF
 * rotation and power-of-two downsampling. jpeg() writes a blank bitmap of the given size, and
 * assertSize compares width and height as one "WxH" string so a failure shows both.
 */
package fennovio.app.writebengalionphoto.bitmap;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BitmapCompressionTest {

    /** A photo shot sideways (EXIF orientation 90) comes back upright, by file and by Uri. */
    @Test
    public void exifRotationTurnsPhotoUpright() throws Exception {
        // 40 wide by 20 high, so after tagging orientation 90 both readers must give 20 by 40.
        File photo = jpeg("sideways.jpg", 40, 20);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        // saveAttributes rewrites the file, so the tag is on disk before decoding.
        exif.saveAttributes();

        Bitmap fromFile = BitmapCompression.adjustImageOrientation(photo,
                BitmapCompression.decodeFile(photo, 1000, 1000));
        assertSize(20, 40, fromFile);
        assertSize(20, 40, BitmapCompression.getCorrectlyOrientedImage(
                RuntimeEnvironment.getApplication(), Uri.fromFile(photo), 1000));
    }

    /** decodeFile(file, height, width) halves by powers of two only while the picture is larger than the bound. */
    @Test
    public void decodeFileSamplesDownToTheBound() throws Exception {
        File photo = jpeg("wide.jpg", 2000, 1000);
        // Height 1000 by width 2000 admits the whole 2000x1000 picture; with width 500, 2000
        // halves to 1000 and again to 500, giving sample 4 and 500x250.
        assertSize(2000, 1000, BitmapCompression.decodeFile(photo, 1000, 2000));
        // The width alone forces a quarter
        assertSize(500, 250, BitmapCompression.decodeFile(photo, 1000, 500));
    }

    private static File jpeg(String name, int w, int h) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The tests read only dimensions and EXIF, so a blank bitmap is enough.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void assertSize(int w, int h, Bitmap bmp) {
        assertEquals(w + "x" + h, bmp.getWidth() + "x" + bmp.getHeight());
    }
}
