package fennovio.app.writebengalionphoto.myinterface;

import android.view.View;

/**
 * A row of a RecyclerView was tapped.
 */
public interface RecyclerViewItemClickListener {
    void onItemClick(int position, View view, String Name, boolean ischecked);
}
