/*
 * Drives the music library screens against a HostMediaStore seeded in setUp with three songs, a
 * Rock genre and a Road playlist. Screens are built with Robolectric from intents, and Host.settle
 * runs after each action before titles or the service's current song are checked. Helpers read the
 * titles of a list, follow the intent a click started into the next screen, and open a playlist
 * screen straight from a PlaylistModel. A song counts as added this month or not according to the
 * date given when it is inserted, and the Last added test depends on that.
 */
package com.syrivex.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.syrivex.videoplayer.Utils.activity.MainActivity;
import com.syrivex.videoplayer.Utils.fragments.LibraryFragment;
import com.syrivex.videoplayer.Utils.fragments.LibraryPageFragment;
import com.syrivex.videoplayer.Utils.music.adapter.OrderablePlaylistSongAdapter;
import com.syrivex.videoplayer.Utils.music.loader.PlaylistSongLoader;
import com.syrivex.videoplayer.Utils.music.model.LastAddedPlaylist;
import com.syrivex.videoplayer.Utils.music.model.PlaylistModel;
import com.syrivex.videoplayer.Utils.music.model.Song;
import com.syrivex.videoplayer.Utils.music.util.PlaylistsUtil;
import com.syrivex.videoplayer.Utils.musicplayer.activity.AlbumDetailActivity;
import com.syrivex.videoplayer.Utils.musicplayer.activity.ArtistDetailActivity;
import com.syrivex.videoplayer.Utils.musicplayer.activity.GenreDetailActivity;
import com.syrivex.videoplayer.Utils.musicplayer.activity.PlaylistDetailActivity;
import com.syrivex.videoplayer.Utils.musicplayer.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The music library: its tabs, detail screens, playlists and the ringtone. */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    /**
     * Bound in setUp; the tests read the current song, the shuffle mode and the queue from it to
     * see what a click started.
     */
    private MusicService service;
    /**
     * Uris of the inserted songs. Alpha and Beta share an artist and album, while Delta has its
     * own and an older date added.
     */
    private Uri alpha, beta, delta;
    /**
     * Id of the Road playlist, whose play order is Beta then Alpha.
     */
    private long road;

    @Before
    public void setUp() throws Exception {
        // Both read permissions are granted before the store is filled and the service is bound.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        HostMediaStore store = Host.mediaStore();
        alpha = Host.insertSong("Alpha", "The Walkers", "Daybreak", 60_000);
        beta = Host.insertSong("Beta", "The Walkers", "Daybreak", 90_000);
        // The extra argument puts date added 40 days back in seconds (40 × 86_400 = 3_456_000),
        // outside the default Last added interval but inside three months.
        delta = Host.insertSong("Delta", "Nora Vale", "Weather", 100_000, System.currentTimeMillis() / 1000 - 40 * 86_400);
        // Genres enter only through addGenre here; Rock holds Alpha and Delta, so its detail
        // screen lists those two.
        store.addGenre("Rock", ContentUris.parseId(alpha), ContentUris.parseId(delta));
        // Beta is passed first, so it gets play order 0 and Alpha 1.
        road = playlist("Road", beta, alpha);
        service = Host.bindMusicService();
    }

    /**
     * Inserts through the application's content resolver, so the rows land in HostMediaStore and
     * change notices fire. Each member's uri is built from the new playlist id, and its play order
     * is its index in songs. With no songs the playlist is left empty.
     */
    private static long playlist(String name, Uri... songs) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, name);
        long id = ContentUris.parseId(resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values));
        for (int i = 0; i < songs.length; i++) {
            ContentValues member = new ContentValues();
            member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, ContentUris.parseId(songs[i]));
            member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i);
            resolver.insert(MediaStore.Audio.Playlists.Members.getContentUri("external", id), member);
        }
        return id;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so every
     * item must already be bound; the lists here hold at most three rows.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        return titles;
    }

    private static <T extends AppCompatActivity> T open(AppCompatActivity from, Class<T> type) throws InterruptedException {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // next screen started, and the class check fails if a click opened a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The target is built from the very intent that was started, so it receives the extras the
        // click put in.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.settle();
        return activity;
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void libraryTabsListTheirItemsAndOpenThem() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.binding.linMusic.performClick();
        Host.settle();
        Fragment library = null;
        // Picks the library page out of the main activity's fragments; if several matched, the
        // last would win.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) if (page instanceof LibraryFragment) library = page;
        TabLayout tabs = library.requireView().findViewById(R.id.tabs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("Songs", "Albums", "Artists", "Genres", "Playlists"), names);
        RecyclerView[] pages = new RecyclerView[5];
        // Each child page is placed by its "category" argument, so pages[0] through pages[4]
        // follow the tab order whatever order the fragment manager returns them in.
        for (Fragment page : library.getChildFragmentManager().getFragments())
            pages[Arrays.asList("SONGS", "ALBUMS", "ARTISTS", "GENRES", "PLAYLISTS").indexOf(page.requireArguments().getString("category"))] =
                    ((LibraryPageFragment) page).requireView().findViewById(R.id.recycler_views);

        // Songs are listed by title, so position 1 is Beta, and clicking it must make Beta the
        // current song.
        assertEquals(Arrays.asList("Alpha", "Beta", "Delta"), titles(pages[0]));
        pages[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.settle();
        assertEquals("Beta", service.getCurrentSong().title);

        assertEquals(Arrays.asList("Daybreak", "Weather"), titles(pages[1]));
        pages[1].findViewHolderForAdapterPosition(0).itemView.performClick();
        AlbumDetailActivity album = open(home, AlbumDetailActivity.class);
        assertEquals("Daybreak", album.getSupportActionBar().getTitle().toString());
        assertEquals("The Walkers", text(album, R.id.artist_text));
        assertEquals("2 songs", text(album, R.id.song_count_text));
        // The album's songs last 60_000 + 90_000 = 150_000 ms, shown as 02:30.
        assertEquals("02:30", text(album, R.id.duration_text));
        assertEquals(Arrays.asList("Alpha", "Beta"), titles(album.binding.list));
        album.binding.list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.settle();
        assertEquals("Alpha", service.getCurrentSong().title);

        // Artists are listed in name order, so Nora Vale is at position 0, with one album and one
        // song.
        assertEquals(Arrays.asList("Nora Vale", "The Walkers"), titles(pages[2]));
        pages[2].findViewHolderForAdapterPosition(0).itemView.performClick();
        ArtistDetailActivity artist = open(home, ArtistDetailActivity.class);
        assertEquals("Nora Vale", artist.getSupportActionBar().getTitle().toString());
        assertEquals("1 albums", text(artist, R.id.album_count_text));
        ListView artistSongs = artist.binding.list;
        assertEquals(1, artistSongs.getCount());
        shadowOf(artistSongs).performItemClick(0);
        Host.settle();
        assertEquals("Delta", service.getCurrentSong().title);

        assertEquals(Arrays.asList("Rock"), titles(pages[3]));
        pages[3].findViewHolderForAdapterPosition(0).itemView.performClick();
        GenreDetailActivity genre = open(home, GenreDetailActivity.class);
        assertEquals("Rock", genre.getSupportActionBar().getTitle().toString());
        // Genre members come back through HostMediaStore's join; position 1 is Delta.
        assertEquals(Arrays.asList("Alpha", "Delta"), titles(genre.binding.recyclerView));
        genre.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.settle();
        assertEquals("Delta", service.getCurrentSong().title);

        // Last added always leads the playlist page, so Road sits at position 1.
        assertEquals(Arrays.asList("Last added", "Road"), titles(pages[4]));
        pages[4].findViewHolderForAdapterPosition(1).itemView.performClick();
        PlaylistDetailActivity playlist = open(home, PlaylistDetailActivity.class);
        assertEquals("Road", playlist.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Beta", "Alpha"), titles(playlist.binding.recyclerView));

        // Deleting through the app's helper must refresh the page already on screen, leaving only
        // Last added.
        PlaylistsUtil.deletePlaylist(home, road);
        Host.settle();
        assertEquals(Arrays.asList("Last added"), titles(pages[4]));
    }

    private PlaylistDetailActivity playlistScreen(PlaylistModel playlist) throws InterruptedException {
        // Builds the detail screen from an extra alone, with no click before it, so any
        // PlaylistModel can be shown, Last added included.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaylistDetailActivity.class)
                .putExtra(PlaylistDetailActivity.EXTRA_PLAYLIST, playlist);
        PlaylistDetailActivity activity = Robolectric.buildActivity(PlaylistDetailActivity.class, intent).setup().get();
        Host.settle();
        return activity;
    }

    @Test
    public void playlistScreenReordersShufflesAndCloses() throws Exception {
        PlaylistDetailActivity activity = playlistScreen(new PlaylistModel(road, "Road"));
        RecyclerView list = activity.binding.recyclerView;
        assertEquals(Arrays.asList("Beta", "Alpha"), titles(list));
        assertEquals(View.GONE, activity.binding.emptyView.getVisibility());

        // The move is made on the orderable adapter under its wrappers. The titles are read both
        // on screen and through PlaylistSongLoader, so the new order must reach the store and not
        // just the adapter.
        WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), OrderablePlaylistSongAdapter.class).onMoveItem(0, 1);
        Host.settle();
        assertEquals(Arrays.asList("Alpha", "Beta"), titles(list));
        List<String> stored = new ArrayList<>();
        for (Song song : PlaylistSongLoader.getPlaylistSongs(activity, road)) stored.add(song.title);
        assertEquals(Arrays.asList("Alpha", "Beta"), stored);

        shadowOf(activity).clickMenuItem(R.id.action_shuffle_playlist);
        Host.settle();
        // Shuffle from this screen sets shuffle mode 1, starts playback and queues both of Road's
        // songs.
        assertEquals(1, service.getShuffleMode());
        assertTrue(service.isPlaying());
        assertEquals(2, service.getPlayingQueue().size());

        shadowOf(activity).clickMenuItem(R.id.action_delete_playlist);
        Host.settle();
        assertTrue(activity.isFinishing());

        // A playlist with no members must show the empty view, while Road hid it above.
        PlaylistDetailActivity empty = playlistScreen(new PlaylistModel(playlist("Empty"), "Empty"));
        assertEquals(View.VISIBLE, empty.binding.emptyView.getVisibility());
    }

    @Test
    public void lastAddedListsTheSongsOfTheChosenInterval() throws Exception {
        // With the default interval, only Alpha and Beta count, as they were inserted with the
        // current date, and Delta, dated 40 days back, does not.
        PlaylistDetailActivity thisMonth = playlistScreen(new LastAddedPlaylist("Last added"));
        assertEquals(2, thisMonth.binding.recyclerView.getAdapter().getItemCount());
        assertTrue(titles(thisMonth.binding.recyclerView).containsAll(Arrays.asList("Alpha", "Beta")));
        // commit writes synchronously, so the screen built next reads the new interval.
        PreferenceManager.getDefaultSharedPreferences(thisMonth).edit().putString("last_added_interval", "past_three_months").commit();
        PlaylistDetailActivity threeMonths = playlistScreen(new LastAddedPlaylist("Last added"));
        // With three months, Delta is included and comes third, after the two newer songs.
        assertEquals("Delta", titles(threeMonths.binding.recyclerView).get(2));
    }

    @Test
    public void songMenuSetsTheRingtoneOnceWritingSettingsIsAllowed() throws Exception {
        AlbumDetailActivity album = Robolectric.buildActivity(AlbumDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AlbumDetailActivity.class).putExtra(AlbumDetailActivity.EXTRA_ALBUM_ID, (long) "Daybreak".hashCode())).setup().get();
        Host.settle();
        AppOpsManager appOps = (AppOpsManager) album.getSystemService(Context.APP_OPS_SERVICE);
        // With the write-settings app op ignored, choosing the ringtone item must open a
        // MaterialDialog and leave the system ringtone unset.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), album.getPackageName(), AppOpsManager.MODE_IGNORED);
        View row = album.binding.list.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_set_as_ringtone));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals(null, Settings.System.getString(album.getContentResolver(), Settings.System.RINGTONE));

        // Once the op is allowed, the same listener is called again with no new menu, and this
        // time the ringtone becomes Beta's uri, a toast names the song and Beta's row has
        // IS_RINGTONE set to 1.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), album.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_set_as_ringtone));
        assertEquals(beta.toString(), Settings.System.getString(album.getContentResolver(), Settings.System.RINGTONE));
        assertEquals("Beta has been set as ringtone", ShadowToast.getTextOfLatestToast());
        try (Cursor flags = album.getContentResolver().query(beta, new String[]{MediaStore.Audio.AudioColumns.IS_RINGTONE}, null, null, null)) {
            flags.moveToFirst();
            assertEquals(1, flags.getInt(0));
        }
    }
}
