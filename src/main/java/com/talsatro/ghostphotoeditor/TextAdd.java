/*
 * Lets the user type a text string for the editor image and hands it back through static
 * BitmapStore fields rather than through intent extras. onCreate prefills the field from
 * BitmapStore.currentText and keeps the soft keyboard open. The Next button copies the text into
 * BitmapStore.textResult and finishes with RESULT_OK, while Back clears currentText and finishes.
 * On each open a shared static counter decides whether a transparent overlay covers the screen
 * while an interstitial ad loads, and a banner ad is added if a network connection exists at
 * creation time. The active flag, cleared by onPause, onStop and onDestroy, keeps an interstitial
 * that loads late from being shown once the screen has left the foreground.
 */
package com.talsatro.ghostphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talsatro.image.BitmapStore;
import com.example.mylibrary.exit.ExitConfig;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class TextAdd extends Activity implements View.OnClickListener {
    EditText snapText;

    ImageView nextButton, backButton;

    FrameLayout editLayout;
    ImageView editImage;

    Bitmap savedBitmap;
    /**
     * onActivityResult passes RESULT_OK on to its own caller only for this request code.
     */
    public final int REQUEST_CODE = 111;

    /**
     * Full-screen overlay shown while an interstitial loads; it stays null until showAdDialog
     * runs, which is why every lifecycle method null-checks it.
     */
    private Dialog progressDialog;
    /**
     * Starts true and is only ever cleared, so once the screen has paused, a later onAdLoaded no
     * longer shows the interstitial.
     */
    private boolean active = true;

    @SuppressLint("ResourceType")
    private void showAdDialog() {
        // The dialog is not cancelable, so it blocks input until an ad callback, an empty ad unit
        // id or an exception dismisses it.
        progressDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        progressDialog.show();

        // Any exception while building or loading the ad is printed and closes the overlay.
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            final InterstitialAd interstitial = new InterstitialAd(this);
            interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    // When active is false the ad is not shown, and the overlay has already been
                    // dismissed by onPause, onStop or onDestroy.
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
                    // Each remaining callback dismisses only while the overlay is still showing,
                    // so a sequence such as opened and then closed does no harm.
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

            // With an empty ad unit id no load starts and no callback would ever fire, so the
            // overlay must be dismissed here or it would stay up.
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

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null, and also when a network exists but is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Must run after setContentView, because findViewById returns null before the layout is set;
     * this activity itself handles both button clicks.
     */
    public void initViews() {
        editLayout = (FrameLayout) findViewById(R.id.fl_edit);
        editImage = (ImageView) findViewById(R.id.image_edit);
        snapText = (EditText) findViewById(R.id.snap_text);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        backButton = (ImageView) findViewById(R.id.btnBack);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * The returned Intent carries nothing, so the caller has to read BitmapStore.textResult after
     * it gets RESULT_OK.
     */
    public void submitText() {
        Intent in = new Intent();
        BitmapStore.textResult = snapText.getText().toString();
        setResult(Activity.RESULT_OK, in);
        finish();
    }

    /**
     * Any result other than OK closes this screen as well; an OK result for REQUEST_CODE is
     * forwarded as OK, and an OK result for any other code is ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            finish();
        } else {
            switch (requestCode) {
                case REQUEST_CODE: {
                    Intent in = new Intent();
                    setResult(Activity.RESULT_OK, in);
                    finish();
                }
                break;
            }
        }
    }

    /**
     * No result is set on this path, so the caller receives the default RESULT_CANCELED.
     */
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext: {
                submitText();
            }
            break;

            case R.id.btnBack: {
                // Clearing the shared draft makes the next open start with an empty field;
                // textResult is left unchanged.
                BitmapStore.currentText = "";
                onBackPressed();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The window feature has to be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_text_add);

        initViews();
        String text = BitmapStore.currentText;
        // matches("") is true only for the empty string, and currentText must not be null here.
        // For "Hi" the field is filled and the cursor is put at position 2, after the last
        // character.
        if (!text.matches("")) {
            snapText.setText(text);
            Selection.setSelection(snapText.getText(), snapText.getText().length());
        }
        savedBitmap = BitmapStore.editorBitmap;

        // Shared counter across screens: the ad shows when it equals SplashScreen.adCounter, then
        // restarts at 0, so the ad shows every adCounter-th open. A count already above adCounter
        // never matches.
        ExitConfig.loadCount++;
        if(ExitConfig.loadCount == SplashScreen.adCounter) {
            ExitConfig.loadCount = 0;
            showAdDialog();
        }

        // The banner is added only if a connection exists at creation time; nothing retries later.
        if (isNetworkAvailable()) {
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView_View);
            AdView adView = new AdView(getApplicationContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(SplashScreen.bannerAdId);
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest request = builder.build();
            adView.loadAd(request);
            adContainer.addView(adView);
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden on stop and destroy and forced visible again on start and resume,
        // in each case before the super call.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDestroy();

        // Clearing active before the dismiss keeps a load that finishes later from showing the ad.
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
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        super.onResume();
    }

    @Override
    public void onStart() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        super.onStart();
    }

    @Override
    protected void onStop() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onStop();

        active = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
