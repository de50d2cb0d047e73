/*
 * A vertical popup view lists a player's video, audio and subtitle tracks on three swipeable pages
 * with matching tabs, and lets the user pick or clear one track per page. refreshTracks rebuilds
 * trackGroups, which maps track type 1, 2 or 3 to a map from player track index to TrackInfo. It
 * then passes trackGroups as a payload to the pager adapter, whose pages each own one
 * TrackAdapter. The player state listener is registered only while the view is attached and a
 * player is set, and setVideoPlayer moves it between players. Clicks go to the player, and the
 * adapter then reads back the real selection to repaint its check marks.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.display.UiUtils;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks.TrackInfo;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks.TrackSparseArray;

import java.util.List;

/**
 * The tab titles are fixed by position, so they match the pages only while trackGroups.keyAt(0..2)
 * yields types 1, 2 and 3 in that order.
 */
public class TrackSelectionView extends LinearLayout {

    private final ViewPager2 viewPager;
    /**
     * A null player leaves every group with just its none entry, and selection reads as -1.
     */
    VideoPlayer videoPlayer;
    private TrackNameFormatter trackNameProvider;
    /**
     * This map is replaced by a new one on each refresh rather than changed in place.
     */
    TrackSparseArray<TrackSparseArray<TrackInfo>> trackGroups;

    /**
     * The listener is kept in a field so that addStateListener and removeStateListener get the
     * same object.
     */
    private final VideoPlayer.PlayerListener playerListener = this::onPlayerEvent;

    public TrackSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // trackGroups must exist before the adapter is set, because page binding reads
        // trackGroups.keyAt.
        trackGroups = createTrackGroups();
        setBackgroundResource(R.color.bg_popup_dark);
        setOrientation(LinearLayout.VERTICAL);

        View.inflate(context, R.layout.view_track_selection, this);
        viewPager = findViewById(R.id.viewpager2);
        viewPager.setAdapter(new TrackPagerAdapter());
        // With three pages, a limit of 2 keeps every page bound, so a refresh reaches all three
        // TrackAdapters.
        viewPager.setOffscreenPageLimit(2);

