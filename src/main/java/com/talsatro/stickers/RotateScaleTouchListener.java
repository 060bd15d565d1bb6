/*
 * Turns a finger drag on a control view into scaling and rotating targetView about its center.
 * ACTION_DOWN snapshots the target's size, margins and rotation, the control and corner views'
 * margins, the touch point in parent coordinates and the center. Each accepted ACTION_MOVE scales
 * the target by the ratio of the finger's current to starting distance from the center. It then
 * rotates the target by the angle between the two finger vectors plus the start rotation, and
 * moves the control view to the rotated bottom-right corner.
 */
package com.talsatro.stickers;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout.LayoutParams;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class RotateScaleTouchListener implements View.OnTouchListener {

	LayoutParams viewParams, contentParams, cornerParams;
	int startWidth, startHeight, startLeft, startTop, startViewTop, startViewLeft, startRotation, startCornerTop, startCornerLeft;
	FloatPoint center, startPoint;
	private View targetView;
	/**
	 * Last computed drag angle in degrees, before startRotation is added; read when acos gives
	 * NaN.
	 */
	double angle;
	int startViewWidth, startViewHeight;
	/**
	 * -1 marks that no position has been recorded yet, so the first move is never filtered out.
	 */
	float lastRawX = -1, lastRawY = -1;

	public RotateScaleTouchListener(final View targetView) {
		this.targetView = targetView;
	}

	/**
	 * Euclidean distance cut to two decimals: 3.14159 becomes 314 and then 3.14.
	 */
	private float distance(FloatPoint a, FloatPoint b) {
		int val = (int) (Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y)) * 100);
		return (float) val / 100;
	}

	/**
	 * Adds the view's margins to its local touch coordinates, giving a point in the parent's
	 * space, which is where center is measured.
	 */
	private FloatPoint touchPoint(LayoutParams params, MotionEvent event) {
		return new FloatPoint(params.leftMargin + (int) event.getX(), params.topMargin + (int) event.getY());
	}
	

	/**
	 * Takes the point's starting angle as acos of its x offset over the radius, which lies between
	 * 0 and 180 degrees. It adds the angle, given in degrees, and cuts the result to whole pixels.
	 */
	private FloatPoint rotatePoint(FloatPoint center, FloatPoint point, float angle) {
		float radius = distance(center, point);
		double radians = angle * 3.14159265359 / 180;
		float x = (int) (center.x + radius * Math.cos(Math.acos((point.x - center.x) / radius) + radians));
		float y = (int) (center.y + radius * Math.sin(radians + Math.acos((point.x - center.x) / radius)));
		return new FloatPoint(x, y);
	}

	private void updateCenter() {
		// Uses the target's last laid-out bounds with integer halving, so odd sizes round the
		// center down.
		center = new FloatPoint((targetView.getLeft() + targetView.getWidth() / 2), (targetView.getTop() + targetView.getHeight() / 2));
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			viewParams = (LayoutParams) view.getLayoutParams();
			contentParams = (LayoutParams) targetView.getLayoutParams();
			cornerParams = (LayoutParams) ((SingleFingerView) view.getParent().getParent()).cornerView.getLayoutParams();
			startPoint = touchPoint(viewParams, event);
			startWidth = contentParams.width;
			startHeight = contentParams.height;
			startLeft = contentParams.leftMargin;
			startTop = contentParams.topMargin;
			// Rotation is cut to whole degrees here.
			startRotation = (int) targetView.getRotation();
			startViewLeft = viewParams.leftMargin;
			startViewTop = viewParams.topMargin;
			startCornerLeft = cornerParams.leftMargin;
			startCornerTop = cornerParams.topMargin;
			startViewWidth = viewParams.width;
			startViewHeight = viewParams.height;
			lastRawX = event.getRawX();
			lastRawY = event.getRawY();
			updateCenter();
			break;

		case MotionEvent.ACTION_MOVE:
			float rawX = event.getRawX();
			float rawY = event.getRawY();

			// Ignore moves smaller than 5 pixels
			if (lastRawX == -1 || Math.abs((rawX - lastRawX)) >= 5 || Math.abs((rawY-lastRawY)) >= 5) {

				lastRawX = rawX;
				lastRawY = rawY;

				FloatPoint touchPoint = touchPoint(viewParams, event);

				// Example: center (100,100), start (150,100) and touch (200,100) give distances 50
				// and 100, so diffSize is 2. A width of 80 becomes 160 and leftMargin drops by 40,
				// which keeps the center fixed.
				float startDist = distance(center, startPoint);
				float dist = distance(center, touchPoint);
				float diffSize = dist / startDist;

				int width = (int) (startWidth * diffSize);
				int height = (int) (startHeight * diffSize);

				contentParams.leftMargin = startLeft - (width - startWidth) / 2;
				contentParams.topMargin = startTop - (height - startHeight) / 2;
				contentParams.width = width;
				contentParams.height = height;
				targetView.setLayoutParams(contentParams);

				// Cosine of the angle between the start and current vectors from the center: their
				// dot product divided by the product of their lengths.
				double cosb = ((startPoint.x - center.x) * (touchPoint.x - center.x) + (startPoint.y - center.y) * (touchPoint.y - center.y)) / (startDist * dist);

				double radians = Math.acos(cosb);

				double newAngle = 180 * radians / 3.14159265359;
				// NaN appears when rounding pushes cosb past ±1 or a distance is zero; the
				// previous angle then chooses 0 or 180.
				if (Double.isNaN(newAngle))
					newAngle = (angle < 90 || angle > 270) ? 0 : 180;
				else if ((touchPoint.y - center.y) * (startPoint.x - center.x) < (startPoint.y - center.y) * (touchPoint.x - center.x))
					newAngle = 360 - newAngle;
				// The cross-product test maps turns to the other side into 180 to 360 degrees; the
				// result is kept without startRotation for the NaN fallback.
				angle = newAngle;

				// Wraps into 0 to 360; for example 300 + 90 = 390 becomes 30.
				newAngle = (float) (newAngle + startRotation) % 360;
				targetView.setRotation((float) newAngle);

				// Bottom-right corner of the target, taken from its last layout before rotation.
				FloatPoint objPoint = new FloatPoint(targetView.getLeft() + targetView.getWidth(), targetView.getTop() + targetView.getHeight());

				objPoint = rotatePoint(center, objPoint, (float) newAngle);

				// Centers the control view on the rotated corner using its size at ACTION_DOWN.
				viewParams.leftMargin = (int) (objPoint.x - startViewWidth / 2);
				viewParams.topMargin = (int) (objPoint.y - startViewHeight / 2);

				// getRight and getTop come from the last finished layout, not from the params set
				// above.
				cornerParams.leftMargin = targetView.getRight();
				cornerParams.topMargin = targetView.getTop();
				view.setLayoutParams(viewParams);
				((SingleFingerView) view.getParent().getParent()).cornerView.setLayoutParams(cornerParams);
			}
			break;
		}

		return false;
	}
}
