/*
 * A bound and started service that owns the music queue and one AudioPlayer. openQueue copies the
 * list into originalQueue and playingQueue; playingQueue is shuffled when shuffle is on, and
 * position always indexes playingQueue. openCurrent asks the player to open the song
 * asynchronously, and the player's onPrepared then plays it if playWhenPrepared was set.
 * onCompletion picks the next step from the repeat mode. Every state change goes through
 * notifyChange, which broadcasts locally and then rebuilds the notification, putting the service
 * in the foreground while it plays. Notification buttons and the sleep timer come back as start
 * commands.
 */
package com.syrivex.videoplayer.Utils.musicplayer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.display.MediaNotificationStyle;
import com.syrivex.videoplayer.Utils.helper.AppPreferences;
import com.syrivex.videoplayer.Utils.music.helper.PlaybackController;
import com.syrivex.videoplayer.Utils.music.model.Song;
import com.syrivex.videoplayer.Utils.musicplayer.activity.MusicPlayerActivity;
import com.syrivex.videoplayer.Utils.musicplayer.service.playback.AudioPlayer;
import com.syrivex.videoplayer.Utils.musicplayer.service.playback.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the playing queue and plays it. Shuffle mode: 0 off, 1 on. Repeat mode: 0 off, 1 all,
 * 2 the current song. Changes are broadcast locally (META_CHANGED, PLAY_STATE_CHANGED).
 */
