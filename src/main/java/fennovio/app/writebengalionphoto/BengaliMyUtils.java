package fennovio.app.writebengalionphoto;

import android.content.res.AssetManager;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.io.IOException;
import java.util.Arrays;

/**
 * Asset listings for the background and sticker panels, and the panels' slide animation.
 * assetManager is set once by StartMain_Activity.onCreate, before any panel lists a folder.
 */
public class BengaliMyUtils {
    public static AssetManager assetManager;
    /**
     * Background asset folders, in the order of BgAdapter's labels.
     */
    public static String[] categaryname = {"cool", "festival", "friendship", "love", "natural",
            "rain", "romantic", "sad", "winter", "flower"};

    public static String getfirstimagefromassetsfolder(String folder) {
        return getimagefromassetsfolder(folder)[0];
    }

    // File names in the asset folder, sorted
    public static String[] getimagefromassetsfolder(String folder) {
        String[] list = new String[0];
        try {
            list = assetManager.list(folder);
            Arrays.sort(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static String[] getListofsticker() {
        return getimagefromassetsfolder("sticker");
    }

    /**
     * show: makes the view visible and plays anim. Otherwise plays anim and leaves the view GONE;
     * a parent still draws a GONE child while its animation runs.
     */
    public static void Animation(View view, int anim, boolean show) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), anim));
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
