package com.greedygame.core.models.general;

/** Stand-in for the GreedyGame SDK's load error. */
public class AdErrors {
    public static final AdErrors NO_FILL = new AdErrors();

    @Override
    public String toString() {
        return "No fill";
    }
}
