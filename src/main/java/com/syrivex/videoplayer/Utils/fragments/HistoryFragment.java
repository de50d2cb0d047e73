/*
 * Shows the playback history stored as JSON in VideoPrefs as a vertical list, newest first, with
 * native ad slots mixed in. Each onResume reloads the history, rebuilds the item list and adapter,
 * inserts Integer placeholders and starts an ad waterfall. Whichever network loads first replaces
 * every placeholder with its ad object. Tapping a video starts VideoActivity with the whole
 * history and the tapped video's index, after an interstitial, and moves that video to the end of
 * the stored history. The ad callbacks read the items and adapter fields when they fire, so they
 * update the list built by the latest load.
 */
package com.syrivex.videoplayer.Utils.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.models.general.AdErrors;
import com.kabouzeid.appthemehelper.ThemeStore;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.VideoPrefs;
import com.syrivex.videoplayer.Utils.adapter.VideoAdapter;
import com.syrivex.videoplayer.Utils.media.model.VideoItem;
import com.syrivex.videoplayer.Utils.helper.ViewUtils2;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdCompletionListener;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdLoader;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.VideoActivity;

import java.util.ArrayList;
import java.util.Collections;

public class HistoryFragment extends Fragment {
    RecyclerView recyclerView;
    ProgressBar progressBar;

    /**
     * Mixed list handed to the adapter: VideoItem rows, Integer placeholders and, once an ad
     * loads, the ad object that replaced each placeholder. Replaced by a new list on every
     * loadHistory call.
     */
    ArrayList<Object> items = new ArrayList<>();
    private VideoAdapter adapter;


    // Inserts Integer placeholders at regular intervals; a loaded native ad replaces them later.
    private void insertAdPlaceholders() {
        // Counting starts at 4 so the first slot comes early, then six items sit between slots.
        // Trace with 8 videos: offset reaches 6 at i=2, so 0 goes in at index 2 and offset resets
        // to 0; the next insert would need i=9, past the last index 8 of the now 9-item list, so
        // only one slot is added. The size is re-read each pass, and a list of fewer than 3 items
        // gets no slot.
        for (int i = 0, offset = 4; i < items.size(); i++) {
            if (offset == 6) {
                items.add(i, 0);
                offset = -1;
            }
            offset++;
        }

        // The ad is requested even when no placeholder was inserted, in which case a loaded ad
        // replaces no item.
        loadAd((androidx.appcompat.app.AppCompatActivity) getActivity());
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after onViewCreated has set recyclerView and progressBar, so
        // returning from the player shows the reordered history.
        loadHistory();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_views);
        progressBar = view.findViewById(R.id.progress_bar);

