package com.talsatro.ghostphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talsatro.image.BitmapStore;

/**
 * A screen that shows BitmapStore.sourceBitmap fitted in its frame under an overlay; Next captures
 * the frame into BitmapStore.resultBitmap, Back returns without a result.
 */
public abstract class FrameCaptureActivity extends Activity implements View.OnClickListener {
    ImageView backButton;
    ImageView nextButton;
    FrameLayout editFrame;
    ImageView editImage;
    Bitmap sourceBitmap;

    /** The screen's layout, holding fl_edit with image_edit, btnBack and btnNext. */
    abstract int getLayoutId();

    /** Hides what must not be captured, such as a cursor or an edit frame. */
    abstract void hideControls();

    public void initViews() {
        editFrame = findViewById(R.id.fl_edit);
        editImage = findViewById(R.id.image_edit);
        nextButton = findViewById(R.id.btnNext);
        backButton = findViewById(R.id.btnBack);

        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    public void saveAndFinish() {
        hideControls();
        editFrame.setDrawingCacheEnabled(true);
        editFrame.buildDrawingCache();
        // The cache bitmap is copied because destroyDrawingCache releases it.
        BitmapStore.resultBitmap = Bitmap.createBitmap(editFrame.getDrawingCache());
        editFrame.destroyDrawingCache();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    // Scales the source bitmap to fit inside the edit frame while keeping its aspect ratio.
    public Bitmap getScaledBitmap() {
        // For example, a 2000x1000 source in a 1080x1500 frame scales by min(0.54, 1.5) = 0.54,
        // which gives 1080x540.
        float scale = Math.min((float) editFrame.getWidth() / sourceBitmap.getWidth(),
                (float) editFrame.getHeight() / sourceBitmap.getHeight());
        return Bitmap.createScaledBitmap(sourceBitmap, Math.round(sourceBitmap.getWidth() * scale),
                Math.round(sourceBitmap.getHeight() * scale), true);
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view fall through with no action.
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
        // requestWindowFeature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(getLayoutId());
        initViews();
        // Subclasses run their own onCreate steps after this returns, when the views are already
        // bound.
        sourceBitmap = BitmapStore.sourceBitmap;
        // Deferred so the frame has a measured size.
        new Handler().postDelayed(new LayoutRunnable(), 500);
    }

    class LayoutRunnable implements Runnable {

        @Override
        public void run() {
            Bitmap bitmap = getScaledBitmap();
            // The frame shrinks to the scaled image, so the captured frame holds only the image
            // and what lies over it.
            editFrame.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            editImage.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            editImage.setImageBitmap(bitmap);
        }
    }
}
