package com.greedygame.core.m.a;

/** Stand-in for the GreedyGame SDK's load error, under the name the code uses. */
public class a {
    public static final a NO_FILL = new a();

    @Override
    public String toString() {
        return "No fill";
    }
}
