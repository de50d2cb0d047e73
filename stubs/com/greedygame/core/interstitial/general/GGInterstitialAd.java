package com.greedygame.core.interstitial.general;

import android.content.Context;

import com.greedygame.core.models.general.AdErrors;

import standin.AdFill;

/** Stand-in for the GreedyGame SDK's interstitial. */
public class GGInterstitialAd {
    private GGInterstitialEventsListener listener;
    private boolean loaded;

    public GGInterstitialAd(Context context, String unitId) {
    }

    /** Sets the listener. */
    public void setListener(GGInterstitialEventsListener listener) {
        this.listener = listener;
    }

    /** Loads. */
    public void loadAd() {
        AdFill.answer(AdFill.greedy, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, () -> listener.onAdLoadFailed(AdErrors.NO_FILL));
    }

    /** Whether an ad is loaded. */
    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the ad, which closes by itself. */
    public void show() {
        loaded = false;
        // Shows nothing and closes on the next main-thread turn, unlike the SDK's user-dismissed
        // ad.
        listener.onAdOpened();
        AdFill.post(listener::onAdClosed);
    }
}
