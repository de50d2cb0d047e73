/*
 * Derives id and name from the first album, giving -1 and an empty name when there are none. It
 * flattens all albums' songs in album order.
 */
package com.syrivex.videoplayer.Utils.music.model;

import java.util.ArrayList;

/**
 * An artist: their albums.
 */
public class Artist {
    public final ArrayList<Album> albums;

    public Artist(ArrayList<Album> albums) {
        this.albums = albums;
    }

    public long getId() {
        return albums.isEmpty() ? -1 : albums.get(0).getArtistId();
    }

    public String getName() {
        return albums.isEmpty() ? "" : albums.get(0).getArtistName();
    }

    public ArrayList<Song> getSongs() {
        ArrayList<Song> songs = new ArrayList<>();
        for (Album album : albums) songs.addAll(album.songs);
        return songs;
    }
}
