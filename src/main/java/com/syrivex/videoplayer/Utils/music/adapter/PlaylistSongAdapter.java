/*
 * Passes every argument to SongAdapter unchanged and adds nothing, giving playlist screens and the
 * reorderable subclass their own type to build on.
 */
package com.syrivex.videoplayer.Utils.music.adapter;

import androidx.appcompat.app.AppCompatActivity;

import com.syrivex.videoplayer.Utils.music.interfaces.ActionModeHost;
import com.syrivex.videoplayer.Utils.music.model.Song;

import java.util.List;

/**
 * The songs of a playlist.
 */
public class PlaylistSongAdapter extends SongAdapter {

    public PlaylistSongAdapter(AppCompatActivity activity, List<Song> dataSet, int itemLayoutRes, boolean usePalette, ActionModeHost cabHolder) {
        super(activity, dataSet, itemLayoutRes, usePalette, cabHolder);
    }
}
