package com.greedygame.core.interstitial.general;

/** Stand-in for the GreedyGame SDK's interstitial listener, under the names the code uses. */
public interface a {
    /** Failed to load. */
    void a(com.greedygame.core.m.a.a error);

    /** Loaded. */
    void b();

    /** Opened. */
    void c();

    /** Closed. */
    void e();

    /** Failed to show. */
    void i();
}
