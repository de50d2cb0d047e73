/*
 * Lets fragments ask their host screen to show a MaterialCab contextual bar with a menu and
 * callback.
 */
package com.syrivex.videoplayer.Utils.music.interfaces;

import com.afollestad.materialcab.MaterialCab;

/**
 * A screen that can show a contextual bar over its toolbar.
 */
public interface ActionModeHost {
    MaterialCab startActionMode(int menuRes, MaterialCab.Callback callback);
}
