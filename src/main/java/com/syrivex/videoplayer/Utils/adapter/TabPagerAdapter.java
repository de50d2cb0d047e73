/*
 * Supplies a fixed list of fragments to a tab pager, returning each page by index and titling tabs
 * by position: index 0 reads "All", index 1 "Folder", and any other index "Playlist".
 */
package com.syrivex.videoplayer.Utils.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so any page past index 2 is also titled
        // "Playlist".
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "All";
        }
        if (position == 1) {
            return "Folder";
        }
        return "Playlist";
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
