/*
 * Builds a single photo-editing screen: a background photo is loaded into a zoomable image view,
 * and a sticker layer on top of it takes text stickers, drawable stickers and poetry text, and the
 * whole frame is saved as a PNG. The background comes from the gallery URI held in
 * Utils.selectedImageUri, or from the camera temp file when that is null. The same two-source rule
 * runs at start-up in getCroppedImage and again when the crop screen returns under
 * BACK_FROM_ACTIVITY. A single onClick routes every toolbar button: some buttons open panes in the
 * fragment container, others start activities whose results arrive in onActivityResult. The
 * sticker listener copies the last touched text sticker into the current* fields, and the color
 * picker reads them back through Replacesticker to rebuild that sticker. Saving runs as an
 * AsyncTask: it captures the frame on the main thread, writes the file on a worker thread, then
 * opens the viewer and finishes this screen.
 */
package fennovio.app.writebengalionphoto;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import fennovio.app.writebengalionphoto.bitmap.BitmapCompression;
import fennovio.app.writebengalionphoto.fragment.Backgroundfragment;
import fennovio.app.writebengalionphoto.fragment.Categaryfragment;
import fennovio.app.writebengalionphoto.fragment.Stickerfragment;
import fennovio.app.writebengalionphoto.myinterface.Categaryinterface;
import fennovio.app.writebengalionphoto.utils.StickerListModel;
import fennovio.app.writebengalionphoto.utils.TouchImageView;
import fennovio.app.writebengalionphoto.utils.Utils;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One onClick implementation serves all toolbar buttons, so each button is told apart by its view
 * id in the switch.
 */