        if (recyclerView instanceof FastScrollRecyclerView) {
            ViewUtils2.applyPopupColors(getActivity(), (FastScrollRecyclerView) recyclerView, ThemeStore.accentColor(getActivity()));
        }
    }


    public void loadFacebookNativeBanner(final Activity activity, boolean loadFallback) {

        Log.e("uv_ads", "loadFBNativeBanner: ");
        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, AdLoader.googleAppId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Both halves share loadFallback, so this holds whenever loadFallback is true
                // whatever isFirstTime is; the waterfall then moves on to AdMob.
                if (loadFallback && !AdLoader.isFirstTime || loadFallback && AdLoader.isFirstTime) {
                    loadAdMobNativeBanner(activity, true);
                }

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ignores callbacks for any ad other than the one this listener was built for.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }


                // Every placeholder gets the same ad object, so all slots show one ad.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof Integer) {
                        items.set(i, ad);
                    }
                }

                adapter.notifyDataSetChanged();

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {


            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        };

        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }


    public void loadAdMobNativeBanner(Activity activity, boolean loadFallback) {
        Log.e("uv_ads", "loadNativeBanner: ");

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, AdLoader.googleNativeId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd ad) {

                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof Integer) {
                        items.set(i, ad);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // AdMob failure always continues to GreedyGame with loadFallback true, whatever
                // this call's own flag was.
                loadGreedyGameAd(activity, true);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }
    /**
     * Starts the waterfall. With isFirstTime the order is Facebook, AdMob, GreedyGame, then
     * Facebook again with loadFallback false, whose failure ends the chain; otherwise it runs
     * AdMob, GreedyGame, Facebook. Passing false in the last step is what keeps the chain from
     * looping.
     */
    public void loadAd(androidx.appcompat.app.AppCompatActivity activity) {
        if (AdLoader.isFirstTime) {
            loadFacebookNativeBanner(activity, true);
        } else {
            loadAdMobNativeBanner(activity, true);
        }
    }


    public void loadGreedyGameAd(Activity activity, boolean loadFallback) {
        Log.e("uv_ads","setAdView: " );
        GGAdview greedyAdView = new GGAdview(activity);
        greedyAdView.setUnitId(AdLoader.fallbackUnitId);
        greedyAdView.setAdsMaxHeight(300);
        greedyAdView.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoadFailed(@NonNull AdErrors error) {
                // Holds whenever loadFallback is true; the last step retries Facebook with false
                // so that a second failure stops there.
                if (loadFallback&&!AdLoader.isFirstTime|| loadFallback&& AdLoader.isFirstTime){
                    loadFacebookNativeBanner(activity,false);
                }
            }

            @Override
            public void onAdLoaded() {

                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof Integer) {
                        // The slots hold the GGAdview itself, so the adapter receives a view
                        // rather than an ad model.
                        items.set(i, greedyAdView);
                    }
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onUiiOpened() {

            }

            @Override
            public void onUiiClosed() {

            }

            @Override
            public void onReadyForRefresh() {

            }
        });
    }

    public void loadHistory() {

        Gson gson = new Gson();
        ArrayList<VideoItem> history = gson.fromJson(new VideoPrefs().getVideoHistory((androidx.appcompat.app.AppCompatActivity) getActivity(), ""), new TypeToken<ArrayList<VideoItem>>() {
        }.getType());

        items = new ArrayList<>();

        if (history == null) {
            history = new ArrayList<>();

        }

        if (items == null) {
            items = new ArrayList<>();
        }
        // This screen's click handler appends the tapped video to the end of the stored list, so
        // reversing shows the latest entries first.
        Collections.reverse(history);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        items.addAll(history);
        Log.e("uuuuuu", "HistoryManage: " + items.size());

        // The reversed list without placeholders; it is sent to the player and used to map an
        // adapter position, which counts ad slots, back to a video index.
        final ArrayList<VideoItem> snapshot = history;
        adapter = new VideoAdapter(0,
                (androidx.appcompat.app.AppCompatActivity) getActivity(), items, new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (items.get(position) instanceof VideoItem) {
                    final VideoItem item = (VideoItem) items.get(position);

                    int originalPos = 0;
                    // Placeholders shift adapter positions, so the index is found by path: with a
                    // slot at 2, the video at adapter position 3 is snapshot index 2. The loop
                    // keeps the last snapshot entry whose path is contained in the tapped path,
                    // and 0 if none matches.
                    for (int i = 0; i < snapshot.size(); i++) {
                        if (item.getOriginalPath().contains(snapshot.get(i).getOriginalPath())) {
                            originalPos = i;
                        }
                    }

                    final Intent intent = new Intent(getActivity(), VideoActivity.class);
                    intent.putExtra("video_position", originalPos);
                    intent.putExtra("video_gotoNext", true);

                    Gson gson = new Gson();

                    intent.putExtra("video_list",
                            gson.toJson(snapshot));


                    // The launch waits for the ad callback, but the history update below runs
                    // immediately, before the ad closes.
                    AdLoader.showInterstitial((androidx.appcompat.app.AppCompatActivity) getActivity(), new AdCompletionListener() {
                        @Override
                        public void onAdCompleted() {
                            startActivity(intent);
                        }
                    });


                    // Re-reads the stored list rather than using snapshot, since the stored copy
                    // is in oldest-to-newest order.
                    ArrayList<VideoItem> list = gson.fromJson(new VideoPrefs().getVideoHistory((androidx.appcompat.app.AppCompatActivity) getActivity(), ""), new TypeToken<ArrayList<VideoItem>>() {
                    }.getType());

                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // contains and remove rely on VideoItem equality; removing then appending
                    // moves a replayed video to the end instead of duplicating it.
                    if (list.contains(item)) {
                        list.remove(item);
                    }
                    list.add(item);
                    Log.e("vid_tag", "itemClick: " + list.size());

                    String newList = gson.toJson(list);
                    new VideoPrefs().saveVideoHistory((androidx.appcompat.app.AppCompatActivity) getActivity(), newList);
                }
            }

        });
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);


        // Runs last, on the same list object already given to the adapter, and starts the ad
        // request.
        insertAdPlaceholders();
    }

}
