/*
 * A FragmentPagerAdapter over a list fixed at construction. Pages and the count come straight from
 * the list, and titles come from a parallel array.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments; titles (may be null) name the pages for a TabLayout.
 */
public class MainAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public MainAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null titles give unlabeled tabs. Otherwise titles must be at least as long as the
        // fragment list, or this throws.
        return titles == null ? null : titles[position];
    }
}
