// Stand-in for Google Mobile Ads' AdRequest: carries nothing, since no ad is ever served.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        /** The stand-in has no use for test devices. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
