/*
 * Single completion callback shared by the crop, progress and dialog listeners.
 */
package com.talsatro.ratiocrop;

public interface CropListener {
    void onDone();
}
