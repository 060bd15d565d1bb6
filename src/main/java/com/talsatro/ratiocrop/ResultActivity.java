/*
 * Shows the cropped image whose Uri arrives as the intent data. Decoding runs on a single
 * background thread in ImageLoadTask: it reads the EXIF rotation, decodes at a size limited by the
 * screen and ImageUtils.getMaxSize(), and posts the bitmap and a rotation matrix back to the main
 * thread. It shows interstitials with the same shared counter, overlay and active flag logic as
 * TextAdd. The executor is created in onCreate and shut down in onDestroy.
 */
package com.talsatro.ratiocrop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talsatro.ghostphotoeditor.R;
import com.example.mylibrary.exit.ExitConfig;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResultActivity extends android.support.v4.app.FragmentActivity {
    private static final String TAG = ResultActivity.class.getSimpleName();
    private ImageView resultImage;
    /**
     * Single thread, so decode tasks run one at a time off the main thread; created in onCreate,
     * shut down in onDestroy.
     */
    private ExecutorService executor;

    private Dialog progressDialog;
    /**
     * Cleared by onPause, onStop and onDestroy, and never set back to true, so an interstitial
     * that loads after a pause is not shown.
     */
    private boolean active = true;

    @SuppressLint("ResourceType")
    private void showAdDialog() {
        // Not cancelable; it stays up until an ad callback, an empty ad unit id or an exception
        // dismisses it.
        progressDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        progressDialog.show();

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            final InterstitialAd interstitial = new InterstitialAd(this);
            interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    if (interstitial.isLoaded()) {
                        if (active) {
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

            // With an empty id no callback would fire, so the overlay is dismissed directly.
            if(!interstitial.getAdUnitId().equals("")) {
                interstitial.loadAd(adRequest);
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    public int getMaxImageSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = getWindowManager();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Takes the larger screen side, capped by ImageUtils.getMaxSize(). For a 1080x1920 screen
        // and a limit of 4096 the result is 1920; with a limit of 1024 it is 1024.
        return Math.min(Math.max(metrics.widthPixels, metrics.heightPixels), ImageUtils.getMaxSize());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ImageCropUtil.setupLayout((ViewGroup) findViewById(R.id.layout_root));
        resultImage = (ImageView) findViewById(R.id.result_image);

        executor = Executors.newSingleThreadExecutor();
        // The Uri comes from the intent data that CropFragment sets, and the task updates
        // resultImage later through the main looper.
        executor.submit(new ImageLoadTask(this, getIntent().getData(), resultImage, getMaxImageSize()));

        // Same shared counter as the other screens: the ad shows when the count equals adCounter,
        // then the count restarts at 0.
        ExitConfig.loadCount++;
        if(ExitConfig.loadCount == SplashScreen.adCounter) {
            ExitConfig.loadCount = 0;
            showAdDialog();
        }
    }

    public static class ImageLoadTask implements Runnable {
        /**
         * Bound to the main looper, so the view is always updated on the UI thread whatever thread
         * runs the task.
         */
        private Handler mainHandler = new Handler(Looper.getMainLooper());
        Context context;
        Uri uri;
        ImageView imageView;

        int maxSize;

        public ImageLoadTask(Context context, Uri uri, ImageView imageView, int maxSize) {
            this.context = context;
            this.uri = uri;
            this.imageView = imageView;
            this.maxSize = maxSize;
        }

        @Override
        public void run() {
            // Stays 0 if reading EXIF throws, so the image is still shown, just not rotated.
            int orientation = 0;
            try {
                orientation = ImageUtils.getExifRotation(context, uri);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {

                final Bitmap bitmap = ImageUtils.decodeBitmap(context, uri, Math.min(maxSize, ImageUtils.getMaxSize()));
                // Copied into a final local so the anonymous Runnable can capture it.
                final int rotation = orientation;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The matrix takes effect only when the ImageView's scale type is MATRIX.
                        imageView.setImageMatrix(ImageUtils.getRotationMatrix(rotation));
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // shutdown stops new tasks from being accepted but lets a decode that is already running
        // finish.
        executor.shutdown();
        super.onDestroy();

        active = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ad
        active = false;
        // Leaving the foreground removes the overlay and keeps a pending ad from showing; the load
        // itself is not cancelled.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        active = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