public class BengaliEdit_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The camera
     * and gallery results both lead to the crop screen, which in turn comes back under
     * BACK_FROM_ACTIVITY.
     */
    public static final int RESULT_FROM_GALLERY = 2;
    public static final int RESULT_FROM_CAMERA = 1;
    public static final int RESULT_FROM_FONTS = 3;
    public static final int BACK_FROM_ACTIVITY = 98;
    /**
     * Static, so it is shared by every instance of this screen. Each setTextSticker call appends
     * one model, and that model wraps the whole StickerView rather than the single new sticker.
     */
    public static ArrayList<StickerListModel> StickerList = new ArrayList<>();
    /**
     * Static list to which setTextSticker appends each text sticker it builds from the
     * TextActivity result. It is shared across instances of this screen.
     */
    public static ArrayList<TextSticker> TextStickerList = new ArrayList<>();
    private String TAG = "Edit_activity";
    int pos = 0;

    /**
     * Filled in getCroppedImage. Its pixel height and width become the decode bounds for every
     * background bitmap.
     */
    private DisplayMetrics Dm;

    private ImageView Addphoto;
    private ImageView colorselect;
    private ImageView text;
    private ImageView sticker;
    private ImageView shayari;
    private ImageView backbtn;
    private StickerView stickerView;
    private LinearLayout centerlayout;
    private ImageView savebtn;

    private Uri mImageSavedUri;
    /**
     * The folder returned by createFolders: the app folder under external storage, or the storage
     * root when that folder cannot be made.
     */
    private File mGalleryFolder;
    /**
     * Shows the background. It holds either the decoded photo or a bitmap decoded from an asset
     * chosen in the backgrounds pane.
     */
    private TouchImageView ivPhotoImages;
    /**
     * The current photo background, held as a mutable ARGB_8888 copy. When decoding fails in
     * getCroppedImage it stays null and the view shows nothing.
     */
    private Bitmap croppedImage;
    private ImageLoader imgLoader;
    private LinearLayout fragment;
    private Backgroundfragment backgroundfragment;
    private ImageView bg;
    private Stickerfragment stickerfragment;
    private Categaryfragment categaryfragment;
    /**
     * The screen size in pixels, taken from Dm. It bounds the size of the decoded photo in both
     * the URI and temp-file paths.
     */
    private int screenWidth;
    private int screenHeight;
    int width;
    Uri selectedImageUri;
    Uri selectedImageUri2;
    /**
     * Sizes of the decoded bitmaps. The first pair serves the start-up load and the second pair
     * serves the reload after cropping.
     */
    int BitWidth, BitHeight, BitWidth2, BitHeight2;
    /**
     * The container whose drawing cache getFrameBitmap copies, so everything drawn inside it at
     * save time ends up in the output file.
     */
    FrameLayout flEditor;
    private String applicationName;
    /**
     * PNG temp file path, placed on external storage when it is mounted and in the app files dir
     * otherwise.
     */
    File mFileTemp2;
    /**
     * The camera writes its capture here through EXTRA_OUTPUT. This file is also the background
     * source whenever Utils.selectedImageUri is null.
     */
    File mFileTemp;
    /**
     * Scratch bitmap for the reload after cropping. On success it is assigned to croppedImage.
     */
    private Bitmap croppedEditImage;
    private boolean insidecategary = false;
    /**
     * Snapshot of the last text sticker that was added, clicked, dragged or zoomed. Replacesticker
     * rebuilds that sticker from these fields with a new color.
     */
    private String currentstickertext = null;
    private int currentstickercolor;
    /**
     * Holds either "poetrysticker" or "Sticker" and chooses the branch in Replacesticker. A
     * TextSticker of any other type leaves the previous value in place.
     */
    private String stickertype;
    private float currentstickertextsize;
    private Typeface currentstickertypeface;
    private int currentstickeralpha;
    /**
     * True while the last sticker event concerned a TextSticker. A delete, or touching a drawable
     * sticker, sets it back to false, and the color button checks it first.
     */
    private boolean currentstickertype;
    /**
     * Opens the asset paths that Backgroundfragment reports back.
     */
    private AssetManager assetManager;
    /**
     * Loaded in onCreate so it has time to be ready. It is shown only after a successful save, and
     * only if loading has finished by then.
     */
    InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle saveinstantstate) {
        super.onCreate(saveinstantstate);
        // Keeps the display awake while this editor is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActionBar actionBar = getSupportActionBar();
        // Hides the action bar, because the layout supplies its own back and save buttons.
        actionBar.hide();
        setContentView(R.layout.editactivity_layout);
        // The ad request is started as soon as the screen opens, so that loading overlaps with the
        // editing session.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Setting the status bar color needs API 21, so older devices keep the theme's color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.primaryColorDark));
        }
        // The order matters here. getCroppedImage must fill croppedImage and the screen size
        // before Initializations places that bitmap into the image view.
        initImageLoader();
        getCroppedImage();
        Initializations();


    }

    // Initializing the view
    private void Initializations() {
        // This runs after getCroppedImage, so croppedImage already holds the background, or null
        // when decoding failed.
        ivPhotoImages = findViewById(R.id.ZoomableImageView);
        ivPhotoImages.setImageBitmap(croppedImage);
        bg = findViewById(R.id.bg);
        Addphoto = findViewById(R.id.AddPhoto_Iv);
        colorselect = findViewById(R.id.colorselecter);
        text = findViewById(R.id.text);
        sticker = findViewById(R.id.sticker);
        shayari = findViewById(R.id.shayari);
        centerlayout = findViewById(R.id.centerlayout);
        fragment = findViewById(R.id.fragment);
        stickerView = findViewById(R.id.sticker_view);
        savebtn = findViewById(R.id.Save_Iv);
        flEditor = findViewById(R.id.flEditor);
        backbtn = findViewById(R.id.back);
        // Every toolbar view shares this activity as its listener, and onClick tells them apart by
        // id.
        bg.setOnClickListener(this);
        Addphoto.setOnClickListener(this);
        colorselect.setOnClickListener(this);
        text.setOnClickListener(this);
        sticker.setOnClickListener(this);
        shayari.setOnClickListener(this);
        savebtn.setOnClickListener(this);
        backbtn.setOnClickListener(this);
        // Cached here for the backgrounds pane callback, which opens asset paths with it.
        assetManager = getAssets();

        // The custom icons go in the top-left (delete) and bottom-right (resize) corners. Each one
        // is bound to the library event that removes or scales the handled sticker.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.stickerclose),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.stickerresize),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        // Passing this list sets the handles drawn around the selected sticker to exactly these
        // two icons.
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon));
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        // Stickers start unlocked so they respond to touch. The save button locks the view, and
        // setTextSticker unlocks it again.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // All the Sticker Operation on the sticker
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
                // The flag is cleared first, so a DrawableSticker event leaves it false and the
                // color button then refuses to act.
                currentstickertype = false;
                if (sticker instanceof TextSticker) {
                    currentstickertype = true;
                    // Only newly added text stickers call setborder. The color button reads that
                    // state back through getborder before it opens the picker.
                    stickerView.setborder();
                    // Poetry stickers store only their text and color, because Replacesticker
                    // rebuilds them with a fixed alignment and no other style.
                    if (sticker instanceof TextSticker && ((TextSticker) sticker).getType().equals("poetrysticker")) {
                        Log.d(TAG, "inside sticker add if");
                        stickertype = "poetrysticker";
                        currentstickertext = ((TextSticker) sticker).getText();
                        currentstickercolor = ((TextSticker) sticker).getTextColor();
                    } else if (sticker instanceof TextSticker && ((TextSticker) sticker).getType().equals("Sticker")) {
                        Log.d(TAG, "inside sticker add elseif");
                        stickertype = "Sticker";
                        currentstickertext = ((TextSticker) sticker).getText();
                        currentstickercolor = ((TextSticker) sticker).getTextColor();
                        currentstickertypeface = ((TextSticker) sticker).getTypeFace();
                        currentstickeralpha = ((TextSticker) sticker).getTextAlpha();
                        currentstickertextsize = ((TextSticker) sticker).getTextsize();

                    }
                }
            }

            @Override
            public void onStickerClicked(@NonNull Sticker clickedSticker) {
                // The click path repeats the add path's snapshot but does not call setborder.
                currentstickertype = false;
                if (clickedSticker instanceof TextSticker) {
                    currentstickertype = true;
                    Log.d(TAG, "inside sticker click");
                    if (clickedSticker instanceof TextSticker && ((TextSticker) clickedSticker).getType().equals("poetrysticker")) {
                        Log.d(TAG, "inside sticker click if");
                        stickertype = "poetrysticker";
                        currentstickertext = ((TextSticker) clickedSticker).getText();
                        currentstickercolor = ((TextSticker) clickedSticker).getTextColor();
                    } else if (clickedSticker instanceof TextSticker && ((TextSticker) clickedSticker).getType().equals("Sticker")) {
                        stickertype = "Sticker";
                        currentstickertext = ((TextSticker) clickedSticker).getText();
                        currentstickercolor = ((TextSticker) clickedSticker).getTextColor();
                        currentstickertypeface = ((TextSticker) clickedSticker).getTypeFace();
                        currentstickeralpha = ((TextSticker) clickedSticker).getTextAlpha();
                        currentstickertextsize = ((TextSticker) clickedSticker).getTextsize();
                    }
                }
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
                // Only the flag is cleared. stickertype and the stored text survive, but the color
                // button now shows its create-or-select message.
                currentstickertype = false;
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
                // The snapshot is taken again after a drag, so a drag also makes this sticker the
                // current one.
                currentstickertype = false;
                if (sticker instanceof TextSticker) {
                    currentstickertype = true;
                    if (sticker instanceof TextSticker && ((TextSticker) sticker).getType().equals("poetrysticker")) {
                        Log.d(TAG, "inside sticker click if");
                        stickertype = "poetrysticker";
                        currentstickertext = ((TextSticker) sticker).getText();
                        currentstickercolor = ((TextSticker) sticker).getTextColor();
                    } else if (sticker instanceof TextSticker && ((TextSticker) sticker).getType().equals("Sticker")) {
                        stickertype = "Sticker";
                        currentstickertext = ((TextSticker) sticker).getText();
                        currentstickercolor = ((TextSticker) sticker).getTextColor();
                        currentstickertypeface = ((TextSticker) sticker).getTypeFace();
                        currentstickeralpha = ((TextSticker) sticker).getTextAlpha();
                        currentstickertextsize = ((TextSticker) sticker).getTextsize();
                    }
                }
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
                // The snapshot is also taken after a zoom, copying the same fields as the click
                // path.
                currentstickertype = false;
                if (sticker instanceof TextSticker) {
                    currentstickertype = true;
                    if (sticker instanceof TextSticker && ((TextSticker) sticker).getType().equals("poetrysticker")) {
                        Log.d(TAG, "inside sticker click if");
                        stickertype = "poetrysticker";
                        currentstickertext = ((TextSticker) sticker).getText();
                        currentstickercolor = ((TextSticker) sticker).getTextColor();
                    } else if (sticker instanceof TextSticker && ((TextSticker) sticker).getType().equals("Sticker")) {
                        stickertype = "Sticker";
                        currentstickertext = ((TextSticker) sticker).getText();
                        currentstickercolor = ((TextSticker) sticker).getTextColor();
                        currentstickertypeface = ((TextSticker) sticker).getTypeFace();
                        currentstickeralpha = ((TextSticker) sticker).getTextAlpha();
                        currentstickertextsize = ((TextSticker) sticker).getTextsize();
                    }
                }
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                // Flip events only log; they do not change the current-sticker snapshot.
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                // Double taps only log; they do not change any editor state.
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });
    }

    // Initialize the image loader
    private void initImageLoader() {

        // Bitmaps are cached in memory and on disk. RGB_565 stores 2 bytes per pixel against 4 for
        // ARGB_8888, which halves the memory each decoded image takes.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // WeakMemoryCache lets the garbage collector reclaim cached bitmaps when memory runs low.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        // ImageLoader is a process-wide singleton, so this configuration applies to every later
        // use of it in the app.
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
    }

    // Getting the cropped image for the background
    private void getCroppedImage() {
        // Sets the same keep-screen-on flag that onCreate adds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Dm = new DisplayMetrics();
        // Reads the screen size in pixels, which becomes the decode bound for the background.
        getWindowManager().getDefaultDisplay().getMetrics(Dm);
        screenHeight = Dm.heightPixels;
        screenWidth = Dm.widthPixels;
        // applicationName must be set before createFolders runs, because that method builds the
        // folder from it.
        applicationName = getResources().getString(R.string.app_folder_name);
        mGalleryFolder = createFolders();
        // Temp files go to external storage when it is mounted and to the app's private files
        // directory otherwise.
        String state2 = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state2)) {
            mFileTemp2 = new File(Environment.getExternalStorageDirectory(), "tempBackgroung2.png");
        } else {
            mFileTemp2 = new File(BengaliEdit_Activity.this.getFilesDir(), "tempBackgroung2.png");
        }
        // This follows the same storage rule as the camera click handler, so the file read here is
        // the one the camera last wrote.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), "tempBackgroung.jpg");
        } else {
            mFileTemp = new File(BengaliEdit_Activity.this.getFilesDir(), "tempBackgroung.jpg");
        }

        // A non-null shared URI means the photo came from the gallery, while null means the camera
        // temp file holds it.
        if (Utils.selectedImageUri != null) {
            selectedImageUri = Utils.selectedImageUri;
            try {
                // Decodes from the URI with the screen height as the size bound, and corrects the
                // orientation while doing so.
                croppedImage = BitmapCompression.getCorrectlyOrientedImage(getApplicationContext(), selectedImageUri, screenHeight);
                BitWidth = croppedImage.getWidth();
                BitHeight = croppedImage.getHeight();
                // Scaling to the bitmap's own width and height keeps its size. The copy that
                // follows yields a mutable ARGB_8888 bitmap.
                croppedImage = Bitmap.createScaledBitmap(croppedImage, BitWidth, BitHeight, false);
                croppedImage = croppedImage.copy(Bitmap.Config.ARGB_8888, true);
                // The photo is also JPEG-encoded at quality 100 into an in-memory stream.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Decodes the camera file within the screen bounds, then adjusts the bitmap's
            // orientation using the same file.
            croppedImage = BitmapCompression.decodeFile(mFileTemp, screenHeight, screenWidth);
            croppedImage = BitmapCompression.adjustImageOrientation(mFileTemp, croppedImage);
            BitWidth = croppedImage.getWidth();
            BitHeight = croppedImage.getHeight();
            croppedImage = Bitmap.createScaledBitmap(croppedImage, BitWidth, BitHeight, false);
            croppedImage = croppedImage.copy(Bitmap.Config.ARGB_8888, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    // Get the folder location
    private File createFolders() {
        File baseDir;
        // Both API branches use the external storage root as the base.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            baseDir = Environment.getExternalStorageDirectory();
        } else {
            baseDir = Environment.getExternalStorageDirectory();
        }
        File aviaryFolder;
        // With no base directory the storage root itself is returned.
        if (baseDir == null) {
            aviaryFolder = Environment.getExternalStorageDirectory();
        } else {
            aviaryFolder = new File(baseDir, applicationName);
            // Creates the app folder if it is missing. If it does not exist and mkdirs fails, the
            // method falls back to the storage root, so the caller always gets a directory path.
            if (!aviaryFolder.exists() && !aviaryFolder.mkdirs()) {
                aviaryFolder = Environment.getExternalStorageDirectory();
            }
        }
        return aviaryFolder;
    }

    // all the Click Listing on the View
    @Override
    public void onClick(View view) {
        // A transaction is started on every click, but only the backgrounds, stickers and poetry
        // branches commit it.
        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        switch (view.getId()) {
            case R.id.back:
                // This goes through the same path as the system back key: close an open pane, or
                // else ask before leaving.
                onBackPressed();
                break;

            // Highlights the text button and resets TextActivity's static style to defaults before
            // opening it: zero shadow offset, black for both colors, and alpha 255. Without the
            // reset, a new text would inherit the last text's style. The result comes back as
            // RESULT_FROM_FONTS.
            case R.id.text:
                bg.setImageResource(R.drawable.background);
                Addphoto.setImageResource(R.drawable.addphoto);
                text.setImageResource(R.drawable.editortext_press);
                sticker.setImageResource(R.drawable.sticker);
                shayari.setImageResource(R.drawable.poetry);
                colorselect.setImageResource(R.drawable.colorselect);
                TextActivity.x = 0;
                TextActivity.y = 0;
                TextActivity.color = Color.BLACK;
                TextActivity.color2 = Color.BLACK;
                TextActivity.alpha = 255;
                Intent it = new Intent(BengaliEdit_Activity.this, TextActivity.class);
                startActivityForResult(it, RESULT_FROM_FONTS);
                break;

            case R.id.Save_Iv:
                // Any open pane is closed first so the editor layout returns before the frame is
                // captured.
                if (fragment.getVisibility() == View.VISIBLE) {
                    fragment.setVisibility(View.GONE);
                    centerlayout.setVisibility(View.VISIBLE);
                }
                // The sticker view is locked before capture. After a successful save the screen
                // finishes, so no unlock follows here.
                stickerView.setLocked(true);
                stickerView.invalidate();
                // A new task is created on each tap, because an AsyncTask instance can be executed
                // only once.
                new saveImage().execute();

                break;

            case R.id.bg:
                bg.setImageResource(R.drawable.background_press);
                Addphoto.setImageResource(R.drawable.addphoto);
                text.setImageResource(R.drawable.editortext_unpress);
                sticker.setImageResource(R.drawable.sticker);
                shayari.setImageResource(R.drawable.poetry);
                colorselect.setImageResource(R.drawable.colorselect);
                // Looks up the fragment currently sitting in the pane container.
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment);
                // If the backgrounds pane is already showing, a second tap only refreshes the
                // button highlight and returns.
                if (f instanceof Backgroundfragment && fragment.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, " inside of bgfragment if");
                    break;
                } else {
                    backgroundfragment = new Backgroundfragment();
                    // Each of the three callbacks resets the toolbar icons and closes the pane,
                    // returning the editor layout.
                    backgroundfragment.onbgitemselected(new Backgroundfragment.onbgimageselcted() {
                        @Override
                        public void onbgimageselcted(String path) {
                            bg.setImageResource(R.drawable.background);
                            Addphoto.setImageResource(R.drawable.addphoto);
                            text.setImageResource(R.drawable.editortext_unpress);
                            sticker.setImageResource(R.drawable.sticker);
                            shayari.setImageResource(R.drawable.poetry);
                            colorselect.setImageResource(R.drawable.colorselect);
                            centerlayout.setVisibility(View.VISIBLE);
                            fragment.setVisibility(View.GONE);
                            Log.d(TAG, "return path:" + path);
                            // The fragment reports an asset path. If opening it fails, the stack
                            // trace is printed and decoding goes ahead with a null stream.
                            InputStream is = null;
                            try {
                                is = assetManager.open(path);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            // Only a stream that actually opened is closed.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Only the view changes here, and croppedImage still refers to the
                            // photo.
                            ivPhotoImages.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onBackclick() {
                            bg.setImageResource(R.drawable.background);
                            Addphoto.setImageResource(R.drawable.addphoto);
                            text.setImageResource(R.drawable.editortext_unpress);
                            sticker.setImageResource(R.drawable.sticker);
                            shayari.setImageResource(R.drawable.poetry);
                            colorselect.setImageResource(R.drawable.colorselect);
                            centerlayout.setVisibility(View.VISIBLE);
                            fragment.setVisibility(View.GONE);
                        }

                        @Override
                        public void onDoneclick() {
                            bg.setImageResource(R.drawable.background);
                            Addphoto.setImageResource(R.drawable.addphoto);
                            text.setImageResource(R.drawable.editortext_unpress);
                            sticker.setImageResource(R.drawable.sticker);
                            shayari.setImageResource(R.drawable.poetry);
                            colorselect.setImageResource(R.drawable.colorselect);
                            centerlayout.setVisibility(View.VISIBLE);
                            fragment.setVisibility(View.GONE);
                        }
                    });
                    Log.d(TAG, "inside fragment call");
                    Bundle bundle = new Bundle();
                    backgroundfragment.setArguments(bundle);
                    // All three panes share the same container and the tag "THEME", so opening one
                    // pane replaces whichever pane was there before.
                    transaction.replace(R.id.fragment, backgroundfragment, "THEME");
                    transaction.commit();
                    // While a pane is visible the center layout is hidden; every close path
                    // reverses both settings.
                    fragment.setVisibility(View.VISIBLE);
                    centerlayout.setVisibility(View.GONE);
                }
                break;

            case R.id.AddPhoto_Iv:
                bg.setImageResource(R.drawable.background);
                Addphoto.setImageResource(R.drawable.addphoto_press);
                text.setImageResource(R.drawable.editortext_unpress);
                sticker.setImageResource(R.drawable.sticker);
                shayari.setImageResource(R.drawable.poetry);
                colorselect.setImageResource(R.drawable.colorselect);
                Log.d(TAG, "inside of gallery click");
                // A title-less dialog with a transparent background offers three choices: camera,
                // gallery or cancel.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Clearing these two window flags lets the dialog take focus and interact with the
                // input method.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.gallerydialogbox_layout);
                ImageView camera = dialog.findViewById(R.id.camera);
                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Saving the Photo come from the Camera in a file.

                        String state = Environment.getExternalStorageState();
                        if (Environment.MEDIA_MOUNTED.equals(state)) {
                            mFileTemp = new File(Environment.getExternalStorageDirectory(), "tempBackgroung.jpg");
                        } else {
                            mFileTemp = new File(BengaliEdit_Activity.this.getFilesDir(), "tempBackgroung.jpg");
                        }
                        try {
                            // Pauses the main thread for 500 ms before the camera intent is
                            // launched.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT set, the camera writes the full image into mFileTemp.
                        // That is why the RESULT_FROM_CAMERA branch clears the shared URI instead
                        // of reading data.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFileTemp));
                        startActivityForResult(intent, RESULT_FROM_CAMERA);
                        dialog.dismiss();

                    }
                });
                ImageView gallery = dialog.findViewById(R.id.gallery);
                gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Choosing the photo from the phone Gallery
                        Intent it_gallary = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        it_gallary.setType("image/*");
                        startActivityForResult(it_gallary, RESULT_FROM_GALLERY);
                        Log.d(TAG, "RESULT_FROM_GALLERY");
                        dialog.dismiss();
                    }
                });
                ImageView cancle = dialog.findViewById(R.id.cancle);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only resets the toolbar icons and closes the dialog.
                        bg.setImageResource(R.drawable.background);
                        Addphoto.setImageResource(R.drawable.addphoto);
                        text.setImageResource(R.drawable.editortext);
                        sticker.setImageResource(R.drawable.sticker);
                        shayari.setImageResource(R.drawable.poetry);
                        colorselect.setImageResource(R.drawable.colorselect);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            case R.id.colorselecter:
                Log.d(TAG, "inside colorselecter:" + stickerView.getborder() + " currentstickertype:" + currentstickertype);
                // Three checks must pass before the picker opens. The last touched sticker must be
                // text, at least one sticker must exist, and the border must be set. For example,
                // after a delete the flag is false and the outer message is shown.
                if (currentstickertype) {
                    if (stickerView.getStickerCount() > 0) {
                        // getborder is false when the text sticker was reached by click, drag or
                        // zoom rather than by adding, so the user is asked to select it.
                        if (!(stickerView.getborder()) && currentstickertype) {
                            Log.d(TAG, "inside of stickerview.getborder if");
                            Toast.makeText(BengaliEdit_Activity.this, " Please select text sticker to change color!", Toast.LENGTH_LONG).show();
                            break;
                        } else {
                            Context context = view.getContext();
                            bg.setImageResource(R.drawable.background);
                            Addphoto.setImageResource(R.drawable.addphoto);
                            text.setImageResource(R.drawable.editortext_unpress);
                            sticker.setImageResource(R.drawable.sticker);
                            shayari.setImageResource(R.drawable.poetry);
                            colorselect.setImageResource(R.drawable.colorselect_press);
                            // Builds the picker: a flower-style wheel at density 12 plus a hex
                            // edit field, styled in holo blue.
                            ColorPickerDialogBuilder
                                    .with(context)
                                    .setTitle("Select Color")
                                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                    .density(12)
                                    .setOnColorChangedListener(new OnColorChangedListener() {

                                        @Override
                                        public void onColorChanged(int selectedColor) {
                                            // Each live change while dragging the wheel is only
                                            // logged.
                                            Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                                        }
                                    })
                                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                                        @Override
                                        public void onColorSelected(int selectedColor) {
                                        }
                                    })

                                    .setPositiveButton("ok", new ColorPickerClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                            // OK rebuilds the current text sticker with the chosen
                                            // color. The sticker stays unchanged until OK is
                                            // pressed.
                                            Replacesticker(selectedColor);
                                            StringBuilder sb = null;
                                            // Non-null colors are gathered into a hex list, with
                                            // entries such as "#FF000000".
                                            if (allColors != null) {
                                                for (Integer color : allColors) {
                                                    if (color != null) {
                                                        if (sb == null) {
                                                            sb = new StringBuilder("Color List:");
                                                        }
                                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                                    }
                                                }
                                            }
                                            // Whether the dialog ends with OK or cancel, the
                                            // toolbar icons return to their unpressed state.
                                            bg.setImageResource(R.drawable.background);
                                            Addphoto.setImageResource(R.drawable.addphoto);
                                            text.setImageResource(R.drawable.editortext_unpress);
                                            sticker.setImageResource(R.drawable.sticker);
                                            shayari.setImageResource(R.drawable.poetry);
                                            colorselect.setImageResource(R.drawable.colorselect);
                                        }
                                    })
                                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            bg.setImageResource(R.drawable.background);
                                            Addphoto.setImageResource(R.drawable.addphoto);
                                            text.setImageResource(R.drawable.editortext_unpress);
                                            sticker.setImageResource(R.drawable.sticker);
                                            shayari.setImageResource(R.drawable.poetry);
                                            colorselect.setImageResource(R.drawable.colorselect);
                                        }
                                    })
                                    .showColorEdit(true)
                                    .setColorEditTextColor(ContextCompat.getColor(context, android.R.color.holo_blue_bright))
                                    .build()
                                    .show();
                        }
                    } else {
                        Toast.makeText(BengaliEdit_Activity.this, " Please create text sticker to change color!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(BengaliEdit_Activity.this, " Please create or select text sticker to change color!", Toast.LENGTH_LONG).show();
                }
                break;


            case R.id.sticker:
                bg.setImageResource(R.drawable.background);
                Addphoto.setImageResource(R.drawable.addphoto);
                text.setImageResource(R.drawable.editortext_unpress);
                sticker.setImageResource(R.drawable.sticker_press);
                shayari.setImageResource(R.drawable.poetry);
                colorselect.setImageResource(R.drawable.colorselect);
                // A new sticker pane is created on every tap, and its callbacks close the pane
                // again.
                stickerfragment = new Stickerfragment();
                stickerfragment.onStickerselect(new Stickerfragment.Onstickerselcteinterface() {
                    @Override
                    public void onStickerselectlistener(List<DrawableSticker> selectedstickerdrawable) {
                        bg.setImageResource(R.drawable.background);
                        Addphoto.setImageResource(R.drawable.addphoto);
                        text.setImageResource(R.drawable.editortext_unpress);
                        sticker.setImageResource(R.drawable.sticker);
                        shayari.setImageResource(R.drawable.poetry);
                        colorselect.setImageResource(R.drawable.colorselect);
                        centerlayout.setVisibility(View.VISIBLE);
                        fragment.setVisibility(View.GONE);
                        // Each chosen drawable is added in order. Every add fires onStickerAdded,
                        // which sets currentstickertype to false because these are not text
                        // stickers.
                        for (int i = 0; i < selectedstickerdrawable.size(); i++) {
                            stickerView.addSticker(selectedstickerdrawable.get(i));
                        }
                    }

                    @Override
                    public void onbackclick() {
                        bg.setImageResource(R.drawable.background);
                        Addphoto.setImageResource(R.drawable.addphoto);
                        text.setImageResource(R.drawable.editortext_unpress);
                        sticker.setImageResource(R.drawable.sticker);
                        shayari.setImageResource(R.drawable.poetry);
                        colorselect.setImageResource(R.drawable.colorselect);
                        centerlayout.setVisibility(View.VISIBLE);
                        fragment.setVisibility(View.GONE);
                    }
                });
                centerlayout.setVisibility(View.GONE);
                fragment.setVisibility(View.VISIBLE);
                Bundle bundle1 = new Bundle();
                stickerfragment.setArguments(bundle1);
                transaction.replace(R.id.fragment, stickerfragment, "THEME");
                transaction.commit();
                break;

            case R.id.shayari:
                bg.setImageResource(R.drawable.background);
                Addphoto.setImageResource(R.drawable.addphoto);
                text.setImageResource(R.drawable.editortext_unpress);
                sticker.setImageResource(R.drawable.sticker);
                shayari.setImageResource(R.drawable.poetry_press);
                colorselect.setImageResource(R.drawable.colorselect);
                // Marks that the poetry pane was opened from here.
                insidecategary = true;
                categaryfragment = new Categaryfragment();
                // Categaryinterface is Parcelable, so the anonymous listener also implements those
                // two methods, describeContents returning 0 and writeToParcel as a no-op.
                categaryfragment.oncategarytextselected(new Categaryinterface() {
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int i) {

                    }

                    @Override
                    public void categaryselected(String poetryText) {
                        bg.setImageResource(R.drawable.background);
                        Addphoto.setImageResource(R.drawable.addphoto);
                        text.setImageResource(R.drawable.editortext_unpress);
                        sticker.setImageResource(R.drawable.sticker);
                        shayari.setImageResource(R.drawable.poetry);
                        colorselect.setImageResource(R.drawable.colorselect);
                        centerlayout.setVisibility(View.VISIBLE);
                        fragment.setVisibility(View.GONE);
                        // Builds a poetry sticker on a transparent backing: black text, centered,
                        // sized by resizeText. Adding it fires onStickerAdded, which records it as
                        // the current "poetrysticker".
                        TextSticker tsticker = new TextSticker(getApplicationContext());
                        tsticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                        tsticker.setText(poetryText);
                        tsticker.setType("poetrysticker");
                        tsticker.setTextColor(Color.BLACK);
                        tsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        tsticker.resizeText();
                        stickerView.addSticker(tsticker);
                    }

                    @Override
                    public void onbackclick() {
                        bg.setImageResource(R.drawable.background);
                        Addphoto.setImageResource(R.drawable.addphoto);
                        text.setImageResource(R.drawable.editortext_unpress);
                        sticker.setImageResource(R.drawable.sticker);
                        shayari.setImageResource(R.drawable.poetry);
                        colorselect.setImageResource(R.drawable.colorselect);
                        centerlayout.setVisibility(View.VISIBLE);
                        fragment.setVisibility(View.GONE);
                    }
                });
                centerlayout.setVisibility(View.GONE);
                fragment.setVisibility(View.VISIBLE);
                Bundle bundle2 = new Bundle();
                categaryfragment.setArguments(bundle2);
                transaction.replace(R.id.fragment, categaryfragment, "THEME");
                transaction.commit();
                break;
        }
    }

    /**
     * Static, and reassigned on every toolbar click before a transaction is begun.
     */
    public static FragmentManager manager;

    // Replace Color of the Sticker
    public void Replacesticker(int color) {
        // Depends on stickertype and currentstickertext, which the sticker listener filled from
        // the last touched text sticker.
        Log.d(TAG, "inside Replacesticker color:" + color + " text:" + currentstickertext);
        if (stickertype.equals("poetrysticker")) {
            Log.d(TAG, " inside of replacesticker if");
            // A poetry sticker is rebuilt from its stored text alone, with the new color and the
            // same fixed centering and resizing it was first made with.
            TextSticker tsticker = new TextSticker(this);
            tsticker.setDrawable(ContextCompat.getDrawable(BengaliEdit_Activity.this, R.drawable.sticker_transparent_background));
            tsticker.setText(currentstickertext);
            tsticker.setType("poetrysticker");
            tsticker.setTextColor(color);
            tsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            tsticker.resizeText();
            // The rebuilt sticker takes the place of the sticker the view is currently handling.
            stickerView.replace(tsticker);
        } else if (stickertype.equals("Sticker")) {
            Log.d(TAG, " inside of replace sticker else if");
            // A "Sticker" is rebuilt with its stored typeface, alpha and size. The shadow and
            // second color applied in setTextSticker are not part of the snapshot, so the rebuilt
            // copy is drawn without them.
            TextSticker textsticker = new TextSticker(this);
            textsticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
            Log.e("edit", "" + TextActivity.edit.getText().toString());
            textsticker.setText(currentstickertext);
            textsticker.setType("Sticker");
            textsticker.setTextColor(color);
            textsticker.setTypeface(currentstickertypeface);
            textsticker.setAlpha(currentstickeralpha);
            // The stored float size is cut to an int, so 24.7 becomes 24.
            textsticker.setTextSize((int) currentstickertextsize);
            textsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            textsticker.resizeText();
            stickerView.replace(textsticker);
        } else {
            // Any other stickertype value gets only a message, and no sticker changes.
            Toast.makeText(BengaliEdit_Activity.this, "Please Select Any Textsticker to chage color!", Toast.LENGTH_LONG).show();
        }
    }


    // Saving the final Image
    protected boolean saveEditorImage() {
        // Runs on the AsyncTask worker thread, on the frame that saveImage.onPreExecute captured on
        // the main thread. Logs and returns false on any exception.
        boolean saved;
        // Each call builds a new name from the current time in milliseconds, so the delete below
        // only matters if two saves land in the same millisecond.
        path = getOutPutPath();
        file = new File(path);
        if (file.exists())
            file.delete();

        OutputStream fos = null;
        try {
            mImageSavedUri = Uri.parse("file://" + file.getPath());
            fos = new FileOutputStream(file);
            // The captured frame is trimmed by Utils.TrimBitmap before encoding, and the trimmed
            // bitmap replaces selectedImg.
            selectedImg = Utils.TrimBitmap(selectedImg);
            // PNG is lossless, and Bitmap.compress ignores the quality value of 80 for this
            // format.
            selectedImg.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
            fos.close();
            // The file is registered with the media store twice: through MediaScannerConnection
            // and through the scan broadcast in refreshGallery.
            MediaScannerConnection.scanFile(this, new String[]{
                    file.getAbsolutePath()}, new String[]{"image/png"}, null);
            refreshGallery(file);
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
            // The stream is closed on failure too. A second IOException from close is swallowed,
            // and saved stays false.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return saved;
    }

    //Get the path to save
    public String getOutPutPath() {
        // Creates the app folder when it is missing. Both branches then build the same file name,
        // "Snap_" plus the current time in milliseconds plus ".png".
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + applicationName);
        String outpath;
        if (!folder.exists()) {
            folder.mkdirs();
            outpath = Environment.getExternalStorageDirectory() + "/" + applicationName + "/"
                    + "Snap_" + System.currentTimeMillis() + ".png";
        } else {
            outpath = Environment.getExternalStorageDirectory() + "/" + applicationName + "/"
                    + "Snap_" + System.currentTimeMillis() + ".png";
        }
        return outpath;
    }

    // get the Frame Layout Bitmap
    public Bitmap getFrameBitmap() {
        // Queues a redraw, then renders the container into its drawing cache as it currently
        // looks.
        flEditor.postInvalidate();
        flEditor.setDrawingCacheEnabled(true);
        flEditor.buildDrawingCache();
        // createBitmap copies the cache, so destroying the cache on the next line leaves the
        // returned bitmap intact.
        Bitmap bm = Bitmap.createBitmap(flEditor.getDrawingCache());
        flEditor.destroyDrawingCache();
        return bm;
    }

    // refresh the file after saving
    private void refreshGallery(File file) {
        // A scan broadcast for the single saved file, so the gallery can list it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        sendBroadcast(mediaScanIntent);
    }

    // Play the slide-in animation on the given view
    private void hideView(View fragment) {
        // Loads slide_in_up and starts it on the given view. All three listener callbacks are
        // empty, so nothing is done when it ends.
        Animation anim = AnimationUtils.loadAnimation(BengaliEdit_Activity.this, R.anim.slide_in_up);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        fragment.startAnimation(anim);


    }

    // To settextSticker
    protected void setTextSticker() {
        // Unlocking undoes the lock set by the save button, which stays in force after a failed
        // save because the editor remains open.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        TextSticker textsticker = new TextSticker(this);
        textsticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        // Reads TextActivity's static fields. These still hold what the user set in the
        // TextActivity run that just returned with RESULT_OK.
        Log.e("edit", "" + TextActivity.edit.getText().toString());
        String msg = TextActivity.edit.getText().toString();
        textsticker.setText(msg);
        textsticker.setType("Sticker");
        textsticker.setTextColor(TextActivity.color);
        textsticker.setTypeface(TextActivity.face);
        textsticker.setAlpha(TextActivity.alpha);
        textsticker.setTextSize(TextActivity.size);
        // The shadow offset and shadow color also come from TextActivity. The text button resets
        // the offset to 0,0 before each run.
        textsticker.setTextShadowAngle(TextActivity.x, TextActivity.y);
        textsticker.setTextShadowColor(TextActivity.shadowcolor);
        // When the multi-color box is checked a second color is set. setshader is called in both
        // branches, after the multicolor flag is set.
        if (TextActivity.Mutilne_cb.isChecked()) {
            textsticker.setMulticolor(true);
            textsticker.setTextcolor2(TextActivity.color2);
            textsticker.setshader();
        } else {
            textsticker.setMulticolor(false);
            textsticker.setshader();
        }
        textsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        // resizeText runs after every style setting, so the sticker is sized for the final font,
        // size and text.
        textsticker.resizeText();
        TextStickerList.add(textsticker);
        // Adding the sticker fires onStickerAdded, which sets the border and records this
        // sticker's style as the current "Sticker".
        stickerView.addSticker(textsticker);
        StickerListModel SM = new StickerListModel();
        // The model is given the whole sticker view and marked as a text sticker.
        SM.setStickers(stickerView);
        SM.setIsTextSticker(true);
        StickerList.add(SM);
        Log.e("TextStickerList==>", "" + TextStickerList.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through to the else branch, which resets the toolbar
        // and closes any pane.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_FROM_GALLERY:
                    bg.setImageResource(R.drawable.background);
                    Addphoto.setImageResource(R.drawable.addphoto);
                    text.setImageResource(R.drawable.editortext_unpress);
                    sticker.setImageResource(R.drawable.sticker);
                    shayari.setImageResource(R.drawable.poetry);
                    colorselect.setImageResource(R.drawable.colorselect);
                    // The gallery URI is stored in Utils, where the crop screen and the later
                    // BACK_FROM_ACTIVITY branch read it.
                    selectedImageUri = data.getData();
                    Utils.selectedImageUri = selectedImageUri;
                    Intent intent2 = new Intent(getApplicationContext(), BengaliCrop_Activity.class);
                    intent2.putExtra("isFromMain2", true);
                    startActivityForResult(intent2, BACK_FROM_ACTIVITY);
                    break;
                case RESULT_FROM_CAMERA:
                    bg.setImageResource(R.drawable.background);
                    Addphoto.setImageResource(R.drawable.addphoto);
                    text.setImageResource(R.drawable.editortext_unpress);
                    sticker.setImageResource(R.drawable.sticker);
                    shayari.setImageResource(R.drawable.poetry);
                    colorselect.setImageResource(R.drawable.colorselect);
                    // Clearing the shared URI marks the camera temp file as the source, both for
                    // the crop screen and for the reload afterwards.
                    Utils.selectedImageUri = null;
                    Intent intent1 = new Intent(BengaliEdit_Activity.this, BengaliCrop_Activity.class);
                    intent1.putExtra("isFromMain2", true);
                    startActivityForResult(intent1, BACK_FROM_ACTIVITY);
                    break;
                case RESULT_FROM_FONTS:
                    bg.setImageResource(R.drawable.background);
                    Addphoto.setImageResource(R.drawable.addphoto);
                    text.setImageResource(R.drawable.editortext_unpress);
                    sticker.setImageResource(R.drawable.sticker);
                    shayari.setImageResource(R.drawable.poetry);
                    colorselect.setImageResource(R.drawable.colorselect);
                    if (fragment.getVisibility() == View.VISIBLE) {
                        fragment.setVisibility(View.GONE);
                        centerlayout.setVisibility(View.VISIBLE);
                    }
                    // Builds and adds the text sticker from TextActivity's static fields.
                    setTextSticker();
                    break;
                case BACK_FROM_ACTIVITY:
                    bg.setImageResource(R.drawable.background);
                    Addphoto.setImageResource(R.drawable.addphoto);
                    text.setImageResource(R.drawable.editortext_unpress);
                    sticker.setImageResource(R.drawable.sticker);
                    shayari.setImageResource(R.drawable.poetry);
                    colorselect.setImageResource(R.drawable.colorselect);
                    Log.d(TAG, "inside back from activtiy");
                    // Applies the same two-source rule as getCroppedImage. A shared URI means a
                    // gallery photo, and null means the camera temp file.
                    if (Utils.selectedImageUri != null) {
                        selectedImageUri = Utils.selectedImageUri;
                        try {
                            // On any exception the previous background stays in place, and the
                            // user is told.
                            croppedEditImage = BitmapCompression.getCorrectlyOrientedImage(getApplicationContext(), selectedImageUri, screenHeight);
                            BitWidth2 = croppedEditImage.getWidth();
                            BitHeight2 = croppedEditImage.getHeight();
                            // Scaling to the bitmap's own size keeps its dimensions. The copy that
                            // follows makes it mutable ARGB_8888 before it becomes the new
                            // background.
                            croppedEditImage = Bitmap.createScaledBitmap(croppedEditImage, BitWidth2, BitHeight2, false);
                            croppedEditImage = croppedEditImage.copy(Bitmap.Config.ARGB_8888, true);
                            croppedImage = croppedEditImage;
                            // The view is cleared first and then given the new bitmap.
                            ivPhotoImages.setImageBitmap(null);
                            ivPhotoImages.setImageBitmap(croppedImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(BengaliEdit_Activity.this, "Could not open the photo!", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // The camera path decodes mFileTemp within the screen bounds and fixes its
                        // orientation, the same steps getCroppedImage uses.
                        croppedEditImage = BitmapCompression.decodeFile(mFileTemp, screenHeight, screenWidth);
                        croppedEditImage = BitmapCompression.adjustImageOrientation(mFileTemp, croppedEditImage);
                        BitWidth2 = croppedEditImage.getWidth();
                        BitHeight2 = croppedEditImage.getHeight();
                        croppedEditImage = Bitmap.createScaledBitmap(croppedEditImage, BitWidth2, BitHeight2, false);
                        croppedEditImage = croppedEditImage.copy(Bitmap.Config.ARGB_8888, true);
                        croppedImage = croppedEditImage;
                        ivPhotoImages.setImageBitmap(croppedImage);
                    }
                    // Makes sure the background view is shown after either path.
                    ivPhotoImages.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            bg.setImageResource(R.drawable.background);
            Addphoto.setImageResource(R.drawable.addphoto);
            text.setImageResource(R.drawable.editortext_unpress);
            sticker.setImageResource(R.drawable.sticker);
            shayari.setImageResource(R.drawable.poetry);
            colorselect.setImageResource(R.drawable.colorselect);
            if (fragment.getVisibility() == View.VISIBLE) {
                fragment.setVisibility(View.GONE);
                centerlayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onPause() {
        // Only logs, and keeps no state across the pause.
        super.onPause();
        Log.d(TAG, " inside if in pause outside ");
        Log.d(TAG, " inside if in pause ");
    }

    // back press activty
    @Override
    public void onBackPressed() {
        // An open pane is closed first, and only a second back press asks about leaving.
        if (fragment.getVisibility() == View.VISIBLE) {
            fragment.setVisibility(View.GONE);
            centerlayout.setVisibility(View.VISIBLE);
            bg.setImageResource(R.drawable.background);
            Addphoto.setImageResource(R.drawable.addphoto);
            text.setImageResource(R.drawable.editortext_unpress);
            sticker.setImageResource(R.drawable.sticker);
            shayari.setImageResource(R.drawable.poetry);
            colorselect.setImageResource(R.drawable.colorselect);
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BengaliEdit_Activity.this);
            // The exit prompt warns that unsaved work will be lost.
            alertDialogBuilder.setMessage("Are you sure,You wanted to Exit without Save");
            alertDialogBuilder.setPositiveButton("yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Yes returns to StartMain_Activity with NEW_TASK and CLEAR_TOP, then
                            // finishes this screen, discarding the edits.
                            Intent newIntent = new Intent(BengaliEdit_Activity.this, StartMain_Activity.class);
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(newIntent);
                            finish();
                        }
                    });

            // No just closes the dialog and leaves the editor as it was.
            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * The frame bitmap captured in onPreExecute. saveEditorImage replaces it with the trimmed
     * version.
     */
    Bitmap selectedImg;
    /**
     * Set by saveEditorImage on the worker thread. onPostExecute reads file to pass the saved path
     * to the viewer.
     */
    String path;
    File file;
    Uri mImageCaptureUri;

    // Create AsyncTask for save and show a simple dialog while saving
    class saveImage extends AsyncTask {
        /**
         * Shows a progress dialog, writes the image off the main thread, then opens the viewer on
         * the saved path and finishes this screen; a failed write is shown and the screen stays.
         */
        ProgressDialog pd;

        /**
         * Runs on the main thread before doInBackground starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The drawing cache is only built on the main thread, before the worker runs.
            selectedImg = getFrameBitmap();
            // A progress dialog stays up while the file is written, and onPostExecute dismisses
            // it.
            pd = new ProgressDialog(BengaliEdit_Activity.this);
            pd.setMessage("Saving the Image!!");
            pd.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The boolean from saveEditorImage is boxed into the Object result of this raw
            // AsyncTask.
            return saveEditorImage();
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread once the write has finished.
            super.onPostExecute(o);

            if (pd != null)

                pd.dismiss();
            // A failed save keeps the editor open, so the user's work is not lost.
            if (!(Boolean) o) {
                Toast.makeText(BengaliEdit_Activity.this, "Image could not be saved!", Toast.LENGTH_LONG).show();
                return;
            }
            // Opens the viewer on the absolute path of the file just written, with
            // "isfromcreation" set to false.
            Intent intent = new Intent(BengaliEdit_Activity.this, ViewImage_Activity.class);
            intent.putExtra("imgPath", file.getAbsolutePath());
            intent.putExtra("isfromcreation", false);
            startActivity(intent);
            // The interstitial is shown only if it has finished loading. Otherwise the save
            // completes without it.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            // Finishing removes the editor, so the viewer is left on screen.
            finish();
        }
    }
}
