/*
 * Reports the system auto-rotate setting to the subclass through onRotationChanged, once right
 * away from register and again whenever the accelerometer rotation setting changes, reading the
 * value through BrightnessUtils each time.
 */
package com.syrivex.videoplayer.Utils.rotation;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.syrivex.videoplayer.Utils.display.BrightnessUtils;

/**
 * Watches the system auto-rotate setting
 */
public abstract class RotationObserver extends ContentObserver {

    private final Context context;

    public RotationObserver(Handler handler, Context context) {
        super(handler);
        this.context = context.getApplicationContext();
    }

    protected abstract void onRotationChanged(boolean selfChange, boolean rotateEnabled);

    public void register() {
        // Runs before registration, so the subclass gets the current state even if the setting
        // never changes.
        onChange(true);
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override public void onChange(boolean selfChange) {
        onRotationChanged(selfChange, BrightnessUtils.isAutoRotateEnabled(context));
    }
}
