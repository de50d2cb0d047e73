package com.syrivex.videoplayer.Utils.videoplayer.ads;

/**
 * Runs on the UI thread and loads a Facebook banner with fallbacks off, which ends the chain.
 */
class GreedyBannerRetry implements Runnable {
    final GreedyBannerListener outer;

    GreedyBannerRetry(final GreedyBannerListener listener) {
        this.outer = listener;
    }

    @Override
    public void run() {
        if (outer.fallback && !AdLoader.isFirstTime || AdLoader.isFirstTime && outer.fallback)
            AdLoader.loadFbBanner(outer.activity, outer.layout, false);
    }
}
