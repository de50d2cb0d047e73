package com.facebook.ads;

import android.content.Context;

import standin.AdFill;

/** Stand-in for the Facebook Audience Network SDK: an interstitial that closes as it shows. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadConfig.Builder<>();
    }

    public void loadAd(LoadConfig<InterstitialAdListener> config) {
        listener = config.listener;
        AdFill.answer(AdFill.facebook, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, AdError.NO_FILL));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Opens no screen, unlike the SDK: it reports displayed at once, posts dismissed, and always
     * returns true.
     */
    public boolean show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        AdFill.post(() -> listener.onInterstitialDismissed(this));
        return true;
    }
}
