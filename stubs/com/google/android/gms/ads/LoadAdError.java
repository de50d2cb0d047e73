package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK: the error a load reports. */
public class LoadAdError extends AdError {
    public static final LoadAdError NO_FILL = new LoadAdError("No fill");

    public LoadAdError(String message) {
        super(message);
    }
}
