/*
 * Shows one album, which AlbumSongLoader looks up from the id in the launching intent. The header
 * shows the title, artist, year, song count and total length, and a SongAdapter lists the songs. A
 * static instance field points to the live screen while it exists; it is set in onCreate and
 * cleared in onDestroy.
 */
package com.syrivex.videoplayer.Utils.musicplayer.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.display.TimeFormatter;
import com.syrivex.videoplayer.Utils.music.adapter.SongAdapter;
import com.syrivex.videoplayer.Utils.music.loader.AlbumSongLoader;
import com.syrivex.videoplayer.Utils.music.model.Album;
import com.syrivex.videoplayer.Utils.music.model.Song;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdLoader;

import java.util.List;

import app.binding.AlbumDetailBinding;

/**
 * An album: its title, artist, year, song count and length, and its songs, which play from here.
 */
public class AlbumDetailActivity extends BaseMusicActivity {
    public static final String EXTRA_ALBUM_ID = "extra_album_id";
    public static AlbumDetailActivity instance;
    public AlbumDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AlbumDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        // With no id extra, -1 is passed to the loader.
        Album album = AlbumSongLoader.getAlbum(this, getIntent().getLongExtra(EXTRA_ALBUM_ID, -1));
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(album.getTitle());
        binding.artistText.setText(album.getArtistName());
        // A year of zero or less shows as "-", so unknown years don't show up as 0.
        binding.albumYearText.setText(album.getYear() > 0 ? String.valueOf(album.getYear()) : "-");
        binding.songCountText.setText(getString(R.string.song_count, album.songs.size()));
        binding.durationText.setText(totalDuration(album.songs));
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        // The same list backs both the header counts and the adapter, so the count and the rows
        // always match.
        binding.list.setAdapter(new SongAdapter(this, album.songs, R.layout.item_list1, false, null));
        AdLoader.loadBanner(this, binding.relativeBanner);
    }

    /** The songs' length together, as the player shows times. */
    static String totalDuration(List<Song> songs) {
        long total = 0;
        for (Song song : songs) total += song.duration;
        // Adds up the songs' durations in a long, then narrows the sum to int for the formatter;
        // e.g. three songs of 200000 each pass 600000. An empty list passes 0.
        return TimeFormatter.formatTime((int) total);
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points here, so a newer screen that was created before
        // this one is destroyed stays reachable.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
