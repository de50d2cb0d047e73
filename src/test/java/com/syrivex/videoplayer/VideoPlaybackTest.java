/*
 * Opens VideoActivity under Robolectric with a JSON list of VideoItem rows and checks playback
 * controls, a failing source, track selection, screen capture, and the brightness, rotation and
 * cutout settings the player applies. video() registers each path with ShadowMediaPlayer so that
 * preparing it succeeds with a known duration. open() builds the launch intent, hands the
 * TextureView a surface and advances the main looper so playback starts. advance() moves the
 * paused looper's clock, and seconds() reads the position label back. Several tests catch the
 * MediaPlayer the activity creates through a create listener and call its private listeners by
 * reflection to fake events the shadow never sends.
 */
package com.syrivex.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.syrivex.videoplayer.Utils.MediaInfoHelper;
import com.syrivex.videoplayer.Utils.adapter.VideoAdapter;
import com.syrivex.videoplayer.Utils.media.model.VideoItem;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.BaseVideoPlayer;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.TrackSelectionView;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.Collections;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The video player: playback, tracks, screenshots, brightness and rotation. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackTest {

    /**
     * The id is the path's hash, so two items with the same path share an id. The media info gives
     * the shadow this duration, cast to int milliseconds, and a 100 ms preparation delay.
     */
    private static VideoItem video(String path, long duration) {
        VideoItem item = new VideoItem();
        item.setId(path.hashCode());
        item.setOriginalPath(path);
        item.setDuration(duration);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(new File(path))),
                new ShadowMediaPlayer.MediaInfo((int) duration, 100));
        return item;
    }

    /**
     * The extras match those the library sends when a row is tapped. Robolectric never creates a
     * surface, so one is attached and announced by hand. The 500 ms advance outlasts the 100 ms
     * preparation, so the video is playing on return.
     */
    private ActivityController<VideoActivity> open(List<VideoItem> videos, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("video_list", new Gson().toJson(videos))
                .putExtra("video_position", position)
                .putExtra("video_gotoNext", true);
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        TextureView view = controller.get().findViewById(R.id.texture_view);
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 1280, 720);
        advance(500);
        return controller;
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Parses an "mm:ss" label into seconds, so "01:05" gives 65. A label with an hours part would
     * be misread.
     */
    private static int seconds(VideoActivity activity) {
        String[] time = text(activity, R.id.txt_position).split(":");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    private static String text(VideoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playsSeeksSkipsAndGoesOnToTheNext() {
        List<VideoItem> videos = new ArrayList<>();
        videos.add(video("/sdcard/Movies/first.mp4", 60_000));
        videos.add(video("/sdcard/Movies/second.mp4", 30_000));
        // Position 1 opens second.mp4, the 30 s video, which is why the duration label reads
        // 00:30.
        ActivityController<VideoActivity> controller = open(videos, 1);
        VideoActivity activity = controller.get();
        assertEquals("second", text(activity, R.id.txt_title));
        assertEquals("00:30", text(activity, R.id.txt_duration));
        advance(2000);
        assertEquals("00:02", text(activity, R.id.txt_position));

        // A paused player stays at 00:02 through 2 s. After resuming, 1.5 s more brings it to 3.5
        // s, and the label shows 00:03, whole seconds only.
        activity.findViewById(R.id.img_play_pause).performClick();
        advance(2000);
        assertEquals("00:02", text(activity, R.id.txt_position));
        activity.findViewById(R.id.img_play_pause).performClick();
        advance(1500);
        assertEquals("00:03", text(activity, R.id.txt_position));
        activity.findViewById(R.id.img_play_pause).performClick();
        // After the button pauses, the private player field is read and started directly. The
        // label must still follow it, reaching 4.5 s, shown as 00:04.
        BaseVideoPlayer player = ReflectionHelpers.getField(activity, "player");
        player.play();
        advance(1000);
        assertEquals("00:04", text(activity, R.id.txt_position));

        SeekBar seekBar = activity.findViewById(R.id.seek_progress);
        // The seek bar's progress is in milliseconds, so 20 000 is 20 s. The seek is applied when
        // tracking stops, so that callback is called by hand after setProgress.
        seekBar.setProgress(20_000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        advance(500);
        assertEquals(20, seconds(activity), 1);
        // Rewind from about 20.5 s lands near 6, and forward from there lands near 21. This shows
        // jumps of about 15 s each way, within a one-second tolerance.
        activity.findViewById(R.id.img_rewind).performClick();
        advance(500);
        assertEquals(6, seconds(activity), 1);
        activity.findViewById(R.id.img_forward).performClick();
        advance(500);
        assertEquals(21, seconds(activity), 1);

        // Pausing the activity must store the position. A fresh MediaInfoHelper loading the same
        // file reads back about 21 000 ms, and a VideoAdapter row for that video shows the same
        // value as its progress.
        controller.pause();
        MediaInfoHelper saved = new MediaInfoHelper(activity);
        saved.loadMedia(activity, Uri.fromFile(new File("/sdcard/Movies/second.mp4")), "mp4");
        assertEquals(21_000, saved.getPosition(), 1000);
        List<Object> rows = new ArrayList<>(videos);
        VideoAdapter adapter = new VideoAdapter(0, activity, rows, null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Index 1 comes before the first slot position, so this row is the second video itself.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        assertEquals(saved.getPosition(), ((ProgressBar) row.itemView.findViewById(R.id.progress_bar)).getProgress());
        controller.resume();

        // Previous moves to first.mp4, 01:00 long, and next returns to second.
        activity.findViewById(R.id.img_prev).performClick();
        advance(500);
        assertEquals("first", text(activity, R.id.txt_title));
        assertEquals("01:00", text(activity, R.id.txt_duration));
        activity.findViewById(R.id.img_next).performClick();
        advance(500);
        assertEquals("second", text(activity, R.id.txt_title));
        // Going back to first and letting more than its 60 s run shows that, with gotoNext set,
        // the player moves on to second by itself when a video ends.
        activity.findViewById(R.id.img_prev).performClick();
        advance(61_000);
        assertEquals("second", text(activity, R.id.txt_title));
        // Previous pressed near the start of second goes back to first, and first starts from the
        // beginning, under 2 s.
        activity.findViewById(R.id.img_prev).performClick();
        advance(500);
        assertEquals("first", text(activity, R.id.txt_title));
        assertTrue(seconds(activity) < 2);
        activity.findViewById(R.id.img_next).performClick();
        advance(500);

        // With loop selected, time is advanced past the end of second, 32 s minus the current
        // position. The player restarts second instead of leaving it, so the title stays and the
        // position is under 5 s.
        activity.findViewById(R.id.img_loop).performClick();
        assertTrue(activity.findViewById(R.id.img_loop).isSelected());
        advance((32 - seconds(activity)) * 1000L);
        assertEquals("second", text(activity, R.id.txt_title));
        assertTrue(seconds(activity) < 5);
        // The mute button toggles mute on the music stream on and off.
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        activity.findViewById(R.id.img_mute).performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        activity.findViewById(R.id.img_mute).performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void aSourceThatFailsShowsTheError() {
        // The broken path has an IOException registered, so setting it as the data source throws.
        // No media info is registered for it.
        Uri broken = Uri.fromFile(new File("/sdcard/Movies/broken.mp4"));
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), broken), new IOException("unreadable"));
        // The host holds the app to the states in which MediaPlayer allows each call.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        VideoItem item = new VideoItem();
        item.setOriginalPath(broken.getPath());
        // The item has only a path set. Opening it must show failedToLoadThisVideo in a Snackbar
        // rather than end the activity.
        ActivityController<VideoActivity> controller = open(Collections.singletonList(item), 0);
        VideoActivity activity = controller.get();
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.failedToLoadThisVideo), message.getText().toString());

        // Pressing play on a source that failed must not call MediaPlayer in a state it rejects,
        // because ASSERT would fail the test. The same message is shown again.
        activity.findViewById(R.id.img_play_pause).performClick();
        advance(500);
        message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.failedToLoadThisVideo), message.getText().toString());
        // Pause, stop and destroy run the teardown calls under the same ASSERT behaviour, so they
        // too must respect the player's state.
        controller.pause().stop().destroy();
    }

    /** A device's MediaPlayer reports tracks; the track selection lists and selects them. */
    @Implements(MediaPlayer.class)
    public static class TracksMediaPlayer extends ShadowMediaPlayer {
        /**
         * Static, so the test can fill it before the activity creates its player. Every instance
         * of this shadow returns the same array.
         */
        static MediaPlayer.TrackInfo[] tracks;
        /**
         * One slot per track type constant, holding the chosen index or -1 for none. Its four
         * entries cover types 0 to 3: unknown, video, audio and timed text.
         */
        private final int[] selected = {-1, -1, -1, -1};

        @Implementation
        protected MediaPlayer.TrackInfo[] getTrackInfo() {
            return tracks;
        }

        @Implementation
        protected int getSelectedTrack(int type) {
            return selected[type];
        }

        @Implementation
        protected void selectTrack(int index) {
            // Selecting a track replaces whatever track of the same type was chosen before, so at
            // most one track per type is selected.
            selected[tracks[index].getTrackType()] = index;
        }

        @Implementation
        protected void deselectTrack(int index) {
            // Deselecting clears the slot only when this track is the selected one. Otherwise the
            // selection is left as it was.
            if (selected[tracks[index].getTrackType()] == index) selected[tracks[index].getTrackType()] = -1;
        }
    }

    /**
     * TrackInfo has no public constructor, so its (int, MediaFormat) constructor is opened by
     * reflection.
     */
    private static MediaPlayer.TrackInfo track(int type, MediaFormat format) throws Exception {
        Constructor<MediaPlayer.TrackInfo> constructor = MediaPlayer.TrackInfo.class.getDeclaredConstructor(int.class, MediaFormat.class);
        constructor.setAccessible(true);
        return constructor.newInstance(type, format);
    }

    private static List<CheckedTextView> page(TrackSelectionView view, int position) {
        // The ViewPager2's first child is its internal RecyclerView. Pages are read by adapter
        // position, so a page must already be laid out or findViewHolderForAdapterPosition returns
        // null.
        RecyclerView pages = (RecyclerView) ((ViewPager2) view.findViewById(R.id.viewpager2)).getChildAt(0);
        RecyclerView tracks = pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rv_track_list);
        List<CheckedTextView> rows = new ArrayList<>();
        for (int i = 0; i < tracks.getAdapter().getItemCount(); i++)
            rows.add((CheckedTextView) tracks.findViewHolderForAdapterPosition(i).itemView);
        return rows;
    }

    @Test
    @Config(shadows = TracksMediaPlayer.class)
    public void trackSelectionListsAndSelectsTracks() throws Exception {
        MediaFormat english = MediaFormat.createAudioFormat("audio/mp4a-latm", 48_000, 2);
        english.setString(MediaFormat.KEY_LANGUAGE, "en");
        MediaFormat french = MediaFormat.createAudioFormat("audio/mp4a-latm", 48_000, 6);
        french.setString(MediaFormat.KEY_LANGUAGE, "fr");
        // Five tracks: video, English audio, metadata, French audio and a VTT subtitle. The pages
        // later show only video, audio and subtitle entries, so the metadata track appears on
        // none.
        TracksMediaPlayer.tracks = new MediaPlayer.TrackInfo[]{
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO, MediaFormat.createVideoFormat("video/avc", 1920, 1080)),
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, english),
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_METADATA, new MediaFormat()),
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, french),
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT, MediaFormat.createSubtitleFormat("text/vtt", "en"))};
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        VideoActivity activity = open(Collections.singletonList(video("/sdcard/Movies/tracks.mp4", 60_000)), 0).get();
        MediaPlayer player = players.get(players.size() - 1);
        // The shadow plays no cues, so the activity's timed-text listener is read from
        // MediaPlayer's private field and called directly. A null cue must hide the subtitle view.
        MediaPlayer.OnTimedTextListener cues = ReflectionHelpers.getField(player, "mOnTimedTextListener");
        cues.onTimedText(player, new TimedText("Hello", null));
        assertEquals("Hello", text(activity, R.id.txt_subtitle));
        cues.onTimedText(player, null);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_subtitle).getVisibility());
        activity.findViewById(R.id.img_tracks).performClick();
        advance(500);
        TrackSelectionView view = activity.findViewById(R.id.track_selection);

        List<CheckedTextView> videos = page(view, 0), audios = page(view, 1), subtitles = page(view, 2);
        // Each page starts with a "None" row. The video format has no language, so its row reads
        // "Unknown".
        assertEquals(Arrays.asList("None", "Unknown"), texts(videos));
        assertEquals(Arrays.asList("None", "English", "French"), texts(audios));
        assertEquals(Arrays.asList("None", "English"), texts(subtitles));
        // All slots start at -1, so the audio page shows None as checked.
        assertTrue(audios.get(0).isChecked());

        // Choosing French, track index 3, must check it and uncheck None; choosing None again must
        // check None. The page is read again after each short advance because the list is rebound.
        audios.get(2).performClick();
        advance(100);
        audios = page(view, 1);
        assertTrue(audios.get(2).isChecked());
        assertFalse(audios.get(0).isChecked());
        audios.get(0).performClick();
        advance(100);
        assertTrue(page(view, 1).get(0).isChecked());
    }

    /**
     * Returns the row labels in page order.
     */
    private static List<String> texts(List<CheckedTextView> rows) {
        List<String> texts = new ArrayList<>();
        for (CheckedTextView row : rows) texts.add(row.getText().toString());
        return texts;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void captureSavesShowsAndSharesTheFrame() throws Exception {
        // The media store is set up so that the capture's image row can be inserted and queried.
        Host.mediaStore();
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        VideoActivity activity = open(Collections.singletonList(video("/sdcard/Movies/beach.mp4", 60_000)), 0).get();
        MediaPlayer player = players.get(players.size() - 1);
        MediaPlayer.OnVideoSizeChangedListener sizeListener = ReflectionHelpers.getField(player, "mOnVideoSizeChangedListener");
        // A 1280 by 720 size is reported before the first capture, so the frame is landscape.
        sizeListener.onVideoSizeChanged(player, 1280, 720);

        activity.findViewById(R.id.img_capture).performClick();
        Host.settle();
        // The shot must be written under Pictures, in Video Player/screenshots. It is named after
        // the video, starts with "beach_" and ends in .png, and exactly one image row with MIME
        // type image/png is added.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Video Player/screenshots");
        File[] shots = folder.listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().startsWith("beach_") && shots[0].getName().endsWith(".png"));
        try (Cursor images = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            assertEquals(1, images.getCount());
            images.moveToFirst();
            assertEquals("image/png", images.getString(0));
        }
        // A landscape frame is shown in the landscape preview with the captured image set.
        View shown = activity.findViewById(R.id.layout_captured_landscape);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertNotNull(((ImageView) shown.findViewById(R.id.image_videoPhoto)).getDrawable());

        // Share starts a chooser that wraps an image/png intent carrying a stream extra.
        shown.findViewById(R.id.btn_sharePhoto).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // After a portrait size of 720 by 960, the share label is written one letter per line. A
        // second capture leaves it unchanged rather than splitting it again.
        sizeListener.onVideoSizeChanged(player, 720, 960);
        activity.findViewById(R.id.img_capture).performClick();
        Host.settle();
        TextView label = activity.findViewById(R.id.btn_sharePhoto);
        assertEquals("S\nh\na\nr\ne", label.getText().toString());
        activity.findViewById(R.id.img_capture).performClick();
        Host.settle();
        assertEquals("S\nh\na\nr\ne", label.getText().toString());
    }

    @Test
    public void brightnessRotationLockAndSystemSettingsReachThePlayer() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // Auto-rotate is on and the accelerometer is added before the activity opens, so both are
        // in place when it starts.
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        VideoActivity activity = open(Collections.singletonList(video("/sdcard/Movies/turn.mp4", 60_000)), 0).get();

        SeekBar brightness = activity.findViewById(R.id.seek_brightness);
        // Progress 51 must give a window brightness of 0.2, that is 51 of 255.
        brightness.setProgress(51);
        shadowOf(brightness).getOnSeekBarChangeListener().onProgressChanged(brightness, 51, true);
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // Gravity along x, the device on its side, must request landscape while auto-rotate is on.
        shadowOf(sensors).sendSensorEventToListeners(new SensorEvent(accelerometer, 3, 0, new float[]{9.81f, 0, 0}));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Turning auto-rotate off and notifying the settings URI makes a later upright reading
        // leave the orientation at landscape.
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
        resolver.notifyChange(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), null);
        advance(100);
        shadowOf(sensors).sendSensorEventToListeners(new SensorEvent(accelerometer, 3, 0, new float[]{0, 9.81f, 0}));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // The rotation button locks the current orientation on the first press and returns to
        // unspecified on the second.
        activity.findViewById(R.id.img_rotation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
        activity.findViewById(R.id.img_rotation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

        // The window starts in short-edges cutout mode. Setting display_notch_status to 1 and
        // notifying its URI switches it to never.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        Settings.Secure.putInt(resolver, "display_notch_status", 1);
        resolver.notifyChange(Settings.Secure.getUriFor("display_notch_status"), null);
        advance(100);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }
}
