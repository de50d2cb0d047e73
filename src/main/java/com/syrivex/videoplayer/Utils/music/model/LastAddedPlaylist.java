/*
 * A smart playlist with id -1 whose songs are queried afresh on each getSongs call. It parcels
 * through PlaylistModel's fields and rebuilds through its own CREATOR.
 */
package com.syrivex.videoplayer.Utils.music.model;

import android.content.Context;
import android.os.Parcel;
import android.provider.MediaStore;

import com.syrivex.videoplayer.Utils.helper.AppPreferences;
import com.syrivex.videoplayer.Utils.music.loader.SongLoader;

import java.util.List;

/**
 * The songs added within the interval that the "last_added_interval" setting chooses, newest
 * first.
 */
public class LastAddedPlaylist extends SmartPlaylist {

    public LastAddedPlaylist(String name) {
        super(-1, name);
    }

    protected LastAddedPlaylist(Parcel in) {
        super(in);
    }

    @Override
    public List<Song> getSongs(Context context) {
        // date_added is in seconds, so the clock is divided by 1000 first. For example, at
        // 1,000,000,000 s with an age of 604,800 s, the cutoff is 999,395,200.
        long cutoff = System.currentTimeMillis() / 1000 - AppPreferences.getInstance(context).getLastAddedAgeSeconds();
        // The strict > excludes a song added exactly at the cutoff.
        return SongLoader.getSongs(context, MediaStore.Audio.Media.DATE_ADDED + ">?",
                new String[]{String.valueOf(cutoff)}, MediaStore.Audio.Media.DATE_ADDED + " DESC");
    }

    /**
     * This lets a parcelled instance come back as a LastAddedPlaylist rather than a plain
     * PlaylistModel.
     */
    public static final Creator<LastAddedPlaylist> CREATOR = new Creator<LastAddedPlaylist>() {
        @Override
        public LastAddedPlaylist createFromParcel(Parcel in) {
            return new LastAddedPlaylist(in);
        }

        @Override
        public LastAddedPlaylist[] newArray(int size) {
            return new LastAddedPlaylist[size];
        }
    };
}
