package com.google.android.gms.ads.d0;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the Google Mobile Ads SDK's interstitial load callback, under the code's names. */
public abstract class b {
    /** Failed to load. */
    public abstract void a(LoadAdError error);

    /** Loaded. */
    public abstract void b(a ad);
}
