/*
 * Full-screen music player screen that mirrors the playback state held in the static
 * PlaybackController and its music service rather than keeping its own copy. onCreate builds the
 * layout, attaches the control listeners in initViews and starts a countdown for the sleep-timer
 * label. onResume and onPause start and stop a PlaybackLifecycleHelper that was given this
 * activity as its PlaybackListener, so progress and song changes arrive through updateProgress and
 * onSongChanged. Once the service connects, the title, play icon and favorite tint are refreshed,
 * and any launching intent is turned into a queue by handleIntent.
 */
package com.syrivex.videoplayer.Utils.musicplayer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.music.dialogs.NotificationSettingsDialog;
import com.syrivex.videoplayer.Utils.music.dialogs.SleepTimerDialog;
import com.syrivex.videoplayer.Utils.music.dialogs.MusicOpenDialog;
import com.syrivex.videoplayer.Utils.music.dialogs.SongDetailsDialog;
import com.syrivex.videoplayer.Utils.music.helper.PlaybackController;
import com.syrivex.videoplayer.Utils.music.helper.PlaybackLifecycleHelper;
import com.syrivex.videoplayer.Utils.music.helper.PlayPauseClickListener;
import com.syrivex.videoplayer.Utils.music.helper.SearchQueryHelper;
import com.syrivex.videoplayer.Utils.music.loader.AlbumSongLoader;
import com.syrivex.videoplayer.Utils.music.loader.ArtistSongLoader;
import com.syrivex.videoplayer.Utils.music.loader.PlaylistSongLoader;
import com.syrivex.videoplayer.Utils.music.model.Song;
import com.syrivex.videoplayer.Utils.helper.AppPreferences;
import com.syrivex.videoplayer.Utils.helper.MediaUriBuilder;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerActivity extends BaseMusicActivity implements PlaybackLifecycleHelper.PlaybackListener {
    SeekBar progressSlider;
    TextView currentTimeText, titleText, artistText, totalTimeText, sleepTimerText;
    ImageView playButton, favButton;
    /**
     * Kept so onServiceDisconnected can dismiss the bottom sheet if it is still open.
     */
    MusicOpenDialog songBottomSheet;
    private PlaybackLifecycleHelper playbackReceiver;
    /**
     * Created in onCreate, replaced by restartSleepTimer and cancelled in onDestroy.
     */
    private SleepTimer sleepTimer;

    // Plays what an external intent asks for, then clears the intent so it is handled only once.
    private void handleIntent(Intent intent) {
        // Only a handled intent is replaced at the end, so an intent that matched nothing stays as
        // it is.
        boolean handled = false;
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        String mimeType = intent.getType();
        // A search intent does not return early, so a data URI or a playlist, album or artist type
        // on the same intent is also processed after it.
        if (intent.getAction() != null && intent.getAction().equals(android.provider.MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)) {
            List<Song> songs = SearchQueryHelper.getSongs(this, intent.getExtras());
            // Shuffle mode 1 opens the found songs already shuffled; any other mode opens them in
            // order starting at index 0.
            if (PlaybackController.getShuffleMode() == 1) {
                PlaybackController.openAndShuffleQueue(songs, true);
            } else {
                PlaybackController.openQueue(songs, 0, true);
            }
            handled = true;
        }
        // The URI is checked first, and the type branches are an else-if chain, so a non-empty URI
        // wins over any MIME type; an empty URI string falls through to the type checks.
        if (uri != null && uri.toString().length() > 0) {
            PlaybackController.playFromUri(uri);
            handled = true;
        } else if ("vnd.android.cursor.dir/playlist".equals(mimeType)) {
            // A negative id means neither extra gave a usable id, so nothing is queued and handled
            // stays false.
            long id = getIdExtra(intent, "playlistId", "playlist");
            if (id >= 0) {
                // Without a position extra, playback starts at the first song of the loaded list.
                int position = intent.getIntExtra("position", 0);
                PlaybackController.openQueue(new ArrayList(PlaylistSongLoader.getPlaylistSongs(this, id)), position, true);
                handled = true;
            }
        } else if ("vnd.android.cursor.dir/albums".equals(mimeType)) {
            long albumId = getIdExtra(intent, "albumId", "album");
            if (albumId >= 0) {
                int position = intent.getIntExtra("position", 0);
                PlaybackController.openQueue(AlbumSongLoader.getAlbum(this, albumId).songs, position, true);
                handled = true;
            }
        } else if ("vnd.android.cursor.dir/artists".equals(mimeType)) {
            long artistId = getIdExtra(intent, "artistId", "artist");
            if (artistId >= 0) {
                int position = intent.getIntExtra("position", 0);
                PlaybackController.openQueue(ArtistSongLoader.getArtist(this, artistId).getSongs(), position, true);
                handled = true;
            }
        }
        if (handled) {
            // The stored intent is swapped for an empty one, so when the service reconnects and
            // handleIntent runs again, the same songs are not queued a second time.
            setIntent(new Intent());
        }
    }

    /**
     * Reads the long extra named longKey first. Only when that is absent or negative does it parse
     * the string extra stringKey. A non-numeric string is ignored, and -1 comes back when neither gives a
     * value.
     */
    private long getIdExtra(Intent intent, String longKey, String stringKey) {
        // For example, with no long extra and a string extra of "42", 42 is returned; a string of
        // "-5" also parses and comes back as -5, which callers treat as no id.
        long id = intent.getLongExtra(longKey, -1L);
        if (id < 0) {
            String text = intent.getStringExtra(stringKey);
            if (text != null) {
                try {
                    return Long.parseLong(text);
                } catch (NumberFormatException unused) {
                }
            }
        }
        return id;
    }

    /**
     * Must run after setContentView, because every lookup and listener here depends on the
     * inflated layout.
     */
    private void initViews() {
        sleepTimerText = findViewById(R.id.txt_stop_duration);
        progressSlider = findViewById(R.id.player_progress_slider);
        titleText = findViewById(R.id.mini_player_title);
        artistText =findViewById(R.id.mini_player_artist);
        currentTimeText = findViewById(R.id.player_song_current_progress);
        totalTimeText =findViewById(R.id.player_song_total_time);
        playButton = findViewById(R.id.play_and_pause);
        findViewById(R.id.img_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SongDetailsDialog.create(PlaybackController.getCurrentSong()).show(getSupportFragmentManager(), "SONG_DETAILS");
            }
        });
        findViewById(R.id.img_shuffle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between 0 and 1; any mode other than 0 is switched to 0.
                if (PlaybackController.getShuffleMode() == 0) {
                    Toast.makeText(MusicPlayerActivity.this, "Music Stuffle Successfully", Toast.LENGTH_SHORT).show();
                    PlaybackController.setShuffleMode(1);
                } else {
                    Toast.makeText(MusicPlayerActivity.this, "Music Stuffle Stop", Toast.LENGTH_SHORT).show();
                    PlaybackController.setShuffleMode(0);
                }
            }
        });
        // Captured by the listener below so the icon can follow the new repeat mode.
        ImageView repeatButton = findViewById(R.id.img_repeat);
        findViewById(R.id.img_repeat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles 0 to 1 to 2 and back to 0. The mode is read from PlaybackController but
                // written through musicService, so a click does nothing while the service is null.
                if (PlaybackController.getRepeatMode() == 0) {
                    if (PlaybackController.musicService != null) {
                        repeatButton.setImageResource(R.drawable.ic_repeat_white_24dp);
                        Toast.makeText(MusicPlayerActivity.this, "All Music Repeat", Toast.LENGTH_SHORT).show();
                        PlaybackController.musicService.setRepeatMode(1);
                    }
                } else if (PlaybackController.getRepeatMode() == 1) {
                    if (PlaybackController.musicService != null) {
                        repeatButton.setImageResource(R.drawable.ic_repeat_one_white_24dp);
                        Toast.makeText(MusicPlayerActivity.this, "One Music Repeat", Toast.LENGTH_SHORT).show();
                        PlaybackController.musicService.setRepeatMode(2);
                    }
                } else if (PlaybackController.getRepeatMode() == 2 && PlaybackController.musicService != null) {
                    repeatButton.setImageResource(R.drawable.mchange);
                    Toast.makeText(MusicPlayerActivity.this, "Music Repeat Off", Toast.LENGTH_SHORT).show();
                    PlaybackController.musicService.setRepeatMode(0);
                }
            }
        });
        progressSlider.setOnSeekBarChangeListener(new com.syrivex.videoplayer.Utils.music.misc.SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                // Only user drags seek. Progress set by updateProgress arrives with fromUser
                // false, so it never feeds back into a seek, and its unit matches the position
                // passed there.
                if (fromUser && PlaybackController.musicService != null) {
                    PlaybackController.musicService.seek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                super.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
            }
        });
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        playButton.setOnClickListener(new PlayPauseClickListener());
        findViewById(R.id.img_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaybackController.playPreviousSong();
            }
        });
        findViewById(R.id.img_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaybackController.playNextSong();
            }
        });
        findViewById(R.id.linear_timer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SleepTimerDialog().show(getSupportFragmentManager(),"Music Deley");
            }
        });
        findViewById(R.id.linear_notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new NotificationSettingsDialog().show(getSupportFragmentManager(),"Music set");
            }
        });
        findViewById(R.id.img_fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles first, then reads the stored state back, so the tint shows what was
                // actually saved.
                MediaUriBuilder.toggleFavorite(MusicPlayerActivity.this, PlaybackController.getCurrentSong());
                if (MediaUriBuilder.isFavorite(MusicPlayerActivity.this, PlaybackController.getCurrentSong())) {
                    favButton.setColorFilter(getResources().getColor(R.color.red));
                } else {
                    favButton.setColorFilter(getResources().getColor(R.color.white));
                }
            }
        });
        findViewById(R.id.img_song).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                songBottomSheet = new MusicOpenDialog();
                songBottomSheet.show(getSupportFragmentManager(), "Music open");
            }
        });
        findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser is built with a null title.
                startActivity(Intent.createChooser(MediaUriBuilder.createShareIntent(PlaybackController.getCurrentSong(), MusicPlayerActivity.this.getApplicationContext()), null));
            }
        });
    }

    private void updateMiniPlayer() {
        // Skipped when the queue is empty, so the current song is not read with nothing queued;
        // the elapsed time resets to 00:00 until the next progress update.
        if (!PlaybackController.getPlayingQueue().isEmpty()) {
            Song song = PlaybackController.getCurrentSong();
            titleText.setText(song.title);
            artistText.setText(song.artistName);
            currentTimeText.setText("00:00");
        }
    }

    @Override
    public void updateProgress(int position, int duration) {
        // The max is set before the progress, so a position past the previous song's length is not
        // clamped to the old max.
        progressSlider.setMax(duration);
        progressSlider.setProgress(position);
        currentTimeText.setText(formatTime(position));
        totalTimeText.setText(formatTime(duration));
    }

    @Override
    public void onSongChanged() {
        super.onSongChanged();
        updateMiniPlayer();
    }

    /**
     * Counts down from the stored sleep moment minus the current elapsed realtime, ticking once a
     * second. If that moment has already passed, the length is zero or negative and CountDownTimer
     * goes straight to onFinish, which hides the label.
     */
    private class SleepTimer extends CountDownTimer {
        public SleepTimer() {
            super(AppPreferences.getInstance(MusicPlayerActivity.this).getNextSleepTimerElapsedRealTime() - SystemClock.elapsedRealtime(), 1000L);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sleepTimerText.setVisibility(View.VISIBLE);
            // Uses formatTime, so the label shows minutes and seconds within the hour.
            sleepTimerText.setText("" + formatTime(millisUntilFinished));
            Log.e("uvsssssss", "onTick: " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            sleepTimerText.setVisibility(View.GONE);
            Log.e("uvsssssss", "finish: ");
        }
    }

    public void restartSleepTimer() {
        // The old timer is cancelled before it is replaced, so two timers never update the label
        // at once; the new one re-reads the stored sleep moment.
        sleepTimer.cancel();
        sleepTimer = new SleepTimer();
        sleepTimer.start();
    }

    /**
     * Keeps only minutes and seconds within the current hour. For example, 3,725,000 ms leaves
     * 125,000 after the hour modulo, giving 2 minutes and 5 seconds, which is "02:05". A full hour
     * is dropped, and the modulo keeps the value small enough for the int cast.
     */
    public String formatTime(long millis) {
        try {
            int withinHour = (int) (millis % 3600000);
            int minutes = withinHour / 60000;
            int withinMinute = withinHour % 60000;
            int seconds = withinMinute / 1000;
            // Both zero and single digits get a leading "0", so 0 becomes "00" and 7 becomes "07".
            String minutePadding = minutes == 0 ? "0" : minutes < 10 ? "0" : "";
            String minuteText = minutePadding + minutes;
            String secondPadding = seconds == 0 ? "0" : seconds < 10 ? "0" : "";
            return minuteText + ":" + (secondPadding + seconds);
        } catch (Exception e) {
            return "00:00";
        }
    }

    protected void updatePlayButton() {
        // Also refreshes the favorite tint, since the current song may have changed with the play
        // state.
        playButton.setImageResource(PlaybackController.isPlaying() ? R.drawable.mpause : R.drawable.mplay);
        if (MediaUriBuilder.isFavorite(this, PlaybackController.getCurrentSong())) {
            favButton.setColorFilter(getResources().getColor(R.color.red));
        } else {
            favButton.setColorFilter(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_music_player);
        AdLoader.loadBanner(this, findViewById(R.id.relative_banner));
        // Assigned before initViews and before any service callback, because updatePlayButton and
        // the favorite listener tint this view.
        favButton = findViewById(R.id.img_fav);
        // Created here and only started in onResume, so it exists before the first start call.
        playbackReceiver = new PlaybackLifecycleHelper(this);
        initViews();
        sleepTimer = new SleepTimer();
        sleepTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so the timer stops updating the label after the activity is gone.
        sleepTimer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The helper runs only between onResume and onPause.
        playbackReceiver.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        playbackReceiver.start();
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        updateMiniPlayer();
        updatePlayButton();
        // The launching intent is handled here, once the service has connected, not in onCreate.
        handleIntent(getIntent());
    }

    @Override
    public void onServiceDisconnected() {
        super.onServiceDisconnected();
        // The sheet is closed and the reference dropped when the service goes away.
        if (songBottomSheet != null) {
            songBottomSheet.dismiss();
            songBottomSheet = null;
        }
        updatePlayButton();
    }
}
