// Stand-in for Google Mobile Ads' AdView: an empty banner that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String id) {
    }

    /** Requests a banner; none is ever served, so the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
