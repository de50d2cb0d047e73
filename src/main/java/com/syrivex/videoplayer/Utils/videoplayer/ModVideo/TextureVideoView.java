/*
 * Binds a player to an on-screen surface and its controls. setVideoPlayer links both ways: the
 * player calls the AbstractVideoView methods here to show its state, and onClick and the seek bar
 * call back into the player. The TextureView's Surface is made in onSurfaceTextureAvailable, which
 * also asks the player to play. getSurface hands it out, and onSurfaceTextureDestroyed releases it
 * after the player is released. One main-looper handler runs a 500 ms position refresh while
 * playing and hides the captured photo. fitVideo sizes the texture to the video's aspect ratio
 * when this view or the video changes size.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;

import com.google.android.exoplayer2.text.Cue;
import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.display.BrightnessUtils;
import com.syrivex.videoplayer.Utils.display.MediaSaver;
import com.syrivex.videoplayer.Utils.display.StatusBarUtils;
import com.syrivex.videoplayer.Utils.display.TimeFormatter;

import java.io.File;
import java.util.List;

/**
 * The video surface with its controls: play and pause, the seek bar with position and duration,
 * -15 s and +15 s, previous and next, speed, loop, mute, the track drawer, screenshot, brightness
 * and rotation lock. The player reports to it through the methods of AbstractVideoView.
 */
public class TextureVideoView extends AbstractVideoView implements TextureView.SurfaceTextureListener, View.OnClickListener {

    /**
     * Steps of the speed button, which must stay in rising order because onClick picks the first
     * entry above the current speed.
     */
    private static final float[] SPEEDS = {0.5f, 1f, 1.5f, 2f};

    BaseVideoPlayer videoPlayer;
    AsyncTask<Void, Void, File> saveScreenshotTask;
    String videoTitle = "";
    File capturedPhotoFile;
    Bitmap capturedBitmap;
    /**
     * View holding the last screenshot inside captureContainer, or null; capture() discards it
     * when its layout's orientation no longer matches the video.
     */
    View capturedPhotoView;
    final View.OnClickListener sharePhotoClickListener = v -> sharePhoto();
    /** 1 refreshes the position while playing, 3 hides the captured photo. */
    final Handler msgHandler = new Handler(Looper.getMainLooper(), this::handleMessage);

