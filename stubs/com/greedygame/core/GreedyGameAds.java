package com.greedygame.core;

/** Stand-in for the GreedyGame SDK's entry point. */
public final class GreedyGameAds {
    /** Starts the SDK; there is nothing to start (see standin.AdFill). */
    public static void initWith(AppConfig appConfig, Object listener) {
    }
}
