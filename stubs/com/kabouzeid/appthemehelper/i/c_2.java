package com.kabouzeid.appthemehelper.i;

import android.content.Context;

/** Stand-in for app-theme-helper's text colours, under the names the code uses. */
public final class c_2 {
    /** Primary text colour: dark for a light background, else white. */
    public static int a(Context context, boolean dark) {
        return dark ? 0xDE000000 : 0xFFFFFFFF;
    }
}
