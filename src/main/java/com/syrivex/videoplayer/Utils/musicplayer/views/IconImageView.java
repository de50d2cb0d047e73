/*
 * Image view that tints its drawable once, at construction, with the theme's iconColor attribute
 * resolved through ATHUtil; SRC_IN keeps the drawable's alpha, so only its visible pixels take the
 * color.
 */
package com.syrivex.videoplayer.Utils.musicplayer.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.kabouzeid.appthemehelper.util.ATHUtil;
import com.syrivex.videoplayer.R;

public class IconImageView extends AppCompatImageView {


    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint(context);
    }

    private void applyTint(Context context) {
        // With a null context no tint is applied.
        if (context == null) {
            return;
        }
        int color = ATHUtil.resolveColor(context, R.attr.iconColor);
        setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
