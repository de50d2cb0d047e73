/*
 * Subtitle track record with type code 3, a language and a null name.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks;

public class SubtitleTrackInfo extends TrackInfo {

    public SubtitleTrackInfo(String language) {
        super(3, null, language);
    }
}
