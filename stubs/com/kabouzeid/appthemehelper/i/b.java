package com.kabouzeid.appthemehelper.i;

import androidx.core.graphics.ColorUtils;

/** Stand-in for app-theme-helper's colour helpers, under the names the code uses. */
public final class b {
    /** Whether dark text reads on the colour. */
    public static boolean c(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    /** The colour with the given alpha, 0 to 1. */
    public static int f(int color, float alpha) {
        return ColorUtils.setAlphaComponent(color, Math.round(255 * alpha));
    }
}
