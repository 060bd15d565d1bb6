package com.talsatro.ratiocrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /**
     * Largest side a decoded image may have; 2048 is a texture size every device supports.
     */
    private static final int MAX_SIZE = 2048;

    public static int getMaxSize() {
        return MAX_SIZE;
    }

    /**
     * Degrees clockwise from the EXIF orientation tag of the image file at uri; 0 when there is none.
     */
    public static int getExifRotation(Context context, Uri uri) {
        return com.talsatro.image.ImageUtils.getExifRotation(uri.getPath());
    }

    /**
     * Decodes the image at uri, sampled down by powers of two until neither side is above maxSize.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size; no pixels are decoded.
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        // That stream has been consumed, so a second one is opened for the real decode.
        in.close();

        // A sampled side can be rounded up by the decoder, so the check rounds up too.
        int sampleSize = 1;
        // For a 5000-pixel side with maxSize 2048: sample 1 gives 5000, 2 gives 2500, 4 gives
        // 1250, so 4 is used.
        while ((options.outWidth + sampleSize - 1) / sampleSize > maxSize
                || (options.outHeight + sampleSize - 1) / sampleSize > maxSize) {
            sampleSize *= 2;
        }

        // Fresh options leave inJustDecodeBounds off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    public static Matrix getRotationMatrix(int degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        return matrix;
    }
}
