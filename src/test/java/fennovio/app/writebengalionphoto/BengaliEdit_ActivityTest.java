/*
 * Robolectric tests that drive the photo editor as a user would. Each test reaches the editor
 * through the start screen, the camera and the crop by way of startEditor. It then clicks views,
 * sends touch events to the photo frame and hands activity results back by hand. Assertions read
 * the shown bitmap, the image matrix, the sticker view's private list through reflection, toasts,
 * dialogs and the intents that were started. Static state outlives the activities, so it is
 * cleared before each test. AsyncTasks run inline, and their posted results are delivered by
 * idling the main looper with idle().
 */
package fennovio.app.writebengalionphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import fennovio.app.writebengalionphoto.utils.ColorPicker;
import fennovio.app.writebengalionphoto.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BengaliEdit_ActivityTest {

    /**
     * Statics persist between tests in one JVM. Without this reset, stickers from an earlier test
     * would stay in the lists that addText indexes by their size.
     */
    @Before
    public void resetStatics() {
        // Null matches the camera path that startEditor takes.
        Utils.selectedImageUri = null;
        BengaliEdit_Activity.StickerList.clear();
        BengaliEdit_Activity.TextStickerList.clear();
        // The quote lists' and the save's AsyncTasks run at once; their results still post to the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The camera photo from the start screen, cropped, is the background; a drag pans it. */
    @Test
    public void opensWithThePhotoAndADragPansIt() throws Exception {
        BengaliEdit_Activity editor = startEditor();
        ImageView photo = editor.findViewById(R.id.ZoomableImageView);
        Bitmap shown = bitmapOf(photo);
        // The camera photo is 60x40, a ratio of 1.5; the crop keeps that ratio within rounding.
        assertEquals(1.5f, (float) shown.getWidth() / shown.getHeight(), 0.05f);
        assertColour(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        float[] before = values(photo.getImageMatrix());
        // With no stickers, a one-finger drag of (40, 30) reaches the photo and should move its
        // translation by exactly that.
        drag(editor, 100, 100, 140, 130);
        float[] after = values(photo.getImageMatrix());
        assertEquals(before[Matrix.MTRANS_X] + 40, after[Matrix.MTRANS_X], 1f);
        assertEquals(before[Matrix.MTRANS_Y] + 30, after[Matrix.MTRANS_Y], 1f);
        // A single finger never starts a pinch, so the scale stays the same.
        assertEquals(before[Matrix.MSCALE_X], after[Matrix.MSCALE_X], 0.001f);
    }

    /** Add photo → camera → crop (isFromMain2) → new background; cancel resets the toolbar. */
    @Test
    public void addPhotoFromCameraComesBackThroughTheCrop() throws Exception {
        BengaliEdit_Activity editor = startEditor();
        ImageView addPhoto = editor.findViewById(R.id.AddPhoto_Iv);
        addPhoto.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.gallery).isShown());
        dialog.findViewById(R.id.camera).performClick();
        assertFalse(dialog.isShowing());
        // The request is only peeked at, so answerCamera can still take it.
        assertEquals(BengaliEdit_Activity.RESULT_FROM_CAMERA,
                shadowOf(editor).peekNextStartedActivityForResult().requestCode);

        answerCamera(editor, Color.BLUE);
        IntentForResult toCrop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(BengaliEdit_Activity.BACK_FROM_ACTIVITY, toCrop.requestCode);
        // Unlike the start-screen path, this crop answers with a result and finishes instead of
        // starting another editor.
        assertTrue(toCrop.intent.getBooleanExtra("isFromMain2", false));
        BengaliCrop_Activity crop = cropDone(toCrop.intent);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        // Robolectric does not pass results between activities built on their own, so the crop's
        // result is delivered to the editor by hand.
        shadowOf(editor).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Bitmap shown = bitmapOf((ImageView) editor.findViewById(R.id.ZoomableImageView));
        assertColour(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        addPhoto.performClick();
        // Opening the dialog switches the button to its pressed icon; cancelling switches it back.
        assertSameImage(editor, R.drawable.addphoto_press, addPhoto);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancle).performClick();
        assertFalse(dialog.isShowing());
        assertSameImage(editor, R.drawable.addphoto, addPhoto);
    }

    /** Tiles → a category's images → one becomes the background; back steps out; done closes. */
    @Test
    public void backgroundPanelSetsAnAssetImage() throws Exception {
        BengaliEdit_Activity editor = startEditor();
        View panel = editor.findViewById(R.id.fragment);
        editor.findViewById(R.id.bg).performClick();
        idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        GridView tiles = panel.findViewById(R.id.categaryview);
        GridView images = panel.findViewById(R.id.itemincategary);
        // Ten category tiles are expected.
        assertEquals(10, tiles.getAdapter().getCount());
        tiles.getChildAt(4).findViewById(R.id.image).performClick(); // "Natural"
        idle();
        assertEquals(View.VISIBLE, images.getVisibility());
        // The asset folder listing is sorted so that natural[1] matches the grid's second cell,
        // which assumes the grid lists the files in name order.
        String[] natural = editor.getAssets().list("natural");
        Arrays.sort(natural);
        assertEquals(natural.length, images.getAdapter().getCount());
        images.getChildAt(1).findViewById(R.id.image).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        Bitmap expected = BitmapFactory.decodeStream(editor.getAssets().open("natural/" + natural[1]));
        // sameAs compares pixels, so the shown bitmap must be the asset exactly as decoded.
        assertTrue(expected.sameAs(bitmapOf((ImageView) editor.findViewById(R.id.ZoomableImageView))));

        editor.findViewById(R.id.bg).performClick();
        idle();
        tiles = panel.findViewById(R.id.categaryview);
        images = panel.findViewById(R.id.itemincategary);
        tiles.getChildAt(0).findViewById(R.id.image).performClick();
        idle();
        // Back works in two steps: first from the images back to the tiles with the panel still
        // open, then it closes the panel.
        panel.findViewById(R.id.bgback).performClick();
        assertEquals(View.GONE, images.getVisibility());
        assertEquals(View.VISIBLE, tiles.getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.findViewById(R.id.bgback).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        editor.findViewById(R.id.bg).performClick();
        idle();
        // Done closes the panel and leaves the centre layout visible.
        panel.findViewById(R.id.bgdone).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.centerlayout).getVisibility());
    }

    /** The text screen's typed, styled text comes back as a "Sticker" text sticker. */
    @Test
    public void textScreenResultBecomesATextSticker() throws Exception {
        BengaliEdit_Activity editor = startEditor();
        TextSticker sticker = addText(editor, "আমার ছবি");
        StickerView view = editor.findViewById(R.id.sticker_view);
        assertEquals(1, view.getStickerCount());
        // The sticker recorded in TextStickerList is the same object as the one placed in the
        // view.
        assertSame(sticker, stickers(view).get(0));
        assertEquals("Sticker", sticker.getType());
        assertEquals("আমার ছবি", sticker.getText());
        // addText picks swatch index 2, so the text takes the third colour from the shared
        // palette.
        assertEquals((int) ColorPicker.HSVColors().get(2), sticker.getTextColor());
        // The typeface chosen by the second font button is held in TextActivity's static face
        // field.
        assertSame(TextActivity.face, sticker.getTypeFace());
        assertNotNull(sticker.getTypeFace());
        // The new sticker is placed so that it covers the centre of the view.
        assertTrue(sticker.contains(view.getWidth() / 2f, view.getHeight() / 2f));
    }

    /** Ten tabs; the first tab's quote list fills; a tapped quote becomes a black poetry sticker. */
    @Test
    public void quotesPanelPutsABlackPoetrySticker() throws Exception {
        BengaliEdit_Activity editor = startEditor();
        View panel = editor.findViewById(R.id.fragment);
        editor.findViewById(R.id.shayari).performClick();
        idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // There are ten quote tabs.
        assertEquals(10, ((TabLayout) panel.findViewById(R.id.tabs)).getTabCount());
        // The quote pages live inside the panel's fragment, not beside it in the editor's manager
        assertEquals(1, editor.getSupportFragmentManager().getFragments().size());
        RecyclerView quotes = panel.findViewById(R.id.lovecategary);
        idle(); // the list task's result, then its layout
        View first = quotes.getChildAt(0);
        String quote = ((TextView) first.findViewById(R.id.categarytext)).getText().toString();
        assertFalse(quote.trim().isEmpty());
        // A tap on a quote closes the panel and adds it as one sticker.
        first.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        StickerView view = editor.findViewById(R.id.sticker_view);
        assertEquals(1, view.getStickerCount());
        TextSticker sticker = (TextSticker) stickers(view).get(0);
        // Quote stickers use the type "poetrysticker" and black text, unlike the "Sticker" type
        // that comes from the text screen.
        assertEquals("poetrysticker", sticker.getType());
        assertEquals(quote, sticker.getText());
        assertEquals(Color.BLACK, sticker.getTextColor());

        editor.findViewById(R.id.shayari).performClick();
        idle();
        // categaryback closes the quotes panel straight away.
        panel.findViewById(R.id.categaryback).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Taps mark and unmark stickers; done puts every marked one on the photo; back closes. */
    @Test
    public void stickerPanelAddsTheMarkedStickers() throws Exception {
        BengaliEdit_Activity editor = startEditor();
        View panel = editor.findViewById(R.id.fragment);
        editor.findViewById(R.id.sticker).performClick();
        idle();
        GridView grid = panel.findViewById(R.id.stikerview);
        // The grid has one cell for each file in the sticker assets folder.
        assertEquals(editor.getAssets().list("sticker").length, grid.getAdapter().getCount());
        // Cells 0, 1 and 2 are tapped, then 1 again, which unmarks it; only 0 and 2 stay marked,
        // so done adds two stickers.
        for (int i : new int[]{0, 1, 2, 1}) {
            grid.getChildAt(i).performClick();
            // Idling after each tap lets the marks redraw before the next tap.
            idle();
        }
        assertTrue(grid.getChildAt(0).findViewById(R.id.stickerselect).isShown());
        assertFalse(grid.getChildAt(1).findViewById(R.id.stickerselect).isShown());
        assertTrue(grid.getChildAt(2).findViewById(R.id.stickerselect).isShown());
        panel.findViewById(R.id.stickerdone).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(2, ((StickerView) editor.findViewById(R.id.sticker_view)).getStickerCount());

        editor.findViewById(R.id.sticker).performClick();
        idle();
        panel.findViewById(R.id.stickerback).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Select by touch, drag, resize by the corner handle, delete by the other; the flag drops. */
    @Test
    public void stickerIsSelectedDraggedResizedAndDeleted() throws Exception {
        BengaliEdit_Activity editor = startEditor();
        TextSticker sticker = addText(editor, "ছবি");
        StickerView view = editor.findViewById(R.id.sticker_view);
        // A drag that starts and ends at one point is a tap; tapping at (5, 5), away from the
        // sticker, leaves nothing selected.
        drag(editor, 5, 5, 5, 5);
        assertFalse(view.getborder());
        PointF c = sticker.getMappedCenterPoint();
        // A tap on the sticker's centre selects it, and the view then draws the border.
        drag(editor, c.x, c.y, c.x, c.y);
        assertTrue(view.getborder());

        // Dragging from the centre moves the sticker by (30, 40).
        drag(editor, c.x, c.y, c.x + 30, c.y + 40);
        PointF moved = sticker.getMappedCenterPoint();
        assertEquals(c.x + 30, moved.x, 1f);
        assertEquals(c.y + 40, moved.y, 1f);

        // The bound points are four corners as x,y pairs; p[0..1] and p[6..7] are diagonally
        // opposite, the delete handle and the resize handle.
        float[] p = sticker.getBoundPoints();
        float diagonal = (float) Math.hypot(p[6] - p[0], p[7] - p[1]);
        // Dragging the resize corner outward by (40, 20) should lengthen the diagonal by more than
        // 40.
        drag(editor, p[6], p[7], p[6] + 40, p[7] + 20);
        p = sticker.getBoundPoints();
        assertTrue(Math.hypot(p[6] - p[0], p[7] - p[1]) > diagonal + 40);

        // A tap on the other corner deletes the sticker.
        drag(editor, p[0], p[1], p[0], p[1]);
        assertEquals(0, view.getStickerCount());
        editor.findViewById(R.id.colorselecter).performClick();
        // With its only text sticker gone, the editor gives the same message as one that never had
        // a text sticker.
        assertEquals(" Please create or select text sticker to change color!", ShadowToast.getTextOfLatestToast());
    }

    /** The colour dialog recolours the selected text sticker; without one, the messages show. */
    @Test
    public void recolourNeedsASelectedTextSticker() throws Exception {
        BengaliEdit_Activity editor = startEditor();
        View colour = editor.findViewById(R.id.colorselecter);
        colour.performClick();
        // No text sticker exists yet, so the button only shows a toast and opens no dialog.
        assertEquals(" Please create or select text sticker to change color!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        TextSticker sticker = addText(editor, "রং");
        // A tap away from the sticker deselects it, which changes the message.
        drag(editor, 5, 5, 5, 5);
        colour.performClick();
        assertEquals(" Please select text sticker to change color!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        PointF c = sticker.getMappedCenterPoint();
        drag(editor, c.x, c.y, c.x, c.y);
        colour.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's hex field is found by walking its view tree, and an ARGB value is typed
        // into it.
        findEditText(dialog.getWindow().getDecorView()).setText("#FF00C000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        StickerView view = editor.findViewById(R.id.sticker_view);
        // Recolouring keeps the sticker count at one and keeps its text and type; only the colour
        // changes.
        assertEquals(1, view.getStickerCount());
        TextSticker recoloured = (TextSticker) stickers(view).get(0);
        assertEquals(0xFF00C000, recoloured.getTextColor());
        assertEquals("রং", recoloured.getText());
        assertEquals("Sticker", recoloured.getType());
    }

    /** Save writes a trimmed Snap_<millis>.png in the app folder, opens the viewer, closes. */
    @Test
    public void saveWritesTheFrameAndOpensTheViewer() throws Exception {
        BengaliEdit_Activity editor = startEditor();
        View frame = editor.findViewById(R.id.flEditor);
        // A file in place of the app folder: the save fails, says so, and the editor stays
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_folder_name));
        // Both calls must succeed, so the editor must already have made the folder and left it
        // empty; a plain file then takes its place.
        assertTrue(folder.delete() && folder.createNewFile());
        // Clearing this makes the later null check see only what the failed save started.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.Save_Iv).performClick();
        idle();
        assertEquals("Image could not be saved!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        // Removing the file lets the second save create the folder.
        assertTrue(folder.delete());

        editor.findViewById(R.id.Save_Iv).performClick();
        idle();
        Intent viewer = shadowOf(editor).getNextStartedActivity();
        assertEquals(ViewImage_Activity.class.getName(), viewer.getComponent().getClassName());
        File png = new File(viewer.getStringExtra("imgPath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_folder_name)),
                png.getParentFile());
        // The file name is passed as the failure message.
        assertTrue(png.getName(), png.getName().matches("Snap_\\d+\\.png"));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(png.getPath(), opts);
        // decodeFile fills outMimeType, which shows the file really is a PNG.
        assertEquals("image/png", opts.outMimeType);
        // The 3:2 photo fills the frame's width; the transparent bands above and below are cut
        assertEquals(frame.getWidth(), saved.getWidth());
        assertTrue(saved.getHeight() < frame.getHeight());
        // An opaque top-left pixel shows the transparent rows were trimmed away.
        assertEquals(255, Color.alpha(saved.getPixel(0, 0)));
        assertColour(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertTrue(editor.isFinishing());
        boolean announced = false;
        // The save must send a media-scanner broadcast for this exact file so that gallery apps
        // can find it.
        for (Intent b : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            announced |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(b.getAction()) && Uri.fromFile(png).equals(b.getData());
        }
        assertTrue(announced);
    }

    /** Back closes an open panel; then it asks, and yes returns to the start screen. */
    @Test
    public void backClosesThePanelThenAsksBeforeLeaving() throws Exception {
        BengaliEdit_Activity editor = startEditor();
        View panel = editor.findViewById(R.id.fragment);
        editor.findViewById(R.id.bg).performClick();
        idle();
        // With a panel open, the editor's back button only closes the panel and asks nothing.
        editor.findViewById(R.id.back).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(editor.isFinishing());

        // With nothing open, system back asks for confirmation first.
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Are you sure"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent start = shadowOf(editor).getNextStartedActivity();
        assertEquals(StartMain_Activity.class.getName(), start.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP brings back the existing start screen and clears the activities
        // above it.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(editor.isFinishing());
    }

    // As a user gets there: start screen, camera (a red 60x40 photo), crop done, the editor it starts
    private static BengaliEdit_Activity startEditor() throws Exception {
        StartMain_Activity start = Robolectric.buildActivity(StartMain_Activity.class).setup().get();
        start.findViewById(R.id.startcamera).performClick();
        answerCamera(start, Color.RED);
        // The start screen starts the crop as a plain activity, and this crop starts the editor
        // itself.
        BengaliCrop_Activity crop = cropDone(shadowOf(start).getNextStartedActivity());
        Intent edit = shadowOf(crop).getNextStartedActivity();
        assertEquals(BengaliEdit_Activity.class.getName(), edit.getComponent().getClassName());
        // The editor is built from the intent the crop produced, so it receives exactly what the
        // crop passed on.
        return Robolectric.buildActivity(BengaliEdit_Activity.class, edit).setup().get();
    }

    // Plays the camera app: writes a photo of one colour where the intent asks and answers OK
    private static void answerCamera(Activity activity, int color) throws Exception {
        // It takes the screen's pending for-result request, whichever screen started the camera.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // out.getPath() only gives a real file for a file Uri, which is what the screens pass.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // 60x40 gives the 3:2 ratio that the other tests check.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        try (FileOutputStream fos = new FileOutputStream(out.getPath())) {
            // JPEG at quality 95 gives colours close to the target but not exact, hence the
            // tolerance in assertColour.
            photo.compress(Bitmap.CompressFormat.JPEG, 95, fos);
        }
        // The camera answers with no data, because the photo is already in the requested file.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * It builds the crop from the intent and presses done; the caller checks whether the crop
     * returned a result or started the editor.
     */
    private static BengaliCrop_Activity cropDone(Intent intent) {
        assertEquals(BengaliCrop_Activity.class.getName(), intent.getComponent().getClassName());
        BengaliCrop_Activity crop = Robolectric.buildActivity(BengaliCrop_Activity.class, intent).setup().get();
        crop.findViewById(R.id.cropdone).performClick();
        return crop;
    }

    // Text button → TextActivity: type, pick the third swatch and the second font, tick; the result back to the editor
    private static TextSticker addText(BengaliEdit_Activity editor, String text) throws Exception {
        editor.findViewById(R.id.text).performClick();
        IntentForResult toText = shadowOf(editor).getNextStartedActivityForResult();
        // The text screen must be started for a result with RESULT_FROM_FONTS, or the editor will
        // not accept its answer.
        assertEquals(BengaliEdit_Activity.RESULT_FROM_FONTS, toText.requestCode);
        TextActivity screen = Robolectric.buildActivity(TextActivity.class, toText.intent).setup().get();
        // The text field is reached through TextActivity's static edit field.
        TextActivity.edit.setText(text);
        screen.findViewById(R.id.fonts_2).performClick();
        screen.findViewById(R.id.Color_Iv).performClick();
        // Idling lays out the swatch list, so the holder at position 2 exists before it is
        // clicked.
        idle();
        RecyclerView swatches = screen.findViewById(R.id.ColorRecyclerView);
        swatches.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.color_Iv).performClick();
        screen.findViewById(R.id.Correct_Iv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Taking the size first lets the new sticker be found at that index after the result
        // arrives.
        int before = BengaliEdit_Activity.TextStickerList.size();
        shadowOf(editor).receiveResult(toText.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(before + 1, BengaliEdit_Activity.TextStickerList.size());
        return BengaliEdit_Activity.TextStickerList.get(before);
    }

    // One finger from (x1, y1) to (x2, y2) on the photo frame, so it passes the sticker view above the photo
    private static void drag(Activity editor, float x1, float y1, float x2, float y2) {
        View frame = editor.findViewById(R.id.flEditor);
        long t = SystemClock.uptimeMillis();
        // This sends a down, four evenly spaced moves and an up. For x from 100 to 140, the moves
        // land at 110, 120, 130 and 140.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 4; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @SuppressWarnings("unchecked")
    private static List<Sticker> stickers(StickerView view) throws Exception {
        // The sticker list is a private field, so it is read by reflection; the view's own list
        // object is returned, not a copy.
        Field f = StickerView.class.getDeclaredField("stickers");
        f.setAccessible(true);
        return (List<Sticker>) f.get(view);
    }

    private static EditText findEditText(View v) {
        // A depth-first search returns the first EditText found, or null if the tree has none.
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertSameImage(Activity activity, int drawable, ImageView view) {
        // Drawables loaded from one resource share a constant state, so this checks which resource
        // the view shows without comparing pixels.
        assertSame(activity.getResources().getDrawable(drawable).getConstantState(), view.getDrawable().getConstantState());
    }

    // Within JPEG's error of the expected colour
    private static void assertColour(int expected, int pixel) {
        // Each channel must be within 50 of the target; the pixel's hex value is shown on failure.
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(expected) - Color.red(pixel)) < 50
                && Math.abs(Color.green(expected) - Color.green(pixel)) < 50
                && Math.abs(Color.blue(expected) - Color.blue(pixel)) < 50);
    }

    private static Bitmap bitmapOf(ImageView view) {
        // This only works when the view holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static float[] values(Matrix m) {
        float[] v = new float[9];
        // The nine values are read by index with constants such as Matrix.MTRANS_X.
        m.getValues(v);
        return v;
    }

    private static void idle() {
        // This runs everything posted to the main looper, including the AsyncTask results that the
        // inline executor posts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
