package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK: banner and native load callbacks. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
