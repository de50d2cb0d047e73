/*
 * Static handlers for each transition listener event. Each one ignores both arguments and returns
 * at once, so a callback can delegate the events it doesn't act on.
 */
package com.syrivex.videoplayer.Utils.display;

import android.transition.Transition;

public final class TransitionHelper {
    public static void ignoreCancel(TransitionCallback transitionCallback, Transition transition) {
    }

    public static void ignoreEnd(TransitionCallback transitionCallback, Transition transition) {
    }

    public static void ignorePause(TransitionCallback transitionCallback, Transition transition) {
    }

    public static void ignoreStart(TransitionCallback transitionCallback, Transition transition) {
    }
}
