/*
 * Builds a display name for a track from string resources. An explicit track name wins; otherwise
 * video tracks combine resolution and frame rate, and other tracks combine language with, for
 * audio, a channel count. Parts are joined with ", ", and an empty result falls back to
 * track_unknown.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import android.content.res.Resources;
import android.text.TextUtils;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks.AudioTrackInfo;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks.TrackInfo;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks.VideoTrackInfo;

import java.util.Locale;

/**
 * Names a track from its format: resolution and frame rate for video, language and channels for
 * audio, language for subtitles.
 */
public class ResourceTrackNameProvider implements TrackNameFormatter {

    private final Resources resources;

    public ResourceTrackNameProvider(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String getTrackName(TrackInfo track) {
        // A non-empty name from the track is always used as it is.
        if (!TextUtils.isEmpty(track.name)) return track.name;
        String name;
        if (track instanceof VideoTrackInfo) {
            VideoTrackInfo video = (VideoTrackInfo) track;
            // E.g. a 1920×1080 track at frame rate 30 gives the resolution string joined to the
            // frame-rate string; zero width skips the resolution, leaving only the frame rate.
            name = video.width > 0 ? resources.getString(R.string.track_resolution, video.width, video.height) : "";
            if (video.frameRate > 0)
                name = join(name, resources.getString(R.string.track_frame_rate, video.frameRate));
        } else {
            name = languageName(track.language);
            // The channel count also picks the plural form, e.g. 2 selects the "other" form in
            // English.
            if (track instanceof AudioTrackInfo && ((AudioTrackInfo) track).channelCount > 0)
                name = join(name, resources.getQuantityString(R.plurals.track_channels,
                        ((AudioTrackInfo) track).channelCount, ((AudioTrackInfo) track).channelCount));
        }
        return name.isEmpty() ? resources.getString(R.string.track_unknown) : name;
    }

    private static String languageName(String language) {
        // "und" and empty languages give no language part, so an audio track shows only its
        // channel count.
        if (TextUtils.isEmpty(language) || "und".equals(language)) return "";
        // The name is shown in the device's default locale.
        return new Locale(language).getDisplayName();
    }

    private static String join(String first, String second) {
        // An empty first part returns only the second, so no leading ", " appears.
        return first.isEmpty() ? second : first + ", " + second;
    }
}
