/*
 * Derives every album field from its first song, falling back to Song.EMPTY_SONG when the list is
 * empty. An empty album therefore reports id -1, year 0 and empty names.
 */
package com.syrivex.videoplayer.Utils.music.model;

import java.util.ArrayList;

/**
 * An album: its songs, which share the album id.
 */
public class Album {
    /**
     * The list is kept as given, not copied; splitIntoAlbums adds songs to it after construction.
     */
    public final ArrayList<Song> songs;

    public Album(ArrayList<Song> songs) {
        this.songs = songs;
    }

    private Song first() {
        return songs.isEmpty() ? Song.EMPTY_SONG : songs.get(0);
    }

    public long getId() {
        return first().albumId;
    }

    public String getTitle() {
        return first().albumName;
    }

    public long getArtistId() {
        return first().artistId;
    }

    public String getArtistName() {
        return first().artistName;
    }

    public int getYear() {
        return first().year;
    }
}
