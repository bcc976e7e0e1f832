/*
 * Shows the details of one submitted product comment. The intent's "bean" extra supplies the
 * comment id and product description. doEvent fetches the record through
 * HttpHelper.goodsCommentDetail and fills in the text, three ratings, anonymity, reason, time and
 * a nine-grid of images. The anonymity toggle and photo callback write into a local
 * ShangpinCommentBean, but the submit button only copies the shown text into it and calls doEvent
 * again, which reloads the same record.
 */
package com.dorrivex.ssdq.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.GoodcommentListBean;
import com.dorrivex.ssdq.bean.ShangpinCommentBean;
import com.dorrivex.ssdq.bean.ShangpinDetailBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.ninegridimageview.NineGridImageView;
import com.dorrivex.ssdq.ninegridimageview.NineGridImageViewAdapter;
import com.dorrivex.ssdq.utils.UploadImageUtil;
import com.dorrivex.ssdq.weight.PhotoSelectUtil;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

public class ShangPinCommentDetail extends BaseActivity implements View.OnClickListener {
    TextView comment_et;
    GFImageView add_pic;
    RatingBar ratingbar, ratingbar1, ratingbar2;
    TextView count;
    TextView count1;
    LinearLayout goods;
    TextView goods1;
    //匿名
    ImageView niming;

    RelativeLayout jdcx;

