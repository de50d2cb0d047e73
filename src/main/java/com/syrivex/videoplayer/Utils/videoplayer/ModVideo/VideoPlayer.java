/*
 * Contract between player implementations and their controllers. It covers setting the source,
 * playback control with a manual flag, position and size queries, looping, speed and track
 * selection. Listeners added with addStateListener get each move between the state codes, and
 * EventListener carries the playback events.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import android.net.Uri;

import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks.TrackInfo;

/**
 * A video player. States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
 * 5 ended. Track types: 1 video, 2 audio, 3 subtitle.
 */
public interface VideoPlayer {

    /**
     * One shared zero-length array that can stand for "no tracks".
     */
    TrackInfo[] EMPTY_TRACKS = new TrackInfo[0];

    int getState();

    boolean isPlaying();

    void setDataSource(Uri data);

    void setDataSourceText(String text);

    void setAutoPlay(boolean autoPlay);

    void setPlayWhenReady(boolean ready);

    /**
     * @param manual whether the user asked for it; a pause by the user is only undone by the user
     */
    void startPlayback(boolean manual);

    void play();

    void pause(boolean manual);

    void stop();

    void rewind(boolean autoPlay);

    void fastForward(boolean autoPlay);

    void seekWhenReady(int positionMs, boolean manual);

    int getPositionMs();

    int getBufferedPosition();

    int getVideoWidth();

    int getVideoHeight();

    void setLooping(boolean looping);

    void setPlaybackSpeed(float speed);

    TrackInfo[] getTracks();

    /**
     * trackType takes the track type codes 1 to 3 listed above.
     */
    boolean hasTrack(int trackType);

    /** @return the index in getTracks() of the selected track of the type, or -1 */
    int getSelectedTrack(int trackType);

    void selectTrack(int index);

    void deselectTrack(int index);

    void addStateListener(PlayerListener listener);

    void removeStateListener(PlayerListener listener);

    interface PlayerListener {
        /**
         * Both arguments are the state codes above, for example 3 then 4 when playback pauses.
         */
        void onStateChanged(int oldState, int newState);
    }

    interface EventListener {
        void onStarted();

        void onStopped();

        void onPrepared();

        void onLoadingChanged(boolean loading);

        /** The duration became known; -1 when the source changes. */
        void onDurationChanged(int duration);

        void onVideoSizeChanged(int width, int height);
    }
}
