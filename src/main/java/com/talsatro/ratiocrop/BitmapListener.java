/*
 * Crop callback that also delivers the resulting bitmap, in addition to onDone.
 */
package com.talsatro.ratiocrop;

import android.graphics.Bitmap;

public interface BitmapListener extends CropListener {
    void onBitmapReady(Bitmap bitmap);
}
