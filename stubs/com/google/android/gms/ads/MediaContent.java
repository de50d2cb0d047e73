package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK: a native ad's media; there is none. */
public class MediaContent {
}
