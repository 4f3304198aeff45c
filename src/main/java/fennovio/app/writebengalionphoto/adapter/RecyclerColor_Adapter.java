/*
 * Shows a row of color swatches, each made by tinting one shared asset image with the color at
 * that position. A parallel list of flags picks each swatch's size: a true flag gives a smaller
 * swatch (a tenth of the screen's width and height) and a false flag a larger one (an eighth).
 * Taps on a swatch image go to the listener set through setonRecycleViewItemClickListnerFiles with
 * that position. Both lists are held by reference, and the flag list must be at least as long as
 * the color list.
 */
package fennovio.app.writebengalionphoto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fennovio.app.writebengalionphoto.R;
import fennovio.app.writebengalionphoto.myinterface.RecyclerViewItemClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RecyclerColor_Adapter extends RecyclerView.Adapter<RecyclerColor_Adapter.ViewHolderList1> {
    RecyclerViewItemClickListener listener = null;
    List<Integer> list = new ArrayList<>();
    /**
     * Read by the same position as list in onBindViewHolder, so a shorter flag list throws when
     * that row is bound.
     */
    List<Boolean> listclick = new ArrayList<>();
    Context context;
    public RecyclerColor_Adapter(Context context,List<Integer> list,List<Boolean> listclick) {
        this.context = context;
        this.list = list;
        this.listclick = listclick;
    }
    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_color,parent,false);
        return new ViewHolderList1(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // On a 1080 x 1920 pixel screen a true flag gives 108 x 192 pixels and a false flag 135 x
        // 240.
        if(listclick.get(position)){
            params.width = display.widthPixels /10;
            params.height = display.heightPixels /10;
            holder.img_view.setLayoutParams(params);
        }
        else {
            params.width = display.widthPixels / 8;
            params.height = display.heightPixels / 8;
            holder.img_view.setLayoutParams(params);
        }
        holder.img_view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(listener!= null){
                    // The listener always gets an empty string and true; only the position and
                    // view vary per row.
                    listener.onItemClick(position,v,"",true);
                }
            }
        });
        try {
            // The asset is opened and decoded again on every bind; no decoded copy is kept between
            // rows.
            InputStream ims = context.getAssets().open("1_color-for-change.png");
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            ims.close();
            // A mutable ARGB_8888 copy is needed because tintImage draws into the bitmap through a
            // Canvas, which needs a mutable bitmap.
            holder.img_view.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888,true), list.get(position)));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public void setonRecycleViewItemClickListnerFiles(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        listener = recyclerViewItemClickListener;
    }
    /**
     * Tints the bitmap in place and returns the same object: LightingColorFilter multiplies each
     * RGB channel by the top-left pixel's color and then adds the given color, clamped to 255,
     * while alpha is untouched. If that pixel is white the multiply keeps the image unchanged, so
     * adding pure red pushes every red channel to 255.
     */
    public static Bitmap tintImage(Bitmap bitmap, int color)
    {
        Paint pnt =new Paint();
        Canvas myCanvas =new Canvas(bitmap);
        int myColor = bitmap.getPixel(0, 0);
        ColorFilter filter = new LightingColorFilter(myColor,color);
        pnt.setColorFilter(filter);
        myCanvas.drawBitmap(bitmap,0,0,pnt);
        return bitmap;

    }
  	/**
  	 * The holder sets itself as the row's click listener with an empty handler, so only taps on
  	 * img_view reach the listener.
  	 */
  	public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView img_view;
        public ViewHolderList1(View itemView) {
            super(itemView);
            img_view = itemView.findViewById(R.id.color_Iv);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
        }
    }
}
