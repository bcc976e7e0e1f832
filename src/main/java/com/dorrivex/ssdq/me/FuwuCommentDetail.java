/*
 * Shows a review that was already submitted for an order. The comment id comes from one of two
 * kinds of intent bean, the full review is fetched from the server, and the screen is filled with
 * its text, time, anonymity, optional reason, photos, goods and two star ratings. doEvent does the
 * fetch and all the drawing in its callback, so it must run after initContentView has found the
 * views and set count. The goods rows come from the intent bean, not from the server data.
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

public class FuwuCommentDetail extends BaseActivity implements View.OnClickListener {
    LinearLayout songhuo;
    LinearLayout anzhuang;
    TextView comment_et;
    TextView count1;
    GFImageView add_pic;
    LinearLayout layput;
    ImageView niming;
    int count;
    RelativeLayout jdcx;
    /**
     * bean1 is the comment id sent to orderCommentDetail, taken from bean2 or from bean depending
     * on how the screen was opened.
     */
    String bean1;
    FuwuCommentFinish.DataBean bean;
    TextView niming1;
    FuwuListBean.DataBean bean2;
    boolean isniming = true;
    TextView reason;
    LinearLayout reason_layout;
    TextView time;
    FuwuCommentPramas fuwuCommentPramas = new FuwuCommentPramas();
    LinearLayout linearLayout;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.fuwu_detail;
    }

    @Override
    public void initContentView() {
        setTitle("服务评价详情");

        // A "bean1" int extra other than -1 means a FuwuListBean.DataBean was passed under "bean";
        // without it, the same key holds a FuwuCommentFinish.DataBean. doEvent repeats this test
        // to choose which bean lists the goods.
        if (getIntent().getIntExtra("bean1", -1) != -1) {
            bean2 = (FuwuListBean.DataBean) getIntent().getSerializableExtra("bean");
            bean1 = bean2.getComment_id() + "";
        } else {

            bean = (FuwuCommentFinish.DataBean) getIntent().getSerializableExtra("bean");
            bean1 = bean.getComment_id();
        }

        songhuo = (LinearLayout) findViewById(R.id.songhuo);
        anzhuang = (LinearLayout) findViewById(R.id.anzhuang);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        comment_et = (TextView) findViewById(R.id.comment_et);
        time = (TextView) findViewById(R.id.time);
        reason = (TextView) findViewById(R.id.reason);
        niming = (ImageView) findViewById(R.id.niming);
        niming1 = (TextView) findViewById(R.id.niming1);
        add_pic = (GFImageView) findViewById(R.id.add_pic);
        layput = (LinearLayout) findViewById(R.id.layput);
        jdcx = (RelativeLayout) findViewById(R.id.jdcx);
        reason_layout = (LinearLayout) findViewById(R.id.reason_layout);
        findViewById(R.id.lxkf).setOnClickListener(this);
        jdcx.setOnClickListener(this);
        add_pic.setOnClickListener(this);


        // count must be set before doEvent, because the star loops in its callback use it for both
        // rating rows.
        count = songhuo.getChildCount();
        doEvent();
    }

    /**
     * Server paths of the review photos, rebuilt on each fetch and handed to PictureShowActivity
     * without HttpHelper.HOST in front.
     */
    ArrayList<String> list;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jdcx:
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
            case R.id.lxkf://再来一次暂时没提交了
                // The text is copied into fuwuCommentPramas, then doEvent refetches and redraws
                // the whole review.
                fuwuCommentPramas.comment = comment_et.getText().toString().trim();//评论内容
                doEvent();

                break;
        }
    }

    /**
     * Fetches the review for bean1 and redraws every view in the callback, so calling it again
     * replaces the photo and goods rows instead of adding to them.
     */
    public void doEvent() {
        HttpHelper.orderCommentDetail(bean1, new ObjectCallBack<FuWU.DataBean>(this) {
            @Override
            public void onSuccess(String message, FuWU.DataBean data) {
                // images is a comma-separated list of server paths, so "a.jpg,b.jpg" gives two
                // entries. An empty string gives no entries.
                String S[] = TextUtils.isEmpty(data.getImages()) ? new String[0] : data.getImages().split(",");//评论图片

                list = new ArrayList<>();//评论图片
                for (int i = 0; i < S.length; i++) {//评论图片
                    list.add(S[i]);
                }

                // An anonymous value of "1" shows 是; any other value shows 否.
                if (data.getAnonymous().equals("1")) {
                    niming1.setText("是");
                } else {
                    niming1.setText("否");
                }

                // reason_layout is only ever made visible here and never hidden, so an empty
                // reason leaves it as the layout sets it.
                if (!TextUtils.isEmpty(data.getReason())) {
                    reason_layout.setVisibility(View.VISIBLE);
                    reason.setText(data.getReason());
                }


                time.setText(data.getAdd_time());

                linearLayout.removeAllViews();
                for (int i = 0; i < S.length; i++) {
                    final int finalPp = i;
                    View view= View.inflate(FuwuCommentDetail.this,R.layout.item_imgshow,null);
                    GFImageView add_pic=view.findViewById(R.id.add_pic);
                    // Stored paths are relative to HttpHelper.HOST, so the host is put in front of
                    // each one to load it.
                    Glide.with(FuwuCommentDetail.this)
                            .load(HttpHelper.HOST+S[i])
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(add_pic);
                    add_pic.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(FuwuCommentDetail.this, PictureShowActivity.class);
                            intent.putExtra("imgPathList", list);
                            intent.putExtra("index", finalPp);
                            startActivity(intent);
                        }
                    });

                    linearLayout.addView(view);
                }

                comment_et.setText(data.getComment());


                comment_et.setText(data.getComment());//评论内容
                layput.removeAllViews();
                // The goods come from whichever bean the intent supplied.
                if (getIntent().getIntExtra("bean1", -1) != -1) {
                    for (int i = 0; i < bean2.getGoodList().size(); i++) {
                        View view = View.inflate(FuwuCommentDetail.this, R.layout.itemgoods, null);
                        TextView ii = (TextView) view.findViewById(R.id.ii);
                        TextView view1 = (TextView) view.findViewById(R.id.i);
                        ii.setText(bean2.getGoodList().get(i).getGoods_name());
                        layput.addView(view);
                    }
                } else {
                    for (int i = 0; i < bean.getGoodList().size(); i++) {
                        View view = View.inflate(FuwuCommentDetail.this, R.layout.itemgoods, null);
                        TextView ii = (TextView) view.findViewById(R.id.ii);
                        TextView view1 = (TextView) view.findViewById(R.id.i);
                        ii.setText(bean.getGoodList().get(i).getGoods_name());
                        layput.addView(view);
                    }
                }


                // star is 1-based, so it checks that many boxes
                for (int i = 0; i < count; i++) {
                    // star is parsed with Integer.valueOf, so a non-numeric value throws
                    // NumberFormatException, and a value of count or more checks every box.
                    final int finalI = Integer.valueOf(data.getStar());
                    for (int j = 0; j < count; j++) {

                        if (j < finalI) {

                            ((CheckBox) songhuo.getChildAt(j)).setChecked(true);
                        } else {
                            ((CheckBox) songhuo.getChildAt(j)).setChecked(false);
                        }
                    }
                }


                for (int i = 0; i < count; i++) {
                    // The install row reads star2 and uses the songhuo count, so anzhuang needs at
                    // least that many CheckBox children.
                    final int finalI = Integer.valueOf(data.getStar2());
                    for (int j = 0; j < count; j++) {

                        if (j < finalI) {
                            ((CheckBox) anzhuang.getChildAt(j)).setChecked(true);
                        } else {
                            ((CheckBox) anzhuang.getChildAt(j)).setChecked(false);
                        }
                    }
                }

            }
        });
    }
}
