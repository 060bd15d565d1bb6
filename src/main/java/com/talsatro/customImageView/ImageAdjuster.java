package com.talsatro.customImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.talsatro.image.BitmapStore;

/**
 * Brightness, contrast and saturation for AdjustActivity. It works from BitmapStore.adjustedBitmap
 * as it stands when the adjuster is built, so each call starts again from that image and calls do
 * not compound; every call returns a new bitmap.
 */
public class ImageAdjuster {
    Bitmap baseBitmap;

    public ImageAdjuster(Context context) {
        // The base is read once. A later change to BitmapStore.adjustedBitmap only takes effect in
        // a new adjuster.
        baseBitmap = BitmapStore.adjustedBitmap;
    }

    /** value 0..100; 50 leaves the image unchanged, 0 is black and 100 white. */
    public Bitmap applyBrightness(int value) {
        // Value 75 gives an offset of 25 * 255 / 50 = 127.5 added to each channel. Value 0 gives
        // -255, which clamps every channel to 0.
        float offset = (value - 50) * 255f / 50f;
        return applyMatrix(new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));
    }

    /** value 0..100; 50 leaves the image unchanged, 0 is flat gray and 100 doubles the contrast. */
    public Bitmap applyContrast(double value) {
        float scale = (float) (value / 50);
        // The offset keeps mid-gray fixed. At value 100 the scale is 2 and the offset is -128, so
        // 128 maps to 128*2 - 128 = 128. At value 0 every channel becomes 128.
        float offset = 128 * (1 - scale);
        return applyMatrix(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0}));
    }

    /** value 0..2; 1 leaves the image unchanged, 0 is grayscale. */
    public Bitmap applySaturation(float value) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // setSaturation replaces the whole matrix, so it must not be combined with an earlier
        // setting on the same object.
        colorMatrix.setSaturation(value);
        return applyMatrix(colorMatrix);
    }

    private Bitmap applyMatrix(ColorMatrix colorMatrix) {
        // The result is always the base's size, whatever the filter.
        Bitmap result = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(result).drawBitmap(baseBitmap, 0, 0, paint);
        return result;
    }
}
