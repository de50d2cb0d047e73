/*
 * Test helpers that play the Android host's part under Robolectric: a registered media store with
 * files behind its rows, a mounted shared storage, MIME types for file extensions, and a bound
 * music service. settle moves the main looper forward while real time passes, so background
 * threads can post their results before a test checks them. Tests call mediaStore first, then
 * insertVideo or insertSong, and then start activities.
 */
package com.syrivex.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.syrivex.videoplayer.Utils.helper.AppPreferences;
import com.syrivex.videoplayer.Utils.musicplayer.service.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * What the Android host does for the app under Robolectric: binding the music service hands out
 * its binder.
 */
public final class Host {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private Host() {
    }

    /**
     * Creates the service with Robolectric and registers its binder, so any bindService call for
     * MusicService in the app gets this instance.
     */
    public static MusicService bindMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.setupService(MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        return service;
    }

    /**
     * Puts the media store of a device in place (see HostMediaStore); its shared storage is
     * mounted, with the public folders in it, and it knows the common file types. Each test is a new app process: the settings that
     * AppPreferences keeps are read again.
     */
    public static HostMediaStore mediaStore() {
        // The AppPreferences singleton is cleared, so it reads the settings again as a new process
        // would.
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        // These mappings let MimeTypeMap give a type for these four extensions; other extensions
        // get nothing.
        for (String[] type : new String[][]{{"mp4", "video/mp4"}, {"mp3", "audio/mpeg"}, {"m4a", "audio/mp4"}, {"png", "image/png"}})
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(type[0], type[1]);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The public folders such as Music and Movies are placed under the external storage
        // directory.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Built around the provider that Robolectric already has for the media authority, then
        // attached and registered in its place.
        HostMediaStore store = new HostMediaStore(ShadowContentResolver.getProvider(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI));
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        store.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
        return store;
    }

    /**
     * Runs the tasks that are already due on the main looper, without moving its clock forward.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock with it, while background work posts its results. */
    public static void settle() throws InterruptedException {
        // 50 rounds of 20 ms move the looper clock forward by 1 s and sleep about 1 s of real
        // time, so delayed posts and the results of worker threads are both delivered.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Counts inserts across the whole run and is never reset, so DATE_MODIFIED keeps rising from
     * one test to the next: 1700000001, 1700000002 and so on.
     */
    private static int inserted;

    /**
     * Inserts a video into the media store, with a file behind it, and returns its uri; each one
     * is newer than the one before.
     */
    public static Uri insertVideo(String name, String folder, long durationMs) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/" + folder);
        // Videos in the same folder share a bucket id, the hashCode of the folder name, so
        // loadVideos groups them together.
        values.put(MediaStore.MediaColumns.BUCKET_ID, folder.hashCode());
        values.put(MediaStore.MediaColumns.DURATION, durationMs);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, 1_700_000_000L + ++inserted);
        // 5 * 1024 * 1024 = 5242880 bytes; this only sets the size column, and the file itself
        // holds 16 bytes.
        values.put(MediaStore.MediaColumns.SIZE, 5 * 1024 * 1024);
        values.put(MediaStore.MediaColumns.RESOLUTION, "1280x720");
        values.put(MediaStore.MediaColumns.WIDTH, 1280);
        values.put(MediaStore.MediaColumns.HEIGHT, 720);
        return insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Inserts a song into the media store, with a file behind it that the MediaPlayer plays, and
     * returns its uri.
     */
    public static Uri insertSong(String title, String artist, String album, long durationMs) throws IOException {
        // With no time given, the song is added now, in seconds since the epoch.
        return insertSong(title, artist, album, durationMs, System.currentTimeMillis() / 1000);
    }

    /** A song added at the given time, in seconds. */
    public static Uri insertSong(String title, String artist, String album, long durationMs, long added) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATE_ADDED, added);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, title + ".mp3");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Music/");
        values.put(MediaStore.MediaColumns.BUCKET_ID, "Music".hashCode());
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, 1);
        values.put(MediaStore.Audio.AudioColumns.TITLE, title);
        values.put(MediaStore.Audio.AudioColumns.TITLE_KEY, title.toLowerCase());
        values.put(MediaStore.Audio.AudioColumns.ARTIST, artist);
        values.put(MediaStore.Audio.AudioColumns.ARTIST_KEY, artist.toLowerCase());
        values.put(MediaStore.Audio.AudioColumns.ARTIST_ID, artist.hashCode());
        values.put(MediaStore.Audio.AudioColumns.ALBUM, album);
        values.put(MediaStore.Audio.AudioColumns.ALBUM_KEY, album.toLowerCase());
        values.put(MediaStore.Audio.AudioColumns.ALBUM_ID, album.hashCode());
        values.put(MediaStore.Audio.AudioColumns.DURATION, durationMs);
        Uri uri = insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // Registers media info for the song's file path, so the shadow MediaPlayer can prepare and
        // play it; the duration is cast to int.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(pathOf(uri)), new ShadowMediaPlayer.MediaInfo((int) durationMs, 50));
        return uri;
    }

    /**
     * The 16 bytes written make the file exist, which loadVideos needs, since it skips rows whose
     * file is missing.
     */
    private static Uri insert(Uri table, ContentValues values) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(table, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(new byte[16]);
        }
        return uri;
    }

    /** The file path the media store gave the row. */
    public static String pathOf(Uri uri) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
