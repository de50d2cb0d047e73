/*
 * Adds nothing to SystemVideoPlayer; it only passes the context on to its constructor.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import android.content.Context;

/**
 * A player on the platform's MediaPlayer.
 */
public class StandardVideoPlayer extends SystemVideoPlayer {

    public StandardVideoPlayer(Context context) {
        super(context);
    }
}
