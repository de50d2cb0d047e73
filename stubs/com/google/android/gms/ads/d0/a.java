package com.google.android.gms.ads.d0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import standin.AdFill;

/** Stand-in for the Google Mobile Ads SDK's interstitial ad, under the names the code uses. */
public class a extends FullScreenAd {
    /** Loads an interstitial. */
    public static void a(Context context, String adUnitId, AdRequest request, b callback) {
        AdFill.answer(AdFill.google, () -> callback.b(new a()), () -> callback.a(LoadAdError.NO_FILL));
    }

    /** Sets the full-screen callback. */
    public void b(FullScreenContentCallback callback) {
        setCallback(callback);
    }

    /** Shows the ad. */
    public void d(Activity activity) {
        showAd(activity);
    }
}
