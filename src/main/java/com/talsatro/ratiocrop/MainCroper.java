package com.talsatro.ratiocrop;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.talsatro.ghostphotoeditor.R;
import com.talsatro.image.BitmapStore;

/**
 * Ratio crop screen: hands CrownEditor's image to CropFragment through
 * BitmapStore.cropSourceBitmap and shows the fragment.
 */
public class MainCroper extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ratio_crop);

        // This runs on every create, recreation included, so the retained fragment still finds its
        // source. It is the same bitmap, not a copy.
        BitmapStore.cropSourceBitmap = BitmapStore.sourceBitmap;
        // A retained fragment survives recreation, so it is added only the first time.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.crop_container, CropFragment.newInstance()).commit();
        }
    }
}
