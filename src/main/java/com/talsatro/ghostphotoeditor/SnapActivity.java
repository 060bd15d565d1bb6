package com.talsatro.ghostphotoeditor;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * A caption strip over the source image: a full-width text field that the finger drags up and
 * down. Next captures the frame into BitmapStore.resultBitmap.
 */
public class SnapActivity extends FrameCaptureActivity {
    EditText captionText;

    @Override
    int getLayoutId() {
        return R.layout.activity_snap;
    }

    @Override
    public void initViews() {
        super.initViews();
        captionText = findViewById(R.id.caption);
        captionText.setOnTouchListener(new CaptionDragListener());
    }

    @Override
    void hideControls() {
        // The cursor and the hint are hidden so neither is captured.
        captionText.setCursorVisible(false);
        // Neither the cursor nor the hint is restored, since saveAndFinish closes the screen right
        // after the capture.
        captionText.setHint(null);
    }

    /**
     * A vertical drag moves the strip, kept inside the frame; taps still reach the text field.
     */
    class CaptionDragListener implements View.OnTouchListener {
        float startRawY;
        float startY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen Y is used because the view itself moves during the drag, which
                    // would shift any view-relative Y.
                    startRawY = event.getRawY();
                    startY = view.getY();
                    // Not consuming the down event lets the EditText still take taps, focus and
                    // the keyboard.
                    return false;

                case MotionEvent.ACTION_MOVE:
                    float y = startY + event.getRawY() - startRawY;
                    // The clamp keeps the strip inside the frame. For example, a 1000 px frame
                    // with a 120 px strip allows y from 0 to 880.
                    view.setY(Math.max(0, Math.min(y, editFrame.getHeight() - view.getHeight())));
                    // Consuming moves keeps the text field from treating the drag as its own
                    // scrolling or selection.
                    return true;
            }
            return false;
        }
    }
}