    /**
     * Comment id taken from the passed item; it is the only input doEvent sends to the server.
     */
    int bean;
    LinearLayout linearLayout;
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < resultList.size(); i++) {
                    list.add(resultList.get(i).getPhotoPath());
                }
                new UploadImageUtil().uploadImg(ShangPinCommentDetail.this, list, new UploadImageUtil.UploadSuccessCallBack() {
                    @Override
                    public void onSuccess(ArrayList<String> imgUrlList) {
                        shangpinCommentBean.images = imgUrlList.get(0);
                    }
                });
                Glide.with(ShangPinCommentDetail.this).load("file://" + resultList.get(0).getPhotoPath())
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(add_pic);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };
    private final int REQUEST_CODE_GALLERY = 1001;
    ShangpinCommentBean shangpinCommentBean = new ShangpinCommentBean();
    /**
     * Same popup handler as the review screen: a tag that is a suffix of "jilu" opens the camera,
     * and any other tag opens single gallery selection.
     */
    PhotoSelectUtil.ShareCallback shareCallback = new PhotoSelectUtil.ShareCallback() {
        @Override
        public void shareCallback(View view, String tag) {
            if ("jilu".endsWith(tag)) {
                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);
            } else {
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);

            }
        }
    };

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.shangpincommentdetail;
    }

    /**
     * Starts true. The first tap on jdcx hides the icon and sets anonymous to 1, the opposite
     * mapping to the review screen.
     */
    boolean isniming = true;
    NineGridImageView com_images;
    TextView reason, niming1;
    LinearLayout reason_layout;
    TextView time;
    GoodcommentListBean.DataBean bean1;

    @Override
    public void initContentView() {
        setTitle("商品评论详情");
        bean1 = (GoodcommentListBean.DataBean) getIntent().getSerializableExtra("bean");
        // A missing "bean" extra fails here with a NullPointerException. Only the comment id and
        // description are used.
        bean = bean1.getComment_id();
        comment_et = (TextView) findViewById(R.id.comment_et);
        com_images = (NineGridImageView) findViewById(R.id.com_images);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        time = (TextView) findViewById(R.id.time);
        ratingbar1 = (RatingBar) findViewById(R.id.ratingbar1);
        // Bound to the same view id as count below, so both fields refer to one view.
        count1 = (TextView) findViewById(R.id.count);
        reason = (TextView) findViewById(R.id.reason);
        niming1 = (TextView) findViewById(R.id.niming1);
        reason_layout = (LinearLayout) findViewById(R.id.reason_layout);
        ratingbar2 = (RatingBar) findViewById(R.id.ratingbar2);
        count = (TextView) findViewById(R.id.count);
        goods1 = (TextView) findViewById(R.id.goods1);

        niming = (ImageView) findViewById(R.id.niming);
        jdcx = (RelativeLayout) findViewById(R.id.jdcx);
        jdcx.setOnClickListener(this);


        goods = (LinearLayout) findViewById(R.id.goods);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        findViewById(R.id.lxkf).setOnClickListener(this);
        // Shows the list item's description at once; the detail response replaces it with the
        // server's value.
        goods1.setText(bean1.getGdesc());

        // Loads the record as soon as the views are bound.
        doEvent();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jdcx:

                if (isniming == true) {
                    niming.setVisibility(View.GONE);
                    isniming = false;
                    shangpinCommentBean.anonymous = 1;
                } else {
                    niming.setVisibility(View.VISIBLE);
                    isniming = true;
                    shangpinCommentBean.anonymous = 0;
                }
                break;
            case R.id.lxkf:


                //把评论内容取出来
                shangpinCommentBean.comment = comment_et.getText().toString().trim();


                // Only the comment text is copied into the bean. doEvent sends the comment id, not
                // the bean, so this fetches and redraws the record again.
                doEvent();
                break;
        }
    }

    /**
     * Image paths of the last loaded record, rebuilt on every response.
     */
    ArrayList<String> list;

    /**
     * Fetches the comment by id and, on success, fills every view. Only onSuccess is overridden
     * here.
     */
    public void doEvent() {

        HttpHelper.goodsCommentDetail(bean, new ObjectCallBack<ShangpinDetailBean.DataBean>(ShangPinCommentDetail.this) {
            @Override
            public void onSuccess(String message, ShangpinDetailBean.DataBean data) {
                goods1.setText(data.getGdesc());
                comment_et.setText(data.getComment());
                // Star fields must hold whole-number strings, because Integer.valueOf throws on
                // anything else. "4" sets four stars, while "4.5" throws.
                ratingbar.setRating(Integer.valueOf(data.getStar()));
                ratingbar1.setRating(Integer.valueOf(data.getStar1()));
                ratingbar2.setRating(Integer.valueOf(data.getStar2()));
                // An empty or null images string gives no entries. Otherwise the comma list splits
                // in order, so "a.jpg,b.jpg" gives two grid cells.
                String[] S = TextUtils.isEmpty(data.getImages()) ? new String[0] : data.getImages().split(",");
                list = new ArrayList<>();
                for (int i = 0; i < S.length; i++) {
                    list.add(S[i]);
                }
                // Clears linearLayout on each load; the images go to com_images instead.
                linearLayout.removeAllViews();
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < S.length; i++) {
                    arrayList.add(S[i]);
                }

                // Only the exact string "1" shows 是; anything else shows 否. equals is called on
                // the server value, so a null there throws.
                if (data.getAnonymous().equals("1")) {
                    niming1.setText("是");
                } else {
                    niming1.setText("否");
                }
                // reason_layout is only ever made visible here, never hidden.
                if (!TextUtils.isEmpty(data.getReason())) {
                    reason_layout.setVisibility(View.VISIBLE);
                    reason.setText(data.getReason());
                }
                time.setText(data.getAdd_time());

                NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {

                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, String imagePath) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Paths are relative, so HttpHelper.HOST is put in front before loading.
                        // The loading drawable shows until the image arrives.
                        Glide.with(context)
                                .load(HttpHelper.HOST + imagePath)
                                .placeholder(R.drawable.loading)
                                .into(imageView);
                    }

                    @Override
                    protected ImageView generateImageView(Context context) {
                        return super.generateImageView(context);
                    }

                    @Override
                    protected void onItemImageClick(Context context, int index, List<String> list) {
                        // Copies the grid's list into an ArrayList so it can go into the intent
                        // extra with the tapped index.
                        ArrayList<String> imgPathList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            imgPathList.add(list.get(i));
                        }
                        Intent intent = new Intent(context, PictureShowActivity.class);
                        intent.putExtra("imgPathList", imgPathList);
                        intent.putExtra("index", index);
                        context.startActivity(intent);
                    }
                };

                com_images.setAdapter(mAdapter);
                com_images.setImagesData(arrayList);



            }
        });


    }

    /**
     * Camera request code 1000. shareCallback reads it inside a method body, so declaring it at
     * the end of the class is allowed.
     */
    private final int REQUEST_CODE_CAMERA = 1000;

}
