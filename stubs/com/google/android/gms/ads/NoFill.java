// Stand-in for Google Mobile Ads' ad server: no request is ever filled.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {

    static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {
    }

    /** Tells the listener, on the main thread, that the request found no ad. */
    static void report(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
