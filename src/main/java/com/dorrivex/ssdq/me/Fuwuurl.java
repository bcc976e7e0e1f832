/*
 * Shows one of three server-configured web pages in a WebView, chosen by the int extra "url": 3 is
 * the bill page, 1 the service terms and 2 the demand rules. The title is set at once, and the
 * page URL arrives later from the app config request. Any other value leaves both the title and
 * the page unset.
 */
package com.dorrivex.ssdq.me;

import android.os.Bundle;
import android.webkit.WebView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.AppConfigBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;

public class Fuwuurl extends BaseActivity {

    WebView wb;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.fuwuurl_layout;
    }

    @Override
    public void initContentView() {
        wb = (WebView) findViewById(R.id.wb);
        if (getIntent().getIntExtra("url",-1)==3) {
            setTitle("单据补办");
        }else if (getIntent().getIntExtra("url",-1)==1) {
            setTitle("服务协议");
        }else if (getIntent().getIntExtra("url",-1)==2) {
            setTitle("服务协议");
        }
        initdata();
    }

    private void initdata() {
        // The config is fetched each time the screen opens, and the extra is read again inside the
        // callback.
        HttpHelper.appConfig(new ObjectCallBack<AppConfigBean.DataBean>() {
            @Override
            public void onSuccess(String message, AppConfigBean.DataBean data) {
                if (getIntent().getIntExtra("url",-1)==3) {
                    wb.loadUrl(data.getRemake_bill());
                }else if (getIntent().getIntExtra("url",-1)==1) {
                    wb.loadUrl(data.getService_url());
                }else if (getIntent().getIntExtra("url",-1)==2) {
                    wb.loadUrl(data.getDemand_rule_url());
                }
            }
        });
    }
}
