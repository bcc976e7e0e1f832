/*
 * Shows the stored delivery-and-installation service comment for one order. initContentView reads
 * the passed bean as one of two bean classes, takes its comment id and calls doEvent. doEvent
 * fetches the comment with HttpHelper.orderCommentDetail and fills in the anonymity text, the
 * reason, the image thumbnails, the comment text, the goods names and two rows of star CheckBoxes.
 * Taps on jdcx toggle the niming icon and fuwuCommentPramas.anonymous, and taps on lxkf copy the
 * comment text into fuwuCommentPramas and reload the detail.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.FuWU;
import com.dorrivex.ssdq.bean.FuwuCommentFinish;
import com.dorrivex.ssdq.bean.FuwuCommentPramas;
import com.dorrivex.ssdq.bean.FuwuListBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;

public class SendGOODFuwuCommentDetail extends BaseActivity implements View.OnClickListener {

    LinearLayout songhuo;
    LinearLayout songhuo1;
    LinearLayout anzhuang;
    TextView count1;
    /**
     * Child count of songhuo, read once, also used as the box count when filling songhuo1.
     */
    int count;
    ImageView niming;
    /**
     * Starts true with niming visible; each jdcx tap flips both, together with
     * fuwuCommentPramas.anonymous.
     */
    boolean isniming = true;
    RelativeLayout jdcx;
    GFImageView add_pic;
    FuwuCommentFinish.DataBean bean;
    FuwuListBean.DataBean bean2;
    FuwuCommentPramas fuwuCommentPramas = new FuwuCommentPramas();
    LinearLayout layput;
    TextView niming1;
    LinearLayout linearLayout;
    TextView comment_et;
    LinearLayout reason_layout;
    TextView reason;
    ArrayList<String> list;
    /**
     * The comment id as a string, taken from whichever bean the intent carried; doEvent sends it
     * with each request.
     */
    String bean1;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.fuwu_detail1;
    }

    @Override
    public void initContentView() {
        setTitle("送货安装服务评价详情");
        // The int extra "bean1" only acts as a switch: any value other than -1 means "bean" is a
        // FuwuListBean.DataBean, otherwise a FuwuCommentFinish.DataBean. The same switch picks the
        // goods list in doEvent.
        if (getIntent().getIntExtra("bean1", -1) != -1) {
            bean2 = (FuwuListBean.DataBean) getIntent().getSerializableExtra("bean");
            bean1 = "" + bean2.getComment_id();
        } else {
            bean = (FuwuCommentFinish.DataBean) getIntent().getSerializableExtra("bean");
            bean1 = bean.getComment_id();
        }
        songhuo = (LinearLayout) findViewById(R.id.songhuo);
        songhuo1 = (LinearLayout) findViewById(R.id.songhuo1);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        comment_et = (TextView) findViewById(R.id.comment_et);
        count1 = (TextView) findViewById(R.id.count);
        niming1 = (TextView) findViewById(R.id.niming1);
        reason = (TextView) findViewById(R.id.reason);
        niming = (ImageView) findViewById(R.id.niming);
        add_pic = (GFImageView) findViewById(R.id.add_pic);
        layput = (LinearLayout) findViewById(R.id.layput);
        reason_layout = (LinearLayout) findViewById(R.id.reason_layout);
        jdcx = (RelativeLayout) findViewById(R.id.jdcx);
        findViewById(R.id.lxkf).setOnClickListener(this);
        jdcx.setOnClickListener(this);
        add_pic.setOnClickListener(this);
        // Read before doEvent so the success callback already knows how many star boxes a row has.
        count = songhuo.getChildCount();
        doEvent();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jdcx:
                // Visible icon to hidden sets anonymous to 1; hidden to visible sets it to 0.
                if (isniming) {
                    niming.setVisibility(View.GONE);
                    isniming = false;
                    fuwuCommentPramas.anonymous = 1;
                } else {
                    niming.setVisibility(View.VISIBLE);
                    isniming = true;
                    fuwuCommentPramas.anonymous = 0;
                }
                break;
            case R.id.lxkf:
                // The reload that follows overwrites comment_et with the server's text again.
                fuwuCommentPramas.comment = comment_et.getText().toString().trim();
                doEvent();
                break;

        }
    }

    /**
     * Each call clears linearLayout and layput before adding rows, so repeated calls don't stack
     * duplicate images or goods.
     */
    public void doEvent() {
        HttpHelper.orderCommentDetail(bean1, new ObjectCallBack<FuWU.DataBean>(this) {

            @Override
            public void onSuccess(String message, FuWU.DataBean data) {
                // Image paths arrive comma-separated: "a.jpg,b.jpg" gives two entries. An empty
                // or missing string gives no entries, so no image row is inflated.
                String[] S = TextUtils.isEmpty(data.getImages()) ? new String[0] : data.getImages().split(",");
                // Stored in a field so each thumbnail tap hands PictureShowActivity the whole path
                // list plus its own index.
                list = new ArrayList<String>();
                for (int i = 0; i < S.length; i++) {
                    list.add(S[i]);
                }
                // Only "1" shows 是; any other value shows 否.
                if (data.getAnonymous().equals("1")) {
                    niming1.setText("是");
                } else {
                    niming1.setText("否");
                }
                // The reason row is only ever shown here, never hidden, so it stays visible after
                // a later load with no reason.
                if (!TextUtils.isEmpty(data.getReason())) {
                    reason_layout.setVisibility(View.VISIBLE);
                    reason.setText(data.getReason());
                }
                linearLayout.removeAllViews();
                for (int i = 0; i < S.length; i++) {
                    // A per-iteration final copy, so each click listener opens its own image
                    // index.
                    final int finalPp = i;
                    View view = View.inflate(SendGOODFuwuCommentDetail.this, R.layout.item_imgshow, null);
                    GFImageView add_pic = (GFImageView) view.findViewById(R.id.add_pic);
                    // Paths are relative to HttpHelper.HOST; disk and memory caching are both
                    // turned off, so each load fetches the image again.
                    Glide.with(SendGOODFuwuCommentDetail.this).load(HttpHelper.HOST + S[i]).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(add_pic);
                    add_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent12 = new Intent(SendGOODFuwuCommentDetail.this, PictureShowActivity.class);
                            intent12.putExtra("imgPathList", list);
                            intent12.putExtra("index", finalPp);
                            startActivity(intent12);
                        }
                    });
                    linearLayout.addView(view);

                }


                comment_et.setText(data.getComment());
                comment_et.setText(data.getComment());
                layput.removeAllViews();
                // Goods names come from the intent bean, not the server response.
                if (getIntent().getIntExtra("bean1", -1) != -1) {
                    for (int i = 0; i < bean2.getGoodList().size(); i++) {
                        View view = View.inflate(SendGOODFuwuCommentDetail.this, R.layout.itemgoods, null);
                        TextView ii = (TextView) view.findViewById(R.id.ii);
                        TextView view1 = (TextView) view.findViewById(R.id.i);
                        ii.setText(bean2.getGoodList().get(i).getGoods_name());
                        layput.addView(view);
                    }
                } else {
                    for (int i = 0; i < bean.getGoodList().size(); i++) {
                        View view = View.inflate(SendGOODFuwuCommentDetail.this, R.layout.itemgoods, null);
                        TextView ii = (TextView) view.findViewById(R.id.ii);
                        TextView view1 = (TextView) view.findViewById(R.id.i);
                        ii.setText(bean.getGoodList().get(i).getGoods_name());
                        layput.addView(view);
                    }
                }
                // star is 1-based, so a star of 2 checks boxes 0 and 1. A non-numeric star throws
                // NumberFormatException.
                for (int i = 0; i < count; i++) {
                    int finalI = Integer.valueOf(data.getStar());
                    for (int j = 0; j < count; j++) {
                        if (j < finalI) {
                            ((CheckBox) songhuo.getChildAt(j)).setChecked(true);

                        } else {
                            ((CheckBox) songhuo.getChildAt(j)).setChecked(false);

                        }
                    }
                }
                // The second star row works the same way, driven by star1 instead of star.
                for (int i = 0; i < count; i++) {
                    int finalI = Integer.valueOf(data.getStar1());
                    for (int j = 0; j < count; j++) {
                        if (j < finalI) {
                            ((CheckBox) songhuo1.getChildAt(j)).setChecked(true);

                        } else {
                            ((CheckBox) songhuo1.getChildAt(j)).setChecked(false);

                        }
                    }
                }

            }
        });
    }
}
