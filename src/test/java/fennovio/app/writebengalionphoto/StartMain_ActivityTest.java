/*
 * Robolectric tests of the start screen and the screens it leads to: launch, the camera and
 * gallery hand-off to the crop, the crop's output file, and the viewer. Before each test, external
 * storage is marked as mounted, because the temp files live there, and Utils.selectedImageUri is
 * cleared, because it carries over between tests. Intents are taken from the activity's shadow and
 * results are fed back with receiveResult.
 */
package fennovio.app.writebengalionphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import fennovio.app.writebengalionphoto.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartMain_ActivityTest {

    @Before
    public void setUp() {
        // With storage mounted, the screens place temp files under external storage, the same
        // place temp() points to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Utils.selectedImageUri = null;
    }

    /** The README's start command: opens the manifest's launcher and draws its screen to a PNG. */
    @Test
    public void launcherOpensStartScreen() throws Exception {
        // The package manager resolves the manifest's launcher activity, which must be the start
        // screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(StartMain_Activity.class.getName(), launch.getComponent().getClassName());
        ActivityController<StartMain_Activity> controller =
                Robolectric.buildActivity(StartMain_Activity.class, launch).setup();
        View screen = controller.get().getWindow().getDecorView();
        // The window is drawn into a bitmap of its own size.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The target folder must already exist, because FileOutputStream does not create parent
        // folders.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(controller.get().findViewById(R.id.startcamera).isShown());
        assertTrue(controller.get().findViewById(R.id.startgallery).isShown());
    }

    /** The camera shoots into tempBackgroung.jpg, the gallery hands a Uri; each then opens the crop. */
    @Test
    public void cameraOrGalleryOpensCrop() {
        StartMain_Activity start = Robolectric.setupActivity(StartMain_Activity.class);
        ShadowActivity shadow = shadowOf(start);

        start.findViewById(R.id.startcamera).performClick();
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is told to write tempBackgroung.jpg under external storage.
        assertEquals(Uri.fromFile(temp("tempBackgroung.jpg")), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // A Uri left over from an earlier gallery pick must be cleared by a camera result, so the
        // camera file is read instead.
        Utils.selectedImageUri = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        assertNull(Utils.selectedImageUri);
        assertEquals(BengaliCrop_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        Uri picked = Uri.parse("content://media/external/images/media/8");
        Intent pick = pick(start);
        // A cancelled pick starts nothing.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        // A successful pick stores its Uri and opens the crop.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, Utils.selectedImageUri);
        assertEquals(BengaliCrop_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /** A gallery photo framed on the crop the start screen opens lands in tempBackgroung2.png; the editor opens. */
    @Test
    public void cropFromStartKeepsGalleryPhotoAndOpensEditor() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The red photo is 200x100, a 2:1 ratio, which the later height check depends on.
        write(photo, 200, 100);
        StartMain_Activity start = Robolectric.setupActivity(StartMain_Activity.class);
        shadowOf(start).receiveResult(pick(start), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent toCrop = shadowOf(start).getNextStartedActivity();

        BengaliCrop_Activity crop = Robolectric.buildActivity(BengaliCrop_Activity.class, toCrop).setup().get();
        crop.findViewById(R.id.cropdone).performClick();

        File out = temp("tempBackgroung2.png");
        // After done, the shared Uri points to the crop's own output file.
        assertEquals(Uri.fromFile(out), Utils.selectedImageUri);
        Bitmap framed = BitmapFactory.decodeFile(out.getPath());
        // The photo as the frame shows it, fitted to the frame's width, its empty margins cut
        assertEquals(crop.findViewById(R.id.cropframe).getWidth(), framed.getWidth(), 1);
        assertEquals(framed.getWidth() / 2, framed.getHeight(), 2);
        assertEquals(BengaliEdit_Activity.class.getName(),
                shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        // The crop finishes after starting the editor.
        assertTrue(crop.isFinishing());
    }

    /** The viewer shows the picture at "imgPath". */
    @Test
    public void viewerShowsImageAtPath() throws Exception {
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Snap_1.png");
        write(saved, 30, 20);
        Intent view = new Intent(RuntimeEnvironment.getApplication(), ViewImage_Activity.class)
                .putExtra("imgPath", saved.getPath());
        ViewImage_Activity viewer = Robolectric.buildActivity(ViewImage_Activity.class, view).setup().get();
        // The decoded image is read straight from the viewer's image view.
        Bitmap shown = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.viewimage)).getDrawable()).getBitmap();
        // The size is unchanged and PNG is lossless, so the centre pixel is exactly red.
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(15, 10));
    }

    // Clicks the gallery button and checks the pick intent it starts
    private static Intent pick(StartMain_Activity start) {
        start.findViewById(R.id.startgallery).performClick();
        Intent pick = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick intent must ask for any image type.
        assertEquals("image/*", pick.getType());
        return pick;
    }

    // The editor's storage rule, external storage mounted
    private static File temp(String name) {
        // This mirrors where the screens put temp files while storage is mounted.
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    private static void write(File file, int w, int h) throws Exception {
        // It writes a solid red lossless PNG of the given size.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
