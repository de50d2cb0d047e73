package com.kabouzeid.appthemehelper.util;

import android.content.Context;

/** Stand-in for app-theme-helper's text colours. */
public final class MaterialValueHelper {
    /** Primary text colour: dark for a light background, else white. */
    public static int getPrimaryTextColor(Context context, boolean dark) {
        return dark ? 0xDE000000 : 0xFFFFFFFF;
    }
}
