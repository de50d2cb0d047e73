/*
 * Exercises the music service through the player screen, its dialogs and the mini player on the
 * main screen, against four songs put in the store in setUp. Time moves only when advance runs the
 * main looper over simulated milliseconds, so a song ends or a timer fires by advancing past its
 * length instead of waiting. Each test builds the player from an intent; the service's queue and
 * current song show what each control did. The album intent queues the three Daybreak songs in
 * order, and most tests start from it.
 */
package com.syrivex.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syrivex.videoplayer.Utils.activity.MainActivity;
import com.syrivex.videoplayer.Utils.fragments.LibraryPageFragment;
import com.syrivex.videoplayer.Utils.helper.MediaUriBuilder;
import com.syrivex.videoplayer.Utils.music.helper.PlaybackController;
import com.syrivex.videoplayer.Utils.music.model.Song;
import com.syrivex.videoplayer.Utils.musicplayer.activity.MusicPlayerActivity;
import com.syrivex.videoplayer.Utils.musicplayer.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Music playback: the service, the player screen, its dialogs, favourites and the mini player. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlaybackTest {

    private MusicService service;
    /**
     * Uris of the songs; only beta and gamma in playlists and alpha in sharing are used directly.
     */
    private Uri alpha, beta, gamma, delta;

    @Before
    public void setUp() throws Exception {
        Host.mediaStore();
        // Alpha, Beta and Gamma share the Daybreak album and last 60, 90 and 120 seconds; Delta is
        // alone on Weather with 100 seconds.
        alpha = Host.insertSong("Alpha", "The Walkers", "Daybreak", 60_000);
        beta = Host.insertSong("Beta", "The Walkers", "Daybreak", 90_000);
        gamma = Host.insertSong("Gamma", "The Walkers", "Daybreak", 120_000);
        delta = Host.insertSong("Delta", "Nora Vale", "Weather", 100_000);
        service = Host.bindMusicService();
    }

    private static void advance(long ms) {
        // Runs every main looper task due within ms of simulated time, which is how playback
        // progress, song ends and delayed UI updates happen here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static MusicPlayerActivity player(Intent intent) {
        MusicPlayerActivity activity = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
        // 200 ms lets the screen and the service settle before the first check.
        advance(200);
        return activity;
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), MusicPlayerActivity.class);
    }

    private List<String> queue() {
        List<String> titles = new ArrayList<>();
        for (Song song : service.getPlayingQueue()) titles.add(song.title);
        return titles;
    }

    private String playing() {
        return service.getCurrentSong().title;
    }

    @Test
    public void playerScreenControlsWhatPlays() {
        MusicPlayerActivity activity = player(albumIntent());
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), queue());
        assertEquals("Alpha", playing());
        assertTrue(service.isPlaying());
        assertEquals("Alpha", ((TextView) activity.findViewById(R.id.mini_player_title)).getText().toString());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Alpha", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        activity.findViewById(R.id.img_next).performClick();
        advance(200);
        assertEquals("Beta", playing());
        assertEquals("Beta", ((TextView) activity.findViewById(R.id.mini_player_title)).getText().toString());
        activity.findViewById(R.id.img_prev).performClick();
        advance(200);
        assertEquals("Alpha", playing());

        activity.findViewById(R.id.play_and_pause).performClick();
        advance(100);
        assertFalse(service.isPlaying());
        activity.findViewById(R.id.play_and_pause).performClick();
        advance(100);
        assertTrue(service.isPlaying());

        SeekBar slider = activity.findViewById(R.id.player_progress_slider);
        // fromUser true stands for a drag to 30 s, and the service's position is then allowed 100
        // ms either way.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 30_000, true);
        advance(10);
        assertEquals(30_000, service.getSongProgressMillis(), 100);

        // Shuffle keeps the current song Alpha at the head and mixes the rest; the second click
        // restores album order with Alpha still playing.
        activity.findViewById(R.id.img_shuffle).performClick();
        assertEquals(1, PlaybackController.getShuffleMode());
        assertEquals("Alpha", queue().get(0));
        assertTrue(queue().containsAll(Arrays.asList("Beta", "Gamma")));
        activity.findViewById(R.id.img_shuffle).performClick();
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), queue());
        assertEquals("Alpha", playing());

        // Each click moves the repeat mode one step, 0 to 1 to 2 and back to 0.
        activity.findViewById(R.id.img_repeat).performClick();
        assertEquals(1, PlaybackController.getRepeatMode());
        service.playSongAt(2);
        // In mode 1, Gamma at index 2 lasts 120 s, so 121 s later playback has wrapped to Alpha.
        advance(121_000);
        assertEquals("Alpha", playing());
        activity.findViewById(R.id.img_repeat).performClick();
        assertEquals(2, PlaybackController.getRepeatMode());
        // Mode 2 repeats the current song: 61 s covers Alpha's 60 s, and Alpha restarts with under
        // 5 s played.
        advance(61_000);
        assertEquals("Alpha", playing());
        assertTrue(service.getSongProgressMillis() < 5000);
        activity.findViewById(R.id.img_repeat).performClick();
        assertEquals(0, PlaybackController.getRepeatMode());
        service.playSongAt(2);
        // With repeat off, Gamma's end has nowhere to go, so it stays current and playback stops.
        advance(121_000);
        assertEquals("Gamma", playing());
        assertFalse(service.isPlaying());
    }

    @Test
    public void eachIntentOpensItsQueue() {
        ContentValues playlist = new ContentValues();
        playlist.put(MediaStore.Audio.Playlists.NAME, "Road");
        Uri road = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlist);
        for (Uri song : new Uri[]{gamma, alpha}) {
            ContentValues member = new ContentValues();
            member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, ContentUris.parseId(song));
            // Gamma gets play order 1 and Alpha 2, so the playlist queue is Gamma then Alpha.
            member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, song == gamma ? 1 : 2);
            RuntimeEnvironment.getApplication().getContentResolver().insert(
                    MediaStore.Audio.Playlists.Members.getContentUri("external", ContentUris.parseId(road)), member);
        }

        // The search text "amm" matches only Gamma's title.
        player(intent().setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH).putExtra("query", "amm"));
        assertEquals(Arrays.asList("Gamma"), queue());
        player(intent().setData(beta));
        assertEquals(Arrays.asList("Beta"), queue());
        // Position 1 of the Gamma, Alpha playlist starts on Alpha.
        player(intent().setType("vnd.android.cursor.dir/playlist").putExtra("playlist", String.valueOf(ContentUris.parseId(road))).putExtra("position", 1));
        assertEquals(Arrays.asList("Gamma", "Alpha"), queue());
        assertEquals("Alpha", playing());
        player(intent().setType("vnd.android.cursor.dir/artists").putExtra("artistId", (long) "Nora Vale".hashCode()));
        assertEquals(Arrays.asList("Delta"), queue());
        // Album id 12345 matches no song, so Delta from the artist intent stays queued.
        player(intent().setType("vnd.android.cursor.dir/albums").putExtra("albumId", 12345L));
        assertEquals(Arrays.asList("Delta"), queue());
        // A playlist id of "none" is not handled either; the queue keeps Delta and the intent
        // keeps its type.
        MusicPlayerActivity unhandled = player(intent().setType("vnd.android.cursor.dir/playlist").putExtra("playlist", "none"));
        assertEquals(Arrays.asList("Delta"), queue());
        assertNotEquals(null, unhandled.getIntent().getType());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first over the view tree; the first match in child order wins, and null means
        // none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    private static AlertDialog dialog() {
        // The 10 ms lets the dialog show before the latest one is read.
        advance(10);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Intent albumIntent() {
        // The album id passed is the hash of the string "Daybreak", so the queue is that album's
        // three songs.
        return intent().setType("vnd.android.cursor.dir/albums").putExtra("albumId", (long) "Daybreak".hashCode());
    }

    @Test
    public void dialogsSetTheSleepTimerTheNotificationAndTheSong() {
        MusicPlayerActivity activity = player(albumIntent());
        TextView countdown = activity.findViewById(R.id.txt_stop_duration);
        assertEquals(View.GONE, countdown.getVisibility());
        activity.findViewById(R.id.linear_timer).performClick();
        AlertDialog timer = dialog();
        // A value of 2 sets two minutes, 120_000 ms. After 1500 ms, 118_500 ms remain and the
        // countdown shows 01:59.
        find(timer.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        timer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(1500);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("01:59", countdown.getText().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm is due 120_000 ms after the moment of confirming, which was 1500 ms before the
        // current clock; the check allows 100 ms either way.
        assertEquals(SystemClock.elapsedRealtime() - 1500 + 120_000, alarm.triggerAtTime, 100);
        // 119 s more makes 120.5 s in all: the countdown hides, but playback stops only when the
        // alarm's saved intent is handed to onStartCommand by hand.
        advance(119_000);
        assertEquals(View.GONE, countdown.getVisibility());
        assertTrue(service.isPlaying());
        service.onStartCommand(shadowOf(alarm.operation).getSavedIntent(), 0, 1);
        assertFalse(service.isPlaying());
        // Playback resumes so that the notification checks that follow are made on a playing
        // service.
        service.play();

        assertEquals("android.app.Notification$DecoratedMediaCustomViewStyle",
                shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEMPLATE));
        activity.findViewById(R.id.linear_notification).performClick();
        // Item 0 of the notification dialog gives a notification with no template extra, unlike
        // the decorated media style in use before.
        shadowOf(dialog().getListView()).performItemClick(0);
        assertEquals(null, shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEMPLATE));

        activity.findViewById(R.id.img_info).performClick();
        String details = ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
        // About 120.7 s have passed since Alpha started: Alpha's 60 s are over and Beta is
        // playing, so the details show Beta and its 90 s as 01:30.
        assertTrue(details, details.contains("Title: Beta") && details.contains("The Walkers") && details.contains("Daybreak") && details.contains("01:30"));

        activity.findViewById(R.id.img_song).performClick();
        // Item 2 of the song list is Gamma, which then plays.
        shadowOf(dialog().getListView()).performItemClick(2);
        advance(200);
        assertEquals("Gamma", playing());
    }

    @Test
    public void heartTogglesTheFavouriteAndShareOffersTheSong() {
        MusicPlayerActivity activity = player(albumIntent());
        ImageView heart = activity.findViewById(R.id.img_fav);
        heart.performClick();
        // The heart's tint tells the state: red after the first click, white after the second,
        // matching the favourite status stored for the current song.
        assertEquals(activity.getColor(R.color.red), ((PorterDuffColorFilter) heart.getColorFilter()).getColor());
        assertTrue(MediaUriBuilder.isFavorite(activity, service.getCurrentSong()));
        heart.performClick();
        assertEquals(activity.getColor(R.color.white), ((PorterDuffColorFilter) heart.getColorFilter()).getColor());
        assertFalse(MediaUriBuilder.isFavorite(activity, service.getCurrentSong()));

        activity.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser whose wrapped intent streams the current song's uri,
        // which is Alpha's.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(alpha, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void miniPlayerShowsOnceASongPlaysAndControlsIt() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        View mini = home.binding.relativeMiniFragment;
        // The mini player stays hidden until some song plays.
        assertEquals(View.GONE, mini.getVisibility());
        home.binding.linMusic.performClick();
        Host.settle();
        RecyclerView songs = null;
        for (Fragment page : home.getSupportFragmentManager().getFragments())
            for (Fragment tab : page.getChildFragmentManager().getFragments())
                if (tab instanceof LibraryPageFragment && tab.isResumed()) songs = tab.requireView().findViewById(R.id.recycler_views);
        songs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.settle();
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals("Alpha", ((TextView) mini.findViewById(R.id.mini_player_title)).getText().toString());

        // Pause, then next, then close: close hides the mini player and leaves the service
        // stopped.
        mini.findViewById(R.id.play_and_pause).performClick();
        advance(100);
        assertFalse(service.isPlaying());
        mini.findViewById(R.id.next).performClick();
        advance(200);
        assertEquals("Beta", playing());
        assertEquals("Beta", ((TextView) mini.findViewById(R.id.mini_player_title)).getText().toString());
        mini.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, mini.getVisibility());
        assertFalse(service.isPlaying());
    }
}
