/*
 * A BroadcastReceiver that forwards media button key events to one static MediaKeyHandler shared
 * by the process; until setMediaKeyHandler is called, events are ignored.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo.controls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Receives the media button broadcasts and passes them to the playing video's handler.
 */
public class MediaKeyReceiver extends BroadcastReceiver {

    private static MediaKeyHandler mediaKeyHandler;

    public static void setMediaKeyHandler(MediaKeyHandler handler) {
        mediaKeyHandler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Aborts only ordered broadcasts and only for taken keys, so lower-priority receivers
        // still get keys the handler declined.
        if (event != null && mediaKeyHandler != null && mediaKeyHandler.handle(event) && isOrderedBroadcast())
            abortBroadcast();
    }
}
