/*
 * Maps a hardware media key press to a message code and sends it through the Messenger to the
 * handler behind it; handle() reports whether the key was taken.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo.controls;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.KeyEvent;

/**
 * Turns a media key into a message for the player's handler: 1 play, 2 next, 3 previous,
 * 4 rewind, 5 fast forward.
 */
public class MediaKeyHandler {

    private final Messenger messenger;

    public MediaKeyHandler(Messenger messenger) {
        this.messenger = messenger;
    }

    /** Returns whether the key was one the player takes. */
    public boolean handle(KeyEvent event) {
        // Only key-down counts, so one press yields one message rather than one for down and one
        // for up.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        final int what;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                what = 1;
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                what = 2;
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                what = 3;
                break;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                what = 4;
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                what = 5;
                break;
            default:
                return false;
        }
        try {
            // If the receiving side is gone, send throws RemoteException and the key is reported
            // as not handled, so other receivers may still act on it.
            messenger.send(Message.obtain(null, what));
            return true;
        } catch (RemoteException e) {
            return false;
        }
    }
}
