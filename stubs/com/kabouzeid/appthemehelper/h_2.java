package com.kabouzeid.appthemehelper;

import android.content.Context;

import com.kabouzeid.appthemehelper.i.a;

/**
 * Stand-in for app-theme-helper's theme store, under the names the code uses: the colours come
 * from the app theme's attributes.
 */
public final class h_2 {
    /** The accent colour. */
    public static int a(Context context) {
        return a.b(context, androidx.appcompat.R.attr.colorAccent);
    }

    /** The primary colour. */
    public static int d(Context context) {
        return a.b(context, androidx.appcompat.R.attr.colorPrimary);
    }

    /** The primary text colour. */
    public static int e(Context context) {
        return a.b(context, android.R.attr.textColorPrimary);
    }

    /** The secondary text colour. */
    public static int f(Context context) {
        return a.b(context, android.R.attr.textColorSecondary);
    }
}
