/*
 * Gives every text view in a layout one font: setupLayout loads the typeface from the app's
 * assets, and applyFont walks the view tree recursively, passing that same typeface down to each
 * nested group.
 */
package com.talsatro.ratiocrop;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ImageCropUtil {
    /**
     * Sets the app's Roboto font on every TextView (buttons included) under root, at any depth.
     */
    public static void setupLayout(ViewGroup root) {
        // A new Typeface is built from the asset file on each call, so the whole tree shares one
        // instance per call.
        Typeface font = Typeface.createFromAsset(root.getContext().getAssets(), "fonts/Roboto-Regular_0.ttf");
        applyFont(root, font);
    }

    private static void applyFont(ViewGroup group, Typeface font) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(font);
            } else if (child instanceof ViewGroup) {
                applyFont((ViewGroup) child, font);
            }
        }
    }
}
