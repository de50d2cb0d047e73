package com.facebook.ads;

import android.content.Context;

import standin.AdFill;

/** Stand-in for the Facebook Audience Network SDK: a native ad with placeholder texts. */
public abstract class NativeAdBase implements Ad {
    NativeAdBase(Context context, String placementId) {
    }

    public LoadConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new LoadConfig.Builder<>();
    }

    public void loadAd(LoadConfig<NativeAdListener> config) {
        AdFill.answer(AdFill.facebook, () -> config.listener.onAdLoaded(this),
                () -> config.listener.onError(this, AdError.NO_FILL));
    }

    /**
     * These getters give fixed texts, unlike the SDK's, which come from the loaded ad;
     * unregisterView does nothing.
     */
    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void unregisterView() {
    }
}
