package com.dorrivex.ssdq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.dorrivex.ssdq.FragmentFactory.FragmentFactory;
import com.dorrivex.ssdq.fragment.ShangChengFragment;

/**
 * The launcher: four tabs (home, shop, contacts, me) from FragmentFactory, switched by the bottom
 * bar. All four are added at start, so each tab keeps its state and the shop tab's view exists
 * before the home tab forwards to it.
 */
public class SSDQMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private static SSDQMainActivity instance;
    private final Fragment[] fragments = new Fragment[4];
    private RadioGroup tabs;

    public static SSDQMainActivity getInstance() {
        return instance;
    }

    @Override
    public int onCreated(Bundle savedInstanceState) {
        instance = this;
        return R.layout.activity_ssdq_main;
    }

    @Override
    public void initContentView() {
        hintTitleBar();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fm.findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                fragments[i] = FragmentFactory.createFragment(i);
                ft.add(R.id.main_content, fragments[i], "tab" + i);
            }
        }
        ft.commit();
        tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        onCheckedChanged(tabs, tabs.getCheckedRadioButtonId());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) ft.show(fragments[i]);
            else ft.hide(fragments[i]);
        }
        ft.commit();
    }

    /**
     * Switches to the shop tab.
     */
    public void doevevt1() {
        tabs.check(R.id.tab_shop);
    }

    public void getGoodsDataResetSort() {
        ((ShangChengFragment) fragments[1]).getGoodsDataResetSort();
    }

    /**
     * Reloads the shop list for the category gmaxid, keeping the keyword and brand filters.
     */
    public void getGoodsDataForShangcheng(String gmaxid) {
        ShangChengFragment shop = (ShangChengFragment) fragments[1];
        shop.resetFilter(gmaxid);
        shop.getGoodsDataResetSort();
    }
}
