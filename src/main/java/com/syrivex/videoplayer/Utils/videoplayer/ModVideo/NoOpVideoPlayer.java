package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import android.content.Context;
import android.view.Surface;

import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks.TrackInfo;

/**
 * A player which doesn't actually do anything.
 */
public class NoOpVideoPlayer extends BaseVideoPlayer {

    public NoOpVideoPlayer(final Context context) {
        super(context);
    }

    @Override
    protected void setSurfaceInternal(final Surface surface) {
    }

    @Override
    public void setPlayWhenReady(final boolean ready) {
    }

    @Override
    public int getPositionMs() {
        return 0;
    }

    @Override
    public int getBufferedPosition() {
        return 0;
    }

    @Override
    public void selectTrack(final int track) {
    }

    @Override
    public boolean hasTrack(final int trackNo) {
        return false;
    }

    @Override
    protected boolean isRemotePlayback() {
        return false;
    }

    @Override
    public void pause(final boolean needAudioFocus) {
    }

    @Override
    public TrackInfo[] getTracks() {
        return VideoPlayer.EMPTY_TRACKS;
    }

    @Override
    public void seekWhenReady(final int timeMillis, final boolean seekAudio) {
    }

    @Override
    public int getSelectedTrack(final int trackNo) {
        // With -1 here, a saved -1 selection leads to deselectTrack(-1), which also does nothing.
        return -1;
    }

    @Override
    public void deselectTrack(final int trackType) {
    }

    @Override
    protected void applySurface(final Surface surface) {
    }

    @Override
    protected void prepareInternal(final boolean autoStart) {
    }

    @Override
    protected void startOrPause(final boolean start) {
    }
}