public class MusicService extends Service implements Player.PlayerListener, SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String META_CHANGED = "com.syrivex.videoplayer.metachanged";
    public static final String PLAY_STATE_CHANGED = "com.syrivex.videoplayer.playstatechanged";
    public static final String ACTION_TOGGLE = "com.syrivex.videoplayer.toggle";
    public static final String ACTION_SKIP = "com.syrivex.videoplayer.skip";
    public static final String ACTION_REWIND = "com.syrivex.videoplayer.rewind";
    /** Sent by the sleep timer's alarm. */
    public static final String ACTION_QUIT = "com.syrivex.videoplayer.quit";
    private static final String CHANNEL_ID = "playing_notification";
    private static final int NOTIFICATION_ID = 1;

    private final IBinder binder = new MusicBinder();
    /**
     * Keeps the order the queue was opened in, so turning shuffle off can restore it.
     */
    private final ArrayList<Song> originalQueue = new ArrayList<>();
    private final ArrayList<Song> playingQueue = new ArrayList<>();
    /**
     * -1 until a queue opens; updateNotification and play treat a negative value as "nothing to
     * play".
     */
    private int position = -1;
    private int shuffleMode, repeatMode;
    /**
     * Remembered across the async prepare, because the play request is made before the player is
     * ready.
     */
    private boolean playWhenPrepared;
    private AudioPlayer player;

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new AudioPlayer(this);
        player.setListener(this);
        // Resets the shared current path before any song opens.
        PlaybackController.getInstance().currentMediaPath = "";
        AppPreferences.getInstance(this).registerPreferenceListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.playing_notification_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, which matches no branch and does nothing.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_TOGGLE.equals(action)) {
            if (isPlaying()) pause();
            else play();
        } else if (ACTION_SKIP.equals(action)) {
            playNextSong(true);
        } else if (ACTION_REWIND.equals(action)) {
            back();
        } else if (ACTION_QUIT.equals(action)) {
            AppPreferences.getInstance(this).setNextSleepTimerElapsedRealTime(-1);
            quit();
        }
        // The system won't recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        AppPreferences.getInstance(this).unregisterPreferenceListener(this);
        player.release();
        super.onDestroy();
    }

    public void openQueue(List<Song> queue, int startPosition, boolean startPlaying) {
        // Invalid input leaves the current queue and position untouched.
        if (queue == null || queue.isEmpty() || startPosition < 0 || startPosition >= queue.size()) return;
        originalQueue.clear();
        originalQueue.addAll(queue);
        playingQueue.clear();
        playingQueue.addAll(queue);
        position = startPosition;
        // Shuffling moves the chosen song to index 0 and sets position to 0, so playback still
        // starts with the song the caller picked.
        if (shuffleMode == 1) shuffleAround(startPosition);
        openCurrent(startPlaying);
    }

    /** Shuffles the queue, keeping the song at index first. */
    private void shuffleAround(int index) {
        // E.g. queue A,B,C,D with index 2: C is taken out, A,B,D are shuffled, and C goes back at
        // the front, giving position 0.
        Song first = playingQueue.remove(index);
        Collections.shuffle(playingQueue);
        playingQueue.add(0, first);
        position = 0;
    }

    public void playSongAt(int index) {
        // Out-of-range indexes are ignored, so callers may pass unchecked values.
        if (index < 0 || index >= playingQueue.size()) return;
        position = index;
        openCurrent(true);
    }

    private void openCurrent(boolean startPlaying) {
        playWhenPrepared = startPlaying;
        Song song = getCurrentSong();
        // Publishes the path before the file opens, so others see the new song at once.
        PlaybackController.getInstance().currentMediaPath = song.data;
        // If the open fails, no prepare callback will follow, and the pending play request is
        // dropped.
        if (!player.openFile(song.data)) playWhenPrepared = false;
        // META_CHANGED goes out whether or not the open worked, so screens always show the newly
        // selected song.
        notifyChange(META_CHANGED);
    }

    @Override
    public void onPrepared() {
        if (playWhenPrepared) play();
    }

    @Override
    public void onCompletion() {
        // Repeat mode 2 replays the same song from 0; mode 1 wraps from the last song to the
        // first; with mode 0 the last song just stops and only the play state is announced.
        if (repeatMode == 2) {
            seek(0);
            play();
        } else if (position < playingQueue.size() - 1 || repeatMode == 1) {
            playNextSong(false);
        } else {
            notifyChange(PLAY_STATE_CHANGED);
        }
    }

    public void play() {
        // When the player isn't prepared yet but a song is selected, the song is reopened with
        // playWhenPrepared set, so the request still leads to playback.
        if (player.isInitialized()) {
            player.start();
            // Starting itself keeps the service alive after every screen unbinds, until quit calls
            // stopSelf.
            startService(new Intent(this, MusicService.class));
            notifyChange(PLAY_STATE_CHANGED);
        } else if (position >= 0) {
            openCurrent(true);
        }
    }

    public void pause() {
        // Pausing when already paused sends no broadcast.
        if (player.isPlaying()) {
            player.pause();
            notifyChange(PLAY_STATE_CHANGED);
        }
    }

    /** Stops playback and the service, as the sleep timer does. */
    public void quit() {
        pause();
        // Removes the notification as well before the service stops.
        stopForeground(true);
        stopSelf();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * @param force whether to go on past the end of the queue whatever the repeat mode
     */
    public void playNextSong(boolean force) {
        if (playingQueue.isEmpty()) return;
        // E.g. 3 songs at position 2: without force and with repeat 0 nothing happens; with force
        // or repeat 1 it goes to index 0.
        int next = position + 1;
        if (next >= playingQueue.size()) {
            if (!force && repeatMode == 0) return;
            next = 0;
        }
        playSongAt(next);
    }

    /** Restarts the song once it has played 5 s, else goes to the previous one. */
    public void back() {
        // getSongProgressMillis is -1 before prepare, so an unprepared song counts as just started
        // and goes back a song; from position 0 it wraps to the last song.
        if (getSongProgressMillis() > 5000 || playingQueue.isEmpty()) {
            seek(0);
        } else {
            playSongAt(position > 0 ? position - 1 : playingQueue.size() - 1);
        }
    }

    public void seek(int millis) {
        player.skipTo(millis);
        notifyChange(PLAY_STATE_CHANGED);
    }

    public int getSongProgressMillis() {
        return player.getPosition();
    }

    public int getSongDurationMillis() {
        return player.getDuration();
    }

    public Song getCurrentSong() {
        // Falls back to Song.EMPTY_SONG instead of throwing when no queue is open.
        return position >= 0 && position < playingQueue.size() ? playingQueue.get(position) : Song.EMPTY_SONG;
    }

    public List<Song> getPlayingQueue() {
        // Returns the live list, not a copy, so callers see later reorders.
        return playingQueue;
    }

    public int getPosition() {
        return position;
    }

    public int getShuffleMode() {
        return shuffleMode;
    }

    public void setShuffleMode(int mode) {
        if (mode == shuffleMode) return;
        shuffleMode = mode;
        // With an empty queue only the mode changes; it applies at the next openQueue.
        if (playingQueue.isEmpty()) return;
        Song current = getCurrentSong();
        if (mode == 1) {
            // Turning shuffle on keeps the current song playing by putting it first.
            shuffleAround(position);
        } else {
            playingQueue.clear();
            playingQueue.addAll(originalQueue);
            // Finds the current song again in the original order; if it appears more than once,
            // the first occurrence wins.
            position = playingQueue.indexOf(current);
        }
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int mode) {
        repeatMode = mode;
    }

    private void notifyChange(String what) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(what));
        updateNotification();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Only the two keys that change the notification's look rebuild it.
        if ("classic_notification".equals(key) || "colored_notification".equals(key)) updateNotification();
    }

    private void updateNotification() {
        // No notification until a song has been selected.
        if (position < 0) return;
        Notification notification = buildNotification();
        if (isPlaying()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            else startForeground(NOTIFICATION_ID, notification);
        } else {
            // stopForeground(false) leaves the notification up when paused, and notify then
            // refreshes it with the paused icon.
            stopForeground(false);
            getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, notification);
        }
    }

    /** Classic: the plain template; otherwise the media style. Coloured: tinted with the accent. */
    Notification buildNotification() {
        AppPreferences prefs = AppPreferences.getInstance(this);
        Song song = getCurrentSong();
        // Ongoing only while playing, so the user can swipe away the paused notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.mplay)
                .setContentTitle(song.title)
                .setContentText(song.artistName)
                .setOngoing(isPlaying())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MusicPlayerActivity.class),
                        PendingIntent.FLAG_IMMUTABLE))
                .addAction(R.drawable.ic_skip_previous, getString(R.string.action_previous), serviceIntent(ACTION_REWIND))
                .addAction(isPlaying() ? R.drawable.mpause : R.drawable.mplay, getString(R.string.action_play_pause), serviceIntent(ACTION_TOGGLE))
                .addAction(R.drawable.ic_skip_next, getString(R.string.action_next), serviceIntent(ACTION_SKIP));
        if (!prefs.isClassicNotification()) builder.setStyle(new MediaNotificationStyle());
        if (prefs.isColoredNotification()) builder.setColorized(true).setColor(getResources().getColor(R.color.colorAccent));
        return builder.build();
    }

    private PendingIntent serviceIntent(String action) {
        // Each action gets its own request code, taken from its string's hash, so the three
        // buttons keep separate PendingIntents.
        return PendingIntent.getService(this, action.hashCode(), new Intent(this, MusicService.class).setAction(action),
                PendingIntent.FLAG_IMMUTABLE);
    }

    /** The PendingIntent that the sleep timer's alarm sends. */
    public static PendingIntent quitIntent(Context context) {
        // FLAG_UPDATE_CURRENT refreshes any existing quit intent instead of creating a second one.
        return PendingIntent.getService(context, 0, new Intent(context, MusicService.class).setAction(ACTION_QUIT),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
