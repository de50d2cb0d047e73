/*
 * Base for playlists whose songs come from a query at call time. PlaylistMenuHelper checks for
 * this type to call getSongs instead of reading stored members.
 */
package com.syrivex.videoplayer.Utils.music.model;

import android.content.Context;
import android.os.Parcel;

import java.util.List;

/**
 * A playlist that computes its songs instead of storing them.
 */
public abstract class SmartPlaylist extends PlaylistModel {

    public SmartPlaylist(long id, String name) {
        super(id, name);
    }

    protected SmartPlaylist(Parcel in) {
        super(in);
    }

    public abstract List<Song> getSongs(Context context);
}
