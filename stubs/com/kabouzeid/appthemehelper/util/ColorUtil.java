package com.kabouzeid.appthemehelper.util;

import androidx.core.graphics.ColorUtils;

/** Stand-in for app-theme-helper's colour helpers. */
public final class ColorUtil {
    /** Whether dark text reads on the colour. */
    public static boolean isColorLight(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    /** The colour with the given alpha, 0 to 1. */
    public static int withAlpha(int color, float alpha) {
        return ColorUtils.setAlphaComponent(color, Math.round(255 * alpha));
    }
}
