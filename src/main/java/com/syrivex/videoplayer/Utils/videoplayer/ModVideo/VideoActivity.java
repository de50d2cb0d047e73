/*
 * Shows one item of the list at a time in a TextureVideoView driven by a SystemVideoPlayer from
 * the factory. Every change of item goes through play(). It saves the outgoing item's position,
 * clamps the index, updates the previous and next buttons, sets the source and seeks to the stored
 * position. The player asks for the neighbours through onNext and onPrevious. Observers of the
 * auto-rotate setting, the device orientation and, from Android P, the notch setting are set up in
 * onCreate and torn down in onDestroy.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrivex.videoplayer.Utils.MediaInfoHelper;
import com.syrivex.videoplayer.Utils.media.model.VideoItem;
import com.syrivex.videoplayer.Utils.rotation.DisplaySettingsObserver;
import com.syrivex.videoplayer.Utils.rotation.OrientationWatcher;
import com.syrivex.videoplayer.Utils.rotation.RotationObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the videos of the extra "video_list" (JSON), from "video_position"; with "video_gotoNext"
 * the next one starts when one ends. Each video's position is saved when it is left.
 */
public class VideoActivity extends AppCompatActivity implements BaseVideoPlayer.ControlListener {

    private TextureVideoView videoView;
    private BaseVideoPlayer player;
    private List<VideoItem> videos;
    private int position;
    /**
     * autoRotate mirrors the system auto-rotate setting and starts true until the observer
     * reports.
     */
    private boolean gotoNext, autoRotate = true;
    private RotationObserver rotationObserver;
    private DisplaySettingsObserver notchObserver;
    private OrientationWatcher orientationWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videos = new Gson().fromJson(getIntent().getStringExtra("video_list"), new TypeToken<ArrayList<VideoItem>>() {
        }.getType());
        // Without a list the activity ends; the return skips all setup, so onDestroy finds player
        // null and skips the teardown too.
        if (videos == null || videos.isEmpty()) {
            finish();
            return;
        }
        gotoNext = getIntent().getBooleanExtra("video_gotoNext", false);
        videoView = new TextureVideoView(this, null);
        setContentView(videoView);
        player = BaseVideoPlayer.PlayerFactory.create(SystemVideoPlayer.class, this);
        videoView.setVideoPlayer(player);
        player.setControlListener(this);

        Handler handler = new Handler(Looper.getMainLooper());
        rotationObserver = new RotationObserver(handler, this) {
            @Override
            protected void onRotationChanged(boolean selfChange, boolean rotateEnabled) {
                autoRotate = rotateEnabled;
            }
        };
        rotationObserver.register();
        orientationWatcher = new OrientationWatcher(this, getRequestedOrientation()) {
            @Override
            protected void onOrientation(int orientation) {
                // Sensor orientation is applied only while system auto-rotate is on.
                if (autoRotate) setRequestedOrientation(orientation);
            }
        }.setEnabled(true);
        videoView.setOnRotationLockListener(locked -> {
            // Locking stops the watcher and freezes the current orientation; unlocking hands
            // orientation back to the system with UNSPECIFIED.
            orientationWatcher.setEnabled(!locked);
            setRequestedOrientation(locked ? ActivityInfo.SCREEN_ORIENTATION_LOCKED : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        });
        // layoutInDisplayCutoutMode exists only from Android P (API 28).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            notchObserver = new DisplaySettingsObserver(handler, this, true, false) {
                @Override
                protected void onDisplayChanged(boolean selfChange, boolean notchHidden) {
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.layoutInDisplayCutoutMode = notchHidden
                            ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
                            : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    getWindow().setAttributes(attributes);
                }
            };
            notchObserver.register();
        }
        // Defaults to the first item; play clamps an index that is out of range.
        play(getIntent().getIntExtra("video_position", 0));
    }

    private void play(int index) {
        // Must run before setDataSource, while player.uri still names the item being left; on the
        // first call there is no source yet and it returns at once.
        savePosition();
        // Clamps into the list: with 5 videos, 7 becomes 4 and -2 becomes 0.
        position = Math.max(0, Math.min(index, videos.size() - 1));
        videoView.setPlaylistState(position > 0, position < videos.size() - 1, gotoNext);
        Uri uri = currentUri();
        player.setDataSource(uri);
        MediaInfoHelper info = new MediaInfoHelper(this);
        info.loadMedia(this, uri, "mp4");
        // A video watched to its end plays again from its start.
        if (info.getPosition() > 0 && info.getPosition() < videos.get(position).getDuration())
            player.seekWhenReady((int) info.getPosition(), false);
    }

    private Uri currentUri() {
        return Uri.fromFile(new File(videos.get(position).getOriginalPath()));
    }

    /**
     * Saves where the current video was left, for the lists' progress bars.
     */
    private void savePosition() {
        if (player == null || player.uri == null) return;
        MediaInfoHelper info = new MediaInfoHelper(this);
        info.loadMedia(this, player.uri, "mp4");
        // Stored through a MediaInfoHelper loaded for the same URI and "mp4" that play reads it
        // back with.
        info.savePosition(player.getPositionMs());
    }

    @Override
    public void onNext() {
        if (position < videos.size() - 1) play(position + 1);
    }

    @Override
    public void onPrevious() {
        if (position > 0) play(position - 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        savePosition();
        // Paused with manual = false, because the pause did not come from the user.
        if (player != null) player.pause(false);
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // A mute left on is undone before release, since the view's showMuted acts on the
            // device's music stream.
            if (player.isMuted()) player.setMuted(false);
            player.releasePlayer(false);
            // Inside the null check because the observers exist only when onCreate got past the
            // empty-list exit.
            rotationObserver.unregister();
            orientationWatcher.setEnabled(false);
            if (notchObserver != null) notchObserver.unregister();
        }
        super.onDestroy();
    }
}
