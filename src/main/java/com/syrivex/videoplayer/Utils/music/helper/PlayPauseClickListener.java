/*
 * Toggles playback on each click through PlaybackController, pausing when playing and resuming
 * otherwise.
 */
package com.syrivex.videoplayer.Utils.music.helper;

import android.view.View;

public class PlayPauseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (PlaybackController.isPlaying()) PlaybackController.pauseSong();
        else PlaybackController.resumePlaying();
    }
}
