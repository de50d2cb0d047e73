/*
 * Builds Album objects from song rows. getAlbum queries one album id. getAllAlbums loads every
 * song sorted by album, then by song order, and hands them to splitIntoAlbums, which
 * ArtistSongLoader also uses.
 */
package com.syrivex.videoplayer.Utils.music.loader;

import android.content.Context;
import android.provider.MediaStore.Audio.AudioColumns;

import com.syrivex.videoplayer.Utils.helper.AppPreferences;
import com.syrivex.videoplayer.Utils.music.model.Album;
import com.syrivex.videoplayer.Utils.music.model.Song;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AlbumSongLoader {

    public static Album getAlbum(Context context, long albumId) {
        return new Album(SongLoader.getSongs(context, AudioColumns.ALBUM_ID + "=?", new String[]{String.valueOf(albumId)},
                AppPreferences.getInstance(context).getAlbumSongSortOrder()));
    }

    /** All albums, in the order the album sort setting gives. */
    public static ArrayList<Album> getAllAlbums(Context context) {
        AppPreferences prefs = AppPreferences.getInstance(context);
        // Sorting by album first keeps each album's songs adjacent, so one grouping pass yields
        // albums in sort order.
        return splitIntoAlbums(SongLoader.getSongs(context, null, null, prefs.getAlbumSortOrder() + ", " + prefs.getAlbumSongSortOrder()));
    }

    /** Groups songs by album, keeping the order in which each album first appears. */
    static ArrayList<Album> splitIntoAlbums(List<Song> songs) {
        LinkedHashMap<Long, Album> albums = new LinkedHashMap<>();
        for (Song song : songs) {
            Album album = albums.get(song.albumId);
            // For example, songs with album ids 7, 7, 3, 7 give two albums: 7 with three songs,
            // then 3 with one. LinkedHashMap keeps that first-seen order.
            if (album == null) albums.put(song.albumId, album = new Album(new ArrayList<>()));
            album.songs.add(song);
        }
        return new ArrayList<>(albums.values());
    }
}
