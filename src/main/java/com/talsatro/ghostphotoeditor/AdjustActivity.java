/*
 * Adjusts a photo taken from BitmapStore and hands the result back through it. onCreate reads
 * sourceBitmap, and 500 ms later ShowImageRunnable sizes the frame and image view to that bitmap
 * scaled to fit, then fades it in. A tool button sets adjustMode and resets the seek bar.
 * Releasing the bar starts ApplyAdjustTask, which writes BitmapStore.adjustedBitmap and displays
 * it. Next snapshots the frame into BitmapStore.resultBitmap and returns RESULT_OK, and every
 * adCounter-th opening, counted in the shared ExitConfig.loadCount, also shows an interstitial
 * behind a full-screen loading dialog.
 */
package com.talsatro.ghostphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.talsatro.customImageView.ImageAdjuster;
import com.talsatro.image.BitmapStore;
import com.example.mylibrary.exit.ExitConfig;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Applies brightness, contrast, saturation or a frame snapshot to BitmapStore.sourceBitmap and
 * returns the result through BitmapStore.
 */
public class AdjustActivity extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener
{
    /**
     * Full-screen dialog shown while an interstitial loads; each lifecycle method dismisses it if
     * it is still up.
     */
    private Dialog progressDialog;
    /**
     * Set false on pause, stop or destroy and never back to true. An ad that finishes loading
     * after the screen leaves is therefore not shown, even if the user returns.
     */
    private boolean isActive = true;
    ImageView editImage;
    FrameLayout editFrame;
    SeekBar brightSeekBar;
    LinearLayout brightnessPanel;
    ImageView brightnessButton, contrastButton, saturationButton, sharpenButton;
    ImageView brightClose,backButton,nextButton;
    Bitmap originalBitmap;
    ImageAdjuster imageAdjuster;

    /**
     * 1 brightness, 2 contrast, 3 saturation, 4 sharpen; set by the tool buttons and read by
     * applyAdjustment and ApplyAdjustTask.
     */
    int adjustMode;

