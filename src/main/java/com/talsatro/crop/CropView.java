/*
 * Shows a source bitmap at a computed offset inside this view and lets the user trace a freehand
 * outline over it with one finger. Touch events drive touchStart, touchMove and touchEnd, which
 * build cropPath. When the finger lifts, the closed outline masks the image, and the result is
 * trimmed to the outline's bounding box and published to CropState. onSizeChanged must run before
 * the first draw, move or lift, because it creates canvasBitmap and its canvas. FreeCrop.instance
 * buttons are shown or hidden as outlines start and finish, and SaveTask writes the result to a
 * numbered PNG in the background.
 */
package com.talsatro.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.talsatro.ghostphotoeditor.FreeCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropView extends View {

	/**
	 * Top-left of the source bitmap in view coordinates; touch points are clamped to this
	 * rectangle, and the mask step draws the bitmap at this offset.
	 */
	int offsetX,offsetY;
	public int screenWidth, screenHeight;
	int toolbarHeight;
	int sourceWidth,sourceHeight;
	Context context;
	Bitmap sourceBitmap,cropResult;
	/**
	 * Numbers the saved files (crop0.png, crop1.png, ...) and limits the hint toast to the first
	 * successful save.
	 */
	int saveCount;


	/**
	 * View-sized backing bitmap that holds the drawn source image and the magnifier squares drawn
	 * during moves.
	 */
	private Bitmap canvasBitmap;
private Paint borderPaint = new Paint();
private Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
private Path cropPath = new Path();
private Path circlePath = new Path();
private Paint dashPaint;
private Canvas canvas;
/**
 * lastX/lastY hold the last accepted point; downX/downY hold the starting point that touchEnd uses
 * to close the outline.
 */
private float lastX, lastY;
float downX,downY;

public CropView(Context c, Bitmap resourceImage ) {
	super(c);
	context = c;
	sourceBitmap = resourceImage;
	sourceHeight = sourceBitmap.getHeight();
	sourceWidth = sourceBitmap.getWidth();
	borderPaint.setAntiAlias(true);
	borderPaint.setColor(Color.BLUE);
	borderPaint.setStyle(Paint.Style.STROKE);
	borderPaint.setStrokeJoin(Paint.Join.MITER);
	borderPaint.setStrokeWidth(4f);
	
	dashPaint = new Paint();
	dashPaint.setAntiAlias(true);
	  dashPaint.setDither(true);
	  dashPaint.setColor(Color.WHITE);
	  dashPaint.setPathEffect(new DashPathEffect(new float[]{10,20}, 0));
	  dashPaint.setStyle(Paint.Style.STROKE);
	  dashPaint.setStrokeJoin(Paint.Join.ROUND);
	  dashPaint.setStrokeCap(Paint.Cap.ROUND);
	  dashPaint.setStrokeWidth(dpToPx(2));

	  DisplayMetrics metrics=context.getResources().getDisplayMetrics();
	  screenWidth=metrics.widthPixels;
	  screenHeight=metrics.heightPixels;

	  // 64 dp converted to pixels, for example 192 px at three times the base density.
	  toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,64,context.getResources().getDisplayMetrics());

	  // When the source is exactly screen-wide, it is centred vertically in the space left after
	  // the toolbar; otherwise it is centred horizontally at the top. Example: a 1920 px screen
	  // with a 192 px toolbar and a 1200 px tall source gives offsetY = (1728 - 1200) / 2 = 264.
	  if(screenWidth==sourceWidth) {
		  offsetX = 0;
		  offsetY = ((screenHeight - toolbarHeight) - sourceHeight) / 2;
	  }else {
		  offsetY = 0;
		  offsetX = (screenWidth - sourceWidth) / 2;
	  }

}



/**
 * Scales dp by densityDpi / 160 from the system display metrics and rounds the result; at 480 dpi,
 * 10 dp becomes 30.
 */
public static float dpToPx(float dp) {
	return Math.round((float) Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT * dp);
}

