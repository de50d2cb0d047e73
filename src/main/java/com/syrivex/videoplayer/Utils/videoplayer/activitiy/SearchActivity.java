/*
 * Loads every video once and runs each query against that list, so new videos only show up when
 * the activity is opened again. The SearchView is built in code and added to the toolbar, and both
 * typing and submitting end in onQueryTextChange. That method filters on the file name, not on the
 * title, and passes the raw query to the adapter along with the matches.
 */
package com.syrivex.videoplayer.Utils.videoplayer.activitiy;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrivex.videoplayer.Utils.adapter.VideoListAdapter;
import com.syrivex.videoplayer.Utils.media.model.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.binding.ActivitySearchBinding;

/**
 * Lists the videos whose file name holds the typed text, the match highlighted.
 */
public class SearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private ActivitySearchBinding binding;
    private VideoListAdapter adapter;
    /**
     * The full list, kept unchanged; each query builds a new list of matches from it.
     */
    private List<VideoItem> videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // Built from the action bar's themed context, so the view picks up the toolbar's colours.
        SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
        // Opens the search field at once instead of showing only the search icon.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(this);
        binding.toolbar.addView(searchView);
        videos = SubVideoActivity.loadVideos(this, SubVideoActivity.ALL_VIDEOS);
        // The adapter gets a copy, so whatever it does with its list never changes the full list.
        adapter = new VideoListAdapter(this, new ArrayList<>(videos));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // With an empty needle, contains is true for every name, so this shows all videos and sets
        // the empty view from the start.
        onQueryTextChange("");
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // The query and the names are both lowercased with Locale.US, so "CLIP" matches Clip1.mp4
        // no matter what the device's locale is.
        String needle = query.toLowerCase(Locale.US);
        List<VideoItem> matches = new ArrayList<>();
        for (VideoItem video : videos)
            if (new File(video.getOriginalPath()).getName().toLowerCase(Locale.US).contains(needle)) matches.add(video);
        // The raw query goes to the adapter along with the matches, not the lowercased needle.
        adapter.updateList(matches, query);
        binding.emptyView.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
        return true;
    }
}
