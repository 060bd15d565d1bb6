/*
 * Hosts the main photo editing screen. It takes the working bitmap from BitmapStore.sourceBitmap,
 * shows it in a frame sized to fit, and sends it out to one tool screen per button. Before each
 * tool launch the current bitmap is written into BitmapStore.sourceBitmap and the tool is started
 * for a result code. onActivityResult reads the edited image back, mostly from
 * BitmapStore.resultBitmap, into bitmap and editImage, and chains a second screen for some codes.
 * The Next button captures the whole edit frame, overlays included, into BitmapStore.resultBitmap
 * and returns RESULT_OK.
 */
package com.talsatro.ghostphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talsatro.customImageView.FilterView;
import com.talsatro.sticker.EditSurface;
import com.talsatro.image.BitmapStore;
import com.talsatro.ratiocrop.MainCroper;
import com.example.mylibrary.exit.ExitConfig;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class CrownEditor extends Activity implements
        View.OnClickListener {

    //METRICS
    DisplayMetrics metrics;
    /**
     * Full display size in pixels, filled once in onCreate from metrics.
     */
    int screenWidth;
    int screenHeight;

    //TOP BUTTONS
    ImageView backButton;
    ImageView nextButton;
    RelativeLayout mainLayout;

    //EDITOR CORE
    FrameLayout editFrame;
    /**
     * editImage sits inside editFrame, and both are resized together to the scaled bitmap size, so
     * a frame capture on save matches the image bounds.
     */
    ImageView editImage;

    //EDITOR LAYERS
    RelativeLayout filterContainer;
    RelativeLayout frameContainer;
    RelativeLayout shapeContainer;
    RelativeLayout seekbarContainer;

    //EDITOR BUTTONS
    ImageView tagButton;
    ImageView stickerButton;
    ImageView editButton;
    ImageView adjustButton;
    ImageView splashButton;
    ImageView addPhotoButton;
    ImageView cropButton;
    ImageView freeCropButton;
    ImageView filtersButton;
    ImageView textButton;

    //FILTERS
    LinearLayout filterLayout;

    //OTHER
    Bitmap bitmap; //current edited bitmap
    /**
     * Only taken out of edit mode here, on save and on a touch of the image; while it is null
     * those calls are skipped.
     */
    private EditSurface editSurface;

    /**
     * Shows a full-screen, non-cancelable progress dialog, then tries to load an interstitial. The
     * dialog closes when the ad shows, when any later ad callback fires, when the ad unit id is
     * empty, or when setup throws. It is held in a field so the lifecycle methods can dismiss it
     * too.
     */
    @SuppressLint("ResourceType")
    private void showAdWithProgress() {
        progressDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCancelable(false);

        // The transparent background lets the custom progress layout float over the screen instead
        // of the theme's black fill.
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        progressDialog.show();

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd interstitialAd = new InterstitialAd(this);

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown only while isActive is true, and onPause, onStop and
                    // onDestroy set it false. If the screen has already left the foreground, the
                    // loaded ad is dropped, and those methods have already dismissed the dialog.
                    if (interstitialAd.isLoaded() && isActive) {
                        interstitialAd.show();
                        progressDialog.dismiss();
                    }
                }

                // Each remaining callback dismisses only a dialog that is still showing, so
                // callbacks that arrive after the first dismissal do nothing.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

            interstitialAd.setAdUnitId(SplashScreen.interstitialAdId);
            // No load is made when the ad unit id is empty; the dialog then closes.
            if (!interstitialAd.getAdUnitId().equals("")) {
                interstitialAd.loadAd(adRequest);
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception exception) {
            progressDialog.dismiss();
            // Errors are logged and the progress dialog closes.
            exception.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, because every lookup resolves against the inflated layout; an
     * id that is not in it gives null, and the listener calls below would then throw. All buttons
     * share this activity as their listener and are told apart by view id in onClick.
     */
    public void bindViews() {
        backButton = (ImageView) findViewById(R.id.btnBack);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        mainLayout = (RelativeLayout) findViewById(R.id.main);
        editFrame = (FrameLayout) findViewById(R.id.fl_edit);
        editImage = (ImageView) findViewById(R.id.image_edit);
        filterContainer = (RelativeLayout) findViewById(R.id.rl_filter);
        frameContainer = (RelativeLayout) findViewById(R.id.rl_frame);
        shapeContainer = (RelativeLayout) findViewById(R.id.rl_shape);
        seekbarContainer = (RelativeLayout) findViewById(R.id.rl_seekbar);

        tagButton = (ImageView) findViewById(R.id.tag);
        stickerButton = (ImageView) findViewById(R.id.sticker);
        editButton = (ImageView) findViewById(R.id.edit);
        adjustButton = (ImageView) findViewById(R.id.adjust);
        splashButton = (ImageView) findViewById(R.id.splash);
        addPhotoButton = (ImageView) findViewById(R.id.add_photo);
        cropButton = (ImageView) findViewById(R.id.cropper);
        freeCropButton = (ImageView) findViewById(R.id.free_crop);
        filtersButton = (ImageView) findViewById(R.id.my_filters);
        textButton = (ImageView) findViewById(R.id.mytext);

        filterLayout = (LinearLayout) findViewById(R.id.filter_layout);

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        tagButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        adjustButton.setOnClickListener(this);
        splashButton.setOnClickListener(this);
        addPhotoButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        freeCropButton.setOnClickListener(this);
        filtersButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
    }

    /**
     * Renders editFrame, the image plus any child overlays, to a bitmap through the view drawing
     * cache. The cache is read while caching is enabled, then turned off and destroyed so it does
     * not keep a frame-sized bitmap alive.
     */
    public Bitmap captureEditFrame() {
        editFrame.postInvalidate();
        editFrame.setDrawingCacheEnabled(true);
        editFrame.buildDrawingCache();

        Bitmap bitmapScreenShot = Bitmap.createBitmap(editFrame.getDrawingCache());
        editFrame.setDrawingCacheEnabled(false);
        editFrame.destroyDrawingCache();

        return bitmapScreenShot;
    }

    /**
     * Returns bitmap scaled to the largest size that keeps its aspect ratio and fits inside
     * editFrame's current width and height. Landscape or square images start at full frame width
     * and portrait images at full frame height; the other side is then shrunk if it still
     * overflows. It needs a non-null bitmap and a laid-out frame, since an unmeasured frame
     * reports 0 and createScaledBitmap rejects a zero size.
     */
    public Bitmap scaleBitmapToFit() {
        int targetWidth = editFrame.getWidth();
        int targetHeight = editFrame.getHeight();
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        int finalWidth;
        int finalHeight;

        // Example with a 1080x900 frame: a 2000x1000 image gives width 1080 and height
        // 1000*1080/2000 = 540, which fits. A 1000x1000 image gives 1080x1080, which is too tall,
        // so width becomes 1080*900/1080 = 900 and height 900.
        if (originalWidth >= originalHeight) {
            finalWidth = targetWidth;
            // Integer division truncates, so the derived side can come out up to one pixel short
            // of the exact ratio.
            finalHeight = (originalHeight * targetWidth) / originalWidth;
            if (finalHeight > targetHeight) {
                finalWidth = (targetWidth * targetHeight) / finalHeight;
                finalHeight = targetHeight;
            }
        } else {
            // Portrait example with a 1080x900 frame: 1000x2000 gives height 900 and width
            // 1000*900/2000 = 450, which fits, so the second step is skipped.
            finalHeight = targetHeight;
            finalWidth = (originalWidth * targetHeight) / originalHeight;
            if (finalWidth > targetWidth) {
                finalHeight = (targetHeight * targetWidth) / finalWidth;
                finalWidth = targetWidth;
            }
        }

        return Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
    }

    ////////////////////////////////////////////////
    //////// TOP BUTTON METHODS ////////////////////
    ///////////////////////////////////////////////
    public void saveAndFinish() {
        // Edit mode is cleared before the capture so the surface is drawn in its non-editing state
        // in the saved image.
        if (editSurface != null) {
            editSurface.setInEdit(false);
        }
        // The capture goes back through the static BitmapStore.resultBitmap, and the result Intent
        // carries no data, so the caller must read the image from there.
        BitmapStore.resultBitmap = captureEditFrame();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    ////////////////////////////////////////////////
    /////////  FILTER METHODS
    ///////////////////////////////////////////////

    FilterView filterView;

    View.OnClickListener filterClickListener = new FilterClickListener();

    ArrayList<ImageButton> filterButtons = new ArrayList<>();

    /**
     * Each filter button's tag must be a String holding an integer filter index; any other tag
     * type, or a non-numeric string, makes the cast or parseInt throw. The filtered bitmap is only
     * shown, so bitmap keeps the unfiltered image, and that is what the next tool launch receives.
     */
    class FilterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            filterView.applyFilter(Integer.parseInt((String) v.getTag()));
            editImage.setImageBitmap(filterView.getFilteredBitmap());// THIS IS HOW YOU SHOW FILTERED BITMAP
        }
    }

    public boolean isFiltering = false;
    /**
     * Set to the first touch position of a drag in DragTouchListener.
     */
    int touchStartY = 0;
    ArrayList<LinearLayout> filterLayouts = new ArrayList<>();

    //ON ACTIVITY RESULT
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so bitmap and the shown image keep their
        // previous values. Each request code matches one tool launched from onClick or from a
        // chained step below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 101, 113, 333, 444, 222, 666, 777 and 555 each end a tool round-trip: the
                // tool's output in BitmapStore.resultBitmap becomes the new working bitmap, and
                // the frame is not resized.
                case 101:   //from StickerActivity
                    bitmap = BitmapStore.resultBitmap;
                    editImage.setImageBitmap(bitmap);
                    break;
                // Codes 111, 112, 999 and 212 are the first step of a two-screen chain. On success
                // the current bitmap is passed on again and a second screen is started, whose code
                // is handled by another case here: 111 leads to 101, 112 to 113, 999 to 333 and
                // 212 to 666.
                case 111:   //StickerLibrary
                    BitmapStore.sourceBitmap = bitmap;
                    startActivityForResult(new Intent(this, EditorActivity.class), 101);
                    CrownEditor.this.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                    break;
                case 113:   //from StickerText
                    bitmap = BitmapStore.resultBitmap;
                    editImage.setImageBitmap(bitmap);
                    break;
                case 112:   //from TextAdd
                    BitmapStore.sourceBitmap = bitmap;
                    startActivityForResult(new Intent(this, StickerText.class), 113);
                    CrownEditor.this.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                    break;
                case 999:
                    BitmapStore.sourceBitmap = bitmap;
                    startActivityForResult(new Intent(this, SnapActivity.class), 333);
                    CrownEditor.this.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                    break;
                case 333: //BITMAP FROM SNAP ACTIVITY TO EDITOR
                    bitmap = BitmapStore.resultBitmap;
                    editImage.setImageBitmap(bitmap);
                    break;
                case 444: //AdJUST ACTIVITY TO EDIT BITMAP
                    bitmap = BitmapStore.resultBitmap;
                    editImage.setImageBitmap(bitmap);
                    break;
                case 222: //PUT FILTER FROM EFFECCT ACTIVITY TO EDITOR
                    bitmap = BitmapStore.resultBitmap;
                    editImage.setImageBitmap(bitmap);
                    break;
                case 212:   //ADD PHOTO TO PHOTO ACTIVITY
                    // The picked image goes on as a Uri in BitmapStore.pickedImageUri, alongside
                    // the working bitmap, and is not decoded here.
                    Uri selectedImage = data.getData();
                    BitmapStore.pickedImageUri = selectedImage;
                    BitmapStore.sourceBitmap = bitmap;
                    startActivityForResult(new Intent(this, PhotoActivity.class), 666);
                    CrownEditor.this.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                    break;
                case 666: //BITMAP FROM PHOTO ACTIVITY
                    bitmap = BitmapStore.resultBitmap;
                    editImage.setImageBitmap(bitmap);
                    break;
                case 777:   //ORIENTATION FROM ORIENTATION ACTIVITY
                    bitmap = BitmapStore.resultBitmap;
                    editImage.setImageBitmap(bitmap);
                    break;
                case 555:   //BITMAP FROM SPLASH ACTIVITY
                    bitmap = BitmapStore.resultBitmap;
                    editImage.setImageBitmap(bitmap);
                    break;
                // A crop can change the image's aspect ratio, so the result is rescaled and both
                // editFrame and editImage are resized to the new bitmap size. bitmap must be set
                // first because scaleBitmapToFit reads it.
                case 114:   //FREE CROPPED FROM FREE CROPPER
                    bitmap = BitmapStore.resultBitmap;
                    Bitmap scaled_free = scaleBitmapToFit();
                    bitmap = scaled_free;
                    editFrame.setLayoutParams(new RelativeLayout.LayoutParams(scaled_free.getWidth(), scaled_free.getHeight()));
                    editImage.setLayoutParams(new FrameLayout.LayoutParams(scaled_free.getWidth(), scaled_free.getHeight()));
                    editImage.setImageBitmap(scaled_free);
                    break;
                case 888:   //CROPPED IMAGE FROM CROPPER
                    // The ratio cropper's output is read from the file at
                    // BitmapStore.croppedImage, not from resultBitmap.
                    bitmap = BitmapFactory.decodeFile(BitmapStore.croppedImage.getPath());
                    Bitmap scaled_crop = scaleBitmapToFit();
                    bitmap = scaled_crop;
                    editFrame.setLayoutParams(new RelativeLayout.LayoutParams(scaled_crop.getWidth(), scaled_crop.getHeight()));
                    editImage.setLayoutParams(new FrameLayout.LayoutParams(scaled_crop.getWidth(), scaled_crop.getHeight()));
                    editImage.setImageBitmap(scaled_crop);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Most tool buttons follow the same steps: publish bitmap as BitmapStore.sourceBitmap,
        // start the tool for a result code that onActivityResult matches, and slide the new screen
        // up over this one.
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnNext:
                saveAndFinish();
                break;
            case R.id.tag:
                BitmapStore.sourceBitmap = bitmap;
                startActivityForResult(new Intent(this, SnapActivity.class), 999);
                CrownEditor.this.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.sticker:
                BitmapStore.sourceBitmap = bitmap;
                startActivityForResult(new Intent(this, com.talsatro.stickers.StickerGridActivity.class), 111);
                CrownEditor.this.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.edit:
                BitmapStore.sourceBitmap = bitmap;
                startActivityForResult(new Intent(this, OrientationActivity.class), 777);
                CrownEditor.this.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.adjust:
                BitmapStore.sourceBitmap = bitmap;
                startActivityForResult(new Intent(this, AdjustActivity.class), 444);
                CrownEditor.this.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.splash:
                BitmapStore.sourceBitmap = bitmap;
                startActivityForResult(new Intent(this, SplashActivity.class), 555);
                CrownEditor.this.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.add_photo:
                // Opens the system image picker. No bitmap is published yet, because the picked
                // image is only handed on when result 212 arrives.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 212);
                break;
            case R.id.cropper:
                BitmapStore.sourceBitmap = bitmap;
                startActivityForResult(new Intent(this, MainCroper.class), 888);
                CrownEditor.this.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.free_crop:
                BitmapStore.sourceBitmap = bitmap;
                startActivityForResult(new Intent(this, FreeCrop.class), 114);
                CrownEditor.this.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.my_filters:
                BitmapStore.sourceBitmap = bitmap;
                startActivityForResult(new Intent(this, EffectsActivity.class), 222);
                CrownEditor.this.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            case R.id.mytext:
                BitmapStore.sourceBitmap = bitmap;
                startActivityForResult(new Intent(this, TextAdd.class), 112);
                CrownEditor.this.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            default:
                break;

        }
    }

    ///////////////////////////////////////
    /////////////ON CREATE//////////
    ///////////////////////////////////////
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window flags and the no-title feature are set before setContentView, because a window
        // feature can only be requested before content is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crown_editor);

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        pendingViews = new ArrayList<>();

        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        bindViews();
        // The working bitmap arrives from the launching screen through BitmapStore.sourceBitmap,
        // and it is not rendered until the delayed runnable below runs.
        bitmap = BitmapStore.sourceBitmap;

        filterView = new FilterView(this);

        // The fit and fade-in are posted 500 ms later because editFrame reports a width and height
        // of 0 until it has been laid out, and scaleBitmapToFit depends on them.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedFadeInRunnable(), 500);

        filterContainer.setVisibility(View.GONE);
        frameContainer.setVisibility(View.GONE);
        shapeContainer.setVisibility(View.GONE);
        seekbarContainer.setVisibility(View.GONE);

        editImage.setOnTouchListener(new InEditTouchListener());

        ExitConfig.loadCount++;

        // Interstitial is offered every adCounter-th screen load across screens that share
        // ExitConfig.loadCount. Resetting to 0 makes the next ad wait a full adCounter loads.
        if (ExitConfig.loadCount == SplashScreen.adCounter) {
            ExitConfig.loadCount = 0;
            showAdWithProgress();
        }
    }

    /**
     * Returns false so the touch is not consumed and still reaches other handlers; its only effect
     * is to take the surface out of edit mode.
     */
    class InEditTouchListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            if (editSurface != null) {
                editSurface.setInEdit(false);
            }
            return false;
        }
    }

    /**
     * Only the scaled bitmap's size is used here. The frame and the image view take its
     * dimensions, while the view itself is given the original bitmap. The image then fades from
     * alpha 0 to full over one second.
     */
    class DelayedFadeInRunnable implements Runnable {
        // APPLIES BITMAP TO FILTER VIEW AND SETS IMAGEVIEW ALPHA
        @SuppressLint("WrongConstant")
        public void run() {

            Bitmap scaled_bmp = scaleBitmapToFit();
            editFrame.setLayoutParams(new RelativeLayout.LayoutParams(scaled_bmp.getWidth(), scaled_bmp.getHeight()));
            editImage.setLayoutParams(new FrameLayout.LayoutParams(scaled_bmp.getWidth(), scaled_bmp.getHeight()));

            editImage.setImageBitmap(bitmap);
            filterView.setSourceBitmap(bitmap);

            editImage.setAlpha(0f);
            editImage.setVisibility(View.VISIBLE);
            editImage.animate().alpha(1.0f).setDuration(1000).start();

        }
    }

    /**
     * Shared by showAdWithProgress, its ad callbacks and the lifecycle methods. It stays null
     * until an ad is attempted, which is why those methods check for null.
     */
    private Dialog progressDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each way of leaving the screen marks it inactive, so a late ad load is not shown over
        // another screen, and dismisses a dialog that is still up.
        isActive = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private ArrayList<View> pendingViews;
    /**
     * Read by the ad's onAdLoaded; it starts true and is set false by onPause, onStop and
     * onDestroy.
     */
    private boolean isActive = true;




    ///////////////////////////////////////
    ///////TAG STICKER METHODS///
    //////////////////////////////////////

    public View.OnClickListener tagDeleteListener = new TagDeleteListener();

    public View.OnTouchListener dragListener = new DragTouchListener();

    int touchY = 0;
    int selectedIndex = 0;

    /**
     * Indexed by each tag view's tag value in TagDeleteListener, so a view's position in this list
     * must match its tag.
     */
    ArrayList<View> tagViews = new ArrayList<>();

    /**
     * Asks for confirmation, and on Yes hides the tag view as GONE instead of removing it from
     * tagViews, so the index tags of the other views stay valid. The clicked view's tag must parse
     * as an int within tagViews' range.
     */
    class TagDeleteListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            tagViews.get(Integer.parseInt(v.getTag().toString())).setVisibility(View.GONE);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(CrownEditor.this);
            builder.setMessage("Delete this TAG?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
        }
    }

    /**
     * Moves a tag vertically by changing its top margin on each move event, and pins leftMargin to
     * 0 so the tag cannot drift sideways. The view's layout params must be
     * FrameLayout.LayoutParams, or the cast throws. Returning true consumes ACTION_DOWN, which
     * keeps the following move events coming to this listener.
     */
    class DragTouchListener implements View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    touchY = (int) event.getY();
                    touchStartY = touchY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchY = (int) event.getY();
                    params.topMargin += touchY;
                    params.leftMargin = 0;

                    v.setLayoutParams(params);
                    break;
            }
            return true;
        }

    }

}
