/*
 * Loads one after-sale request's detail and fills a read-only screen with it. The string extra
 * "bean" is passed unchanged to saleReturnApplyDetail. When the callback returns a non-null bean,
 * status codes become status texts, each problem photo becomes a thumbnail tile, and the other
 * fields are copied into their text views. Nothing is filled until that callback runs.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.ReturnDetailBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

public class ReturnDetail extends BaseActivity {
    TextView price,bianhao,sname,count,phone,address,statustv,type,name_pro,tuitype,miaoshu,dan,liuyan;
    LinearLayout photolist;
LinearLayout iten;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.return_detail;
    }

    @Override
    public void initContentView() {
        setTitle("订单详情");
        price=(TextView) findViewById(R.id.price);
        bianhao=(TextView) findViewById(R.id.bianhao);
        sname= (TextView) findViewById(R.id.sname);
        count=(TextView) findViewById(R.id.count);
        phone=(TextView) findViewById(R.id.phone);
        address=(TextView) findViewById(R.id.address);
        type=(TextView) findViewById(R.id.type);
        name_pro=(TextView) findViewById(R.id.name_pro);
        tuitype=(TextView) findViewById(R.id.tuitype);
        miaoshu=(TextView) findViewById(R.id.miaoshu);
        dan=(TextView) findViewById(R.id.dan);
        statustv=(TextView) findViewById(R.id.status);
        liuyan=(TextView) findViewById(R.id.liuyan);
        photolist=(LinearLayout)findViewById(R.id.photolist);
        iten=(LinearLayout) findViewById(R.id.iten);

        initdata();

    }

    private void initdata() {
        HttpHelper.saleReturnApplyDetail(getIntent().getStringExtra("bean"), new ObjectCallBack<ReturnDetailBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, final ReturnDetailBean.DataBean data) {
                if(data!=null){

                    // Codes 1, 9, 3, 4 and 5 each get a text. Any other code leaves the status
                    // view unchanged.
                    if("1".equals(data.getCustatus())){
                        statustv.setText("退货申请中,请耐心等待");
                    }else if("9".equals(data.getCustatus())) {
                        statustv.setText("审核不通过");
                    }else if("3".equals(data.getCustatus())){
                        statustv.setText("审核通过");
                    }else if("4".equals(data.getCustatus())){
                        statustv.setText("处理中");
                    }else if("5".equals(data.getCustatus())){
                        statustv.setText("已退款");
                    }
                    // An empty picture list skips the loop and also leaves any tiles already in
                    // photolist.
                    if(data.getProblem_pic_address_list().size()!=0){
                        // Clearing first keeps a second response from doubling the tiles.
                        photolist.removeAllViews();
                        for (int i=0;i<data.getProblem_pic_address_list().size();i++){
                            View view = View.inflate(ReturnDetail.this, R.layout.item_image, null);
                            GFImageView img = (GFImageView) view.findViewById(R.id.ing);
                            ImageView imddd = (ImageView) view.findViewById(R.id.clear);
                            // The tile's clear icon is hidden, since nothing on this screen
                            // removes a photo.
                            imddd.setVisibility(View.GONE);
                            // Each tile is 78 dp square, converted to pixels for the device
                            // density.
                            RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(ReturnDetail.this, 78.0F), DisplayUtil.dip2px(ReturnDetail.this, 78.0F));
                            view.setLayoutParams(bparams);
                            // A copy of i fixed for each pass, because the click handler needs a
                            // stable value. Tapping the third tile opens the viewer at index 2.
                            final int finalPp = i;
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent12 = new Intent(ReturnDetail.this, PictureShowActivity.class);
                                    intent12.putExtra("imgPathList", data.getProblem_pic_address_list());
                                    intent12.putExtra("index", finalPp);
                                    startActivity(intent12);
                                }
                            });
                            // Each path is appended to HttpHelper.HOST, and both Glide caches are
                            // bypassed, so every load goes to the network.
                            Glide.with(ReturnDetail.this).load(HttpHelper.HOST+data.getProblem_pic_address_list().get(i)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache
                                    (true).into(img);
                            photolist.addView(view);
                        }
                    }
                    sname.setText(data.getCust_name());
                    bianhao.setText(data.getGid());
                    phone.setText(data.getCust_phone());
                    address.setText(data.getCust_address());
                    liuyan.setText(data.getRemark());
                    name_pro.setText(data.getGdesc());
                    // For example, sasale_price 99 shows as "￥99", and below, ret_qty 2 shows as
                    // "X2".
                    price.setText("￥"+(data.getSasale_price()));
                    miaoshu.setText(data.getProblem_desc());
                    count.setText("X"+data.getRet_qty());
                    // "0" shows 否, and any other value shows 是.
                    if(data.getIsquality_auth().equals("0")){
                        dan.setText("否");
                    }else{
                        dan.setText("是");

                    }
                    // "1" shows 退货, and any other op type shows 换货.
                    if(data.getOp_type().equals("1")){
                        tuitype.setText("退货");
                    }else{
                        tuitype.setText("换货");

                    }
                    type.setText(data.getPt_name());
                }
            }
        });
    }
}
