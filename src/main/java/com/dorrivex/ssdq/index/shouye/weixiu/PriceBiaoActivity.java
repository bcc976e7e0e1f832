/*
 * Shows one service fee entry: the SeviceListBean item passed in the "url" extra supplies the
 * title, the work text and a picture. The extra must be present, since its fields are read
 * directly.
 */
package com.dorrivex.ssdq.index.shouye.weixiu;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.SeviceListBean;
import com.dorrivex.ssdq.utils.GlideUtils;

public class PriceBiaoActivity extends BaseActivity {
    ImageView imageview;
    TextView title;
    TextView con;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.price_layout;
    }

    SeviceListBean.DataBean1.DataBean url;

    @Override
    public void initContentView() {
        setTitle("服务收费标准");
        imageview = (ImageView) findViewById(R.id.imageview);
        title = (TextView) findViewById(R.id.title);
        con = (TextView) findViewById(R.id.con);
        url = (SeviceListBean.DataBean1.DataBean) getIntent().getSerializableExtra("url");
        title.setText(url.getTitle());
        con.setText(url.getWork());
        GlideUtils.setimg(this, url.getPic(), imageview);

    }
}
