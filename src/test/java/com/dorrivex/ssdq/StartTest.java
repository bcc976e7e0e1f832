package com.dorrivex.ssdq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivex.ssdq.fragment.IndexFragment;
import com.dorrivex.ssdq.fragment.MeFragment;
import com.dorrivex.ssdq.fragment.ShangChengFragment;
import com.dorrivex.ssdq.fragment.TongXunFragment;

import org.junit.Test;

public class StartTest extends AppTest {

    /** The launcher opens the main screen with its four tabs; home fills from the catalogue. */
    @Test
    public void appStartsOnHomeTabFilledFromServer() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof SSDQMainActivity);
        Class<?>[] tabs = {IndexFragment.class, ShangChengFragment.class, TongXunFragment.class, MeFragment.class};
        for (int i = 0; i < 4; i++) {
            Fragment f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tab" + i);
            assertEquals(tabs[i], f.getClass());
            assertEquals(i == 0, f.isVisible());
        }
        final TextView repair = (TextView) main.findViewById(R.id.rp_kttv);
        waitFor(() -> repair.getText().toString().contains("空调维修"));
        final ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        String shown = texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("冰箱维修") && shown.contains("清洗套餐"));
    }
}
