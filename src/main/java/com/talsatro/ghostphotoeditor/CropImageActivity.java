/*
 * Lets the user crop a photo and passes the crop on through BitmapStore. onCreate loads the
 * picture from BitmapStore.imageUri when that is set, otherwise from a temp.jpg on external
 * storage or in app files. It swaps in BitmapStore.currentBitmap when started with isFromCropper,
 * and closes with a toast if nothing loaded. With isFromMain, Done opens EditorActivity and Back
 * goes to MainActivity; without it, Done returns RESULT_OK and Back just closes. Like
 * AdjustActivity, it counts openings in ExitConfig.loadCount toward an interstitial, and it adds a
 * banner ad when a network is connected.
 */
package com.talsatro.ghostphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talsatro.image.BitmapStore;
import com.talsatro.image.ImageUtils;
import com.edmodo.cropper.CropImageView;
import com.example.mylibrary.exit.ExitConfig;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

public class CropImageActivity extends Activity {
    Uri imageUri;
    Bitmap loadedBitmap;
    CropImageView cropView;
    ImageView backButton, doneButton;
    TextView cropTitle;
    int screenWidth, screenHeight;
    /**
     * Read from the intent in onCreate; when true, BitmapStore.currentBitmap replaces whatever was
     * loaded from the URI or file.
     */
    Boolean isFromCropper = false;

    private Dialog progressDialog;
    /**
     * Cleared by pause, stop or destroy and never set back, so an interstitial that loads after
     * the screen leaves is not shown.
     */
    private boolean isActive = true;
    /**
     * Same flow as in AdjustActivity. The dialog covers the screen until the ad shows, fails,
     * opens, closes or leaves the app, or until the id is empty or an exception occurs.
     */
    @SuppressLint("ResourceType")
    private void showAdLoadingDialog() {
        progressDialog = new Dialog(CropImageActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCancelable(false);
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.show();

        try {
            AdRequest request = new AdRequest.Builder().build();
            final InterstitialAd interstitialAd = new InterstitialAd(CropImageActivity.this);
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

    private boolean isNetworkAvailable()
    {
        // Needs the network-state permission. With no active network, getActiveNetworkInfo returns
        // null, which counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    void initViews()
    {
        Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular_0.ttf");
        cropTitle = (TextView)findViewById(R.id.txt_crop);
        cropView = (CropImageView)findViewById(R.id.cropImageView);
        cropView.setFixedAspectRatio(false);

        // Runs after onCreate has filled screenWidth and screenHeight, which happens only after
        // initViews returns.
        new Handler().postDelayed(new CropRunnable(), 500);

        doneButton = (ImageView)findViewById(R.id.btnDone);
        doneButton.setOnClickListener(new DoneClickListener());

        backButton = (ImageView)findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener());
    }
    private File tempFile;
    Boolean isFromMain = false;
    @SuppressLint("WrongConstant")
    @Override public void onBackPressed() {
        // From main, CLEAR_TOP returns to an existing MainActivity in the task and closes anything
        // above it, instead of just closing this screen.
        if(isFromMain)
        {
            finish();
            Intent intent = new Intent(CropImageActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lay_crop_image);

        initViews();

        // Pixel size of the display; the height is passed to both loaders below, and both
        // dimensions become the crop ratio in CropRunnable.
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Both flags default to false when the caller sets no extra.
        isFromMain = getIntent().getBooleanExtra("isFromMain",false);
        isFromCropper = getIntent().getBooleanExtra("isFromCropper",false);

        if(BitmapStore.imageUri != null)
        {
            imageUri = BitmapStore.imageUri;

            try {
                // If loading fails, loadedBitmap stays null and the screen closes below.
                loadedBitmap = ImageUtils.loadScaledBitmap(getApplicationContext(), imageUri, screenHeight);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        else
        {
            if(android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()))
            {
                tempFile = new File(android.os.Environment.getExternalStorageDirectory(), "temp.jpg");
            } else {
                tempFile = new File(getFilesDir(), "temp.jpg");
            }

            loadedBitmap = ImageUtils.decodeSampledBitmap(tempFile, screenHeight, screenWidth);
            // A mutable ARGB_8888 copy is made so later edits can draw on it; a missing or
            // undecodable photo leaves loadedBitmap null.
            if (loadedBitmap != null) {
                loadedBitmap = ImageUtils.rotateBitmap(tempFile, loadedBitmap);
                loadedBitmap= loadedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        }

        if(isFromCropper)
        {
            // Overrides any bitmap loaded above, even after a failed load; the URI or file is
            // still read first.
            loadedBitmap = BitmapStore.currentBitmap;
        }
        if(loadedBitmap == null)
        {
            Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
            // finish() does not return, so setImageBitmap, the ad counter and the banner below
            // still run before the screen closes.
            finish();
        }
        cropView.setImageBitmap(loadedBitmap);
        super.onCreate(savedInstanceState);
        // Shares ExitConfig.loadCount with AdjustActivity, so openings of either screen count
        // toward the same interstitial.
        ExitConfig.loadCount++;
        if(ExitConfig.loadCount == SplashScreen.adCounter)
        {
            ExitConfig.loadCount = 0;
            showAdLoadingDialog();
        }

        // The banner is added only when online; the AdView is built in code and added to the
        // adView_View container.
        if(isNetworkAvailable()) {
            RelativeLayout bannerAdRelativeLayout = (RelativeLayout) findViewById(R.id.adView_View);
            AdView mAdView = new AdView(getApplicationContext());
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(SplashScreen.bannerAdId);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            mAdView.loadAd(adRequestBuilder.build());
            bannerAdRelativeLayout.addView(mAdView);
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
     * The dismissal repeats in onPause, onStop and onDestroy; whichever runs first removes the
     * dialog, and the others find it gone or null.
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

    class CropRunnable implements Runnable
    {

        public void run()
        {
            // Sets the ratio to the screen's width to height, e.g. 1080 and 1920 for a 9:16 box.
            cropView.setAspectRatio(CropImageActivity.this.screenWidth, CropImageActivity.this.screenHeight);
        }
    }

    class BackClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            onBackPressed();
        }
    }

    class DoneClickListener implements View.OnClickListener
    {
        public void onClick(View v)
        {
            Bitmap bitmap = cropView.getCroppedImage();

            // The crop travels only through BitmapStore, in currentBitmap and through storeBitmap,
            // since neither intent below carries an image.
            BitmapStore.currentBitmap = bitmap;
            BitmapStore.storeBitmap(BitmapStore.currentBitmap);
            if(isFromMain)
            {
                // Clearing the URI makes the next opening of this screen read temp.jpg or
                // currentBitmap instead of the old URI.
                BitmapStore.imageUri = null;
                finish();
                // This screen is finished, so Back in EditorActivity does not return to the crop.
                Intent i = new Intent(CropImageActivity.this, EditorActivity.class);
                i.putExtra("isFromMain",true);
                startActivity(i);
            }
            else
            {
                setResult(RESULT_OK, new Intent());
                finish();
            }

        }
    }

}
