/*
 * Runs a screenshot capture around an animation. On start it pauses playback if it was running and
 * launches a SaveScreenshotTask on the shared executor. On end it detaches itself, clears the
 * container's tag and resumes playback only if this listener paused it. Its final fields carry the
 * bitmap, container, reuse flag and aspect ratios for the task to read.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.syrivex.videoplayer.Utils.display.util.TaskExecutors;

class CaptureAnimationListener implements Animation.AnimationListener {
    final TextureVideoView videoView;
    final Bitmap bitmap;
    final boolean reuseView;
    final ViewGroup container;
    final float aspectRatio, targetRatio;
    boolean wasPlaying;

    CaptureAnimationListener(@NonNull TextureVideoView videoView, @NonNull Bitmap bitmap, boolean reuseView, @NonNull ViewGroup container, float aspectRatio, float targetRatio) {
        super();
        this.videoView = videoView;
        this.bitmap = bitmap;
        this.reuseView = reuseView;
        this.container = container;
        this.aspectRatio = aspectRatio;
        this.targetRatio = targetRatio;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onAnimationStart(Animation animation) {
        // Recorded here and read in onAnimationEnd, so playback resumes only when start ran first
        // and found playback active.
        wasPlaying = videoView.videoPlayer != null && videoView.videoPlayer.isPlaying();
        if (wasPlaying)
            videoView.videoPlayer.pause(true);
        // The task handle is kept on the video view, and the task clears it in onPostExecute.
        videoView.saveScreenshotTask = new SaveScreenshotTask(this, videoView.getSaveDirectoryPath()).executeOnExecutor(TaskExecutors.getExecutor());
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animation.setAnimationListener(null);
        container.setTag(null);
        // resume the playback paused in onAnimationStart
        if (wasPlaying && videoView.videoPlayer != null) {
            videoView.videoPlayer.startPlayback(videoView.videoPlayer.hasPlayer());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
