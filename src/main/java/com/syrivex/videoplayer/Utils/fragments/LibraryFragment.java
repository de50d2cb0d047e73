/*
 * Reads the library categories from app preferences each time the view is built and keeps the
 * visible ones in their stored order. It pages one LibraryPageFragment per category, with tabs
 * titled from each category's string resource. Setting changes show only when the view is created
 * again.
 */
package com.syrivex.videoplayer.Utils.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syrivex.videoplayer.Utils.helper.AppPreferences;
import com.syrivex.videoplayer.Utils.music.model.LibraryCategory;

import java.util.ArrayList;
import java.util.List;

import app.binding.FragmentLibraryBinding;

/**
 * The music library: one tab for each visible category of the library settings.
 */
public class LibraryFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentLibraryBinding binding = FragmentLibraryBinding.inflate(inflater, container, false);
        List<LibraryCategory.CategoryType> categories = new ArrayList<>();
        // A category hidden in settings gets no tab; with none visible the pager is empty.
        for (LibraryCategory category : AppPreferences.getInstance(requireContext()).getLibraryCategories())
            if (category.visible) categories.add(category.category);
        // The child fragment manager attaches the tab fragments under this fragment, which is
        // where MainActivity looks for them when it asks for a reload.
        binding.pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return LibraryPageFragment.newInstance(categories.get(position));
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(categories.get(position).titleRes);
            }
        });
        // Keeping every tab alive means a reload request reaches all tabs, not only the ones next
        // to the current tab.
        binding.pager.setOffscreenPageLimit(categories.size());
        binding.tabs.setupWithViewPager(binding.pager);
        return binding.getRoot();
    }
}
