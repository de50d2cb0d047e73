/*
 * Two static view helpers: a hit test of a point against a view's translated bounds, and
 * fast-scroll coloring from one color.
 */
package com.syrivex.videoplayer.Utils.helper;

import android.content.Context;
import android.view.View;

import com.kabouzeid.appthemehelper.util.ATHUtil;
import com.kabouzeid.appthemehelper.util.ColorUtil;
import com.kabouzeid.appthemehelper.util.MaterialValueHelper;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.syrivex.videoplayer.R;

public class ViewUtils2 {

    // Checks whether the point lies inside the view's bounds, including its translation.
    public static boolean isPointInView(View view, int x, int y) {
        // Adding 0.5 before the int cast rounds non-negative translations to the nearest pixel;
        // for example, 2.6 becomes 3.
        int translationX = (int) (view.getTranslationX() + 0.5f);
        int translationY = (int) (view.getTranslationY() + 0.5f);

        int left = view.getLeft() + translationX;
        int right = view.getRight() + translationX;
        int top = view.getTop() + translationY;
        int bottom = view.getBottom() + translationY;

        // Edges are inclusive, and the point must be in the parent's coordinates, as getLeft and
        // getTop are.
        return x >= left &&
                x <= right &&
                y >= top &&
                y <= bottom;
    }

    // Colors the fast-scroll popup, thumb and track.
    public static void applyPopupColors(Context context, FastScrollRecyclerView recyclerView, int color) {
        recyclerView.setPopupBgColor(color);
        recyclerView.setPopupTextColor(MaterialValueHelper.getPrimaryTextColor(context, ColorUtil.isColorLight(color)));
        recyclerView.setThumbColor(color);
        // The track uses the theme's colorControlNormal at 12% alpha, whatever color is passed.
        recyclerView.setTrackColor(ColorUtil.withAlpha(ATHUtil.resolveColor(context, R.attr.colorControlNormal), 0.12f));
    }
}
