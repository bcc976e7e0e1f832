/*
 * Collects a product review for an order: one text comment, three star ratings, an anonymity
 * toggle and optional photos, and posts it to the server. The order arrives as a serialized
 * OrderList.DataBean extra, and its goods descriptions are listed on screen. Listeners on the
 * widgets write straight into one shared ShangpinCommentBean as the user interacts. On submit, the
 * fields are checked in order; local photo paths are uploaded first when needed, then doEvent
 * joins the returned URLs and sends the bean through HttpHelper.goodsCommentAdd.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.bean.ShangpinCommentBean;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.weight.SendAlertDialog;
import com.dorrivex.ssdq.utils.AndroidBugsSolution;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.utils.UploadImageUtil;
import com.dorrivex.ssdq.weight.PhotoSelectUtil;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShangPinComment extends BaseActivity implements View.OnClickListener {

    GFImageView add_pic;
    EditText comment_et;
    RatingBar ratingbar, ratingbar1, ratingbar2;
    TextView count, tp, pingl;
    RelativeLayout jdcx;
    LinearLayout goods;
    LinearLayout lay_imgz;
    /**
     * The order passed in the "bean" intent extra. initContentView reads its goods list without a
     * null check, so the extra must be present.
     */
    OrderList.DataBean bean;
    /**
     * Single request object built up by every listener and finally sent by doEvent.
     */
    ShangpinCommentBean shangpinCommentBean = new ShangpinCommentBean();
    /**
     * Remote image URLs returned by UploadImageUtil, which doEvent joins into the images field.
     */
    ArrayList<String> list1 = new ArrayList<>();
    ImageView niming;
    /**
     * Starts true and is flipped by each click on jdcx, in step with the niming icon's visibility
     * and shangpinCommentBean.anonymous.
     */
    boolean isniming = true;

    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Receives the choice from the PhotoSelectUtil popup. Both branches report back through
     * mOnHanlderResultCallback, tagged with their own request code.
     */
    PhotoSelectUtil.ShareCallback shareCallback = new PhotoSelectUtil.ShareCallback() {
        @Override
        public void shareCallback(View view, String data) {
            // The camera is used when data is a suffix of "jilu", such as "jilu" itself. Any other
            // value opens the single-photo gallery picker.
            if ("jilu".endsWith(data)) {
                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);

            } else {
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);
            }
        }
    };

    @Override
    public int onCreated(Bundle savedInstanceState) {
        // Runs before the layout id is returned, so it is handed a null view.
        AndroidBugsSolution.assistActivity(this, null);
        return R.layout.shangchengcomment_layout;
    }

    @Override
    public void initContentView() {
        setTitle("商品使用评论");
        // Reads the order passed by the caller. It is cast without checks, so a missing or wrong
        // extra fails here or at the goods loop below.
        bean = (OrderList.DataBean) getIntent().getSerializableExtra("bean");
        add_pic = (GFImageView) findViewById(R.id.add_pic);
        comment_et = (EditText) findViewById(R.id.comment_et);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        ratingbar1 = (RatingBar) findViewById(R.id.ratingbar1);
        ratingbar2 = (RatingBar) findViewById(R.id.ratingbar2);
        count = (TextView) findViewById(R.id.count);
        tp = (TextView) findViewById(R.id.tp);
        pingl = (TextView) findViewById(R.id.pingl);
        niming = (ImageView) findViewById(R.id.niming);
        jdcx = (RelativeLayout) findViewById(R.id.jdcx);
        jdcx.setOnClickListener(this);
        goods = (LinearLayout) findViewById(R.id.goods);
        lay_imgz = (LinearLayout) findViewById(R.id.lay_imgz);
        findViewById(R.id.lxkf).setOnClickListener(this);

        //商品添加
        goods.removeAllViews();
        // For each goods item, inflates an itemgoods row and adds only its description TextView to
        // the goods container.
        for (int i = 0; i < bean.getGoodsList().size(); i++) {
            View addgoods = View.inflate(this, R.layout.itemgoods, null);
            TextView ii = (TextView) addgoods.findViewById(R.id.ii);
            ii.setText(bean.getGoodsList().get(i).getGdesc());
            goods.addView(ii);
        }

        // The review is tied to the first goods item's id. When the order has no goods, object_id
        // keeps its default.
        if (bean.getGoodsList().size() != 0)
            shangpinCommentBean.object_id = bean.getGoodsList().get(0).getGid();

        comment_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the trimmed length, so leading and trailing spaces are not counted. The
                // warning fires only when the trimmed length is exactly 120.
                count.setText("" + comment_et.getText().toString().trim().length());
                if (comment_et.getText().toString().trim().length() == 120) {
                    Toast.makeText(ShangPinComment.this, "字数已经超120", Toast.LENGTH_SHORT).show();
                }
            }
        });

        add_pic.setOnClickListener(this);

        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Strips the last two characters of the float's string form. For example, 4.0
                // becomes "4.0" and then "4", and 3.5 becomes "3".
                shangpinCommentBean.star = ("" + rating).substring(0, ("" + rating).length() - 2);

                // For ratings below 4, a SendAlertDialog is built. Its item callback concatenates
                // the two values it receives into the reason field.
                if (rating < 4) {
                    SendAlertDialog sendAlertDialog = new SendAlertDialog(ShangPinComment.this);
                    sendAlertDialog.setAlertItemCallback(new SendAlertDialog.AlertItemCallback() {
                        @Override
                        public void onItemClick(String compay, String num) {
                            shangpinCommentBean.reason = compay + num;
                        }
                    });
                }
            }
        });

        ratingbar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same conversion as the overall rating, for the appearance score.
                shangpinCommentBean.star1 = ("" + rating).substring(0, ("" + rating).length() - 2);
            }
        });

        ratingbar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same conversion, for the performance score.
                shangpinCommentBean.star2 = ("" + rating).substring(0, ("" + rating).length() - 2);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jdcx:
                // The first click makes the review anonymous: the icon is hidden and anonymous is
                // set to 1. The next click restores icon visibility and sets 0.
                if (isniming) {
                    niming.setVisibility(View.GONE);
                    pingl.setText("评论");
                    isniming = false;
                    shangpinCommentBean.anonymous = 1;
                } else {
                    niming.setVisibility(View.VISIBLE);
                    pingl.setText("匿名评论");
                    isniming = true;
                    shangpinCommentBean.anonymous = 0;
                }
                break;
            case R.id.lxkf:

                // The trimmed text is stored before validation, so it is kept even when a check
                // below rejects the submit.
                shangpinCommentBean.comment = comment_et.getText().toString().trim();
                // Checks run in a fixed order and only the first failing one is reported. Text
                // length comes first, then empty text, then each star field that still equals the
                // empty string.
                if (comment_et.getText().toString().trim().length() >= 120) {
                    Toast.makeText(ShangPinComment.this, "字数已经超120", Toast.LENGTH_SHORT).show();
                } else if ("".equals(shangpinCommentBean.comment)) {
                    Toast.makeText(ShangPinComment.this, "你还没评论", Toast.LENGTH_SHORT).show();
                } else if ("".equals(shangpinCommentBean.star)) {
                    Toast.makeText(ShangPinComment.this, "商品整体评价未评", Toast.LENGTH_SHORT).show();
                } else if ("".equals(shangpinCommentBean.star1)) {
                    Toast.makeText(ShangPinComment.this, "商品外观评价未评", Toast.LENGTH_SHORT).show();
                } else if ("".equals(shangpinCommentBean.star2)) {
                    Toast.makeText(ShangPinComment.this, "商品性能评价未评", Toast.LENGTH_SHORT).show();
                } else {
                    // With local photos and no URLs stored yet, the photos are uploaded and
                    // doEvent runs from the upload's success callback. Otherwise doEvent is called
                    // at once.
                    if (list.size() != 0) {
                        if (TextUtils.isEmpty(shangpinCommentBean.images)) {
                            new UploadImageUtil().uploadImg(this, list, new UploadImageUtil.UploadSuccessCallBack() {
                                @Override
                                public void onSuccess(ArrayList<String> imgUrlList) {
                                    list1.addAll(imgUrlList);
                                    doEvent();
                                }
                            });

                        } else {
                            doEvent();
                        }
                    } else {
                        doEvent();
                    }
                }
                break;

            case R.id.add_pic:
                // Opens the camera/gallery popup anchored on add_pic; the choice comes back
                // through shareCallback.
                PhotoSelectUtil photoSelectUtil = new PhotoSelectUtil(this, add_pic);
                photoSelectUtil.setShareCallback(shareCallback);
                photoSelectUtil.showShareWindow();
                break;
        }
    }

    /**
     * Rebuilds the thumbnail row from the local path list. Each delete triggers a full rebuild,
     * because each row captures its index and indices shift after a removal.
     */
    private void doevent() {
        lay_imgz.removeAllViews();
        for (int pp = 0; pp < list.size(); pp++) {
            final int position = pp;
            final View view = View.inflate(this, R.layout.item_image, null);
            GFImageView img = (GFImageView) view.findViewById(R.id.ing);
            ImageView clear = (ImageView) view.findViewById(R.id.clear);
            // Each thumbnail is a fixed 48dp square, converted to pixels for the current display
            // density.
            RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(this, 48), DisplayUtil.dip2px(this, 48));
            view.setLayoutParams(bparams);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(ShangPinComment.this, PictureShowActivity.class);
                    // Opens the full-screen viewer with the whole path list and the tapped index,
                    // plus the extra "int" set to 11.
                    intent.putExtra("imgPathList", list);
                    intent.putExtra("index", position);
                    intent.putExtra("int", 11);
                    startActivity(intent);
                }
            });
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    list.remove(position);
                    doevent();
                }
            });
            // Loads with both disk and memory caching off, so each rebuild reads the image from
            // its path again.
            Glide.with(this).load(list.get(pp)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
            lay_imgz.addView(view);
        }
    }

    /**
     * Local file paths of the picked photos, in pick order. It is used for thumbnails and as the
     * upload input.
     */
    ArrayList<String> list = new ArrayList<>();
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Appends every returned photo path to list, then refreshes the thumbnails. Camera and
            // gallery results are handled the same way, and failures do nothing.
            if (resultList != null) {
                if (resultList != null) {
                    for (int i = 0; i < resultList.size(); i++) {
                        list.add(resultList.get(i).getPhotoPath());
                    }
                }

                doevent();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };



    /**
     * Joins uploaded URLs into one comma-separated string and posts the review. The server's
     * message is shown as a toast on success.
     */
    public void doEvent() {
        //拼接图片地址
        String images = "";
        for (int i = 0; i < list1.size(); i++) {
            // Each URL is prepended, so the order is reversed: for ["a","b"] the loop builds "a,"
            // and then "b,a,".
            images = list1.get(i) + "," + images;
        }
        // Drops the trailing comma, so "b,a," becomes "b,a". When there are no URLs, images keeps
        // its previous value.
        if (!TextUtils.isEmpty(images))
            shangpinCommentBean.images = images.substring(0, images.length() - 1);
        // Posting is refused when images still equals the empty string, which makes at least one
        // uploaded photo a precondition for sending.
        if ("".equals(shangpinCommentBean.images)) {
            Toast.makeText(this, "图片要上传喔", Toast.LENGTH_SHORT).show();
        } else {
            HttpHelper.goodsCommentAdd(shangpinCommentBean, new BaseCallBack(this) {
                @Override
                public void onSuccess(String message, JSONObject result) {
                    Toast.makeText(ShangPinComment.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
