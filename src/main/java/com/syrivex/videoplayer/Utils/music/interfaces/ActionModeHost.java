package com.syrivex.videoplayer.Utils.music.interfaces;

/**
 * A screen that can show a contextual bar over its toolbar.
 */
public interface ActionModeHost {
    e.a.a.a startActionMode(int menuRes, e.a.a.a.b callback);
}
