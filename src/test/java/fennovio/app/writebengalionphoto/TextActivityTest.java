/*
 * Drives TextActivity under Robolectric through its own views, then checks both the widgets and
 * the static fields of TextActivity (x, y, color, color2, alpha, size, face, shadowcolor) that the
 * screen writes. Statics and default shared preferences outlive any one activity instance. So
 * setUp resets several of those statics and clears the preferences before it builds a fresh
 * activity. The helpers work together: click taps a view and drains the main looper so posted work
 * has run before any assertion, touch sends a synthetic MotionEvent, and tapSwatch lays out a
 * colour RecyclerView so its items exist to be tapped.
 */
package fennovio.app.writebengalionphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import fennovio.app.writebengalionphoto.utils.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    private TextActivity activity;
    /**
     * Belongs to one activity instance, so each test that replaces activity through start() looks
     * it up again.
     */
    private EditText edit;

    /** Resets what the editor's text button resets, then opens the screen as it does (no extras). */
    @Before
    public void setUp() {
        // These values live on the class, not on an activity, so without this reset one test's
        // shadow offsets and colours would carry into the next.
        TextActivity.x = 0;
        TextActivity.y = 0;
        TextActivity.color = Color.BLACK;
        TextActivity.color2 = Color.BLACK;
        TextActivity.alpha = 255;
        // commit() writes at once, so the stored keyboard choice is gone before the new activity
        // starts and reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        activity = start();
        edit = activity.findViewById(R.id.edit);
    }

    private static TextActivity start() {
        // setup() runs the create, start, resume and visible steps, so views can take clicks at
        // once; the empty Intent carries no extras.
        return Robolectric.buildActivity(TextActivity.class, new Intent()).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Draining after the click lets any work the click posted finish before the caller
        // asserts.
        idle();
    }

    private static void idle() {
        // Runs the tasks that are due now on the main looper, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String key(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean keyboardShown() {
        // Both views must be visible, so hiding either one counts as a hidden keyboard.
        return activity.findViewById(R.id.xKeyBoard).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.xK1).getVisibility() == View.VISIBLE;
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the touch lands at (1,1) inside the view with
        // metaState 0.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /** Binds the row's items and taps the swatch at position. */
    private static void tapSwatch(RecyclerView row, int position) {
        idle();
        // A RecyclerView creates and binds view holders only during layout, so without this fixed
        // 1080 by 400 measure and layout, findViewHolderForAdapterPosition would return null.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 400);
        // The tap goes to the item's color_Iv view, not to itemView itself.
        row.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.color_Iv).performClick();
        idle();
    }

    /** Letter keys, shift, digits, space, held back key, done, and back on the screen. */
    @Test
    public void bengaliKeyboardTypesSwitchesDeletesAndHides() {
        // With preferences cleared, the in-app keyboard shows from the start.
        assertTrue(keyboardShown());
        // Keeps Q's starting label, so later checks compare against it and not against fixed text.
        String q = key(R.id.xQ);
        assertEquals("\u09a6", activity.findViewById(R.id.xQ).getTag());
        click(R.id.xQ);
        click(R.id.xSpace);
        click(R.id.xW);
        assertEquals(q + " \u09c2", edit.getText().toString());

        // xChange is the shift key: it relabels the letter keys, and a second press restores them.
        click(R.id.xChange);
        assertEquals("\u09a2", key(R.id.xQ));
        click(R.id.xQ);
        assertEquals(q + " \u09c2\u09a2", edit.getText().toString());
        click(R.id.xChange);
        assertEquals(q, key(R.id.xQ));

        // xNum swaps the letters for digits and labels itself "Abc" as the way back.
        click(R.id.xNum);
        assertEquals("\u09e7", key(R.id.xQ));
        assertEquals("Abc", key(R.id.xNum));
        click(R.id.xQ);
        assertEquals(q + " \u09c2\u09a2\u09e7", edit.getText().toString());
        click(R.id.xNum);
        assertEquals("12#", key(R.id.xNum));
        assertEquals("\u09a2", key(R.id.xQ));
        click(R.id.xQ);
        assertEquals(q + " \u09c2\u09a2\u09e7\u09a2", edit.getText().toString());

        // Held back key: one delete on touch down, one after 400 ms, then one every 100 ms.
        View back = activity.findViewById(R.id.xBack);
        touch(back, MotionEvent.ACTION_DOWN);
        assertEquals(q + " \u09c2\u09a2\u09e7", edit.getText().toString());
        // idleFor moves the clock and runs what falls due, so 400 ms reaches exactly the first
        // repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(q + " \u09c2\u09a2", edit.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(q + " \u09c2", edit.getText().toString());
        // The next 500 ms would hold five repeats at 100 ms each, yet the text stays the same, so
        // ACTION_UP stops the repeats.
        touch(back, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(q + " \u09c2", edit.getText().toString());

        click(R.id.xDone);
        // isShown also checks every ancestor, so this fails if any parent still shows the
        // keyboard.
        assertFalse(activity.findViewById(R.id.xKeyBoard).isShown());
        assertFalse(activity.findViewById(R.id.xK1).isShown());

        // Touching the field brings the keyboard back; back hides it first, then leaves.
        touch(edit, MotionEvent.ACTION_DOWN);
        assertTrue(keyboardShown());
        activity.onBackPressed();
        assertFalse(keyboardShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The system keyboard choice hides the Bengali one and is read back on the next start. */
    @Test
    public void systemKeyboardChoiceIsKeptForNextStart() {
        click(R.id.KeyChangePress_Iv);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Keyboard", shadowOf(dialog).getTitle().toString());
        // clickOnItem(0) runs the list's click handler, as a tap on the first row would.
        shadowOf(dialog).clickOnItem(0);
        idle();
        assertFalse(keyboardShown());
        // The default of true means this passes only if the choice actually stored false under
        // eng_filipino_flag.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("eng_filipino_flag", true));

        // A new instance reads the stored flag, so the in-app keyboard stays hidden at start and
        // even after the field is touched.
        activity = start();
        edit = activity.findViewById(R.id.edit);
        assertFalse(keyboardShown());
        touch(edit, MotionEvent.ACTION_DOWN);
        assertFalse(keyboardShown());
    }

    /** Each font button loads its asset font into the text. */
    @Test
    public void fontButtonsSetTypefaces() {
        // Fontstyle_Iv reveals the Fonts_Linear row that holds the six font buttons.
        click(R.id.Fontstyle_Iv);
        assertTrue(activity.findViewById(R.id.Fonts_Linear).isShown());
        int[] ids = {R.id.fonts_1, R.id.fonts_2, R.id.fonts_3, R.id.fonts_4, R.id.fonts_5, R.id.fonts_6};
        Typeface last = null;
        for (int id : ids) {
            click(id);
            assertNotNull(TextActivity.face);
            // Comparing with the previous face shows that each button loads a different Typeface;
            // the first pass compares with null.
            assertNotEquals(last, TextActivity.face);
            assertSame(TextActivity.face, edit.getTypeface());
            last = TextActivity.face;
        }
    }

    /** Size, upper and lower shadow bars and opacity. */
    @Test
    public void barsSetSizeShadowAndOpacity() {
        ((SeekBar) activity.findViewById(R.id.SizeSeek)).setProgress(40);
        // Progress is taken as sp: 40 becomes 40 times scaledDensity pixels in getTextSize.
        assertEquals(40, TextActivity.size);
        assertEquals(40 * activity.getResources().getDisplayMetrics().scaledDensity, edit.getTextSize(), 0.01f);

        click(R.id.ShadowColor_Iv);
        ((SeekBar) activity.findViewById(R.id.UpShadow_seek)).setProgress(35);
        // The upper bar at 35 gives x 2 and y -8, a shadow up and to the right, and the field's
        // shadow offsets match the statics.
        assertEquals(2, TextActivity.x);
        assertEquals(-8, TextActivity.y);
        assertEquals(2f, edit.getShadowDx(), 0f);
        assertEquals(-8f, edit.getShadowDy(), 0f);
        ((SeekBar) activity.findViewById(R.id.DownShadow_Seek)).setProgress(35);
        // The lower bar at the same progress keeps x at 2 and flips y to 8, which moves the shadow
        // below the text.
        assertEquals(2, TextActivity.x);
        assertEquals(8, TextActivity.y);
        assertEquals(8f, edit.getShadowDy(), 0f);

        click(R.id.Color_Iv);
        ((SeekBar) activity.findViewById(R.id.multine_seek)).setProgress(128);
        // alpha keeps the raw progress while the view gets progress/255: 128/255 is about 0.502,
        // inside the 0.01 tolerance.
        assertEquals(128, TextActivity.alpha);
        assertEquals(0.5f, edit.getAlpha(), 0.01f);
    }

    /** Swatches set the text colour, the shadow colour, and each end of the gradient. */
    @Test
    public void swatchesSetTextShadowAndGradientColours() {
        // The adapter shows this list, so each position tapped below maps straight onto its entry.
        List<Integer> colours = ColorPicker.HSVColors();
        click(R.id.Color_Iv);
        RecyclerView row = activity.findViewById(R.id.ColorRecyclerView);
        assertTrue(row.isShown());
        assertEquals(colours.size(), row.getAdapter().getItemCount());
        tapSwatch(row, 3);
        assertEquals((int) colours.get(3), TextActivity.color);
        assertEquals((int) colours.get(3), edit.getCurrentTextColor());

        click(R.id.ShadowColor_Iv);
        tapSwatch((RecyclerView) activity.findViewById(R.id.shadowRecyclerView), 5);
        assertEquals((int) colours.get(5), TextActivity.shadowcolor);
        assertEquals((int) colours.get(5), edit.getShadowColor());
        // A shadow swatch leaves the text colour from position 3 unchanged.
        assertEquals((int) colours.get(3), TextActivity.color);

        click(R.id.Color_Iv);
        // Mutilne_cb turns on the gradient: the paint gains a shader and the end button img2
        // shows.
        click(R.id.Mutilne_cb);
        assertTrue(activity.findViewById(R.id.img2).isShown());
        assertNotNull(edit.getPaint().getShader());
        click(R.id.img2);
        // The same row used for the text colour serves the gradient ends; img2 routes this swatch
        // to color2 and img1 routes the next one back to color.
        tapSwatch(row, 7);
        assertEquals((int) colours.get(7), TextActivity.color2);
        assertEquals((int) colours.get(3), TextActivity.color);
        click(R.id.img1);
        tapSwatch(row, 9);
        assertEquals((int) colours.get(9), TextActivity.color);
        assertEquals((int) colours.get(7), TextActivity.color2);
    }

    /** The style dialog's Bold choice makes the text bold. */
    @Test
    public void styleDialogSetsBold() {
        click(R.id.Bold_Iv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The radio choice takes effect only through Done, which also closes the dialog.
        dialog.findViewById(R.id.radioBold).performClick();
        dialog.findViewById(R.id.Done).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(edit.getTypeface().isBold());
        // The bold Typeface is kept in face as the very object the field uses.
        assertSame(edit.getTypeface(), TextActivity.face);
    }

    /** Tick with text returns OK, with none shows a toast and stays; cancel returns CANCELED. */
    @Test
    public void tickAndCancelSetResults() {
        // With the field empty, the tick only shows a toast and the screen stays open.
        click(R.id.Correct_Iv);
        assertEquals("Please enter Text", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // One key press gives enough text for the tick to return RESULT_OK and finish.
        click(R.id.xQ);
        click(R.id.Correct_Iv);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // A fresh instance, because the first one is already finishing.
        activity = start();
        click(R.id.Cancel_Iv);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
