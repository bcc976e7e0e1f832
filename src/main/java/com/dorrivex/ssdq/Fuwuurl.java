/*
 * Shows one agreement page chosen by the int extra "url": 3 loads the bill reissue page, 1 the
 * service agreement, and 2 the demand rule page, with 1 and 2 both titled 服务协议. The config request
 * is sent for any value. With no extra (-1) or any other number, no title is set and nothing is
 * loaded.
 */
package com.dorrivex.ssdq;

import android.os.Bundle;
import android.webkit.WebView;

import com.dorrivex.ssdq.bean.AppConfigBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;

/**
 * 服务协议
 */
public class Fuwuurl extends BaseActivity {
    WebView wb;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.fuwuurl_layout;
    }

    @Override
    public void initContentView() {
        wb = (WebView) findViewById(R.id.wb);
        if (getIntent().getIntExtra("url", -1) == 3) {
            setTitle("单据补办");
        } else if (getIntent().getIntExtra("url", -1) == 1) {
            setTitle("服务协议");
        } else if (getIntent().getIntExtra("url", -1) == 2) {
            setTitle("服务协议");
        }
        initdata();
    }

    private void initdata() {
        HttpHelper.appConfig(new ObjectCallBack<AppConfigBean.DataBean>() {
            @Override
            public void onSuccess(String message, AppConfigBean.DataBean data) {
                // The extra is read again inside the callback, so the loaded URL matches the title
                // chosen in initContentView.
                if (getIntent().getIntExtra("url", -1) == 3) {

                    wb.loadUrl(data.getRemake_bill());
                } else if (getIntent().getIntExtra("url", -1) == 1) {
                    wb.loadUrl(data.getService_url());
                } else if (getIntent().getIntExtra("url", -1) == 2) {
                    wb.loadUrl(data.getDemand_rule_url());
                }
            }
        });
    }
}