private void touchStart(float x, float y) {
    	// A non-empty path means an earlier outline is finished, so its buttons are hidden before
    	// a new outline starts.
    	if(!cropPath.isEmpty()) {

			FreeCrop.instance.hideButtons();
		}
    	cropPath.reset();
	cropPath.moveTo(x, y);

	lastX = x; lastY = y; downX=lastX;downY=lastY;
}

private void touchMove(float x, float y) {
	float dx = Math.abs(x - lastX);
	float dy = Math.abs(y - lastY);
	// Moves under 4 px on both axes are ignored, so small jitters are skipped and distance is
	// measured again from the same last point.
	if (dx >= 4 || dy >= 4) {
		// The last point becomes the control point and the midpoint becomes the end point, which
		// smooths the curve; for example, last (100,100) and new (110,104) give
		// quadTo(100,100,105,102).
		int mx = (int) ((lastX + x) / 2);
		int my = (int) ((lastY + y) / 2);
		// A midpoint below 5 on either axis is replaced by the last point plus 5 on that axis.
		if(mx<5)
			mx=(int) (lastX+5);
		if(my<5)
			my=(int) (lastY+5);
		cropPath.quadTo(lastX,lastY,mx,my);
		lastX = x;
		lastY = y;

		circlePath.reset();
		// Marks the finger with a ring of radius 10 dp, rebuilt on each accepted move.
		circlePath.addCircle(lastX, lastY , dpToPx(10), Path.Direction.CW);
	}
}

