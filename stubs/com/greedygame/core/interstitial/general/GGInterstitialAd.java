package com.greedygame.core.interstitial.general;

import android.content.Context;

import standin.AdFill;

/** Stand-in for the GreedyGame SDK's interstitial, under the names the code uses. */
public class GGInterstitialAd {
    private a listener;
    private boolean loaded;

    public GGInterstitialAd(Context context, String unitId) {
    }

    /** Sets the listener. */
    public void c(a listener) {
        this.listener = listener;
    }

    /** Loads. */
    public void b() {
        AdFill.answer(AdFill.greedy, () -> {
            loaded = true;
            listener.b();
        }, () -> listener.a(com.greedygame.core.m.a.a.NO_FILL));
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the ad, which closes by itself. */
    public void f() {
        loaded = false;
        listener.c();
        AdFill.post(listener::e);
    }
}
