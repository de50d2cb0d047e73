package com.greedygame.core;

/** Stand-in for the GreedyGame SDK's entry point, under the name the code uses. */
public final class GreedyGameAds {
    /** Starts the SDK; there is nothing to start (see standin.AdFill). */
    public static void s(AppConfig appConfig, Object listener) {
    }
}
