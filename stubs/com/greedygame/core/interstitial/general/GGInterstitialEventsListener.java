package com.greedygame.core.interstitial.general;

import com.greedygame.core.models.general.AdErrors;

/** Stand-in for the GreedyGame SDK's interstitial listener. */
public interface GGInterstitialEventsListener {
    /** Failed to load. */
    void onAdLoadFailed(AdErrors error);

    /** Loaded. */
    void onAdLoaded();

    /** Opened. */
    void onAdOpened();

    /** Closed. */
    void onAdClosed();

    /** Failed to show. */
    void onAdShowFailed();
}
