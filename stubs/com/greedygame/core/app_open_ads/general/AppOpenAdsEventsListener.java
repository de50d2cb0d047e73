package com.greedygame.core.app_open_ads.general;

import com.greedygame.core.models.general.AdErrors;

/** Stand-in for the GreedyGame SDK's app-open listener. */
public interface AppOpenAdsEventsListener {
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
