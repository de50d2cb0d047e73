/*
 * Stores three player settings (a history string, a sort order string and an int view type) in the
 * private preferences file named by prefsName. Each getter and saver opens the preferences and one
 * shared editor through initPrefs on first use, with whichever activity it was given, and reuses
 * them afterwards.
 */
package com.syrivex.videoplayer.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

public class VideoPrefs {

    public String prefsName = "VIDPlayer";

    private String orderKey = "order";
    private String historyKey = "video_history";
    private String viewKey = "video_view";

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public String getVideoHistory(AppCompatActivity mainActivity, String data_type) {
        if (prefs == null)
            initPrefs(mainActivity);
        // The second argument is only the default, returned when no history has been saved.
        return prefs.getString(historyKey, data_type);
    }

    public String getOrder(AppCompatActivity context, String order) {
        if (prefs == null)
            initPrefs(context);
        return prefs.getString(orderKey, order);
    }

    public int getViewType(FragmentActivity context) {
        if (prefs == null)
            initPrefs(context);
        // Yields 0 when no view type has been saved.
        return prefs.getInt(viewKey, 0);
    }

    public void initPrefs(FragmentActivity context) {
        // prefsName is read only here, so changing it after the first call has no effect until
        // initPrefs runs again.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void saveVideoHistory(AppCompatActivity mainActivity, String data_type) {
        if (prefs == null)
            initPrefs(mainActivity);

        editor.putString(historyKey, data_type);
        editor.commit();
        editor.apply();
    }

    public void saveOrder(AppCompatActivity context, String order) {
        if (prefs == null)
            initPrefs(context);

        editor.putString(orderKey, order);
        editor.commit();
        editor.apply();
    }

    /**
     * AppCompatActivity extends FragmentActivity, so it can be passed to initPrefs.
     */
    public void saveViewType(AppCompatActivity context, int type) {
        if (prefs == null)
            initPrefs(context);

        editor.putInt(viewKey, type);
        editor.commit();
        editor.apply();
    }

}
