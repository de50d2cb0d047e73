/*
 * Converts between a window's 0..1 screenBrightness attribute and a 0..255 integer scale, and
 * reads the system auto-rotate setting. setScreenBrightness compares against getScreenBrightness
 * first, so the window is written only when the integer value actually changes.
 */
package com.syrivex.videoplayer.Utils.display;

import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class BrightnessUtils {
    // Returns 0..255, or -1 (BRIGHTNESS_OVERRIDE_NONE) when the window follows the system brightness.
    public static int getScreenBrightness(Window window) {
        float brightness = window.getAttributes().screenBrightness;
        // Adding 0.5 before the int cast rounds half up, e.g. 0.5f gives 127.5 + 0.5 = 128; the
        // override-none value -1.0f casts straight to -1.
        return (int) (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE ? brightness : (brightness * 255.0f) + 0.5f);
    }

    public static boolean isAutoRotateEnabled(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // A missing setting is reported as auto-rotate enabled.
            return true;
        }
    }

    public static void setScreenBrightness(Window window, int brightness) {
        if (getScreenBrightness(window) != brightness) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
                attributes.screenBrightness = brightness;
            } else {
                // Values are clamped before scaling, so 300 becomes 255 and then 1.0f, and -5
                // becomes 0.
                attributes.screenBrightness = Math.max(0, Math.min(brightness, 255)) / 255.0f;
            }
            window.setAttributes(attributes);
        }
    }
}
