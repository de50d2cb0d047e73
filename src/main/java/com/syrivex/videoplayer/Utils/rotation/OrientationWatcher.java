/*
 * Turns raw sensor angles from an OrientationEventListener into four screen orientation constants.
 * onOrientation is called only when the mapped constant differs from the stored one. Angles less
 * than 15 degrees from 0, 90, 180 or 270 map to a constant. Angles in the gaps between those bands
 * leave the stored value unchanged, so a device held near 45 degrees does not flip back and forth.
 * setEnabled starts or stops the sensor, and setOrientation changes the stored value without
 * reporting.
 */
package com.syrivex.videoplayer.Utils.rotation;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Watches device orientation and reports it only when it settles near 0, 90, 180 or 270 degrees
 */
public abstract class OrientationWatcher {

    private final OrientationEventListener mOrientationListener;
    /**
     * The last constant reported or set. It is written both from the listener callback and from
     * setOrientation.
     */
    int orientation;

    public OrientationWatcher(Context context, int orientation) {
        this.orientation = orientation;
        mOrientationListener = new OrientationEventListener(context.getApplicationContext()) {
            @Override public void onOrientationChanged(int degrees) {
                // The listener reports ORIENTATION_UNKNOWN when the device lies close to flat, and
                // skipping it keeps the last orientation.
                if (degrees == ORIENTATION_UNKNOWN) return;

                // This band wraps across 0, hence the or: 350 and 10 both map to PORTRAIT, while
                // 15 and 345 fall outside every band.
                if (degrees > 345 || degrees < 15){ // 0 anchor
                    if (OrientationWatcher.this.orientation != SCREEN_ORIENTATION_PORTRAIT){
                        OrientationWatcher.this.orientation = SCREEN_ORIENTATION_PORTRAIT;
                        OrientationWatcher.this.onOrientation(SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (degrees > 75 && degrees < 105){ // 90 anchor
                    if (OrientationWatcher.this.orientation != SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
                        OrientationWatcher.this.orientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        OrientationWatcher.this.onOrientation(SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                } else if (degrees > 255 && degrees < 285){ // 270 anchor
                    if (OrientationWatcher.this.orientation != SCREEN_ORIENTATION_LANDSCAPE){
                        OrientationWatcher.this.orientation = SCREEN_ORIENTATION_LANDSCAPE;
                        OrientationWatcher.this.onOrientation(SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else if (degrees > 165 && degrees < 195){ // 180 anchor
                    if (OrientationWatcher.this.orientation != SCREEN_ORIENTATION_REVERSE_PORTRAIT){
                        OrientationWatcher.this.orientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        OrientationWatcher.this.onOrientation(SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    }
                }
            }
        };
    }

    protected abstract void onOrientation(int orientation);

    /**
     * Returns this so enabling can be chained onto construction. While the watcher is disabled no
     * angles arrive and the stored orientation stays put.
     */
    public OrientationWatcher setEnabled(boolean enabled){
        if (enabled) mOrientationListener.enable();
        else mOrientationListener.disable();
        return this;
    }

    /**
     * Does not call onOrientation; it only changes what later angles are compared against. Setting
     * it to the constant of the band the device is in suppresses the next report for that band.
     */
    public void setOrientation(int orientation){
        this.orientation = orientation;
    }
}
