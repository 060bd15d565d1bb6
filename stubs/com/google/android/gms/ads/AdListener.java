// Stand-in for Google Mobile Ads' AdListener: callbacks with empty defaults, named as the callers call them.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The ad loaded. */
    public void a() {
    }

    /** The ad closed. */
    public void b() {
    }

    /** The ad opened. */
    public void c() {
    }

    /** The user left the app from the ad. */
    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
