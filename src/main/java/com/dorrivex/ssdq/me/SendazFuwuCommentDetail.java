/*
 * Shows the saved delivery-and-installation service review for an order. initContentView reads the
 * order passed as the "bean" extra, binds the views and calls doEvent. doEvent fetches the review
 * by the order's comment id and fills in the anonymous flag, an optional reason, the comment text
 * and image tiles that open a picture viewer. It also fills the order's goods descriptions and two
 * rows of star checkboxes. onClick toggles the anonymous mark in fuwuCommentPramas, and on the
 * lxkf view it stores the trimmed comment there and calls doEvent again, so every view doEvent
 * fills must tolerate being rebuilt.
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
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;

public class SendazFuwuCommentDetail extends BaseActivity implements View.OnClickListener {

    FuwuCommentFinish.DataBean bean;
    TextView comment_et;
    TextView count1, niming1, reason;
    RelativeLayout jdcx;
    GFImageView add_pic;
    LinearLayout linearLayout, layput, reason_layout;
    /**
     * The comment id as a string; it is the only key doEvent sends to orderCommentDetail.
     */
    String bean1;
    OrderList.DataBean bean2;
    LinearLayout songhuo, songhuo1, anzhuang;
    ImageView niming;
    /**
     * Star checkbox count, read from songhuo and also used to index songhuo1, so both rows must
     * have at least this many CheckBox children.
     */
    int count;
    ArrayList<String> list;
    /**
     * Starts true to match a visible niming mark, so the first jdcx tap hides the mark and sets
     * anonymous to 1.
     */
    boolean isniming = true;
    FuwuCommentPramas fuwuCommentPramas = new FuwuCommentPramas();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.fuwu_detail1;
    }

    @Override
    public void initContentView() {
        setTitle("送货安装服务评价详情");
        // The "bean" extra must be an OrderList.DataBean, or bean2 is null and the next line
        // throws; appending "" turns an id of 42 into "42".
        bean2 = (OrderList.DataBean) getIntent().getSerializableExtra("bean");
        bean1 = bean2.getComment_id() + "";
        songhuo = findViewById(R.id.songhuo);
        songhuo1 = findViewById(R.id.songhuo1);
        linearLayout = findViewById(R.id.linearLayout);
        comment_et = findViewById(R.id.comment_et);
        count1 = findViewById(R.id.count);
        niming1 = findViewById(R.id.niming1);
        reason = findViewById(R.id.reason);
        niming = findViewById(R.id.niming);
        add_pic = findViewById(R.id.add_pic);
        layput = findViewById(R.id.layput);
        reason_layout = findViewById(R.id.reason_layout);
        jdcx = findViewById(R.id.jdcx);
        findViewById(R.id.lxkf).setOnClickListener(this);
        jdcx.setOnClickListener(this);
        add_pic.setOnClickListener(this);
        // Read before doEvent because the star loops in the callback size themselves from it.
        count = songhuo.getChildCount();
        doEvent();
    }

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
            case R.id.lxkf:
                // The refetch that follows overwrites comment_et with the server's comment, so the
                // typed text survives only in fuwuCommentPramas.
                fuwuCommentPramas.comment = comment_et.getText().toString().trim();
                doEvent();
                break;
        }
    }

    public void doEvent() {
        HttpHelper.orderCommentDetail(bean1, new ObjectCallBack<FuWU.DataBean>(this) {
            @Override
            public void onSuccess(String message, FuWU.DataBean data) {

                // An empty images string gives no entries, so no image tile is inflated.
                String S[] = TextUtils.isEmpty(data.getImages()) ? new String[0] : data.getImages().split(",");
                // Holds the raw relative paths for the viewer, while Glide below prefixes
                // HttpHelper.HOST for display.
                list = new ArrayList<>();
                for (int i = 0; i < S.length; i++) {
                    list.add(S[i]);
                }

                // Only the exact string "1" shows yes; any other value shows no.
                if (data.getAnonymous().equals("1")) {
                    niming1.setText("是");
                } else {
                    niming1.setText("否");
                }
                // The reason row is shown only for a non-empty reason and is never hidden again on
                // a later refetch.
                if (!TextUtils.isEmpty(data.getReason())) {
                    reason_layout.setVisibility(View.VISIBLE);
                    reason.setText(data.getReason());
                }
                // Cleared first so a refetch after lxkf does not append a second set of tiles.
                linearLayout.removeAllViews();
                for (int i = 0; i < S.length; i++) {
                    // Captures the loop index for the listener, so tapping the third tile opens
                    // the viewer at index 2.
                    int finalPp = i;
                    View view = View.inflate(SendazFuwuCommentDetail.this, R.layout.item_imgshow, null);
                    GFImageView add_pic = view.findViewById(R.id.add_pic);
                    // Both disk and memory caching are off, so each refetch downloads every image
                    // again.
                    Glide.with(SendazFuwuCommentDetail.this).load(HttpHelper.HOST + S[i]).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(add_pic);
                    add_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SendazFuwuCommentDetail.this, PictureShowActivity.class);
                            intent.putExtra("imgPathList", list);
                            intent.putExtra("index", finalPp);
                            startActivity(intent);
                        }
                    });
                    linearLayout.addView(view);
                }

                comment_et.setText(data.getComment());
                comment_et.setText(data.getComment());

                // Goods rows come from the intent's order, not the response, and are rebuilt on
                // each call for the same reason as the image tiles.
                layput.removeAllViews();
                for (int i = 0; i < bean2.getGoodsList().size(); i++) {
                    View view = View.inflate(SendazFuwuCommentDetail.this, R.layout.itemgoods, null);
                    TextView ii = (TextView) view.findViewById(R.id.ii);
                    TextView view1 = view.findViewById(R.id.i);
                    ii.setText(bean2.getGoodsList().get(i).getGdesc());
                    layput.addView(view);
                }

                // getStar must be a decimal integer string, or valueOf throws. star is 1-based, so a
                // star of 2 checks boxes 0 and 1.
                for (int i = 0; i < count; i++) {
                    final int finalI = Integer.valueOf(data.getStar());
                    for (int j = 0; j < count; j++) {
                        if (j < finalI) {
                            ((CheckBox) songhuo.getChildAt(j)).setChecked(true);
                        } else {
                            ((CheckBox) songhuo.getChildAt(j)).setChecked(false);
                        }
                    }
                }
                // Same pass for the second row, driven by getStar1, which must also be a decimal
                // integer string.
                for (int i = 0; i < count; i++) {
                    final int finalI = Integer.valueOf(data.getStar1());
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
