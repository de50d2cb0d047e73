/*
 * Sets a MediaStore song as the phone ringtone. needsWriteSettingsPermission tells whether write
 * access to system settings is still missing, createRingtonePermissionDialog sends the user to the
 * screen that grants it, and setAsRingtone flags the song and writes the system ringtone setting.
 * Callers should check and request that access before calling setAsRingtone, since its settings
 * write is abandoned silently without it.
 */
package com.syrivex.videoplayer.Utils.helper;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.syrivex.videoplayer.R;

import com.afollestad.materialdialogs.MaterialDialog;

public class RingtoneUtils {
    /**
     * @param context The {@link Context} to use.
     * @return Whether this app needs the Settings.System.WRITE_SETTINGS permission
     */
    public static boolean needsWriteSettingsPermission(@NonNull final Context context) {
        // Before Android M this access was granted at install time, so older versions always
        // report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only builds the dialog, and the caller must show it. Cancel just dismisses it, while OK
     * opens the system write-settings screen for this app through a package: URI.
     */
    @NonNull
    public static MaterialDialog createRingtonePermissionDialog(@NonNull final Context context) {
        return new MaterialDialog.Builder(context)
                .title(R.string.dialog_ringtone_title)
                .content(R.string.dialog_ringtone_message)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive(
                        (dialog, which) -> {

                            @SuppressLint("InlinedApi") Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + context.getPackageName()));
                            context.startActivity(intent);
                        })
                .build();
    }

    /**
     * Marks the row as both ringtone and alarm. Then, only if exactly one row matches the song's
     * _ID, it stores the song URI as the system ringtone and toasts the song title.
     */
    public void setAsRingtone(@NonNull final Context context, final long id) {
        final ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaUriBuilder.getSongUri(id);
        try {
            ContentValues values = new ContentValues(2);
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, "1");
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, "1");
            resolver.update(uri, values, null, null);
        } catch (@NonNull final UnsupportedOperationException ignored) {
            return;
        }

        try {
            try (Cursor cursor = resolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.MediaColumns.TITLE
                    },
                    MediaStore.MediaColumns._ID + "=?",
                    new String[]{String.valueOf(id)},
                    null)) {
                // Zero or several matching rows skip both the setting and the toast, so the user
                // gets no message.
                if (cursor != null && cursor.getCount() == 1) {
                    cursor.moveToFirst();
                    Settings.System.putString(resolver, Settings.System.RINGTONE, uri.toString());
                    final String message = context.getString(R.string.x_has_been_set_as_ringtone, cursor.getString(0));
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (@NonNull final SecurityException ignored) {
        }
    }
}
