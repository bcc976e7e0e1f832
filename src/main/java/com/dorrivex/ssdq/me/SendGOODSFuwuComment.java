/*
 * Collects and submits a rating for an order's delivery and installation service. initContentView
 * reads the order from the intent into a shared FuwuCommentPramas, lists its goods, and wires two
 * rows of star check boxes and a character counter. onClick then toggles anonymity, opens the
 * photo picker or runs the submit checks. Picked photo paths go into list and are shown as
 * thumbnails by doevent; submission uploads them through UploadImageUtil, collects the returned
 * URLs in list1 and lets doEvent join them into images before posting with
 * HttpHelper.orderCommentAdd. Submission is gated in order: text length, text present, delivery
 * star, delivery reason, installation star, installation reason, then images.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.FuwuCommentPramas;
import com.dorrivex.ssdq.bean.FuwuListBean;
import com.dorrivex.ssdq.bean.GoodsListBean;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.weight.AnZhuangReasonAlertDialog;
import com.dorrivex.ssdq.me.weight.SendReasonAlertDialog;
import com.dorrivex.ssdq.utils.AndroidBugsSolution;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.utils.UploadImageUtil;
import com.dorrivex.ssdq.weight.PhotoSelectUtil;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SendGOODSFuwuComment extends BaseActivity implements View.OnClickListener {
    FuwuListBean.DataBean bean;
    LinearLayout songhuo;
    LinearLayout anzhuang;
    EditText comment_et;
    TextView count1;
    TextView tp;
    TextView pingl;
    TextView pingjia;
    ImageView niming;
    ImageView niming1;
    GFImageView add_pic;
    LinearLayout layput;
    LinearLayout lay_imgz;
    RelativeLayout jdcx;
    OrderList.DataBean bean1;


    /**
     * Request codes handed to GalleryFinal; mOnHanlderResultCallback ignores them, so camera and
     * gallery results are handled the same way.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;

    /**
     * Remote URLs returned by the upload, which doEvent joins into images. Entries are only ever
     * added, so a second upload appends to the earlier ones.
     */
    List<String> list1 = new ArrayList<>();
    /**
     * Starts true to match anonymous = 1 set in initContentView; the jdcx click flips both
     * together.
     */
    boolean isniming = true;
    FuwuCommentPramas fuwuCommentPramas = new FuwuCommentPramas();
    /**
     * True until the installation-reason dialog callback runs; while true, a low installation
     * score stops submission to ask for a reason.
     */
    boolean ischeck = true;

    /**
     * Number of stars per row, taken from anzhuang's child count and reused for songhuo.
     */
    int count;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        AndroidBugsSolution.assistActivity(this, null);
        return R.layout.gouwu_layput1;
    }

    @Override
    public void initContentView() {
        setTitle("送货安装评价");
        // This default matches isniming = true, so a comment is anonymous unless jdcx is tapped.
        fuwuCommentPramas.anonymous = 1;
        // A non-default int extra "bean1" selects the order-list source: the "bena" extra is then
        // read as OrderList.DataBean, otherwise as FuwuListBean.DataBean. Both paths take
        // comment_type from "type".
        if (getIntent().getIntExtra("bean1", -1) != -1) {
            bean1 = (OrderList.DataBean) getIntent().getSerializableExtra("bena");
            // order_id comes from getSaid() here and from getId() in the other branch.
            fuwuCommentPramas.order_id = bean1.getSaid();
            fuwuCommentPramas.comment_type = getIntent().getStringExtra("type");
            System.out.println("id=>" + fuwuCommentPramas.order_id + ", type=>" + fuwuCommentPramas.comment_type);
        } else {
            bean = (FuwuListBean.DataBean) getIntent().getSerializableExtra("bena");
            fuwuCommentPramas.order_id = bean.getId();
            fuwuCommentPramas.comment_type = getIntent().getStringExtra("type");
        }
        // "0" marks an unrated installation row, and the submit check on star1 relies on it. The
        // delivery star instead stays null until its row is tapped.
        fuwuCommentPramas.star1 = "0";

        songhuo = (LinearLayout) findViewById(R.id.songhuo);
        anzhuang = (LinearLayout) findViewById(R.id.anzhuang);
        comment_et = (EditText) findViewById(R.id.comment_et);
        count1 = (TextView) findViewById(R.id.count);
        tp = (TextView) findViewById(R.id.tp);
        pingl = (TextView) findViewById(R.id.pingl);
        pingjia = (TextView) findViewById(R.id.pingjia);
        niming = (ImageView) findViewById(R.id.niming);
        niming1 = (ImageView) findViewById(R.id.niming1);
        add_pic = (GFImageView) findViewById(R.id.add_pic);
        layput = (LinearLayout) findViewById(R.id.layput);
        lay_imgz = (LinearLayout) findViewById(R.id.lay_imgz);
        jdcx = (RelativeLayout) findViewById(R.id.jdcx);


        findViewById(R.id.lxkf).setOnClickListener(this);
        jdcx.setOnClickListener(this);
        add_pic.setOnClickListener(this);

        // Rebuilds one itemgoods row per product, with the description in ii and "X" plus the
        // quantity in i; a quantity of 2 shows "X2".
        layput.removeAllViews();
        if (getIntent().getIntExtra("bean1", -1) != -1) {
            for (int k = 0; k < bean1.getGoodsList().size(); k++) {
                View view = View.inflate(this, R.layout.itemgoods, null);
                TextView ii = (TextView) view.findViewById(R.id.ii);
                TextView i = (TextView) view.findViewById(R.id.i);
                ii.setText(bean1.getGoodsList().get(k).getGdesc());
                i.setText("X" + bean1.getGoodsList().get(k).getSaQty());
                layput.addView(view);
            }
        } else {
            for (int i = 0; i < bean.getGoodList().size(); i++) {
                View view = View.inflate(this, R.layout.itemgoods, null);
                TextView ii = (TextView) view.findViewById(R.id.ii);
                TextView i1 = (TextView) view.findViewById(R.id.i);
                ii.setText(bean.getGoodList().get(i).getGoods_name());
                i1.setText("X" + bean.getGoodList().get(i).getGoods_num());
                layput.addView(view);
            }
        }


        // Switching on a String throws NullPointerException when it is null, so the "type"
        // extra must be present. Values outside "0" to "5" keep the layout's own text.
        switch (fuwuCommentPramas.comment_type) {
            case "0":
                pingjia.setText("送货安装服务评价");
                break;
            case "1":
                pingjia.setText("送货安装服务评价");
                break;
            case "2":
                pingjia.setText("送货安装服务评价");
                break;
            case "3":
                pingjia.setText("送货安装服务评价");
                break;
            case "4":
                pingjia.setText("送货安装服务评价");
                break;
            case "5":
                pingjia.setText("送货安装服务评价");
                break;
        }
        comment_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the trimmed length, so leading and trailing spaces are not
                // counted. The toast fires on every edit at or above 120 but does not block
                // typing; the limit is enforced again on submit.
                count1.setText(comment_et.getText().toString().trim().length() + "");
                if (comment_et.getText().toString().trim().length() >= 120) {
                    Toast.makeText(SendGOODSFuwuComment.this, "字数已经超120", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // star rating: checking one box checks every box up to it
        count = anzhuang.getChildCount();
        // The loop bound comes from anzhuang, so songhuo needs at least that many children, and
        // every child in both rows must be a CheckBox or the cast fails.
        for (int i = 0; i < count; i++) {

            CheckBox checkBox = (CheckBox) songhuo.getChildAt(i);
            final int finalI = i;
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Star values run from "1" to count. Tapping the third box (finalI = 2) stores
                    // "3", checks boxes 0 to 2 and unchecks the rest, so a tapped box never turns
                    // itself off.
                    fuwuCommentPramas.star = (finalI + 1) + "";
                    for (int i = 0; i < count; i++) {
                        if (i <= finalI) {
                            ((CheckBox) songhuo.getChildAt(i)).setChecked(true);
                        } else {
                            ((CheckBox) songhuo.getChildAt(i)).setChecked(false);
                        }
                    }
                }
            });
        }
        for (int i = 0; i < count; i++) {
            CheckBox checkBox = (CheckBox) anzhuang.getChildAt(i);
            final int finalI = i;
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same scheme for the installation row, writing star1 instead of star; the
                    // first tap replaces the "0" placeholder.
                    fuwuCommentPramas.star1 = (finalI + 1) + "";
                    for (int i = 0; i < count; i++) {
                        if (i <= finalI) {
                            ((CheckBox) anzhuang.getChildAt(i)).setChecked(true);
                        } else {
                            ((CheckBox) anzhuang.getChildAt(i)).setChecked(false);
                        }
                    }
                }
            });
        }
    }


    /**
     * Local paths of picked photos, shown as thumbnails and passed to the upload; adding stops
     * being offered once it holds 3.
     */
    ArrayList<String> list = new ArrayList<>();

    /**
     * Redraws every thumbnail from list, so the indices captured in the click listeners always
     * match current list positions.
     */
    private void doevent() {
        lay_imgz.removeAllViews();
        for (int pp = 0; pp < list.size(); pp++) {
            View view = View.inflate(SendGOODSFuwuComment.this, R.layout.item_image, null);
            GFImageView img = (GFImageView) view.findViewById(R.id.ing);
            ImageView clear = (ImageView) view.findViewById(R.id.clear);
            RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(SendGOODSFuwuComment.this, 48.0F), DisplayUtil.dip2px(SendGOODSFuwuComment.this, 48.0F));
            view.setLayoutParams(bparams);
            final int finalPp = pp;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent12 = new Intent(SendGOODSFuwuComment.this, PictureShowActivity.class);
                    intent12.putExtra("imgPathList", list);
                    // The viewer gets the whole list plus the tapped position, so it can page
                    // through all picked photos.
                    intent12.putExtra("index", finalPp);
                    intent12.putExtra("int", 11);
                    startActivity(intent12);
                }
            });
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by the captured index and then redrawing reindexes the remaining
                    // thumbnails. Dropping below 3 brings the add button and its hint back.
                    list.remove(finalPp);
                    doevent();
                    if (list.size() < 3) {
                        add_pic.setVisibility(View.VISIBLE);
                        tp.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Disk and memory caching are both off, so each redraw reloads the local file instead
            // of reusing a cached bitmap.
            Glide.with(SendGOODSFuwuComment.this).load(list.get(pp)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
            lay_imgz.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jdcx:
                // Swaps the two icons and keeps anonymous in step with isniming: true means 1,
                // false means 0.
                if (isniming) {
                    niming.setVisibility(View.GONE);
                    niming1.setVisibility(View.VISIBLE);
                    pingl.setText("匿名评论");
                    isniming = false;
                    fuwuCommentPramas.anonymous = 0;
                } else {
                    niming.setVisibility(View.VISIBLE);
                    niming1.setVisibility(View.GONE);
                    pingl.setText("匿名评论");
                    isniming = true;
                    fuwuCommentPramas.anonymous = 1;
                }
                break;
            case R.id.lxkf:
                // Because the check is >= 120, at most 119 trimmed characters can be sent.
                if (comment_et.getText().toString().trim().length() >= 120) {
                    Toast.makeText(this, "评论超出字数", Toast.LENGTH_SHORT).show();
                    return;
                }
                fuwuCommentPramas.comment = comment_et.getText().toString().trim();
                if ("".equals(fuwuCommentPramas.comment)) {
                    Toast.makeText(this, "你还没评论", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (fuwuCommentPramas.star == null) {
                    Toast.makeText(this, "送货评分未评", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Integer.valueOf(fuwuCommentPramas.star) < 7 && TextUtils.isEmpty(fuwuCommentPramas.reason)) {
                    SendReasonAlertDialog alertDialog = new SendReasonAlertDialog(this);
                    alertDialog.setAlertItemCallback(new SendReasonAlertDialog.AlertItemCallback() {
                        @Override
                        public void onItemClick(String compay, String num) {
                            fuwuCommentPramas.reason = (compay + num);
                        }
                    });
                    return;
                } else if (fuwuCommentPramas.star1.equals("0")) {
                    Toast.makeText(this, "安装评分未评", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Integer.valueOf(fuwuCommentPramas.star1) < 7 && ischeck) {
                    AnZhuangReasonAlertDialog alertDialog = new AnZhuangReasonAlertDialog(this);
                    alertDialog.setAlertItemCallback(new AnZhuangReasonAlertDialog.AlertItemCallback() {
                        @Override
                        public void onItemClick(String compay, String num) {
                            ischeck = false;
                            if (Integer.valueOf(fuwuCommentPramas.star) < 7) {
                                fuwuCommentPramas.reason = (compay + num + "," + fuwuCommentPramas.reason);
                            } else {
                                fuwuCommentPramas.reason = (compay + num);
                            }
                        }
                    });
                    return;
                } else {
                    // Without photos, doEvent runs directly. list1 is then empty, so images keeps
                    // whatever value it already had.
                    if (list.size() == 0) {
                        fuwuCommentPramas.comment = comment_et.getText().toString().trim();
                        doEvent();
                        return;
                    }
                    // An empty images means nothing has been uploaded yet, so the local paths are
                    // uploaded first and doEvent runs from the success callback. A non-empty value
                    // comes from an earlier upload and is reused.
                    if (TextUtils.isEmpty(fuwuCommentPramas.images)) {
                        new UploadImageUtil().uploadImg(this, list, new UploadImageUtil.UploadSuccessCallBack() {
                            @Override
                            public void onSuccess(ArrayList<String> imgUrlList) {
                                list1.addAll(imgUrlList);
                                fuwuCommentPramas.comment = comment_et.getText().toString().trim();
                                doEvent();
                            }
                        });
                    } else {
                        fuwuCommentPramas.comment = comment_et.getText().toString().trim();
                        doEvent();
                    }
                }
                break;
            case R.id.add_pic:
                // The picker popup reports the user's choice through shareCallback.
                PhotoSelectUtil photoSelectUtil = new PhotoSelectUtil(this, add_pic);
                photoSelectUtil.setShareCallback(shareCallback);
                photoSelectUtil.showShareWindow();
                break;

        }
    }

    PhotoSelectUtil.ShareCallback shareCallback = new PhotoSelectUtil.ShareCallback() {
        @Override
        public void shareCallback(View view, String type) {
            // endsWith is called on the literal, so the camera opens when type is a suffix of
            // "jilu", such as "jilu" itself. Any other type opens single-photo gallery selection.
            if ("jilu".endsWith(type)) {
                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);
            } else {
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);
            }
        }
    };

    /**
     * Builds the comma-separated images value by prepending each URL, which reverses the order:
     * [a, b] gives "a," then "b,a,", trimmed to "b,a". images is written only when at least one
     * URL exists.
     */
    public void doEvent() {
        String S = "";
        for (int i = 0; i < list1.size(); i++) {
            S = list1.get(i) + "," + S;
        }
        if (!TextUtils.isEmpty(S))
            fuwuCommentPramas.images = S.substring(0, S.length() - 1);
        // If images is the empty string, a toast appears instead of posting. On a successful post,
        // the activity closes.
        if ("".equals(fuwuCommentPramas.images)) {
            Toast.makeText(this, "图片要上传喔", Toast.LENGTH_SHORT).show();
        } else {
            HttpHelper.orderCommentAdd(fuwuCommentPramas, new BaseCallBack(this) {
                @Override
                public void onSuccess(String message, JSONObject result) {
                    Toast.makeText(SendGOODSFuwuComment.this, "评价成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Each result path is appended to list before the thumbnails are redrawn. The add
            // button and hint hide once list holds exactly 3.
            if (resultList != null && resultList != null) {
                for (int i = 0; i < resultList.size(); i++) {
                    list.add(resultList.get(i).getPhotoPath());
                }
                doevent();
                if (list.size() == 3) {
                    add_pic.setVisibility(View.GONE);
                    tp.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };


}
