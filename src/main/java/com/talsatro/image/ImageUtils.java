/*
 * Static helpers that decode images at a reduced size and turn them upright using the EXIF
 * orientation tag. loadScaledBitmap reads a Uri in two passes, bounds first and then a subsampled
 * decode, and then rotates the result by getExifRotation. decodeSampledBitmap picks a power-of-two
 * sample size from a File. rotateBitmap rotates a decoded bitmap and returns a mutable ARGB_8888
 * copy. The static width and height fields are overwritten by each rotateBitmap call and shared by
 * all callers.
 */
package com.talsatro.image;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
/**
 * Returns 90, 180 or 270 for the matching orientation tags; any other tag value, or a failure to
 * read the file, gives 0.
 */
public static int getExifRotation(String imgPath){
    try {
        ExifInterface exif = new ExifInterface(imgPath);
        // We only recognize a subset of orientation tag values
        switch (exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION,
                android.media.ExifInterface.ORIENTATION_UNDEFINED)) {

            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;

            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;

            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
                
            default:
            	return 0;
        }
    } catch (IOException e) {
     e.printStackTrace();
    }
    return 0;
}

public static  Bitmap loadScaledBitmap(final Context ctx, final Uri uri, final int size) throws IOException {
    ContentResolver cr = ctx.getContentResolver();
    InputStream is = cr.openInputStream(uri);
    BitmapFactory.Options opt = new BitmapFactory.Options();
    // The first pass reads only the dimensions, so the stream is closed here and reopened later
    // for the real decode.
    opt.inJustDecodeBounds = true;
    BitmapFactory.decodeStream( is, null, opt );
    is.close();

    // Orientation is read from the Uri's path string; if that path cannot be opened as a file,
    // getExifRotation returns 0 and no rotation is applied.
    final int rotation = getExifRotation(uri.getPath());
    final int width;
    final int height;
    if ( rotation == 90 || rotation == 270 ) {
        // swap width/height, since the image would be displayed in portrait mode otherwise
        width = opt.outHeight;
        height = opt.outWidth;
    } else {
        width = opt.outWidth;
        height = opt.outHeight;
    }

    is = cr.openInputStream(uri);
    Bitmap b;
    if ( width <= size && height <= size ) {
        b = BitmapFactory.decodeStream(is);
    } else {
        // The larger of the two ratios is truncated to the sample size. Example: 4000x3000 against
        // a size of 1024 gives max(3.9, 2.9), so 3 is requested, and the output can still be
        // larger than size.
        float factor = Math.max( (float) width / size, (float) height / size );
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = (int) factor;
        b = BitmapFactory.decodeStream(is, null, opts);
    }

    is.close();

    // Rotation happens after decoding; the width/height swap above only affects the scale test.
    if ( rotation > 0 ) {
        Matrix m = new Matrix();
        m.postRotate(rotation);
        b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }
    return b;
}


/**
 * The wanted height comes before the wanted width in the parameters.
 */
public static  Bitmap decodeSampledBitmap(File file, int pWantedHeight, int pWantedWidth){
    Bitmap bitmap = null;
    int sampleSize = 1;
    try{
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream boundsStream = new FileInputStream(file);
        BitmapFactory.decodeStream(boundsStream, null, options);
        boundsStream.close();

        int nextHeight = options.outHeight/sampleSize/2;
        int nextWidth = options.outWidth/sampleSize/2;

        // Doubles sampleSize while one more halving still meets both wanted sizes. For a 4000x3000
        // file with wanted 1000x700, the steps go 1 to 2, then to 4 (1000x750 still fits), and
        // stop at 500x375; the decode runs at 4, giving 1000x750.
        while ((nextWidth >= pWantedWidth) && (nextHeight >= pWantedHeight)){

            sampleSize = sampleSize * 2;
            nextHeight = options.outHeight/ sampleSize/2;
            nextWidth = options.outWidth/sampleSize/2;
        }

        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;

        FileInputStream decodeStream = new FileInputStream(file);
        bitmap = BitmapFactory.decodeStream(decodeStream, null, options);
        decodeStream.close();

        return bitmap;
    }catch (IOException e){
        // Any failure to open, read or close the file returns null instead of throwing.
        return null;
    }
}

static int width;
static int height;
public static Bitmap rotateBitmap(File file, Bitmap bitmap) {
    Bitmap rotatedBitmap = null;
    try {
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);

        int angle = 0;

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;
            case ExifInterface.ORIENTATION_NORMAL:
                // ORIENTATION_NORMAL sets 1, but the angle > 1 test below treats both 0 and 1 as
                // no rotation.
                angle = 1;
                break;
            default:
                break;
        }

        Matrix mat = new Matrix();
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        if (angle > 1) {
            mat.preRotate(angle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, mat, false);
        }
        // Every successful path returns a mutable ARGB_8888 copy; if the EXIF read fails, the
        // method returns null.
        rotatedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    } catch (IOException e) {

    }

    return rotatedBitmap;
}
}
