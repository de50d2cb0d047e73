/*
 * Holds a video track's width, height, bitrate and frame rate, on top of a TrackInfo built with 1
 * as its first argument and null as its last; the no-argument constructor also leaves the name
 * null and every number zero.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks;

public class VideoTrackInfo extends TrackInfo {

    public int width, height, bitrate;
    public float frameRate;

    public VideoTrackInfo() {
        super(1, null, null);
    }

    public VideoTrackInfo(String name, int width, int height, float frameRate, int bitrate) {
        super(1, name, null);
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
    }
}
