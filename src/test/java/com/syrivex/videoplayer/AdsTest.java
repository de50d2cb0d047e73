/*
 * Robolectric tests that start MainActivity with no ad provider filling, or with some of them
 * filling, and check the order of the load chains in the uv_ads log. They also check the slot rows
 * of the video list, the banner view and how often interstitials show. AdLoader keeps its state in
 * statics that outlive a test, so setUp resets them and tearDown turns the AdFill switches off
 * again. Host supplies the media store, the ten videos and the music service binder before each
 * start.
 */
package com.syrivex.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.facebook.ads.AdView;
import com.greedygame.core.adview.general.GGAdview;
import com.syrivex.videoplayer.Utils.activity.MainActivity;
import com.syrivex.videoplayer.Utils.fragments.VideoListFragment2;
import com.syrivex.videoplayer.Utils.videoplayer.activitiy.VideoTabsFragment;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.AdFill;

/** Ads: the chains with no fill, and ads delivered when a provider fills. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Log messages that mark each banner step; adLog keeps only these, so interstitial entries do
     * not mix in.
     */
    private static final String[] BANNERS = {"loadFBBanner:", "loadGoogleBanner:", "loadGreedyBanner:"};

    /**
     * Kept in a field so tearDown can take the activity that the test started down to destroy.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        // Starting the count at interstitialMinCount, with no cached interstitials, gives every
        // test the same starting point for the interstitial gate.
        AdLoader.interstitialCount = AdLoader.interstitialMinCount;
        AdLoader.facebookInterstitialAd = null;
        AdLoader.googleInterstitialAd = null;
        AdLoader.greedyInterstitialAd = null;
        Host.mediaStore();
        // Ten videos give the list enough rows for ad slots at positions 2 and 9.
        for (int i = 0; i < 10; i++) Host.insertVideo("Clip" + i + ".mp4", "Trips", 1000);
        Host.bindMusicService();
        // A device creates the app's startup provider as each process starts; Robolectric neither
        // creates it nor starts a new process for each test.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ((AtomicBoolean) ReflectionHelpers.getStaticField(Class.forName("androidx.lifecycle.LifecycleDispatcher"), "sInitialized")).set(false);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.syrivex.videoplayer.androidx-startup");
    }

    /** The process lifecycle outlives a test under Robolectric: the app goes to the background. */
    @After
    public void tearDown() throws InterruptedException {
        // Every provider is set back to no fill, so a test that sets a flag does not affect the
        // tests after it.
        AdFill.facebook = AdFill.google = AdFill.greedy = false;
        controller.pause().stop().destroy();
        Host.settle();
    }

    /**
     * setup runs create, start and resume; settle then lets the ad chains and the list loading
     * post their results before the test checks them.
     */
    private MainActivity start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle();
        return controller.get();
    }

    /** The steps of one chain that AdLoader logged, in order. */
    private static List<String> adLog(String... chain) {
        List<String> steps = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("uv_ads"))
            if (Arrays.asList(chain).contains(item.msg.trim())) steps.add(item.msg.trim());
        return steps;
    }

    /**
     * Walks from the activity's fragments to the VideoTabsFragment and then to its
     * VideoListFragment2 page; if the list is not there, the test fails with an AssertionError.
     */
    private static RecyclerView.Adapter<?> videos(MainActivity activity) {
        for (Fragment tabs : activity.getSupportFragmentManager().getFragments())
            if (tabs instanceof VideoTabsFragment)
                for (Fragment page : tabs.getChildFragmentManager().getFragments())
                    if (page instanceof VideoListFragment2) return ((RecyclerView) page.requireView().findViewById(R.id.recycler_views)).getAdapter();
        throw new AssertionError();
    }

    @Test
    public void withoutFillEveryChainRunsToItsEndAndCallersGoOn() throws Exception {
        MainActivity activity = start();
        assertTrue(AdLoader.isFirstTime);
        // With nothing filling, the banner chain runs Facebook, Google, Greedy and then Facebook
        // once more on the first start.
        assertEquals(Arrays.asList("loadFBBanner:", "loadGoogleBanner:", "loadGreedyBanner:", "loadFBBanner:"), adLog(BANNERS));
        assertEquals(Arrays.asList("loadInterstitialFbAd:", "loadInterstitialGoogleAd:", "loadInterstitialGreedyAd:", "loadInterstitialFbAd:"),
                adLog("loadInterstitialFbAd:", "loadInterstitialGoogleAd:", "loadInterstitialGreedyAd:"));
        assertEquals(0, activity.binding.relativeBanner.getChildCount());
        // With no ad loaded, both slot rows report view type 1.
        assertEquals(1, videos(activity).getItemViewType(2));
        assertEquals(1, videos(activity).getItemViewType(9));

        boolean[] done = new boolean[1];
        // With no interstitial loaded, the callback has to run right away, since done[0] is
        // checked with no settle in between.
        AdLoader.showInterstitial(activity, () -> done[0] = true);
        assertTrue(done[0]);

        ShadowLog.clear();
        controller.pause().stop().destroy();
        start();
        // The second start in the same process no longer counts as the first time, and its banner
        // chain starts at Google.
        assertFalse(AdLoader.isFirstTime);
        assertEquals(Arrays.asList("loadGoogleBanner:", "loadGreedyBanner:", "loadFBBanner:"), adLog(BANNERS));
    }

    @Test
    public void deliveredAdsShowAndTheInterstitialGateCounts() throws Exception {
        AdFill.facebook = true;
        AdFill.google = true;
        MainActivity activity = start();
        // Facebook fills first, so its AdView is the banner container's first child.
        assertTrue(activity.binding.relativeBanner.getChildAt(0) instanceof AdView);
        assertEquals(4, videos(activity).getItemViewType(2));
        assertEquals(4, videos(activity).getItemViewType(9));

        List<Integer> completed = new ArrayList<>();
        AdLoader.showInterstitial(activity, () -> completed.add(1));
        // Once an ad is on screen, the callback waits until the ad has gone, and runs only after
        // settle.
        assertTrue(AdLoader.adShowing);
        assertTrue(completed.isEmpty());
        Host.settle();
        assertEquals(Arrays.asList(1), completed);
        // After an interstitial is shown, the count is back at 0, so the next two calls complete
        // at once without an ad and the fourth shows one again.
        assertEquals(0, AdLoader.interstitialCount);
        assertFalse(AdLoader.adShowing);
        AdLoader.showInterstitial(activity, () -> completed.add(2));
        AdLoader.showInterstitial(activity, () -> completed.add(3));
        assertEquals(Arrays.asList(1, 2, 3), completed);
        AdLoader.showInterstitial(activity, () -> completed.add(4));
        assertTrue(AdLoader.adShowing);
        Host.settle();
        assertEquals(Arrays.asList(1, 2, 3, 4), completed);

        ShadowLog.clear();
        // Stopping and then starting again takes the app to the background and back, and the test
        // expects a "Will show ad." entry under the sssss.. tag.
        controller.pause().stop();
        Host.settle();

        controller.start().resume();
        Host.settle();
        assertTrue(ShadowLog.getLogsForTag("sssss..").stream().anyMatch(item -> item.msg.equals("Will show ad.")));
    }

    /** The Greedy ad view fills every list slot; each slot row that is bound takes it from the one before. */
    @Test
    @SuppressWarnings("unchecked")
    public void aGreedyAdMovesToTheSlotRowBound() throws Exception {
        AdFill.greedy = true;
        MainActivity activity = start();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) videos(activity);
        assertEquals(5, adapter.getItemViewType(9));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder first = adapter.createViewHolder(list, 5), second = adapter.createViewHolder(list, 5);
        // The rows are bound in this order, so the single Greedy view ends in the holder bound
        // last, the one at position 9.
        adapter.bindViewHolder(first, 2);
        adapter.bindViewHolder(second, 9);
        assertEquals(0, ((ViewGroup) first.itemView.findViewById(R.id.gready_native_banner)).getChildCount());
        assertTrue(((ViewGroup) second.itemView.findViewById(R.id.gready_native_banner)).getChildAt(0) instanceof GGAdview);
    }
}
