// Stand-in for Google Mobile Ads' InterstitialAd: never fills, every load ends in onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Never: no ad is ever served. */
    public boolean isLoaded() {
        return false;
    }

    /** There never is a loaded ad to show. */
    public void show() {
    }

    public void loadAd(AdRequest request) {
        NoFill.report(adListener);
    }
}
