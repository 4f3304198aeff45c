package fennovio.app.writebengalionphoto;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BengaliMyUtilsTest {

    /** The panels' slide: hiding leaves the panel GONE (or back never reaches the tiles), showing makes it VISIBLE. */
    @Test
    public void animationHidesOrShowsTheView() {
        View panel = new View(RuntimeEnvironment.getApplication());
        BengaliMyUtils.Animation(panel, R.anim.slide_left_to_right, false);
        assertEquals(View.GONE, panel.getVisibility());
        BengaliMyUtils.Animation(panel, R.anim.slide_in_up, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
