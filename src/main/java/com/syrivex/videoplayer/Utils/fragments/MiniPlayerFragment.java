/*
 * Keeps the strip in step with playback through two paths. A local broadcast receiver handles song
 * and play-state changes, and a PlaybackLifecycleHelper calls updateProgress while the fragment is
 * resumed. The receiver lives from onViewCreated to onDestroyView, and progress updates run from
 * onResume to onPause. update() also runs on every resume to catch changes made while the strip
 * was paused. Buttons call the static PlaybackController directly.
 */
package com.syrivex.videoplayer.Utils.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.display.TimeFormatter;
import com.syrivex.videoplayer.Utils.helper.ViewUtils;
import com.syrivex.videoplayer.Utils.music.helper.PlayPauseClickListener;
import com.syrivex.videoplayer.Utils.music.helper.PlaybackController;
import com.syrivex.videoplayer.Utils.music.helper.PlaybackLifecycleHelper;
import com.syrivex.videoplayer.Utils.musicplayer.activity.MusicPlayerActivity;
import com.syrivex.videoplayer.Utils.musicplayer.service.MusicService;

import app.binding.FragmentMiniPlayerBinding;

/**
 * The playing song in a strip: title, time, progress, previous, play/pause, next and close. A tap
 * opens the player screen; close pauses and hides the strip on every screen.
 */
public class MiniPlayerFragment extends Fragment implements PlaybackLifecycleHelper.PlaybackListener {

    private FragmentMiniPlayerBinding binding;
    /**
     * Receives this fragment as its listener; started and stopped around resume and pause so
     * progress updates stop when the strip is not in front.
     */
    private final PlaybackLifecycleHelper progressHelper = new PlaybackLifecycleHelper(this);
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new song shows the strip again even after close hid it; a play-state change alone
            // only refreshes the title and icon.
            if (MusicService.META_CHANGED.equals(intent.getAction())) ViewUtils.setMiniPlayerVisibility(true);
            update();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMiniPlayerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.container.setOnClickListener(v -> startActivity(new Intent(getActivity(), MusicPlayerActivity.class)));
        binding.playAndPause.setOnClickListener(new PlayPauseClickListener());
        binding.prev.setOnClickListener(v -> PlaybackController.playPreviousSong());
        binding.next.setOnClickListener(v -> PlaybackController.playNextSong());
        // Close pauses and hides the strip; the next song change brings it back through the
        // receiver.
        binding.close.setOnClickListener(v -> {
            PlaybackController.pauseSong();
            ViewUtils.setMiniPlayerVisibility(false);
        });
        IntentFilter filter = new IntentFilter(MusicService.META_CHANGED);
        filter.addAction(MusicService.PLAY_STATE_CHANGED);
        // Registered only once binding exists, so the receiver's update() always has views to
        // fill; the matching unregister is in onDestroyView.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        update();
        progressHelper.start();
    }

    @Override
    public void onPause() {
        progressHelper.stop();
        super.onPause();
    }

    /**
     * Reads title and state from PlaybackController on each call instead of from the broadcast
     * extras.
     */
    private void update() {
        binding.miniPlayerTitle.setText(PlaybackController.getCurrentSong().title);
        binding.playAndPause.setImageResource(PlaybackController.isPlaying() ? R.drawable.mpause : R.drawable.mplay);
    }

    @Override
    public void updateProgress(int position, int duration) {
        // Max is set before progress so the bar scales to this song's length; for example,
        // position 30 of duration 120 fills a quarter of the bar.
        binding.progressBar.setMax(duration);
        binding.progressBar.setProgress(position);
        binding.miniPlayerDuration.setText(TimeFormatter.formatTime(position) + " / " + TimeFormatter.formatTime(duration));
    }
}
