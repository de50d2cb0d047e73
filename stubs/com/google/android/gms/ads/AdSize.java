package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's banner size. */
public final class AdSize {
    /** The standard banner. */
    public static final AdSize BANNER = new AdSize(50);

    /**
     * Only a height; the SDK's sizes also have a width.
     */
    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
