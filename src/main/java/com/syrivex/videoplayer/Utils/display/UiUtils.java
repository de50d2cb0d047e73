/*
 * Static helpers for the player UI: API level checks, gravity and layout-direction queries,
 * track-type mapping, transition target exclusion, synthetic cancel events, number formatting and
 * multi-line Snackbars. The number formatters form a chain from formatTwoDecimals through
 * formatFixed and formatRange to formatNumber, each fixing one more argument. The Snackbar helpers
 * likewise all end in showUndoSnackbar, which builds and shows the bar.
 */
package com.syrivex.videoplayer.Utils.display;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.syrivex.videoplayer.R;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class UiUtils {
    public static int unsetValue = -2;
    public static boolean legacyMode;
    public static boolean useCompat;
    public static final String EMPTY = "";

    /**
     * The platform player lists and selects tracks from API 21 on.
     */
    public static boolean isTrackSelectionSupported() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean approximatelyEqual(float first, float second) {
        // The tolerance is 1e-4: 0.33330f and 0.33335f count as equal, while 0.1f and 0.1002f do
        // not.
        return Math.abs(first - second) < 1.0E-4f;
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isJellyBeanMr1OrLater() {
        return Build.VERSION.SDK_INT >= 17;
    }

    public static int getAbsoluteGravity(View view, int gravity) {
        // Resolves relative START/END gravity into LEFT/RIGHT using the view's layout direction.
        return GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(view));
    }

    public static int getHorizontalGravity(View view, int gravity) {
        // Only the horizontal bits are kept, e.g. START|TOP on an RTL view yields RIGHT.
        return getAbsoluteGravity(view, gravity) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    public static String getBeforeDot(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            // Null and empty names both return null.
            return null;
        }
        // Cuts at the first dot, unlike stripExtension: "clip.v1.mp4" gives "clip".
        int indexOf = fileName.indexOf('.');
        return indexOf != -1 ? fileName.substring(0, indexOf) : fileName;
    }

    // Swaps 1 and 2, keeps 3; any other value maps to -1.
    public static int mirrorGravity(int value) {
        if (value != 1) {
            if (value != 2) {
                if (value != 3) {
                    return -1;
                }
                return 3;
            }
            return 1;
        }
        return 2;
    }

    public static int normalizeTrackType(int value) {
        // Keeps video (1), audio (2) and timed text (3) and maps everything else to 0, unknown,
        // where mirrorGravity uses -1.
        return (value == 1 || value == 2 || value == 3) ? value : 0;
    }

    public static void excludeUnlistedChildren(Transition transition, ViewGroup viewGroup, View... viewArr) {
        // Only direct children are checked. Each child not found in viewArr by reference is
        // excluded from the transition, and a null viewArr excludes every child.
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = viewGroup.getChildAt(index);
            boolean isListed = false;
            if (viewArr != null) {
                for (View view : viewArr) {
                    if (view == childAt) {
                        isListed = true;
                    }
                }
            }
            if (!isListed) {
                transition.excludeTarget(childAt, true);
            }
        }
    }

    public static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static MotionEvent obtainCancelEvent() {
        long uptimeMillis = SystemClock.uptimeMillis();
        // A cancel at (0,0) whose down time and event time are both now, with no meta state; the
        // event comes from MotionEvent's pool.
        return MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
    }

    public static String formatFixed(double value, int maxFractionDigits) {
        return formatRange(value, 0, maxFractionDigits);
    }

    public static String formatRange(double value, int minFractionDigits, int maxFractionDigits) {
        return formatNumber(value, minFractionDigits, maxFractionDigits, false);
    }

    public static String formatNumber(double value, int minFractionDigits, int maxFractionDigits, boolean grouping) {
        // The instance uses the default locale, so the decimal separator follows it: with two
        // fraction digits, 1234.5 prints as "1234.5" in English and "1234,5" in German.
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setGroupingUsed(grouping);
        numberInstance.setMinimumFractionDigits(minFractionDigits);
        numberInstance.setMaximumFractionDigits(maxFractionDigits);
        // HALF_UP rounds 0.125 to "0.13" with two fraction digits; formatFixed's minimum of 0 lets
        // 3.0 print as "3".
        numberInstance.setRoundingMode(RoundingMode.HALF_UP);
        return numberInstance.format(value);
    }

    public static String formatTwoDecimals(double value) {
        return formatFixed(value, 2);
    }

    public static int roundToInt(float value) {
        // Rounds half away from zero: 2.5 gives 3, -2.5 gives -3, and -2.4 gives -2.9, which
        // truncates to -2.
        return (int) (value > 0.0f ? value + 0.5f : value - 0.5f);
    }

    public static void showSnackbarResId(View view, int textResId, int duration) {
        showSnackbarResIdSelectable(view, textResId, false, duration);
    }

    public static void showSnackbarResIdSelectable(View view, int textResId, boolean selectable, int duration) {
        // The text comes from the view's resources before it is handed to showUndoSnackbar.
        showUndoSnackbar(view, view.getResources().getText(textResId), selectable, duration);
    }

    public static void showSnackbarText(View view, CharSequence charSequence, int duration) {
        showUndoSnackbar(view, charSequence, false, duration);
    }

    public static void showUndoSnackbar(View view, CharSequence charSequence, boolean selectable, int duration) {
        Snackbar snackbar = Snackbar.make(view, charSequence, duration);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        // Unlimited lines let long messages wrap in full instead of being cut.
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setTextIsSelectable(selectable);
        // Tapping the undo action only dismisses the snackbar.
        snackbar.setAction(R.string.undo, actionView -> snackbar.dismiss());
        snackbar.show();
    }
}
