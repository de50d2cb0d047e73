/*
 * Builds Artist objects as lists of albums. Songs are loaded sorted by artist, album and song
 * order and grouped into albums by AlbumSongLoader.splitIntoAlbums. The albums are then grouped by
 * the artist id of their first song.
 */
package com.syrivex.videoplayer.Utils.music.loader;

import android.content.Context;
import android.provider.MediaStore.Audio.AudioColumns;

import com.syrivex.videoplayer.Utils.helper.AppPreferences;
import com.syrivex.videoplayer.Utils.music.model.Album;
import com.syrivex.videoplayer.Utils.music.model.Artist;
import com.syrivex.videoplayer.Utils.music.model.Song;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ArtistSongLoader {

    public static Artist getArtist(Context context, long artistId) {
        AppPreferences prefs = AppPreferences.getInstance(context);
        // Within one artist, albums follow the artist album sort and songs the album song sort.
        return new Artist(AlbumSongLoader.splitIntoAlbums(SongLoader.getSongs(context, AudioColumns.ARTIST_ID + "=?",
                new String[]{String.valueOf(artistId)}, prefs.getArtistAlbumSortOrder() + ", " + prefs.getAlbumSongSortOrder())));
    }

    /** All artists, in the order the artist sort setting gives. */
    public static ArrayList<Artist> getAllArtists(Context context) {
        AppPreferences prefs = AppPreferences.getInstance(context);
        LinkedHashMap<Long, ArrayList<Album>> artists = new LinkedHashMap<>();
        for (Album album : AlbumSongLoader.splitIntoAlbums(SongLoader.getSongs(context, null, null,
                prefs.getArtistSortOrder() + ", " + prefs.getArtistAlbumSortOrder() + ", " + prefs.getAlbumSongSortOrder()))) {
            ArrayList<Album> albums = artists.get(album.getArtistId());
            // An album whose songs name several artists goes only under its first song's artist.
            // Artists keep first-seen order.
            if (albums == null) artists.put(album.getArtistId(), albums = new ArrayList<>());
            albums.add(album);
        }
        ArrayList<Artist> result = new ArrayList<>();
        // Each list holds at least one album, so getId and getName never fall back to -1 or empty
        // here.
        for (ArrayList<Album> albums : artists.values()) result.add(new Artist(albums));
        return result;
    }
}
