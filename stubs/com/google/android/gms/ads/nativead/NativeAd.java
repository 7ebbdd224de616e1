/*
 * Stand-in for the AdMob SDK's NativeAd, which no registry here serves: the stand-in AdLoader
 * never makes one.
 */
package com.google.android.gms.ads.nativead;

/**
 * Declares none of the SDK's getters, such as getHeadline.
 */
public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
