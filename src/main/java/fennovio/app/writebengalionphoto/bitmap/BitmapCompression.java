package fennovio.app.writebengalionphoto.bitmap;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes photos no larger than needed and turns them upright.
 */
public class BitmapCompression {

    /**
     * Reads the picture at uri through the ContentResolver, halving it until its longer side is at
     * most maxSide, and rotates it by its recorded orientation.
     */
    public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri, int maxSide) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, bounds);
        is.close();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, maxSide, maxSide);
        is = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        is.close();
        return rotate(bitmap, getOrientation(context, uri));
    }

    /**
     * Decodes the file, halving it until it fits in height x width (the screen).
     */
    public static Bitmap decodeFile(File file, int height, int width) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, width, height);
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Rotates the bitmap decoded from file by the file's EXIF orientation.
     */
    public static Bitmap adjustImageOrientation(File file, Bitmap bitmap) {
        return rotate(bitmap, exifDegrees(file.getAbsolutePath()));
    }

    // Power of two that brings w x h within maxW x maxH
    private static int sampleSize(int w, int h, int maxW, int maxH) {
        int sample = 1;
        while (w / sample > maxW || h / sample > maxH) {
            sample *= 2;
        }
        return sample;
    }

    // Degrees to turn: from EXIF for a file, from the media store for a content Uri
    private static int getOrientation(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return exifDegrees(uri.getPath());
        }
        int degrees = 0;
        try {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    degrees = cursor.getInt(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degrees;
    }

    private static int exifDegrees(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
