/*
 * Lists the songs of the genre whose id and name arrive in the intent, with an empty view when
 * there are none and a banner ad below. onCreate publishes the running screen in the static
 * instance field, and onDestroy clears it.
 */
package com.syrivex.videoplayer.Utils.musicplayer.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.music.adapter.SongAdapter;
import com.syrivex.videoplayer.Utils.music.loader.GenreLoader;
import com.syrivex.videoplayer.Utils.music.model.Song;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdLoader;

import java.util.ArrayList;

import app.binding.GenreDetailBinding;

/**
 * A genre's songs, which play from here.
 */
public class GenreDetailActivity extends BaseMusicActivity {
    public static final String EXTRA_GENRE_ID = "extra_genre_id";
    public static final String EXTRA_GENRE_NAME = "extra_genre_name";
    /**
     * Holds the most recently created screen; other code can reach it statically while it lives.
     */
    public static GenreDetailActivity instance;
    public GenreDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GenreDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        // A missing genre id reads as -1.
        ArrayList<Song> songs = GenreLoader.getSongs(this, getIntent().getLongExtra(EXTRA_GENRE_ID, -1));
        setSupportActionBar(binding.toolbar);
        // The action bar exists here because the toolbar was just installed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_GENRE_NAME));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new SongAdapter(this, songs, R.layout.item_list1, false, null));
        binding.empty.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
        AdLoader.loadBanner(this, binding.relativeBanner);
    }

    @Override
    protected void onDestroy() {
        // The check keeps an older screen, destroyed after a newer one starts, from clearing the
        // newer screen's reference.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
