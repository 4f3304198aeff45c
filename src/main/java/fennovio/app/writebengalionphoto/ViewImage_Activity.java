/*
 * Decodes the image file named in the launching intent and shows it in one ImageView.
 */
package fennovio.app.writebengalionphoto;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the saved picture at the extra "imgPath".
 */
public class ViewImage_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle saveinstantstate) {
        super.onCreate(saveinstantstate);
        setContentView(R.layout.viewimage_layout);
        ImageView image = findViewById(R.id.viewimage);
        // The file is decoded at full resolution with no sampling; a file that fails to decode
        // gives null, which leaves the view empty.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath")));
    }
}
