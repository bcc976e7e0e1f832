/*
 * Opens a detail screen titled 详情 that takes an id from the launching intent, asks
 * HttpHelper.baikeDetail for that entry and loads the returned content URL into the WebView.
 */
package com.dorrivex.ssdq.index.shouye.jiadianby;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.BaikeDetail;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;

public class ByDetail extends BaseActivity {
    WebView wb;
    String id;
    TextView detail;
    ImageView img;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_bydetail;
    }

    @Override
    public void initContentView() {
        id=getIntent().getStringExtra("id");
        setTitle("详情");
        wb= (WebView) findViewById(R.id.wb);
        indata();

    }

    private void indata() {
        // Called once from initContentView after wb is found, since onSuccess loads into it.
        HttpHelper.baikeDetail(id, new ObjectCallBack<BaikeDetail.DataBean>(this) {

            @Override
            public void onSuccess(String message, BaikeDetail.DataBean data) {
                wb.loadUrl(data.getContent_url());
            }
        });
    }


}
