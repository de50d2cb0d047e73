/*
 * Wraps one MediaPlayer at a time behind the Player interface. openFile releases the old instance
 * and builds a new one with callbacks. It then starts an async prepare, and the prepared callback
 * sets initialized and forwards onPrepared to the listener. Until then, start, pause, seek,
 * position and duration all refuse or return -1, because initialized guards every call into the
 * MediaPlayer. release clears both the flag and the instance.
 */
package com.syrivex.videoplayer.Utils.musicplayer.service.playback;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * The music Player on the platform's MediaPlayer. A file opens asynchronously; the listener hears
 * when it is prepared and when it ends.
 */
public class AudioPlayer implements Player {

    private final Context context;
    private MediaPlayer mediaPlayer;
    private PlayerListener listener;
    private boolean initialized;

    public AudioPlayer(Context context) {
        // Keeps only the application context, which outlives any screen or service holding this
        // player.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public boolean openFile(String path) {
        // Drops any previous player first, so two MediaPlayers never exist at once.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(mp -> {
            initialized = true;
            // Uses this class's own onPrepared, which forwards to the listener only if one is set.
            onPrepared();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (listener != null) listener.onCompletion();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener; the player just becomes unusable until the next openFile.
            initialized = false;
            return true;
        });
        try {
            // An IOException from setDataSource comes back as IllegalStateException, so the single
            // catch below also covers unreadable files.
            setDataSource(path);
            mediaPlayer.prepareAsync();
            return true;
        } catch (IllegalStateException e) {
            // After a failed open the player is released and null, and callers see false.
            release();
            return false;
        }
    }

    @Override
    public void setDataSource(String path) {
        try {
            if (path.startsWith("content://")) mediaPlayer.setDataSource(context, Uri.parse(path));
            else mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Frees the MediaPlayer; openFile makes a new one. */
    public void release() {
        initialized = false;
        // Setting the field to null afterwards is what lets getAudioSessionId and setVolume tell
        // that no player exists.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public boolean isPlaying() {
        // Checking initialized first avoids touching a null or unprepared MediaPlayer.
        return initialized && mediaPlayer.isPlaying();
    }

    @Override
    public boolean start() {
        if (!initialized) return false;
        mediaPlayer.start();
        return true;
    }

    @Override
    public boolean pause() {
        if (!initialized) return false;
        mediaPlayer.pause();
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // Reports 0 when no player exists.
        return mediaPlayer == null ? 0 : mediaPlayer.getAudioSessionId();
    }

    @Override
    public boolean setVolume(float volume) {
        if (mediaPlayer == null) return false;
        mediaPlayer.setVolume(volume, volume);
        return true;
    }

    @Override
    public int skipTo(int milliseconds) {
        if (!initialized) return -1;
        mediaPlayer.seekTo(milliseconds);
        // Returns the requested position, not the position the player actually reaches after
        // seeking.
        return milliseconds;
    }

    @Override
    public int getPosition() {
        return initialized ? mediaPlayer.getCurrentPosition() : -1;
    }

    @Override
    public int getDuration() {
        return initialized ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public void onPrepared() {
        if (listener != null) listener.onPrepared();
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }
}
