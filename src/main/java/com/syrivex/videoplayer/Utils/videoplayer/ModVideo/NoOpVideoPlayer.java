/*
 * Gives the base class a player with no engine: every hook is empty and every query returns a
 * fixed value. Because hasPlayer returns false, setDataSource only stores the Uri and calls
 * applySurface, which does nothing here.
 */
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

    /**
     * This empty override ends the mutual call between the base class's startPlayback and
     * setPlayWhenReady, so starting playback does nothing.
     */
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
    public void selectTrack(final int index) {
    }

    /**
     * hasTrack is false for every type, so saveTrackSelections never stores a selection for this
     * player.
     */
    @Override
    public boolean hasTrack(final int trackType) {
        return false;
    }

    @Override
    protected boolean hasPlayer() {
        return false;
    }

    @Override
    public void pause(final boolean manual) {
    }

    @Override
    public TrackInfo[] getTracks() {
        return VideoPlayer.EMPTY_TRACKS;
    }

    @Override
    public void seekWhenReady(final int positionMs, final boolean manual) {
    }

    @Override
    public int getSelectedTrack(final int trackType) {
        return -1;
    }

    @Override
    public void deselectTrack(final int index) {
    }

    @Override
    protected void applySurface(final Surface surface) {
    }

    @Override
    protected void prepareInternal(final boolean saveTracks) {
    }

    @Override
    protected void releasePlayer(final boolean manual) {
    }
}
