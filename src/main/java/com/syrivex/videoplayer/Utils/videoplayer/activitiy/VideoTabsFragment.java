/*
 * Hosts a three-page tab pager of video lists and history, with a horizontal strip of recently
 * played videos above it. onViewCreated wires the pager, tabs and buttons, and onResume then calls
 * loadHistory, which rebuilds the strip from the JSON history kept in VideoPrefs. Tapping a strip
 * item opens VideoActivity and moves that item to the newest end of the stored history, while
 * clearHistory overwrites the history with an empty list. The grid/list toggle and the sort popup
 * act only on the first page, reaching its VideoListFragment2 as fragments.get(0), and read or
 * save the view type through VideoPrefs.
 */
package com.syrivex.videoplayer.Utils.videoplayer.activitiy;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.VideoPrefs;
import com.syrivex.videoplayer.Utils.activity.MainActivity;
import com.syrivex.videoplayer.Utils.adapter.HistoryAdapter;
import com.syrivex.videoplayer.Utils.adapter.TabPagerAdapter;
import com.syrivex.videoplayer.Utils.fragments.HistoryFragment;
import com.syrivex.videoplayer.Utils.fragments.VideoListFragment;
import com.syrivex.videoplayer.Utils.fragments.VideoListFragment2;
import com.syrivex.videoplayer.Utils.media.model.VideoItem;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.VideoActivity;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdLoader;

import java.util.ArrayList;
import java.util.Collections;

