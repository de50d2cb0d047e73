/*
 * Reads playlist ids and names from MediaStore, sorted by name. getPlaylists takes any selection
 * with bound arguments. getPlaylist narrows it to one id and substitutes a placeholder when none
 * matches.
 */
package com.syrivex.videoplayer.Utils.music.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.syrivex.videoplayer.Utils.music.model.PlaylistModel;

import java.util.ArrayList;

public class PlaylistInfoLoader {

    /** The playlist with the id, or one with id -1 and an empty name. */
    public static PlaylistModel getPlaylist(Context context, long playlistId) {
        ArrayList<PlaylistModel> playlists = getPlaylists(context, MediaStore.Audio.Playlists._ID + "=?",
                new String[]{String.valueOf(playlistId)});
        // Callers test for id -1, since null is never returned.
        return playlists.isEmpty() ? new PlaylistModel(-1, "") : playlists.get(0);
    }

    public static ArrayList<PlaylistModel> getPlaylists(Context context, String selection, String[] selectionArgs) {
        ArrayList<PlaylistModel> playlists = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME}, selection, selectionArgs,
                MediaStore.Audio.Playlists.NAME);
        // A null cursor yields an empty list, the same as no rows.
        if (cursor == null) return playlists;
        try {
            while (cursor.moveToNext()) playlists.add(new PlaylistModel(cursor.getLong(0), cursor.getString(1)));
        } finally {
            cursor.close();
        }
        return playlists;
    }
}
