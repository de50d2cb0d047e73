/*
 * Reads and edits the external MediaStore playlists through the ContentResolver: lookups go
 * through PlaylistInfoLoader, and edits query, insert into or delete from the playlists table or
 * one playlist's members table. Each method is a single stateless call, and none requires another
 * to run first.
 */
package com.syrivex.videoplayer.Utils.music.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Playlists;

import com.syrivex.videoplayer.Utils.music.loader.PlaylistInfoLoader;

/**
 * Changes to the MediaStore playlists.
 */
public class PlaylistsUtil {

    /** Moves a song of the playlist from one position to another; returns whether it moved. */
    public static boolean moveItem(Context context, long playlistId, int from, int to) {
        return Playlists.Members.moveItem(context.getContentResolver(), playlistId, from, to);
    }

    public static boolean playlistExists(Context context, long playlistId) {
        // A playlist counts as existing when the loader's result has an id other than -1.
        return PlaylistInfoLoader.getPlaylist(context, playlistId).id != -1;
    }

    public static String getPlaylistName(Context context, long playlistId) {
        return PlaylistInfoLoader.getPlaylist(context, playlistId).name;
    }

    /** The id of the playlist with the name, or -1 when there is none. */
    public static long getPlaylistId(Context context, String name) {
        // The name is bound as a selection argument, not pasted into the clause; when several
        // playlists share the name, the first one the loader returns wins.
        for (var playlist : PlaylistInfoLoader.getPlaylists(context, Playlists.NAME + "=?", new String[]{name}))
            return playlist.id;
        return -1;
    }

    public static long createPlaylist(Context context, String name) {
        ContentValues values = new ContentValues(1);
        values.put(Playlists.NAME, name);
        Uri uri = context.getContentResolver().insert(Playlists.EXTERNAL_CONTENT_URI, values);
        // A failed insert gives a null Uri, which is reported as -1; otherwise the new row's id is
        // parsed from the end of the Uri.
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    public static boolean containsSong(Context context, long playlistId, long songId) {
        try (Cursor cursor = context.getContentResolver().query(Playlists.Members.getContentUri("external", playlistId),
                new String[]{Playlists.Members.AUDIO_ID}, Playlists.Members.AUDIO_ID + "=?",
                new String[]{String.valueOf(songId)}, null)) {
            // A null cursor counts as "not contained"; any matching row, even a duplicate entry,
            // counts as contained.
            return cursor != null && cursor.getCount() > 0;
        }
    }

    public static void addSong(Context context, long playlistId, long songId) {
        ContentResolver resolver = context.getContentResolver();
        Uri members = Playlists.Members.getContentUri("external", playlistId);
        int count;
        try (Cursor cursor = resolver.query(members, new String[]{Playlists.Members.AUDIO_ID}, null, null, null)) {
            // The current member count sets the new song's place: with 3 members the song gets
            // play order 4, so it goes to the end; a null cursor counts as 0.
            count = cursor == null ? 0 : cursor.getCount();
        }
        ContentValues values = new ContentValues(2);
        values.put(Playlists.Members.AUDIO_ID, songId);
        values.put(Playlists.Members.PLAY_ORDER, count + 1);
        resolver.insert(members, values);
    }

    public static void removeSong(Context context, long playlistId, long songId) {
        // Deletes every entry of that song in the playlist, not just one, because the match is on
        // the audio id.
        context.getContentResolver().delete(Playlists.Members.getContentUri("external", playlistId),
                Playlists.Members.AUDIO_ID + "=?", new String[]{String.valueOf(songId)});
    }

    public static void deletePlaylist(Context context, long playlistId) {
        context.getContentResolver().delete(Playlists.EXTERNAL_CONTENT_URI, MediaStore.Audio.Playlists._ID + "=?",
                new String[]{String.valueOf(playlistId)});
    }
}