    private final TextureView textureView;
    private final FrameLayout videoContent, captureContainer;
    private final View topBar, bottomBar, loadingView;
    private final TextView titleText, positionText, durationText, subtitleText, speedText;
    private final SeekBar progressBar, brightnessBar;
    private final ImageView playButton, loopButton, muteButton, rotationButton;
    private final TrackSelectionView trackSelectionView;
    /**
     * Null until the texture is available and again after it is destroyed; getSurface hands out
     * this value as it stands.
     */
    private Surface surface;
    private boolean hasPrevious, hasNext, autoNext, rotationLocked;
    private OnRotationLockListener rotationLockListener;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_video_player, this);
        textureView = findViewById(R.id.texture_view);
        videoContent = findViewById(R.id.video_content);
        captureContainer = findViewById(R.id.capture_container);
        topBar = findViewById(R.id.layout_top);
        bottomBar = findViewById(R.id.layout_bottom);
        loadingView = findViewById(R.id.progress_loading);
        titleText = findViewById(R.id.txt_title);
        positionText = findViewById(R.id.txt_position);
        durationText = findViewById(R.id.txt_duration);
        subtitleText = findViewById(R.id.txt_subtitle);
        speedText = findViewById(R.id.txt_speed);
        progressBar = findViewById(R.id.seek_progress);
        brightnessBar = findViewById(R.id.seek_brightness);
        playButton = findViewById(R.id.img_play_pause);
        loopButton = findViewById(R.id.img_loop);
        muteButton = findViewById(R.id.img_mute);
        rotationButton = findViewById(R.id.img_rotation);
        trackSelectionView = findViewById(R.id.track_selection);

        textureView.setSurfaceTextureListener(this);
        videoContent.setOnClickListener(v -> {
            // The bottom bar's visibility serves as the shown/hidden state, so a tap toggles
            // between showControls and hideControls.
            if (bottomBar.getVisibility() == VISIBLE) hideControls();
            else showControls();
        });
        for (int id : new int[]{R.id.img_back, R.id.img_play_pause, R.id.img_rewind, R.id.img_forward, R.id.img_prev,
                R.id.img_next, R.id.txt_speed, R.id.img_loop, R.id.img_mute, R.id.img_tracks, R.id.img_capture, R.id.img_rotation})
            findViewById(id).setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label follows a drag; the seek itself waits for the finger to lift, so
                // a drag does not issue a seek for each step.
                if (fromUser) positionText.setText(TimeFormatter.formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the released position as a user action; with no player the drag only
                // changes the bar.
                if (videoPlayer != null) videoPlayer.seekWhenReady(seekBar.getProgress(), true);
            }
        });
        // Brightness is set on a window, so the bar is only wired when the view sits in an
        // Activity.
        if (context instanceof Activity) {
            int brightness = BrightnessUtils.getScreenBrightness(((Activity) context).getWindow());
            brightnessBar.setProgress(brightness == -1 ? 128 : brightness);
            brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) BrightnessUtils.setScreenBrightness(((Activity) context).getWindow(), progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        // Locks the drawer closed so a swipe cannot open it; the tracks button still opens it
        // through openDrawer, which works while the drawer is locked.
        setDrawerInteractionEnabled(false);
    }

    public void setVideoPlayer(BaseVideoPlayer player) {
        videoPlayer = player;
        // Registers this view as the player's controller, so the player's state callbacks arrive
        // here; the track drawer gets the same player.
        player.setController(this);
        trackSelectionView.setVideoPlayer(player);
    }

    /**
     * @param autoNext whether the next item starts when this one ends
     */
    public void setPlaylistState(boolean hasPrevious, boolean hasNext, boolean autoNext) {
        this.hasPrevious = hasPrevious;
        this.hasNext = hasNext;
        this.autoNext = autoNext;
        findViewById(R.id.img_prev).setEnabled(hasPrevious);
        findViewById(R.id.img_next).setEnabled(hasNext);
    }

    public interface OnRotationLockListener {
        void onRotationLockChanged(boolean locked);
    }

    public void setOnRotationLockListener(OnRotationLockListener listener) {
        rotationLockListener = listener;
    }

    @Override
    public void onClick(View view) {
        final BaseVideoPlayer player = videoPlayer;
        int id = view.getId();
        if (id == R.id.img_back) {
            if (context instanceof Activity) ((Activity) context).finish();
        } else if (id == R.id.img_capture) {
            capture();
        } else if (id == R.id.img_tracks) {
            openDrawer(GravityCompat.END);
        } else if (id == R.id.img_rotation) {
            rotationLocked = !rotationLocked;
            rotationButton.setSelected(rotationLocked);
            // Toggles the lock, shows it as the button's selected state and reports it to the
            // listener, if one is set.
            if (rotationLockListener != null) rotationLockListener.onRotationLockChanged(rotationLocked);
        } else if (player == null) {
            return;
        } else if (id == R.id.img_play_pause) {
            // Both calls pass manual = true, so a pause made here is one that only the user
            // undoes.
            if (player.isPlaying()) player.pause(true);
            else player.startPlayback(true);
        } else if (id == R.id.img_rewind) {
            player.rewind(true);
        } else if (id == R.id.img_forward) {
            player.fastForward(true);
        } else if (id == R.id.img_prev) {
            player.tryPrevious();
        } else if (id == R.id.img_next) {
            player.tryNext();
        } else if (id == R.id.txt_speed) {
            // Finds the first speed above the current one and wraps to the first: at 1 the loop
            // stops at index 2 and picks 1.5; at 2 it runs to 4, and 4 % 4 gives 0.5.
            int next = 0;
            while (next < SPEEDS.length && SPEEDS[next] <= player.playbackSpeed) next++;
            player.setPlaybackSpeed(SPEEDS[next % SPEEDS.length]);
        } else if (id == R.id.img_loop) {
            player.setLooping(!player.isLooping());
        } else if (id == R.id.img_mute) {
            player.setMuted(!player.isMuted());
        }
    }

    private boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            refreshPosition();
            // Reschedules itself only while playing, so the refresh chain ends on its own after a
            // pause or the end.
            if (videoPlayer != null && videoPlayer.isPlaying()) msgHandler.sendEmptyMessageDelayed(1, 500);
        } else if (msg.what == 3) {
            hideCapturedPhotoView(true);
        }
        return true;
    }

    private void refreshPosition() {
        if (videoPlayer == null) return;
        int position = videoPlayer.getPositionMs();
        // The bar's scale is the duration in ms set by showDuration; the secondary progress shows
        // how far the buffer reaches.
        progressBar.setProgress(position);
        progressBar.setSecondaryProgress(videoPlayer.getBufferedPosition());
        positionText.setText(TimeFormatter.formatTime(position));
    }

    private void refreshPlayButton() {
        boolean playing = videoPlayer != null && videoPlayer.isPlaying();
        playButton.setImageResource(playing ? R.drawable.mpause : R.drawable.mplay);
        // Dropping any pending refresh before sending a new one keeps a single 500 ms chain
        // running, started at once.
        msgHandler.removeMessages(1);
        msgHandler.sendEmptyMessage(1);
    }

    /** The app's folder in the public Pictures folder, which the media store indexes. */
    String getSaveDirectoryPath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appLabel).getPath();
    }

    /** Saves the current frame as a PNG and shows it, with a share button. */
    void capture() {
        final BaseVideoPlayer player = videoPlayer;
        // Returns while a save runs, with no player or no known video size, or while the
        // container's tag marks a capture already under way.
        if (saveScreenshotTask != null || player == null || player.getVideoWidth() == 0 || captureContainer.getTag() != null)
            return;
        // The frame is read at the video's own resolution rather than at the view's size.
        Bitmap bitmap = textureView.getBitmap(player.getVideoWidth(), player.getVideoHeight());
        if (bitmap == null) return;
        float aspectRatio = (float) player.getVideoWidth() / player.getVideoHeight();
        // Landscape frames get a 16:9 target and others 9:16: 1280x720 gives 1.78 and so 16:9,
        // while 720x1280 or a square 1:1 video gives 9:16.
        float targetRatio = aspectRatio > 1 ? 16f / 9f : 9f / 16f;
        // A photo view inflated for the other orientation is removed, so it is not reused for this
        // frame.
        if (capturedPhotoView != null && (capturedPhotoView.getId() == R.id.layout_captured_landscape) != aspectRatio > 1) {
            captureContainer.removeView(capturedPhotoView);
            capturedPhotoView = null;
        }
        // Cancels a pending hide so an earlier timer cannot hide the new photo.
        msgHandler.removeMessages(3);
        Animation flash = new AlphaAnimation(0.2f, 1f);
        flash.setDuration(300);
        // The listener learns whether an existing photo view can be reused.
        flash.setAnimationListener(new CaptureAnimationListener(this, bitmap, capturedPhotoView != null, captureContainer, aspectRatio, targetRatio));
        // The tag marks this capture as running; the check above returns while it is set.
        captureContainer.setTag(flash);
        textureView.startAnimation(flash);
    }

    void hideCapturedPhotoView(boolean animate) {
        if (capturedPhotoView == null) return;
        if (animate) TransitionManager.beginDelayedTransition(captureContainer);
        capturedPhotoView.setVisibility(GONE);
    }

    private void sharePhoto() {
        if (capturedPhotoFile == null) return;
        // The authority must match a FileProvider declared in the app's manifest for this URI to
        // resolve.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", capturedPhotoFile);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The read grant travels with the URI to the chosen app; NEW_TASK is added because the
        // context need not be an Activity.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void fitVideo() {
        final BaseVideoPlayer player = videoPlayer;
        int width = videoContent.getWidth(), height = videoContent.getHeight();
        // Does nothing until both the video size and the container size are known.
        if (player == null || player.getVideoWidth() == 0 || width == 0 || height == 0) return;
        float ratio = (float) player.getVideoWidth() / player.getVideoHeight();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        // Fits inside the container and keeps the ratio. A 1920x1080 video in 1080x1920 gives 1080
        // / 1.78 = 608, which is <= 1920, so the result is 1080x608. A 4:3 video in 1920x1080
        // gives 1440 > 1080, so the result is 1440x1080.
        if (width / ratio <= height) {
            lp.width = width;
            lp.height = Math.round(width / ratio);
        } else {
            lp.width = Math.round(height * ratio);
            lp.height = height;
        }
        textureView.setLayoutParams(lp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so that fitVideo reads the container's size after the current layout pass, not
        // the old one.
        post(this::fitVideo);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the refresh chain and any pending photo hide so they do not run on a detached
        // view.
        msgHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    // TextureView.SurfaceTextureListener

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (videoPlayer != null) videoPlayer.requestPlayback(true);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is released before the surface, so it does not keep drawing to a released
        // surface.
        if (videoPlayer != null) videoPlayer.releasePlayer(false);
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    // AbstractVideoView

    @Override
    public void setCues(List<Cue> cues) {
        StringBuilder text = new StringBuilder();
        if (cues != null) {
            for (Cue cue : cues) {
                // Cues with null text are skipped and the rest are joined by newlines, so cues
                // "A", a null-text cue and "B" give two lines, A and B.
                if (cue.text == null) continue;
                if (text.length() > 0) text.append('\n');
                text.append(cue.text);
            }
        }
        // A null or empty list yields empty text, which showText hides.
        showText(text, null);
    }

    @Override
    void setMediaUri(Uri fileUri) {
        // The title is the file name passed through MediaSaver.stripExtension; a null URI clears
        // it.
        videoTitle = fileUri == null ? "" : MediaSaver.stripExtension(fileUri.getLastPathSegment());
        titleText.setText(videoTitle);
        progressBar.setProgress(0);
        positionText.setText(TimeFormatter.formatTime(0));
    }

    /** Shown while stopped or paused. */
    @Override
    void showControls() {
        topBar.setVisibility(VISIBLE);
        bottomBar.setVisibility(VISIBLE);
        brightnessBar.setVisibility(VISIBLE);
        if (context instanceof Activity) StatusBarUtils.setImmersiveMode(((Activity) context).getWindow(), true);
        refreshPlayButton();
    }

    /** Hidden once playback starts; a tap on the video shows them. */
    @Override
    void hideControls() {
        topBar.setVisibility(GONE);
        bottomBar.setVisibility(GONE);
        brightnessBar.setVisibility(GONE);
        if (context instanceof Activity) StatusBarUtils.setImmersiveMode(((Activity) context).getWindow(), false);
        refreshPlayButton();
    }

    @Override
    void setDimensions(int width, int height) {
        fitVideo();
    }

    @Override
    Surface getSurface() {
        return surface;
    }

    @Override
    void showPrepared() {
        refreshPlayButton();
    }

    /** Whether playback stops at the end instead of going on to the next item. */
    @Override
    boolean stopsAtEnd() {
        // Stops unless auto-next is on and a next item exists: on the last item with autoNext set,
        // hasNext is false and this returns true.
        return !(autoNext && hasNext);
    }

    @Override
    public boolean isDrawerOpen() {
        return isDrawerOpen(GravityCompat.END);
    }

    /** Whether there is a previous item to skip to. */
    @Override
    public boolean isPreviousEnabled() {
        return hasPrevious;
    }

    /** Playback ended and stops here. */
    @Override
    void showEnded() {
        showText(null, null);
        showControls();
    }

    @Override
    public void setDrawerInteractionEnabled(boolean enabled) {
        setDrawerLockMode(enabled ? LOCK_MODE_UNLOCKED : LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void showText(CharSequence text, Rect bounds) {
        subtitleText.setText(text);
        subtitleText.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /** The duration became known; -1 while it is not. */
    @Override
    void showDuration(int duration) {
        // -1 is clamped to 0, which gives a zero-length bar and a 0 label until the real duration
        // arrives.
        progressBar.setMax(Math.max(duration, 0));
        durationText.setText(TimeFormatter.formatTime(Math.max(duration, 0)));
    }

    @Override
    void showMuted(boolean muted) {
        // Also mutes or unmutes the device's music stream through AudioManager, which affects
        // every app using that stream, not only this player.
        muteButton.setSelected(muted);
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC,
                muted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
    }

    @Override
    void showPlaybackSpeed(float speed) {
        speedText.setText(context.getString(R.string.playback_speed, speed));
    }

    @Override
    void showLooping(boolean looping) {
        loopButton.setSelected(looping);
    }

    @Override
    void showLoading(boolean loading) {
        loadingView.setVisibility(loading ? VISIBLE : GONE);
    }

    @Override
    boolean isNextEnabled() {
        return hasNext;
    }
}
