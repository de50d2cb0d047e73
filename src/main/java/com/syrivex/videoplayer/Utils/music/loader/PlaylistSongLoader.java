/*
 * Loads a playlist's music rows from its MediaStore members table in play order. It reuses
 * GenreLoader's projection so song ids come from audio_id and SongLoader can read the rows.
 */
package com.syrivex.videoplayer.Utils.music.loader;

import android.content.Context;
import android.provider.MediaStore;

import com.syrivex.videoplayer.Utils.music.model.Song;

import java.util.List;

public class PlaylistSongLoader {

    /** The playlist's songs in play order. */
    public static List<Song> getPlaylistSongs(Context context, long playlistId) {
        return SongLoader.getSongs(context.getContentResolver().query(
                MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), GenreLoader.genreProjection(),
                MediaStore.Audio.AudioColumns.IS_MUSIC + "=1", null, MediaStore.Audio.Playlists.Members.PLAY_ORDER));
    }
}
