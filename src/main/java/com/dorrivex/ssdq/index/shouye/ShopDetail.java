/*
 * Loads one store through HttpHelper.storeDetail, using the "id" extra and the saved map
 * coordinates, then fills the layout in the callback. DataBean is nested, so ObjectCallBack hands
 * on only the answer's "data" object. Passing this as the context shows a loading dialog until the
 * answer arrives. Views are looked up only after the data is in.
 */
package com.dorrivex.ssdq.index.shouye;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.ShopDetailBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.utils.SharedUtil;

/**
 * Store detail for extra "id": name, address, distance from the saved location, phone (tap to
 * dial) and picture.
 */
public class ShopDetail extends BaseActivity {

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.item_daoshop;
    }

    @Override
    public void initContentView() {
        setTitle("门店详情");
        // The coordinates come from SharedUtil, so the distance shown is measured from the last
        // saved location, not a fresh fix.
        HttpHelper.storeDetail(SharedUtil.getMapx(), SharedUtil.getMapy(), getIntent().getStringExtra("id"), new ObjectCallBack<ShopDetailBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, final ShopDetailBean.DataBean data) {
                ((TextView) findViewById(R.id.shop_name)).setText(data.getName());
                ((TextView) findViewById(R.id.shop_address)).setText(data.getAddress());
                ((TextView) findViewById(R.id.shop_distant)).setText(data.getDistance() + "km");
                TextView tel = (TextView) findViewById(R.id.shop_tel);
                tel.setText(data.getTel());
                tel.setOnClickListener(v -> {
                    // An empty phone number opens nothing; ACTION_DIAL only opens the dialer, so
                    // it needs no call permission.
                    if (!TextUtils.isEmpty(data.getTel()))
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getTel())));
                });
                GlideUtils.setimg(ShopDetail.this, data.getPic(), (ImageView) findViewById(R.id.guide_img));
            }
        });
    }
}
