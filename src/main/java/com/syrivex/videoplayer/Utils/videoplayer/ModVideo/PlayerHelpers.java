/*
 * Static helpers that every VideoPlayer uses the same way. A player counts as playing only when
 * getState returns 3. setAutoPlay calls startPlayback(true) or pause(true) depending on the flag.
 * setDataSourceText parses the text into a Uri, and null text passes a null Uri.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import android.net.Uri;

/**
 * What every player does the same way.
 */
final class PlayerHelpers {

    private PlayerHelpers() {
    }

    static boolean isPlaying(VideoPlayer player) {
        return player.getState() == 3;
    }

    /** Plays, or pauses, as the user asked. */
    static void setAutoPlay(VideoPlayer player, boolean autoPlay) {
        if (autoPlay) player.startPlayback(true);
        else player.pause(true);
    }

    static void setDataSourceText(VideoPlayer player, String text) {
        player.setDataSource(text == null ? null : Uri.parse(text));
    }
}
