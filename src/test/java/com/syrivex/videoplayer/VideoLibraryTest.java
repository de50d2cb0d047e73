/*
 * Drives MainActivity and the video screens under Robolectric over three videos in the host's
 * media store: Alpha and Charlie in "Trips", and Bravo in "Family". start() keeps the controller,
 * so tests can later pause, resume or recreate the activity. fragment() finds pages by type across
 * two levels of fragment managers. Rows are read by creating and binding view holders straight
 * from each adapter rather than from laid-out children, so every position is checked. Each click
 * that reloads or resorts a list is followed by Host.settle() before the list is read.
 */
package com.syrivex.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrivex.videoplayer.Utils.VideoPrefs;
import com.syrivex.videoplayer.Utils.activity.MainActivity;
import com.syrivex.videoplayer.Utils.fragments.HistoryFragment;
import com.syrivex.videoplayer.Utils.fragments.VideoListFragment;
import com.syrivex.videoplayer.Utils.fragments.VideoListFragment2;
import com.syrivex.videoplayer.Utils.media.model.VideoItem;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.VideoActivity;
import com.syrivex.videoplayer.Utils.videoplayer.activitiy.SearchActivity;
import com.syrivex.videoplayer.Utils.videoplayer.activitiy.SubVideoActivity;
import com.syrivex.videoplayer.Utils.videoplayer.activitiy.VideoTabsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The video library: all videos, folders, a folder's videos, history, details and search. */
@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {

    /**
     * Set by start() and used by tests that recreate, pause or resume the activity. It is null
     * until start() runs.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Runs before each test. The durations are 61 s, 3 725 s and 95 s; Charlie's 3 725 000 ms is
     * what the details dialog later shows as 01:02:05.
     */
    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        Host.mediaStore();
        Host.bindMusicService();
        Host.insertVideo("Alpha.mp4", "Trips", 61_000);
        Host.insertVideo("Charlie.mp4", "Trips", 3_725_000);
        Host.insertVideo("Bravo.mp4", "Family", 95_000);
    }

    /**
     * Returns the activity after setup has taken it through create, start and resume, and after
     * settling, so its lists are loaded.
     */
    private MainActivity start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle();
        return controller.get();
    }

    /**
     * Looks at each top-level fragment and then, one level down, at its child fragments, so a page
     * held inside the tabs container is found. Deeper nesting is not searched. If nothing matches,
     * the test fails with an AssertionError naming the type.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment tabs : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(tabs)) return type.cast(tabs);
            for (Fragment page : tabs.getChildFragmentManager().getFragments())
                if (type.isInstance(page)) return type.cast(page);
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Every list page is read through the same view id, recycler_views. requireView throws if the
     * fragment has no view yet.
     */
    private static RecyclerView list(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.recycler_views);
    }

    /** The row's first word, or "slot" for an ad slot. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // The raw cast lets the generic holder from createViewHolder be passed back to
        // bindViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = bind(list, i);
            TextView name = holder.itemView.findViewById(R.id.text_videoName);
            // The name is cut at the first space, dot or hyphen, so "Charlie.mp4" gives "Charlie".
            // A bound row without a text_videoName view is counted as an ad slot.
            rows.add(name == null ? "slot" : name.getText().toString().split("[ .-]")[0]);
        }
        return rows;
    }

    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Creating a holder of the position's own view type and binding it does not depend on the
        // RecyclerView having laid out that position. This is why off-screen rows can be read.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Opens the sort popup from the tab action view and clicks the option in the most recently
     * shown popup. If optionId is not in that popup's content, findViewById returns null and the
     * click throws.
     */
    private void sort(MainActivity activity, int optionId) throws InterruptedException {
        activity.binding.tabActionView.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(optionId).performClick();
        Host.settle();
    }

    @Test
    public void allVideosNewestFirstAndEachSortStaysAfterRestart() throws Exception {
        MainActivity activity = start();
        VideoListFragment2 all = fragment(activity, VideoListFragment2.class);
        // The default order puts Bravo, inserted last, at the top and Alpha, inserted first, at
        // the bottom. Position 2 is always an ad slot, so three videos make four rows.
        assertEquals(Arrays.asList("Bravo", "Charlie", "slot", "Alpha"), rows(list(all)));
        // Any resource the close guard reports as left open must not have been opened inside
        // VideoLoadTask.
        for (Throwable open : ShadowCloseGuard.getErrors())
            assertFalse(Log.getStackTraceString(open).contains("VideoLoadTask"));

        sort(activity, R.id.txt_a_to_z);
        assertEquals(Arrays.asList("Alpha", "Bravo", "slot", "Charlie"), rows(list(all)));
        sort(activity, R.id.txt_z_to_a);
        assertEquals(Arrays.asList("Charlie", "Bravo", "slot", "Alpha"), rows(list(all)));
        // For these three rows, the album sort is asserted to give the same order as A to Z.
        sort(activity, R.id.txt_album);
        assertEquals(Arrays.asList("Alpha", "Bravo", "slot", "Charlie"), rows(list(all)));
        // Shuffle is random, so only the slot position and the presence of all three names are
        // checked.
        sort(activity, R.id.txt_shuffle);
        List<String> shuffled = rows(list(all));
        assertEquals("slot", shuffled.get(2));
        assertTrue(shuffled.containsAll(Arrays.asList("Alpha", "Bravo", "Charlie")));
        sort(activity, R.id.txt_date);
        assertEquals(Arrays.asList("Bravo", "Charlie", "slot", "Alpha"), rows(list(all)));

        // Z to A is chosen last because it differs from the default date order. A recreated
        // activity showing it proves the choice was stored, not reset.
        sort(activity, R.id.txt_z_to_a);
        controller.recreate();
        Host.settle();
        assertEquals(Arrays.asList("Charlie", "Bravo", "slot", "Alpha"), rows(list(fragment(controller.get(), VideoListFragment2.class))));
    }

    @Test
    public void gridOrListIsRemembered() throws Exception {
        MainActivity activity = start();
        // Reads the stored view type before the toggle. The test expects a grid after the click
        // exactly when this was 0, and a list otherwise.
        int before = new VideoPrefs().getViewType(activity);
        fragment(activity, VideoTabsFragment.class).requireView().findViewById(R.id.img_view).performClick();
        Host.settle();
        boolean grid = before == 0;
        assertEquals(grid, list(fragment(activity, VideoListFragment2.class)).getLayoutManager() instanceof GridLayoutManager);
        // Recreation rebuilds the fragments, so the layout manager they get must come from the
        // stored choice.
        controller.recreate();
        Host.settle();
        assertEquals(grid, list(fragment(controller.get(), VideoListFragment2.class)).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void adSlotsSitEverySeventhRowAndStayEmptyWithoutAds() throws Exception {
        // 13 more clips make 16 videos. With slots at rows 2, 9 and 16 (the first at 2, then every
        // seventh row), 16 videos plus 3 slots give 19 rows.
        for (int i = 0; i < 13; i++) Host.insertVideo("Clip" + i + ".mp4", "Trips", 1000);
        List<String> rows = rows(list(fragment(start(), VideoListFragment2.class)));
        assertEquals(19, rows.size());
        for (int i = 0; i < rows.size(); i++) assertEquals("row " + i, i == 2 || i == 9 || i == 16, rows.get(i).equals("slot"));
        RecyclerView list = list(fragment(controller.get(), VideoListFragment2.class));
        // Row 9 is a slot. With no ad loaded, its container is bound with no children.
        assertEquals(0, ((android.view.ViewGroup) bind(list, 9).itemView).getChildCount());
    }

    @Test
    public void tapPlaysTheListAndHistoryKeepsNewestFirst() throws Exception {
        MainActivity activity = start();
        RecyclerView all = list(fragment(activity, VideoListFragment2.class));
        // Row 1 is Charlie in the default order. The intent must carry position 1, gotoNext and
        // the three videos as JSON. The slot row is left out of that list, which is why its size
        // is 3.
        bind(all, 1).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("video_position", -1));
        assertTrue(play.getBooleanExtra("video_gotoNext", false));
        List<VideoItem> played = new Gson().fromJson(play.getStringExtra("video_list"), new TypeToken<List<VideoItem>>() {
        }.getType());
        assertEquals(3, played.size());
        assertTrue(played.get(1).getOriginalPath().contains("Charlie"));

        // Row 0 is Bravo, so Charlie is played first and Bravo last. History is read only after a
        // pause and resume, and must then list Bravo, the newest, first. The strip on the tabs
        // page also holds two entries.
        bind(all, 0).itemView.performClick();
        controller.pause().resume();
        Host.settle();
        HistoryFragment history = fragment(activity, HistoryFragment.class);
        assertEquals(Arrays.asList("Bravo", "Charlie"), rows(list(history)));
        RecyclerView strip = fragment(activity, VideoTabsFragment.class).requireView().findViewById(R.id.recycler_views_history);
        assertEquals(2, strip.getAdapter().getItemCount());

        // Replaying Charlie from history moves it to the top, and the list stays two long with no
        // duplicate entry.
        bind(list(history), 1).itemView.performClick();
        controller.pause().resume();
        Host.settle();
        assertEquals(Arrays.asList("Charlie", "Bravo"), rows(list(fragment(activity, HistoryFragment.class))));

        View tabs = fragment(activity, VideoTabsFragment.class).requireView();
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.ln_history).getVisibility());
        // Clear all hides the history strip and leaves the stored history as an empty JSON array.
        tabs.findViewById(R.id.txt_clearAll).performClick();
        assertEquals(View.GONE, tabs.findViewById(R.id.ln_history).getVisibility());
        assertEquals("[]", new VideoPrefs().getVideoHistory(activity, ""));
    }

    @Test
    public void foldersOpenTheirOwnVideos() throws Exception {
        List<Runnable> background = new ArrayList<>();
        // Background AsyncTask work is queued in a list instead of run, so the folder page can be
        // seen while loading, with an empty adapter and a visible progress bar.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        MainActivity activity = start();
        VideoListFragment page = fragment(activity, VideoListFragment.class);
        RecyclerView folders = list(page);
        assertEquals(0, folders.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.progress_bar).getVisibility());
        // The default executor is restored first, then the queued tasks are run in order on the
        // test thread before settling.
        ShadowPausedAsyncTask.overrideExecutor(null);
        while (!background.isEmpty()) background.remove(0).run();
        Host.settle();
        assertEquals(View.GONE, page.requireView().findViewById(R.id.progress_bar).getVisibility());
        assertEquals(3, folders.getAdapter().getItemCount());
        // Row 0 is the all-videos entry and counts all three. The order of the two folder rows is
        // not fixed, so they are checked with containsAll and found by indexOf.
        assertEquals("All Video", ((TextView) bind(folders, 0).itemView.findViewById(R.id.txt_lenth)).getText().toString());
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < 3; i++) counts.add(((TextView) bind(folders, i).itemView.findViewById(R.id.txt_views_time)).getText().toString());
        assertEquals("(3 Videos)", counts.get(0));
        assertTrue(counts.containsAll(Arrays.asList("(1 Videos)", "(2 Videos)")));

        // Clicking the two-video folder, Trips, starts SubVideoActivity. That intent is then used
        // to build the activity directly, because Robolectric only records started activities and
        // does not launch them.
        bind(folders, counts.indexOf("(2 Videos)")).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubVideoActivity.class.getName(), open.getComponent().getClassName());
        SubVideoActivity trips = Robolectric.buildActivity(SubVideoActivity.class, open).setup().get();
        Host.settle();
        RecyclerView videos = trips.findViewById(R.id.recycler_view);
        assertEquals(2, videos.getAdapter().getItemCount());
        // The play list must come from Trips alone, so it includes Charlie and leaves out Bravo
        // from Family.
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(trips).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("video_list").contains("Charlie"));
        assertFalse(play.getStringExtra("video_list").contains("Bravo"));
    }

    @Test
    public void dotMenuShowsTheVideoDetails() throws Exception {
        RecyclerView all = list(fragment(start(), VideoListFragment2.class));
        // The dot menu on row 1 (Charlie) opens a details dialog. Height, width and size are the
        // values expected from the host's media row, and Charlie's 3 725 000 ms duration reads
        // 01:02:05. OK must dismiss the dialog.
        bind(all, 1).itemView.findViewById(R.id.img_play_dot).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        String path = ((TextView) dialog.findViewById(R.id.txt_path)).getText().toString();
        assertTrue(new File(path).getName().startsWith("Charlie"));
        assertEquals("Trips", ((TextView) dialog.findViewById(R.id.txt_folder)).getText().toString());
        assertEquals("720px", ((TextView) dialog.findViewById(R.id.txt_height)).getText().toString());
        assertEquals("1280px", ((TextView) dialog.findViewById(R.id.txt_width)).getText().toString());
        assertEquals("01:02:05", ((TextView) dialog.findViewById(R.id.txt_duration)).getText().toString());
        assertEquals("5.0 MB", ((TextView) dialog.findViewById(R.id.txt_size)).getText().toString());
        assertFalse(((TextView) dialog.findViewById(R.id.txt_date)).getText().toString().isEmpty());
        dialog.findViewById(R.id.txt_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchListsAndHighlightsMatches() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        // Matching ignores case and looks inside names, so "RAV" matches only Bravo. The single
        // TextAppearanceSpan starts at index 1, the "r".
        search.onQueryTextChange("RAV");
        assertEquals(1, results.getAdapter().getItemCount());
        CharSequence name = ((TextView) bind(results, 0).itemView.findViewById(R.id.text_videoName)).getText();
        assertTrue(name.toString().startsWith("Bravo"));
        TextAppearanceSpan[] spans = ((Spanned) name).getSpans(0, name.length(), TextAppearanceSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, ((Spanned) name).getSpanStart(spans[0]));
        assertEquals(View.GONE, search.findViewById(android.R.id.empty).getVisibility());

        // A query with no match empties the adapter and shows the empty view instead of the list.
        search.onQueryTextChange("zzz");
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(android.R.id.empty).getVisibility());
    }
}
