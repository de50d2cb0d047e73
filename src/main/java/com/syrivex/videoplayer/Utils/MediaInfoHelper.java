/*
 * Stores one long per video in a private SharedPreferences file, using the uri string as the key.
 * loadMedia must run before savePosition, because it sets the key that savePosition writes under.
 * The position field holds the last value loaded or saved.
 */
package com.syrivex.videoplayer.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Keeps each video's last playback position, keyed by its uri, so that the lists can show how far
 * a video was watched. The player saves it; the rows load it.
 */
public class MediaInfoHelper {

    private final SharedPreferences prefs;
    /**
     * Set by loadMedia; every later save writes under this key until another video is loaded.
     */
    private String key;
    private long position;

    public MediaInfoHelper(Context context) {
        prefs = context.getSharedPreferences("media_positions", Context.MODE_PRIVATE);
    }

    /**
     * Loads the saved position of the video at uri; 0 when none is saved. The type names the
     * container, and videos of every type share one store.
     */
    public void loadMedia(Context context, Uri uri, String type) {
        key = uri.toString();
        position = prefs.getLong(key, 0);
    }

    public long getPosition() {
        return position;
    }

    /**
     * Saves the position of the loaded video.
     */
    public void savePosition(long position) {
        this.position = position;
        // apply() writes to disk in the background, but the stored value and the position field
        // already hold the new number when this returns.
        prefs.edit().putLong(key, position).apply();
    }
}
