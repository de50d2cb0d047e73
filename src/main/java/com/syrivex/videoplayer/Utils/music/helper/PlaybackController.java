/*
 * Wraps the static musicService reference in null-checked static calls, so screens drive playback
 * without holding the service. Every method reads the field at call time, so answers change as
 * soon as it is set or cleared. With it null, queries return Song.EMPTY_SONG, an empty list, -1 or
 * 0, and commands do nothing. Only currentMediaPath lives on the singleton instance; the playback
 * state itself is in the service.
 */
package com.syrivex.videoplayer.Utils.music.helper;

import android.net.Uri;

import com.syrivex.videoplayer.Utils.App;
import com.syrivex.videoplayer.Utils.music.loader.SongLoader;
import com.syrivex.videoplayer.Utils.music.model.Song;
import com.syrivex.videoplayer.Utils.musicplayer.service.MusicService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The screens' way to the music service, which BaseMusicActivity binds. Every call does nothing,
 * or answers as an empty queue would, while no service is bound.
 */
public class PlaybackController {

    private static final PlaybackController instance = new PlaybackController();

    /**
     * Set and cleared outside this class; it is read on every call and never cached.
     */
    public static MusicService musicService;

    /** The path of the song last opened for playback; empty until one is. */
    public String currentMediaPath = "";

    public static PlaybackController getInstance() {
        return instance;
    }

    public static void openQueue(List<Song> queue, int startPosition, boolean startPlaying) {
        if (musicService != null) musicService.openQueue(queue, startPosition, startPlaying);
    }

    /** Opens the queue with shuffle on, starting at a random song. */
    public static void openAndShuffleQueue(List<Song> queue, boolean startPlaying) {
        if (musicService == null || queue.isEmpty()) return;
        // Shuffle goes on before the queue opens.
        musicService.setShuffleMode(1);
        // nextInt(size) yields 0 to size-1, so a 5-song queue starts at one of positions 0 to 4.
        // The empty check above prevents nextInt(0), which throws.
        musicService.openQueue(queue, new Random().nextInt(queue.size()), startPlaying);
    }

    /** Plays the song the uri names; returns whether it names one. */
    public static boolean playFromUri(Uri uri) {
        if (musicService == null) return false;
        // A uri naming no known song comes back as Song.EMPTY_SONG.
        Song song = SongLoader.getSong(App.getInstance(), uri);
        // EMPTY_SONG has id -1, so this check catches an unknown uri.
        if (song.id == -1) return false;
        // A mutable ArrayList is passed rather than the fixed-size singletonList itself.
        openQueue(new ArrayList<>(Collections.singletonList(song)), 0, true);
        return true;
    }

    public static void playSongAt(int position) {
        if (musicService != null) musicService.playSongAt(position);
    }

    public static Song getCurrentSong() {
        return musicService != null ? musicService.getCurrentSong() : Song.EMPTY_SONG;
    }

    public static List<Song> getPlayingQueue() {
        return musicService != null ? musicService.getPlayingQueue() : new ArrayList<>();
    }

    public static int getPosition() {
        // While unbound this is -1, so callers must check it before indexing the queue.
        return musicService != null ? musicService.getPosition() : -1;
    }

    public static boolean isPlaying() {
        return musicService != null && musicService.isPlaying();
    }

    public static void pauseSong() {
        if (musicService != null) musicService.pause();
    }

    public static void resumePlaying() {
        if (musicService != null) musicService.play();
    }

    public static void playNextSong() {
        if (musicService != null) musicService.playNextSong(true);
    }

    public static void playPreviousSong() {
        if (musicService != null) musicService.back();
    }

    public static int getSongProgressMillis() {
        // Progress and duration both answer -1 while unbound; PlaybackLifecycleHelper skips its
        // update on a negative duration.
        return musicService != null ? musicService.getSongProgressMillis() : -1;
    }

    public static int getSongDurationMillis() {
        return musicService != null ? musicService.getSongDurationMillis() : -1;
    }

    public static int getShuffleMode() {
        return musicService != null ? musicService.getShuffleMode() : 0;
    }

    public static void setShuffleMode(int mode) {
        if (musicService != null) musicService.setShuffleMode(mode);
    }

    public static int getRepeatMode() {
        return musicService != null ? musicService.getRepeatMode() : 0;
    }
}
