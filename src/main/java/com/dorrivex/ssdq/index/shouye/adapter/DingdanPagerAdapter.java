package com.dorrivex.ssdq.index.shouye.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The order screen's pager: a MainAdapter without page titles.
 */
public class DingdanPagerAdapter extends MainAdapter {
    public DingdanPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
