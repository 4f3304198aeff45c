package fennovio.app.writebengalionphoto.myinterface;

import android.view.View;

/**
 * A background image was picked: its asset path and the tile's view.
 */
public interface Bgimageinterface {
    void OnItemselected(String path, View itemView);
}
