/*
 * Darkens a colour by scaling its HSV value by 0.9 and keeping its alpha, so a value of 1.0
 * becomes 0.9.
 */
package com.syrivex.videoplayer.Utils.music.util;

import android.graphics.Color;

public class ColorUtil {

    /** The colour a little darker, as a bar over one of that colour is drawn. */
    public static int adjustColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.9f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
