/*
 * Shows the songs of a single playlist received as a parcelable extra, loading them off the main
 * thread through loader id 3 and handing the result to a list adapter. Smart playlists get a plain
 * adapter and their own menu. Other playlists get a drag-and-drop adapter whose moves are first
 * written to the stored playlist and then mirrored in the adapter's list. Each onLoadStarted
 * checks that a stored playlist still exists and refreshes its name before the loader restarts.
 * startActionMode opens a contextual bar, and back closes that bar before it leaves the screen.
 */
package com.syrivex.videoplayer.Utils.musicplayer.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialcab.MaterialCab;
import com.kabouzeid.appthemehelper.ThemeStore;
import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.music.adapter.OrderablePlaylistSongAdapter;
import com.syrivex.videoplayer.Utils.music.adapter.PlaylistSongAdapter;
import com.syrivex.videoplayer.Utils.music.adapter.SongAdapter;
import com.syrivex.videoplayer.Utils.music.helper.PlaybackController;
import com.syrivex.videoplayer.Utils.music.helper.menu.PlaylistMenuHelper;
import com.syrivex.videoplayer.Utils.music.interfaces.ActionModeHost;
import com.syrivex.videoplayer.Utils.music.loader.PlaylistInfoLoader;
import com.syrivex.videoplayer.Utils.music.loader.PlaylistSongLoader;
import com.syrivex.videoplayer.Utils.music.misc.BaseAsyncLoader;
import com.syrivex.videoplayer.Utils.music.model.PlaylistModel;
import com.syrivex.videoplayer.Utils.music.model.SmartPlaylist;
import com.syrivex.videoplayer.Utils.music.model.Song;
import com.syrivex.videoplayer.Utils.music.util.ColorUtil;
import com.syrivex.videoplayer.Utils.music.util.PlaylistsUtil;
import com.syrivex.videoplayer.Utils.helper.ViewUtils;
import com.syrivex.videoplayer.Utils.helper.ViewUtils2;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdLoader;

