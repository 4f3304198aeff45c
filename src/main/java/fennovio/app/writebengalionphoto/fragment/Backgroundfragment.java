/*
 * Shows a two-level background picker: a grid of categories and, once one is tapped, a grid of
 * that category's images, reporting the chosen image path to a listener. A category tap builds a
 * fresh BgAdapter for the image grid and slides that grid in from a side chosen by the category
 * index's parity. The side is remembered in n so the back button can slide the grid out the
 * matching way. Back leaves the image grid if it is visible; otherwise it goes to the listener, as
 * does done. Every listener call is skipped while none has been set through onbgitemselected.
 */
package fennovio.app.writebengalionphoto.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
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
import fennovio.app.writebengalionphoto.adapter.BgAdapter;
import fennovio.app.writebengalionphoto.myinterface.Bgimageinterface;
import fennovio.app.writebengalionphoto.myinterface.Ctegaryselectinterface;

public class Backgroundfragment extends Fragment {
    /**
     * Receiver for image, back and done events; it stays null until onbgitemselected is called.
     */
    private onbgimageselcted onbgimageselcted;
    private GridView selectcategary,selectimage;
    private ImageView backbtn,donebtn;
  /**
   * Starts as the category grid's adapter, but each category tap reassigns it to that category's
   * image adapter.
   */
  private   BgAdapter bgAdapter;
    private Context mcontext;
    /**
     * Holds the same array object as BengaliMyUtils.categaryname, so a change made through either
     * name is seen by both.
     */
    private String categaryname[]= BengaliMyUtils.categaryname;
    private String TAG="Backgroundfragment";
    /**
     * Side the image grid last slid in from: 0 for left-to-right (even category index), 1 for
     * right-to-left (odd index).
     */
    private int n=0;
    @SuppressLint({"CutPasteId", "WrongViewCast"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_backgroundfragment,container,false);

        mcontext=view.getContext();
        selectcategary=view.findViewById(R.id.categaryview);
        selectimage=view.findViewById(R.id.itemincategary);
        // The category grid is built from the whole name array, while the image grids below are
        // built from one category type string.
        bgAdapter=new BgAdapter(mcontext,categaryname);
        selectcategary.setAdapter(bgAdapter);
        Log.d(TAG, " inside in oncreate");
        // Registered on the category adapter before the field is reassigned, so this callback
        // stays tied to category taps.
        bgAdapter.onInterfaceinitialize(new Ctegaryselectinterface() {
            @Override
            public void onctgarytypeselect(final String type,int i) {
                Log.d(TAG," inside categary click index:"+i);
                selectimage.setVisibility(View.VISIBLE);
                // A new adapter is made on every category tap, so the image grid always shows only
                // the tapped category's items.
                bgAdapter=new BgAdapter(mcontext,type);
                selectimage.setAdapter(bgAdapter);
                // Parity picks the slide direction. For example, index 3 is odd, so n becomes 1
                // and the grid enters right to left, and back later uses center_to_right.
                if(i%2==0) {
                    n=0;
                    BengaliMyUtils.Animation(selectimage, R.anim.slide_left_to_right,true);
                }

                else{
                    n=1;
                    BengaliMyUtils.Animation(selectimage,R.anim.slide_right_to_left,true);
                }
                      // The item callback goes on the new image adapter, so it must be registered
                      // after that adapter is created.
                      bgAdapter.onInterfaceinitialize(new Bgimageinterface() {
                          @Override
                          public void OnItemselected(String path, View itemView) {
                              // Choosing an image returns the view to the category grid before the
                              // path is reported.
                              selectcategary.setVisibility(View.VISIBLE);
                              selectimage.setVisibility(View.GONE);
                              if(onbgimageselcted!=null){
                                  onbgimageselcted.onbgimageselcted(path);
                              }
                          }
                      });
                selectimage.setAdapter(bgAdapter);

            }
        });
        backbtn=view.findViewById(R.id.bgback);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility of the image grid decides whether back is handled here or passed on
                // to the listener.
                if(selectimage.getVisibility()==View.VISIBLE) {
                    // Exit direction mirrors the entry direction stored in n.
                    if(n==0){
                        BengaliMyUtils.Animation(selectimage, R.anim.center_to_left,false);}
                    else
                        BengaliMyUtils.Animation(selectimage, R.anim.center_to_right,false);
                          selectcategary.setVisibility(View.VISIBLE);
                }
                else{
                    Log.d(TAG," inside the backbtn");
                    if(onbgimageselcted!=null){
                        onbgimageselcted.onBackclick();
                    }
                }

            }
        });
        donebtn=view.findViewById(R.id.bgdone);
        donebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onbgimageselcted != null) {
                    onbgimageselcted.onDoneclick();
                }
            }
        });




            return view;

    }
    /**
     * Callbacks to the host: a chosen image path, a done tap, and a back tap made while the
     * category grid is showing.
     */
    public interface  onbgimageselcted{
     public void onbgimageselcted(String path);
        public void onDoneclick();
        public void onBackclick();
    }
    /**
     * Can be called before or after the view is created, because each click reads the field at
     * that moment.
     */
    public void onbgitemselected(onbgimageselcted onbgimageselcted){
        this.onbgimageselcted=onbgimageselcted;
    }

}
