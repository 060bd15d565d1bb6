/*
 * Shows an exit screen with a grid of promoted apps fetched from a remote list, native ads, and
 * buttons to skip, go home, exit or rate the app. onCreate lays out the screen and starts the ad
 * load. When online it posts a Volley request, and the reply fills the static app lists and builds
 * an AppAdapter grid; when offline it blinks a no-internet message instead. The value stored under
 * "exitorsplash" in the X1 preferences is written by the skip and exit buttons and read in
 * onCreate and onBackPressed, and it decides which buttons show and where back leads. Every ad
 * callback, including the fallback banner, appends its view to the shared adContainer.
 */
package com.example.mylibrary.exit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.mylibrary.AppResources;
import com.example.mylibrary.exit.slider.GiftSliderActivity;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExitActivity extends Activity {
    private SharedPreferences prefs;
    private String logTag = "sbg";
    private String splashValue = "splesh";
    private String apiUrl;
    private TextView skipView, homeView, exitView, rateView;
    /**
     * These lists are static and are cleared before each fetch, so they hold only the latest
     * reply. The adapter and the item-click listener read these same list objects, not copies.
     */
    public static ArrayList<String> appNames = new ArrayList<String>();
    public static ArrayList<String> appIcons = new ArrayList<String>();
    public static ArrayList<String> appLinks = new ArrayList<String>();
    public static ArrayList<String> appBanners = new ArrayList<String>();
    private GridView gridView;
    private String interstitialId, bannerId, nativeAdId;
    private LinearLayout adContainer;
    /**
     * Written from the reply's more_app field on every parse that gets that far.
     */
    public static String moreAppUrl;
    /**
     * Resolved by reflection in onCreate; if the class is absent the home button opens
     * SplashScreen.targetActivity instead.
     */
    String mainActivityClassName = "com.talsatro.ghostphotoeditor.MainActivity";
    /**
     * Target of the home button. It is set in onCreate before that button's listener is attached.
     */
    private Class<?> homeClass;

   
    /**
     * Binds an app-install ad to its layout in three steps: register each asset view with the ad
     * view, fill each one from the ad, then hand the ad over with setNativeAd. Price, store and
     * star rating become INVISIBLE rather than GONE when the ad lacks them, so the layout keeps
     * their space and doesn't shift. The headline, body, call-to-action and icon are filled
     * without any check.
     */
    @SuppressLint("WrongConstant")
    @SuppressWarnings("deprecation")
    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
            NativeAppInstallAdView adView) {

        nativeAppInstallAd.getVideoController().setVideoLifecycleCallbacks(new VideoListener());

        // Set the image resources into the view
        adView.setHeadlineView((TextView) adView
                .findViewById(AppResources.ViewIds.txtAppTitle));

        adView.setBodyView((TextView) adView.findViewById(AppResources.ViewIds.txtAppDes));
        adView.setCallToActionView((TextView) adView
                .findViewById(AppResources.ViewIds.btnInstall));
        adView.setIconView((ImageView) adView.findViewById(AppResources.ViewIds.ivIcon));
        adView.setPriceView((TextView) adView
                .findViewById(AppResources.ViewIds.txtPrice));
        adView.setStarRatingView(adView
                .findViewById(AppResources.ViewIds.ratingBar));
        adView.setStoreView((TextView) adView
                .findViewById(AppResources.ViewIds.txtAppStore));

         ((TextView)adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
         ((TextView)adView.getBodyView()).setText(nativeAppInstallAd.getBody());
         ((TextView)adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
         ((ImageView)adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        

        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating()
                    .floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Overrides onVideoEnd only to call the base class, so video end behaves as with the default
     * callbacks.
     */
    class VideoListener extends VideoController.VideoLifecycleCallbacks {
		@Override
		public void onVideoEnd() {
			super.onVideoEnd();
		}
	}

    /**
     * Uses the same order as the app-install binding: register the asset views, fill them, then
     * call setNativeAd. The call-to-action text is padded with two spaces on each side.
     */
    @SuppressWarnings("deprecation")
    private void populateContentAd(NativeContentAd nativeContentAd,
            NativeContentAdView adView) {

        // Set the image resources into the view
        adView.setHeadlineView(adView
                .findViewById(AppResources.ViewIds.contentad_headline));
        adView.setImageView(adView
                .findViewById(AppResources.ViewIds.contentad_image));
        adView.setBodyView(adView
                .findViewById(AppResources.ViewIds.contentad_body));
        adView.setCallToActionView(adView
                .findViewById(AppResources.ViewIds.contentad_call_to_action));
        adView.setLogoView(adView
                .findViewById(AppResources.ViewIds.contentad_logo));
        adView.setAdvertiserView(adView
                .findViewById(AppResources.ViewIds.contentad_advertiser));


        ((TextView)adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
         ((TextView)adView.getBodyView()).setText(nativeContentAd.getBody());
         ((TextView)adView.getCallToActionView()).setText("  " + nativeContentAd.getCallToAction() + "  ");
         ((TextView)adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd
                .getImages();

        // Only the first image is shown. An empty image list leaves the image view as inflated.
        if (images.size() > 0) {
             ((ImageView)adView.getImageView()).setImageDrawable(images.get(0)
                    .getDrawable());
        }
        // A missing logo hides the logo view but keeps its space, the same way the app-install
        // price and store views behave.
        NativeAd.Image logoImage = nativeContentAd.getLogo();
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
             ((ImageView)adView.getLogoView()).setImageDrawable(logoImage
                    .getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Runs when the native ad fails. It falls back to a standard banner for
     * SplashScreen.bannerAdId in the same container. Any exception during setup is printed, and
     * the screen stays without an ad.
     */
    class AdFailedListener extends AdListener {
        @Override
        public void onAdFailedToLoad(int errorCode) {

            try {
                AdView adView = new AdView(
                        getApplicationContext());
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(SplashScreen.bannerAdId);


                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                // A device registered as a test device receives test ads instead of live ones.
                adRequestBuilder.addTestDevice(
                        "B3EEABB8EE11C2BE770B684D95219ECB");

                adView.loadAd(adRequestBuilder.build());

                adContainer.addView(adView);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds one AdLoader for SplashScreen.nativeAdId that accepts either an app-install ad or a
     * content ad. Whichever type is served is inflated and appended by the matching listener, and
     * a failure goes to AdFailedListener. Video starts unmuted. Errors while building are printed
     * and swallowed.
     */
    private void loadAds() {
		try {
			AdLoader.Builder builder = new AdLoader.Builder(
					this,
                    SplashScreen.nativeAdId)

			;

			builder.forAppInstallAd(new AppInstallAdListener());
			builder.forContentAd(new ContentAdListener());

			NativeAdOptions adOptions = new NativeAdOptions.Builder()
					.setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build();

			builder.withNativeAdOptions(adOptions);
			builder.withAdListener(new AdFailedListener()).build().loadAd(new AdRequest.Builder().build());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inflates the ad layout with no parent, binds it, and appends it to adContainer, which then
	 * gives it default layout params.
	 */
	class AppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
		@Override
		public void onAppInstallAdLoaded(NativeAppInstallAd ad) {

			NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
					.inflate(AppResources.LayoutIds.ad_app_install, null);
			populateAppInstallAd(ad, adView);

			adContainer.addView(adView);
		}
	}

	class ContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
		@Override
		public void onContentAdLoaded(NativeContentAd ad) {
			// Show the content ad.

			NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
					.inflate(AppResources.LayoutIds.ad_content, null);
			populateContentAd(ad, adView);

			adContainer.addView(adView);
		}
	}

    /**
     * adContainer must be looked up before loadAds, because every ad callback adds its view to it.
     */
    @Override
    @SuppressLint({ "ResourceAsColor", "WrongConstant" })
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.exit_activity);
        adContainer = (LinearLayout) findViewById(AppResources.ViewIds.adView);
        loadAds();

        try {
            homeClass = Class.forName(mainActivityClassName);
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
            homeClass = SplashScreen.targetActivity;
        }

        // The gift view always opens the gift slider, whether or not the network is up.
        findViewById(AppResources.ViewIds.gif2).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        startActivity(new Intent(ExitActivity.this,
                                GiftSliderActivity.class));
                    }
                });


        // isNetworkConnected checks the active network. The isConnected check further down looks
        // only at the mobile and wifi types, so the two checks can disagree.
        if (isNetworkConnected()) {
            findViewById(AppResources.ViewIds.gif1).setVisibility(View.GONE);
            findViewById(AppResources.ViewIds.internet_msg).setVisibility(
                    View.GONE);
           

            // The lists are static, so without this clear a second visit would append the reply's
            // apps after the previous ones.
            appNames.clear();
            appIcons.clear();
            appLinks.clear();
            appBanners.clear();
            // The endpoint can be replaced through the adlist.url system property; otherwise the
            // built-in default is used.
            apiUrl = System.getProperty("adlist.url", "https://adlist.example/api/adList");
            fetchAdList();

        } else {
            // Offline: the no-internet message shows, the loading indicator is hidden, and the
            // message starts toggling every 300 ms until the activity is destroyed.
            findViewById(AppResources.ViewIds.gif1).setVisibility(View.VISIBLE);
            findViewById(AppResources.ViewIds.internet_msg).setVisibility(
                    View.VISIBLE);
            findViewById(AppResources.ViewIds.deer_load)
                    .setVisibility(View.GONE);

            blinkInternetMessage();
        }

        /* BACK PART */
        prefs = getSharedPreferences("X1", MODE_PRIVATE);
        skipView = (TextView) findViewById(AppResources.ViewIds.skip);
        exitView = (TextView) findViewById(AppResources.ViewIds.exit);
        homeView = (TextView) findViewById(AppResources.ViewIds.home);

        homeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // homeClass is either the class found by name or the splash target, so this click
                // never receives a null class.
                startActivity(new Intent(ExitActivity.this, homeClass));

            }
        });

        skipView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switches the stored state to exit and sets one_time_gift to 2. A later back
                // press with the skip button gone then opens the gift slider. commit writes
                // synchronously before the next activity starts.
                SharedPreferences.Editor edt = prefs.edit();
                edt.putString("exitorsplash", "exit");
                edt.putInt("one_time_gift", 2);
                edt.commit();
                startActivity(new Intent(ExitActivity.this,
                        SplashScreen.targetActivity));
            }
        });

        exitView.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Resets the state to splesh, so the next time this screen opens only the skip
                // button shows.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("exitorsplash", "splesh");
                editor.commit();
                // Closes this activity and the activities below it in the task that share its
                // affinity.
                finishAffinity();

            }
        });

        // On a first run the stored value is the empty default, so neither branch runs and the
        // buttons keep the layout's own visibility. splesh shows only skip; exit shows exit and
        // home.
        if (isConnected()) {

            if (prefs.getString("exitorsplash", "").equals("splesh")) {
                findViewById(AppResources.ViewIds.skip_layouyt).setVisibility(View.VISIBLE);
                skipView.setVisibility(View.VISIBLE);
                exitView.setVisibility(View.GONE);
                homeView.setVisibility(View.GONE);
                exitView.setVisibility(View.GONE);
            } else if (prefs.getString("exitorsplash", "").equals("exit")) {
                findViewById(AppResources.ViewIds.skip_layouyt).setVisibility(View.VISIBLE);
                skipView.setVisibility(View.GONE);
                exitView.setVisibility(View.VISIBLE);
                homeView.setVisibility(View.VISIBLE);
                exitView.setVisibility(View.VISIBLE);

            }

        } else {
            // Not connected over mobile or wifi: the target activity opens at once, and this
            // screen stays in the back stack beneath it.
            startActivity(new Intent(ExitActivity.this,
                    SplashScreen.targetActivity));

        }

        /* Rate us Platform ................. */
        rateView = (TextView) findViewById(AppResources.ViewIds.rate_as);
        rateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isNetworkConnected()) {
                    // Builds the Play Store details page address from this app's package name and
                    // opens it with ACTION_VIEW. When offline it shows a toast instead.
                    String url = "https://play.google.com/store/apps/details?id="
                            + getPackageName();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Network Not Available...", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });

    }

    private boolean isNetworkConnected() {
        // A null active network means no default network exists, so the method reports false.
        // Otherwise it returns that network's connected state.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return ni.isConnected();
    }

    /**
     * Toggles the skip button every 500 ms and reschedules itself until the activity is destroyed;
     * each round starts a new thread that sleeps and then posts the toggle to the main thread.
     */
    private void blinkSkipView() {
        // Records in ExitConfig that the skip blink has begun. The flag is set again on every
        // round of the blink.
        ExitConfig.blinkEnabled = 1;

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        // The blink chain ends here once the activity is destroyed. This check
                        // runs on the main thread before any view is touched, and each round
                        // schedules the next only after passing it.
                        if (isDestroyed())
                            return;
                        TextView skipButton = (TextView) findViewById(AppResources.ViewIds.skip);
                        if (skipButton.getVisibility() == View.VISIBLE)
                            skipButton.setVisibility(View.INVISIBLE);
                        else
                            skipButton.setVisibility(View.VISIBLE);
                        // The next round starts only after this toggle, so toggles never overlap.
                        // Each call makes a new thread that sleeps 500 ms.
                        blinkSkipView();

                    }
                });
            }
        }).start();

    }

    /**
     * Uses the same self-rescheduling pattern as blinkSkipView with a 300 ms step, toggling the
     * no-internet message until the activity is destroyed.
     */
    private void blinkInternetMessage() {

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        if (isDestroyed())
                            return;
                        TextView messageView = (TextView) findViewById(AppResources.ViewIds.internet_msg);
                        if (messageView.getVisibility() == View.VISIBLE)
                            messageView.setVisibility(View.INVISIBLE);
                        else
                            messageView.setVisibility(View.VISIBLE);
                        blinkInternetMessage();

                    }
                });
            }
        }).start();

    }

    /**
     * Back never closes this screen; super isn't called, so it only blinks buttons or opens
     * another activity.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // In the splesh state, the first press while counter is still 0 starts the skip blink and
        // stores counter 1. Later presses, even after a restart, skip this. When offline, every
        // press here also opens the target activity.
        if (prefs.getString("exitorsplash", "").equals(splashValue)) {
            if (prefs.getInt("counter", 0) == 0) {
                blinkSkipView();
                // This opens the same X1 file that prefs reads, so the counter written here is
                // what the check above sees next time.
                SharedPreferences counterPref = getSharedPreferences("X1", MODE_PRIVATE);
                SharedPreferences.Editor et = counterPref.edit();
                et.putInt("counter", 1);
                et.putInt("one_time_gift", 2);
                et.commit();
            }

            if (!isNetworkConnected()) {
                startActivity(new Intent(this, SplashScreen.targetActivity));
            }
        } else {
            // In any other state, a hidden skip button means the exit layout is showing. There,
            // one_time_gift equal to 2 (set by skip or the first back press) opens the gift
            // slider; otherwise, and whenever skip is visible, the target activity opens.
            if (skipView.getVisibility() == View.GONE) {
                if (prefs.getInt("one_time_gift", 0) == 2) {
                    startActivity(new Intent(this, GiftSliderActivity.class));
                } else {
                    startActivity(new Intent(this, SplashScreen.targetActivity));
                }
            } else {
                startActivity(new Intent(this, SplashScreen.targetActivity));
            }
        }
    }

    /**
     * Returns true when the mobile or the wifi network is CONNECTED. Other network types count as
     * not connected here.
     */
    public boolean isConnected() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Devices without a mobile or wifi radio report no info for that type
        NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobileInfo != null
                && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null
                        && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        }
        return false;
    }

    void fetchAdList() {
        // Fixed ratings given to the adapter, which cycles through them by row. With 16 entries,
        // row index 16 wraps to index 0 and shows 4.1.
        ArrayList<Float> list = new ArrayList<Float>();

        list.add(4.1F);
        list.add(3.6F);
        list.add(4.3F);
        list.add(3.3F);
        list.add(4.4F);
        list.add(4.9F);
        list.add(3.1F);
        list.add(3.2F);

        list.add(4.2F);
        list.add(3.5F);
        list.add(4.7F);
        list.add(3.5F);
        list.add(4.5F);
        list.add(3.7F);
        list.add(4.5F);
        list.add(3.7F);


        Random random = new Random();
        System.out.println(list.get(random.nextInt(list.size())));


        // Sends a POST to apiUrl. Volley delivers both callbacks on the main thread, so they can
        // touch views directly.
        StringRequest request = new StringRequest(Request.Method.POST,
                apiUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("Response", response);

                // The loading indicator is hidden before parsing, so it goes away even when
                // parsing fails.
                findViewById(AppResources.ViewIds.deer_load).setVisibility(
                        View.GONE);

                try {
                    // The reply must hold status, a data field that is parsed again as its own
                    // JSON object, and a content array. The four data keys are read before status
                    // is checked, so if any is missing the request ends at the Problems toast even
                    // when status is success.
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    Log.d(logTag, status);
                    String info = jsonObject.getString("data");


                    JSONObject data = new JSONObject(info);
                    interstitialId = data.getString("interstitial");
                    bannerId = data.getString("banner");
                    nativeAdId = data.getString("native_advanced");
                    moreAppUrl = data.getString("more_app");

                    // Any status other than success shows a short toast and builds no grid.
                    if (status.equals("success")) {

                        JSONArray jsonArray = jsonObject
                                .getJSONArray("content");
                        // Each entry needs all four fields. A missing field throws, stops the loop
                        // with earlier entries already added to the lists, and skips building the
                        // grid.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject app = jsonArray
                                    .getJSONObject(i);
                            String appName = app.getString("app_name");
                            String appLink = app.getString("app_link");
                            String appIcon = app.getString("app_icon");
                            String appBanner = app
                                    .getString("app_banner");
                            appNames.add(appName);
                            Log.w("sbg", "" + appNames.get(i));
                            appIcons.add(appIcon);
                            appLinks.add(appLink);
                            appBanners.add(appBanner);
                        }


                        gridView = (GridView) findViewById(AppResources.ViewIds.gridView1);
                        // The adapter gets the live list objects and the fixed ratings. Its row
                        // count is the number of names parsed.
                        gridView.setAdapter(new AppAdapter(ExitActivity.this,
                                appNames, appIcons, appLinks, list));

                        // The clicked index is used directly in appLinks, which lines up with the
                        // grid rows because all four lists grow together in the loop.
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> arg0,
                                    View arg1, int index, long arg3) {
                                        Intent intent = new Intent(
                                                Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(appLinks
                                                .get(index)));
                                        startActivity(intent);
                            }
                        });

                    } else {

                        Toast.makeText(getApplicationContext(), "NOO",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any JSON error, a missing key or a missing view ends up here.
                    Toast.makeText(getApplicationContext(), "Problems",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures hide the loading indicator and show the same toast as
                // a parse failure.
                Log.d("Error.Response", String.valueOf(error));
                findViewById(AppResources.ViewIds.deer_load).setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Problems", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map into the POST body, so the server receives app_id
                // as a form field.
                Map<String, String> params = new HashMap<String, String>();

                params.put("app_id", "YOUR_APP_ID");

                return params;
            }
        };
        // The request goes onto the one shared queue. The callbacks run later, after onCreate has
        // returned.
        RequestManager.getInstance(this).addToRequestQueue(request);
    }

}
