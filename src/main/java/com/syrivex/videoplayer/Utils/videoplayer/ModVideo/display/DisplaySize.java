/*
 * Reads the default display's real size through WindowManager, so the size includes the areas
 * covered by system bars; each getter queries the display again.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo.display;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * The screen's full size in pixels, in its current orientation.
 */
public final class DisplaySize {

    private DisplaySize() {
    }

    public static int getScreenWidth(Context context) {
        return getRealSize(context).x;
    }

    public static int getScreenHeight(Context context) {
        return getRealSize(context).y;
    }

    private static Point getRealSize(Context context) {
        // A new Point is made on each call and filled in place by getRealSize.
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size;
    }
}
