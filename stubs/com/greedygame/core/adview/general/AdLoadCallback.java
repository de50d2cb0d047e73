package com.greedygame.core.adview.general;

import com.greedygame.core.models.general.AdErrors;

/** Stand-in for the GreedyGame SDK's banner listener. */
public interface AdLoadCallback {
    /** Failed to load. */
    void onAdLoadFailed(AdErrors error);

    /** Loaded. */
    void onAdLoaded();

    /** Opened. */
    void onUiiOpened();

    /** Closed. */
    void onUiiClosed();

    /** Refreshed. */
    void onReadyForRefresh();
}
