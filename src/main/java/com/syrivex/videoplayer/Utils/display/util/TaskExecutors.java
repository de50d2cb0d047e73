/*
 * Returns the platform AsyncTask thread pool as a shared Executor; the private constructor
 * prevents instances.
 */
package com.syrivex.videoplayer.Utils.display.util;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * The executor that background work such as saving a screenshot runs on.
 */
public final class TaskExecutors {

    private TaskExecutors() {
    }

    public static Executor getExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
