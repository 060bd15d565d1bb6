/*
 * Drags a sticker view together with its handle and frame views. On ACTION_DOWN it hides the
 * controls of every sticker in EditorActivity's shared list, stores the touched sticker's index
 * and shows this sticker's handle and frame. It then snapshots the margins of all three views and
 * the raw touch point. On ACTION_MOVE each margin becomes its snapshot plus the finger's offset,
 * so the three views move by the same amount and stay aligned.
 */
package com.talsatro.stickers;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.talsatro.ghostphotoeditor.EditorActivity;

class DragTouchListener implements View.OnTouchListener {

	FloatPoint startTouch;
	FrameLayout.LayoutParams viewParams, frameParams, handleParams;
	int startLeft, startTop, startFrameLeft, startFrameTop, startHandleLeft, startHandleTop;
	private View handleView, frameView;
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			for (int i = 0; i < EditorActivity.stickerViews.size(); i++) {
				EditorActivity.stickerViews.get(i).hideControls();
			}
			// The touched view sits two levels below a SingleFingerView whose String tag holds the
			// sticker's index; a tag that is not a number throws NumberFormatException.
			EditorActivity.selectedStickerIndex = Integer.parseInt((String)((SingleFingerView) view.getParent().getParent()).getTag());
			
			handleView.setVisibility(View.VISIBLE);
			frameView.setVisibility(View.VISIBLE);
			
			// Params are cached on the first touch and reused afterwards, and each is written back
			// to the view it came from.
			if (viewParams == null) {
				viewParams = (FrameLayout.LayoutParams) view.getLayoutParams();
			}
			if (handleParams == null) {
				handleParams = (FrameLayout.LayoutParams) handleView.getLayoutParams();
				frameParams = (FrameLayout.LayoutParams) frameView.getLayoutParams();
			}

			// Raw screen coordinates are used because the dragged view moves under the finger,
			// which would keep shifting view-local coordinates.
			startTouch = toPoint(event);
			startLeft = viewParams.leftMargin;
			startTop = viewParams.topMargin;
			
			startHandleLeft = handleParams.leftMargin;
			startHandleTop = handleParams.topMargin;
			
			startFrameLeft = frameParams.leftMargin;
			startFrameTop = frameParams.topMargin;
			break;
			
		case MotionEvent.ACTION_MOVE:
			FloatPoint move = toPoint(event);
			// Needs a prior ACTION_DOWN to fill startTouch and the params. Example: down at
			// (100,200), now at (130,180), so xDiff is 30 and yDiff is -20, and a start margin of
			// (50,60) becomes (80,40).
			float xDiff = move.x - startTouch.x;
			float yDiff = move.y - startTouch.y;
			viewParams.leftMargin = (int) (startLeft + xDiff);
			viewParams.topMargin = (int) (startTop + yDiff);

			// Margins were changed in place, so the params are set again to make the view lay out
			// at the new position.
			view.setLayoutParams(viewParams);

			handleParams.leftMargin = (int) (startHandleLeft + xDiff);
			handleParams.topMargin = (int) (startHandleTop + yDiff);
			handleView.setLayoutParams(handleParams);
			
			frameParams.leftMargin = (int) (startFrameLeft + xDiff);
			frameParams.topMargin = (int) (startFrameTop + yDiff);
			frameView.setLayoutParams(frameParams);
			
			break;
		}

		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

	DragTouchListener(View handleView, View frameView) {
		this.handleView = handleView;
		this.frameView = frameView;
	}

	/**
	 * Raw coordinates are cut to whole pixels before being stored as floats.
	 */
	private FloatPoint toPoint(MotionEvent event) {
		return new FloatPoint((int) event.getRawX(), (int) event.getRawY());
	}
}
