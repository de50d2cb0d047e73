package com.syrivex.videoplayer.Utils.display;

/**
 * A null result is never cached, so computeResult runs again on the next call. Once a result is
 * cached, later params are ignored.
 */
public abstract class CachedTask<Params, Result> {
    /**
     * volatile is needed so double-checked locking sees a fully published result.
     */
    private volatile Result cachedResult;

    protected abstract Result computeResult(Params... params);

    // Computes the result once (double-checked locking) and returns the cached value afterwards.
    @SafeVarargs
    public final Result getResult(Params... params) {
        if (this.cachedResult == null) {
            synchronized (this) {
                if (this.cachedResult == null) {
                    this.cachedResult = computeResult(params);
                }
            }
        }
        return this.cachedResult;
    }
}
