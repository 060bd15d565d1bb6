package com.talsatro.customImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

/**
 * Holds a source bitmap and gives it back flipped by the horizontal and vertical flags, or
 * passed through one of the colour-matrix filters (index 0 is the original).
 */
public class FilterView extends View {
    /** Colour matrices by filter index; index 0 (the original) has none. */
    private static final float[][] FILTERS = {
            null,
            // Grayscale: luminance weights on every channel.
            {0.299f, 0.587f, 0.114f, 0, 0,
                    0.299f, 0.587f, 0.114f, 0, 0,
                    0.299f, 0.587f, 0.114f, 0, 0,
                    0, 0, 0, 1, 0},
            // Sepia.
            {0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0},
            // Negative.
            {-1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0},
            // Cool: blue raised, red lowered.
            {0.8f, 0, 0, 0, 0,
                    0, 1, 0, 0, 0,
                    0, 0, 1.2f, 0, 20,
                    0, 0, 0, 1, 0},
    };

    /**
     * setSourceBitmap must be called before getFlippedBitmap or applyFilter, because both read the
     * source's size.
     */
    private Bitmap sourceBitmap;
    private Bitmap filteredBitmap;
    private boolean flipHorizontal = false;
    private boolean flipVertical = false;

    public FilterView(Context context) {
        super(context);
    }

    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        // Until a filter is applied, the filtered result is the source object itself, not a copy.
        filteredBitmap = bitmap;
    }

    public boolean isFlipHorizontal() {
        return flipHorizontal;
    }

    public void setFlipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
    }

    public boolean isFlipVertical() {
        return flipVertical;
    }

    public void setFlipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
    }

    /** A new bitmap: the source mirrored on each axis whose flag is set. */
    public Bitmap getFlippedBitmap() {
        Matrix matrix = new Matrix();
        // A scale of -1 mirrors across that axis. createBitmap moves the mapped result back to
        // start at 0,0, so no translate is needed.
        matrix.setScale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1);
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
    }

    /** Filters the source with the filter at index; 0, or an index out of range, gives the original. */
    public void applyFilter(int index) {
        // This check also guards FILTERS[0], whose matrix is null. Each other entry is a 4x5
        // row-major matrix whose last column adds 0..255. For example, the negative maps red 200
        // to -200 + 255 = 55.
        if (index <= 0 || index >= FILTERS.length) {
            filteredBitmap = sourceBitmap;
            return;
        }
        // Flips are not applied here; filters always work on the unflipped source. ARGB_8888 keeps
        // the alpha channel.
        filteredBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(FILTERS[index])));
        new Canvas(filteredBitmap).drawBitmap(sourceBitmap, 0, 0, paint);
    }

    public Bitmap getFilteredBitmap() {
        return filteredBitmap;
    }
}
