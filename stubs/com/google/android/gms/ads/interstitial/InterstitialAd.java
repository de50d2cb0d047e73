package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import standin.AdFill;

/** Stand-in for the Google Mobile Ads SDK's interstitial ad. */
public class InterstitialAd extends FullScreenAd {
    /** Loads an interstitial. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        // Context, unit id and request are ignored, unlike the SDK; a fill hands back a new empty
        // ad.
        AdFill.answer(AdFill.google, () -> callback.onAdLoaded(new InterstitialAd()),
                () -> callback.onAdFailedToLoad(LoadAdError.NO_FILL));
    }

    /** Sets the full-screen callback. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        setCallback(callback);
    }

    /** Shows the ad. */
    public void show(Activity activity) {
        showAd(activity);
    }
}
