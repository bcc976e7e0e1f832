/*
 * Shows one of several web pages in a WebView inside the shared titled frame, choosing which page
 * from intent extras. initContentView reads three int extras and sets the title. It then either
 * loads a URL at once or calls initdata, which fetches the app configuration and loads the page
 * URL held there. For the about and points pages, every link the user taps is handed to Activity2
 * instead of opening in place.
 */
package com.dorrivex.ssdq;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrivex.ssdq.bean.AppConfigBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.me.Activity2;

/**
 * 关于时尚
 */
public class BannerActivity extends BaseActivity {
    WebView webView;
    int aboutType;
    int scoreType;
    int floorType;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.banner_layout;
    }

    @Override
    public void initContentView() {
        // A missing extra reads as -11, which matches neither 110 nor 99, so an intent without
        // these extras falls through to the last branch.
        aboutType = getIntent().getIntExtra("id", -11);
        floorType = getIntent().getIntExtra("me", -11);
        scoreType = getIntent().getIntExtra("e", -11);

        webView = (WebView) findViewById(R.id.webView);
        // Branches are tried in this order, so an intent with id=110 and e=99 shows the about
        // page. initdata repeats the same order, so its callback loads the URL that matches the
        // title set here.
        if (aboutType == 110) {
            setTitle("关于时尚");
            initdata();
        } else if (floorType == 110) {
            setTitle("楼层信息");
            // The floor page takes its address straight from the "url" extra and keeps the WebView
            // defaults, with no custom client.
            String url = getIntent().getStringExtra("url");
            webView.loadUrl(url);
        } else if (scoreType == 99) {
            setTitle("赚积分");
            initdata();
        } else {
            // Fallback: JavaScript is turned on, a fixed address is loaded, and tapped links are
            // loaded again into this same view.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("http://www.baidu.com");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
    }

    private void initdata() {
        HttpHelper.appConfig(new ObjectCallBack<AppConfigBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, AppConfigBean.DataBean data) {
                // On the about page loading starts before the client is set, and JavaScript stays
                // off.
                if (aboutType == 110) {
                    webView.loadUrl(data.getAbout_url());
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // 链接交给Activity2打开
                            Intent intent = new Intent(BannerActivity.this, Activity2.class);
                            intent.putExtra("SourceUrl", url);
                            startActivity(intent);
                            // Returning true tells the WebView not to load the link itself, so
                            // this page stays where it is.
                            return true;
                        }
                    });
                } else if (scoreType == 99) {
                    webView.setWebChromeClient(new WebChromeClient());
                    // 设置setWebChromeClient对象
                    webView.getSettings().setJavaScriptEnabled(true);//设置启用js脚本
                    // The client and JavaScript are set before loadUrl, so they already apply to
                    // the first load of the points page.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // 链接交给Activity2打开
                            Intent intent = new Intent(BannerActivity.this, Activity2.class);
                            intent.putExtra("SourceUrl", url);
                            startActivity(intent);
                            return true;
                        }
                    });
                    webView.loadUrl(data.getScore_active_url());
                }
            }
        });
    }
}
