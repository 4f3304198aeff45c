/*
 * Shows the files of the sticker asset folder in a grid with multiple selection. Each tap on a
 * cell toggles its position in selectedindex, passes that list to the callback, and redraws the
 * grid so every cell's tick overlay follows the list. The selection exists only in this adapter
 * and is not kept anywhere else.
 */
package fennovio.app.writebengalionphoto.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import fennovio.app.writebengalionphoto.BengaliMyUtils;
import fennovio.app.writebengalionphoto.R;
import fennovio.app.writebengalionphoto.myinterface.Stickerselectinterface;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class Stickeradapter extends BaseAdapter {

    String TAG = "stickeradapter";
    String[] list = new String[0];
    /**
     * Selected positions in the order they were tapped; the callback receives this same list
     * object, so it sees later toggles too.
     */
    List<Integer> selectedindex = new ArrayList<>();
    /**
     * Goes up on select and down on deselect, so it tracks selectedindex.size().
     */
    int count = 0;
    Context mcontext;
    AssetManager assetManager;
    Stickerselectinterface stickerselectinterface;

    public Stickeradapter(Context context, Stickerselectinterface stickerselectinterface){
        mcontext = context;
        list = BengaliMyUtils.getListofsticker();
        assetManager = context.getAssets();
        this.stickerselectinterface = stickerselectinterface;
        count = 0;
    }

    @Override
    public int getCount() {
        Log.d(TAG,"size:"+list.length);
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.d(TAG,"inside bindview of adapter");
        final ViewHolder viewHolder;
        viewHolder = new ViewHolder();
        // A new row is inflated on each call, so each binding starts from the layout's default
        // overlay state.
        convertView = LayoutInflater.from(mcontext).inflate(R.layout.stickeritemlayout,parent,false);
        viewHolder.stickeritem = convertView.findViewById(R.id.stickeritem);
        viewHolder.stickerselect = convertView.findViewById(R.id.stickerselect);
        viewHolder.stickerlayoutview = convertView.findViewById(R.id.stickerlayoutview);
        // Overlay visibility is derived from selectedindex on every bind, which is what makes the
        // redraw after a tap correct.
        if (selectedindex.contains(position)){
            viewHolder.stickerselect.setVisibility(View.VISIBLE);
        }else{
            viewHolder.stickerselect.setVisibility(View.GONE);
        }
        Glide.with(convertView.getContext()).load(Uri.parse("file:///android_asset/sticker/"+list[position])).into(viewHolder.stickeritem);
        viewHolder.stickerlayoutview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG,"inside sticker click");
                if (selectedindex.contains(position)){
                    // Boxing makes this remove(Object), dropping the value; remove(position) with
                    // an int would drop the element at that index, e.g. removing position 5 from
                    // [5] would throw.
                    selectedindex.remove(new Integer(position));
                    count--;
                }else{
                    selectedindex.add(position);
                    count++;
                }
                // The overlay is shown at once, and the notifyDataSetChanged below then rebinds
                // every cell, hiding it again if the position was just removed.
                viewHolder.stickerselect.setVisibility(View.VISIBLE);
                if (stickerselectinterface!=null){
                    stickerselectinterface.onstickerselect(selectedindex);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        FrameLayout stickerlayoutview;
        ImageView stickeritem;
        ImageView stickerselect;
    }
}