        TabLayout tabLayout = findViewById(R.id.tablayout);
        var tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            int stringRes;
            switch (position) {
                case 0:
                    stringRes = R.string.video;
                    break;
                case 1:
                    stringRes = R.string.audio;
                    break;
                case 2:
                    stringRes = R.string.subtitle;
                    break;
                default:
                    // Only positions 0 to 2 occur, since the pager reports three items.
                    return;
            }
            tab.setText(context.getString(stringRes));
        });
        tabLayoutMediator.attach();
    }

    private void onPlayerEvent(int oldState, int newState) {
        // States -1 through 4 rebuild the lists; the old state and the ended state are ignored.
        switch(newState) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                refreshTracks();
                break;
        }
    }

    private static TrackSparseArray<TrackSparseArray<TrackInfo>> createTrackGroups() {
        // The capacities 2, 2 and 1 are only initial sizes, and the groups grow as tracks are
        // added.
        final var formatMap = new TrackSparseArray<TrackSparseArray<TrackInfo>>(3);
        formatMap.put(1, new TrackSparseArray<>(2));
        formatMap.put(2, new TrackSparseArray<>(2));
        formatMap.put(3, new TrackSparseArray<>(1));

        // Every group starts with the "none" entry under key -1
        for (var i = 0; i < 3; i++) {
            // The null value is never read for display, because position 0 is labelled as none.
            // This relies on -1 staying the lowest key in each group.
            formatMap.valueAt(i).put(-1, null);
        }

        return formatMap;
    }

    /**
     * For example, if getTracks returns [video, audio, audio, type 4], the audio group becomes
     * {-1: null, 1: first audio, 2: second audio}. The type 4 entry is skipped.
     */
    private void refreshTracks() {
        trackGroups = createTrackGroups();
        if (videoPlayer != null) {
            var trackInfos = videoPlayer.getTracks();
            for (var index = 0; index < trackInfos.length; index++) {
                var trackInfo = trackInfos[index];
                if (trackInfo.trackType != 1
                        && trackInfo.trackType != 2
                        && trackInfo.trackType != 3) {
                    continue;
                }
                // Keys are indices into getTracks(), so they match the indices the player uses
                // for selecting and reporting tracks.
                trackGroups.get(trackInfo.trackType).put(index, trackInfo);
            }
        }

        // A non-empty payload sends each page through the partial bind, which refreshes its
        // existing TrackAdapter instead of replacing it.
        viewPager.getAdapter().notifyItemRangeChanged(
                0, 3, trackGroups
        );
    }

    /**
     * The formatter is created lazily, so one passed to setTrackNameProvider beforehand takes
     * precedence.
     */
    TrackNameFormatter getTrackNameProvider() {
        if (trackNameProvider == null) {
            trackNameProvider = new ResourceTrackNameProvider(getResources());
        }
        return trackNameProvider;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (videoPlayer != null) {
            // Tracks are refreshed before the listener is added, so the list is current even if no
            // state event follows.
            refreshTracks();
            videoPlayer.addStateListener(playerListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (videoPlayer != null) {
            videoPlayer.removeStateListener(playerListener);
        }
    }

    public void setTrackNameProvider(TrackNameFormatter trackNameProvider) {
        this.trackNameProvider =  trackNameProvider;
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        var oldPlayer = this.videoPlayer;
        if (videoPlayer != oldPlayer) {
            this.videoPlayer = videoPlayer;
            boolean attachedToWindow = ViewCompat.isAttachedToWindow(this);
            // While detached, only the field changes, and onAttachedToWindow registers the
            // listener later. Setting null while attached clears every list down to its none
            // entry.
            if (attachedToWindow) {
                if (oldPlayer != null) {
                    oldPlayer.removeStateListener(playerListener);
                }
                refreshTracks();
                if (videoPlayer != null) {
                    videoPlayer.addStateListener(playerListener);
                }
            }
        }
    }

    private final class TrackPagerAdapter extends RecyclerView.Adapter<TrackPagerAdapter.TrackListHolder> {

        @Override
        public TrackListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TrackListHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_viewpager_track_lists, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(TrackListHolder holder, int position) {
            // The inner adapter is created only once per holder, and later refreshes go through
            // the payload overload below.
            if (holder.recyclerView.getAdapter() == null) {
                holder.recyclerView.setAdapter(new TrackAdapter(trackGroups.keyAt(position)));
            }
        }

        @Override
        public void onBindViewHolder(TrackListHolder holder, int position, List<Object> payloads) {
            if (payloads.isEmpty()) {
                // With an empty payload, the call falls back to the two-argument bind.
                super.onBindViewHolder(holder, position, payloads);
                return;
            }

            var rv = holder.recyclerView;
            var trackAdapter = (TrackAdapter) rv.getAdapter();
            // The old selection and group are captured before refreshSelection overwrites them.
            var oldIndex = trackAdapter.selectedIndex;
            var oldTracks = trackAdapter.tracks;
            trackAdapter.refreshSelection();
            // If the group is unchanged, only the rows whose check mark changed are repainted with
            // payload 1. Otherwise the whole list is rebound.
            if (trackAdapter.tracks.equals(oldTracks)) {
                if (trackAdapter.selectedIndex != oldIndex) {
                    // indexOfKey turns a player track index back into a row position. For example,
                    // track 2 in {-1, 1, 2} is row 2.
                    trackAdapter.notifyItemChanged(oldTracks.indexOfKey(oldIndex), 1);
                    trackAdapter.notifyItemChanged(oldTracks.indexOfKey(trackAdapter.selectedIndex), 1);
                }
                return;
            }
            trackAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        final class TrackListHolder extends RecyclerView.ViewHolder {

            final RecyclerView recyclerView;

            TrackListHolder(View view) {
                super(view);
                recyclerView = view.findViewById(R.id.rv_track_list);
                recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
            }
        }
    }

    private final class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.TrackViewHolder> implements View.OnClickListener {

        /**
         * The value is one of the track type keys 1, 2 or 3, taken from trackGroups.keyAt.
         */
        final int trackType;
        TrackSparseArray<TrackInfo> tracks;
        /**
         * This holds a player track index, not a row position, and -1 means no track is selected.
         */
        int selectedIndex;

        TrackAdapter(int trackType) {
            this.trackType = trackType;
            refreshSelection();
        }

        @Override
        public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TrackViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_rv_track_list, parent, false
                    )
            );
        }

        @Override
        public void onBindViewHolder(TrackViewHolder holder, int position) {
            var checkedText = holder.checkedText;
            // The row position is stored here so onClick can map the tapped view back to a track
            // key.
            checkedText.setTag(position);
            // The none row at position 0 is checked when the player reports -1.
            checkedText.setChecked(tracks.keyAt(position) == selectedIndex);
            if (position == 0) {
                checkedText.setText(R.string.track_selection_none);
            } else {
                checkedText.setText(
                        getTrackNameProvider().getTrackName(
                                tracks.valueAt(position)
                        )
                );
            }
        }

        @Override
        public void onBindViewHolder(TrackViewHolder holder, int position, List<Object> payloads) {
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                // Payload bit 1 refreshes the checked state, bit 2 the track name
                var flags = (int) payloads.get(0);
                var tv = holder.checkedText;
                if ((flags & 1) != 0) {
                    tv.setChecked(tracks.keyAt(position) == selectedIndex);
                }
                if ((flags & 2) != 0) {
                    if (position != 0) {
                        tv.setText(getTrackNameProvider().getTrackName(tracks.valueAt(position)));
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // A group holding only the "none" entry is shown as empty
            var size = tracks.size();
            // For example, {-1} gives 0 rows, while {-1, 4} gives 2 rows: none plus one track.
            return size == 1 ? 0 : size;
        }

        void showSelectionError(String selectedTrackName) {
            var stringId = R.string.selectVideoTrackFailed;
            // Each case overwrites the initial value. Any other type returns without showing a
            // message, and the tapped row's text is formatted into the chosen string.
            switch (trackType) {
                case 1:
                    stringId = R.string.selectVideoTrackFailed;
                    break;
                case 2:
                    stringId = R.string.selectAudioTrackFailed;
                    break;
                case 3:
                    stringId = R.string.selectSubtitleTrackFailed;
                    break;
                default:
                    return;
            }
            UiUtils.showSnackbarText(
                    TrackSelectionView.this,
                    getResources().getString(stringId, selectedTrackName), Snackbar.LENGTH_SHORT
            );
        }

        final class TrackViewHolder extends RecyclerView.ViewHolder {
            final CheckedTextView checkedText;

            TrackViewHolder(View view) {
                super(view);
                checkedText = view.findViewById(R.id.checkedtext_trackSelection);
                // One listener, the adapter itself, serves every row.
                checkedText.setOnClickListener(TrackAdapter.this);
            }
        }

        void refreshSelection() {
            tracks = trackGroups.get(trackType);
            // Without a player the selection is -1, which matches the none row.
            selectedIndex = videoPlayer != null ? videoPlayer.getSelectedTrack(trackType) : -1;
        }

        /**
         * For example, with rows {-1, 1, 2} and track 1 selected, tapping row 0 calls
         * deselectTrack(1). If the player then reports -1, rows 1 and 0 are repainted. If it
         * reports another track, the old and new rows are repainted when they differ, and an error
         * snackbar names the tapped row.
         */
        @Override
        public void onClick(View view) {
            var groupIndex = (int) view.getTag();
            var oldSelectedIndex = selectedIndex;
            var trackIndex = tracks.keyAt(groupIndex);
            if (trackIndex != oldSelectedIndex) {
                if (trackIndex == -1) {
                    // Deselecting needs the currently selected track index, because -1 is not a
                    // player track.
                    videoPlayer.deselectTrack(oldSelectedIndex);
                } else {
                    videoPlayer.selectTrack(trackIndex);
                }
                // The real selection is read back from the player rather than assumed from the
                // request.
                selectedIndex = videoPlayer.getSelectedTrack(trackType);
                if (selectedIndex == trackIndex) {
                    notifyItemChanged(tracks.indexOfKey(oldSelectedIndex), 1);
                    notifyItemChanged(groupIndex, 1);
                } else {
                    if (selectedIndex != oldSelectedIndex) {
                        notifyItemChanged(tracks.indexOfKey(oldSelectedIndex), 1);
                        notifyItemChanged(tracks.indexOfKey(selectedIndex), 1);
                    }

                    showSelectionError(
                            ((TextView) view).getText().toString()
                    );
                }
            }
        }
    }
}