public class VideoTabsFragment extends Fragment {
    public ViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    ImageView viewToggle;
    TabLayout tabLayout;
    /**
     * Page order matters: index 0 must stay the VideoListFragment2, because the toggle and sort
     * handlers cast fragments.get(0) to that type.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    ImageView playlistButton;
    LinearLayout historyLayout;
    TextView clearAllText;
    RecyclerView historyList;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_main, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();

        // This runs after onViewCreated, so historyList and historyLayout are already set.
        // Reloading here picks up history changes made while another screen, such as
        // VideoActivity, was in front.
        loadHistory();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize views
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        historyLayout = view.findViewById(R.id.ln_history);
        clearAllText = view.findViewById(R.id.txt_clearAll);
        historyList = view.findViewById(R.id.recycler_views_history);
        viewToggle = view.findViewById(R.id.img_view);
        playlistButton = view.findViewById(R.id.img_play_list);

        // Initialize the fragments
        fragments = new ArrayList<>();
        // The order of these adds is the tab order and fixes which page is position 0.
        fragments.add(new VideoListFragment2());
        fragments.add(new VideoListFragment());
        fragments.add(new HistoryFragment());
        // Set up pager adapter and bind to the ViewPager
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Set up TabLayout with the ViewPager
        tabLayout.setupWithViewPager(viewPager);
        // With three pages, a limit of 3 keeps every page alive, so the first page keeps its state
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // Initialize the view toggle (grid or list)
        if (new VideoPrefs().getViewType((AppCompatActivity) getActivity()) == 1) {
            viewToggle.setImageResource(R.drawable.grid_view);
            new VideoPrefs().saveViewType((AppCompatActivity) getActivity(), 1);
        } else {
            viewToggle.setImageResource(R.drawable.list_view);
            new VideoPrefs().saveViewType((AppCompatActivity) getActivity(), 0);
        }

        // OnPageChangeListener to handle page changes
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The activity's action view and the view toggle are only shown on the first page
                if (position == 0) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).binding.tabActionView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).binding.tabActionView.setVisibility(View.GONE);
                    }
                }
                // Only page 0 has a grid/list toggle, so it is hidden elsewhere; these
                // visibilities change only when a page is selected, not at setup.
                viewToggle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Setup click listener for clearing history
        clearAllText.setOnClickListener(v -> clearHistory());

        // Setup click listener for playlist button

        playlistButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SubVideoActivity.class);
            // Passes the string form of Integer.MIN_VALUE as the bucket id. The launch is handed
            // to AdLoader.showInterstitial as a callback rather than started directly.
            intent.putExtra("video_bucket_id", String.valueOf(Integer.MIN_VALUE));
            AdLoader.showInterstitial((AppCompatActivity) getActivity(), () -> startActivity(intent));
        });



        // Setup click listener for toggling view type between grid and list
        viewToggle.setOnClickListener(v -> {
            // Clicks on other pages are ignored, because only fragments.get(0) offers
            // setupRecyclerView.
            if (viewPager.getCurrentItem() == 0) {
                VideoListFragment2 videoFragment2 = (VideoListFragment2) fragments.get(0);

                // Toggle between grid and list layout
                if (new VideoPrefs().getViewType(getActivity()) == 0) {
                    viewToggle.setImageResource(R.drawable.grid_view);
                    new VideoPrefs().saveViewType((AppCompatActivity) getActivity(), 1);
                } else {
                    viewToggle.setImageResource(R.drawable.list_view);
                    new VideoPrefs().saveViewType((AppCompatActivity) getActivity(), 0);
                }

                // Reads back the value just saved, so the list is rebuilt with the new type;
                // starting from 0, the fragment receives 1.
                videoFragment2.setupRecyclerView(new VideoPrefs().getViewType(getActivity()));
            }
        });
    }

    /**
     * Overwrites the stored history with the JSON of an empty list and hides the strip. The
     * adapter is left alone, so its items stay until loadHistory runs again.
     */
    public void clearHistory() {
        Gson gson = new Gson();
        ArrayList<VideoItem> history = new ArrayList<>();
        String json = gson.toJson(history);
        new VideoPrefs().saveVideoHistory((AppCompatActivity) getActivity(), json);

        // history is always empty here, so this takes the GONE branch.
        if (history.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the stored JSON history, reverses it and binds it to a new HistoryAdapter on a
     * horizontal layout. The strip is shown only when there is at least one item.
     */
    public void loadHistory() {
        Gson gson = new Gson();
        String json = new VideoPrefs().getVideoHistory((AppCompatActivity) getActivity(), "");
        ArrayList<VideoItem> history = gson.fromJson(json, new TypeToken<ArrayList<VideoItem>>() {
        }.getType());

        // A null parse result is replaced, so the reverse, the adapter and the size check below
        // always get a list.
        if (history == null) {
            history = new ArrayList<>();
        }
        // Stored history grows at its end; for example, stored [A, B, C] is displayed as [C, B,
        // A].
        Collections.reverse(history); // Show newest first


        historyList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        // An effectively final copy for the click listener. It holds the displayed, reversed
        // order, so a click position indexes it directly.
        ArrayList<VideoItem> finalHistory = history;

        HistoryAdapter adapter = new HistoryAdapter((AppCompatActivity) getActivity(), finalHistory, new HistoryAdapter.OnHistoryClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Intent intent;
                intent = new Intent(getActivity(), VideoActivity.class);
                // position and video_list both use the displayed order, so VideoActivity starts at
                // the tapped item; position 0 is the newest entry.
                intent.putExtra("video_position", position);
                intent.putExtra("video_gotoNext", true);


                Gson gson = new Gson();
                intent.putExtra("video_list", gson.toJson(finalHistory));

                AdLoader.showInterstitial((AppCompatActivity) getActivity(), () -> startActivity(intent));


                // Re-reads the stored oldest-first history instead of reusing finalHistory, which
                // is reversed.
                ArrayList<VideoItem> history = gson.fromJson(new VideoPrefs().getVideoHistory((AppCompatActivity) getActivity(), ""), new TypeToken<ArrayList<VideoItem>>() {
                }.getType());

                if (history == null) {
                    history = new ArrayList<>();
                }

                // Removing and then appending moves a replayed item to the newest end, so it
                // appears first after the next loadHistory; with stored [A, B, C], a tap on A
                // gives [B, C, A].
                if (history.contains(finalHistory.get(position))) {
                    history.remove(finalHistory.get(position));
                }

                history.add(finalHistory.get(position));

                Log.e("vid_tag", "itemClick: " + history.size());

                String json = gson.toJson(history);
                // The strip on screen is not refreshed here; the new order appears on the next
                // onResume.
                new VideoPrefs().saveVideoHistory((AppCompatActivity) getActivity(), json);



            }
        });

        historyList.setAdapter(adapter);

        if (history.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a sort popup anchored below view, but only while the first page is showing; each
     * option maps to one sortVideos code.
     */
    public void showSortMenu(View view) {
        // Inflate the custom menu layout
        if (viewPager.getCurrentItem() == 0) {

            View menuView = getLayoutInflater().inflate(R.layout.main_menu, null);

            // Reference the TextViews in the custom menu layout
            TextView option1 = menuView.findViewById(R.id.txt_date);
            TextView option2 = menuView.findViewById(R.id.txt_shuffle);
            TextView option3 = menuView.findViewById(R.id.txt_album);
            TextView option4 = menuView.findViewById(R.id.txt_a_to_z);
            TextView option5 = menuView.findViewById(R.id.txt_z_to_a);

            // Create the PopupWindow
            PopupWindow popupWindow = new PopupWindow(
                    getActivity()
            );

            // The codes follow the menu ids: 0 date, 1 shuffle, 2 album, 3 A to Z, 4 Z to A. Each
            // handler checks the current page again at click time.
            option1.setOnClickListener(v -> {
                popupWindow.dismiss();
                if (viewPager.getCurrentItem() == 0) {
                    VideoListFragment2 fragment = (VideoListFragment2) fragments.get(0);
                    fragment.sortVideos(0);
                }
            });

            option2.setOnClickListener(v -> {
                popupWindow.dismiss();
                if (viewPager.getCurrentItem() == 0) {
                    VideoListFragment2 fragment = (VideoListFragment2) fragments.get(0);
                    fragment.sortVideos(1);
                }
            });
            option3.setOnClickListener(v -> {
                popupWindow.dismiss();
                if (viewPager.getCurrentItem() == 0) {
                    VideoListFragment2 fragment = (VideoListFragment2) fragments.get(0);
                    fragment.sortVideos(2);
                }
            });
            option4.setOnClickListener(v -> {
                popupWindow.dismiss();
                if (viewPager.getCurrentItem() == 0) {
                    VideoListFragment2 fragment = (VideoListFragment2) fragments.get(0);
                    fragment.sortVideos(3);
                }
            });
            option5.setOnClickListener(v -> {
                popupWindow.dismiss();
                if (viewPager.getCurrentItem() == 0) {
                    VideoListFragment2 fragment = (VideoListFragment2) fragments.get(0);
                    fragment.sortVideos(4);
                }
            });

            // Make the PopupWindow focusable so it can be dismissed when clicked outside
            popupWindow.setFocusable(true);
            // The width is a fixed 500 pixels, independent of screen density, and the height wraps
            // the menu content.
            popupWindow.setWidth(500);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

            // Set the content view of the PopupWindow to the custom layout
            popupWindow.setContentView(menuView);

            // Set the background for the PopupWindow
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // Show the PopupWindow anchored to the view
            popupWindow.showAsDropDown(view, -5, 0);
        }
    }

}
