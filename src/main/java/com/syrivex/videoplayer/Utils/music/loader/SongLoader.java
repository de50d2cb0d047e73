/*
 * Central reader of songs. Every public query adds is_music=1 to the caller's selection, runs
 * against the external audio table with PROJECTION, and passes the cursor to getSongs(Cursor),
 * which builds a Song per row and closes the cursor. Other loaders pass their own member-table
 * cursors to that same reader. Single-song lookups return Song.EMPTY_SONG, never null.
 */
package com.syrivex.videoplayer.Utils.music.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;

import com.syrivex.videoplayer.Utils.helper.AppPreferences;
import com.syrivex.videoplayer.Utils.music.model.Song;

import java.util.ArrayList;

/**
 * Reads songs (is_music rows) from the MediaStore audio table.
 */
public class SongLoader {
    /**
     * getSong(Cursor) reads exactly these column names, and a cursor lacking any of them makes
     * getColumnIndexOrThrow throw. Index 0 must stay _ID, because genreProjection replaces that
     * slot.
     */
    static final String[] PROJECTION = {
            AudioColumns._ID, AudioColumns.TITLE, AudioColumns.YEAR, AudioColumns.DURATION, AudioColumns.DATA,
            AudioColumns.DATE_ADDED, AudioColumns.ALBUM_ID, AudioColumns.ALBUM, AudioColumns.ARTIST_ID, AudioColumns.ARTIST
    };

    /** All songs in the order the song sort setting gives. */
    public static ArrayList<Song> getAllSongs(Context context) {
        return getSongs(context, null, null, AppPreferences.getInstance(context).getSongSortOrder());
    }

    /** The songs that match the selection, which takes its values as parameters. */
    public static ArrayList<Song> getSongs(Context context, String selection, String[] selectionArgs, String sortOrder) {
        // The caller's selection is wrapped in parentheses so an OR inside it stays under the
        // is_music test. For example, "a OR b" becomes "is_music=1 AND (a OR b)".
        String where = AudioColumns.IS_MUSIC + "=1" + (selection == null ? "" : " AND (" + selection + ")");
        return getSongs(context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, where, selectionArgs, sortOrder));
    }

    /** The song with the given id, or Song.EMPTY_SONG. */
    public static Song getSong(Context context, long id) {
        // A null sort order leaves ordering to the provider, which does not matter for one id.
        ArrayList<Song> songs = getSongs(context, AudioColumns._ID + "=?", new String[]{String.valueOf(id)}, null);
        return songs.isEmpty() ? Song.EMPTY_SONG : songs.get(0);
    }

    /** Reads and closes a cursor over PROJECTION, or over a table that has its columns. */
    static ArrayList<Song> getSongs(Cursor cursor) {
        ArrayList<Song> songs = new ArrayList<>();
        // A null cursor gives an empty list rather than an exception.
        if (cursor == null) return songs;
        try {
            while (cursor.moveToNext()) songs.add(getSong(cursor));
        } finally {
            cursor.close();
        }
        return songs;
    }

    static Song getSong(Cursor cursor) {
        // Columns are looked up by name, not position, so member-table cursors with an aliased _id
        // read the same way.
        return new Song(cursor.getLong(cursor.getColumnIndexOrThrow(AudioColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.TITLE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(AudioColumns.YEAR)),
                cursor.getLong(cursor.getColumnIndexOrThrow(AudioColumns.DURATION)),
                cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.DATA)),
                cursor.getLong(cursor.getColumnIndexOrThrow(AudioColumns.DATE_ADDED)),
                cursor.getLong(cursor.getColumnIndexOrThrow(AudioColumns.ALBUM_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.ALBUM)),
                cursor.getLong(cursor.getColumnIndexOrThrow(AudioColumns.ARTIST_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.ARTIST)));
    }

    /** The song a content or file uri names, or Song.EMPTY_SONG. */
    public static Song getSong(Context context, Uri uri) {
        // A MediaStore content uri ends in the row id; for example, one ending in /42 reads song
        // 42. Any other uri is matched by its path.
        if ("content".equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority())) {
            try {
                return getSong(context, Long.parseLong(uri.getLastPathSegment()));
            } catch (NumberFormatException ignored) {
                return Song.EMPTY_SONG;
            }
        }
        // Only an exact match between the uri path and the stored file path finds a song.
        ArrayList<Song> songs = getSongs(context, AudioColumns.DATA + "=?", new String[]{uri.getPath()}, null);
        return songs.isEmpty() ? Song.EMPTY_SONG : songs.get(0);
    }
}
