/*
 * Shows a swipeable guide of full-screen images in a ViewPager; tapping the last image opens
 * LoginActivity and closes the guide. onCreate builds one ImageView per entry of imageID, and the
 * adapter adds and removes those same views as pages appear and leave. Back key releases are
 * consumed here instead of reaching the default handling.
 */
package com.dorrivex.ssdq;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

public final class NewFunctionActivity extends Activity implements View.OnClickListener {
	/**
	 * Each entry becomes one page, and whichever entry is last acts as the exit page.
	 */
	private int[] imageID = { R.mipmap.ic_launcher,
			R.mipmap.ic_launcher, R.mipmap.ic_launcher };
	private ViewPager mListView;
	private ImageView[] mImageView;

	@TargetApi(11)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//新手引导界面
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_function);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		mListView = (ViewPager) findViewById(R.id.new_function_listview);
		mListView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		mImageView = new ImageView[imageID.length];
		for (int i = 0; i < imageID.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(imageID[i]);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			mImageView[i] = imageView;
		}
		// Only the final page gets the click listener, so taps on earlier pages do nothing.
		mImageView[imageID.length - 1].setOnClickListener(this);
		NewFunctionAdapter adapter = new NewFunctionAdapter();
		mListView.setAdapter(adapter);
	}

	/**
	 * 屏蔽back键
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	private class NewFunctionAdapter extends PagerAdapter {
		private NewFunctionAdapter() {
		}

		public int getCount() {
			return NewFunctionActivity.this.mImageView.length;
		}

		/**
		 * Pages are the ImageViews themselves, so an identity check matches view to page.
		 */
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public Object instantiateItem(ViewGroup parent, int position) {
			// Tags the view with its position and inserts it at child index 0 of the pager.
			NewFunctionActivity.this.mImageView[position].setTag(Integer.valueOf(position));
			parent.addView(NewFunctionActivity.this.mImageView[position], 0);
			return NewFunctionActivity.this.mImageView[position];
		}

		public void destroyItem(ViewGroup parent, int position, Object object) {
			// Removes by position from the shared array; the view stays in mImageView, so it can
			// be added again when the page returns.
			parent.removeView(NewFunctionActivity.this.mImageView[position]);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(NewFunctionActivity.this,LoginActivity.class);
		startActivity(intent);
		finish();
	}
}
