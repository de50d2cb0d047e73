/*
 * Copies the queue's titles when the dialog is built and marks the current position as checked.
 * Picking a title plays that index and closes the dialog; the index refers to the queue as it was
 * read then.
 */
package com.syrivex.videoplayer.Utils.music.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.music.helper.PlaybackController;
import com.syrivex.videoplayer.Utils.music.model.Song;

import java.util.List;

/**
 * Lists the playing queue; the chosen song plays.
 */
public class MusicOpenDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<Song> queue = PlaybackController.getPlayingQueue();
        String[] titles = new String[queue.size()];
        // Titles are copied once, so songs added after the dialog opens are not listed.
        for (int i = 0; i < titles.length; i++) titles[i] = queue.get(i).title;
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.playing_queue)
                .setSingleChoiceItems(titles, PlaybackController.getPosition(), (dialog, which) -> {
                    PlaybackController.playSongAt(which);
                    dialog.dismiss();
                })
                .create();
    }
}
