/*
 * Runs after a Greedy banner fails. When the listener's flag is set, it loads a Facebook banner
 * with fallbacks off, which ends the chain.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ads;

class GreedyBannerRetry implements Runnable {
    final GreedyBannerListener listener;

    GreedyBannerRetry(final GreedyBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.fallback && !AdLoader.isFirstTime || AdLoader.isFirstTime && listener.fallback)
            AdLoader.loadFbBanner(listener.activity, listener.layout, false);
    }
}
