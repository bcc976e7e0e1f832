package com.dorrivex.ssdq;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Tells that a scanned code (extra "url") is not one this app knows, and shows its content.
 */
public class ScanErroractivity extends BaseActivity {

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_scan_error;
    }

    @Override
    public void initContentView() {
        setTitle("扫描结果");
        ((TextView) findViewById(R.id.scan_error_text)).setText("无法识别该二维码\n" + getIntent().getStringExtra("url"));
    }
}
