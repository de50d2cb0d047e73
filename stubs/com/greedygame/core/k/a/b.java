package com.greedygame.core.k.a;

/** Stand-in for the GreedyGame SDK's app-open listener, under the names the code uses. */
public interface b {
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
