/*
 * Names Transition.TransitionListener in this package without adding any methods.
 */
package com.syrivex.videoplayer.Utils.display;

import android.transition.Transition;

public interface TransitionCallback extends Transition.TransitionListener {
}
