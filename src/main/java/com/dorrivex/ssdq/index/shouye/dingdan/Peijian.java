/*
 * Shows parts orders in three tabs (in service, completed, all orders), each backed by its own
 * fragment. initfragment fills the fragment list before the pager adapter is set. The list order
 * must line up with titles, because both go to MainAdapter together and the tabs are then linked
 * to the pager.
 */
package com.dorrivex.ssdq.index.shouye.dingdan;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.index.shouye.adapter.MainAdapter;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.PjAllFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.PjfinishFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.PjservingFragment;

import java.util.ArrayList;
import java.util.List;

public class Peijian extends BaseActivity {
    /**
     * Static reference to the open screen, set in initContentView.
     */
    public static Peijian instance;
    TabLayout tab_layout;
    ViewPager viewpager;
    String[] titles = new String[]{"服务中", "服务完成", "全部订单"};
    List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return  R.layout.peijian_layout;
    }

    @Override
    public void initContentView() {
        instance = this;
        setTitle("配件订购单");
        initfragment();
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        viewpager.setAdapter(new MainAdapter(getSupportFragmentManager(), fragments, titles));
        tab_layout.setupWithViewPager(viewpager);

    }

    private void initfragment() {
        fragments.add(new PjservingFragment());
        fragments.add(new PjfinishFragment());
        fragments.add(new PjAllFragment());
    }
}
