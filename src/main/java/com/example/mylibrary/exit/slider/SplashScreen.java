package com.example.mylibrary.exit.slider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.example.mylibrary.AppResources;
import com.talsatro.ghostphotoeditor.MainActivity;

/**
 * Launcher screen of the exit library. Its static fields are the app's settings that every screen
 * reads; the splash itself stays up for SPLASH_DELAY ms, then opens targetActivity and finishes.
 */
public class SplashScreen extends Activity {

    /**
     * The ad network's documented test units, so a build never serves live ads.
     */
    public static String interstitialAdId = "ca-app-pub-3940256099942544/1033173712";
    public static String bannerAdId = "ca-app-pub-3940256099942544/6300978111";
    public static String nativeAdId = "ca-app-pub-3940256099942544/2247696110";
    /**
     * These URLs are read by other screens of the app.
     */
    public static String moreAppUrl = "https://play.google.com/store/apps";
    public static String privacyPolicyUrl = "https://www.example.com/privacy-policy";

    /**
     * Interstitial interval: the screens show their ad when ExitConfig.loadCount reaches it.
     */
    public static int adCounter = 3;

    /**
     * The screen opened after the splash, and the one the exit screens go back to.
     */
    public static Class<?> targetActivity = MainActivity.class;

    /**
     * Milliseconds the splash stays up.
     */
    private static final int SPLASH_DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.splash_screen);

        // The Handler is created on the main thread, so the runnable runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, targetActivity));
                // Finishing keeps Back on the target screen from returning to the splash.
                finish();
            }
        }, SPLASH_DELAY);
    }
}
