/*
 * Loads the page named by the "SourceUrl" extra into a WebView; pressing back closes the screen
 * instead of stepping back through the page's history.
 */
package com.dorrivex.ssdq.me;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.dorrivex.ssdq.R;

public class Activity2 extends Activity {

	 WebView WEB;
	 String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_acty);
		url = getIntent().getStringExtra("SourceUrl");
		WEB = (WebView) findViewById(R.id.web1);
		WEB.loadUrl((url));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean s = false;
		// The back key is consumed here, so true is returned and the key goes no further.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			finish();

			s = true;
		} else {
			s = super.onKeyDown(keyCode, event);
		}
		return s;
	}

}
