/*
 * Shows a picker of 1 to 120 minutes, starting at 30, and turns the choice into a wakeup alarm
 * that fires the music service's quit intent. Both buttons go through setTimer. It always cancels
 * any earlier alarm first, stores the end time in preferences and, when the host is
 * MusicPlayerActivity, asks it to restart its sleep timer.
 */
package com.syrivex.videoplayer.Utils.music.dialogs;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.helper.AppPreferences;
import com.syrivex.videoplayer.Utils.musicplayer.activity.MusicPlayerActivity;
import com.syrivex.videoplayer.Utils.musicplayer.service.MusicService;

/**
 * Sets the sleep timer to a number of minutes, after which the music stops, or cancels it.
 */
public class SleepTimerDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The picker is the dialog's whole view, and the positive button reads its value when
        // clicked.
        NumberPicker minutes = new NumberPicker(requireContext());
        minutes.setMinValue(1);
        minutes.setMaxValue(120);
        minutes.setValue(30);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.sleep_timer)
                .setView(minutes)
                .setPositiveButton(R.string.start_timer, (dialog, which) -> setTimer(minutes.getValue()))
                .setNegativeButton(R.string.cancel_timer, (dialog, which) -> setTimer(0))
                .create();
    }

    /** 0 cancels the timer. */
    void setTimer(int minutes) {
        Context context = requireContext();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling before setting means a new start replaces the old alarm, and 0 leaves none
        // running.
        alarms.cancel(MusicService.quitIntent(context));
        // -1 is what gets stored when no timer runs.
        long end = -1;
        if (minutes > 0) {
            // The long literal keeps the product in long. For example, 30 minutes adds 1,800,000
            // ms to the boot-relative clock, and the WAKEUP type fires even while the device
            // sleeps.
            end = SystemClock.elapsedRealtime() + minutes * 60_000L;
            alarms.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, end, MusicService.quitIntent(context));
        }
        AppPreferences.getInstance(context).setNextSleepTimerElapsedRealTime(end);
        // Other hosts get no callback.
        if (getActivity() instanceof MusicPlayerActivity) ((MusicPlayerActivity) getActivity()).restartSleepTimer();
    }
}
