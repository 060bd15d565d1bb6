package com.talsatro.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;

/**
 * Images and values handed from one screen to the next through static fields.
 */
public class BitmapStore {
    /** Gallery pick from home, read by the crop screen; null means the camera's temp.jpg. */
    public static Uri imageUri = null;
    /** The crop handed to the editor. */
    public static Bitmap currentBitmap = null;
    /** The photo being edited, kept by storeBitmap. */
    public static Bitmap editorBitmap = null;
    /** The image CrownEditor hands to the tool it starts. */
    public static Bitmap sourceBitmap = null;
    /** The image a tool hands back to CrownEditor with RESULT_OK. */
    public static Bitmap resultBitmap = null;
    /** AdjustActivity's working copy. */
    public static Bitmap adjustedBitmap = null;
    /** The ratio-crop source image. */
    public static Bitmap cropSourceBitmap = null;
    /** The file the ratio crop was saved to. */
    public static Uri croppedImage = null;
    /** The picture picked to add as a photo sticker. */
    public static Uri pickedImageUri = null;
    /** Text typed in TextAdd. */
    public static String textResult = "";
    public static String currentText = "";
    /** Brush size of the colour splash. */
    public static int brushSize = 20;

    /**
     * This keeps the reference, not a copy, so later drawing on the bitmap shows through
     * editorBitmap as well.
     */
    public static void storeBitmap(Bitmap bitmap) {
        editorBitmap = bitmap;
    }

    /** A new bitmap of the same size: the source tinted with the colour, its alpha kept. */
    public static Bitmap tintBitmap(Bitmap source, int color) {
        // ARGB_8888 keeps an alpha channel whatever the source's config is. SRC_IN draws the
        // colour only where the source has alpha: a pixel at alpha 0 stays clear, and an opaque
        // one takes the colour with the colour's own alpha.
        Bitmap tinted = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(tinted).drawBitmap(source, 0, 0, paint);
        return tinted;
    }
}
