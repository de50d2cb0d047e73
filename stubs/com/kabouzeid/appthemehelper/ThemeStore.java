package com.kabouzeid.appthemehelper;

import android.content.Context;

import com.kabouzeid.appthemehelper.util.ATHUtil;

/**
 * Stand-in for app-theme-helper's theme store: the colours come from the app
 * theme's attributes.
 */
public final class ThemeStore {
    /** The accent colour. */
    public static int accentColor(Context context) {
        // Reads the theme attribute only, unlike the library's stored preference.
        return ATHUtil.resolveColor(context, androidx.appcompat.R.attr.colorAccent);
    }

    /** The primary colour. */
    public static int primaryColor(Context context) {
        return ATHUtil.resolveColor(context, androidx.appcompat.R.attr.colorPrimary);
    }
}
