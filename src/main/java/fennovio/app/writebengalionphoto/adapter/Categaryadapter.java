/*
 * Lists category names as text rows in a RecyclerView. Tapping a row passes that row's name string
 * to the callback given in the constructor; with a null callback the tap is only logged.
 */
package fennovio.app.writebengalionphoto.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fennovio.app.writebengalionphoto.R;
import fennovio.app.writebengalionphoto.myinterface.Categaryinterface;

public class Categaryadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mcontext;
    private String[] categarylist = new String[0];
    private Categaryinterface categaryinterface ;
    /**
     * The array is kept by reference, and getItemCount reads its length each time, so the count
     * follows whatever array was passed in.
     */
    public Categaryadapter(Context mcontext, String[] categarylist,Categaryinterface categaryinterface) {
        this.mcontext = mcontext;
        this.categarylist = categarylist;
        this.categaryinterface = categaryinterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mcontext).inflate(R.layout.categaryitemlayout, parent, false);
        return new Item(v);
    }

    /**
     * The cast to Item holds because onCreateViewHolder only ever returns Item, and the listener
     * captures the position at bind time to look up the name when tapped.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        ((Item) h).categarytext.setText(categarylist[position]);
        ((Item) h).categaryitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(ContentValues.TAG," inside categary adapter click");
                if (categaryinterface!=null) {
                    Log.d(ContentValues.TAG," inside categary adapter click interface");
                    categaryinterface.categaryselected(categarylist[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categarylist.length;
    }

    /**
     * Keeps the label and the clickable container found once per inflated row, so binding does not
     * search the view tree again.
     */
    public class Item extends RecyclerView.ViewHolder {
        TextView categarytext;
        LinearLayout categaryitem;

        public Item(View itemView) {
            super(itemView);
            categarytext = itemView.findViewById(R.id.categarytext);
            categaryitem = itemView.findViewById(R.id.categaryitem);
        }
    }
}
