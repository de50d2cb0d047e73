/*
 * Shows two checkboxes loaded from AppPreferences and writes each change back at once, so OK only
 * closes the dialog and there is no cancel.
 */
package com.syrivex.videoplayer.Utils.music.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.helper.AppPreferences;

/**
 * Chooses the classic notification layout and the coloured notification.
 */
public class NotificationSettingsDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppPreferences prefs = AppPreferences.getInstance(requireContext());
        // The order must match the notification_settings array: index 0 is the classic layout,
        // index 1 the coloured notification.
        boolean[] checked = {prefs.isClassicNotification(), prefs.isColoredNotification()};
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.notification_settings)
                .setMultiChoiceItems(R.array.notification_settings, checked, (dialog, which, isChecked) -> {
                    // Any index other than 0 sets the coloured option, so the array must hold
                    // exactly these two items.
                    if (which == 0) prefs.setClassicNotification(isChecked);
                    else prefs.setColoredNotification(isChecked);
                })
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
