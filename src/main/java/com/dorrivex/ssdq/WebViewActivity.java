package com.dorrivex.ssdq;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at extra "url" under the title in extra "title"; links open in the same view.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.fuwuurl_layout;
    }

    @Override
    public void initContentView() {
        setTitle(getIntent().getStringExtra("title"));
        WebView wb = (WebView) findViewById(R.id.wb);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.setWebViewClient(new WebViewClient());
        wb.loadUrl(getIntent().getStringExtra("url"));
    }
}
