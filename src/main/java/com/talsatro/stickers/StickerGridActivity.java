/*
 * Shows a three-column grid of stickers: first the bundled assets of the first folder under
 * "stickers", then the files saved in the app's Stickers/<folderName> directory. Tapping one
 * decodes it into the static selectedBitmap, sets RESULT_OK and finishes, so the caller reads the
 * image from that field rather than from the result Intent. A banner ad loads when a network is
 * connected. On every adCounter-th creation, an interstitial is requested behind a full-screen
 * progress dialog. The active flag keeps a late-loading interstitial from being shown after the
 * screen has paused, stopped or been destroyed.
 */
package com.talsatro.stickers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsatro.ghostphotoeditor.R;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.example.mylibrary.exit.ExitConfig;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerGridActivity extends Activity implements
		AdapterView.OnItemClickListener {

	/**
	 * Same value as the case handled in onActivityResult.
	 */
	public final int requestCode = 101;
	/**
	 * Result channel to the caller, shared across instances because it is static.
	 */
	public static Bitmap selectedBitmap;
	/**
	 * Full asset paths of the bundled stickers, index-aligned with the first entries of stickers.
	 */
	String[] stickerPaths;
	ImageView backButton;
	Button applyButton;
	DisplayMetrics displayMetrics;
	int screenWidth, screenHeight;
	StickerAdapter adapter;
	String folderName;
	TextView galleryText;
	ArrayList<StickerItem> stickers = new ArrayList<StickerItem>();
	String[] stickerCategories;

	private ImageLoader imageLoader;
	DisplayImageOptions fullOptions, thumbOptions;

	GridView gridView;

	ArrayList<StickerItem> unusedStickerList1 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList2 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList3 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList4 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList5 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList6 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList7 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList8 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList9 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList10 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList11 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList12 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList13 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList14 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList15 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList16 = new ArrayList<StickerItem>();
	ArrayList<StickerItem> unusedStickerList17 = new ArrayList<StickerItem>();

	private Dialog progressDialog;

	int selectedIndex = 0;

	/**
	 * Shows a non-cancelable progress dialog and loads an interstitial behind it. Each ad outcome
	 * dismisses the dialog, and lifecycle callbacks dismiss it as well.
	 */
	@SuppressLint("ResourceType")
	private void showAdWithProgress() {
		progressDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.custom_progress_dialog);
		progressDialog.setCancelable(false);
		if (progressDialog.getWindow() != null) {
			progressDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
		}
		progressDialog.show();
		try {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			final InterstitialAd interstitial = new InterstitialAd(this);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The ad is shown only while the activity is still active; otherwise the
					// dialog is left for onPause, onStop or onDestroy to dismiss.
					if (interstitial.isLoaded() && active) {
						interstitial.show();
						progressDialog.dismiss();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					if(progressDialog.isShowing()){
						progressDialog.dismiss();
					}
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					if(progressDialog.isShowing()){
						progressDialog.dismiss();
					}
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
					if(progressDialog.isShowing()){
						progressDialog.dismiss();
					}
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
					if(progressDialog.isShowing()){
						progressDialog.dismiss();
					}
				}
			});

			interstitial.setAdUnitId(SplashScreen.interstitialAdId);

			// With no ad unit id, no request is made, and the dialog is dropped at once so it does
			// not block the screen.
			if (!interstitial.getAdUnitId().equals("")) {

				interstitial.loadAd(adRequest);
			} else {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			// Any failure while setting up the ad still dismisses the dialog, because the user
			// cannot cancel it.
			progressDialog.dismiss();
			e.printStackTrace();
		}
	}

	/**
	 * Lists an asset folder and prefixes each entry with the folder, so "a.png" in "stickers/cat"
	 * becomes "stickers/cat/a.png".
	 */
	private String[] listAssetPaths(String path) {
		String[] list = null;
		try {
			list = getAssets().list(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < list.length; i++) {
			list[i] = path + "/" + list[i];
		}
		return list;
	}

	/**
	 * True only when an active network exists and reports itself connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Configures the global ImageLoader singleton; this must run before getView calls
	 * displayImage. Thumbnails keep their decoded size, while full images scale exactly to the
	 * target. Both use ARGB_4444, which takes two bytes per pixel instead of four. The weak memory
	 * cache lets the garbage collector reclaim cached bitmaps.
	 */
	private void initImageLoader() {

		thumbOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.imageScaleType(ImageScaleType.NONE).showImageForEmptyUri(0)
				.bitmapConfig(Bitmap.Config.ARGB_4444).build();

		fullOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_4444).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(fullOptions)
				.memoryCache(new WeakMemoryCache()).build();
		ImageLoader.getInstance().init(config);

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 101:
				String dirPath = data.getStringExtra("dirPath");
				String fileName = data.getStringExtra("imagName");
				// Drops the "/file:" prefix so BitmapFactory gets a plain file path.
				dirPath = dirPath.replace("/file:", "");

				selectedBitmap = BitmapFactory.decodeFile(dirPath + "/"
						+ data.getStringExtra("imagName"));
				Intent intent = new Intent();
				// The Intent is empty; the image travels through selectedBitmap.
				setResult(Activity.RESULT_OK, intent);
				finish();
				break;
			default:
				break;
			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_sticker_grid);
		// The banner is added only when connected; offline, the ad container is left empty.
		if (!isNetworkAvailable()) {

		} else {
			RelativeLayout adView = (RelativeLayout) findViewById(R.id.adView_View);
			AdView loadAdView = new AdView(getApplicationContext());
			loadAdView.setAdSize(AdSize.BANNER);
			loadAdView.setAdUnitId(SplashScreen.bannerAdId);
			AdRequest.Builder builder = new AdRequest.Builder();
			builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
			loadAdView.loadAd(builder.build());
			adView.addView(loadAdView);
		}
			// Screen size is read once at creation.
			displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;

		try {
			// Each entry is a category folder under assets/stickers; if listing fails,
			// stickerCategories stays null.
			stickerCategories = getAssets().list("stickers");
		} catch (IOException e) {

		}

		folderName = getIntent().getStringExtra("folderName");

		backButton = (ImageView) findViewById(R.id.btnBack);
		
		Typeface typeFaceChannel = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular_0.ttf");
		
		galleryText = (TextView) findViewById(R.id.txt_gallery);
		applyButton = (Button) findViewById(R.id.btnApply);

		backButton.setOnClickListener(new BackClickListener());

		// Bundled stickers from the first asset category, then the user's saved ones
		stickers.clear();
		// Assets are added first so that grid positions 0 to n-1 line up with stickerPaths, which
		// onItemClick relies on.
		stickerPaths = listAssetPaths("stickers/" + stickerCategories[0]);
		for (String s : stickerPaths) {
			stickers.add(new StickerItem("assets://" + s, true));
		}
		File stickerDir = new File(this.getFilesDir() + "/Stickers"
				+ "/" + folderName);
		// The folder is created on first use, so listFiles below finds an existing directory.
		if (!stickerDir.exists()) {
			stickerDir.mkdirs();

		}
		for (File s : stickerDir.listFiles()) {
			// Saved files are also flagged true, so onItemClick reaches them through the assets
			// branch.
			stickers.add(new StickerItem("file://" + s.getAbsolutePath(), true));
		}
		// The loader is set up before the adapter so the first getView finds it ready.
		initImageLoader();
		imageLoader = ImageLoader.getInstance();
		gridView = (GridView) findViewById(R.id.gridView1);
		adapter = new StickerAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(StickerGridActivity.this);

		// Show an interstitial every adCounter-th visit
		ExitConfig.loadCount++;
		// After the reset to 0, the next ad again needs adCounter visits.
		if (ExitConfig.loadCount == SplashScreen.adCounter) {
			// Example with adCounter 3: creations 1 and 2 show no ad, creation 3 shows one and
			// resets the count.
			ExitConfig.loadCount = 0;
			showAdWithProgress();
		}
	}

    /**
     * Cleared on pause, stop and destroy; onAdLoaded checks it before showing.
     */
    private boolean active = true;
	@Override
	protected void onDestroy() {
		super.onDestroy();
        active = false;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes stickers, in the order built in onCreate.
		StickerItem s = stickers.get(position);
		String name = new File(s.path).getName();
		selectedIndex = position;
		adapter.notifyDataSetChanged();
		if (s.fromAssets) {
			try {
				// For a saved file the position is past the end of stickerPaths, so the lookup
				// throws and the catch decodes the file path instead.
				InputStream stickerStream = getAssets().open(stickerPaths[position]);
				selectedBitmap = BitmapFactory.decodeStream(stickerStream);
				stickerStream.close();
			} catch (Exception ex) {
				selectedBitmap = BitmapFactory.decodeFile(s.path.replace(
						"file://", ""));
			}

			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
        active = false;
		// Hiding the dialog here keeps it from staying on a window that is leaving the screen.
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

	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}

	/**
	 * Supplies one square cell per sticker, and Universal Image Loader fills each thumbnail
	 * asynchronously.
	 */
	private class StickerAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		public Activity activity;
		int itemSize;

		public class ViewHolder {
			LinearLayout border;
			ImageView thumbnail;
		}

		public StickerAdapter(Activity activity) {
			this.activity = activity;
			inflater = LayoutInflater.from(this.activity);
			inflater = this.activity.getLayoutInflater();
			// A third of the screen width, so three square cells fill each row.
			itemSize = this.activity.getResources().getDisplayMetrics().widthPixels / 3;
		}

		@Override
		public int getCount() {
			return stickers.size();
		}

		@Override
		public Object getItem(int position) {
			return stickers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			 ViewHolder holder;
			  // Recycled rows reuse their ViewHolder and skip inflation and view lookups.
			  if (convertView == null) {
			   holder = new ViewHolder();
			   convertView = inflater.inflate(R.layout.sub_sticker_imge_raw,
			     null);
			   // The cell's size is fixed here because the layout is inflated without a parent.
			   convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
			   holder.border = (LinearLayout) convertView
			     .findViewById(R.id.ll_border);
			   holder.thumbnail = (ImageView) convertView
			     .findViewById(R.id.ivpip_tiny);
			   holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			   convertView.setTag(holder);
			  } else {

			   holder = (ViewHolder) convertView.getTag();
			  }

			StickerItem s = stickers.get(position);
			// Assets get thumbOptions and other items get fullOptions; the items built in onCreate
			// are all flagged true, so they all use thumbOptions.
			if (s.fromAssets) {
				imageLoader.displayImage(s.path, holder.thumbnail, thumbOptions);
			} else {
				imageLoader.displayImage(s.path, holder.thumbnail, fullOptions);
			}

			return convertView;
		}
	}
}
