package com.talsatro.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.talsatro.image.BitmapStore;

import java.util.ArrayList;

/**
 * Shows the gray image; each finger stroke erases it along its path so the colour layer under
 * this view shows through. Strokes are kept so undo and redo can take them back and forth.
 */
public class BrushImageView extends ImageView {

	/** While true, touches are left to the zooming layout and do not paint. */
	public boolean zoomMode = false;
	int brushSize;
	/**
	 * Strokes are drawn in order, and undo takes the last one.
	 */
	ArrayList<Stroke> strokes = new ArrayList<Stroke>();
	ArrayList<Stroke> undoneStrokes = new ArrayList<Stroke>();
	Stroke currentStroke;
	private float lastX, lastY;

	static class Stroke {
		Path path = new Path();
		Paint paint = new Paint();
	}

	public BrushImageView(Context context) {
		super(context);
		// Starts with the size the screen keeps, so rebuilt views paint as wide as before.
		brushSize = BitmapStore.brushSize;
	}

	public void setBrushSize(int size) {
		brushSize = size;
	}

	public void undo() {
		if (strokes.size() > 0) {
			// Undo moves the newest stroke to the redo list, and redo brings back the last one
			// undone.
			undoneStrokes.add(strokes.remove(strokes.size() - 1));
			invalidate();
		}
	}

	public void redo() {
		if (undoneStrokes.size() > 0) {
			strokes.add(undoneStrokes.remove(undoneStrokes.size() - 1));
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The image and the strokes share one layer so CLEAR cuts holes in the image only.
		int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		super.onDraw(canvas);
		for (Stroke stroke : strokes) {
			canvas.drawPath(stroke.path, stroke.paint);
		}
		canvas.restoreToCount(layer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (zoomMode) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		// getAction is not masked, so a second finger's down and up match no case.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				currentStroke = new Stroke();
				currentStroke.paint.setAntiAlias(true);
				currentStroke.paint.setStyle(Paint.Style.STROKE);
				currentStroke.paint.setStrokeJoin(Paint.Join.ROUND);
				currentStroke.paint.setStrokeCap(Paint.Cap.ROUND);
				// The width is fixed at touch down; a later setBrushSize leaves earlier strokes as
				// they were.
				currentStroke.paint.setStrokeWidth(brushSize);
				// CLEAR makes the pixels under the stroke transparent within the layer.
				currentStroke.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				currentStroke.path.moveTo(x, y);
				// A dot for a tap: a round-capped zero-length line.
				currentStroke.path.lineTo(x, y);
				strokes.add(currentStroke);
				// A new stroke ends the redo history.
				undoneStrokes.clear();
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				// A move with no stroke under way is ignored.
				if (currentStroke != null) {
					// Each curve runs to the midpoint of the last two points, with the previous
					// point as control. From (0,0), a move to (10,0) curves to (5,0).
					currentStroke.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
					lastX = x;
					lastY = y;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (currentStroke != null) {
					// The midpoint curves stop short of the last point, so the stroke is finished
					// with a line to it.
					currentStroke.path.lineTo(x, y);
					currentStroke = null;
				}
				break;
		}
		invalidate();
		return true;
	}
}
