/*
 * Turns the extras of a play-from-search request into a song list by picking one query, in order
 * of precedence. An artist or album focus with its value wins, then a title, then a free-text
 * query matched against title, artist and album. No query at all returns every song, and all
 * matches are substrings sorted by title.
 */
package com.syrivex.videoplayer.Utils.music.helper;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;

import com.syrivex.videoplayer.Utils.music.loader.SongLoader;
import com.syrivex.videoplayer.Utils.music.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs that a "play from search" request asks for.
 */
public class SearchQueryHelper {

    public static List<Song> getSongs(Context context, Bundle extras) {
        if (extras == null) return new ArrayList<>();
        String focus = extras.getString(MediaStore.EXTRA_MEDIA_FOCUS);
        String artist = extras.getString(MediaStore.EXTRA_MEDIA_ARTIST);
        String album = extras.getString(MediaStore.EXTRA_MEDIA_ALBUM);
        String title = extras.getString(MediaStore.EXTRA_MEDIA_TITLE);
        // The focus alone is not enough; without the artist value it falls through to the later
        // checks.
        if (MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE.equals(focus) && artist != null)
            return like(context, AudioColumns.ARTIST, artist);
        if (MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE.equals(focus) && album != null)
            return like(context, AudioColumns.ALBUM, album);
        if (title != null) return like(context, AudioColumns.TITLE, title);
        String query = extras.getString(SearchManager.QUERY);
        // Both a null and an empty query return the whole library.
        if (query == null || query.isEmpty()) return SongLoader.getAllSongs(context);
        // For example, query "love" becomes "%love%", bound three times so a match in any one
        // column counts.
        String pattern = "%" + query + "%";
        return SongLoader.getSongs(context, AudioColumns.TITLE + " LIKE ? OR " + AudioColumns.ARTIST + " LIKE ? OR "
                + AudioColumns.ALBUM + " LIKE ?", new String[]{pattern, pattern, pattern}, AudioColumns.TITLE);
    }

    /**
     * Wraps the value in % so LIKE finds it anywhere in the column; values go in as arguments, not
     * into the SQL text.
     */
    private static List<Song> like(Context context, String column, String value) {
        return SongLoader.getSongs(context, column + " LIKE ?", new String[]{"%" + value + "%"}, AudioColumns.TITLE);
    }
}
