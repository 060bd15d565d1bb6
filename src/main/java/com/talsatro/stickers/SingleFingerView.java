package com.talsatro.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talsatro.ghostphotoeditor.R;

/**
 * One movable sticker. The sticker image, its corner handle and cornerView sit in a single inner
 * FrameLayout, placed by their margins, so both touch listeners find this view as the grandparent
 * of the view they are set on. Dragging the image moves all three; dragging the handle scales and
 * rotates the image.
 */
public class SingleFingerView extends FrameLayout {

	/**
	 * Marker at the image's top-right corner, moved along by both listeners.
	 */
	public View cornerView;
	ImageView stickerImage, handleView;

	public SingleFingerView(Context context, Bitmap bitmap) {
		super(context);
		FrameLayout content = new FrameLayout(context);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// A third of the screen wide, its own aspect kept, placed near the top left of the photo.
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Sizes follow the screen width. On a 1080-pixel screen the image is 360 wide, the handle
		// 90 and the corner marker 45.
		int width = screenWidth / 3;
		// Multiplying before dividing keeps the aspect ratio in integer math: a 200x150 bitmap at
		// width 360 gets height 270. The bitmap must have a nonzero width.
		int height = width * bitmap.getHeight() / bitmap.getWidth();
		int handleSize = screenWidth / 12;
		int left = width / 2, top = width / 2;

		stickerImage = new ImageView(context);
		stickerImage.setScaleType(ImageView.ScaleType.FIT_XY);
		stickerImage.setImageBitmap(bitmap);
		LayoutParams imageParams = new LayoutParams(width, height);
		imageParams.leftMargin = left;
		imageParams.topMargin = top;
		content.addView(stickerImage, imageParams);

		// The handle is centered on the bottom-right corner, as RotateScaleTouchListener keeps it.
		handleView = new ImageView(context);
		handleView.setImageResource(R.drawable.home_handle);
		LayoutParams handleParams = new LayoutParams(handleSize, handleSize);
		// Moving back half the handle size from the bottom-right corner puts the handle's center
		// on that corner.
		handleParams.leftMargin = left + width - handleSize / 2;
		handleParams.topMargin = top + height - handleSize / 2;
		content.addView(handleView, handleParams);

		ImageView corner = new ImageView(context);
		corner.setImageResource(R.drawable.home_corner);
		LayoutParams cornerParams = new LayoutParams(handleSize / 2, handleSize / 2);
		// Placed at the image's right edge, level with its top edge.
		cornerParams.leftMargin = left + width;
		cornerParams.topMargin = top;
		content.addView(corner, cornerParams);
		cornerView = corner;

		// Both listeners return false, so the views must claim the DOWN themselves to be sent the
		// MOVE events that follow.
		stickerImage.setClickable(true);
		handleView.setClickable(true);
		// The drag listener gets the handle and corner marker so it can move them together with
		// the image.
		stickerImage.setOnTouchListener(new DragTouchListener(handleView, cornerView));
		handleView.setOnTouchListener(new RotateScaleTouchListener(stickerImage));
	}

	/**
	 * Only the controls are hidden; the sticker image stays shown.
	 */
	public void hideControls() {
		handleView.setVisibility(View.INVISIBLE);
		cornerView.setVisibility(View.INVISIBLE);
	}
}
