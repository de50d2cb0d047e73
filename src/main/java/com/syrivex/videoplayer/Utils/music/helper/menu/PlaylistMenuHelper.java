/*
 * Handles the play and delete items of a playlist's menu. Other item ids return false so the
 * caller can handle them. Play loads the playlist's songs and opens them at the first song,
 * playing at once.
 */
package com.syrivex.videoplayer.Utils.music.helper.menu;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.music.helper.PlaybackController;
import com.syrivex.videoplayer.Utils.music.loader.PlaylistSongLoader;
import com.syrivex.videoplayer.Utils.music.model.PlaylistModel;
import com.syrivex.videoplayer.Utils.music.model.SmartPlaylist;
import com.syrivex.videoplayer.Utils.music.model.Song;
import com.syrivex.videoplayer.Utils.music.util.PlaylistsUtil;

import java.util.List;

/**
 * The items of a playlist's menu that act on the playlist itself.
 */
public class PlaylistMenuHelper {

    /** Returns whether the item was one of them. */
    public static boolean handleMenuClick(Activity activity, PlaylistModel playlist, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_play) {
            // With no service bound, openQueue does nothing, but the click still counts as
            // handled.
            PlaybackController.openQueue(getSongs(activity, playlist), 0, true);
            return true;
        } else if (id == R.id.action_delete_playlist) {
            // Deletion goes by the playlist's id.
            PlaylistsUtil.deletePlaylist(activity, playlist.id);
            return true;
        }
        return false;
    }

    /**
     * Smart playlists compute their songs, so they are asked directly. Stored playlists are read
     * by id from the MediaStore members table.
     */
    private static List<Song> getSongs(Context context, PlaylistModel playlist) {
        return playlist instanceof SmartPlaylist ? ((SmartPlaylist) playlist).getSongs(context)
                : PlaylistSongLoader.getPlaylistSongs(context, playlist.id);
    }
}
