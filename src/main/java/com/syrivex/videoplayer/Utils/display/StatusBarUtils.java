/*
 * Helpers that read the status bar height and change a window's status bar color, translucency and
 * system UI visibility. Each setter checks the current color or flag first and touches the window
 * only when a change is needed. setImmersiveMode uses system UI visibility bits on API 19 and
 * later, and the FLAG_FULLSCREEN window flag plus the hide-navigation bit below that.
 */
package com.syrivex.videoplayer.Utils.display;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        // The framework dimension is looked up by name; getIdentifier returns 0 when it doesn't
        // exist, and the height is then reported as 0.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static void setStatusBarColor(Window window, int color) {
        if (window.getStatusBarColor() != color) {
            // The flag that lets the window draw the bar's background is added, if missing, before
            // the color is applied.
            if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) == 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(color);
        }
    }

    public static void setTranslucentStatus(Window window, boolean translucent) {
        int flags = window.getAttributes().flags;
        if (translucent) {
            // Both paths return here, so an already translucent window is left untouched.
            if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                return;
            }
            return;
        }
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setImmersiveMode(Window window, boolean showSystemUi) {
        int systemUiVisibility;
        View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= 19) {
            // 5894: hide navigation, fullscreen, layout stable/hide-navigation/fullscreen and immersive sticky.
            systemUiVisibility = decorView.getSystemUiVisibility();
            if (showSystemUi) {
                // -5895 is ~5894 in two's complement, so this clears exactly the bits set in the
                // other branch.
                systemUiVisibility &= -5895;
            } else {
                systemUiVisibility |= 5894;
            }
        } else {
            // Below API 19 the fullscreen window flag is toggled along with the hide-navigation bit.
            int flags = window.getAttributes().flags;
            if (showSystemUi) {
                if ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } else if ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            systemUiVisibility = decorView.getSystemUiVisibility();
            if (showSystemUi) {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            } else {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        }
        // The decor view is written once, with the value built in either branch.
        decorView.setSystemUiVisibility(systemUiVisibility);
    }
}
