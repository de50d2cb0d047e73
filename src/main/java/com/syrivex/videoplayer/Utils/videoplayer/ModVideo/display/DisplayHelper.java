/*
 * Two static reads of integer system settings, each treating a missing setting as 0 and so as
 * false; only the value 1 counts as enabled.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo.display;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the system settings that hide the display notch: some devices keep one of them.
 */
public final class DisplayHelper {

    private DisplayHelper() {
    }

    /** Whether the notch is hidden behind a black status bar area (Settings.Secure). */
    public static boolean isNotchStatusEnabled(Context context) {
        // A stored value other than 0 or 1 also reads as false.
        return Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0) == 1;
    }

    /** Whether the notch area is forced black (Settings.Global). */
    public static boolean isForceBlackEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "force_black", 0) == 1;
    }
}
