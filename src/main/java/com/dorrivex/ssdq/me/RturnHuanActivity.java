/*
 * Only supplies rh_layout as its screen. initContentView and onClick are both empty, so the screen
 * shows the layout with no data and no click handling.
 */
package com.dorrivex.ssdq.me;

import android.os.Bundle;
import android.view.View;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;

public class RturnHuanActivity extends BaseActivity implements View.OnClickListener {


	@Override
	public int onCreated(Bundle savedInstanceState) {
		return R.layout.rh_layout;
	}

	@Override
	public void initContentView() {


	}

	@Override
	public void onClick(View v) {
	}

}
