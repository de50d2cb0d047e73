package com.kabouzeid.appthemehelper.util;

import android.content.Context;
import android.content.res.TypedArray;

/** Stand-in for app-theme-helper's theme attribute reader. */
public final class ATHUtil {
    /** The colour the theme gives the attribute, or 0. */
    public static int resolveColor(Context context, int attr) {
        TypedArray values = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColor(0, 0);
        } finally {
            values.recycle();
        }
    }
}
