/*
 * Narrows the page list to BaseFragment and passes null titles, so the tabs get no labels.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import android.support.v4.app.FragmentManager;

import com.dorrivex.ssdq.base.BaseFragment;

import java.util.List;

/**
 * A MainAdapter without page titles.
 */
public class MainAdapter1 extends MainAdapter {
    public MainAdapter1(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments, null);
    }
}
