/*
 * Only narrows the page list type to BaseFragment1; the titles pass through unchanged as tab
 * labels.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import android.support.v4.app.FragmentManager;

import com.dorrivex.ssdq.base.BaseFragment1;

import java.util.List;

/**
 * A MainAdapter over BaseFragment1 pages.
 */
public class MainAdapter2 extends MainAdapter {
    public MainAdapter2(FragmentManager fm, List<BaseFragment1> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
