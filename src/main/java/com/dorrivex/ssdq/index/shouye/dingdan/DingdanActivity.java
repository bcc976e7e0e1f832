/*
 * Hosts a two-page order screen: a pager that does not swipe, with the page chosen by a
 * RadioGroup. Page 0 is a QitaFragment and page 1 is a MendianFragment, which receives the
 * launching intent's "item" extra as its argument. A static instance lets other code reach the
 * live activity. It is set in onCreate and cleared in onDestroy.
 */
package com.dorrivex.ssdq.index.shouye.dingdan;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.index.shouye.adapter.DingdanPagerAdapter;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.MendianFragment;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.QitaFragment;
import com.dorrivex.ssdq.weight.NoScrollHorizontalViewPager;

import java.util.ArrayList;
import java.util.List;

public class DingdanActivity extends FragmentActivity {
    MendianFragment mendianFragment;
    List<Fragment> lists = new ArrayList<Fragment>();
    RadioGroup mRadioGroup;
    NoScrollHorizontalViewPager vp_pager;
    /**
     * Cleared in onDestroy only while it still points at this activity, so a newer instance
     * created before this one is destroyed is not wiped out.
     */
    public static DingdanActivity instance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dingdanactivity);
        instance=this;
        // From API 19 on, the status bar is made translucent so content draws under it. On older
        // versions the top_view spacer is hidden instead.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            findViewById(R.id.top_view).setVisibility(View.GONE);
        }
        initview();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initview() {
        // Clearing first stops pages from being added twice if initview runs again on the same
        // activity.
        lists.clear();
        mendianFragment = new MendianFragment();
        Bundle bundle = new Bundle();
        // Falls back to 0 when the launching intent has no "item" extra.
        bundle.putInt("item",getIntent().getIntExtra("item",0));
        mendianFragment.setArguments(bundle);
        QitaFragment qitaFragment=new QitaFragment();
        // The order of these adds fixes the page indexes the radio listener uses: 0 is
        // QitaFragment and 1 is MendianFragment.
        lists.add(qitaFragment);
        lists.add(mendianFragment);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_home);
        vp_pager = (NoScrollHorizontalViewPager) findViewById(R.id.vp_pager);
        vp_pager.setAdapter(new DingdanPagerAdapter(getSupportFragmentManager(), lists));
        // A limit of 2 covers both pages, so neither fragment's view is torn down while the other
        // page shows.
        vp_pager.setOffscreenPageLimit(2);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
                finish();
            }
        });
        mRadioGroupEvent();
    }

    private void mRadioGroupEvent() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than product or monmey leaves the page unchanged.
                switch (i) {
                    case R.id.product:
                          vp_pager.setCurrentItem(0);
                        break;
                    case R.id.monmey:
                        vp_pager.setCurrentItem(1);
                        break;
                }
            }
        });
    }
}
