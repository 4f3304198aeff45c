package fennovio.app.writebengalionphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import fennovio.app.writebengalionphoto.bitmap.BitmapCompression;
import fennovio.app.writebengalionphoto.utils.TouchImageView;
import fennovio.app.writebengalionphoto.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen: the picture in a frame, zoomed and panned by the user. Done keeps what the frame
 * shows where the editor reads it: tempBackgroung2.png (its Uri in Utils.selectedImageUri) after
 * a gallery pick, tempBackgroung.jpg after a camera shot. With "isFromMain2" it returns
 * RESULT_OK to the editor; otherwise it opens the editor.
 */
public class BengaliCrop_Activity extends AppCompatActivity {
    private FrameLayout cropFrame;
    private TouchImageView cropImage;
    private File mFileTemp;
    private File mFileTemp2;
    private Bitmap bitmap;

    @Override
    public void onCreate(Bundle saveinstantstate) {
        super.onCreate(saveinstantstate);
        setContentView(R.layout.crop_layout);
        cropFrame = findViewById(R.id.cropframe);
        cropImage = findViewById(R.id.cropimage);
        Button done = findViewById(R.id.cropdone);

        // The editor's storage rule and file names
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), "tempBackgroung.jpg");
            mFileTemp2 = new File(Environment.getExternalStorageDirectory(), "tempBackgroung2.png");
        } else {
            mFileTemp = new File(getFilesDir(), "tempBackgroung.jpg");
            mFileTemp2 = new File(getFilesDir(), "tempBackgroung2.png");
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (Utils.selectedImageUri != null) {
            try {
                bitmap = BitmapCompression.getCorrectlyOrientedImage(getApplicationContext(), Utils.selectedImageUri, dm.heightPixels);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            bitmap = BitmapCompression.decodeFile(mFileTemp, dm.heightPixels, dm.widthPixels);
            bitmap = BitmapCompression.adjustImageOrientation(mFileTemp, bitmap);
        }
        cropImage.setImageBitmap(bitmap);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCrop();
                if (getIntent().getBooleanExtra("isFromMain2", false)) {
                    setResult(RESULT_OK);
                } else {
                    startActivity(new Intent(BengaliCrop_Activity.this, BengaliEdit_Activity.class));
                }
                finish();
            }
        });
    }

    // Draws the frame into a bitmap, trims its empty margins and writes it where the editor reads it
    private void saveCrop() {
        Bitmap crop = Bitmap.createBitmap(cropFrame.getWidth(), cropFrame.getHeight(), Bitmap.Config.ARGB_8888);
        cropFrame.draw(new Canvas(crop));
        crop = Utils.TrimBitmap(crop);
        boolean fromGallery = Utils.selectedImageUri != null;
        File file = fromGallery ? mFileTemp2 : mFileTemp;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            crop.compress(fromGallery ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fromGallery) {
            Utils.selectedImageUri = Uri.fromFile(mFileTemp2);
        }
    }
}
