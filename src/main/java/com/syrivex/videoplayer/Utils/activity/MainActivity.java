/*
 * Builds the home screen from a view binding, starts the ads, and hosts three fixed pages in a
 * ViewPager. The pager is driven both by swipes and by the bottom-bar buttons. Every page change,
 * from either source, goes through showPage, which keeps the bar's selection and the sort button
 * in step. Media permissions are requested on start, and once all are granted the activity
 * recreates itself so the pages query the media store again. A static instance points at the live
 * activity and is cleared only when that same activity is destroyed.
 */
package com.syrivex.videoplayer.Utils.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrivex.videoplayer.Utils.fragments.AboutFragment;
import com.syrivex.videoplayer.Utils.fragments.LibraryFragment;
import com.syrivex.videoplayer.Utils.fragments.LibraryPageFragment;
import com.syrivex.videoplayer.Utils.musicplayer.activity.BaseMusicActivity;
import com.syrivex.videoplayer.Utils.videoplayer.activitiy.SearchActivity;
import com.syrivex.videoplayer.Utils.videoplayer.activitiy.VideoTabsFragment;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdLoader;

import app.binding.HomeBinding;

/**
 * The home screen: the Videos, Music and Settings pages, switched by the bottom bar, with the
 * video search, the sort menu, the banner and the mini player.
 */
public class MainActivity extends BaseMusicActivity {

    /**
     * Set in onCreate. onDestroy clears it only while it still points at this object, so a newer
     * activity that already replaced it stays reachable.
     */
    public static MainActivity instance;
    public HomeBinding binding;

    /**
     * API 33 split storage access into per-media permissions, so the app asks for video and audio
     * there and for external storage reads below it.
     */
    private static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;

        AdLoader.checkFirstTime(this);
        AdLoader.loadInterstitial(this, true);
        AdLoader.markFirstTimeDone(this);
        AdLoader.loadBanner(this, binding.relativeBanner);

        // Positions 0, 1 and 2 match the Videos, Music and Settings buttons and the index checks
        // in showPage.
        Fragment[] pages = {new VideoTabsFragment(), new LibraryFragment(), new AboutFragment()};
        // With this behavior only the visible page is resumed; the other pages stay started.
        binding.drawerContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // An offscreen limit equal to the page count keeps all three pages alive. That way
        // getVideoTabs and onLoadStarted find their fragments even while another page is shown.
        binding.drawerContent.setOffscreenPageLimit(pages.length);
        binding.drawerContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        binding.linVideo.setOnClickListener(v -> binding.drawerContent.setCurrentItem(0));
        binding.linMusic.setOnClickListener(v -> binding.drawerContent.setCurrentItem(1));
        binding.linSetting.setOnClickListener(v -> binding.drawerContent.setCurrentItem(2));
        binding.search.setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));
        // The sort menu goes to the videos fragment if it is attached; until then a tap does
        // nothing.
        binding.tabActionView.setOnClickListener(v -> {
            VideoTabsFragment videoTabs = getVideoTabs();
            if (videoTabs != null) videoTabs.showSortMenu(v);
        });
        // onPageSelected does not fire for the starting page, so the bar is marked by hand here.
        showPage(binding.drawerContent.getCurrentItem());

        // The request code is not checked in the result callback; any result reruns the permission
        // check.
        if (!hasPermissions()) ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
    }

    /**
     * Searches the attached fragments rather than the pages array, because the pager may have
     * restored an earlier instance. Returns null when none is attached.
     */
    private VideoTabsFragment getVideoTabs() {
        for (Fragment fragment : getSupportFragmentManager().getFragments())
            if (fragment instanceof VideoTabsFragment) return (VideoTabsFragment) fragment;
        return null;
    }

    /** Marks the page's tab in the bottom bar; the sort action shows on the Videos page. */
    private void showPage(int position) {
        binding.linVideo.setSelected(position == 0);
        binding.linMusic.setSelected(position == 1);
        binding.linSetting.setSelected(position == 2);
        VideoTabsFragment videoTabs = getVideoTabs();
        // Sort shows only on the Videos page, and there only when its inner pager is on its first
        // tab or not yet available. For example, page 0 with inner tab 1 hides it, and page 1
        // always hides it.
        boolean sortable = position == 0 && (videoTabs == null || videoTabs.viewPager == null || videoTabs.viewPager.getCurrentItem() == 0);
        binding.tabActionView.setVisibility(sortable ? View.VISIBLE : View.GONE);
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS)
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    /** The pages read the media store once; with the permission newly granted they read it again. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When any permission is still denied nothing happens, and the pages keep whatever they
        // loaded.
        if (hasPermissions()) recreate();
    }

    /** The media store changed: the Music page's tabs read it again. */
    @Override
    public void onLoadStarted() {
        // Walks two levels: the Music page, then its child tabs. A tab whose view is gone skips
        // the work inside reload itself.
        for (Fragment page : getSupportFragmentManager().getFragments())
            if (page instanceof LibraryFragment)
                for (Fragment tab : page.getChildFragmentManager().getFragments())
                    if (tab instanceof LibraryPageFragment) ((LibraryPageFragment) tab).reload();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
