/*
 * Logs errors under a fixed tag, but only while the static DEBUG flag is true; it is false by
 * default.
 */
package com.talsatro.ratiocrop;

import android.util.Log;

public class CropLog {
    public static boolean DEBUG = false;

    public static void logError(String message, Throwable exception) {
        if (DEBUG)
            Log.e("SimpleCropView", message, exception);
    }
}
