/*
 * Keeps three comment pages in step with a RadioGroup. Tab labels get counts read from SharedUtil,
 * and a MainAdapter1 pages through the goods, service and finished comment fragments. Two
 * listeners mirror each other: swiping checks the matching tab, and checking a tab moves the
 * pager.
 */
package com.dorrivex.ssdq.me;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.index.shouye.adapter.MainAdapter1;
import com.dorrivex.ssdq.me.fragment.FinishCommnet;
import com.dorrivex.ssdq.me.fragment.FuWuCommnet;
import com.dorrivex.ssdq.me.fragment.ShangpinCommnet;
import com.dorrivex.ssdq.utils.SharedUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment centre: goods to comment, services to comment and finished comments, as tabs over a
 * ViewPager. The tab labels carry the counts that the me tab saved.
 */
public class CommentCenter extends BaseActivity {
    /**
     * Entry i is the button for page i, so reordering tabs needs the same change in the fragment
     * list.
     */
    private static final int[] TABS = {R.id.cc_goods, R.id.cc_service, R.id.cc_finish};

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_comment_center;
    }

    @Override
    public void initContentView() {
        setTitle("评价中心");
        label(R.id.cc_goods, "待评价商品", SharedUtil.getgcc());
        label(R.id.cc_service, "待评价服务", SharedUtil.getdcc());
        label(R.id.cc_finish, "已评价", SharedUtil.getfcc());
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new ShangpinCommnet());
        fragments.add(new FuWuCommnet());
        fragments.add(new FinishCommnet());
        final ViewPager pager = (ViewPager) findViewById(R.id.cc_pager);
        final RadioGroup tabs = (RadioGroup) findViewById(R.id.cc_tabs);
        // An offscreen limit of two with three pages keeps all three fragments attached while
        // switching.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new MainAdapter1(getSupportFragmentManager(), fragments));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // check does nothing when the tab is already checked, and setCurrentItem on the
                // page already shown fires no new selection, so the two listeners do not loop.
                tabs.check(TABS[position]);
            }
        });
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == checkedId) pager.setCurrentItem(i);
            }
        });
    }

    /**
     * A null or empty saved count shows the bare text; a count of "3" gives "已评价(3)".
     */
    private void label(int id, String text, String count) {
        ((RadioButton) findViewById(id)).setText(TextUtils.isEmpty(count) ? text : text + "(" + count + ")");
    }
}
