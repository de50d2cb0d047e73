package com.greedygame.core.k.a;

import standin.AdFill;

/** Stand-in for the GreedyGame SDK's app-open ad, under the names the code uses. */
public final class c_2 {
    /** The single app-open ad. */
    public static final c_2 a = new c_2();

    private static b listener;
    private static boolean loaded;

    /** Sets the listener. */
    public static void b(b appOpenListener) {
        listener = appOpenListener;
    }

    /** Loads. */
    public static void a(String unitId) {
        AdFill.answer(AdFill.greedy, () -> {
            loaded = true;
            listener.b();
        }, () -> listener.a(com.greedygame.core.m.a.a.NO_FILL));
    }

    /** Shows a loaded ad, which closes by itself. */
    public static void c() {
        if (!loaded) {
            listener.i();
            return;
        }
        loaded = false;
        listener.c();
        AdFill.post(listener::e);
    }
}
