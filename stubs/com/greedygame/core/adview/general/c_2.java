package com.greedygame.core.adview.general;

/** Stand-in for the GreedyGame SDK's banner listener, under the names the code uses. */
public interface c_2 {
    /** Failed to load. */
    void a(com.greedygame.core.m.a.a error);

    /** Loaded. */
    void b();

    /** Opened. */
    void d();

    /** Closed. */
    void f();

    /** Refreshed. */
    void g();
}
