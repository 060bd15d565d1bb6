package com.talsatro.ghostphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talsatro.image.BitmapStore;

/**
 * A caption strip over the source image: a full-width text field that the finger drags up and
 * down. Next captures the frame into BitmapStore.resultBitmap.
 */
public class SnapActivity extends Activity implements View.OnClickListener {
    ImageView backButton;
    ImageView nextButton;
    FrameLayout editFrame;
    ImageView editImage;
    EditText captionText;
    Bitmap sourceBitmap;

    public void initViews() {
        editFrame = findViewById(R.id.fl_edit);
        editImage = findViewById(R.id.image_edit);
        captionText = findViewById(R.id.caption);
        nextButton = findViewById(R.id.btnNext);
        backButton = findViewById(R.id.btnBack);

        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        captionText.setOnTouchListener(new CaptionDragListener());
    }

    public void saveAndFinish() {
        // The cursor is hidden so it is not captured.
        captionText.setCursorVisible(false);
        editFrame.setDrawingCacheEnabled(true);
        editFrame.buildDrawingCache();
        BitmapStore.resultBitmap = Bitmap.createBitmap(editFrame.getDrawingCache());
        editFrame.destroyDrawingCache();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    // Scales the source bitmap to fit inside the edit frame while keeping its aspect ratio.
    public Bitmap getScaledBitmap() {
        float scale = Math.min((float) editFrame.getWidth() / sourceBitmap.getWidth(),
                (float) editFrame.getHeight() / sourceBitmap.getHeight());
        return Bitmap.createScaledBitmap(sourceBitmap, Math.round(sourceBitmap.getWidth() * scale),
                Math.round(sourceBitmap.getHeight() * scale), true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.btnNext:
                saveAndFinish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_snap);
        initViews();
        sourceBitmap = BitmapStore.sourceBitmap;
        // Deferred so the frame has a measured size.
        new Handler().postDelayed(new LayoutRunnable(), 500);
    }

    class LayoutRunnable implements Runnable {

        @Override
        public void run() {
            Bitmap bitmap = getScaledBitmap();
            editFrame.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            editImage.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            editImage.setImageBitmap(bitmap);
        }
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
                    startRawY = event.getRawY();
                    startY = view.getY();
                    return false;

                case MotionEvent.ACTION_MOVE:
                    float y = startY + event.getRawY() - startRawY;
                    view.setY(Math.max(0, Math.min(y, editFrame.getHeight() - view.getHeight())));
                    return true;
            }
            return false;
        }
    }
}
