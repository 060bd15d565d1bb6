/*
 * Lets the user crop the bitmap found in BitmapStore.sourceBitmap inside a CropView, then hands
 * the crop back to the calling activity. onCreate reads the source bitmap and the screen size,
 * builds a reminder dialog and posts CropViewSetup 500 ms later, so the crop view is built only
 * after the layout has a size. The Next button copies the crop view's cropped bitmap into
 * CropState.cropBitmap and BitmapStore.resultBitmap and finishes with RESULT_OK. It does so only
 * when the Crops folder has entries or CropState.hasCrop is set; otherwise it shows the dialog,
 * which the lifecycle callbacks dismiss.
 */
package com.talsatro.ghostphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.talsatro.crop.CropState;
import com.talsatro.crop.CropView;
import com.talsatro.image.BitmapStore;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

/**
 * Activity for freehand cropping of the bitmap held in BitmapStore.sourceBitmap; on Next it
 * stores the crop in CropState.cropBitmap and BitmapStore.resultBitmap and finishes with
 * RESULT_OK.
 */
public class FreeCrop extends Activity {
	CropView cropView;
	public static RectF cropRect = new RectF();
	private boolean isForeground = true;
	int screenWidth;
	int screenHeight;
	RelativeLayout mainLayout;
	Bitmap sourceBitmap;
	RelativeLayout buttonContainer;
	public static FreeCrop instance;
	RelativeLayout cropLayout;	
	private Dialog dialog;
	float minSizePx;

	/**
	 * True only when an active network exists and reports itself connected; onCreate uses it to
	 * decide whether a banner ad is added.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean connected = activeNetwork != null && activeNetwork.isConnected();
		return connected;
	}


	/**
	 * Posted through a Handler, so it runs on the main thread after onCreate has returned and the
	 * layout has been measured; until it runs, cropView is null.
	 */
	class CropViewSetup implements Runnable {

		@Override
		public void run() {
			// getScaledBitmap reads cropLayout's width and height, which are still zero before the
			// first layout pass, so this must not run directly in onCreate.
			cropView = new CropView(getApplicationContext(), getScaledBitmap());

			mainLayout.addView(cropView);

		}
	}

	// Scales the source bitmap to fit inside the crop layout, keeping its aspect ratio.
	public Bitmap getScaledBitmap() {
		// Integer division truncates. With a 480x400 layout and a 1000x900 bitmap, the height
		// becomes 900*480/1000 = 432, which exceeds 400. The width is then cut to 480*400/432 =
		// 444, giving 444x400. With a 600x1200 bitmap in a 480x600 layout, the portrait branch
		// gives 600*600/1200 = 300, so the result is 300x600.
		int tempWidth = cropLayout.getWidth();
		int tempHeight = cropLayout.getHeight();

		int bitmapWidth = sourceBitmap.getWidth();
		int bitmapHeight = sourceBitmap.getHeight();

		if (bitmapWidth >= bitmapHeight) {
			tempHeight = (bitmapHeight * tempWidth) / bitmapWidth;
			if (tempHeight > cropLayout.getHeight()) {
				tempWidth = (tempWidth * cropLayout.getHeight()) / tempHeight;
				tempHeight = cropLayout.getHeight();
			}
		} else {
			tempWidth = (bitmapWidth * tempHeight) / bitmapHeight;
			if (tempWidth > cropLayout.getWidth()) {
				tempHeight = (tempHeight * cropLayout.getWidth()) / tempWidth;
				tempWidth = cropLayout.getWidth();
			}
		}

		return Bitmap.createScaledBitmap(sourceBitmap, tempWidth, tempHeight,
				true);
	}

	/**
	 * Moves buttonContainer to (x, y) by margins, pulling it back from the right and bottom edges.
	 * On a 1080x1920 screen, any x at or past 1080-337 = 743 is moved left by 450, so 900 becomes
	 * 450. Any y at or past 1920-480 = 1440 is moved up 100 px, so 1500 becomes 1400. Each call
	 * sets new listeners on both buttons, replacing the previous ones.
	 */
	@SuppressLint("WrongConstant")
	public void showButtons(int x, int y) {
		buttonContainer.setVisibility(View.VISIBLE);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) buttonContainer
				.getLayoutParams();
		if (x >= screenWidth - ((150 * screenWidth) / 480)) {
			x = x - ((200 * screenWidth) / 480);
		}
		if (y >= screenHeight - ((200 * screenHeight) / 800)) {
			y = y - 100;

		}
		params.leftMargin = x;
		params.topMargin = y;

