/*
 * Lets the user brush over a grayscale copy of an image while a second ImageView beneath shows the
 * original, a tinted copy or the gray version. The image arrives in BitmapStore.sourceBitmap and
 * the flattened result leaves in BitmapStore.resultBitmap. onCreate wires the toolbar, then after
 * a 500 ms delay sizes the frame to the image's aspect ratio and starts ConvertToGrayscaleTask,
 * which fills the static grayBitmap and attaches the brush view. The size, original, gray and
 * swatch actions first flatten the frame into snapshotBitmap and replace drawingView with a new
 * BrushImageView showing that snapshot, so strokes made so far are baked into its image. The brush
 * size is shared through the static BitmapStore.brushSize so each new brush view picks it up.
 */
package com.talsatro.ghostphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.talsatro.image.BitmapStore;
import com.talsatro.splash.BrushImageView;
import com.talsatro.splash.ZoomingLayout;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    ImageView backButton;
    ImageView colorEffectButton;
    BrushImageView drawingView;
    TypedArray colorArray;
    public boolean colorPanelOpen=false;
    ImageView glowImage;
    public boolean zoomEnabled=false;
    ImageView grayButton;
    LinearLayout imagesLayout;
    int[] colorValues;
    ImageView doneButton;
    LinearLayout sliderLayout;
    ImageView zoomButton;
    LinearLayout colorLayout;
    LinearLayout mainSliderLayout;
    SharedPreferences preferences;
    FrameLayout frameLayout;
    Bitmap originalBitmap;
    View.OnClickListener colorClickListener = new ColorSwatchClickListener();
    public boolean sliderOpen=false;
    public boolean drawMode = false;
    ArrayList< LinearLayout> colorViews = new ArrayList<LinearLayout>();
    public List< Path> paths = new ArrayList<Path>();
    ProgressDialog progressDialog;
    DisplayMetrics displayMetrics;
    int colorIndex=0;
    public boolean inkEnabled= false;
    ZoomingLayout zoomingLayout;
    private ProgressDialog loadingDialog;
     FrameLayout canvasFrame;
    int savedColor;
    ImageView sizeButton;
    public boolean eraseMode = false;
    ImageView okButton;
    int defaultColor;
    Bitmap snapshotBitmap;
    private SeekBar brushSeekBar;
    int screenWidth,screenHeight;
    int screenWidthDp;
    ImageView originalButton;
    ImageView undoButton;
    ImageView redoButton;
    ImageView resetButton;
    /**
     * Static gray copy written by toGrayscale on the background thread; it stays null until the
     * first ConvertToGrayscaleTask finishes, and the gray and reset buttons read it.
     */
    static Bitmap grayBitmap;


	/**
	 * Walks every pixel with getPixel/setPixel, so cost grows with width times height; the result
	 * is stored in the static grayBitmap and the same object is returned.
	 */
	public static Bitmap toGrayscale(Bitmap bmpOriginal)
	{
		// Same size and config as the source, so pixel coordinates map one to one.
		grayBitmap = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), bmpOriginal.getConfig()); 
	    int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();
        
        int a;
        int r, g, b,y;
        
        int c;
		for (int j=0;j<width;j++) 
        {
			for (int k=0;k<height;k++) 
			{
				c=bmpOriginal.getPixel(j, k);
				a=Color.alpha(c);
				r=Color.red(c);
				g=Color.green(c);
				b=Color.blue(c);
				// luminance weights, alpha is kept
				y=(int)( 0.299 * r + 0.587 * g + 0.114 * b);
				grayBitmap.setPixel(j, k, Color.argb(a, y, y, y));
			}
		}
                
        return grayBitmap;
	}

	/**
	 * The edited image is handed back through the static BitmapStore.resultBitmap, not through the
	 * result Intent, which carries no extras.
	 */
	public void returnEditedImage(){
        // Flattens the frame's current contents, both layers and the strokes, into the shared
        // store before the caller is resumed.
        BitmapStore.resultBitmap = captureDrawing();
        Intent i = new Intent();
        setResult(RESULT_OK, i);
        finish();
    }

	/**
	 * Called by ColorSwatchClickListener with the picked swatch color; bakes the current strokes
	 * into a snapshot, puts a fresh brush view over it, and leaves glowImage showing a tinted copy
	 * of originalBitmap.
	 */
	public void applyBrushColor(int color){
        resetButton.setImageResource(R.drawable.ic_reset);
        // Turning the cache off discards any earlier cache, so buildDrawingCache captures the
        // frame as it is now, including the latest strokes.
        canvasFrame.setDrawingCacheEnabled(false);
        canvasFrame.setDrawingCacheEnabled(true);
        canvasFrame.buildDrawingCache();
        snapshotBitmap= Bitmap.createBitmap(canvasFrame.getDrawingCache());
        // The old brush view is removed and the new one added last, so it is drawn on top of the
        // frame's other children.
        canvasFrame.removeView(drawingView);
        drawingView= new BrushImageView(SplashActivity.this);
        canvasFrame.addView(drawingView);
        glowImage.setImageBitmap(originalBitmap);
        drawingView.setImageBitmap(snapshotBitmap);
        drawingView.setBrushSize(BitmapStore.brushSize);
        // This tinted bitmap replaces the originalBitmap set a few lines above, so the tint is
        // what glowImage ends up showing.
        glowImage.setImageBitmap(BitmapStore.tintBitmap(originalBitmap,color));
    }
	
	/**
	 * The cache is destroyed after copying so each call starts from a fresh capture at the frame's
	 * current size.
	 */
	public Bitmap captureDrawing(){
		canvasFrame.setDrawingCacheEnabled(false);
		canvasFrame.setDrawingCacheEnabled(true);
        canvasFrame.buildDrawingCache();
        Bitmap drawing = Bitmap.createBitmap(canvasFrame.getDrawingCache());
        canvasFrame.destroyDrawingCache();
        return drawing ;
	}
	
	/**
	 * Scales originalBitmap to fit inside canvasFrame while keeping its aspect ratio. getWidth and
	 * getHeight are zero before layout, so this has to run after the frame is measured. Example: a
	 * 4000x3000 bitmap in a 1080x1500 frame gives fitHeight = 3000*1080/4000 = 810, which fits, so
	 * the result is 1080x810.
	 */
	public Bitmap computeFittedBitmap(){
		int viewWidth  = canvasFrame.getWidth();
		int viewHeight = canvasFrame.getHeight();
		int bmpWidth  = originalBitmap.getWidth();
		int bmpHeight = originalBitmap.getHeight();
		int fitWidth, fitHeight;
		if (bmpWidth >= bmpHeight) {
			fitHeight = (bmpHeight * viewWidth) / bmpWidth;
			// When the width-matched height is too tall, height is capped instead and width
			// shrinks in the same ratio.
			if (fitHeight > viewHeight) {
				fitWidth = (viewWidth * viewHeight) / fitHeight;
				fitHeight = viewHeight;
			} else
				fitWidth = viewWidth;
		} else {
			// Portrait branch mirrors the above: a 3000x4000 bitmap in a 1080x1200 frame gives
			// fitWidth = 900, which fits, so the result is 900x1200.
			fitWidth = (bmpWidth * viewHeight) / bmpHeight;
			if (fitWidth > viewWidth) {
				fitHeight = (viewHeight * viewWidth) / fitWidth;
				fitWidth  = viewWidth;
			} else
				fitHeight = viewHeight;
		}
		return Bitmap.createScaledBitmap(originalBitmap, fitWidth, fitHeight, true);
	}
	
	public void colorclick(View view) {
			}
	/**
	 * No result is set on this path, so the caller gets the Activity default RESULT_CANCELED.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        colorLayout = (LinearLayout)findViewById(R.id.colorlinear);
        mainSliderLayout = (LinearLayout)findViewById(R.id.mainslider);
        drawingView = new BrushImageView(SplashActivity.this);
        drawingView.setScaleType(ImageView.ScaleType.FIT_XY);
        canvasFrame =(FrameLayout) findViewById(R.id.frame);
        // The caller must fill BitmapStore.sourceBitmap before starting this activity; every later
        // layer is derived from it.
        originalBitmap = BitmapStore.sourceBitmap;
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		screenWidthDp = getResources().getConfiguration().screenWidthDp;
        // Reset on each launch; seek bar changes write it back so rebuilt brush views keep the
        // chosen size.
        BitmapStore.brushSize=20;
        preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        glowImage = (ImageView) findViewById(R.id.imglow);
        frameLayout=(FrameLayout) findViewById(R.id.frame);
        resetButton = (ImageView)findViewById(R.id.reset_button);
        undoButton = (ImageView)findViewById(R.id.undo);
        redoButton = (ImageView)findViewById(R.id.redo);
        grayButton = (ImageView)findViewById(R.id.gray);
        originalButton = (ImageView)findViewById(R.id.original);
        colorEffectButton = (ImageView)findViewById(R.id.colorEffect);
        sizeButton = (ImageView)findViewById(R.id.size);
        doneButton = (ImageView)findViewById(R.id.don);
        backButton = (ImageView)findViewById(R.id.btn_back_back);
        okButton = (ImageView)findViewById(R.id.okbtn);
		brushSeekBar =(SeekBar) findViewById(R.id.slider_view_seek_bar);

		zoomingLayout = (ZoomingLayout)findViewById(R.id.zoomble);
		zoomButton = (ImageView)findViewById(R.id.zoom);
		savedColor = preferences.getInt("color", Color.RED);
		defaultColor= Color.RED;
		imagesLayout = (LinearLayout)findViewById(R.id.myImages);
		// colorValues gets the same length as this array and is filled as the swatch runnables
		// run.
		colorArray = getResources().obtainTypedArray(R.array.colors);
		int[] colorBuffer = new int[colorArray.length()];
		colorValues = new int[colorArray.length()];
		zoomButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Keeps the brush view's and the zoom layout's flags in step, so drawing and
				// zooming are switched together.
				if(drawingView.zoomMode){
					drawingView.zoomMode = false;
					zoomingLayout.zoomEnabled = false;
				}

				else{
					drawingView.zoomMode = true;
					zoomingLayout.zoomEnabled = true;
				}
			}
		});
		sizeButton.setOnClickListener(new OnClickListener() {	
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Same flatten-and-rebuild sequence as applyBrushColor, but glowImage is left
				// unchanged.
				resetButton.setImageResource(R.drawable.ic_reset);
				canvasFrame.setDrawingCacheEnabled(false);
				canvasFrame.setDrawingCacheEnabled(true);
		        canvasFrame.buildDrawingCache();
		        snapshotBitmap= Bitmap.createBitmap(canvasFrame.getDrawingCache());
		        canvasFrame.removeView(drawingView);
		        drawingView= new BrushImageView(SplashActivity.this);
		        canvasFrame.addView(drawingView);
		        drawingView.setImageBitmap(snapshotBitmap);
		        drawingView.setBrushSize(BitmapStore.brushSize);
                sliderLayout =  (LinearLayout)findViewById(R.id.sliderlinear);
                sliderLayout.setVisibility(View.VISIBLE);
                brushSeekBar.setProgress(BitmapStore.brushSize);
                // A new listener replaces the previous one on each click; setProgress above runs
                // before it is attached.
                brushSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        sliderLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
                        // Updates both the live view and the shared size, so views created by
                        // later rebuilds start with this size.
                        drawingView.setBrushSize(brushSeekBar.getProgress());
						BitmapStore.brushSize=brushSeekBar.getProgress();

                    }
                });
			}
		});
		
		originalButton.setOnClickListener(new OnClickListener() {	
			
			@Override
			public void onClick(View v) {
				resetButton.setImageResource(R.drawable.ic_reset);
				canvasFrame.setDrawingCacheEnabled(false);
				canvasFrame.setDrawingCacheEnabled(true);
		        canvasFrame.buildDrawingCache();
		        snapshotBitmap= Bitmap.createBitmap(canvasFrame.getDrawingCache());
		        canvasFrame.removeView(drawingView);
		        drawingView= new BrushImageView(SplashActivity.this);
		        canvasFrame.addView(drawingView);
				// Restores the untinted original underneath while keeping the strokes through the
				// snapshot.
				glowImage.setImageBitmap(originalBitmap);
		        drawingView.setImageBitmap(snapshotBitmap);
                drawingView.setBrushSize(BitmapStore.brushSize);

			}
		});
		
		colorEffectButton.setOnClickListener(new OnClickListener() {	
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				mainSliderLayout.setVisibility(View.GONE);
				colorLayout.setVisibility(View.VISIBLE);
				// On Honeycomb and later, execute() runs tasks one at a time, so the thread pool
				// executor is chosen explicitly there.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	                new ColorSwatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null);
	            }
	            else {
	                new ColorSwatchTask().execute(new Void[0]);
	            }
			}
		});


		grayButton.setOnClickListener(new OnClickListener() {	
			
			@Override
			public void onClick(View v) {
				resetButton.setImageResource(R.drawable.ic_reset);
				canvasFrame.setDrawingCacheEnabled(false);
				canvasFrame.setDrawingCacheEnabled(true);
		        canvasFrame.buildDrawingCache();
		        snapshotBitmap= Bitmap.createBitmap(canvasFrame.getDrawingCache());
		        canvasFrame.removeView(drawingView);
		        drawingView= new BrushImageView(SplashActivity.this);
		        canvasFrame.addView(drawingView);
				// The lower layer shows grayBitmap, which is null if the grayscale task has not
				// finished yet.
				glowImage.setImageBitmap(grayBitmap);
                drawingView.setImageBitmap(snapshotBitmap);
                drawingView.setBrushSize(BitmapStore.brushSize);

            }
		});
		
		redoButton.setOnClickListener(new OnClickListener() {	
			
			@Override
			public void onClick(View v) {
				drawingView.redo();
			}
		});
		
		undoButton.setOnClickListener(new OnClickListener() {	
			
			@Override
			public void onClick(View v) {
				drawingView.undo();
			}
		});
		
		resetButton.setOnClickListener(new OnClickListener() {	
			
			@Override
			public void onClick(View v) {
				// Unlike the other actions it takes no snapshot: the new brush view shows
				// grayBitmap again, so every stroke is dropped, and glowImage goes back to the
				// original.
				resetButton.setImageResource(R.drawable.ic_reset);
				canvasFrame.removeView(drawingView);
				drawingView= new BrushImageView(SplashActivity.this);
				canvasFrame.addView(drawingView);
				drawingView.setScaleType(ImageView.ScaleType.FIT_XY);
				drawingView.setImageBitmap(grayBitmap);
				glowImage.setImageBitmap(originalBitmap);
				drawingView.setBrushSize(BitmapStore.brushSize);
			}
		});

        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

		okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				returnEditedImage();
			}
		});

        doneButton.setOnClickListener(new OnClickListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Reverses the color-effect action, hiding the swatch panel and showing the main
                // toolbar again.
                mainSliderLayout.setVisibility(View.VISIBLE);
                colorLayout.setVisibility(View.GONE);
            }
        });


        // Frame sizing and the grayscale pass run only after this delay, when the views are
        // expected to have been laid out for computeFittedBitmap.
        new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				Bitmap fittedBitmap = computeFittedBitmap();
				// Both the frame and the lower image take the fitted size, so the layers line up
				// pixel for pixel.
				canvasFrame.setLayoutParams(new RelativeLayout.LayoutParams(fittedBitmap.getWidth(), fittedBitmap.getHeight()));
				glowImage.setLayoutParams(new FrameLayout.LayoutParams(fittedBitmap.getWidth(), fittedBitmap.getHeight()));
				LinearLayout linearLayout=(LinearLayout)findViewById(R.id.toplinear);
				ConvertToGrayscaleTask task = new ConvertToGrayscaleTask();
				task.execute(fittedBitmap);

			}
		}, 500);

    }

    // ASYNC TASK TO CONVERT TO GRAYSCALE
	public class ConvertToGrayscaleTask extends AsyncTask<Bitmap, Void, Bitmap> {

		// Can use UI thread here
		protected void onPreExecute() {
			// showDialog(0) goes through onCreateDialog, which builds and shows loadingDialog.
			super.onPreExecute();
			showDialog(0);
		}

		protected Bitmap convertInBackground(Bitmap... bitmaps) {
			// The gray image comes back through the static grayBitmap, not the return value, so
			// onPostExecute receives null.
			toGrayscale(originalBitmap);
			return null; // to onPostExecute()
		}

		@SuppressWarnings("deprecation")
		protected void showResult(Bitmap result) {
			
			// Both calls close the same dialog; dismissDialog(0) needs the earlier showDialog(0)
			// for this id.
			dismissDialog(0);
			loadingDialog.dismiss();
			glowImage.setImageBitmap(originalBitmap);
			// The brush view is added to the frame here, after grayBitmap exists, so it never
			// shows an empty gray layer; a button pressed before this already added one.
			if (drawingView.getParent() == null) {
				canvasFrame.addView(drawingView);
			}
			drawingView.setImageBitmap(grayBitmap);
		}

		int index = 0;

		@Override
		protected Bitmap doInBackground(Bitmap... params) {
			return convertInBackground(params);
		}
		@Override
		protected void onPostExecute(Bitmap bm) {
			showResult(bm);
		}
	}
    @Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {

		case 0:
			loadingDialog = new ProgressDialog(SplashActivity.this);
			loadingDialog.setMessage("Loading");
			loadingDialog.setProgress(2);
			loadingDialog.setMax(100);
			loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the user cannot dismiss it before the gray image is ready.
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.getVolumeControlStream();
			loadingDialog.show();
			return loadingDialog;

		default:
			return null;
		}
	}
    // ASYNC TASK TO LOAD THE COLOR SWATCHES
	private class ColorSwatchTask extends AsyncTask<Void, Void, Bitmap> {
		
		/**
		 * The constructor runs on the creating thread, here the UI click handler, so the progress
		 * dialog appears before the task starts.
		 */
		public ColorSwatchTask() {
			progressDialog = new ProgressDialog(SplashActivity.this);
			progressDialog.setMessage("Loading...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		/**
		 * Clears earlier swatches so repeated opens of the panel do not add duplicate rows.
		 */
		protected void onPreExecute() {
			imagesLayout.removeAllViewsInLayout();
			imagesLayout.refreshDrawableState();
			colorViews.clear();
		}

		/**
		 * Runs in the background but creates no views itself: it resets colorIndex and posts one
		 * SwatchRunnable per color to the UI thread, which builds the views.
		 */
		protected Bitmap buildSwatches(Void... params) {
			colorIndex = 0;
			for (int i = 0; i < colorArray.length(); i++) {
				runOnUiThread(new SwatchRunnable());
			}
			return null;
		}

		/**
		 * The swatch runnables are queued on the main thread before this result is, so they
		 * normally finish before the dialog closes.
		 */
		protected void dismissLoading(Bitmap bitmap) {
			progressDialog.dismiss();
		}

		// BACKGROUND STUFF
		@Override
		protected Bitmap doInBackground(Void... params) {
			return buildSwatches(params);
		}

		@Override
		protected void onPostExecute(Bitmap bm) {
			dismissLoading(bm);
		}

		/**
		 * Each run takes the shared colorIndex and increments it, so runnables executing in post
		 * order build swatches 0 through n-1.
		 */
		class SwatchRunnable implements Runnable {
			@Override
			public void run() {
				LinearLayout linearLayout = new LinearLayout(SplashActivity.this);
				int size ;
				// Sizes are in pixels: 200 on screens wider than 720 dp, otherwise 100, with the
				// container 3 pixels larger to hold the 1-pixel padding around the image.
				if(screenWidthDp>720){
					size = 200;}
				else{
					size = 100;}
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size+3,size+3);
				layoutParams.setMargins(2, 2, 2, 2);
				linearLayout.setLayoutParams(layoutParams);
				linearLayout.setGravity(Gravity.CENTER);
				linearLayout.setPadding(1, 1, 1, 1);
				ImageView swatchView = new ImageView(
						SplashActivity.this);
				swatchView.setLayoutParams(new ViewGroup.LayoutParams(
						size, size));
				swatchView.setScaleType(ScaleType.FIT_XY);
				colorValues[colorIndex] = colorArray
						.getColor(colorIndex, 0);
				// A 100x100 solid-color bitmap is stretched to the swatch size by FIT_XY.
				Bitmap bitmap = Bitmap.createBitmap(100, 100,
						Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(colorValues[colorIndex]);
				swatchView.setImageBitmap(bitmap);
				// The tag carries the palette index that ColorSwatchClickListener reads back.
				swatchView.setTag(colorIndex);
				colorIndex++;
				linearLayout.addView(swatchView);
				swatchView.setOnClickListener(colorClickListener);
				imagesLayout.addView(linearLayout);
				colorViews.add(linearLayout);
			}
		}
	}

	// COLOR SWATCH CLICK LISTENER
	class ColorSwatchClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			// The tag is the index set by SwatchRunnable; the color is reread from colorArray,
			// with 0 used if that entry is not a color.
			int index = (Integer) view.getTag();
			colorValues[index] = colorArray.getColor(index, 0);
			applyBrushColor(colorValues[index]);

		}
	}

	


}
