/*
 * Subclass of SparseArray that only passes the initial capacity through to SparseArray and adds
 * nothing else.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks;

import android.util.SparseArray;

/**
 * Tracks keyed by their index in the player's track list, in key order.
 */
public class TrackSparseArray<E> extends SparseArray<E> {

    public TrackSparseArray(int initialCapacity) {
        super(initialCapacity);
    }
}
