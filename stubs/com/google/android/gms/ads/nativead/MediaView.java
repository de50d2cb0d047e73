package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

/** Stand-in for the Google Mobile Ads SDK: where a native ad's media goes; stays empty. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Displays nothing here, unlike the SDK, which shows the ad's media.
     */
    public void setMediaContent(MediaContent content) {
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
