/*
 * Shows the signed-in user's online orders as five tabs, each a fragment matched by index to a
 * title in titles. onCreated returns the layout id, and initContentView does the setup: it either
 * sends the user to log in or builds the tabs. The "item" extra picks the tab that opens first.
 * The running activity is exposed through a static instance that is cleared on destroy.
 */
package com.dorrivex.ssdq.index.shouye.dingdan;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.LoginActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.index.shouye.adapter.MainAdapter;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.AllFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.NoacceptFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.NocomentFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.NopayFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.ReturnFragment;
import com.dorrivex.ssdq.utils.SharedUtil;

import java.util.ArrayList;
import java.util.List;

public class OnlineActivity extends BaseActivity {
    ViewPager viewpager;
    TabLayout tab_layout;
    /**
     * Index order must match the fragments added in initfragment: pending payment, pending
     * receipt, pending review, returns/exchanges, then all orders.
     */
    String[] titles = new String[]{"待付款", "待收货", "待评价", "返修/退换", "全部订单"};
    List<BaseFragment> fragments = new ArrayList<>();
    /**
     * The tab index taken from the "item" extra. A value of -1 means no extra was given.
     */
    int item;
    public static OnlineActivity instance;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.onlineactivity;
    }


    @Override
    public void initContentView() {
        instance = OnlineActivity.this;
        setTitle("网上成交订单");
        // An empty stored user id means no one is logged in. The code shows a short "please log in
        // first" toast, starts LoginActivity with "me" set to 1 and request code 1001, then
        // finishes this activity without building any tabs.
        if (TextUtils.isEmpty(SharedUtil.getUserId())) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            Intent in = new Intent(OnlineActivity.this, LoginActivity.class);
            in.putExtra("me", 1);
            startActivityForResult(in, 1001);
            finish();
        } else {
            // For example, an item of 2 opens the pending-review tab, and -1 leaves the pager on
            // its first tab.
            item = getIntent().getIntExtra("item", -1);
            initfragment();
            tab_layout = (TabLayout) findViewById(R.id.tab_layout);
            viewpager = (ViewPager) findViewById(R.id.viewpager);
            MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), fragments, titles);
            viewpager.setAdapter(mainAdapter);
            // setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
            // after setAdapter.
            tab_layout.setupWithViewPager(viewpager);
            if (item != -1) {
                viewpager.setCurrentItem(item);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this activity.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Every tab gets type = 1 as an int, while the comment button in Waitcomentdapter
     * sends the String "0".
     */
    private void initfragment() {
        // Each fragment gets its own Bundle. The order of the adds below sets each tab's index, so
        // it must follow the titles array.
        NopayFragment nopayFragment = new NopayFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        nopayFragment.setArguments(bundle1);
        fragments.add(nopayFragment);

        NoacceptFragment noacceptFragment = new NoacceptFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        noacceptFragment.setArguments(bundle2);
        fragments.add(noacceptFragment);

        NocomentFragment nocomentFragment = new NocomentFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 1);
        nocomentFragment.setArguments(bundle3);
        fragments.add(nocomentFragment);

        ReturnFragment returnFragment = new ReturnFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("type", 1);
        returnFragment.setArguments(bundle5);
        fragments.add(returnFragment);

        // All orders is added last, at index 4, to match the last title.
        AllFragment allFragment = new AllFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 1);
        allFragment.setArguments(bundle4);
        fragments.add(allFragment);

    }
}
