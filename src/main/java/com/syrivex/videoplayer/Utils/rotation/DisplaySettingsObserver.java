/*
 * Reports whether one display setting is on, once when register is called and again whenever that
 * setting's URI changes, through the subclass's onDisplayChanged. When both flags are true, notch
 * wins over forceBlack. With neither flag set, register attaches to no URI and onChange returns
 * without reporting anything.
 */
package com.syrivex.videoplayer.Utils.rotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.display.DisplayHelper;

/**
 * Watches either the notch display setting or the force black setting
 */
public abstract class DisplaySettingsObserver extends ContentObserver {

    private final Context context;
    private final boolean notch;
    private final boolean forceBlack;

    public DisplaySettingsObserver(Handler handler, Context context, boolean notch, boolean forceBlack) {
        super(handler);
        // Keeps the application context, so a registered observer does not hold on to the context
        // that was passed in.
        this.context = context.getApplicationContext();
        this.notch = notch;
        this.forceBlack = forceBlack;
    }

    protected abstract void onDisplayChanged(boolean selfChange, boolean enabled);

    @SuppressLint("NewApi")
    public void register() {
        // Runs before registration, so the subclass receives the current value at once, with
        // selfChange passed as true for that first report.
        onChange(true);

        Uri uri = null;

        if (notch) uri = Settings.Secure.getUriFor("display_notch_status");
        else if (forceBlack) uri = Settings.Global.getUriFor("force_black");

        if (uri != null) {
            context.getContentResolver().registerContentObserver(uri, false, this);
        }
    }

    public void unregister() {
        // Callbacks keep arriving until this is called, since the content resolver holds the
        // registration.
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override public void onChange(boolean selfChange) {
        final boolean enabled;
        if (notch) enabled = DisplayHelper.isNotchStatusEnabled(context);
        else if (forceBlack) enabled = DisplayHelper.isForceBlackEnabled(context);
        else return;
        onDisplayChanged(selfChange, enabled);
    }
}
