package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks.TrackInfo;

/**
 * Callback interface for formatting track names.
 */
public interface TrackNameFormatter {

    /**
     * Gets the track name associated with the specified track information.
     * @param track The track information.
     * @return A string that will be used as the track name.
     */
    String getTrackName(TrackInfo track);
}
