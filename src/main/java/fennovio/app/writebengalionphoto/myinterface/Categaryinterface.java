package fennovio.app.writebengalionphoto.myinterface;

import android.os.Parcelable;

/**
 * Quote panel callbacks. A Parcelable so it can ride in each tab fragment's arguments.
 */
public interface Categaryinterface extends Parcelable {
    void categaryselected(String poetryText);

    void onbackclick();
}
