/*
 * Implements every SeekBar callback as a no-op, so subclasses override only the events they need.
 */
package com.syrivex.videoplayer.Utils.music.misc;

import android.widget.SeekBar;

/**
 * A SeekBar listener whose methods do nothing, to override the ones needed.
 */
public class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
