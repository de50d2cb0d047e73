/*
 * Takes its category from the fragment arguments, stored as the enum name, and builds a list for
 * it. Songs go to SongAdapter; albums, artists, genres and playlists become title, subtitle and
 * intent rows shown by the private RowAdapter. reload rebuilds the adapter from the loaders, so
 * every call queries the store again. It runs when the view is made and when the hosting activity
 * asks. Tapping a row starts its prepared intent, while song rows play through their own adapter.
 */
package com.syrivex.videoplayer.Utils.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.music.adapter.SongAdapter;
import com.syrivex.videoplayer.Utils.music.loader.AlbumSongLoader;
import com.syrivex.videoplayer.Utils.music.loader.ArtistSongLoader;
import com.syrivex.videoplayer.Utils.music.loader.GenreLoader;
import com.syrivex.videoplayer.Utils.music.loader.PlaylistInfoLoader;
import com.syrivex.videoplayer.Utils.music.loader.SongLoader;
import com.syrivex.videoplayer.Utils.music.model.Album;
import com.syrivex.videoplayer.Utils.music.model.Artist;
import com.syrivex.videoplayer.Utils.music.model.Genre;
import com.syrivex.videoplayer.Utils.music.model.LastAddedPlaylist;
import com.syrivex.videoplayer.Utils.music.model.LibraryCategory.CategoryType;
import com.syrivex.videoplayer.Utils.music.model.PlaylistModel;
import com.syrivex.videoplayer.Utils.musicplayer.activity.AlbumDetailActivity;
import com.syrivex.videoplayer.Utils.musicplayer.activity.ArtistDetailActivity;
import com.syrivex.videoplayer.Utils.musicplayer.activity.GenreDetailActivity;
import com.syrivex.videoplayer.Utils.musicplayer.activity.PlaylistDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the music library. Songs play from the list; an album, artist, genre or playlist
 * opens its screen.
 */
public class LibraryPageFragment extends Fragment {

    /**
     * name() and valueOf round-trip, so the category survives fragment recreation through the
     * arguments bundle.
     */
    public static LibraryPageFragment newInstance(CategoryType category) {
        LibraryPageFragment fragment = new LibraryPageFragment();
        Bundle args = new Bundle();
        args.putString("category", category.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the video list layout, which must hold the recycler_views and progress_bar ids
        // read below.
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((RecyclerView) view.findViewById(R.id.recycler_views)).setLayoutManager(new LinearLayoutManager(getContext()));
        // The progress bar is hidden only after the first list has been built.
        reload();
        view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    /** Lists the media store anew. */
    public void reload() {
        // Does nothing before the view exists or after it is destroyed, so callers may call it at
        // any time. Each call replaces the old adapter with a fresh one.
        if (getView() != null)
            ((RecyclerView) getView().findViewById(R.id.recycler_views)).setAdapter(createAdapter((AppCompatActivity) requireActivity()));
    }

    private RecyclerView.Adapter<?> createAdapter(AppCompatActivity activity) {
        // Filled only by the non-song cases; SONGS returns before using it.
        List<Row> rows = new ArrayList<>();
        switch (CategoryType.valueOf(requireArguments().getString("category"))) {
            case SONGS:
                // The song list passes usePalette false and no selection host.
                return new SongAdapter(activity, SongLoader.getAllSongs(activity), R.layout.item_list1, false, null);
            case ALBUMS:
                // The album subtitle fills the album_info format with the artist name and song
                // count; the intent carries only the album id.
                for (Album album : AlbumSongLoader.getAllAlbums(activity))
                    rows.add(new Row(album.getTitle(), getString(R.string.album_info, album.getArtistName(), album.songs.size()),
                            new Intent(activity, AlbumDetailActivity.class).putExtra(AlbumDetailActivity.EXTRA_ALBUM_ID, album.getId())));
                break;
            case ARTISTS:
                // The artist subtitle fills artist_info with the album count, then the song count.
                for (Artist artist : ArtistSongLoader.getAllArtists(activity))
                    rows.add(new Row(artist.getName(), getString(R.string.artist_info, artist.albums.size(), artist.getSongs().size()),
                            new Intent(activity, ArtistDetailActivity.class).putExtra(ArtistDetailActivity.EXTRA_ARTIST_ID, artist.getId())));
                break;
            case GENRES:
                // Genre rows pass both id and name to the detail screen, where albums and artists
                // pass only an id.
                for (Genre genre : GenreLoader.getAllGenres(activity))
                    rows.add(new Row(genre.name, getString(R.string.song_count, genre.songCount),
                            new Intent(activity, GenreDetailActivity.class).putExtra(GenreDetailActivity.EXTRA_GENRE_ID, genre.id)
                                    .putExtra(GenreDetailActivity.EXTRA_GENRE_NAME, genre.name)));
                break;
            case PLAYLISTS:
                List<PlaylistModel> playlists = new ArrayList<>();
                // Last Added is always the first playlist row, ahead of the stored playlists.
                // Playlist rows have an empty subtitle, and the playlist object itself travels as
                // the intent extra.
                playlists.add(new LastAddedPlaylist(getString(R.string.last_added)));
                playlists.addAll(PlaylistInfoLoader.getPlaylists(activity, null, null));
                for (PlaylistModel playlist : playlists)
                    rows.add(new Row(playlist.name, "",
                            new Intent(activity, PlaylistDetailActivity.class).putExtra(PlaylistDetailActivity.EXTRA_PLAYLIST, playlist)));
                break;
        }
        return new RowAdapter(rows);
    }

    /**
     * Everything a non-song row shows or does, fixed when the list is built.
     */
    private static final class Row {
        final String title, text;
        final Intent intent;

        Row(String title, String text, Intent intent) {
            this.title = title;
            this.text = text;
            this.intent = intent;
        }
    }

    /**
     * Shows rows in the song row layout. The list never changes after construction, so no change
     * notifications are needed.
     */
    private static final class RowAdapter extends RecyclerView.Adapter<RowAdapter.Holder> {
        private final List<Row> rows;

        RowAdapter(List<Row> rows) {
            this.rows = rows;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.title.setText(rows.get(position).title);
            holder.text.setText(rows.get(position).text);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        final class Holder extends RecyclerView.ViewHolder {
            final TextView title, text;

            Holder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                text = view.findViewById(R.id.text);
                // These rows offer only the tap, so the layout's menu button is hidden.
                view.findViewById(R.id.menu).setVisibility(View.GONE);
                // The row is looked up by the holder's current position, so a reused holder opens
                // the row it now shows.
                view.setOnClickListener(v -> v.getContext().startActivity(rows.get(getAdapterPosition()).intent));
            }
        }
    }
}
