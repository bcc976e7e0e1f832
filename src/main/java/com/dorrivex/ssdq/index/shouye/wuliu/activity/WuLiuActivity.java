/*
 * Hosts the delivery and installation section as three swipeable tabs: appointment changes, orders
 * in service and finished orders.
 */
package com.dorrivex.ssdq.index.shouye.wuliu.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.index.shouye.adapter.MainAdapter;
import com.dorrivex.ssdq.index.shouye.wuliu.ChangeFragment;
import com.dorrivex.ssdq.index.shouye.wuliu.FinishFragment;
import com.dorrivex.ssdq.index.shouye.wuliu.ServicingFragment;

import java.util.ArrayList;
import java.util.List;

public class WuLiuActivity extends BaseActivity {


    /**
     * Tab titles, in the same order as the fragments added in initContentView: change, servicing,
     * finished.
     */
    String[] titles = {"预约变更", "服务中", "已完成"};
    List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    TabLayout tab_layout;
    ViewPager viewpager;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_wuliu;
    }

    @Override
    public void initContentView() {
        fragments.add(new ChangeFragment());
        fragments.add(new ServicingFragment());
        fragments.add(new FinishFragment());

        setTitle("送货安装");
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new MainAdapter(getSupportFragmentManager(), fragments, titles));
        // Called after setAdapter so the TabLayout builds its tabs from the adapter's pages and
        // keeps the selected tab in step with swipes.
        tab_layout.setupWithViewPager(viewpager);
    }

}