		buttonContainer.setVisibility(View.VISIBLE);
		buttonContainer.setLayoutParams(params);
		((Button) findViewById(R.id.button1)).setOnClickListener(new ResetClickListener());
		((Button) findViewById(R.id.button2)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						cropView.clear();
					}
				});
	}

	@SuppressLint("WrongConstant")
	public void hideButtons() {
		buttonContainer.setVisibility(View.GONE);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature has to come before setContentView; the platform rejects feature
		// requests once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_free_crop);
		cropLayout = (RelativeLayout) findViewById(R.id.myLayout);
		// sourceBitmap must already be set in BitmapStore before this activity starts, because
		// getScaledBitmap reads its size without a null check.
		sourceBitmap = BitmapStore.sourceBitmap;
		// The dialog is built once and kept in the dialog field, so onPause, onStop and onDestroy
		// can dismiss it if it is showing.
		final Dialog customDialog = new Dialog(FreeCrop.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View dialoglayout = inflater.inflate(R.layout.dialog_crop, null);

		customDialog.setContentView(dialoglayout);
		dialog = customDialog;

		dialoglayout.findViewById(R.id.button1).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						customDialog.dismiss();
					}
				});
		
		instance = this;
		// These window metrics are replaced at 175 by the application's display metrics, and
		// showButtons works with the latter.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		buttonContainer = (RelativeLayout) findViewById(R.id.btn_container);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		Context context = getApplicationContext();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// 64 dp in pixels for this display; at a density of 3.0 this is 192 px.
		minSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
				getApplicationContext().getResources().getDisplayMetrics());

		// cropView stays null for about 500 ms; the click handlers that call it do nothing before
		// then.
		new Handler().postDelayed(new CropViewSetup(), 500L);
		findViewById(R.id.btn_cut).setOnClickListener(new CutClickListener());
		findViewById(R.id.btn_undo).setOnClickListener(new UndoClickListener());
		findViewById(R.id.btn_redo).setOnClickListener(new RedoClickListener());

		findViewById(R.id.btnNext).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
							// The folder is external storage root + /Android/data/<package
							// name>/Crops.
							File cropDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/"	+ FreeCrop.this.getPackageName() + "/"	+ "Crops");
							// The result of mkdirs is ignored. If creation fails, list() returns
							// null and counts as an empty folder.
							if(!cropDir.exists()){
								cropDir.mkdirs();
							}
							String[] cropFiles = cropDir.list();
							// Any existing file in the folder or a set CropState.hasCrop flag
							// counts as permission to return the crop.
							if ((cropFiles != null && cropFiles.length > 0) || CropState.hasCrop) {
								// When the crop view has no cropped bitmap, the click does nothing
								// and the activity stays open with no message.
								if (cropView != null && cropView.getCropedBitmap() != null) {
									CropState.cropBitmap = cropView.getCropedBitmap();
									BitmapStore.resultBitmap = CropState.cropBitmap;
									setResult(Activity.RESULT_OK, new Intent());
									finish();

								}
							} else {
								
								// The same inflated layout and a new dismiss listener are set
								// again each time the dialog is shown from here.
								customDialog.show();
								customDialog.setContentView(dialoglayout);
								dialoglayout.findViewById(R.id.button1).setOnClickListener(
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												customDialog.dismiss();
											}
										});

							}

						}
					});

		findViewById(R.id.backbtn).setOnClickListener(new BackClickListener());
		findViewById(R.id.btn_erase).setOnClickListener(new EraseClickListener());
		// When offline, the ad container is left empty.
		if (isNetworkAvailable()) {
			RelativeLayout ad_container = (RelativeLayout) findViewById(R.id.adView_View);
			AdView adView = new AdView(this.getApplicationContext());
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(SplashScreen.bannerAdId);
	    	AdRequest adRequest = new AdRequest.Builder()
	    	.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
			adView.loadAd(adRequest);
			ad_container.addView(adView);
		}

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		isForeground = false;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Dismissing a showing dialog whenever the activity leaves the foreground keeps it from
	 * staying attached to a window that is going away.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		isForeground = false;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		isForeground = false;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * saveCrop runs before clear, so it sees the view's state before the clear.
	 */
	class ResetClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			cropView.saveCrop();
			cropView.clear();
		}
	}

	/**
	 * Finishes without calling setResult, so the caller receives RESULT_CANCELED and
	 * BitmapStore.resultBitmap is left as it was.
	 */
	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			FreeCrop.this.finish();
		}
	}

	/**
	 * The null check lets a click before CropViewSetup runs pass without effect.
	 */
	class EraseClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if (cropView != null) {
				cropView.clear();
			}
		}
	}

	class CutClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {

		}
	}

	class UndoClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {

		}
	}

	class RedoClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {

		}
	}
}
