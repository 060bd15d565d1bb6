/*
 * Home screen that lets the user take a camera photo or pick a gallery image and then opens
 * CropImageActivity. A camera pick writes to tempImageFile and clears BitmapStore.imageUri; a
 * gallery pick stores the returned Uri there. Both then start CropImageActivity with isFromMain
 * and finish this activity. onCreate also sets up the image grid with an EditorSession adapter, a
 * settings panel with links, and, when a network is present, a timed loading dialog with an
 * interstitial ad plus a banner. isActive is true between onResume and the next onPause, onStop or
 * onDestroy, and it gates showing the interstitial.
 */
package com.talsatro.ghostphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talsatro.firebase.MyFirebaseMessagingService;
import com.talsatro.image.BitmapStore;
import com.example.mylibrary.exit.ExitActivity;
import com.example.mylibrary.exit.ExitConfig;
import com.example.mylibrary.exit.slider.GiftSliderActivity;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Static handle to the adapter built in onCreate and given to the image grid.
	 */
	public static EditorSession instance;
	GridView imageList;
	ImageView galleryButton, cameraButton;
	/**
	 * Created only by showLoadingAndAd, so it stays null when onCreate found no network; every
	 * lifecycle method checks for null first.
	 */
	private Dialog progressDialog;
	Context appContext;
	private BroadcastReceiver pushReceiver;
	Uri selectedImageUri;
	/**
	 * Where the camera writes the photo. onCreate sets it to temp.jpg at the external storage root
	 * when storage is mounted, or otherwise in the app's files directory.
	 */
	public static File tempImageFile;
	String tag = MainActivity.class.getSimpleName();
	private boolean isActive = true;
	private LinearLayout privacyPanel;
	private TextView moreAppsView;
	private TextView rateView;
	private TextView privacyUrlView;
	private ImageView settingsButton;

	/**
	 * Shows a full-screen, non-cancelable loading dialog and loads an interstitial in parallel.
	 * The dialog closes after at most 3000 ms from the timer. It can close earlier if the ad loads
	 * and is shown, fails, opens, closes or leaves the app.
	 */
	@SuppressLint("ResourceType")
	private void showLoadingAndAd() {
		progressDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.custom_progress_dialog);
		// Back does not close it; only the timer or an ad callback does.
		progressDialog.setCancelable(false);
		if (progressDialog.getWindow() != null) {
			progressDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
		}
		progressDialog.show();
		// The timer calls dismiss even when an ad callback has already closed the dialog.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				progressDialog.dismiss();

			}
		}, 3000);

		// Any exception while building or loading the ad is printed, and the timer alone closes
		// the dialog.
		try {
			AdRequest adRequest = new  AdRequest.Builder().
					build();
			final InterstitialAd interstitial = new InterstitialAd(MainActivity.this);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The interstitial is shown only while the activity is active (isActive is
					// cleared in onPause, onStop and onDestroy and set again in onResume), so it
					// never opens over another screen.
					if (interstitial.isLoaded() && isActive) {
						interstitial.show();
						progressDialog.dismiss();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					if (progressDialog.isShowing())
						progressDialog.dismiss();
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					if (progressDialog.isShowing())
						progressDialog.dismiss();
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
					if (progressDialog.isShowing())
						progressDialog.dismiss();
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
					if (progressDialog.isShowing())
						progressDialog.dismiss();
				}

			});
			interstitial.setAdUnitId(SplashScreen.interstitialAdId);
			// A load is requested only when the ad unit id is non-empty.
			if (!interstitial.getAdUnitId().equals(""))
				interstitial.loadAd(adRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads regId from the ah_firebase preferences. TextUtils.isEmpty treats null and empty alike,
	 * so only a stored non-empty id is copied into ExitConfig.regId and followed by a subscription
	 * to the application topic; otherwise nothing happens.
	 */
	private void registerDeviceForPush() {
		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("ah_firebase", MODE_PRIVATE);
		String regId = pref.getString("regId", null);
		if (!TextUtils.isEmpty(regId)) {
			ExitConfig.regId = regId;
			FirebaseMessaging.getInstance().subscribeToTopic("application");
		}
	}

	/**
	 * Must run before setAdapter in onCreate, because imageList is only assigned here.
	 */
	private void bindViews() {
		galleryButton = (ImageView) findViewById(R.id.btnStartGallery);
		galleryButton.setOnClickListener(this);
		cameraButton = (ImageView) findViewById(R.id.btnStartCamera);
		cameraButton.setOnClickListener(this);
		imageList = (GridView) findViewById(R.id.lvImageList);
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean connected = activeNetwork != null
				&& activeNetwork.isConnected();
		return connected;
	}

	/**
	 * Any result other than RESULT_OK, such as a cancelled pick, returns without change. Request
	 * codes 1 and 2 match those used in onClick.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {

		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 1:
			// The camera has already written the photo to tempImageFile through EXTRA_OUTPUT, so
			// no Uri is read from the returned Intent and BitmapStore.imageUri is set to null.
			BitmapStore.imageUri = null;
			Intent myIntent = new Intent(MainActivity.this,
					CropImageActivity.class);
			myIntent.putExtra("isFromMain", true);
			startActivity(myIntent);
			// Finishing removes this activity from the back stack, so leaving CropImageActivity
			// does not return here.
			finish();
			break;

		case 2:
			// The returned Intent is read without a null check; with RESULT_OK the picker is
			// expected to supply one.
			selectedImageUri = imageReturnedIntent.getData();
			BitmapStore.imageUri = selectedImageUri;
			Intent intent = new Intent(MainActivity.this,
					CropImageActivity.class);
			intent.putExtra("isFromMain", true);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * When online, the current class name is written under lastActivity in the X preferences
	 * before ExitActivity starts and this activity finishes. commit writes synchronously, so the
	 * value is stored before the next screen reads it. When offline, GiftSliderActivity opens and
	 * this activity stays.
	 */
	@SuppressLint("WrongConstant")
	@Override
	public void onBackPressed() {
		privacyPanel.setVisibility(View.GONE);
		if (isNetworkAvailable()) {
			SharedPreferences preferences = getSharedPreferences("X", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("lastActivity", getClass().getName());
			editor.commit();
			Intent intent = new Intent(MainActivity.this, ExitActivity.class);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(MainActivity.this,
					GiftSliderActivity.class);
			startActivity(intent);
		}

	}

	@SuppressLint("WrongConstant")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnStartCamera:
			privacyPanel.setVisibility(View.GONE);

			try

			{
				// Pauses the calling thread for 500 ms before the camera starts; an interruption
				// is printed and the launch still goes ahead.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Intent getCameraImage = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// The file Uri tells the camera to write the full image to tempImageFile, which
			// onActivityResult relies on for request code 1.
			getCameraImage.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile((tempImageFile)));
			startActivityForResult(getCameraImage, 1);
			break;
		case R.id.btnStartGallery:

			privacyPanel.setVisibility(View.GONE);
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intent, "Select Picture"),2);
		}
	}

	@SuppressLint("WrongConstant")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		Log.d(tag, "Name Of Tag is : " + tag + "");
		appContext = MainActivity.this;
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// External storage is used only when its state is exactly MEDIA_MOUNTED; read-only or
		// missing storage falls back to getFilesDir().
		if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			tempImageFile = (new File(
					android.os.Environment.getExternalStorageDirectory(),
					"temp.jpg"));

		} else

		{
			tempImageFile = (new File(getFilesDir(), "temp.jpg"));
		}

		bindViews();
		instance = new EditorSession(this);
		imageList.setAdapter(instance);

		settingsButton = (ImageView) findViewById(R.id.setting);
		privacyPanel = (LinearLayout) findViewById(R.id.privacy);

		Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotet);
		rotation.setRepeatCount(Animation.INFINITE);
		settingsButton.startAnimation(rotation);

		settingsButton.setOnClickListener(new View.OnClickListener() {
			// Starts at 0, so the first tap hides the panel and sets it to 1, and the second tap
			// shows it and sets it back to 0.
			int toggleState;

			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				if (toggleState == 1) {
					privacyPanel.setVisibility(View.VISIBLE);
					toggleState = 0;
				} else {
					privacyPanel.setVisibility(View.GONE);
					toggleState = 1;
				}
			}
		});

		// With no network, neither the loading dialog nor the banner is created.
		if (isNetworkAvailable()) {
			showLoadingAndAd();

			RelativeLayout ad_container = (RelativeLayout) findViewById(R.id.adView_View);
			AdView adView = new AdView(this.getApplicationContext());
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(SplashScreen.bannerAdId);
	    	AdRequest adRequest = new AdRequest.Builder()
	    	.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
			adView.loadAd(adRequest);
			ad_container.addView(adView);
		}

		privacyUrlView = (TextView) findViewById(R.id.privacy_url);
		rateView = (TextView) findViewById(R.id.rate);
		moreAppsView = (TextView) findViewById(R.id.more_app);

		// The more-apps, privacy and rate links each hide the panel and open a URL with
		// ACTION_VIEW only when connected; otherwise they show a short toast.
		moreAppsView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				privacyPanel.setVisibility(View.GONE);
				if (isNetworkAvailable()) {
					String url = SplashScreen.moreAppUrl;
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

		privacyUrlView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				privacyPanel.setVisibility(View.GONE);
				if (isNetworkAvailable()) {
					String url = SplashScreen.privacyPolicyUrl;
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

		rateView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				privacyPanel.setVisibility(View.GONE);
				if (isNetworkAvailable()) {
					// The store page address is built from this app's package name.
					String links = "https://play.google.com/store/apps/details?id="
							+ getPackageName();
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(links));
					startActivity(i);
				} else {
					Toast.makeText(getApplicationContext(),
							"Network Not Available...", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});
		// Tapping this view hides the privacy panel.
		findViewById(R.id.prl1).setOnClickListener(new View.OnClickListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View view) {

				privacyPanel.setVisibility(View.GONE);
			}
		});

		// The receiver is registered in onResume on each resume and unregistered in onPause.
		pushReceiver = new PushReceiver();
		registerDeviceForPush();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Receives local broadcasts while the activity is between onResume and onPause. On
	 * registrationComplete it subscribes to the global topic and reruns registerDeviceForPush,
	 * which picks up a regId that may have just been stored.
	 */
	class PushReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("registrationComplete")) {
				FirebaseMessaging.getInstance().subscribeToTopic("global");
				MainActivity.this.registerDeviceForPush();
				MainActivity.this.registerDeviceForPush();
			} else if (intent.getAction().equals("pushNotification")) {
				intent.getStringExtra("message");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the keep-screen-on flag that onCreate added, before the window is torn down.
		getWindow().clearFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
		isActive = false;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isActive = false;
		// A single unregisterReceiver call drops both registrations that onResume makes with
		// separate filters.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Setting isActive again lets an interstitial that loads from now on be shown.
		isActive = true;
		LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver,
				new IntentFilter("registrationComplete"));
		LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver,
				new IntentFilter("pushNotification"));

		// clear the notification area when the app is opened
		MyFirebaseMessagingService.clearNotifications(getApplicationContext());
	}

	@Override
	protected void onStop() {
		// The keep-screen-on flag is cleared here too, so it no longer holds once the activity is
		// stopped.
		getWindow().clearFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
		isActive = false;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
