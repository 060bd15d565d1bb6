/*
 * Shows the photo held in BitmapStore.sourceBitmap inside an edit frame. The user can lay a
 * half-transparent tiled texture over it, chosen from the "paper" or "design" asset folders.
 * onCreate lists the asset file names and, after a short delay, fits the photo into the frame.
 * Opening a panel fills it with thumbnails through an AsyncTask, and tapping a thumbnail tiles
 * that asset into the overlay image. Next renders the frame, photo plus overlay, into
 * BitmapStore.resultBitmap and finishes with RESULT_OK. On some openings, counted in
 * ExitConfig.loadCount, an interstitial ad is requested behind a loading dialog.
 */
package com.talsatro.ghostphotoeditor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.talsatro.image.BitmapStore;
import com.example.mylibrary.exit.ExitConfig;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EffectsActivity extends Activity implements OnClickListener{
	Bitmap sourceBitmap;
	DisplayMetrics displayMetrics;
	int screenHeight;
	int screenWidth;
	RelativeLayout paperPanel;
	RelativeLayout designPanel;
	FrameLayout editFrame;
	ImageView editImage;
	ImageView effectImage;
	
	ImageView designButton;
	ImageView paperButton;
	ImageView nextButton;
	ImageView backButton;

	LinearLayout paperLayout;
	LinearLayout designLayout;
	Animation menuAnimation;
	
	/**
	 * Both listeners are shared by every thumbnail of their panel and find the chosen file through
	 * the view's tag.
	 */
	View.OnClickListener designClickListener=new DesignClickListener();
	View.OnClickListener paperClickListener=new PaperClickListener();

	/**
	 * Filled in onCreate from the asset folder listings; thumbnail tags are indices into these
	 * lists.
	 */
	List<String> designFiles;
	List<String> paperFiles;
	
	/**
	 * Kept in step with the thumbnail wrappers added to each panel, and cleared with them in the
	 * task's onPreExecute.
	 */
	ArrayList<LinearLayout> designLayouts=new ArrayList<LinearLayout>();
	ArrayList<LinearLayout> paperLayouts=new ArrayList<LinearLayout>();
	
	/**
	 * Shared by both load tasks; each task's constructor replaces it with a new dialog, and the
	 * task dismisses it in onPostExecute.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * Cursor into paperFiles/designFiles used by the thumbnail runnables. It is reset to 0 before
	 * posting, and each runnable reads it and then advances it, so runnables that run in posting
	 * order tag their thumbnails 0, 1, 2 and so on.
	 */
	int paperIndex=0;
	int designIndex=0;
	
	private int thumbWidth;
	private int thumbHeight;
	private Dialog loadingDialog;
	/**
	 * Cleared in onPause, onStop and onDestroy so that an ad that finishes loading later is not
	 * shown over a screen that is no longer in front.
	 */
	private boolean isActive=true;
	
	
	
	/**
	 * Puts up a blocking loading dialog, then builds an interstitial and requests an ad. The
	 * listener shows the ad on load only while the activity is active, and every failure, open,
	 * close or leave callback closes the dialog if it is still up.
	 */
	@SuppressLint("ResourceType") private void showInterstitialAd()
	{
			loadingDialog = new Dialog(EffectsActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			loadingDialog.setContentView(R.layout.custom_progress_dialog);
			// This is a non-cancelable fullscreen dialog. It stays up until one of the ad listener
			// callbacks or a lifecycle method dismisses it, or no ad is requested.
			loadingDialog.setCancelable(false);
			if(loadingDialog.getWindow()!=null)
			{
				loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			loadingDialog.show();
            try 
            {
                  final AdRequest adRequest=new AdRequest.Builder().build();
				  final InterstitialAd interstitialAd = new InterstitialAd(this);
				  interstitialAd.setAdListener(new AdListener() {
                  	@Override
                  	public void onAdLoaded() {                  		
                        // When the activity is no longer active the ad is skipped here; the dialog
                        // was already closed by the lifecycle method that cleared isActive.
                        if (interstitialAd.isLoaded()&&isActive) {
                              interstitialAd.show();
                              loadingDialog.dismiss();
                        } 
                  	};   
                  	
                  	@Override
                  	public void onAdFailedToLoad(int errorCode) {
                  		super.onAdFailedToLoad(errorCode);
                  		if(loadingDialog.isShowing())
                        {
                  			loadingDialog.dismiss();
                        }
                  	};
 
                  	@Override
                  	public void onAdClosed() {
                  		super.onAdClosed();
                  		if(loadingDialog.isShowing())
                        {
                  			loadingDialog.dismiss();
                        }
                  	};
                  	
                  	@Override
                  	public void onAdOpened() {
                  		super.onAdOpened();
                  		if(loadingDialog.isShowing())
                        {
                  			loadingDialog.dismiss();
                        }
                  	};
                  	
                  	@Override
                  	public void onAdLeftApplication() {
                  		super.onAdLeftApplication();
                  		if(loadingDialog.isShowing())
                        {
                  			loadingDialog.dismiss();
                        }
                  	};
                  });
				  interstitialAd.setAdUnitId(SplashScreen.interstitialAdId);

				  // An ad is requested only when an ad unit id is set; otherwise the dialog is
				  // closed at once so the screen is not left blocked.
				  if(!(interstitialAd.getAdUnitId().equals("")))
				  {
					  interstitialAd.loadAd(adRequest);
				  }
				  else
				  {
					  loadingDialog.dismiss();
				  }
            }
            catch (Exception e)
            {
            	// Any exception while setting up the ad also closes the dialog, for the same
            	// reason.
            	loadingDialog.dismiss();
            	e.printStackTrace();
            }
	}
	
	/**
	 * Decodes the whole asset at full size. An IOException from open, for example for a missing
	 * file, propagates to the caller, and each caller here logs it and carries on.
	 */
	public Bitmap loadAssetBitmap(String fileDirectory,String fileName) throws IOException
	{
		AssetManager assetManager=getAssets();
		// Assets are addressed as "directory/file".
		InputStream inputStream=assetManager.open(fileDirectory+"/"+fileName);
		Bitmap bitmap=BitmapFactory.decodeStream(inputStream);
		inputStream.close();
		return bitmap;
	}
	
	/**
	 * Must run after setContentView, since it looks up the views of activity_effects. Both texture
	 * panels start hidden, and the four buttons route to this activity's onClick.
	 */
	@SuppressLint("WrongConstant") public void initViews()
	{
		paperPanel=(RelativeLayout)findViewById(R.id.rl_paper);
		designPanel=(RelativeLayout)findViewById(R.id.rl_design);
		paperPanel.setVisibility(View.GONE);
		designPanel.setVisibility(View.GONE);
		editFrame=(FrameLayout)findViewById(R.id.fl_edit);
		editImage=(ImageView)findViewById(R.id.image_edit);
		effectImage=(ImageView)findViewById(R.id.image_effect);
		paperButton=(ImageView)findViewById(R.id.paper);
		designButton=(ImageView)findViewById(R.id.design);
		paperLayout=(LinearLayout)findViewById(R.id.paper_layout);
		designLayout=(LinearLayout)findViewById(R.id.design_layout);
		nextButton=(ImageView)findViewById(R.id.btnNext);
		backButton=(ImageView)findViewById(R.id.btnBack);

		paperButton.setOnClickListener(this);
		designButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	public void saveAndFinish()
	{
		// The result goes back through the static BitmapStore field; the Intent passed to
		// setResult carries no data.
		BitmapStore.resultBitmap = captureEditBitmap();
		setResult(RESULT_OK, new Intent());
		finish();
	}
	/**
	 * Renders editFrame, including the overlay ImageView on top of the photo, through the view's
	 * drawing cache. The returned bitmap therefore matches what the frame shows at its laid-out
	 * size, not the source photo's full resolution.
	 */
	public Bitmap captureEditBitmap()
	{
		editFrame.postInvalidate();
		editFrame.setDrawingCacheEnabled(true);
		editFrame.buildDrawingCache();
		Bitmap bitmap=Bitmap.createBitmap(editFrame.getDrawingCache());
		editFrame.destroyDrawingCache();
		return bitmap;
	}
	// Scales the source bitmap to fit inside the edit frame, keeping its aspect ratio
	public Bitmap getFittedBitmap()
	{
		// Needs editFrame to be laid out first, since its width and height set the bounds.
		// Landscape example: a 4000x3000 photo in a 1080x1500 frame gives width 1080 and height
		// 3000*1080/4000 = 810, which fits. In a 1080x600 frame, 810 > 600, so the width becomes
		// 1080*600/810 = 800 and the height 600. Portrait images take the mirrored branch. Integer
		// division rounds down.
		int fittedWidth;
		int fittedHeight;
		int frameWidth;
		int frameHeight;
		
		frameWidth=editFrame.getWidth();
		frameHeight=editFrame.getHeight();
		
		if(sourceBitmap.getWidth()>=sourceBitmap.getHeight()){
			fittedWidth = frameWidth;
			fittedHeight = sourceBitmap.getHeight() * frameWidth / sourceBitmap.getWidth();
			
			if(fittedHeight>frameHeight){
				fittedWidth = fittedWidth * frameHeight / fittedHeight;
				fittedHeight = frameHeight;
			}

		}else{
			fittedHeight = frameHeight;
			fittedWidth = sourceBitmap.getWidth() * frameHeight / sourceBitmap.getHeight();
			
			if(fittedWidth>frameWidth){
				fittedHeight = fittedHeight * frameWidth / fittedWidth;
				fittedWidth = frameWidth;
			}
		}
		
		return Bitmap.createScaledBitmap(sourceBitmap, fittedWidth, fittedHeight, true);
	}

	
	/**
	 * Each panel button toggles its own panel and always hides the other one. Opening a panel
	 * reloads its thumbnails from scratch.
	 */
	public void onClick(View view){
		switch(view.getId()){
		case R.id.design:
			if(designPanel.getVisibility()==View.VISIBLE){
				designPanel.setVisibility(View.GONE);
				menuAnimation=AnimationUtils.loadAnimation(this, R.anim.close_menu);
				menuAnimation.setDuration(200);
				designPanel.startAnimation(menuAnimation);
			}else{
				
                // On Honeycomb and later, the thread pool executor keeps this task from queuing
                // behind other AsyncTasks on the default serial executor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    new DesignLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null);
                } else {
                    new DesignLoadTask().execute(new Void[0]);
                }
				
				designPanel.setVisibility(View.VISIBLE);
				menuAnimation=AnimationUtils.loadAnimation(this, R.anim.open_menu);
				menuAnimation.setDuration(200);
				designPanel.startAnimation(menuAnimation);
			}
			paperPanel.setVisibility(View.GONE);
			
			break;
		case R.id.paper:
			if(paperPanel.getVisibility()==View.VISIBLE){
				paperPanel.setVisibility(View.GONE);
				menuAnimation=AnimationUtils.loadAnimation(this, R.anim.close_menu);
				menuAnimation.setDuration(200);
				paperPanel.startAnimation(menuAnimation);
			}else{
				
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    new PaperLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null);
                } else {
                    new PaperLoadTask().execute(new Void[0]);
                }
				paperPanel.setVisibility(View.VISIBLE);
				
				menuAnimation=AnimationUtils.loadAnimation(this, R.anim.open_menu);
				menuAnimation.setDuration(200);
				paperPanel.startAnimation(menuAnimation);
			}
			designPanel.setVisibility(View.GONE);
			break;
		case R.id.btnNext:
			saveAndFinish();			
			break;
		case R.id.btnBack:
			onBackPressed();
			break;
		}
	}
	
	@SuppressLint("ResourceType") protected void onCreate(Bundle savedInstanceState){
		String[] designNames=null;
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature has to come before setContentView, or the window feature cannot be
		// applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_effects);
		
		displayMetrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight=displayMetrics.heightPixels;
		screenWidth=displayMetrics.widthPixels;
		
		// The previous screen is expected to have put the photo here; getFittedBitmap dereferences
		// it.
		sourceBitmap=BitmapStore.sourceBitmap;
		
		thumbWidth=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.thumb_size), getResources().getDisplayMetrics());
		thumbHeight=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.thumb_size), getResources().getDisplayMetrics());
		
		initViews();
		
		String[] paperNames=null;
		try
		{
			paperNames=getAssets().list("paper");
			
			designNames=getAssets().list("design");
		}
		catch(IOException ioException)
		{
			ioException.printStackTrace();
		}
		// The lists keep the order returned by AssetManager.list, and every tag index, in
		// thumbnails and click listeners alike, refers to that order.
		paperFiles=Arrays.asList(paperNames);
		designFiles=Arrays.asList(designNames);
		
		// The 500 ms delay gives the layout time to measure editFrame, because getFittedBitmap
		// scales against the frame's current size.
		new Handler().postDelayed(new ShowEditImageRunnable(), 500);

		// The interstitial is only shown once every SplashScreen.adCounter openings. After that
		// the counter restarts at 0.
		ExitConfig.loadCount=ExitConfig.loadCount+1;
		if(ExitConfig.loadCount==SplashScreen.adCounter)
		{
			ExitConfig.loadCount=0;
			showInterstitialAd();
		}
	}
	
	// Fills the effect overlay with the chosen design tile repeated
	class DesignClickListener implements OnClickListener
	{
		/**
		 * The tag is the designFiles index set by DesignThumbRunnable. The tile is repeated across
		 * a square bitmap screenWidth pixels on each side, with its grid shifted down by
		 * screenWidth modulo the tile width. For example, a 1080-pixel screen and a 256-pixel tile
		 * give a 56-pixel shift. The overlay is drawn at half opacity so the photo shows through.
		 */
		public void onClick(View view)
		{
			
			try
			{
				Bitmap designTile=loadAssetBitmap("design", designFiles.get((int)view.getTag()));
				Bitmap bitmap=Bitmap.createBitmap(screenWidth, screenWidth, Config.ARGB_8888);
				Canvas canvas=new Canvas(bitmap);
				Matrix matrix=new Matrix();
				matrix.setTranslate(0, screenWidth%designTile.getWidth());
				canvas.setMatrix(matrix);
				
				Paint paint=new Paint();
				paint.setShader(new BitmapShader(designTile, TileMode.REPEAT, TileMode.REPEAT));
				canvas.drawPaint(paint);
				effectImage.setAlpha(0.5f);
				effectImage.setImageBitmap(bitmap);
			}
			catch (IOException e) 
			{				
				e.printStackTrace();
			}
		}
	}
	
	// Fills the effect overlay with the chosen paper tile repeated
	class PaperClickListener implements OnClickListener
	{
		/**
		 * Same steps as DesignClickListener, but with the tag indexing paperFiles and tiles read
		 * from the "paper" folder.
		 */
		public void onClick(View view)
		{
			try
			{
				Bitmap paperTile=loadAssetBitmap("paper", paperFiles.get((int)view.getTag()));
				Bitmap bitmap=Bitmap.createBitmap(screenWidth, screenWidth, Config.ARGB_8888);
				Canvas canvas=new Canvas(bitmap);
				Matrix matrix=new Matrix();
				matrix.setTranslate(0, screenWidth%paperTile.getWidth());
				canvas.setMatrix(matrix);
				
				Paint paint=new Paint();
				paint.setShader(new BitmapShader(paperTile, TileMode.REPEAT, TileMode.REPEAT));
				canvas.drawPaint(paint);
				effectImage.setAlpha(0.5f);
				effectImage.setImageBitmap(bitmap);
				
			}
			catch(IOException ioException)
			{
				ioException.printStackTrace();
			}
		}
	}
	
	/**
	 * Runs in a fixed order. The constructor, on the calling thread, shows the progress dialog.
	 * onPreExecute then removes the old thumbnails. doInBackground only posts one UI runnable per
	 * file and returns null. Those runnables are queued on the main thread ahead of onPostExecute,
	 * so the dialog closes after the thumbnails are built.
	 */
	private class PaperLoadTask extends AsyncTask<Void, Bitmap, Bitmap>{
		
		PaperLoadTask(){
			progressDialog=new ProgressDialog(EffectsActivity.this);
			progressDialog.setMessage("Loading...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		
		protected Bitmap doInBackground(Void... params)
		{
			// Reset before posting so the first runnable reads file 0.
			paperIndex=0;
			for(int i=0;i<paperFiles.size();i++){

				runOnUiThread(new PaperThumbRunnable());
			}
			
			return null;
		}
		class PaperThumbRunnable implements Runnable
		{
		
			/**
			 * Builds one thumbnail wrapper on the UI thread. The thumbnail is 200 px square on
			 * screens wider than 720 px and 100 px otherwise; the wrapper is 3 px larger, with 1
			 * px padding and 2 px margins.
			 */
			public void run()
			{
				LinearLayout linearLayout=new LinearLayout(getApplicationContext());
				int thumbSize;
				if(screenWidth>720){
					thumbSize=200;
				}else{
					thumbSize=100;
				}
				LayoutParams layoutParams=new LinearLayout.LayoutParams(thumbSize+3, thumbSize+3);
				
				layoutParams.setMargins(2, 2, 2, 2);
				linearLayout.setLayoutParams(layoutParams);
				linearLayout.setGravity(Gravity.CENTER);
				linearLayout.setPadding(1, 1, 1, 1);
				
				ImageView paperThumb=new ImageView(getApplicationContext());
				paperThumb.setLayoutParams(new ActionBar.LayoutParams(thumbSize,thumbSize));
				paperThumb.setScaleType(ScaleType.FIT_XY);
				try
				{
					Log.w("tester1","Okkk11 :"+paperFiles.size());
					paperThumb.setImageBitmap(loadAssetBitmap("paper", paperFiles.get(paperIndex)));
					// The tag records the file index before the cursor advances; for example, the
					// third runnable tags its thumbnail 2. If loading throws, paperIndex is not
					// advanced, so the next runnable reads the same file name.
					paperThumb.setTag(paperIndex);
					paperIndex=paperIndex+1;
					linearLayout.addView(paperThumb);
					paperThumb.setOnClickListener(paperClickListener);
					paperLayout.addView(linearLayout);
					paperLayouts.add(linearLayout);
				}catch(IOException ioException){
					Log.w("Catch1","Okkk");
					ioException.printStackTrace();
				}
			}
		}
		
		protected void onPostExecute(Bitmap bitmap)
		{
			dismissLoading(bitmap);
		}		
		
		protected void onPreExecute()
		{
			// Clearing here, before any runnable is posted, stops a reopened panel from showing
			// thumbnails twice.
			paperLayout.removeAllViewsInLayout();
			paperLayout.refreshDrawableState();
			paperLayouts.clear();
		}
				
		protected void dismissLoading(Bitmap bitmap)
		{
			progressDialog.dismiss();
		}
	}	
	
	/**
	 * Same lifecycle as PaperLoadTask: the dialog is shown in the constructor, old views are
	 * cleared in onPreExecute, one UI runnable is posted per design file, and the dialog is
	 * dismissed in onPostExecute.
	 */
	private class DesignLoadTask extends AsyncTask<Void, Bitmap, Bitmap>{
		
		DesignLoadTask(){
			progressDialog=new ProgressDialog(EffectsActivity.this);
			progressDialog.setMessage("Loading...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		
		protected Bitmap doInBackground(Void... params)
		{
			designIndex=0;
			for(int i=0;i<designFiles.size();i++){
				runOnUiThread(new DesignThumbRunnable());
			}
			
			return null;
		}
			
		class DesignThumbRunnable implements Runnable
		{
			
			/**
			 * Builds one design thumbnail with the same sizing as PaperThumbRunnable. Its tag is
			 * the current designIndex, which then advances by one only when the asset loads.
			 */
			public void run()
			{
				LinearLayout linearLayout=new LinearLayout(getApplicationContext());
				int thumbSize;
				if(screenWidth>720){
					thumbSize=200;
				}else{
					thumbSize=100;
				}
				LayoutParams layoutParams=new LinearLayout.LayoutParams(thumbSize+3, thumbSize+3);
				layoutParams.setMargins(2, 2, 2, 2);
				linearLayout.setLayoutParams(layoutParams);
				linearLayout.setGravity(Gravity.CENTER);
				linearLayout.setPadding(1, 1, 1, 1);
				
				ImageView designThumb=new ImageView(getApplicationContext());
				designThumb.setLayoutParams(new ActionBar.LayoutParams(thumbSize,thumbSize));
				designThumb.setScaleType(ScaleType.FIT_XY);
				try
				{
					designThumb.setImageBitmap(loadAssetBitmap("design", designFiles.get(designIndex)));
					designThumb.setTag(designIndex);
					designIndex=designIndex+1;
					linearLayout.addView(designThumb);
					designThumb.setOnClickListener(designClickListener);
					designLayout.addView(linearLayout);
					designLayouts.add(linearLayout);
				}catch(IOException ioException){
					ioException.printStackTrace();
				}
			}
		}
		
		protected void onPostExecute(Bitmap bitmap)
		{
			dismissLoading(bitmap);
		}		
		
		protected void onPreExecute()
		{
			// Old design thumbnails are removed before new ones are posted, so each opening shows
			// every file once.
			designLayout.removeAllViewsInLayout();
			designLayout.refreshDrawableState();
			designLayouts.clear();
		}
				
		protected void dismissLoading(Bitmap bitmap)
		{
			progressDialog.dismiss();
		}
	}	

	/**
	 * Resizes the frame and both image views to the fitted bitmap, so the overlay covers exactly
	 * the photo area and a capture has the photo's fitted size. The photo then fades in from fully
	 * transparent over one second.
	 */
	class ShowEditImageRunnable implements Runnable
	{
		@SuppressLint("WrongConstant") public void run()
		{
			Bitmap bitmap=getFittedBitmap();
			
			editFrame.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(),bitmap.getHeight()));
			editImage.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(),bitmap.getHeight()));
			effectImage.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(),bitmap.getHeight()));
			editImage.setImageBitmap(bitmap);
			editImage.setAlpha(0f);
			editImage.setVisibility(View.VISIBLE);
			editImage.animate().alpha(1f).setDuration(1000).start();
		}
	}
	
	/**
	 * Clears isActive and closes the ad loading dialog so it does not stay up once the activity is
	 * gone.
	 */
	protected void onDestroy()
	{
		super.onDestroy();
		
		isActive=false;
        if(loadingDialog!=null&&loadingDialog.isShowing())
        {
        	loadingDialog.dismiss();
        }
	}
	
	/**
	 * Pausing also counts as inactive, so an interstitial that loads while another screen is in
	 * front is not shown.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		
		isActive=false;
        if(loadingDialog!=null&&loadingDialog.isShowing())
        {
        	loadingDialog.dismiss();
        }
	}
	
	/**
	 * Repeats the onPause steps for the case where the activity is stopped.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		
		isActive=false;
        if(loadingDialog!=null&&loadingDialog.isShowing())
        {
        	loadingDialog.dismiss();
        }
	}
}
