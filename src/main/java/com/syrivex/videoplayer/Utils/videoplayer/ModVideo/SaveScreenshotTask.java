/*
 * Saves a captured video frame as a PNG in the background, then shows the outcome on the UI
 * thread. If the save fails, a snackbar appears and a reused preview is hidden. If it succeeds,
 * the preview view is either reused with its stored fade or inflated in a landscape or portrait
 * layout and added with a new fade. The preview is then bound to the share button and bitmap and
 * sized to the frame's aspect ratio. In every case the video view's task reference is cleared at
 * the end.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.display.MediaSaver;
import com.syrivex.videoplayer.Utils.display.UiUtils;

import java.io.File;
import java.text.SimpleDateFormat;

class SaveScreenshotTask extends AsyncTask<Void, Void, File> {
    final CaptureAnimationListener captureListener;
    final String screenshotDir;

    SaveScreenshotTask(@NonNull CaptureAnimationListener captureListener, String screenshotDir) {
        super();
        this.captureListener = captureListener;
        this.screenshotDir = screenshotDir;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public File doInBackground(Void... params) {
        // Millisecond precision in the timestamp keeps two captures taken within the same second
        // from getting the same name.
        String filename = captureListener.videoView.videoTitle + "_" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(System.currentTimeMillis()) + ".png";
        // Output goes to a screenshots subfolder of the save directory; a null return means the
        // save failed and is handled in onPostExecute.
        return MediaSaver.saveBitmap(captureListener.videoView.context, captureListener.bitmap, Bitmap.CompressFormat.PNG, 100, screenshotDir + "/screenshots", filename);
    }

    @Override
    public void onPostExecute(@Nullable File file) {
        // Assigned even when null, so the view always reflects the latest attempt.
        captureListener.videoView.capturedPhotoFile = file;
        if (file == null) {
            UiUtils.showSnackbarResId(captureListener.videoView, R.string.saveScreenshotFailed, Snackbar.LENGTH_SHORT);
            if (captureListener.reuseView)
                captureListener.videoView.hideCapturedPhotoView(false);
        } else {
            captureListener.videoView.capturedBitmap = captureListener.bitmap;
            final View displayView = captureListener.videoView.capturedPhotoView;
            View rootView; TextView btnSharePhoto; ImageView imageVideoPhoto;
            if (captureListener.reuseView) {
                rootView = displayView;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Reuse depends on the Fade that was stored as the view's tag when it was
                    // first added below.
                    Transition fade = (Transition) rootView.getTag();
                    TransitionManager.beginDelayedTransition(captureListener.container, fade);
                }
                rootView.setVisibility(View.VISIBLE);
            } else {
                // A ratio above 1 (wider than tall) selects the landscape layout. attachToRoot is
                // false because the view is added only after the fade transition has begun.
                rootView = LayoutInflater.from(captureListener.videoView.context).inflate(captureListener.aspectRatio > 1 ? R.layout.layout_captured_video_photo : R.layout.layout_captured_video_photo_portrait, captureListener.container, false);
                captureListener.videoView.capturedPhotoView = rootView;
            }
            btnSharePhoto = rootView.findViewById(R.id.btn_sharePhoto);
            btnSharePhoto.setOnClickListener(captureListener.videoView.sharePhotoClickListener);
            imageVideoPhoto = rootView.findViewById(R.id.image_videoPhoto);
            imageVideoPhoto.setImageBitmap(captureListener.bitmap);
            // Resizing happens only when the frame ratio and target ratio differ; an approximate
            // comparison ignores tiny float differences.
            if (!UiUtils.approximatelyEqual(captureListener.aspectRatio, captureListener.targetRatio)) {
                ViewGroup.LayoutParams imageLayoutParams = imageVideoPhoto.getLayoutParams();
                if (captureListener.aspectRatio > 1) {
                    // post waits until the button is laid out, so getWidth returns its real size;
                    // width 320 with ratio 1.6 gives 320/1.6+0.5 = 200.5, which truncates to 200.
                    btnSharePhoto.post(() -> {
                        imageLayoutParams.width = btnSharePhoto.getWidth();
                        imageLayoutParams.height = (int) (imageLayoutParams.width / captureListener.aspectRatio + 0.5f);
                        imageVideoPhoto.setLayoutParams(imageLayoutParams);
                    });
                } else {
                    // put each character of the button text on its own line
                    // A label split by an earlier capture on this view is joined first.
                    String orgText = btnSharePhoto.getText().toString().replace("\n", "");
                    // "Share" becomes S, h, a, r, e separated by newlines, with none after the
                    // last character.
                    int length = orgText.length();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < length; ++i) {
                        sb.append(orgText.charAt(i));
                        if (i < length - 1)
                            sb.append("\n");
                    }
                    btnSharePhoto.setText(sb);
                    // In portrait the image matches the vertical button's height; height 400 with
                    // ratio 0.5625 gives 225.5, which truncates to 225.
                    btnSharePhoto.post(() -> {
                        imageLayoutParams.height = btnSharePhoto.getHeight();
                        imageLayoutParams.width = (int) (imageLayoutParams.height * captureListener.aspectRatio + 0.5f);
                        imageVideoPhoto.setLayoutParams(imageLayoutParams);
                    });
                }
            }
            if (!captureListener.reuseView) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Fade fade = new Fade();
                    UiUtils.excludeUnlistedChildren(fade, captureListener.container);
                    // The transition has to begin before addView so the addition fades in. The
                    // fade is stored as the tag so a later reuse can animate with it.
                    TransitionManager.beginDelayedTransition(captureListener.container, fade);
                    rootView.setTag(fade);
                }
                captureListener.container.addView(rootView);
            }
            captureListener.videoView.msgHandler.sendEmptyMessageDelayed(3, 3000L);
        }
        // Cleared on both the failure and the success path once the task has finished.
        captureListener.videoView.saveScreenshotTask = null;
    }
}
