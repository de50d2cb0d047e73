/*
 * Shows the device's video files in a list or two-column grid with ad slots mixed in, and starts
 * the player when a video is tapped. When the view is created, VideoLoadTask queries MediaStore
 * off the main thread and fills videos and allVideos. On completion, applySavedSort orders videos
 * by the stored preference and copies them into displayItems. updateUi then inserts Integer
 * placeholders, rebuilds the RecyclerView and starts an ad load. Each ad callback swaps every
 * remaining placeholder for the loaded ad object, and a failed load hands over to the next ad
 * network.
 */
package com.syrivex.videoplayer.Utils.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdLoader;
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
import com.syrivex.videoplayer.Utils.helper.ViewUtils2;
import com.syrivex.videoplayer.Utils.adapter.VideoAdapter;
import com.syrivex.videoplayer.Utils.media.model.VideoItem;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.VideoActivity;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdCompletionListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoListFragment2 extends Fragment {

    /**
     * Rebuilt by each setupRecyclerView call, so it stays null until the first load has finished;
     * onResume and the ad callbacks use whichever instance is current.
     */
    private VideoAdapter adapter;
    FastScrollRecyclerView videoRecycler;
    ProgressBar progressBar;
    /**
     * Rows the adapter draws: VideoItem entries, Integer 0 placeholders put in by updateUi, and
     * whichever ad object replaced them. Once placeholders are added, positions here no longer
     * match positions in videos.
     */
    List<Object> displayItems = new ArrayList<>();
    /**
     * Current playback order; sorting works on this list and the click handler sends it to the
     * player.
     */
    List<VideoItem> videos = new ArrayList<>();
    /**
     * Same items in the order the query returned them, most recently modified first; sortVideos
     * position 0 restores videos from it.
     */
    List<VideoItem> allVideos = new ArrayList<>();


    /**
     * Must run right after displayItems has been rebuilt from videos, since it adds placeholders
     * to whatever the list already holds.
     */
    private void updateUi() {
        Log.e("uvssss", "updateUi: ");

        // Insert an ad placeholder (Integer 0) at index 2 and then at every 7th position
        int count = 4;
        // size() is read on each pass, so inserted placeholders lengthen the loop. Tracing count
        // from 4: it reaches 6 at i = 2, a 0 goes in at index 2, and count restarts at 0 after the
        // increment. It reaches 6 again at i = 9, then at 16, so slots land at 2, 9, 16 with six
        // videos between them. A list of two or fewer videos gets no slot.
        for (int i = 0; i < displayItems.size(); i++) {
            if (count == 6) {
                displayItems.add(i, 0);
                count = -1;
            }
            count++;
        }
        // Creates a new adapter over the updated list, then requests an ad to fill the
        // placeholders.
        setupRecyclerView(new VideoPrefs().getViewType((AppCompatActivity) getActivity()));
        loadBanner((AppCompatActivity) getActivity());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until the first load has finished and a layout has been built.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        videoRecycler = view.findViewById(R.id.recycler_views);
        progressBar = view.findViewById(R.id.progress_bar);

        // Tints the fast-scroll popup with the theme's accent colour.
        if (videoRecycler instanceof FastScrollRecyclerView) {
            ViewUtils2.applyPopupColors(getActivity(), videoRecycler, ThemeStore.accentColor(getActivity()));
        }
        // The query runs in the background; the progress bar stays visible until onPostExecute
        // hides it.
        new VideoLoadTask(getActivity().getContentResolver()).execute();

    }

    /**
     * isFirst is true when Facebook opens the chain from loadBanner, and false when it is the last
     * fallback after both AdMob and the setAdView ad have failed.
     */
    public void loadFacebookBanner(final Activity activity, boolean isFirst) {
        Log.e("uv_ads", "loadFBNativeBanner: ");
        final NativeBannerAd nativeAd = new NativeBannerAd(activity, AdLoader.googleAppId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Whatever AdLoader.isFirstTime is, this holds exactly when isFirst is true. A
                // first Facebook failure falls back to the AdMob native ad; a Facebook load that
                // was itself a fallback (isFirst false) stops here.
                if (isFirst && !AdLoader.isFirstTime ||
                        isFirst && AdLoader.isFirstTime) {
                    loadNativeBanner(activity, true);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Matching the ad object passed in ties the callback to this request. Every
                // remaining Integer placeholder then gets the same ad instance.
                if (nativeAd != null && nativeAd == ad) {
                    for (int i = 0; i < displayItems.size(); i++) {
                        if (displayItems.get(i) instanceof Integer) {
                            displayItems.set(i, nativeAd);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

// Trigger an ad request
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Requests one AdMob native ad. Success fills the placeholders; failure passes to setAdView
     * with isAdmob true, which in turn falls back to Facebook with isFirst false.
     */
    public void loadNativeBanner(Activity activity, boolean isAdmob) {
        Log.e("uv_ads", "loadNativeBanner: ");
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, AdLoader.googleNativeId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // All slots get the same ad object; slots already holding an ad are not Integer
                // and are left alone.
                for (int i = 0; i < displayItems.size(); i++) {
                    if (displayItems.get(i) instanceof Integer) {
                        displayItems.set(i, nativeAd);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError mAdError) {
                super.onAdFailedToLoad(mAdError);
                setAdView(activity, true);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Facebook is tried first only while AdLoader.isFirstTime is set; otherwise AdMob is tried
     * first.
     */
    public void loadBanner(AppCompatActivity activity) {
        // Failure chain traced from the callbacks: with isFirstTime set, Facebook fails over to
        // AdMob, AdMob to setAdView, and setAdView to Facebook again with isFirst false, where it
        // ends. Without isFirstTime, the chain is AdMob, then setAdView, then Facebook.
        if (AdLoader.isFirstTime)
            loadFacebookBanner(activity, true);
        else loadNativeBanner(activity, true);
    }

    /**
     * Saves position as the stored order so applySavedSort repeats it on the next load, then
     * reorders videos. Position 0 copies allVideos back, undoing earlier shuffles and sorts;
     * positions 1 to 4 reorder the current videos list in place. Any other position saves nothing
     * and keeps the current order. adapter must already exist, so this needs the load to have
     * finished.
     */
    public void sortVideos(int position) {
        if (position == 0) {
            new VideoPrefs().saveOrder((AppCompatActivity) requireActivity(), "0");
            videos = new ArrayList<>();
            videos.addAll(allVideos);
        } else if (position == 1) {
            new VideoPrefs().saveOrder((AppCompatActivity) requireActivity(), "1");

            //shuffle
            Collections.shuffle(videos);
        } else if (position == 2) {
            new VideoPrefs().saveOrder((AppCompatActivity) requireActivity(), "2");

            //sort by name
            Collections.sort(videos, new Comparator<VideoItem>() {
                @Override
                public int compare(VideoItem o1, VideoItem o2) {
                    String name1 = o1.getTitle();
                    String name2 = o2.getTitle();
                    // String.compareTo compares character codes and is case-sensitive, so for
                    // example "Zoo" sorts before "apple".
                    return name1.compareTo(name2);
                }
            });
        } else if (position == 3) {
            new VideoPrefs().saveOrder((AppCompatActivity) requireActivity(), "3");

            //sort by filename asc
            Collections.sort(videos, new Comparator<VideoItem>() {
                @Override
                public int compare(VideoItem o1, VideoItem o2) {
                    // Only the last path segment is compared, so folder names do not affect the
                    // order.
                    String name1 = new File(o1.getOriginalPath()).getName();
                    String name2 = new File(o2.getOriginalPath()).getName();
                    return name1.compareTo(name2);
                }
            });

        } else if (position == 4) {
            new VideoPrefs().saveOrder((AppCompatActivity) requireActivity(), "4");

            //sort by filename desc
            Collections.sort(videos, new Comparator<VideoItem>() {
                @Override
                public int compare(VideoItem o1, VideoItem o2) {
                    String name1 = new File(o1.getOriginalPath()).getName();
                    String name2 = new File(o2.getOriginalPath()).getName();
                    // Arguments are swapped to give descending order.
                    return name2.compareTo(name1);
                }
            });
        }

        // A new list replaces displayItems, dropping old placeholders and ads; updateUi then adds
        // fresh placeholders and builds a new adapter on it.
        displayItems = new ArrayList<>();
        displayItems.addAll(videos);
        adapter.notifyDataSetChanged();
        updateUi();
    }

    /**
     * Called from onPostExecute. Reads the stored order, defaulting to "0", which keeps the query
     * order of newest modification first. Here "4" and any unrecognised value both take the final
     * branch, filename descending.
     */
    public void applySavedSort() {
        String order = new VideoPrefs().getOrder((AppCompatActivity) requireActivity(), "0");

        if (order.equals("0")) {
            // keep the order in which the videos were loaded
        } else if (order.equals("1")) {

            //shuffle
            Collections.shuffle(videos);
        } else if (order.equals("2")) {

            //sort by name
            Collections.sort(videos, new Comparator<VideoItem>() {
                @Override
                public int compare(VideoItem o1, VideoItem o2) {
                    // Any exception, such as one from a null title, makes the pair compare equal
                    // instead of stopping the sort.
                    try {
                        String name1 = o1.getTitle();
                        String name2 = o2.getTitle();
                        return name1.compareTo(name2);
                    } catch (Exception e) {
                    }
                    return 0;
                }
            });
        } else if (order.equals("3")) {

            //sort by filename asc
            Collections.sort(videos, new Comparator<VideoItem>() {
                @Override
                public int compare(VideoItem o1, VideoItem o2) {
                    try {
                        String name1 = new File(o1.getOriginalPath()).getName();
                        String name2 = new File(o2.getOriginalPath()).getName();
                        return name1.compareTo(name2);
                    } catch (Exception e) {
                    }
                    return 0;
                }
            });

        } else {

            //sort by filename desc
            Collections.sort(videos, new Comparator<VideoItem>() {
                @Override
                public int compare(VideoItem o1, VideoItem o2) {
                    try {
                        String name1 = new File(o1.getOriginalPath()).getName();
                        String name2 = new File(o2.getOriginalPath()).getName();
                        return name2.compareTo(name1);
                    } catch (Exception e) {
                    }
                    return 0;
                }
            });
        }

        // setupRecyclerView runs here and again inside updateUi; the adapter from the second call
        // is the one left attached. Exceptions thrown in this block are caught and dropped.
        try {
            displayItems = new ArrayList<>();
            displayItems.addAll(videos);
            setupRecyclerView(new VideoPrefs().getViewType((AppCompatActivity) getActivity()));
            updateUi();
        } catch (Exception e) {
        }
    }

    /**
     * doInBackground writes the fragment's videos and allVideos fields on a worker thread, and
     * onPostExecute reads them on the main thread after it returns.
     */
    public class VideoLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Clears both lists as soon as the task is created, before the query runs.
         */
        VideoLoadTask(ContentResolver contentResolver) {
            videos = new ArrayList<>();
            allVideos = new ArrayList<>();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A null cursor leaves both lists empty; onPostExecute still runs, and the screen then
            // shows no videos.
            Cursor cursor = queryVideos();
            if (cursor != null) {
                videos = new ArrayList<>();
                allVideos = new ArrayList<>();

                while (cursor.moveToNext()) {
                    String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    Long fileSize = Long.valueOf(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)));

                    // Rows whose path is empty or whose file no longer exists are skipped, so the
                    // lists only hold files present when the query ran.
                    if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
                        continue;
                    }
                    long id = (long) cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                    String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                    long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                    int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                    // getColumnIndexOrThrow throws if RESOLUTION or ALBUM is missing from the
                    // cursor.
                    int resolutionIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RESOLUTION);
                    int albumIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.ALBUM);

                    VideoItem videoInfo = new VideoItem();
                    videoInfo.setId(id);
                    videoInfo.setTitle(title);
                    videoInfo.setOriginalPath(videoPath);
                    videoInfo.setAlbum(cursor.getString(albumIndex));
                    videoInfo.setBucketId(bucketId);
                    videoInfo.setBucketDisplayName(bucketName);
                    videoInfo.setMimeType(mimeType);
                    videoInfo.setCreateDate(dateAdded);
                    videoInfo.setModifiedDate(dateModified);
                    // DURATION is in milliseconds; formatDuration turns it into text such as
                    // 01:05.
                    long ms = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    String duration = formatDuration(ms);
                    videoInfo.setDurationText(duration);
                    videoInfo.setDuration(ms);
                    // Replaced below by the long size read from the same column.
                    videoInfo.setLength(cursor.getInt(sizeIndex));
                    videoInfo.setResolution(cursor.getString(resolutionIndex));

                    int width = 0;
                    int height = 0;
                    // Matches queryVideos, which only asks for WIDTH and HEIGHT on API 16 and
                    // later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns.WIDTH));
                        height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns.HEIGHT));
                    } else {
                        // On platforms prior to API 16, we have to read the EXIF
                        // data to determine the dimensions of the video
                        try {
                            ExifInterface exif = new ExifInterface(videoPath);
                            width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
                            height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
                        } catch (IOException e) {
                            // Nothing to do.  Video dimensions will be left as 0
                            // if no EXIF data can be retrieved.
                        }
                    }
                    videoInfo.setWidth(width);
                    videoInfo.setHeight(height);
                    // Overrides the int value set above, keeping the full 64-bit size.
                    videoInfo.setLength(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)));

                    // The same VideoItem object goes into both lists, so a change made through one
                    // shows in the other; sorting reorders only the list it is applied to.
                    videos.add(videoInfo);
                    allVideos.add(videoInfo);

                }
                cursor.close();
            }
            return null;
        }

        /**
         * Asks MediaStore for external video rows with the columns doInBackground reads, newest
         * modification first. No selection filter is passed.
         */
        public Cursor queryVideos() {
            // Calls getActivity on the worker thread, so the fragment must still be attached when
            // the query runs.
            ContentResolver contentResolver = getActivity().getContentResolver();

            List<String> projectionList = new ArrayList<>();
            projectionList.add(MediaStore.Video.Media._ID);
            projectionList.add(MediaStore.Video.Media.TITLE);
            projectionList.add(MediaStore.Video.Media.DATA);
            projectionList.add(MediaStore.Video.Media.BUCKET_ID);
            projectionList.add(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            projectionList.add(MediaStore.Video.Media.MIME_TYPE);
            projectionList.add(MediaStore.Video.Media.DATE_ADDED);
            projectionList.add(MediaStore.Video.Media.DATE_MODIFIED);
            projectionList.add(MediaStore.Video.Media.SIZE);
            projectionList.add(MediaStore.Video.Media.DURATION);
            projectionList.add(MediaStore.MediaColumns.RESOLUTION);
            projectionList.add(MediaStore.Video.VideoColumns.ALBUM);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                projectionList.add(MediaStore.Video.VideoColumns.WIDTH);
                projectionList.add(MediaStore.Video.VideoColumns.HEIGHT);
            }

            return contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projectionList.toArray(new String[projectionList.size()]),
                    null, null,
                    MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Hides the progress bar before sorting; applySavedSort fills displayItems again.
            displayItems = new ArrayList<>();

            progressBar.setVisibility(View.GONE);

            Log.e("uvs", "onPostExecute: " + videos.size());
            applySavedSort();

        }

        /**
         * Splits milliseconds into hours, minutes and seconds. 3,725,000 ms gives hr 1, min 2, sec
         * 5 and the text 01:02:05; 65,000 ms has no hours and gives 01:05. Parts below 10 get a
         * leading zero, hours are left out when zero, and "00:00" is returned only if an exception
         * is caught.
         */
        public String formatDuration(long duration) {
            try {
                int hr = (int) (duration / (1000 * 60 * 60));
                int min = (int) ((duration % (1000 * 60 * 60)) / (1000 * 60));
                int sec = (int) (((duration % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
                String time = "";
                if (hr != 0) {
                    time = time + (hr < 10 ? "0" + hr : hr < 10 ? "" : hr) + ":";
                }
                time = time + (min == 0 ? "0" + min : min < 10 ? "0" + min : min < 10 ? "" : min + "") + ":";
                time = time + (sec == 0 ? "0" + sec : sec < 10 ? "0" + sec : sec >= 10 ? (sec + "") : "");
                return time;
            } catch (Exception e) {
            }
            return "00:00";
        }
    }

    /**
     * On success, the view itself is put into every placeholder. On failure with isAdmob true, it
     * calls loadFacebookBanner with isFirst false.
     */
    public void setAdView(final Activity activity, final boolean isAdmob) {
        Log.e("uv_ads", "setAdView: ");
        final GGAdview adView = new GGAdview(activity);
        // Sets the unit id for the ad unit.
        adView.setUnitId(AdLoader.fallbackUnitId);
        // Limits the maximum height of the ad.
        adView.setAdsMaxHeight(300);
        adView.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                for (int i = 0; i < displayItems.size(); i++) {
                    if (displayItems.get(i) instanceof Integer) {
                        displayItems.set(i, adView);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReadyForRefresh() {
            }

            @Override
            public void onUiiClosed() {
            }

            @Override
            public void onAdLoadFailed(AdErrors error) {
                // Reduces to isAdmob alone, whatever isFirstTime is; the only call shown passes
                // true.
                if (isAdmob && !AdLoader.isFirstTime ||
                        isAdmob && AdLoader.isFirstTime) {
                    loadFacebookBanner(activity, false);
                }
            }

            @Override
            public void onUiiOpened() {

            }
        });
    }

    /**
     * viewType 0 gives a single-column list; any other value gives a two-column grid. A new
     * VideoAdapter is built on the displayItems list current at the time of the call, then
     * attached.
     */
    public void setupRecyclerView(int viewType) {
        if (viewType == 0) {
            videoRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads the adapter field when layout runs, so the newest adapter decides.
                    // Positions with view type 1 or 2 span both columns; all others take one.
                    int type = adapter.getItemViewType(position);
                    return ((type == 1 || type == 2) ? 2 : 1);
                }
            });
            videoRecycler.setLayoutManager(mLayoutManager);
        }

        adapter = new VideoAdapter(viewType, (AppCompatActivity) getActivity(), displayItems, new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Taps on ad rows are ignored.
                if (displayItems.get(position) instanceof VideoItem) {
                    VideoItem item = (VideoItem) displayItems.get(position);
                    int index = 0;
                    // A position in displayItems counts placeholders, so the tapped video is
                    // looked up in videos by path. The last match wins, and 0 is used if none
                    // matches. Any entry whose path appears inside the tapped path also matches.
                    for (int i = 0; i < videos.size(); i++) {
                        if (item.getOriginalPath().contains(videos.get(i).getOriginalPath())) {
                            index = i;
                        }
                    }

                    Intent intent = new Intent(getActivity(), VideoActivity.class);
                    intent.putExtra("video_position", index);
                    intent.putExtra("video_gotoNext", true);

                    // The whole videos list is sent as JSON so the player can move on to the next
                    // video in the current order.
                    Gson gson = new Gson();
                    String videoJson = gson.toJson(videos);
                    intent.putExtra("video_list", videoJson);

                    // The player starts only when the interstitial callback fires; the history
                    // update below runs right away without waiting for it.
                    AdLoader.showInterstitial((AppCompatActivity) getActivity(), new AdCompletionListener() {
                        @Override
                        public void onAdCompleted() {
                            startActivity(intent);
                        }
                    });
                    // Reads the stored history JSON, starting a new list when it parses to null.
                    String jsonPlayList = new VideoPrefs().getVideoHistory((AppCompatActivity) getActivity(), "");
                    ArrayList<VideoItem> videoPlaylist = gson.fromJson(jsonPlayList, new TypeToken<ArrayList<VideoItem>>() {
                    }.getType());
                    if (videoPlaylist == null)
                        videoPlaylist = new ArrayList<>();
                    // Removing before adding keeps the clicked video last, as the most recent
                    // entry, instead of listing it twice, as far as VideoItem equality matches it.
                    if (videoPlaylist.contains(item)) {
                        videoPlaylist.remove(item);
                    }
                    videoPlaylist.add(item);
                    Log.e("vid_tag", "itemClick: " + videoPlaylist.size());
                    String json = gson.toJson(videoPlaylist);
                    new VideoPrefs().saveVideoHistory((AppCompatActivity) getActivity(), json);
                }


            }
        });

        videoRecycler.setAdapter(adapter);
    }

}
