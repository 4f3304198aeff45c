package fennovio.app.writebengalionphoto.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * A key of the Bengali keyboard. It has no padding or minimum size, so the key takes exactly the
 * size its row gives it.
 */
public class KeyboardButton extends Button {

    public KeyboardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(0, 0, 0, 0);
        setMinHeight(0);
        setMinimumHeight(0);
        setMinWidth(0);
        setMinimumWidth(0);
    }

    /**
     * Sizes the key in its row: width in pixels, height in dp.
     */
    public void setLayoutParams(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = (int) (height * getResources().getDisplayMetrics().density);
        setLayoutParams(params);
    }
}
