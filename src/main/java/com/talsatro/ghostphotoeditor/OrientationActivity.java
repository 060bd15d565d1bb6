/*
 * Lets the user rotate and flip the image held in BitmapStore.sourceBitmap, then captures the edit
 * frame as a bitmap into BitmapStore.resultBitmap and finishes with RESULT_OK. onCreate wires the
 * buttons, hands the source bitmap to a FilterView that supplies the flipped bitmaps, and posts
 * LayoutRunnable, which sizes the frame and image view to the bitmap fitted inside the frame.
 * Rotation is a property of the image view; each quarter turn refits the frame through
 * fitFrameToRotation, while flipping swaps the displayed bitmap instead. Every adCounter-th visit
 * shows a full-screen progress dialog while an interstitial loads, and the alive flag, cleared in
 * onPause, onStop and onDestroy, stops a late-loading ad from being shown.
 */
package com.talsatro.ghostphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talsatro.customImageView.FilterView;
import com.talsatro.image.BitmapStore;
import com.example.mylibrary.exit.ExitConfig;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class OrientationActivity extends Activity implements View.OnClickListener {
    /**
     * Not added to any view here; it holds the source bitmap and the flip flags, and supplies the
     * bitmap shown in editImage after each flip.
     */
    FilterView editor;
    FrameLayout editFrame;
    ImageView editImage;
    ImageView rotateLeftButton;
    ImageView rotateRightButton;
    ImageView flipHorizontalButton;
    ImageView flipVerticalButton;
    ImageView nextButton;
    ImageView backButton;
    /**
     * Set from BitmapStore.sourceBitmap in onCreate; getScaledBitmap reads its size and
     * LayoutRunnable displays it.
     */
    Bitmap bitmap;

    private Dialog progressDialog;
    /**
     * Read by the ad listener and only ever set to false here, so once the activity has paused, an
     * ad that finishes loading afterwards is not shown.
     */
    private boolean alive = true;

    @SuppressLint("ResourceType")
    private void showInterstitialAd() {
        // The dialog blocks the screen while the ad loads and is closed by whichever listener
        // callback comes first, by the empty-id branch, or by the catch block.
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
                    // If alive is false, onPause or onStop has already dismissed the dialog, so
                    // nothing more is needed here.
                    if (interstitial.isLoaded()) {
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

    /**
     * Must run after setContentView, since each lookup searches the inflated activity_orientation
     * layout; all six buttons share the onClick switch below.
     */
    public void initViews() {
        editor = new FilterView(this);

        rotateLeftButton = findViewById(R.id.image_rotate_left);
        rotateRightButton = findViewById(R.id.image_rotate_right);
        flipHorizontalButton = findViewById(R.id.flip_horizontal);
        flipVerticalButton = findViewById(R.id.flip_vertical);
        editFrame = findViewById(R.id.fl_edit);
        editImage = findViewById(R.id.image_edit);
        nextButton = findViewById(R.id.btnNext);
        backButton = findViewById(R.id.btnBack);

        rotateLeftButton.setOnClickListener(this);
        rotateRightButton.setOnClickListener(this);
        flipHorizontalButton.setOnClickListener(this);
        flipVerticalButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    public void saveAndFinish() {
        // The result travels through the static BitmapStore field rather than the Intent, which
        // carries no extras; the caller reads it after RESULT_OK.
        BitmapStore.resultBitmap = getFrameBitmap();
        setResult(RESULT_OK, new Intent());
        finish();

    }

    public Bitmap getFrameBitmap() {
        // The frame's drawing cache includes the image view's rotation, scale and current flipped
        // bitmap; a new bitmap is made from it before the cache is destroyed.
        editFrame.postInvalidate();
        editFrame.setDrawingCacheEnabled(true);
        editFrame.buildDrawingCache();
        Bitmap frameBitmap = Bitmap.createBitmap(editFrame.getDrawingCache());
        editFrame.destroyDrawingCache();
        return frameBitmap;
    }

    // Scales the bitmap to fit inside the edit frame while keeping its aspect ratio.
    public Bitmap getScaledBitmap() {
        Bitmap resultBitmap;

        int viewWidth = editFrame.getWidth();
        int viewHeight = editFrame.getHeight();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // Landscape or square images are fitted by width first, portrait ones by height. For a
        // 1080x1500 frame a 2000x1000 bitmap becomes 1080x540; in a 1080x400 frame the 540 exceeds
        // 400, so the width is cut to 400*1080/540 = 800, giving 800x400.
        if (bitmapWidth >= bitmapHeight) {

            int newHeight = (viewWidth * bitmapHeight) / bitmapWidth;
            int newWidth = viewWidth;

            if (newHeight > viewHeight) {
                newWidth = (viewHeight * newWidth) / newHeight;
                newHeight = viewHeight;
            }
            resultBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        } else {
            // A 1000x2000 bitmap in a 1080x1500 frame gets width 1000*1500/2000 = 750 and height
            // 1500; only a width above 1080 would shrink both sides to the frame width. Integer
            // division rounds the derived side down.
            int newWidth = (bitmapWidth * viewHeight) / bitmapHeight;
            int newHeight = viewHeight;

            if (newWidth > viewWidth) {
                newHeight = (viewWidth * newHeight) / newWidth;
                newWidth = viewWidth;
            }
            resultBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        }

        return resultBitmap;
    }

    /**
     * A quarter turn swaps the image's sides: the frame takes the turned size, fitted inside the
     * edit area, and the image view, centred in it, is scaled to fill it, so Next captures the
     * whole turned image.
     */
    void fitFrameToRotation() {
        // The parent is the area the frame has to fit in; its size bounds the scale below.
        View editArea = (View) editFrame.getParent();
        // These are the unrotated sizes LayoutRunnable set, and they stay so because the image's
        // layout params are rebuilt below with the same width and height.
        int width = editImage.getLayoutParams().width;
        int height = editImage.getLayoutParams().height;
        // Rotation accumulates, so it is reduced to a count of quarter turns; -90 gives -1 and
        // Java's remainder keeps the sign, which is why the test is != 0 rather than == 1.
        boolean quarterTurn = Math.round(editImage.getRotation() / 90.0F) % 2 != 0;
        int frameWidth = quarterTurn ? height : width;
        int frameHeight = quarterTurn ? width : height;
        // Example: an 800x400 image turned once needs a 400x800 frame; in a 1080x600 area the
        // scale is min(1, 2.7, 0.75) = 0.75, giving a 300x600 frame. The cap of 1 keeps the frame
        // from growing past the image's own size.
        float scale = Math.min(1.0F, Math.min((float) editArea.getWidth() / frameWidth,
                (float) editArea.getHeight() / frameHeight));
        editFrame.setLayoutParams(new RelativeLayout.LayoutParams((int) (frameWidth * scale), (int) (frameHeight * scale)));
        // Gravity.CENTER puts the unscaled view's centre, its default pivot, at the frame centre;
        // the view keeps its 800x400 layout and its 0.75 scale plus the turn make it 300x600 on
        // screen.
        editImage.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        editImage.setScaleX(scale);
        editImage.setScaleY(scale);
    }

    @Override
    public void onClick(View view) {
        // Flips replace the bitmap from the editor while rotation only changes the view, so the
        // two combine and the captured frame reflects both.
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.btnNext:
                saveAndFinish();
                break;

            case R.id.flip_horizontal:

                // Toggles the flag, then shows whatever bitmap the editor now returns for its
                // flags.
                if (editor.isFlipHorizontal()) {
                    editor.setFlipHorizontal(false);
                } else {
                    editor.setFlipHorizontal(true);
                }

                editImage.setImageBitmap(editor.getFlippedBitmap());

                break;

            case R.id.flip_vertical:
                if (editor.isFlipVertical()) {
                    editor.setFlipVertical(false);
                } else {
                    editor.setFlipVertical(true);
                }

                editImage.setImageBitmap(editor.getFlippedBitmap());

                break;

            case R.id.image_rotate_left:

                // Subtracting 90 turns the view counterclockwise; the rotation value is never
                // wrapped, so it can reach any multiple of 90.
                editImage.setRotation(editImage.getRotation() - 90.0F);
                fitFrameToRotation();
                break;

            case R.id.image_rotate_right:

                editImage.setRotation(editImage.getRotation() + 90.0F);
                fitFrameToRotation();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_orientation);
        initViews();

        // Must already be set when this activity starts; the same bitmap goes to the editor for
        // flipping and to LayoutRunnable for display.
        bitmap = BitmapStore.sourceBitmap;
        editor.setSourceBitmap(bitmap);

        // getScaledBitmap reads the frame's width and height, so sizing is posted 500 ms later,
        // after the first layout pass has had time to measure the frame.
        new Handler().postDelayed(new LayoutRunnable(), 500);

        // Show an interstitial once every adCounter visits.
        ExitConfig.loadCount++;
        // The counter is static in ExitConfig and PhotoActivity increments it too, so visits to
        // either screen add to the same total; it drops back to 0 on a match.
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
            // The frame and image view both take the fitted size while the view is given the
            // full-size bitmap; fitFrameToRotation later starts from this image size.
            Bitmap resultBitmap = getScaledBitmap();
            editFrame.setLayoutParams(new RelativeLayout.LayoutParams(resultBitmap.getWidth(), resultBitmap.getHeight()));
            editImage.setLayoutParams(new FrameLayout.LayoutParams(resultBitmap.getWidth(), resultBitmap.getHeight()));
            editImage.setImageBitmap(bitmap);
        }
    }

}
