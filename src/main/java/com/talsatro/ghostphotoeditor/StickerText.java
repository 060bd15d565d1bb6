/*
 * Extends FrameCaptureActivity, whose onCreate binds the views and reads the source bitmap before
 * this class adds the text sticker, so editFrame exists by then. getTextBitmap draws the typed
 * text into a bitmap, which is shown in an EditSurface that starts in edit mode. Deleting the
 * sticker removes it from editFrame. On Next, the base class calls hideControls before it captures
 * the frame.
 */
package com.talsatro.ghostphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.talsatro.image.BitmapStore;
import com.talsatro.sticker.EditSurface;

/**
 * Places the text typed in TextAdd (BitmapStore.textResult) as a movable sticker over the source
 * image, then captures the combined frame into BitmapStore.resultBitmap.
 */
public class StickerText extends FrameCaptureActivity {
    EditSurface textSticker;

    @Override
    int getLayoutId() {
        return R.layout.activity_sticker_text;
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
        // Ascent is negative, so this is the full height of one line. The widest line sets the
        // bitmap width, which never falls below 1.
        float lineHeight = metrics.descent - metrics.ascent;
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }

        Bitmap bitmap = Bitmap.createBitmap((int) width + 8, (int) (lineHeight * lines.length) + 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            // Subtracting the negative ascent puts the top of the first line at the 4 px margin,
            // and each later line sits one lineHeight lower.
            float y = 4 - metrics.ascent + i * lineHeight;
            // The outline is drawn first so the white fill covers its inner half.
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
        editFrame.addView(textSticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        textSticker.setInEdit(true);
    }

    @Override
    void hideControls() {
        // The frame and handles are hidden first so they are not captured.
        textSticker.setInEdit(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so editFrame is already bound.
        addTextSticker();
    }
}
