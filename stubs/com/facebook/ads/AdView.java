package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import standin.AdFill;

/** Stand-in for the Facebook Audience Network SDK: a banner that shows a plain "Ad" label. */
public class AdView extends TextView implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        // Ignores the size and placement id, unlike the SDK: the banner is always at least 50 dp
        // tall, and a load never reports a click or impression.
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public LoadConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadConfig.Builder<>();
    }

    public void loadAd(LoadConfig<AdListener> config) {
        AdFill.answer(AdFill.facebook, () -> config.listener.onAdLoaded(this),
                () -> config.listener.onError(this, AdError.NO_FILL));
    }
}
