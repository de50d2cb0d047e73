package com.greedygame.core.adview.general;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.greedygame.core.models.general.AdErrors;

import standin.AdFill;

/** Stand-in for the GreedyGame SDK's ad view: shows a plain "Ad" label. */
public class GGAdview extends TextView {
    public GGAdview(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }

    public void setUnitId(String unitId) {
    }

    public void setAdsMaxHeight(int maxHeight) {
        setMaxHeight(maxHeight);
    }

    /** Loads an ad and reports to the listener. */
    public void loadAd(AdLoadCallback listener) {
        // Answers from AdFill.greedy, unlike the SDK, which requests an ad from its network.
        AdFill.answer(AdFill.greedy, listener::onAdLoaded, () -> listener.onAdLoadFailed(AdErrors.NO_FILL));
    }
}
