// Stand-in for Google Mobile Ads' AdRequest: carries nothing, since no ad is ever served.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        /** Adds a test device; the stand-in has no use for it. */
        public Builder b(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
