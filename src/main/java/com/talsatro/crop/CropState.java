/*
 * Static fields that hold crop state for the whole process; CropView writes hasCrop and cropBitmap
 * here.
 */
package com.talsatro.crop;

import android.graphics.Bitmap;
import android.net.Uri;

public class CropState {
    public static Uri imageUri=null;
    public static boolean hasCrop;
    public static Bitmap cropBitmap=null;
    public static String cropPath=null;
    public static boolean pending=false;
}
