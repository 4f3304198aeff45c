package fennovio.app.writebengalionphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import fennovio.app.writebengalionphoto.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartMain_ActivityTest {

    /** The README's start command: opens the manifest's launcher and draws its screen to a PNG. */
    @Test
    public void launcherOpensStartScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(StartMain_Activity.class.getName(), launch.getComponent().getClassName());
        ActivityController<StartMain_Activity> controller =
                Robolectric.buildActivity(StartMain_Activity.class, launch).setup();
        View screen = controller.get().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(controller.get().findViewById(R.id.startcamera).isShown());
        assertTrue(controller.get().findViewById(R.id.startgallery).isShown());
    }
}