    /**
     * Shows the blocking dialog before the load starts. onAdLoaded shows the ad and drops the
     * dialog only while isActive, and the failure, open, close and leave-app callbacks dismiss it
     * if it is still showing.
     */
    @SuppressLint("ResourceType")
    private void showAdLoadingDialog() {
        progressDialog = new Dialog(AdjustActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCancelable(false);
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.show();

        // Any exception while building or loading the ad dismisses the dialog, so the screen is
        // not left covered.
        try {
            AdRequest request = new AdRequest.Builder().build();
            final InterstitialAd interstitialAd = new InterstitialAd(AdjustActivity.this);
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    if (interstitialAd.isLoaded()) {
                        if(isActive) {
                            interstitialAd.show();
                            progressDialog.dismiss();
                        }
                    }
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onAdLeftApplication() {

                    super.onAdLeftApplication();
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

            interstitialAd.setAdUnitId(SplashScreen.interstitialAdId);
            // With an empty ad unit id no request is made, and the dialog is dismissed at once.
            if (!interstitialAd.getAdUnitId().equals("")) {
                interstitialAd.loadAd(request);
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public void initViews()
    {
        // Must run after setContentView. The slider panel starts hidden until a tool button opens
        // it; all seven buttons go to onClick and the bar to this activity's listener methods.
        brightnessPanel = (LinearLayout)findViewById(R.id.rl_bightness);
        brightnessPanel.setVisibility(View.GONE);
        brightClose = (ImageView) findViewById(R.id.bright_close);
        editFrame = (FrameLayout) this.findViewById(R.id.fl_edit);
        editImage = (ImageView) this.findViewById(R.id.image_edit);
        nextButton = (ImageView)findViewById(R.id.btnNext);
        backButton = (ImageView)findViewById(R.id.btnBack);

        brightnessButton = (ImageView)findViewById(R.id.brightness);
        contrastButton = (ImageView)findViewById(R.id.contrast);
        saturationButton = (ImageView)findViewById(R.id.saturation);
        sharpenButton = (ImageView)findViewById(R.id.sharpen);

        brightSeekBar = (SeekBar) findViewById(R.id.bright_seek_bar);
        brightnessButton.setOnClickListener(this);
        contrastButton.setOnClickListener(this);
        saturationButton.setOnClickListener(this);
        sharpenButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        brightClose.setOnClickListener(this);
        brightSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Runs on the AsyncTask worker thread (sharpen on the UI thread, in onPreExecute) and writes its
     * result to BitmapStore.adjustedBitmap for onPostExecute to show.
     */
    public void applyAdjustment(int value)
    {
        switch (adjustMode)
        {
            case 1:
                // Brightness and contrast get the raw progress, 0 to 100 as set in onClick.
                BitmapStore.adjustedBitmap = imageAdjuster.applyBrightness(value);
                break;
            case 2:
                BitmapStore.adjustedBitmap = imageAdjuster.applyContrast(value);
                break;
            case 3:
                // Maps 0..512 to 0.0..2.0, so the starting progress 256 gives 1.0 and 128 gives
                // 0.5.
                float saturationValue = (float) value / 256;
                BitmapStore.adjustedBitmap = imageAdjuster.applySaturation(saturationValue);
                break;
            case 4:
                // Mode 4 does not use the seek value; it snapshots the frame's current drawing,
                // which only the UI thread may do.
                BitmapStore.adjustedBitmap = getFrameBitmap();

                break;
        }
    }

    public void saveAndFinish()
    {
        // The result has the frame's scaled size, not the source resolution. The caller reads it
        // from BitmapStore.resultBitmap, since the returned Intent is empty.
        BitmapStore.resultBitmap = this.getFrameBitmap();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public Bitmap getFrameBitmap()
    {
        // Must run on the UI thread. createBitmap copies the cache, so the returned bitmap stays
        // valid after destroyDrawingCache frees it.
        editFrame.postInvalidate();
        editFrame.setDrawingCacheEnabled(true);
        editFrame.buildDrawingCache();
        Bitmap resultBitmap = Bitmap.createBitmap(editFrame.getDrawingCache());
        editFrame.destroyDrawingCache();
        return resultBitmap;
    }

    // Scales the original bitmap to fit the frame while keeping its aspect ratio.
    public Bitmap getScaledBitmap()
    {
        // Needs a laid-out frame and the source set in onCreate. With a zero frame size one
        // dimension becomes 0 and createScaledBitmap throws.
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        int frameWidth = editFrame.getWidth();
        int frameHeight = editFrame.getHeight();

        int scaledWidth;
        int scaledHeight;
        // Wide or square: width fills the frame, height follows, and on overflow height is clamped
        // and width shrunk. Example: 4000x3000 into a 1080x720 frame gives 1080x810, too tall, so
        // width becomes 1080*720/810 = 960 and the size is 960x720. Integer division rounds down.
        if(originalWidth >= originalHeight)
        {
            scaledWidth = frameWidth;
            scaledHeight = originalHeight * frameWidth / originalWidth;
            if(scaledHeight > frameHeight)
            {
                scaledWidth = frameWidth * frameHeight / scaledHeight;
                scaledHeight = frameHeight;
            }
        } else {
            // Tall: height fills first. Example: 3000x4000 into 1080x1200 gives width
            // 3000*1200/4000 = 900, which fits, so the size is 900x1200.
            scaledHeight = frameHeight;
            scaledWidth = originalWidth * frameHeight / originalHeight;
            if(scaledWidth > frameWidth)
            {
                scaledHeight = frameHeight * frameWidth / scaledWidth;
                scaledWidth = frameWidth;
            }
        }
        return Bitmap.createScaledBitmap(originalBitmap, scaledWidth, scaledHeight, true);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_adjust);
        initViews();

        // BitmapStore.sourceBitmap must already be set by the caller; adjustedBitmap starts as
        // that same unchanged bitmap.
        originalBitmap = BitmapStore.sourceBitmap;
        BitmapStore.adjustedBitmap = originalBitmap;

        // getScaledBitmap reads the frame's measured size, which is 0 until layout has run; the
        // 500 ms delay moves that work past the first layout pass.
        new Handler().postDelayed(new ShowImageRunnable(), 500);
        // loadCount is shared across activities; the ad is shown every adCounter screens, then the
        // count resets to 0.
        ExitConfig.loadCount++;
        if(ExitConfig.loadCount == SplashScreen.adCounter)
        {
            // Example: with adCounter 3, the first two screen openings only count, and the third
            // resets the count to 0 and shows the ad.
            ExitConfig.loadCount = 0;
            showAdLoadingDialog();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
        if(progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        if(progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * onPause normally comes first, so the dialog goes as soon as the screen loses focus. The
     * repeats in onStop and onDestroy then find it dismissed, and the null check covers openings
     * where no ad was requested.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        if(progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Dragging alone does nothing; the adjustment starts only when the touch ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Each release starts a task with the bar's current value. Since API 11, execute() runs
        // tasks one at a time, so quick releases queue and each shows its result in turn.
        ApplyAdjustTask task = new ApplyAdjustTask(seekBar.getProgress());
        task.execute();
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Each tool opens the panel, resets the bar to its middle and makes a fresh ImageAdjuster.
        // The picture on screen is not reset; it keeps the last result until the next release
        // replaces it.
        switch (v.getId())
        {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnNext:
                saveAndFinish();
                break;
            case R.id.brightness:
                brightnessPanel.setVisibility(View.VISIBLE);
                adjustMode = 1;
                brightSeekBar.setMax(100);
                brightSeekBar.setProgress(50);
                imageAdjuster = new ImageAdjuster(AdjustActivity.this);
                break;
            case R.id.contrast:
                brightnessPanel.setVisibility(View.VISIBLE);
                adjustMode = 2;
                brightSeekBar.setMax(100);
                brightSeekBar.setProgress(50);
                imageAdjuster = new ImageAdjuster(AdjustActivity.this);
                break;
            case R.id.saturation:
                brightnessPanel.setVisibility(View.VISIBLE);
                adjustMode = 3;
                // The range is 0..512 so that the middle, 256, divided by 256 in applyAdjustment
                // gives 1.0.
                brightSeekBar.setMax(512);
                brightSeekBar.setProgress(256);
                imageAdjuster = new ImageAdjuster(AdjustActivity.this);
                break;

            case R.id.sharpen:
                brightnessPanel.setVisibility(View.VISIBLE);
                adjustMode = 4;
                // In this mode the bar only triggers a task; its value is not used.
                brightSeekBar.setMax(100);
                brightSeekBar.setProgress(50);
                imageAdjuster = new ImageAdjuster(AdjustActivity.this);
                break;
            case R.id.bright_close:
                // Hides the panel only; the current result stays on screen and in BitmapStore.
                brightnessPanel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The task's Bitmap result is always null; the outcome travels through
     * BitmapStore.adjustedBitmap, which showAdjustedImage reads.
     */
    private class ApplyAdjustTask extends AsyncTask<Void, Integer, Bitmap>
    {
        /**
         * Separate from the activity's ad dialog; it blocks input until showAdjustedImage
         * dismisses it.
         */
        ProgressDialog progressDialog;
        int adjustValue;

        public ApplyAdjustTask(int adjustValue)
        {
            this.adjustValue = adjustValue;
        }

        @Override
        protected void onPreExecute()
        {
            progressDialog = new ProgressDialog(AdjustActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            if (adjustMode == 4) {
                applyAdjustment(adjustValue);
            }
        }

        @Override
        protected Bitmap doInBackground(Void... params)
        {
            if (adjustMode != 4) {
                applyAdjustment(adjustValue);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            showAdjustedImage(result);
        }

        protected void showAdjustedImage(Bitmap result)
        {
            editImage.setImageBitmap(BitmapStore.adjustedBitmap);
            progressDialog.dismiss();
        }

    }

    class ShowImageRunnable implements Runnable
    {

        @SuppressLint("WrongConstant")
        public void run()
        {
            // Sizing both the frame and the image view to the scaled bitmap makes the frame
            // snapshot in getFrameBitmap match the visible photo.
            Bitmap scaledBitmap = getScaledBitmap();
            int width = scaledBitmap.getWidth();
            int height = scaledBitmap.getHeight();

            // New LayoutParams replace those from the layout file, dropping any rules or margins
            // set there.
            editFrame.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            editImage.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            editImage.setImageBitmap(scaledBitmap);

            editImage.setAlpha(0f);
            editImage.setVisibility(View.VISIBLE);
            editImage.animate().alpha(1f).setDuration(1000).start();
        }
    }
}
