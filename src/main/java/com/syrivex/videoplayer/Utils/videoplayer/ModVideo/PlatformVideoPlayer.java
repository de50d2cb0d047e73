/*
 * Adds nothing to SystemVideoPlayer beyond a constructor that passes the context through.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import android.content.Context;

/**
 * A player on the platform's MediaPlayer.
 */
public class PlatformVideoPlayer extends SystemVideoPlayer {

    public PlatformVideoPlayer(Context context) {
        super(context);
    }
}
