package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the Google Mobile Ads SDK's interstitial load callback. */
public abstract class InterstitialAdLoadCallback {
    /** Failed to load. */
    public abstract void onAdFailedToLoad(LoadAdError error);

    /** Loaded. */
    public abstract void onAdLoaded(InterstitialAd ad);
}
