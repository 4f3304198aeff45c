package fennovio.app.writebengalionphoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import fennovio.app.writebengalionphoto.adapter.RecyclerColor_Adapter;
import fennovio.app.writebengalionphoto.keyboard.KeyboardButton;
import fennovio.app.writebengalionphoto.keyboard.RepeatListener;
import fennovio.app.writebengalionphoto.myinterface.RecyclerViewItemClickListener;
import fennovio.app.writebengalionphoto.utils.ColorPicker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TextActivity extends Activity implements RecyclerViewItemClickListener, View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Static styling state outlives this activity instance; onCreate reapplies face, color, the
     * shadow offset x/y and alpha when started with extras, so the last choices carry into the
     * next edit. size is stored but not reapplied there.
     */
    public static Typeface face;
    public static EditText edit;
    public static CheckBox Mutilne_cb;
    public static String Texts;
    /**
     * Colour used by setTextShadowAngle; in gradient mode a shadow colour pick also becomes
     * color2.
     */
    public static int shadowcolor = Color.GRAY;
    public static int color = Color.BLACK;
    public static int color2 = Color.BLACK;
    public static int size = 0;
    /**
     * Last shadow offset in pixels, stored by setTextShadowAngle so a later shadow colour pick can
     * redraw with the same offset.
     */
    public static int x = 0, y = 0;
    /**
     * Opacity 0 to 255 from multine_seek, applied as alpha / 255f; for example 128 gives about
     * 0.502.
     */
    public static int alpha = 255;
    /**
     * True while the shadow panel is open and false while the colour panel is; onItemClick uses it
     * to decide whether a pick sets the text colour or the shadow colour.
     */
    public static boolean fromshadowcolor;
    public static String fonts[] = {"Abc", "Abc", "Abc", "Abc", "Abc", "Abc"};
    /**
     * 1 while the key grid layouts are shown, 0 while they are hidden; starts at 1. The back icon
     * and the Back press hide the grid first while this is 1, and close the screen only when it is
     * 0.
     */
    int Key = 1;
    private TextView text1, text2;
    /**
     * w holds the key width most recently computed by a row method; mWindowWidth is the display
     * width in pixels read in setKeys, which must run before the row methods.
     */
    private int w, h, mWindowWidth;
    private ImageView Back_Iv, Cancel_Iv, Correct_Iv, KeyChangePress_Iv,
            Fontstyle_Iv, Color_Iv, ShadowColor_Iv, Bold_Iv;
    private SeekBar SizeSeek, UpShadow_seek, DownShadow_Seek, multine_seek;
    private LinearLayout Fonts_Linear, Size_Linear, Color_Linear, Shadow_Linear;
    private ImageButton btn1, btn2;
    private RecyclerView ColorRecyclerView, shadowRecyclerView;
    private ImageView fonts_1, fonts_2, fonts_3, fonts_4, fonts_5, fonts_6;
    private static RelativeLayout mLayout, mKLayout;
    /**
     * mB holds the 30 letter keys filled in setKeys. mBSpace goes through addText like a letter
     * key, so it inserts whatever its tag holds; mBdone hides the grid, mBack deletes, mBChange
     * swaps small and capital sets, mNum toggles symbols and xLanguage opens chooseLanguage.
     */
    private KeyboardButton xLanguage, mBSpace, mBdone, mBack, mNum, mBChange, mB[];
    /**
     * Each of smallLetters, capitalLetters and symbolKeys has exactly 30 entries, one per mB slot
     * filled in setKeys. The layout swaps loop over the table length, so a longer table would
     * index past mB.
     */
    private String smallLetters[] = {"\u09a6", "\u09c2", "\u09c0", "\u09b0", "\u099f", "\u098f", "\u09c1", "\u09bf", "\u0993",
            "\u09aa", "\u09c7", "\u09be", "\u09b8", "\u09a1", "\u09a4", "\u0997", "\u09b9", "\u099c", "\u0995",
            "\u09b2", "\u09cb", "\u09af\u09bc", "\u09b6", "\u099a", "\u0986", "\u09ac", "\u09a8", "\u09af", "\u09c3",
            "\u09cd"};
    private String capitalLetters[] = {"\u09a2", "\u098a", "\u0988", "\u09a1\u09bc", "\u09a0", "\u0990", "\u0989", "\u0987",
            "\u0994", "\u09ab", "\u09c8", "\u0986", "\u09b6", "\u09a1", "\u09a6", "\u0997", "\u09b9", "\u099c",
            "\u0995", "\u09b2", "\u09cc", "\u0998", "\u09a2\u09bc", "\u099b", "\u098b", "\u09ad", "\u09a3", "\u0999",
            "\u09c3", "\u09c3"};
    private String symbolKeys[] = {"\u09e7", "\u09e8", "\u09e9", "\u09ea", "\u09eb", "\u09ec", "\u09ed", "\u09ee", "\u09ef",
            "\u09e6", "@", "#", "$", "%", "&", "*", "-", "+", "(", ")", "=", "!", "\"", "'", ":", ";", "/", "?", ",",
            "."};
    private SharedPreferences settings;
    /**
     * Tag values compared in onClick to decide the shift direction; they match the literals set by
     * changeSmallTags and changeCapitalLetters.
     */
    private String mUpper = "upper";
    private String mLower = "lower";
    /**
     * Untinted swatch image decoded from the assets in Initializations; each tint works on a
     * mutable copy, so this one stays unchanged. It stays null if the asset fails to open.
     */
    private Bitmap bitmap;
    /**
     * Persisted under "eng_filipino_flag", default true. True keeps the key grid wired to edit and
     * false detaches it; see chooseLanguage and enableBengaliKeyboard.
     */
    boolean flagEnFl = true;
    /**
     * Gate for addText and deleteLastChar; set when edit gains focus or a grid key is pressed, and
     * never cleared.
     */
    private boolean isEdit = false;
    Vibrator vibe;
    private List<Integer> listColorImage = new ArrayList<>();
    /**
     * Which gradient end the next colour pick sets in gradient mode: isbtn1 for color at the top,
     * isbtn2 for color2 at the bottom. They start on the top end, and the btn1 and btn2 clicks
     * switch them so exactly one is true.
     */
    protected boolean isbtn2;
    RecyclerColor_Adapter adapter;
    protected boolean isbtn1 = true;
    /**
     * One flag per colour in listColorImage, shared with the adapter; onItemClick keeps at most
     * one entry false, at the last picked position.
     */
    List<Boolean> listclick = new ArrayList<>();
    private String TAG= TextActivity.class.getSimpleName();


    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while editing. The pause, stop and destroy callbacks clear the
        // flag, and onResume sets it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.newfontmain);


        // Loads an ad into the layout's AdView using a default AdRequest.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest1);
        // setStatusBarColor exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.primaryColorDark));
        }
        // Order matters: Initializations finds every view and builds the keys, and the listener
        // setup calls that follow dereference those fields, so they must run after it.
        Initializations();
        OnClickListeners();
        OnSeekBarChangeListeners();
        OnCheckedChangeListeners();
        // Only a launch with extras restores state: the "Msg" extra becomes the editor text, and
        // the static face, color, shadow offset and alpha from earlier edits are reapplied.
        if (getIntent().getExtras() != null) {
            Log.i("?>>>>Intent >>>", getIntent().getStringExtra("Msg"));

            String msg = getIntent().getStringExtra("Msg");
            edit.setText(msg);
            edit.setTypeface(face);
            edit.setTextColor(color);
            setTextShadowAngle(x, y);
            edit.setAlpha(alpha / 255.0f);

            // isfrommulti restores gradient mode. OnCheckedChangeListeners has already run, so
            // checking the box when it was unchecked fires its listener, which shows btn1, btn2
            // and their labels and sets the shader; the lines below then set the tints and the
            // shader again.
            boolean b = getIntent().getBooleanExtra("isfrommulti", false);
            if (b) {
                Mutilne_cb.setChecked(true);
                Log.e("b", "b" + b);
                try {
                    InputStream ims = getAssets().open("1_color-for-change.png");
                    bitmap = BitmapFactory.decodeStream(ims);
                    ims.close();
                    btn1.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color));
                    btn2.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color2));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Vertical gradient from color at y=0 to color2 at one line height; with CLAMP
                // every pixel below that stays color2. With a line height of 60 px, the first line
                // fades from one colour to the other and all later lines are color2.
                edit.getPaint().setShader(new LinearGradient(0, 0, 0, edit.getLineHeight(), color, color2, Shader.TileMode.CLAMP));
            } else {
                Mutilne_cb.setChecked(false);
                Log.e("b", "b" + b);
                // Removing the shader returns the text to its plain colour.
                edit.getPaint().setShader(null);
            }
        }
    }

    /**
     * Toggles gradient mode: checked sets the color-to-color2 shader and shows both swatch buttons
     * tinted with their colours, unchecked removes the shader and hides the swatches. The tint
     * step dereferences bitmap, so it relies on Initializations having decoded the asset.
     */
    private void OnCheckedChangeListeners() {
        Mutilne_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edit.getPaint().setShader(new LinearGradient(0, 0, 0, edit.getLineHeight(), color, color2, Shader.TileMode.CLAMP));
                    btn1.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color));
                    btn2.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color2));
                    btn1.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                    text1.setVisibility(View.VISIBLE);
                    text2.setVisibility(View.VISIBLE);
                } else {
                    edit.getPaint().setShader(null);
                    btn1.setVisibility(View.GONE);
                    btn2.setVisibility(View.GONE);
                    text1.setVisibility(View.GONE);
                    text2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hides the system soft keyboard using whatever window token is at hand; onTouch calls it
     * before showing the grid.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        // If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Attached only to edit, and only while flagEnFl is true. A touch on edit hides the system
     * keyboard and shows the grid layouts. Returning true consumes every touch, so EditText's own
     * touch handling, such as placing the cursor or bringing up the system keyboard, does not run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == edit) {
            hideKeyboard();
            enableKeyboard();
        }
        return true;
    }

    /**
     * Wires the toolbar icons, the six font thumbnails, the four panel toggles and the two
     * gradient swatches.
     */
    private void OnClickListeners() {
        KeyChangePress_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLanguage();
            }
        });
        Back_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press with the grid shown only hides it; with Key 0 the screen closes.
                if (Key == 1) {
                    disableKeyboard();
                } else {
                    finish();
                }
            }
        });
        Cancel_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always closes with RESULT_CANCELED, whatever the editor holds.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Correct_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-empty text returns RESULT_OK, and whitespace counts as text.
                // Cancel returns RESULT_CANCELED.
                if (!edit.getText().toString().equalsIgnoreCase("")) {
                    // The result carries no Intent; the text stays in edit and the styling in the
                    // static fields.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(TextActivity.this, "Please enter Text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        fonts_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each font thumbnail loads its asset font into the static face and applies it at
                // once; a new Typeface is created on every tap.
                face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
                edit.setTypeface(face);
            }
        });
        fonts_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face = Typeface.createFromAsset(getAssets(), "DancingScript-Regular.ttf");
                edit.setTypeface(face);
            }
        });
        fonts_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face = Typeface.createFromAsset(getAssets(), "Playball-Regular.ttf");
                edit.setTypeface(face);
            }
        });
        fonts_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face = Typeface.createFromAsset(getAssets(), "OpenSans-ExtraBoldItalic.ttf");
                edit.setTypeface(face);
            }
        });
        fonts_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face = Typeface.createFromAsset(getAssets(), "Marmelad-Regular.ttf");
                edit.setTypeface(face);
            }
        });
        fonts_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face = Typeface.createFromAsset(getAssets(), "AbrilFatface-Regular.ttf");
                edit.setTypeface(face);

            }
        });
        Fontstyle_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four panels are mutually exclusive: each toggle shows one and hides the
                // other three, and the style toggle hides all four before opening its dialog.
                Fonts_Linear.setVisibility(View.VISIBLE);
                Size_Linear.setVisibility(View.GONE);
                Shadow_Linear.setVisibility(View.GONE);
                Color_Linear.setVisibility(View.GONE);
            }
        });
        Color_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text colour mode for onItemClick. The single adapter instance is attached to
                // whichever list is shown, so both lists share one selection state in listclick.
                fromshadowcolor = false;
                Fonts_Linear.setVisibility(View.GONE);
                Size_Linear.setVisibility(View.GONE);
                Shadow_Linear.setVisibility(View.GONE);
                Color_Linear.setVisibility(View.VISIBLE);
                ColorRecyclerView.setAdapter(adapter);
            }
        });
        ShadowColor_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shadow colour mode for onItemClick; the same adapter instance moves to
                // shadowRecyclerView.
                fromshadowcolor = true;
                Fonts_Linear.setVisibility(View.GONE);
                Size_Linear.setVisibility(View.GONE);
                Shadow_Linear.setVisibility(View.VISIBLE);
                Color_Linear.setVisibility(View.GONE);
                shadowRecyclerView.setAdapter(adapter);
            }
        });
        Bold_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fonts_Linear.setVisibility(View.GONE);
                Size_Linear.setVisibility(View.GONE);
                Shadow_Linear.setVisibility(View.GONE);
                Color_Linear.setVisibility(View.GONE);
                ShowAlertDialog();
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the top gradient end, color, for the next colour pick.
                isbtn1 = true;
                isbtn2 = false;
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the bottom gradient end, color2, for the next colour pick.
                isbtn1 = false;
                isbtn2 = true;
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus on edit enables addText and deleteLastChar; losing focus does not disable them.
        if (v == edit && hasFocus) {
            isEdit = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back icon: with the grid shown, Back only hides it.
        if (Key == 1) {
            disableKeyboard();
        } else {
            super.onBackPressed();

        }
    }

    /**
     * Opens the style dialog with four radio choices and a Done button; Done applies the checked
     * style to edit and records the result in face.
     */
    private void ShowAlertDialog() {
        RadioGroup RadioStyle;
        Button Done;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.row_alerttextstyle);
        final AlertDialog dialog = builder.create();
        // show() comes before the lookups below because the dialog's content view is only inflated
        // when it is first shown, and findViewById before that returns null.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // With the grid shown the dialog is placed at the top, offset 140 px down; otherwise it is
        // centred.
        if (Key == 1) {
            wlp.gravity = Gravity.TOP;
            wlp.y = 140;
        } else {
            wlp.gravity = Gravity.CENTER;
        }
        // Clearing FLAG_DIM_BEHIND leaves the editor behind the dialog undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        RadioStyle = dialog.findViewById(R.id.radioStyle);
        Done = dialog.findViewById(R.id.Done);
        dialog.show();
        Done.setOnClickListener(new View.OnClickListener() {
            private RadioButton RadioButton;

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                int selectedId = RadioStyle.getCheckedRadioButtonId();
                RadioButton = findViewById(selectedId);
                switch (selectedId) {
                    case R.id.radioNormal:
                        // A null family makes TextView use the default typeface in the given
                        // style, so a font picked from the font panel is replaced; face then
                        // records what edit ends up with. With no radio checked the id is -1 and
                        // the default branch leaves the typeface as it was.
                        edit.setTypeface(null, Typeface.NORMAL);
                        break;
                    case R.id.radioBold:
                        edit.setTypeface(null, Typeface.BOLD);
                        break;
                    case R.id.radioItalic:
                        edit.setTypeface(null, Typeface.ITALIC);
                        break;
                    case R.id.radioBoldItalic:
                        edit.setTypeface(null, Typeface.BOLD_ITALIC);
                        break;
                    default:
                        break;
                }
                face = edit.getTypeface();
                dialog.dismiss();
            }
        });
    }

    /**
     * Finds views and prepares state in dependency order: edit and the two grid layouts first,
     * then preferences and the vibrator, then the keys, then the panels, seek bars, colour lists
     * and swatch bitmap. setKeys must precede the row and label calls, since they index mB and
     * read mWindowWidth.
     */
    private void Initializations() {
        Back_Iv = findViewById(R.id.Back_Iv);
        Cancel_Iv = findViewById(R.id.Cancel_Iv);
        Correct_Iv = findViewById(R.id.Correct_Iv);
        edit = findViewById(R.id.edit);
        KeyChangePress_Iv = findViewById(R.id.KeyChangePress_Iv);
        mLayout = findViewById(R.id.xK1);
        mKLayout = findViewById(R.id.xKeyBoard);
        mLayout.setVisibility(View.VISIBLE);

        settings = PreferenceManager.getDefaultSharedPreferences(this);
        vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // Reads the keyboard choice saved by chooseLanguage; true when nothing has been saved.
        flagEnFl = settings.getBoolean("eng_filipino_flag", true);
        // Both calls hide the system keyboard; hideDefaultKeyboard uses edit's window token, so
        // edit must be found first.
        hideDefaultKeyboard();
        hideKeyboard();
        setKeys();
        setFrow();
        setSrow();
        setTrow();
        setForow();
        // Starts on the smallLetters set; the label call must come before the tag call because the
        // latter resets mNum's tag to "num".
        changeSmallLetters();
        changeSmallTags();
        // Attaches or detaches the grid listeners according to flagEnFl.
        enableBengaliKeyboard();
        SizeSeek = findViewById(R.id.SizeSeek);
        Fonts_Linear = findViewById(R.id.Fonts_Linear);
        Size_Linear = findViewById(R.id.Size_Linear);
        Color_Linear = findViewById(R.id.Color_Linear);
        Shadow_Linear = findViewById(R.id.Shadow_Linear);
        fonts_1 = findViewById(R.id.fonts_1);
        fonts_2 = findViewById(R.id.fonts_2);
        fonts_3 = findViewById(R.id.fonts_3);
        fonts_4 = findViewById(R.id.fonts_4);
        fonts_5 = findViewById(R.id.fonts_5);
        fonts_6 = findViewById(R.id.fonts_6);
        Fontstyle_Iv = findViewById(R.id.Fontstyle_Iv);
        Color_Iv = findViewById(R.id.Color_Iv);
        ShadowColor_Iv = findViewById(R.id.ShadowColor_Iv);
        Bold_Iv = findViewById(R.id.Bold_Iv);
        multine_seek = findViewById(R.id.multine_seek);
        Mutilne_cb = findViewById(R.id.Mutilne_cb);
        UpShadow_seek = findViewById(R.id.UpShadow_seek);
        DownShadow_Seek = findViewById(R.id.DownShadow_Seek);
        // Tints the seek bar thumbs in the primary colour; SRC_IN keeps each thumb's shape and
        // replaces its colour.
        UpShadow_seek.getThumb().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        DownShadow_Seek.getThumb().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        multine_seek.getThumb().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        shadowRecyclerView = findViewById(R.id.shadowRecyclerView);
        ColorRecyclerView = findViewById(R.id.ColorRecyclerView);
        ColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shadowRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // listColorImage is replaced by the list ColorPicker.HSVColors returns, and listclick is
        // then sized to match it.
        listColorImage.clear();
        listColorImage = ColorPicker.HSVColors();
        // listclick gets one true entry per colour, so its size matches the adapter's colour list.
        for (int i = 0; i < listColorImage.size(); i++) {
            listclick.add(i, true);
        }

        adapter = new RecyclerColor_Adapter(this, listColorImage, listclick);
        // Colour picks come back to this activity's onItemClick.
        adapter.setonRecycleViewItemClickListnerFiles(this);
        btn1 = findViewById(R.id.img1);
        btn2 = findViewById(R.id.img2);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        // The swatches and their labels start hidden; the gradient checkbox listener shows them.
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        text1.setVisibility(View.GONE);
        text2.setVisibility(View.GONE);
        // Decodes the swatch image once into bitmap and tints a fresh copy for each swatch with
        // its current colour. On IOException the stack trace is printed and bitmap stays null.
        try {
            InputStream ims = getAssets().open("1_color-for-change.png");
            bitmap = BitmapFactory.decodeStream(ims);
            ims.close();
            btn1.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color));
            btn2.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color2));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tints the given bitmap in place and returns it. LightingColorFilter multiplies each pixel's
     * RGB by the top-left pixel's colour, then adds color, clamping each channel at 255 and
     * leaving alpha untouched; the filtered image is drawn over the bitmap itself. If the top-left
     * pixel is black the multiply zeroes RGB, so opaque pixels end up exactly color. Canvas needs
     * a mutable bitmap, which is why callers pass copy(ARGB_8888, true).
     */
    public static Bitmap tintImage(Bitmap bitmap, int color) {
        Paint pnt = new Paint();
        Canvas myCanvas = new Canvas(bitmap);
        int myColor = bitmap.getPixel(0, 0);
        ColorFilter filter = new LightingColorFilter(myColor, color);
        pnt.setColorFilter(filter);
        myCanvas.drawBitmap(bitmap, 0, 0, pnt);
        return bitmap;
    }

    /**
     * Attaches the size, shadow offset and opacity handlers. Only onProgressChanged does work, and
     * since fromUser is ignored it reacts to programmatic changes as well as drags.
     */
    private void OnSeekBarChangeListeners() {
        SizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("prog", progress + "");
                // Progress is used directly as the text size in sp and kept in the static size;
                // progress 0 gives size 0.
                edit.setTextSize(progress);
                size = progress;
            }
        });

        // Range 0..220 split into steps of 10, each mapped to a fixed (dx, dy) with dy zero or
        // negative, so the shadow moves up; 0..10 gives (10, 0). For example, progress 45 falls in
        // 41..50 and gives (3, -7). The 191..210 step is 20 wide.
        UpShadow_seek.setMax(220);
        UpShadow_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("Progress", progress + "");
                if (progress <= 10) {
                    setTextShadowAngle(10, 0);
                } else if (progress > 10 && progress <= 20) {
                    setTextShadowAngle(0, -10);
                } else if (progress > 20 && progress <= 30) {
                    setTextShadowAngle(1, -9);
                } else if (progress > 30 && progress <= 40) {
                    setTextShadowAngle(2, -8);
                } else if (progress > 40 && progress <= 50) {
                    setTextShadowAngle(3, -7);
                } else if (progress > 50 && progress <= 60) {
                    setTextShadowAngle(4, -6);
                } else if (progress > 60 && progress <= 70) {
                    setTextShadowAngle(5, -5);
                } else if (progress > 70 && progress <= 80) {
                    setTextShadowAngle(6, -4);
                } else if (progress > 80 && progress <= 90) {
                    setTextShadowAngle(7, -3);
                } else if (progress > 90 && progress <= 100) {
                    setTextShadowAngle(8, -2);
                } else if (progress > 100 && progress <= 110) {
                    setTextShadowAngle(9, -1);
                } else if (progress > 110 && progress <= 120) {
                    setTextShadowAngle(-10, -1);
                } else if (progress > 120 && progress <= 130) {
                    setTextShadowAngle(-9, -2);
                } else if (progress > 130 && progress <= 140) {
                    setTextShadowAngle(-8, -3);
                } else if (progress > 140 && progress <= 150) {
                    setTextShadowAngle(-7, -4);
                } else if (progress > 150 && progress <= 160) {
                    setTextShadowAngle(-6, -5);
                } else if (progress > 160 && progress <= 170) {
                    setTextShadowAngle(-5, -6);
                } else if (progress > 170 && progress <= 180) {
                    setTextShadowAngle(-4, -7);
                } else if (progress > 180 && progress <= 190) {
                    setTextShadowAngle(-3, -8);
                } else if (progress > 190 && progress <= 210) {
                    setTextShadowAngle(-2, -9);
                } else if (progress > 210 && progress <= 220) {
                    setTextShadowAngle(-1, -10);
                }
            }
        });

        // Same steps as UpShadow_seek, but dy is zero or positive, so the shadow moves down, and
        // 0..10 gives (0, 0), no offset. For example, progress 125 gives (-9, 2). Both bars write
        // the same shadow, so whichever moved last decides it.
        DownShadow_Seek.setMax(220);
        DownShadow_Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("Progress", progress + "");
                if (progress <= 10) {
                    setTextShadowAngle(0, 0);
                } else if (progress > 10 && progress <= 20) {
                    setTextShadowAngle(0, 10);
                } else if (progress > 20 && progress <= 30) {
                    setTextShadowAngle(1, 9);
                } else if (progress > 30 && progress <= 40) {
                    setTextShadowAngle(2, 8);
                } else if (progress > 40 && progress <= 50) {
                    setTextShadowAngle(3, 7);
                } else if (progress > 50 && progress <= 60) {
                    setTextShadowAngle(4, 6);
                } else if (progress > 60 && progress <= 70) {
                    setTextShadowAngle(5, 5);
                } else if (progress > 70 && progress <= 80) {
                    setTextShadowAngle(6, 4);
                } else if (progress > 80 && progress <= 90) {
                    setTextShadowAngle(7, 3);
                } else if (progress > 90 && progress <= 100) {
                    setTextShadowAngle(8, 2);
                } else if (progress > 100 && progress <= 110) {
                    setTextShadowAngle(9, 1);
                } else if (progress > 110 && progress <= 120) {
                    setTextShadowAngle(-10, 1);
                } else if (progress > 120 && progress <= 130) {
                    setTextShadowAngle(-9, 2);
                } else if (progress > 130 && progress <= 140) {
                    setTextShadowAngle(-8, 3);
                } else if (progress > 140 && progress <= 150) {
                    setTextShadowAngle(-7, 4);
                } else if (progress > 150 && progress <= 160) {
                    setTextShadowAngle(-6, 5);
                } else if (progress > 160 && progress <= 170) {
                    setTextShadowAngle(-5, 6);
                } else if (progress > 170 && progress <= 180) {
                    setTextShadowAngle(-4, 7);
                } else if (progress > 180 && progress <= 190) {
                    setTextShadowAngle(-3, 8);
                } else if (progress > 190 && progress <= 210) {
                    setTextShadowAngle(-2, 9);
                } else if (progress > 210 && progress <= 220) {
                    setTextShadowAngle(-1, 10);
                }
            }
        });


        // Opacity 0..255 drives edit's view alpha, so the text, its shadow and its gradient fade
        // together.
        multine_seek.setMax(255);
        multine_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                edit.setAlpha(progress / 255f);
                alpha = progress;
            }
        });
    }

    /**
     * Sets a vertical gradient from the first colour at the top of the first line to the second at
     * one line height; the parameters hide the static fields of the same names.
     */
    public void setshader(int color, int shadowcolor) {
        edit.getPaint().setShader(new LinearGradient(0, 0, 0, edit.getLineHeight(), color, shadowcolor, Shader.TileMode.CLAMP));
    }

    /**
     * Applies a shadow with blur radius 1 and offset (x, y) in the current shadowcolor, then
     * stores the offset in the static x and y so colour picks and a relaunch can reuse it. The
     * parameters hide the static fields, hence the class-qualified writes.
     */
    public void setTextShadowAngle(int x, int y) {
        edit.setShadowLayer(1, x, y, shadowcolor);
        TextActivity.x = x;
        TextActivity.y = y;
    }

    /**
     * Only ACTION_UP and ACTION_MOVE with a focused EditText are checked, and WebView-backed
     * classes are skipped; the event is always passed on afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hide the soft keyboard when a touch lands outside the focused EditText
        View v = getCurrentFocus();
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // x and y turn the raw screen point into the view's parent coordinates. With the view
            // at screen x 100 and left 20, a raw x of 50 gives 50 + 20 - 100 = -30, which is left
            // of 20, so the keyboard is hidden.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Uses the decor view's window token, so it works whichever view has focus; does nothing when
     * the activity, its window or its decor view is null.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Handles a colour pick from either list. The loop resets the first false entry and the picked
     * position is then set false; since listclick starts all true, at most one entry is ever
     * false. With gradient off a pick sets color or shadowcolor; with gradient on it sets the
     * selected end, or in shadow mode sets shadowcolor and color2, then rebuilds the gradient.
     */
    @Override
    public void onItemClick(int position, View view, String Name, boolean ischecked) {
        for (int i = 0; i < listclick.size(); i++) {
            if (!listclick.get(i)) {
                listclick.set(i, true);
                break;
            }
        }
        listclick.set(position, false);
        adapter.notifyDataSetChanged();

        if (Mutilne_cb.isChecked()) {
            if (!fromshadowcolor) {
                if (isbtn1) {
                    // Both ifs are checked on their own; from the start state only isbtn1 is true,
                    // so the top end changes.
                    color = listColorImage.get(position);
                    btn1.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color));
                    edit.setTextColor(color);
                }
                if (isbtn2) {
                    color2 = listColorImage.get(position);
                    btn2.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color2));
                    edit.setTextColor(color2);
                }
                edit.getPaint().setShader(new LinearGradient(0, 0, 0, edit.getLineHeight(), color, color2, Shader.TileMode.CLAMP));
            } else {
                // In gradient mode the shadow colour doubles as the bottom end, so the gradient
                // then runs from color to the shadow colour.
                shadowcolor = listColorImage.get(position);
                // Redraws the shadow with the stored offset and the new colour.
                setTextShadowAngle(x, y);
                color2 = shadowcolor;
                edit.getPaint().setShader(new LinearGradient(0, 0, 0, edit.getLineHeight(), color, color2, Shader.TileMode.CLAMP));
            }
        } else {
            if (!fromshadowcolor) {
                color = listColorImage.get(position);
                edit.setTextColor(color);
            } else {
                shadowcolor = listColorImage.get(position);
                setTextShadowAngle(x, y);
            }
        }
    }

    /**
     * Looks up the 30 letter keys and six control keys and gives every key black text at size 18.
     * Letter, space, hide, shift and symbol keys send clicks to onClick, backspace is wrapped in a
     * RepeatListener whose callback calls deleteLastChar, and the language key opens
     * chooseLanguage. The display width read here in pixels feeds the row sizing methods.
     */
    @SuppressLint("ResourceAsColor")
    private void setKeys() {
        // Exactly 30 slots, matching the three label tables.
        mB = new KeyboardButton[30];

        // Setup different listeners for keys and set their font
        mWindowWidth = this.getWindowManager().getDefaultDisplay().getWidth();

        mB[0] = findViewById(R.id.xQ);
        mB[1] = findViewById(R.id.xW);
        mB[2] = findViewById(R.id.xE);
        mB[3] = findViewById(R.id.xR);
        mB[4] = findViewById(R.id.xT);
        mB[5] = findViewById(R.id.xY);
        mB[6] = findViewById(R.id.xU);
        mB[7] = findViewById(R.id.xI);
        mB[8] = findViewById(R.id.xO);
        mB[9] = findViewById(R.id.xP);
        mB[10] = findViewById(R.id.xP1);

        mB[11] = findViewById(R.id.xA);
        mB[12] = findViewById(R.id.xS);
        mB[13] = findViewById(R.id.xD);
        mB[14] = findViewById(R.id.xF);
        mB[15] = findViewById(R.id.xG);
        mB[16] = findViewById(R.id.xH);
        mB[17] = findViewById(R.id.xJ);
        mB[18] = findViewById(R.id.xK);
        mB[19] = findViewById(R.id.xL);
        mB[20] = findViewById(R.id.e2);

        mB[21] = findViewById(R.id.xZ);
        mB[22] = findViewById(R.id.xX);
        mB[23] = findViewById(R.id.xC);
        mB[24] = findViewById(R.id.xV);
        mB[25] = findViewById(R.id.xB);
        mB[26] = findViewById(R.id.xN);
        mB[27] = findViewById(R.id.xM);

        mB[28] = findViewById(R.id.xS5);
        mB[29] = findViewById(R.id.xS6);

        mBSpace = findViewById(R.id.xSpace);

        mBdone = findViewById(R.id.xDone);
        mBChange = findViewById(R.id.xChange);
        mBack = findViewById(R.id.xBack);
        mNum = findViewById(R.id.xNum);
        xLanguage = findViewById(R.id.xLanguage);
        xLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLanguage();
            }
        });

        for (int i = 0; i < mB.length; i++) {
            mB[i].setOnClickListener(this);
            mB[i].setTextSize(18);
            mB[i].setTextColor(getResources().getColor(R.color.black));
        }

        mBSpace.setOnClickListener(this);
        mBSpace.setTextColor(getResources().getColor(R.color.black));
        mBSpace.setTextSize(18);
        mBdone.setOnClickListener(this);
        mBdone.setTextColor(getResources().getColor(R.color.black));
        mBdone.setTextSize(18);
        // Backspace gets a touch listener wrapping a click callback here; enableBengaliKeyboard
        // also sets its click listener to onClick, whose mBack branch deletes as well.
        mBack.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLastChar(mBack);
            }
        }));
        mBack.setTextColor(getResources().getColor(R.color.black));
        mBack.setTextSize(18);
        mBChange.setOnClickListener(this);
        mBChange.setTextColor(getResources().getColor(R.color.black));
        mBChange.setTextSize(18);
        mNum.setOnClickListener(this);
        mNum.setTextColor(getResources().getColor(R.color.black));
        mNum.setTextSize(18);

        xLanguage.setTextColor(getResources().getColor(R.color.black));
        xLanguage.setTextSize(18);
    }

    /**
     * Sizes the first row of 11 keys. The product is cast to int before dividing by 100, so the
     * division truncates: a 1080 px display gives 1080 × 8.14 = 8791.2, cast to 8791, then 87 px
     * per key and 957 px for the row.
     */
    private void setFrow() {
        w = (int)(mWindowWidth*8.14)/100;
        Log.d(TAG, "first,widthdisplay:"+mWindowWidth + " W:" +w);
        mB[0].setLayoutParams(w, 30);
        mB[1].setLayoutParams(w, 30);
        mB[2].setLayoutParams(w, 30);
        mB[3].setLayoutParams(w, 30);
        mB[4].setLayoutParams(w, 30);
        mB[5].setLayoutParams(w, 30);
        mB[6].setLayoutParams(w, 30);
        mB[7].setLayoutParams(w, 30);
        mB[8].setLayoutParams(w, 30);
        mB[9].setLayoutParams(w, 30);
        mB[10].setLayoutParams(w, 30);
    }

    /**
     * Second row, 10 keys: a 1080 px display gives 9298 / 100 = 92 px each.
     */
    private void setSrow() {
        w = (int)(mWindowWidth*8.61)/100;
        Log.d(TAG, "second,widthdisplay:"+mWindowWidth + " W:" +w);
        mB[11].setLayoutParams(w, 30);
        mB[12].setLayoutParams(w, 30);
        mB[13].setLayoutParams(w, 30);
        mB[14].setLayoutParams(w, 30);
        mB[15].setLayoutParams(w, 30);
        mB[16].setLayoutParams(w, 30);
        mB[17].setLayoutParams(w, 30);
        mB[18].setLayoutParams(w, 30);
        mB[19].setLayoutParams(w, 30);
        mB[20].setLayoutParams(w, 30);
    }

    /**
     * Third row, 7 letter keys plus backspace and shift, which get w + 30 and their background
     * drawables: a 1080 px display gives 97 px keys and 127 px for the two wider keys.
     */
    private void setTrow() {
        w = (int)(mWindowWidth*9.07)/100;
        Log.d(TAG, "third,widthdisplay:"+mWindowWidth + " W:" +w);
        mB[21].setLayoutParams(w, 30);
        mB[22].setLayoutParams(w, 30);
        mB[23].setLayoutParams(w, 30);
        mB[24].setLayoutParams(w, 30);
        mB[25].setLayoutParams(w, 30);
        mB[26].setLayoutParams(w, 30);
        mB[27].setLayoutParams(w, 30);
        mBack.setLayoutParams(w+30, 30);
        mBack.setBackgroundResource(R.drawable.back_high);
        mBChange.setLayoutParams(w+30, 30);
        mBChange.setBackgroundResource(R.drawable.change);
    }

    /**
     * Bottom row: space is six key widths, the two extra letter keys and the language key one
     * width each, the symbol toggle and hide key w + 30. A 1080 px display gives w = 92, so space
     * is 552 px.
     */
    private void setForow() {
        w = (int)(mWindowWidth*8.6)/100;
        Log.d(TAG, "fourth,widthdisplay:"+mWindowWidth + " W:" +w);
        mBSpace.setLayoutParams(w*6, 30);
        mB[28].setLayoutParams(w, 30);
        mB[29].setLayoutParams(w, 30);
        mNum.setLayoutParams(w+30, 30);
        xLanguage.setLayoutParams(w, 30);
        mBdone.setLayoutParams(w+30, 30);
        mBdone.setBackgroundResource(R.drawable.hide_high);
        mNum.setBackgroundResource(R.drawable.keyboard_mains);
    }

    /**
     * Puts the smallLetters labels on the 30 keys and shows shift. The tag it gives mNum is
     * overwritten by changeSmallTags, which is why the two run as a pair, labels first.
     */
    private void changeSmallLetters() {
        mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < smallLetters.length; i++) {
            mB[i].setText(smallLetters[i]);
        }
        mNum.setTag("12#");
    }

    /**
     * Copies the same strings into the key tags, which addText appends; tags shift "lower" so the
     * next shift press switches to capitals, and mNum "num" so the symbol key opens symbols.
     */
    private void changeSmallTags() {
        for (int i = 0; i < smallLetters.length; i++) {
            mB[i].setTag(smallLetters[i]);
            mBChange.setTag("lower");
            mNum.setTag("num");
        }
    }

    /**
     * Sets mBChange's tag to "upper" so the next shift press returns to the smallLetters set. Only
     * mNum's label changes here; changeCapitalTags sets its tag.
     */
    private void changeCapitalLetters() {
        mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < capitalLetters.length; i++) {
            mB[i].setText(capitalLetters[i]);
        }
        mBChange.setTag("upper");
        mNum.setText("12#");
    }

    /**
     * Tags the keys with capitalLetters and sets mNum's tag to "num"; pairs with
     * changeCapitalLetters.
     */
    private void changeCapitalTags() {
        for (int i = 0; i < capitalLetters.length; i++) {
            mB[i].setTag(capitalLetters[i]);
            mNum.setTag("num");
        }
    }

    /**
     * Applies flagEnFl. When true, the system keyboard is hidden and every grid key plus edit's
     * touch, focus and click events are routed to this activity. When false, edit's listeners are
     * removed so it handles touches itself, and the grid layouts are hidden. Both branches keep
     * edit multi-line, and the try block only prints an exception's stack trace.
     */
    public void enableBengaliKeyboard() {

        if (flagEnFl) {
            // Allow multi-line text
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            hideDefaultKeyboard();
            try {
                for (int i = 0; i < mB.length; i++) {
                    mB[i].setOnClickListener(this);
                }
                mBSpace.setOnClickListener(this);
                mBdone.setOnClickListener(this);
                mBack.setOnClickListener(this);
                mBChange.setOnClickListener(this);
                mNum.setOnClickListener(this);
                edit.setOnTouchListener(this);
                edit.setOnFocusChangeListener(this);
                // edit's own clicks also reach onClick and fall to its final branch; addText
                // appends only when a view's tag is non-null.
                edit.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            edit.setOnTouchListener(null);
            edit.setOnFocusChangeListener(null);
            edit.setOnClickListener(null);
            disableKeyboard();
        }

    }


    /**
     * Shows both grid layouts and sets Key to 1 for the back handlers.
     */
    private void enableKeyboard() {
        Key = 1;
        mLayout.setVisibility(View.VISIBLE);
        mKLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both grid layouts; Key 0 lets the next back press close the screen.
     */
    public void disableKeyboard() {
        Key = 0;
        mLayout.setVisibility(View.GONE);
        mKLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the system keyboard using edit's window token.
     */
    private void hideDefaultKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    /**
     * Every grid click vibrates for 100 ms. Shift swaps between the small and capital sets based
     * on its tag; hide, backspace and the symbol toggle have their own actions; any other view,
     * including letters and space, marks editing active and appends its tag.
     */
    @Override
    public void onClick(View v) {
        vibe.vibrate(100);
        if (v == mBChange) {
            // Tag "upper" means capitals are showing, so switch to small letters; "lower" means
            // the reverse.
            if (mBChange.getTag().equals(mUpper)) {
                changeSmallLetters();
                changeSmallTags();
            } else if (mBChange.getTag().equals(mLower)) {
                changeCapitalLetters();
                changeCapitalTags();
            }
        } else if (v == mBdone || v == mBack || v == mBChange || v == mNum) {
            if (v == mBdone) {
                disableKeyboard();
            } else if (v == mBack) {
                deleteLastChar(v);
            } else if (v == mNum) {
                String nTag = (String) mNum.getTag();
                // Entering symbols relabels and disables shift while symbols are shown; leaving
                // them re-enables it.
                if (nTag.equals("num")) {
                    changeSyNuLetters();
                    changeSyNuTags();
                    mBChange.setText("/>");
                    mBChange.setBackgroundResource(R.color.white);
                    mBChange.setEnabled(false);
                }
                // Leaving symbols always lands on the capitalLetters set, not smallLetters, which
                // also sets mBChange's tag to "upper".
                if (nTag.equals("Abc")) {
                    mBChange.setText("");
                    mBChange.setBackgroundResource(R.drawable.change);
                    mBChange.setEnabled(true);
                    changeCapitalLetters();
                    changeCapitalTags();
                }
            }
        } else {
            // Key presses count as editing even if edit never had focus.
            isEdit = true;
            addText(v);
        }
    }

    /**
     * Removes the last char of the text, not the one before the cursor, by clearing edit and
     * appending all but the final UTF-16 unit; append leaves the cursor at the end. "abc" becomes
     * "ab", and a key whose tag holds two units needs two presses. Does nothing on empty text or
     * before isEdit is set.
     */
    private void deleteLastChar(View v) {
        if (isEdit) {
            CharSequence cc = edit.getText();
            if (cc != null && cc.length() > 0) {
                edit.setText("");
                edit.append(cc.subSequence(0, cc.length() - 1));
            }
        }
    }

    /**
     * Appends the pressed view's tag at the end of the text, whatever the cursor position; views
     * with no tag add nothing. Needs isEdit, which onClick sets just before.
     */
    private void addText(View v) {
        if (isEdit) {
            String b = (String) v.getTag();
            if (b != null) {
                edit.append(b);
            }
        }
    }

    /**
     * Labels the 30 keys with symbolKeys and shows "Abc" on mNum at a smaller size; changeSyNuTags
     * tags mNum "Abc" so the next press returns to letters.
     */
    private void changeSyNuLetters() {
        for (int i = 0; i < symbolKeys.length; i++) {
            mB[i].setText(symbolKeys[i]);
        }
        mNum.setText("Abc");
        mNum.setTextSize(15);
    }

    private void changeSyNuTags() {
        for (int i = 0; i < symbolKeys.length; i++) {
            mB[i].setTag(symbolKeys[i]);
        }
        mNum.setTag("Abc");
        mNum.setTextSize(15);
    }

    /**
     * Shows a single-choice dialog of two entries, preselecting the second when flagEnFl is true.
     * Index 0 clears the flag and index 1 sets it; the flag is applied through
     * enableBengaliKeyboard, then saved with commit, which writes synchronously, and is read again
     * at the next Initializations.
     */
    public void chooseLanguage() {
        final CharSequence[] keyboards = {"English Keyboard", "Filipino na keyboard"};
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(
                this);
        alert.setTitle("Select Keyboard");
        int defaultValue = flagEnFl ? 1 : 0;
        alert.setSingleChoiceItems(keyboards, defaultValue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                flagEnFl = which != 0;
                enableBengaliKeyboard();
                settings.edit()
                        .putBoolean("eng_filipino_flag", flagEnFl)
                        .commit();
                dialog.dismiss();
            }
        });
        alert.show();
    }
}
