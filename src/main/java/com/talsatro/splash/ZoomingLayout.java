package com.talsatro.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holds the drawing frame; while zoomEnabled is true it takes the touches itself, a pinch scales
 * its content and a one-finger drag pans it.
 */
public class ZoomingLayout extends RelativeLayout {

	public boolean zoomEnabled = false;
	/**
	 * scale stays between 1 and 5; the pan has no bounds.
	 */
	float scale = 1f;
	float panX, panY;
	private float lastX, lastY;
	private ScaleGestureDetector scaleDetector;

	public ZoomingLayout(Context context) {
		this(context, null);
	}

	public ZoomingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Each step multiplies the scale and then clamps it: 4 times 1.5 gives 5, not 6.
				scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
				applyTransform();
				return true;
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While this is true, every touch from its down on goes to this layout and never to the
		// children.
		return zoomEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!zoomEnabled) {
			return super.onTouchEvent(event);
		}
		// The detector is fed every event so it can follow a pinch from its start.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Only a single finger pans; two fingers are the pinch.
				if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
					panX += event.getX() - lastX;
					panY += event.getY() - lastY;
					applyTransform();
				}
				// The last position is kept current during a pinch too, so the pan does not jump
				// when the pinch ends.
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The finger left on the screen continues the pan from where it is.
				int remaining = event.getActionIndex() == 0 ? 1 : 0;
				lastX = event.getX(remaining);
				lastY = event.getY(remaining);
				break;
		}
		return true;
	}

	/**
	 * Each child scales about its pivot, its centre by default, and every child gets the same pan.
	 */
	void applyTransform() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setScaleX(scale);
			child.setScaleY(scale);
			child.setTranslationX(panX);
			child.setTranslationY(panY);
		}
	}
}
