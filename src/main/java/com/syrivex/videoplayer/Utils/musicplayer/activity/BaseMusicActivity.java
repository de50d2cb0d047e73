/*
 * Base for music screens. onCreate binds to MusicService and hands its instance to
 * PlaybackController. It also registers a local receiver for the service's META_CHANGED and
 * PLAY_STATE_CHANGED broadcasts and a content observer on the audio and playlist stores. These
 * events reach overridable hooks: onServiceConnected, onSongChanged, onPlayStateChanged and
 * onLoadStarted. onDestroy undoes all three registrations, and onPostCreate places a
 * MiniPlayerFragment in whichever known container the subclass's layout has.
 */
package com.syrivex.videoplayer.Utils.musicplayer.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.fragments.MiniPlayerFragment;
import com.syrivex.videoplayer.Utils.helper.ViewUtils;
import com.syrivex.videoplayer.Utils.music.helper.PlaybackController;
import com.syrivex.videoplayer.Utils.musicplayer.service.MusicService;

/**
 * A screen bound to the music service. It hears when the service connects and disconnects, when
 * the song or the play state changes, and when the media store changes; it hosts the mini player
 * in its mini player container, if it has one.
 */
public class BaseMusicActivity extends AppCompatActivity {

    /**
     * Holds the result of bindService so that onDestroy unbinds only when the bind succeeded.
     */
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service's static slot in PlaybackController is shared by every bound screen; a
            // disconnect from any screen sets it back to null.
            PlaybackController.musicService = ((MusicService.MusicBinder) service).getService();
            BaseMusicActivity.this.onServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            PlaybackController.musicService = null;
            BaseMusicActivity.this.onServiceDisconnected();
        }
    };

    private final BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only two actions, so anything other than META_CHANGED is the
            // play-state change.
            if (MusicService.META_CHANGED.equals(intent.getAction())) onSongChanged();
            else onPlayStateChanged();
        }
    };

    /**
     * The handler is on the main looper, so onLoadStarted always runs on the UI thread.
     */
    private final ContentObserver mediaStoreObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            onLoadStarted();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bound = bindService(new Intent(this, MusicService.class), connection, Context.BIND_AUTO_CREATE);
        IntentFilter filter = new IntentFilter(MusicService.META_CHANGED);
        filter.addAction(MusicService.PLAY_STATE_CHANGED);
        LocalBroadcastManager.getInstance(this).registerReceiver(playbackReceiver, filter);
        // With notifyForDescendants true, changes to any single track or playlist row also trigger
        // the observer.
        getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, mediaStoreObserver);
        getContentResolver().registerContentObserver(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, true, mediaStoreObserver);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so subclasses have already inflated their layout; layouts without
        // either container get no mini player.
        for (int id : new int[]{R.id.relative_mini_fragment, R.id.frame_layout_Mini_player}) {
            // The existing-fragment check stops a second mini player being added when the fragment
            // manager restores one after recreation; commitNow adds it at once, not later.
            if (findViewById(id) != null && getSupportFragmentManager().findFragmentById(id) == null)
                getSupportFragmentManager().beginTransaction().replace(id, new MiniPlayerFragment()).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters in the reverse order of onCreate; skipping any of these would keep this
        // screen's receiver, observer or binding alive after it is gone.
        getContentResolver().unregisterContentObserver(mediaStoreObserver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(playbackReceiver);
        if (bound) unbindService(connection);
        super.onDestroy();
    }

    /** The toolbar's up button goes back. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onServiceConnected() {
        // The mini player becomes visible only once a service exists to report state.
        ViewUtils.setMiniPlayerVisibility(true);
    }

    public void onServiceDisconnected() {
    }

    public void onSongChanged() {
        updatePlayButton();
    }

    public void onPlayStateChanged() {
        updatePlayButton();
    }

    /** The media store changed. */
    public void onLoadStarted() {
    }

    /** Screens with a play button show the play state here. */
    protected void updatePlayButton() {
    }
}
