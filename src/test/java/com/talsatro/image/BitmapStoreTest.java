package com.talsatro.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapStoreTest {

    @Test
    public void tintBitmapColoursEveryPixelAndKeepsAlpha() {
        Bitmap source = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.GRAY);
        source.setPixel(0, 0, Color.TRANSPARENT);

        Bitmap tinted = BitmapStore.tintBitmap(source, Color.RED);

        assertNotSame(source, tinted);
        assertEquals(4, tinted.getWidth());
        assertEquals(2, tinted.getHeight());
        assertEquals(Color.RED, tinted.getPixel(3, 1));
        assertEquals(0, Color.alpha(tinted.getPixel(0, 0)));
        assertEquals(Color.GRAY, source.getPixel(3, 1));
    }
}
