/*
 * Reads MediaStore genres and their songs. getAllGenres walks the genre table and, for each row,
 * loads that genre's songs just to count them, dropping genres with none. getSongs queries a
 * genre's members table through SongLoader's cursor reader, using genreProjection so column names
 * fit.
 */
package com.syrivex.videoplayer.Utils.music.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.syrivex.videoplayer.Utils.helper.AppPreferences;
import com.syrivex.videoplayer.Utils.music.model.Genre;
import com.syrivex.videoplayer.Utils.music.model.Song;

import java.util.ArrayList;

public class GenreLoader {

    /** The genres that hold at least one song. */
    public static ArrayList<Genre> getAllGenres(Context context) {
        ArrayList<Genre> genres = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME}, null, null,
                AppPreferences.getInstance(context).getGenreSortOrder());
        if (cursor == null) return genres;
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // This runs one extra query per genre. Only music rows count, so a genre holding
                // only non-music audio is dropped.
                int count = getSongs(context, id).size();
                if (count > 0) genres.add(new Genre(id, cursor.getString(1), count));
            }
        } finally {
            // Closed in finally so a failing inner query still releases the genre cursor.
            cursor.close();
        }
        return genres;
    }

    public static ArrayList<Song> getSongs(Context context, long genreId) {
        return SongLoader.getSongs(context.getContentResolver().query(
                MediaStore.Audio.Genres.Members.getContentUri("external", genreId), genreProjection(),
                MediaStore.Audio.AudioColumns.IS_MUSIC + "=1", null, AppPreferences.getInstance(context).getSongSortOrder()));
    }

    /** Members rows name the song in audio_id. */
    static String[] genreProjection() {
        // Cloned so the shared PROJECTION stays unchanged.
        String[] projection = SongLoader.PROJECTION.clone();
        // Aliasing audio_id as _id lets SongLoader read the song id by column name instead of the
        // member row's own id.
        projection[0] = MediaStore.Audio.Genres.Members.AUDIO_ID + " AS " + MediaStore.Audio.AudioColumns._ID;
        return projection;
    }
}
