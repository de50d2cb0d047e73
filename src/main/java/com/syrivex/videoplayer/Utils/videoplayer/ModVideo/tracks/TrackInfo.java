/*
 * Base record shared by the track subclasses: trackType is fixed at construction through a
 * package-private constructor, while name and language stay public and mutable.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks;

/**
 * A track of the playing media. trackType takes MediaPlayer's values: 1 video, 2 audio, 3 subtitle.
 */
public abstract class TrackInfo {

    public final int trackType;
    /** The track's own name, or null. */
    public String name;
    /** The track's language, or null when unknown. */
    public String language;

    TrackInfo(int trackType, String name, String language) {
        this.trackType = trackType;
        this.name = name;
        this.language = language;
    }
}