private void touchEnd() {
	// Joins the final point and then the start point, so the outline is closed before it is
	// measured and filled.
	cropPath.lineTo(lastX, lastY);
	cropPath.lineTo(downX, downY);

	RectF rect= new RectF();
	cropPath.computeBounds(rect, true);
	float left = rect.left;
	float top = rect.top;
	float width = rect.right - rect.left;
	float height = rect.bottom - rect.top;

	// A bounding box under 4 px in either direction counts as a tap: the path is discarded and no
	// crop is recorded.
	if(width<4 || height<4){
		cropPath.reset();
		CropState.hasCrop=false;
	}else{
		FreeCrop.instance.showButtons((int) downX, (int) downY);
		CropState.hasCrop=true;
		circlePath.reset();

		// The path is drawn filled, and the source is then drawn with SRC_IN, so only source
		// pixels inside the outline remain. The bitmap is view-sized, so the path needs no
		// conversion, and the source goes at its offsets.
		cropResult = Bitmap.createBitmap(canvasBitmap.getWidth(), canvasBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(cropResult);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		tempCanvas.drawPath(cropPath, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		tempCanvas.drawBitmap(sourceBitmap, offsetX, offsetY, paint);

		// Trims the result to the outline's bounds, truncating each float; for example, left 120.7
		// becomes 120.
		cropResult = Bitmap.createBitmap(cropResult, (int) left, (int) top, (int) width, (int) height);
		Log.i("Rectangle", " L= " + left + " T= " + top + " W= " + width + " H= " + height);
		CropState.cropBitmap = cropResult;
	}

}


/**
 * Only the outline and the buttons are reset; cropResult and CropState keep their values.
 */
public void clear() {
	if(cropPath!=null){
		cropPath.reset();
		FreeCrop.instance.hideButtons();
	}
    invalidate();
}

    /**
     * Starts the background write and returns false straight away, without waiting for the file to
     * be written.
     */
    public boolean saveCrop(){
        new SaveTask().execute();

       return false;
    }
    public Bitmap getCropedBitmap(){
        return cropResult;
    }

    class SaveTask extends AsyncTask{

        @SuppressLint("WrongConstant")
        @Override
        protected Void doInBackground(Object[] params) {
            // Writes to Android/data/<package>/Crops/crop<saveCount>.png on external storage; an
            // existing file with the same name is overwritten.
            File imageCacheLocation = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName()+"/Crops", "crop"+saveCount+".png");
            File folder = new File(imageCacheLocation.getParent());

            if (!folder.exists()) {
                folder.mkdirs();
            }
            if (!imageCacheLocation.exists()) {
                try {
                    imageCacheLocation.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {

                FileOutputStream out = new FileOutputStream(imageCacheLocation);
                cropResult.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();

                // The hint is shown only after the first successful save, on the UI thread.
                if(saveCount<1){
                    FreeCrop.instance.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(FreeCrop.instance,"You can create more crops\n start cropping...",Toast.LENGTH_LONG).show();
                        }
                    });
                }
                // The counter advances only after compress and close succeed, so a failed write
                // reuses the same file name on the next save.
                saveCount++;
            } catch (IOException e) {

                e.printStackTrace();
            }
            return null;
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layer order: the backing bitmap first, then the dashed outline, then the finger ring on
        // top.
        canvas.drawBitmap( canvasBitmap, 0, 0, bitmapPaint);

        canvas.drawPath( cropPath, dashPaint);
        canvas.drawPath( circlePath, borderPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int imageWidth = 0;
		int imageHeight = 0;
		// EXACTLY takes the given size, AT_MOST takes the smaller of the given size and
		// 1073741824, and UNSPECIFIED takes 1073741824; the same rule is applied to height below.
		if (widthMode == MeasureSpec.EXACTLY) {
			imageWidth = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			imageWidth = Math.min(1073741824, widthSize);
		} else {
			imageWidth = 1073741824;
		}
		if (heightMode == MeasureSpec.EXACTLY) {
			imageHeight = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			imageHeight = Math.min(1073741824, heightSize);
		} else {
			imageHeight = 1073741824;
		}
		setMeasuredDimension(imageWidth, imageHeight);
    }

    
    @Override
    protected void onSizeChanged( int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The backing bitmap is rebuilt at the new size with the source drawn at its offsets, so
        // earlier magnifier drawings are discarded.
        canvasBitmap = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(sourceBitmap,offsetX,offsetY,null);
        canvas.drawColor(Color.TRANSPARENT);

        
    }
    @Override
    public boolean onTouchEvent( MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart(x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                // draw a magnified preview of the area under the finger in the top-left corner
                if(x>offsetX+dpToPx(45) && y>offsetY+dpToPx(45) && x<offsetX+sourceWidth-dpToPx(45) && y<offsetY+sourceHeight-dpToPx(45)){
                    Paint p=new Paint();
                    p.setColor(Color.WHITE);
                    p.setAlpha(8);
                    p.setStrokeWidth(3.0f);
                    canvas.drawRect(offsetX+dpToPx(8),offsetY+dpToPx(8),offsetX+dpToPx(102),offsetY+dpToPx(102),p);
                    // Cuts a 90 dp square of the source centred on the finger, converting to
                    // bitmap coordinates by subtracting the offsets. The 45 dp margin check above
                    // keeps this square inside the source. At 3x density, a finger at (500,600)
                    // with offsets (0,264) starts the square at (365,201), 270 px wide.
                    Bitmap bmp=Bitmap.createBitmap(sourceBitmap,(int)x-(int)dpToPx(45)-offsetX,(int)y-(int)dpToPx(45)-offsetY,(int)dpToPx(90),(int)dpToPx(90));
                    // The square is drawn into the backing bitmap, not the screen canvas, so it
                    // stays visible until the next size change.
                    canvas.drawBitmap(bmp,offsetX+dpToPx(10),offsetY+dpToPx(10),null);
                }
                // Clamps the point to the image rectangle; a point at or past the right or bottom
                // edge is set exactly to that edge.
                if (x < offsetX)
                    x = offsetX;
                if (y < offsetY)
                    y = offsetY;
                if (x >= (offsetX + sourceWidth) )
                    x = offsetX + sourceWidth ;
                if ( y >= (offsetY + sourceHeight) )
                    y = offsetY + sourceHeight;
                touchMove(x, y);
                invalidate();

                break;
            case MotionEvent.ACTION_UP:
                touchEnd();
                invalidate();
                break;
        }
        
        // Returning true claims the gesture, so the move and up events keep arriving here.
        return true;
    }


}
