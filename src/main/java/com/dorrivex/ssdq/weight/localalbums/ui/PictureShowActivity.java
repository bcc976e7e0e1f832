/*
 * Shows a swipeable pager of images, one Glide-loaded ImageView per page, and keeps the title as
 * "current/total". The paths come from the intent. Local paths, and any path already starting with
 * "http", are loaded as given; all others get HttpHelper.HOST put in front. The starting page is
 * clamped to the list.
 */
package com.dorrivex.ssdq.weight.localalbums.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.http.HttpHelper;

import java.util.List;

/**
 * Pages through the images of "imgPathList", starting at "index". With "int" = 11 the paths are
 * local files; otherwise they are server paths under HttpHelper.HOST (full URLs are kept).
 */
public class PictureShowActivity extends BaseActivity {

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_picture_show;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initContentView() {
        final List<String> paths = (List<String>) getIntent().getSerializableExtra("imgPathList");
        final boolean local = getIntent().getIntExtra("int", 0) == 11;
        // A missing list gives zero pages instead of an error.
        final int count = paths == null ? 0 : paths.size();
        ViewPager pager = (ViewPager) findViewById(R.id.picture_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The pager creates pages as it needs them and removes them in destroyItem, so
                // only pages near the current one exist.
                ImageView image = new ImageView(PictureShowActivity.this);
                String path = paths.get(position);
                // For example, "/img/a.jpg" loads as HOST followed by "/img/a.jpg".
                Glide.with(PictureShowActivity.this)
                        .load(local || path.startsWith("http") ? path : HttpHelper.HOST + path)
                        .into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at zero, so the second of five pages shows "2/5".
                setTitle((position + 1) + "/" + count);
            }
        });
        // Keeps the start page in range: index 7 with five images gives 4, which is shown as
        // "5/5".
        int index = Math.max(0, Math.min(getIntent().getIntExtra("index", 0), count - 1));
        pager.setCurrentItem(index);
        // Set here as well, because choosing the start page, for example when it is already 0,
        // need not trigger onPageSelected.
        setTitle((index + 1) + "/" + count);
    }
}
