package com.syrivex.videoplayer.Utils.display;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name and returns 0 when it does not exist.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static void setStatusBarColor(Window window, int color) {
        if (window.getStatusBarColor() != color) {
            // Integer.MIN_VALUE is the top flag bit. It is added, if missing, before the color is
            // applied.
            if ((window.getAttributes().flags & Integer.MIN_VALUE) == 0) {
                window.addFlags(Integer.MIN_VALUE);
            }
            window.setStatusBarColor(color);
        }
    }

    /**
     * Adds or clears one flag bit, touching the window only when the bit actually changes.
     */
    public static void setTranslucentStatus(Window window, boolean translucent) {
        int flags = window.getAttributes().flags;
        if (translucent) {
            if ((flags & 67108864) == 0) {
                window.addFlags(67108864);
                return;
            }
            return;
        }
        if ((flags & 67108864) != 0) {
            window.clearFlags(67108864);
        }
    }

    /**
     * true clears the hiding bits and false sets them. Other visibility bits are kept.
     */
    public static void setImmersiveMode(Window window, boolean showSystemUi) {
        int systemUiVisibility;
        View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= 19) {
            // 5894: hide navigation, fullscreen, layout stable/hide-navigation/fullscreen and immersive sticky.
            systemUiVisibility = decorView.getSystemUiVisibility();
            if (showSystemUi) {
                // -5895 is ~5894, so this clears exactly the bits the other branch sets.
                systemUiVisibility &= -5895;
            } else {
                systemUiVisibility |= 5894;
            }
        } else {
            // Below API 19 window flag 1024 is toggled along with visibility bit 2.
            int flags = window.getAttributes().flags;
            if (showSystemUi) {
                if ((flags & 1024) != 0) {
                    window.clearFlags(1024);
                }
            } else if (!((flags & 1024) != 0)) {
                window.addFlags(1024);
            }
            systemUiVisibility = decorView.getSystemUiVisibility();
            if (showSystemUi) {
                // -3 is ~2, so only bit 2 is cleared.
                systemUiVisibility &= -3;
            } else {
                systemUiVisibility |= 2;
            }
        }
        decorView.setSystemUiVisibility(systemUiVisibility);
    }
}
