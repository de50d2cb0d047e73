/*
 * Single-method callback interface for signalling that an ad has completed.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ads;

public interface AdCompletionListener {
    void onAdCompleted();
}
