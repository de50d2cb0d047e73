/*
 * Callback for a Greedy banner load. On success it swaps the loaded view into the container, and
 * on failure it posts a GreedyBannerRetry to the UI thread. The retry reads the stored layout,
 * activity and flag.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.models.general.AdErrors;

class GreedyBannerListener implements AdLoadCallback {
    final RelativeLayout layout;
    final GGAdview adview;
    final Activity activity;
    /**
     * GreedyBannerRetry reads this to decide whether to load the Facebook banner.
     */
    final boolean fallback;

    GreedyBannerListener(final RelativeLayout layout, final GGAdview adview, final Activity activity,
                         boolean tryFallBacks) {
        this.layout = layout;
        this.adview = adview;
        this.activity = activity;
        this.fallback = tryFallBacks;
    }

    @Override
    public void onAdLoaded() {
        // Replaces any existing child, so only one banner stays in the container.
        layout.removeAllViews();
        layout.addView(adview);
    }

    @Override
    public void onAdLoadFailed(AdErrors error) {
        // Fall back on the UI thread
        activity.runOnUiThread(new GreedyBannerRetry(this));
    }

    @Override
    public void onUiiOpened() {

    }

    @Override
    public void onUiiClosed() {

    }

    @Override
    public void onReadyForRefresh() {

    }
}
