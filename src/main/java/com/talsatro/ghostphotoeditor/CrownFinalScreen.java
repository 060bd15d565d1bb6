/*
 * Shows a finished image read from the file path in the ImagePath intent extra and offers back,
 * share and delete actions. The file is decoded and copied to a mutable ARGB_8888 bitmap before
 * display. Share sends the file through an ACTION_SEND chooser, and delete asks for confirmation,
 * removes the file and returns to MainActivity, whose list is told to refresh. Back always goes to
 * MainActivity rather than the previous screen, and a shared load counter may trigger an
 * interstitial on creation.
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
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mylibrary.exit.ExitConfig;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class CrownFinalScreen extends Activity {

    TextView titleView;
    ImageView backButton;
    ImageView shareButton;
    ImageView deleteButton;
    ImageView imageView;
    String imagePath;
    Bitmap editedBitmap;

    private ImageView headerBackButton;

    /**
     * A non-cancelable progress dialog stays up until the interstitial shows, an ad callback
     * fires, the ad unit id turns out empty, or setup throws. The dialog is a field so the
     * lifecycle methods can dismiss it as well.
     */
    @SuppressLint("ResourceType")
    private void showAdWithProgress() {
        progressDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCancelable(false);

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
                    // A loaded ad is shown only while isActive is true; after onPause the dialog
                    // is already gone and the ad is dropped.
                    if (interstitialAd.isLoaded() && isActive) {
                        interstitialAd.show();
                        progressDialog.dismiss();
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

            interstitialAd.setAdUnitId(SplashScreen.interstitialAdId);

            if (!interstitialAd.getAdUnitId().equals("")) {
                interstitialAd.loadAd(adRequest);
            } else {
                progressDialog.dismiss();
            }

        } catch (Exception exception) {
            progressDialog.dismiss();
            exception.printStackTrace();
        }
    }


    /**
     * backButton resolves to the same R.id.btnBack view as headerBackButton, so the
     * BackClickListener set here replaces the listener onCreate set just before. Both listeners
     * call onBackPressed.
     */
    void bindViews() {
        Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular_0.ttf");
        imageView = (ImageView) findViewById(R.id.iv_image);
        titleView = (TextView) findViewById(R.id.final_title);

        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new BackClickListener());

        shareButton = (ImageView) findViewById(R.id.btn_Final_Share);
        shareButton.setOnClickListener(new ShareClickListener());

        deleteButton = (ImageView) findViewById(R.id.btn_Final_Delete);
        deleteButton.setOnClickListener(new DeleteClickListener());

    }

    /**
     * Deletes the file named by the ImagePath extra if it exists. On success it shows a toast,
     * finishes and starts MainActivity with CLEAR_TOP and CLEAR_TASK. If the delete fails it only
     * logs, and a missing file is skipped.
     */
    public void deleteImage() {
        String imageToDelete = getIntent().getExtras().getString("ImagePath");
        String root = Environment.getExternalStorageDirectory().toString();
        File imageFile = new File(imageToDelete);
        if (imageFile.exists()) {
            boolean isDeleted = imageFile.delete();
            if (isDeleted) {
                Log.e("-->", "file Deleted :" + imageToDelete);
                Toast.makeText(getApplicationContext(), "Delete Successfully..",
                        Toast.LENGTH_LONG).show();
                CrownFinalScreen.this.finish();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            } else {
                Log.e("-->", "file not Deleted :" + imageToDelete);
            }
        }

        // Runs in every case, even when nothing was deleted, so the static MainActivity.instance
        // must be non-null by the time this screen can delete.
        MainActivity.instance.notifyDataSetChanged();
        CrownFinalScreen.this.finish();
    }

    /**
     * Starts MainActivity with NEW_TASK and CLEAR_TOP, which drops any activities above an
     * existing MainActivity, then finishes this screen instead of returning to the previous one.
     */
    @Override
    public void onBackPressed() {
        Intent next = new Intent(this, MainActivity.class);
        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(next);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crown_final_screen);


        headerBackButton = (ImageView) findViewById(R.id.btnBack);
        headerBackButton.setOnClickListener(new HeaderBackClickListener());

        bindViews();
        // ImagePath must name a file BitmapFactory can decode, since decodeFile returns null
        // otherwise. The copy gives a mutable ARGB_8888 bitmap whatever the file's own format.
        imagePath = getIntent().getStringExtra("ImagePath");
        editedBitmap = BitmapFactory.decodeFile(imagePath);
        editedBitmap = editedBitmap.copy(Bitmap.Config.ARGB_8888, true);

        imageView.setImageBitmap(editedBitmap);

        // ExitConfig.loadCount is shared with other screens: each creation adds one, and when it
        // reaches SplashScreen.adCounter the count goes back to 0 and an ad is attempted.
        ExitConfig.loadCount++;

        if (ExitConfig.loadCount == SplashScreen.adCounter) {
            ExitConfig.loadCount = 0;
            showAdWithProgress();
        }

    }

    private Dialog progressDialog;

    @Override
    protected void onDestroy() {
        // Clears the keep-screen-on flag that onCreate added, before the window goes away.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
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

    /**
     * Read by onAdLoaded; it starts true and is set false by onPause, onStop and onDestroy.
     */
    private boolean isActive = true;




    /**
     * Only the Yes button reaches deleteImage; No just closes the dialog.
     */
    class DeleteClickListener implements View.OnClickListener {


        class ConfirmDeleteListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        deleteImage();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }

        }

        @Override
        public void onClick(final View v) {
            DialogInterface.OnClickListener dialogClickListener = new ConfirmDeleteListener();

            AlertDialog.Builder builder = new AlertDialog.Builder(CrownFinalScreen.this);
            builder.setMessage("Delete this Photo?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();

        }

    }

    /**
     * Shares the original file at imagePath as a file Uri with an image MIME type and the app name
     * as subject; the user picks the target app from the chooser.
     */
    class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            String sharePath = imagePath;
            String yourAppName = getResources().getString(R.string.app_name);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, yourAppName);

            Uri screenshotUri = Uri.fromFile(new File(sharePath));
            sharingIntent.setType("image/jpg");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            startActivity(Intent.createChooser(sharingIntent, "Share Image"));
        }

    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            onBackPressed();
        }

    }

    class HeaderBackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }

    }

}