import app.binding.ActivityPlaylistDetailBinding;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDetailActivity extends BaseMusicActivity implements ActionModeHost, LoaderManager.LoaderCallbacks<List<Song>> {
    public static String EXTRA_PLAYLIST = "extra_playlist";
    /**
     * Static reference set in onCreate and not cleared in this class.
     */
    public static PlaylistDetailActivity currentInstance;
    /**
     * Either a PlaylistSongAdapter or an OrderablePlaylistSongAdapter. It is nulled in onDestroy,
     * which is why the loader callbacks check it for null.
     */
    private SongAdapter adapter;
    public ActivityPlaylistDetailBinding binding;
    private RecyclerViewDragDropManager dragManager;
    private MaterialCab actionMode;
    private PlaylistModel playlist;
    /**
     * The drag manager's wrapper around the orderable adapter; it exists only for playlists that
     * are not smart and is released in onDestroy.
     */
    private RecyclerView.Adapter wrappedAdapter;

    private void updateEmptyView() {
        binding.emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void onItemMove(int from, int to) {
        // The stored playlist is changed first, and the list is reordered only if that succeeds.
        // Removing at from and inserting at to turns [A, B, C] with a move from 0 to 2 into [B, C,
        // A].
        if (PlaylistsUtil.moveItem(this, playlist.id, from, to)) {
            Song song = adapter.getDataSet().remove(from);
            adapter.getDataSet().add(to, song);
            adapter.notifyItemMoved(from, to);
        }
    }

    private void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    private void setupRecycler() {
        ViewUtils2.applyPopupColors(this, binding.recyclerView, ThemeStore.accentColor(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Smart playlists get no drag manager, so they cannot be reordered.
        if (playlist instanceof SmartPlaylist) {
            adapter = new PlaylistSongAdapter(this, new ArrayList(), R.layout.item_list1, false, this);
            binding.recyclerView.setAdapter(adapter);
        } else {
            dragManager = new RecyclerViewDragDropManager();
            DraggableItemAnimator itemAnimator = new DraggableItemAnimator();
            adapter = new OrderablePlaylistSongAdapter(this, new ArrayList(), R.layout.item_list1, false, this, (from, to) -> onItemMove(from, to));
            wrappedAdapter = dragManager.createWrappedAdapter((OrderablePlaylistSongAdapter) adapter);
            // The RecyclerView gets the wrapper, not the adapter itself, so the drag manager can
            // intercept moves.
            binding.recyclerView.setAdapter(wrappedAdapter);
            binding.recyclerView.setItemAnimator(itemAnimator);
            dragManager.attachRecyclerView(binding.recyclerView);
        }
        // Only full data-change notifications refresh the empty view; the notifyItemMoved call in
        // onItemMove does not trigger it.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateEmptyView();
            }
        });
    }

    private void setupToolbar() {
        binding.toolbar.setBackgroundColor(ThemeStore.primaryColor(this));
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must follow setSupportActionBar, because setToolbarTitle goes through
        // getSupportActionBar.
        setToolbarTitle(playlist.name);
    }

    @Override
    public void onLoadStarted() {
        super.onLoadStarted();
        // Smart playlists skip the check, because they have no stored id to look up.
        if (!(playlist instanceof SmartPlaylist)) {
            if (!PlaylistsUtil.playlistExists(this, playlist.id)) {
                // A deleted playlist closes the screen, and the return skips the reload.
                finish();
                return;
            }
            String currentName = PlaylistsUtil.getPlaylistName(this, playlist.id);
            if (!currentName.equals(playlist.name)) {
                // The model is reloaded, so later menu actions and the title use the new name.
                playlist = PlaylistInfoLoader.getPlaylist(this, playlist.id);
                setToolbarTitle(playlist.name);
            }
        }
        // Uses the same id as initLoader in onCreate, so the existing loader's data is discarded
        // and the songs are loaded again.
        getSupportLoaderManager().restartLoader(3, null, this);
    }

    @Override
    public void onLoaderReset(Loader<List<Song>> loader) {
        if (adapter != null) {
            // An empty list replaces the old data, so the adapter does not keep songs from a reset
            // loader.
            adapter.swapDataSet(new ArrayList());
        }
    }

    @Override
    public MaterialCab startActionMode(int menuRes, MaterialCab.Callback callback) {
        // Any active bar is finished first, so only one contextual bar is shown at a time.
        if (actionMode != null && actionMode.isActive()) {
            actionMode.finish();
        }
        actionMode = new MaterialCab(this, R.id.cab_stub);
        actionMode.setMenu(menuRes);
        actionMode.setCloseDrawableRes(R.drawable.ic_close_white_24dp);
        actionMode.setBackgroundColor(ColorUtil.adjustColor(ThemeStore.primaryColor(this)));
        actionMode.start(callback);
        return actionMode;
    }

    @Override
    public void onLoadFinished(Loader<List<Song>> loader, List<Song> list) {
        if (adapter != null) {
            adapter.swapDataSet(list);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open contextual bar and stays on the screen.
        if (actionMode != null && actionMode.isActive()) {
            actionMode.finish();
            return;
        }
        binding.recyclerView.stopScroll();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityPlaylistDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        currentInstance = this;
        // Requires the intent to carry extras. The playlist must be set before setupRecycler,
        // setupToolbar and initLoader, because each of them reads it.
        playlist = getIntent().getExtras().getParcelable(EXTRA_PLAYLIST);
        AdLoader.loadBanner(this, binding.relativeBanner);
        setupRecycler();
        setupToolbar();
        getSupportLoaderManager().initLoader(3, null, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (playlist instanceof SmartPlaylist) {
            inflater.inflate(R.menu.menu_smart_playlist_detail, menu);
        } else {
            inflater.inflate(R.menu.menu_playlist_detail, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The drag manager is released, the RecyclerView is detached and the wrapper is released,
        // all before super.onDestroy.
        if (dragManager != null) {
            dragManager.release();
            dragManager = null;
        }
        if (binding.recyclerView != null) {
            binding.recyclerView.setItemAnimator(null);
            binding.recyclerView.setAdapter(null);
        }
        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_shuffle_playlist:
                // Shuffles the songs currently in the adapter, not a fresh load.
                PlaybackController.openAndShuffleQueue(adapter.getDataSet(), true);
                return true;
            default:
                // Other items go to PlaylistMenuHelper with the current playlist model.
                return PlaylistMenuHelper.handleMenuClick(this, playlist, menuItem);
        }
    }

    @Override
    public void onPause() {
        if (dragManager != null) {
            // Any drag in progress is cancelled when the screen leaves the foreground.
            dragManager.cancelDrag();
        }
        super.onPause();
    }

    @Override
    public Loader<List<Song>> onCreateLoader(int id, Bundle args) {
        return new PlaylistLoader(this, playlist);
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        ViewUtils.setMiniPlayerVisibility(true);
    }

    /**
     * Holds only the playlist and the context passed to the base loader, so it keeps no reference
     * to the activity.
     */
    private static class PlaylistLoader extends BaseAsyncLoader<List<Song>> {
        private final PlaylistModel playlist;

        public PlaylistLoader(Context context, PlaylistModel playlist) {
            super(context);
            this.playlist = playlist;
        }

        @Override
        public List<Song> loadInBackground() {
            if (playlist instanceof SmartPlaylist) {
                return ((SmartPlaylist) playlist).getSongs(getContext());
            }
            // The double cast changes the list's declared element type to Song without a checked
            // conversion.
            return (List<Song>) (List) PlaylistSongLoader.getPlaylistSongs(getContext(), this.playlist.id);
        }
    }
}
