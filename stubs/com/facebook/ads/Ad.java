package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK type: an ad that loads (see standin.AdFill). */
public interface Ad {
}
