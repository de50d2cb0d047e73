/*
 * Shows one artist, which ArtistSongLoader looks up from the id in the launching intent. The
 * header shows the album count, song count and total length (AlbumDetailActivity.totalDuration),
 * and a plain ArrayAdapter lists the song titles. Tapping a row hands the whole song list and the
 * row index to PlaybackController.openQueue. The static instance field follows the same
 * set-then-clear pattern as the other detail screens.
 */
package com.syrivex.videoplayer.Utils.musicplayer.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.music.helper.PlaybackController;
import com.syrivex.videoplayer.Utils.music.loader.ArtistSongLoader;
import com.syrivex.videoplayer.Utils.music.model.Artist;
import com.syrivex.videoplayer.Utils.music.model.Song;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdLoader;

import java.util.ArrayList;
import java.util.List;

import app.binding.ArtistDetailBinding;

/**
 * An artist: the album and song counts, the length, and the songs, which play from here.
 */
public class ArtistDetailActivity extends BaseMusicActivity {
    public static final String EXTRA_ARTIST_ID = "extra_artist_id";
    public static ArtistDetailActivity instance;
    public ArtistDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ArtistDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        Artist artist = ArtistSongLoader.getArtist(this, getIntent().getLongExtra(EXTRA_ARTIST_ID, -1));
        // The songs are read once and used for the counts, the title list and the click handler,
        // so row positions line up with queue indexes.
        ArrayList<Song> songs = artist.getSongs();
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(artist.getName());
        binding.albumCountText.setText(getString(R.string.album_count, artist.albums.size()));
        binding.songCountText.setText(getString(R.string.song_count, songs.size()));
        binding.durationText.setText(AlbumDetailActivity.totalDuration(songs));
        List<String> titles = new ArrayList<>();
        // Titles are added in the same order as the songs, so the clicked position picks the
        // matching song when the queue opens.
        for (Song song : songs) titles.add(song.title);
        binding.list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // Opens the queue starting at the tapped song and starts playback right away.
        binding.list.setOnItemClickListener((parent, view, position, id) -> PlaybackController.openQueue(songs, position, true));
        AdLoader.loadBanner(this, binding.relativeBanner);
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if no newer instance has replaced it.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
