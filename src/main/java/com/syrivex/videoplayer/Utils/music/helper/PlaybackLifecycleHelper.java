/*
 * Polls PlaybackController on the main thread's Handler. The runnable reads duration and progress,
 * reports them only when a service answers, and reposts itself every 500 ms until stop removes it.
 */
package com.syrivex.videoplayer.Utils.music.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * While started, tells the listener the playing song's position and duration twice a second.
 */
public class PlaybackLifecycleHelper {

    private static final long INTERVAL = 500;

    private final PlaybackListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            int duration = PlaybackController.getSongDurationMillis();
            // A negative duration means no service, so nothing is reported. Progress is clamped to
            // at least 0.
            if (duration >= 0) listener.updateProgress(Math.max(0, PlaybackController.getSongProgressMillis()), duration);
            // The runnable reposts itself whether or not it reported, so polling continues through
            // unbound periods.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public PlaybackLifecycleHelper(PlaybackListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Removing first keeps repeated start calls from running two polling loops.
        handler.removeCallbacks(update);
        handler.post(update);
    }

    public void stop() {
        handler.removeCallbacks(update);
    }

    public interface PlaybackListener {
        void updateProgress(int position, int duration);
    }
}
