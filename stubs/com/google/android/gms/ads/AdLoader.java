/*
 * Stand-in for the AdMob SDK's AdLoader, which no registry here serves. No ad network is reached:
 * loadAd serves no ad, so the listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private AdLoader() {
    }

    /**
     * Empty; the SDK's version requests an ad and calls listeners.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public static class Builder {

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
