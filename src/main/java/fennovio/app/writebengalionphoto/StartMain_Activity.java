package fennovio.app.writebengalionphoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import fennovio.app.writebengalionphoto.utils.Utils;

import java.io.File;

/**
 * Launcher: take a photo or pick one, then crop it. The editor's back dialog returns here.
 */
public class StartMain_Activity extends AppCompatActivity implements View.OnClickListener {
    public static final int RESULT_FROM_GALLERY = 2;
    public static final int RESULT_FROM_CAMERA = 1;
    private File mFileTemp;

    @Override
    public void onCreate(Bundle saveinstantstate) {
        super.onCreate(saveinstantstate);
        setContentView(R.layout.startmain_layout);
        // The panels list asset folders through this.
        BengaliMyUtils.assetManager = getAssets();
        // As in the editor: lets the camera be handed a file Uri on Android 7.0 and later.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Button camera = findViewById(R.id.startcamera);
        Button gallery = findViewById(R.id.startgallery);
        camera.setOnClickListener(this);
        gallery.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startcamera:
                // Same file as the editor's, by the same storage rule
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    mFileTemp = new File(Environment.getExternalStorageDirectory(), "tempBackgroung.jpg");
                } else {
                    mFileTemp = new File(getFilesDir(), "tempBackgroung.jpg");
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFileTemp));
                startActivityForResult(intent, RESULT_FROM_CAMERA);
                break;
            case R.id.startgallery:
                Intent it_gallary = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                it_gallary.setType("image/*");
                startActivityForResult(it_gallary, RESULT_FROM_GALLERY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // A Uri means gallery, null means the camera file; the crop and the editor read the same.
        if (requestCode == RESULT_FROM_GALLERY) {
            Utils.selectedImageUri = data.getData();
        } else if (requestCode == RESULT_FROM_CAMERA) {
            Utils.selectedImageUri = null;
        }
        startActivity(new Intent(StartMain_Activity.this, BengaliCrop_Activity.class));
    }
}
