package com.greedygame.core.app_open_ads.general;

import com.greedygame.core.models.general.AdErrors;

import standin.AdFill;

/** Stand-in for the GreedyGame SDK's app-open ad. */
public final class GGAppOpenAds {
    /** The single app-open ad. */
    public static final GGAppOpenAds INSTANCE = new GGAppOpenAds();

    private static AppOpenAdsEventsListener listener;
    private static boolean loaded;

    /** Sets the listener. */
    public static void setListener(AppOpenAdsEventsListener appOpenListener) {
        listener = appOpenListener;
    }

    /** Loads. */
    public static void loadAd(String unitId) {
        AdFill.answer(AdFill.greedy, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, () -> listener.onAdLoadFailed(AdErrors.NO_FILL));
    }

    /** Shows a loaded ad, which closes by itself. */
    public static void show() {
        if (!loaded) {
            listener.onAdShowFailed();
            return;
        }
        loaded = false;
        listener.onAdOpened();
        // Closes by itself on the next main-thread turn, unlike the SDK, where the user dismisses
        // it.
        AdFill.post(listener::onAdClosed);
    }
}
