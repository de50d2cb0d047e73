/*
 * Caches the last result in data. deliverResult stores it and only forwards it while started.
 * onStartLoading replays the cache and reloads only if content changed or nothing is cached.
 * onReset cancels loading and drops the cache.
 */
package com.syrivex.videoplayer.Utils.music.misc;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * A loader that keeps its result and delivers it again until the content changes.
 */
public abstract class BaseAsyncLoader<D> extends AsyncTaskLoader<D> {

    private D data;

    public BaseAsyncLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        // The result is stored even while stopped, so the next start can replay it without
        // reloading.
        this.data = data;
        if (isStarted()) super.deliverResult(data);
    }

    @Override
    protected void onStartLoading() {
        if (data != null) deliverResult(data);
        // takeContentChanged also clears the flag, so one change causes one reload.
        if (takeContentChanged() || data == null) forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        data = null;
    }
}
