/*
 * Builds a read-only dialog of one song's details. create packs the Song into the fragment's
 * arguments so it survives fragment recreation, and onCreateDialog reads it back and fills the
 * song_details string with six values.
 */
package com.syrivex.videoplayer.Utils.music.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.display.TimeFormatter;
import com.syrivex.videoplayer.Utils.music.model.Song;

/**
 * Shows a song's title, artist, album, year, length and file.
 */
public class SongDetailsDialog extends DialogFragment {

    public static SongDetailsDialog create(Song song) {
        SongDetailsDialog dialog = new SongDetailsDialog();
        Bundle args = new Bundle();
        // The key must match the one onCreateDialog reads.
        args.putParcelable("song", song);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This is null if the fragment was not made through create.
        Song song = requireArguments().getParcelable("song");
        // A year of 0 or less shows as "-", and the long duration is narrowed to int for
        // TimeFormatter.
        String details = getString(R.string.song_details, song.title, song.artistName, song.albumName,
                song.year > 0 ? String.valueOf(song.year) : "-", TimeFormatter.formatTime((int) song.duration), song.data);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.label_details)
                .setMessage(details)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
