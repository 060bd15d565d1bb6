package com.talsatro.ghostphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talsatro.image.BitmapStore;
import com.talsatro.sticker.EditSurface;

/**
 * Places the text typed in TextAdd (BitmapStore.textResult) as a movable sticker over the source
 * image, then captures the combined frame into BitmapStore.resultBitmap.
 */
public class StickerText extends Activity implements View.OnClickListener {
    ImageView backButton;
    ImageView nextButton;
    FrameLayout editFrame;
    ImageView editImage;
    Bitmap sourceBitmap;
    EditSurface textSticker;

    public void initViews() {
        editFrame = findViewById(R.id.fl_edit);
        editImage = findViewById(R.id.image_edit);
        nextButton = findViewById(R.id.btnNext);
        backButton = findViewById(R.id.btnBack);

        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Each line in the app's Roboto font, white with a black outline so it reads on any photo.
     */
    public Bitmap getTextBitmap(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular_0.ttf"));
        paint.setTextSize(60);
        paint.setStrokeWidth(4);
        String[] lines = text.split("\n");
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }

        Bitmap bitmap = Bitmap.createBitmap((int) width + 8, (int) (lineHeight * lines.length) + 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            float y = 4 - metrics.ascent + i * lineHeight;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawText(lines[i], 4, y, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawText(lines[i], 4, y, paint);
        }
        return bitmap;
    }

    public void addTextSticker() {
        textSticker = new EditSurface(this);
        textSticker.setImageBitmap(getTextBitmap(BitmapStore.textResult));
        textSticker.setOperationListener(new EditSurface.OperationListener() {
            @Override
            public void onDeleteClick() {
                editFrame.removeView(textSticker);
            }

            @Override
            public void onEdit(EditSurface sticker) {
                sticker.setInEdit(true);
            }

            @Override
            public void onTop(EditSurface sticker) {

            }
        });
        editFrame.addView(textSticker, new FrameLayout.LayoutParams(-1, -1));
        textSticker.setInEdit(true);
    }

    public void saveAndFinish() {
        // The frame and handles are hidden first so they are not captured.
        textSticker.setInEdit(false);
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

        setContentView(R.layout.activity_sticker_text);
        initViews();
        sourceBitmap = BitmapStore.sourceBitmap;
        // Deferred so the frame has a measured size.
        new Handler().postDelayed(new LayoutRunnable(), 500);
        addTextSticker();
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
}
