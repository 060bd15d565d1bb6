/*
 * Lets the user place picked images as stickers over the background bitmap from
 * BitmapStore.sourceBitmap, set each sticker's transparency, and save the composed frame into
 * BitmapStore.resultBitmap. The background is fitted into the frame by the delayed LayoutRunnable;
 * each image chosen through the system picker, or already waiting in BitmapStore.pickedImageUri at
 * start, becomes an EditSurface added over it by addSticker. stickers keeps the stacking order
 * with the topmost last, allStickers records every sticker ever added, and selectedSticker is the
 * single one in edit mode, which the alpha slider changes. Touch listeners show or hide the bottom
 * bar and pass hide-show presses to the stickers; every adCounter-th visit shows an interstitial
 * behind a progress dialog.
 */
package com.talsatro.ghostphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.talsatro.image.BitmapStore;
import com.talsatro.image.ImageUtils;
import com.talsatro.sticker.EditSurface;
import com.example.mylibrary.exit.ExitConfig;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class PhotoActivity extends Activity implements View.OnClickListener {
    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    public final int pickRequestCode = 212;
    ImageView backButton;
    ImageView nextButton;
    Bitmap sourceBitmap;
    Bitmap workingBitmap;
    Uri imageUri;
    FrameLayout editFrame;
    ImageView editImage;
    int screenWidth;
    int screenHeight;
    ImageView addNewButton;
    ImageView hideShowButton;
    SeekBar alphaSeekBar;
    LinearLayout bottomBar;
    /**
     * The last slider value; addSticker reuses it for the next sticker and treats 0 as unset.
     */
    int progress;
    /**
     * Used only by the hide-show touch listener.
     */
    ArrayList<EditSurface> allStickers = new ArrayList<>();
    /**
     * Stacking order of the stickers still in the frame, topmost last; onTop moves a raised
     * sticker to the end.
     */
    private ArrayList<View> stickers;
    private EditSurface selectedSticker;
    private Dialog progressDialog;
    /**
     * Only ever set to false here, so an ad that finishes loading after the activity has paused is
     * not shown.
     */
    private boolean alive = true;

    private void addSticker(final Bitmap bitmap) {
        // Each sticker is added as its own EditSurface filling the whole frame.
        final EditSurface sticker = new EditSurface(this);
        sticker.setImageBitmap(bitmap);

        sticker.setOperationListener(new EditSurface.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting removes the sticker from stickers and from the frame but not from
                // allStickers, so the hide/show button still reaches deleted stickers. The slider
                // then acts on the topmost sticker left.
                stickers.remove(sticker);
                editFrame.removeView(sticker);
                if (sticker == selectedSticker && !stickers.isEmpty()) {
                    selectSticker((EditSurface) stickers.get(stickers.size() - 1));
                }
            }

            @Override
            public void onEdit(EditSurface edited) {
                // Hands edit mode to the sticker that reported the edit, so only one sticker is in
                // edit mode at a time.
                selectedSticker.setInEdit(false);
                selectedSticker = edited;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onTop(EditSurface raised) {
                int position = stickers.indexOf(raised);
                if (position != stickers.size() - 1) {
                    stickers.add(stickers.size(), stickers.remove(position));
                }
            }

        });

        // Added after the background image view, so each new sticker lies above the background and
        // the earlier stickers.
        editFrame.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        stickers.add(sticker);
        // Selecting takes edit mode from the previous sticker, so the newest one is the one the
        // slider controls.
        selectSticker(sticker);
        sticker.setOnTouchListener(new BottomShowTouchListener());

        // The slider is reset for each new sticker: the last value is kept if above 0, otherwise
        // 100 is used, so a value of 40 gives the new sticker an alpha of 0.4 and a first sticker
        // starts fully opaque.
        alphaSeekBar.setMax(100);
        if (progress > 0) {
            alphaSeekBar.setProgress(progress);
        } else {
            alphaSeekBar.setProgress(100);
        }
        // The listener acts on selectedSticker rather than on this sticker, so it follows the
        // selection as it changes.
        alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener());
        sticker.setALPHA(alphaSeekBar.getProgress() / 100.0f);

        // selectedSticker is this new sticker here, since selectSticker has just set it.
        allStickers.add(selectedSticker);
    }

    /**
     * Keeps at most one sticker in edit mode by clearing the previous selection first; passing the
     * sticker already selected leaves it in edit mode.
     */
    private void selectSticker(EditSurface sticker) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }

        selectedSticker = sticker;
        sticker.setInEdit(true);
    }

    @SuppressLint("ResourceType")
    private void showInterstitialAd() {
        // The dialog blocks the screen while the ad loads and is closed by the first listener
        // callback, by the empty-id branch, or by the catch block.
        progressDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCancelable(false);

        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        progressDialog.show();

        try {
            final AdRequest adRequest = new AdRequest.Builder().build();
            final InterstitialAd interstitial = new InterstitialAd(this);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (interstitial.isLoaded()) {
                        // The dialog was already dismissed in onPause or onStop whenever alive is
                        // false.
                        if (alive) {
                            interstitial.show();
                            progressDialog.dismiss();
                        }

                    }
                }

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

            interstitial.setAdUnitId(SplashScreen.interstitialAdId);
            // Nothing is loaded when the ad unit id is empty; the progress dialog then closes.
            if (!interstitial.getAdUnitId().equals("")) {
                interstitial.loadAd(adRequest);
            } else {
                progressDialog.dismiss();
            }

        } catch (Exception e) {
            // Any exception while building or loading the ad closes the dialog so the screen is
            // not left blocked.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    public void initViews() {
        // Must run before any sticker is added, since addSticker and the delete callback use this
        // list.
        this.stickers = new ArrayList<View>();
        alphaSeekBar = findViewById(R.id.alpha_seek_bar);
        bottomBar = findViewById(R.id.bottom);

        addNewButton = findViewById(R.id.add_new);
        hideShowButton = findViewById(R.id.hide_show);
        editFrame = findViewById(R.id.fl_edit);
        editImage = findViewById(R.id.image_edit);
        nextButton = findViewById(R.id.btnNext);
        backButton = findViewById(R.id.btnBack);

        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addNewButton.setOnClickListener(this);
        hideShowButton.setOnClickListener(this);
    }

    public void saveAndFinish() {

        // Only the selected sticker is in edit mode, so clearing it makes the captured frame show
        // every sticker as it appears outside edit mode.
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        // Passed back through the static BitmapStore field; the result Intent carries no extras.
        BitmapStore.resultBitmap = getFrameBitmap();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public Bitmap getFrameBitmap() {
        // The drawing cache holds the background and every sticker still in the frame; a new
        // bitmap is made from it before the cache is destroyed.
        editFrame.postInvalidate();
        editFrame.setDrawingCacheEnabled(true);
        editFrame.buildDrawingCache();
        Bitmap frameBitmap = Bitmap.createBitmap(editFrame.getDrawingCache());
        editFrame.destroyDrawingCache();
        return frameBitmap;
    }

    public void loadPickedImage() {
        // The URI lives in a static field, so a URI left from an earlier pick is loaded again when
        // onCreate calls this.
        if (BitmapStore.pickedImageUri != null) {
            imageUri = BitmapStore.pickedImageUri;
            try {
                // screenHeight must be set first; onCreate assigns it just before calling this.
                this.workingBitmap = ImageUtils.loadScaledBitmap(getApplicationContext(), imageUri, screenHeight);
                if (this.workingBitmap == null) {
                    // A null result is turned into an IOException so an unreadable file and a read
                    // error both end in the same toast.
                    throw new IOException("Not an image: " + imageUri);
                }
                // The sticker receives a mutable ARGB_8888 copy rather than the decoded bitmap.
                this.workingBitmap = this.workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
                addSticker(workingBitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Scales the source bitmap to fit inside the edit frame while keeping its aspect ratio.
    public Bitmap getScaledBitmap() {
        Bitmap resultBitmap;

        int viewWidth = editFrame.getWidth();
        int viewHeight = editFrame.getHeight();
        int bitmapWidth = sourceBitmap.getWidth();
        int bitmapHeight = sourceBitmap.getHeight();

        // Fits the longer side first: a 1200x900 bitmap in a 720x1000 frame gets height
        // 720*900/1200 = 540, so it becomes 720x540.
        if (bitmapWidth >= bitmapHeight) {

            int newHeight = (viewWidth * bitmapHeight) / bitmapWidth;
            int newWidth = viewWidth;

            if (newHeight > viewHeight) {
                newWidth = (viewHeight * newWidth) / newHeight;
                newHeight = viewHeight;
            }
            resultBitmap = Bitmap.createScaledBitmap(sourceBitmap, newWidth, newHeight, true);
        } else {
            // A 900x1600 bitmap in a 500x1000 frame first gets width 900*1000/1600 = 562, which
            // exceeds 500, so the height becomes 500*1000/562 = 889 and the width 500.
            int newWidth = (bitmapWidth * viewHeight) / bitmapHeight;
            int newHeight = viewHeight;

            if (newWidth > viewWidth) {
                newHeight = (viewWidth * newHeight) / newWidth;
                newWidth = viewWidth;
            }
            resultBitmap = Bitmap.createScaledBitmap(sourceBitmap, newWidth, newHeight, true);
        }
        return resultBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // Results other than RESULT_OK, such as a cancelled pick, are ignored; only the picker's
        // request code is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case pickRequestCode:
                    // Stored before loading because loadPickedImage reads the URI from
                    // BitmapStore.
                    BitmapStore.pickedImageUri = resultIntent.getData();
                    loadPickedImage();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_new:
                // Opens an image picker over the external media store; the chosen item comes back
                // in onActivityResult under pickRequestCode.
                Intent pickImageFile = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickImageFile, pickRequestCode);
                break;

            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.btnNext:
                saveAndFinish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_photo);
        initViews();
        // Must already be set when this activity starts; the delayed LayoutRunnable fits and shows
        // it.
        sourceBitmap = BitmapStore.sourceBitmap;
        // Posted 500 ms later because getScaledBitmap reads the frame's width and height, which
        // the first layout pass sets.
        new Handler().postDelayed(new LayoutRunnable(), 500);

        // The screen height bounds loaded stickers in loadPickedImage, so it is read before that
        // call.
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        loadPickedImage();

        // Touching the background ends sticker editing and hides the bottom bar; touching a
        // sticker shows the bar again.
        editImage.setOnTouchListener(new BottomHideTouchListener());
        // This touch listener returns true and so consumes every event, which means the click
        // listener set in initViews never fires for this button and onClick has no case for it.
        hideShowButton.setOnTouchListener(new StickerTouchListener());

        // Show an interstitial once every adCounter visits.
        ExitConfig.loadCount++;
        // The counter is static in ExitConfig and OrientationActivity increments it too, so visits
        // to either screen add to the same total.
        if (ExitConfig.loadCount == SplashScreen.adCounter) {
            ExitConfig.loadCount = 0;
            showInterstitialAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each of onPause, onStop and onDestroy clears alive and closes a showing dialog; the null
        // check covers visits where no ad was requested.
        alive = false;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        alive = false;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        alive = false;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    class LayoutRunnable implements Runnable {

        @Override
        public void run() {
            Bitmap bitmap = getScaledBitmap();
            // Here the scaled bitmap itself is displayed, and the frame takes exactly its size so
            // the capture covers just the background and the stickers over it.
            editFrame.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            editImage.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            editImage.setImageBitmap(bitmap);
        }
    }

    class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The parameter shadows the field, hence the qualified name; the saved value seeds the
            // slider for the next sticker.
            PhotoActivity.this.progress = progress;
            // Progress 0 to 100 maps to alpha 0.0 to 1.0, so 65 gives 0.65; the listener is
            // attached only in addSticker, so a sticker is already selected when it runs.
            selectedSticker.setALPHA(progress / 100.0f);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    class BottomHideTouchListener implements View.OnTouchListener {

        @SuppressLint("WrongConstant")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (selectedSticker != null) {
                selectedSticker.setInEdit(false);
            }
            // Returning false lets the touch go on to the image view's own handling.
            bottomBar.setVisibility(View.GONE);
            return false;
        }
    }

    class BottomShowTouchListener implements View.OnTouchListener {

        @SuppressLint("WrongConstant")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returns false so the sticker's own touch handling still receives the event.
            bottomBar.setVisibility(View.VISIBLE);
            return false;
        }
    }

    class StickerTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Pressing the button calls onHideShowPressed and releasing it calls
            // onHideShowReleased on every sticker in allStickers; other actions such as moves are
            // ignored.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (EditSurface s : allStickers) {
                    s.onHideShowReleased();
                }
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                for (EditSurface s : allStickers) {
                    s.onHideShowPressed();
                }

            }
            return true;
        }
    }
}
