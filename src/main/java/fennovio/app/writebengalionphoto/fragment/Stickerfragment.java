/*
 * Lets the user pick stickers from a grid and hands them back as DrawableSticker objects through a
 * listener. Stickeradapter reports the chosen indices through onstickerselect, which stores them.
 * The done button maps each index to a file name from BengaliMyUtils.getListofsticker(), loads
 * that file from the assets under "sticker/" and wraps it as a sticker. The back and done buttons
 * only notify the Onstickerselcteinterface set through onStickerselect, and do nothing if none is
 * set.
 */
package fennovio.app.writebengalionphoto.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import fennovio.app.writebengalionphoto.BengaliMyUtils;
import fennovio.app.writebengalionphoto.R;
import fennovio.app.writebengalionphoto.adapter.Stickeradapter;
import fennovio.app.writebengalionphoto.myinterface.Stickerselectinterface;

import com.xiaopo.flying.sticker.DrawableSticker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Stickerfragment extends Fragment implements Stickerselectinterface {


    Context mcontext;
    GridView stickerview;
    ImageView stickerbackbtn,stickerdonebtn;
    Stickeradapter stickeradapter;
    /**
     * Indices into the sticker file-name array, replaced as a whole by each onstickerselect call.
     * It is empty until that call, so pressing done before any selection sends an empty list.
     */
    List<Integer> selectdesticker = new ArrayList<>();
    Onstickerselcteinterface onstickerselcteinterface;
    /**
     * Each done click clears this list, then fills it with the selected stickers.
     */
    List<DrawableSticker> selectedstickerdrawable =new ArrayList<>();
    String TAG="stickerfragment";
    public Stickerfragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.fragment_stickerfragment, container, false);

        mcontext=view.getContext();
        stickerview =view.findViewById(R.id.stikerview);
        stickeradapter=new Stickeradapter(mcontext,this);
        stickerview.setAdapter(stickeradapter);

        stickerbackbtn=view.findViewById(R.id.stickerback);
        stickerbackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onstickerselcteinterface!=null){
                    onstickerselcteinterface.onbackclick();
                }
            }
        });

        stickerdonebtn=view.findViewById(R.id.stickerdone);
        stickerdonebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] stickerlist= BengaliMyUtils.getListofsticker();
                // The same list object is reused and passed to the listener on every done click. A
                // listener that keeps it will see it emptied and refilled on the next click.
                selectedstickerdrawable.clear();
                // Output order follows the index list: for indices [2, 0], the result holds the
                // sticker for stickerlist[2] and then the one for stickerlist[0]. An index at or
                // beyond the array length throws ArrayIndexOutOfBoundsException.
                for (int i=0 ;i<selectdesticker.size();i++){
                    InputStream ims = null;
                    // If the asset cannot be opened, the IOException is logged and the loop goes
                    // on with ims still null.
                    try {
                        Log.d(TAG,"stickerlistvalue"+selectdesticker.get(i)+"stickerlist:"+stickerlist[selectdesticker.get(i)]);
                        ims = mcontext.getAssets().open("sticker/"+stickerlist[selectdesticker.get(i)]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Drawable d = Drawable.createFromStream(ims, null);
                    // The stream is closed right after decoding, so each pass of the loop releases
                    // its own asset stream.
                    if (ims != null) {
                        try {
                            ims.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    selectedstickerdrawable.add(new DrawableSticker(d));
                }

                if (onstickerselcteinterface!=null){
                    onstickerselcteinterface.onStickerselectlistener(selectedstickerdrawable);
                }
            }
        });
        return view;
    }

    @Override
    public void onstickerselect(List<Integer> selectedindex) {
        // Stores the adapter's list reference without copying it, so later changes the adapter
        // makes to that same list are seen at done time.
        selectdesticker=selectedindex;
    }

    /**
     * Registers the receiver of back and done events. Only one receiver is held, and a later call
     * replaces it.
     */
    public  void onStickerselect(Onstickerselcteinterface onstickerselect){
        this.onstickerselcteinterface=onstickerselect;
    }
    /**
     * Callback contract for the host: onbackclick is called on the back button, and
     * onStickerselectlistener is called with the built stickers on done.
     */
    public  interface Onstickerselcteinterface{
        void onbackclick();
        void onStickerselectlistener(List<DrawableSticker> selectedstickerdrawable);
    }
}
