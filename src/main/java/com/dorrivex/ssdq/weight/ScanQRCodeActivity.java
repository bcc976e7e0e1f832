/*
 * Hosts a zxing CaptureFragment that scans QR codes and routes each decoded string by its shape.
 * Strings containing "http:" are split on "=", and the second piece picks the target. Every such
 * case except the shoppe code opens ScanErroractivity with the raw text; a shoppe code triggers a
 * server lookup and opens the returned page in WebViewActivity. Other strings are split on ",": an
 * "ss" prefix opens PartPayActivity, and a prefix containing "ssdquser" either returns the scanned
 * id to the caller or offers to add a friend. Any exception while parsing is caught and reported
 * with a toast.
 */
package com.dorrivex.ssdq.weight;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorrivex.ssdq.PartPayActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.ScanErroractivity;
import com.dorrivex.ssdq.WebViewActivity;
import com.dorrivex.ssdq.bean.ActivityUrlBean;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.json.JSONObject;

public class ScanQRCodeActivity extends FragmentActivity implements View.OnClickListener{
    private ImageView mIvBack;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        initQrScan();
    }

    /**
     * Replaces the container with a new capture fragment wired to analyzeCallback.
     * CodeUtils.setFragmentArgs supplies my_camera as the camera layout.
     */
    private void initQrScan() {
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        //替换我们的扫描控件
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commitAllowingStateLoss();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
    }
    /**
     * Decoded text goes straight to doevent; failed decodes do nothing here.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Log.e("ScanQRCodeActivity","扫描结果:"+result);
            doevent(result);
        }

        @Override
        public void onAnalyzeFailed() {
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * Pieces of the last scanned string. They are kept in a field because the friend dialog
     * callback reads them after doevent has returned.
     */
    String []segments;
    private void doevent(String result) {
        Intent intent;
        try {
            if (result.contains("http:")) {
                segments = result.split("=");
                if (segments.length == 1) {
                    intent = new Intent(this, ScanErroractivity.class);
                    intent.putExtra("url", result);
                    startActivity(intent);
                } else {
                    switch (segments[1]) {
                        case "goods&code":
                            intent = new Intent(this, ScanErroractivity.class);
                            intent.putExtra("url", result);
                            startActivity(intent);
                            // Each case returns, so the fallback below runs only for an
                            // unrecognised segments[1].
                            return;
                        case "shoppe&code":
                            // The activity finishes only after a successful lookup; errors are
                            // left to ObjectCallBack's own handling.
                            HttpHelper.scanReception(segments[2], new ObjectCallBack<ActivityUrlBean.DataBean>(this) {
                                @Override
                                public void onSuccess(String message, ActivityUrlBean.DataBean bean) {
                                    Intent intent = new Intent(ScanQRCodeActivity.this, WebViewActivity.class);
                                    intent.putExtra("title", "活动详情");
                                    intent.putExtra("url", HttpHelper.HOST + bean.getUrl());
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            return;
                        case "part&code":
                            intent = new Intent(this, ScanErroractivity.class);
                            intent.putExtra("url", result);
                            startActivity(intent);
                            return;
                    }
                    // Fallback for any other second segment, handled the same as a link with no
                    // "=".
                    intent = new Intent(this, ScanErroractivity.class);
                    intent.putExtra("url", result);
                    startActivity(intent);
                }
            } else {
                // Comma form: for example, "ss,17" opens PartPayActivity with id 17. A string
                // without commas gives one segment, and reading segments[1] then throws into the
                // catch below.
                segments = result.split(",");
                if (segments[0].equals("ss")) {
                    startActivity(new Intent(this, PartPayActivity.class).putExtra("id", segments[1]));
                    finish();
                } else if (segments[0].contains("ssdquser")) {//扫描加好友
                    // When launched with addclient set to 1234, the scanner acts as a picker: it
                    // returns segments[1] to the caller as SID and finishes without any server
                    // call.
                    if (getIntent().getIntExtra("addclient", -1) == 1234) {
                        setResult(RESULT_OK, new Intent().putExtra("SID", segments[1]));
                        finish();
                    } else {
                        // Otherwise a confirmation dialog names segments[2]. Confirming calls
                        // addFriend with segments[1] and segments[3], and the activity finishes
                        // only on success.
                        AlertDialogCancel dialog = new AlertDialogCancel(this);
                        dialog.setTitle("添加好友");
                        dialog.setMessage("添加" + segments[2] + "为好友？");
                        dialog.setCallback(new AlertDialogCancel.CalLback() {
                            @Override
                            public void callback() {
                                HttpHelper.addFriend(segments[1], segments[3], new BaseCallBack(ScanQRCodeActivity.this) {
                                    @Override
                                    public void onSuccess(String message, JSONObject json) {
                                        Toast.makeText(ScanQRCodeActivity.this,message,Toast.LENGTH_SHORT).show();
                                        finish();
                                    }

                                });
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            // Catches any index, null or split failure from the parsing above. No finish is called
            // here, so the scanner stays open after the toast.
            Toast.makeText(this, "扫描数据不正确", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
