/*
 * Builds a song's content uri from its media store id and reuses it in the share intent. The
 * favourite helpers find the playlist named by the favorites string through PlaylistsUtil, where
 * -1 means no such playlist exists.
 */
package com.syrivex.videoplayer.Utils.helper;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.music.model.Song;
import com.syrivex.videoplayer.Utils.music.util.PlaylistsUtil;

/**
 * A song's uri, its share intent, and its place in the favourites playlist.
 */
public class MediaUriBuilder {

    public static Uri getSongUri(long songId) {
        // Appends the id to the external audio table uri; for example, id 42 gives that uri ending
        // in /42.
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId);
    }

    public static Intent createShareIntent(Song song, Context context) {
        // The read grant lets the receiving app open the content uri it is handed.
        return new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, getSongUri(song.id))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setType("audio/*");
    }

    public static boolean isFavorite(Context context, Song song) {
        long playlistId = PlaylistsUtil.getPlaylistId(context, context.getString(R.string.favorites));
        // Without the playlist the song is not a favourite, and no playlist is created just to
        // answer the question.
        return playlistId != -1 && PlaylistsUtil.containsSong(context, playlistId, song.id);
    }

    /** Adds the song to the favourites playlist, made when first needed, or takes it out. */
    public static void toggleFavorite(Context context, Song song) {
        long playlistId = PlaylistsUtil.getPlaylistId(context, context.getString(R.string.favorites));
        // The playlist is created only on the first toggle; the song is then added, because a new
        // playlist cannot contain it.
        if (playlistId == -1) playlistId = PlaylistsUtil.createPlaylist(context, context.getString(R.string.favorites));
        if (PlaylistsUtil.containsSong(context, playlistId, song.id)) PlaylistsUtil.removeSong(context, playlistId, song.id);
        else PlaylistsUtil.addSong(context, playlistId, song.id);
    }
}
