package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's banner size, under the name the code uses. */
public final class g_2 {
    /** The standard banner. */
    public static final g_2 i = new g_2(50);

    final int heightDp;

    g_2(int heightDp) {
        this.heightDp = heightDp;
    }
}
