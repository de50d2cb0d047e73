/*
 * Audio track record with type code 2; the no-argument constructor leaves name and language null
 * and the three counts at 0.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks;

public class AudioTrackInfo extends TrackInfo {

    public int channelCount, sampleRate, bitrate;

    public AudioTrackInfo() {
        super(2, null, null);
    }

    public AudioTrackInfo(String name, String language, int channelCount, int sampleRate, int bitrate) {
        super(2, name, language);
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.bitrate = bitrate;
    }
}
