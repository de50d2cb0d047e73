package com.google.android.gms.ads;

import android.app.Activity;

import standin.AdFill;

/**
 * Stand-in for the Google Mobile Ads SDK: what its full-screen ads share. Showing one reports it
 * shown, then dismissed, since no real ad screen opens; as with the SDK, both come later, to the
 * callback set by then.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    protected void setCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored, and no impression or click is ever reported, unlike the SDK.
     */
    protected void showAd(Activity activity) {
        AdFill.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        AdFill.post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
