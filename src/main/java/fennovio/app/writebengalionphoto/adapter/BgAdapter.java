/*
 * Shows images from the app's asset folders in a grid, in one of two modes chosen by the
 * constructor. In category mode each row shows the first image of one folder, labelled from a
 * fixed name array, and a tap reports the folder name and position through the category callback.
 * In image mode each row shows one file of a single folder with the label hidden, and a tap
 * reports the "folder/file" path and the tapped ImageView through the image callback. Callbacks
 * are attached afterwards through the overloaded onInterfaceinitialize, and taps before that do
 * nothing.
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
import android.widget.ImageView;
import android.widget.TextView;

import fennovio.app.writebengalionphoto.BengaliMyUtils;
import fennovio.app.writebengalionphoto.R;
import fennovio.app.writebengalionphoto.myinterface.Bgimageinterface;
import fennovio.app.writebengalionphoto.myinterface.Ctegaryselectinterface;

import com.bumptech.glide.Glide;

public class BgAdapter extends BaseAdapter {

    String TAG = "BGAdapter";
    String[] list = new String[0];
    boolean categary = true;
    String[] categarytypearray = null;
    /**
     * In category mode the labels are read by position, so there must be at least as many names as
     * folders passed in; with these 10 names an 11th folder would throw at position 10.
     */
    String[] categarynamearray = {"Cool","Festival","Friendship","Love","Natural","Rain","Romantic","Sad","Winter","Flower"};
    String categaryname = null;
    Context mcontext;
    AssetManager assetManager;
    Ctegaryselectinterface ctegaryselectinterface = null;
    Bgimageinterface bgimageinterface = null;

    /**
     * Category mode: list[x] holds only the first file name found in folder type[x], so list and
     * categarytypearray together form each path.
     */
    public BgAdapter(Context context, String []type){
        mcontext = context;
        list = new String[type.length];
        for (int x=0;x<type.length;x++){
            Log.d(TAG,"value of type["+x+"]"+type[x]);
            list[x] = BengaliMyUtils.getfirstimagefromassetsfolder(type[x]);
            Log.d(TAG,"value of list:"+list[x]);
        }
        categary = true;
        categarytypearray = type;
        assetManager = context.getAssets();
    }

    /**
     * Image mode: list holds the names of the files in the one folder, and categaryname supplies
     * the shared folder part of every path.
     */
    public BgAdapter(Context context, String type){
        mcontext = context;
        list = BengaliMyUtils.getimagefromassetsfolder(type);
        categary = false;
        categaryname = type;
        assetManager = context.getAssets();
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
        // convertView is ignored and a fresh row is inflated on every call, so the holder is never
        // reused across rows.
        convertView = LayoutInflater.from(mcontext).inflate(R.layout.bgitemlayout,parent,false);
        viewHolder.image = convertView.findViewById(R.id.image);
        viewHolder.categary = convertView.findViewById(R.id.categary);
        if(categary){
            viewHolder.categary.setText(categarynamearray[position]);
            Glide.with(convertView.getContext()).load(Uri.parse("file:///android_asset/"+categarytypearray[position]+"/"+list[position])).into(viewHolder.image);
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ctegaryselectinterface!=null){
                        ctegaryselectinterface.onctgarytypeselect(categarytypearray[position],position);
                    }
                }
            });
        }else{
            // INVISIBLE rather than GONE keeps the label's space, so rows stay the same height in
            // both modes.
            viewHolder.categary.setVisibility(View.INVISIBLE);
            Glide.with(convertView.getContext()).load(Uri.parse("file:///android_asset/"+categaryname+"/"+list[position])).into(viewHolder.image);
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bgimageinterface!=null){
                        // The path passed on is relative to the assets root, e.g. "Sad/3.png", not
                        // a full URI.
                        bgimageinterface.OnItemselected(categaryname+"/"+list[position],viewHolder.image);
                    }
                }
            });
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        TextView categary;
    }

    /**
     * Overload resolution on the argument type decides which callback field is set; each mode only
     * reads its own field.
     */
    public void onInterfaceinitialize(Ctegaryselectinterface ctegaryselectinterface){
        this.ctegaryselectinterface = ctegaryselectinterface;
    }

    public void onInterfaceinitialize(Bgimageinterface bgimageinterface){
        this.bgimageinterface = bgimageinterface;
    }
}
