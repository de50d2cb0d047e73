package com.google.android.gms.ads;

import android.app.Activity;

import standin.AdFill;

/**
 * Stand-in for the Google Mobile Ads SDK: what its full-screen ads share. Showing one reports it
 * shown, then dismissed, since no real ad screen opens.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    protected void setCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void showAd(Activity activity) {
        FullScreenContentCallback shown = callback;
        if (shown == null) return;
        shown.onAdShowedFullScreenContent();
        AdFill.post(shown::onAdDismissedFullScreenContent);
    }
}
