package fennovio.app.writebengalionphoto.keyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RepeatListenerTest {

    /** The held back key: one click on touch, the next after 400 ms, then one each 100 ms until lifted. */
    @Test
    public void clicksOnDownThenRepeatsUntilUp() {
        final int[] clicks = {0};
        View key = new View(RuntimeEnvironment.getApplication());
        RepeatListener listener = new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicks[0]++;
            }
        });
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        listener.onTouch(key, event(MotionEvent.ACTION_DOWN));
        assertEquals(1, clicks[0]);
        looper.idleFor(Duration.ofMillis(399));
        assertEquals(1, clicks[0]);
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(2, clicks[0]);
        looper.idleFor(Duration.ofMillis(300));
        assertEquals(5, clicks[0]);

        listener.onTouch(key, event(MotionEvent.ACTION_UP));
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(5, clicks[0]);
    }

    private static MotionEvent event(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 5, 5, 0);
    }
}
