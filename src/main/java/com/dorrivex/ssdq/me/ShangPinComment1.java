/*
 * Lets the user review one purchased product. The intent's "bean" extra supplies the order id,
 * product id and description. Three rating bars fill star, star1 and star2, a text box supplies
 * the comment, and up to three photos come from the camera or gallery. All input collects in one
 * ShangpinCommentBean, which the submit button checks and posts through
 * HttpHelper.goodsCommentAdd. Local photo paths live in list, and every change to them goes
 * through doevent, which redraws the thumbnails and clears the uploaded URLs so the next submit
 * uploads again.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorrivex.ssdq.bean.GoodcommentListBean;
import com.dorrivex.ssdq.bean.ShangpinCommentBean;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.weight.SendAlertDialog;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.utils.UploadImageUtil;
import com.dorrivex.ssdq.weight.PhotoSelectUtil;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShangPinComment1 extends BaseActivity implements View.OnClickListener {
    EditText comment_et;
    GFImageView add_pic;
    RatingBar ratingbar, ratingbar1, ratingbar2;
    TextView count;
    LinearLayout goods;

    //匿名
    ImageView niming;

    RelativeLayout jdcx;

    /**
     * Receives picked or captured photos and appends each path to list. Once the count is exactly
     * 3 it hides the add button and its hint, then redraws the strip through doevent. Failures are
     * ignored.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                for (int i = 0; i < resultList.size(); i++) {
                    list.add(resultList.get(i).getPhotoPath());
                }
                //选满三张后隐藏添加按钮
                if (list.size() == 3) {
                    add_pic.setVisibility(View.GONE);
                    mTp.setVisibility(View.GONE);
                }
                doevent();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Request body, built up field by field by the screen's listeners and sent as it stands by
     * doEvent.
     */
    ShangpinCommentBean shangpinCommentBean = new ShangpinCommentBean();


    /**
     * Mirrors the anonymity toggle. It starts true, so the first tap on jdcx switches to a named
     * comment with anonymous set to 0.
     */
    boolean isniming = true;
    TextView pingl;
    /**
     * Server URLs returned by the last image upload. doevent empties it whenever the local photo
     * set changes.
     */
    List<String> list1 = new ArrayList<>();
    LinearLayout lay_imgz;
    private TextView mTp;
    /**
     * Request code for the camera (1000); the gallery uses 1001, and both feed the same result
     * callback.
     */
    private final int REQUEST_CODE_CAMERA = 1000;

    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Popup choice handler. A tag that is a suffix of "jilu", such as "jilu" itself, opens the
     * camera; any other tag opens single-photo gallery selection.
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
        return R.layout.shangchengcomment_layout;
    }

    GoodcommentListBean.DataBean bean;

    @Override
    public void initContentView() {
        setTitle("商品使用评论");
        //把去评论哪个商品取出来
        bean = (GoodcommentListBean.DataBean) getIntent().getSerializableExtra("bean");
        // The order and product ids come from the passed item, so a missing "bean" extra fails
        // here with a NullPointerException.
        shangpinCommentBean.order_id = bean.getSaid();

        add_pic = (GFImageView) findViewById(R.id.add_pic);
        comment_et = (EditText) findViewById(R.id.comment_et);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        ratingbar1 = (RatingBar) findViewById(R.id.ratingbar1);
        ratingbar2 = (RatingBar) findViewById(R.id.ratingbar2);
        count = (TextView) findViewById(R.id.count);
        pingl = (TextView) findViewById(R.id.pingl);
        niming = (ImageView) findViewById(R.id.niming);
        jdcx = (RelativeLayout) findViewById(R.id.jdcx);
        lay_imgz = (LinearLayout) findViewById(R.id.lay_imgz);
        mTp = (TextView) findViewById(R.id.tp);
        jdcx.setOnClickListener(this);


        goods = (LinearLayout) findViewById(R.id.goods);
        findViewById(R.id.lxkf).setOnClickListener(this);
        // Clears the container before adding the single product row, so it holds only this item.
        goods.removeAllViews();
        //把商品名称显示出来
        View view = View.inflate(this, R.layout.itemgoods, null);
        TextView ii = (TextView) view.findViewById(R.id.ii);
        ii.setText(bean.getGdesc());
        goods.addView(view);
        shangpinCommentBean.object_id = bean.getGid();
        comment_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so leading and trailing spaces don't
                // count. At 120 or more a toast warns, but the text is not cut.
                count.setText("" + comment_et.getText().toString().trim().length());

                if (comment_et.getText().toString().trim().length() >= 120) {
                    Toast.makeText(ShangPinComment1.this, "字数已经超120", Toast.LENGTH_SHORT).show();
                }
            }

        });

        add_pic.setOnClickListener(this);

        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Drops the last two characters of the float's text to store a whole number: 4.0
                // gives "4.0" and then "4", and 3.5 gives "3". doEvent later parses this with
                // Integer.valueOf.
                shangpinCommentBean.star = (rating + "").substring(0, (rating + "").length() - 2);

            }
        });
        ratingbar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same conversion as the overall rating, stored in star1.
                shangpinCommentBean.star1 = (rating + "").substring(0, (rating + "").length() - 2);

            }
        });
        ratingbar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same conversion again, stored in star2.
                shangpinCommentBean.star2 = (rating + "").substring(0, (rating + "").length() - 2);

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jdcx:

                // Toggles both the check icon and the bean's flag. A hidden icon means anonymous 0
                // with the label 评论; a visible icon means 1 with 匿名评论.
                if (isniming == true) {
                    niming.setVisibility(View.GONE);
                    isniming = false;
                    pingl.setText("评论");
                    shangpinCommentBean.anonymous = 0;
                } else {
                    niming.setVisibility(View.VISIBLE);
                    isniming = true;
                    pingl.setText("匿名评论");
                    shangpinCommentBean.anonymous = 1;
                }
                break;
            case R.id.lxkf:
                // The same 120 limit as the counter, checked on the trimmed text, blocks
                // submission entirely.
                if (comment_et.getText().toString().trim().length() >= 120) {
                    Toast.makeText(this, "评论超出字数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no photos, no upload happens and list1 stays empty, so doEvent builds no
                // image string.
                if (list.size() == 0) {
                    shangpinCommentBean.comment = comment_et.getText().toString().trim();
                    doEvent();
                } else {
                    // An empty images value means the current photos are not yet uploaded.
                    // Otherwise an earlier attempt that reached the image step, for example one
                    // rejected for an empty comment, already filled it, so the upload is skipped
                    // and list1 still holds those URLs.
                    if (TextUtils.isEmpty(shangpinCommentBean.images)) {
                        new UploadImageUtil().uploadImg(this, list, new UploadImageUtil.UploadSuccessCallBack() {
                            @Override
                            public void onSuccess(ArrayList<String> imgUrlList) {
                                // Replaces rather than appends, so a repeated upload does not
                                // duplicate entries.
                                list1.clear();
                                list1.addAll(imgUrlList);
                                //把评论内容取出来
                                shangpinCommentBean.comment = comment_et.getText().toString().trim();


                                doEvent();
                            }
                        });
                    } else {

                        //把评论内容取出来
                        shangpinCommentBean.comment = comment_et.getText().toString().trim();
                        doEvent();
                    }

                }


                break;
            case R.id.add_pic:
                // Anchors the camera/gallery popup to the add button; the choice comes back
                // through shareCallback.
                PhotoSelectUtil photoSelectUtil = new PhotoSelectUtil(ShangPinComment1.this, add_pic);
                photoSelectUtil.setShareCallback(shareCallback);
                photoSelectUtil.showShareWindow();
                break;
        }
    }

    /**
     * Local file paths of the chosen photos, in selection order. Thumbnail indexes and the preview
     * screen rely on this order.
     */
    ArrayList<String> list = new ArrayList<>();

    /**
     * Rebuilds the thumbnail strip from list. It clears list1 and sets images to null so that the
     * next submit uploads the current set.
     */
    private void doevent() {
        lay_imgz.removeAllViews();
        list1.clear();
        shangpinCommentBean.images = null;
        for (int pp = 0; pp < list.size(); pp++) {
            final View view = View.inflate(this, R.layout.item_image, null);
            GFImageView img = (GFImageView) view.findViewById(R.id.ing);
            ImageView clear = (ImageView) view.findViewById(R.id.clear);

            RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(this, 48), DisplayUtil.dip2px(this, 48));
            view.setLayoutParams(bparams);//给view设置LayoutParams
            // Each thumbnail captures its own index. Every removal calls doevent to rebuild, so
            // the captured indexes stay in step with list.
            final int finalPp = pp;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShangPinComment1.this, PictureShowActivity.class);
                    intent.putExtra("imgPathList", list);
                    intent.putExtra("index", finalPp);
                    intent.putExtra("int", 11);
                    startActivity(intent);
                }
            });
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by index shifts later photos down. For example, deleting index 0 of
                    // [a,b,c] leaves [b,c], and the rebuild gives b index 0.
                    list.remove(finalPp);
                    doevent();

                    // Shows the add button and hint again once there are fewer than three photos.
                    if (list.size() < 3) {
                        add_pic.setVisibility(View.VISIBLE);
                        mTp.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Loads each local file without Glide's memory and disk caches, so what shows is read
            // from the file at that moment.
            Glide.with(this).load(list.get(pp)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
            lay_imgz.addView(view);
        }
    }

    /**
     * Appends one 48dp image for path to the thumbnail strip without touching list or the upload
     * state.
     */
    public void setImg(String path) {
        View view = View.inflate(this, R.layout.img_lay, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DisplayUtil.dip2px(this, 48), DisplayUtil.dip2px(this, 48));
        img.setLayoutParams(params);


        Glide.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);

        lay_imgz.addView(view);

    }

    /**
     * Checks the bean and then posts it. The three ratings must be non-empty, an overall rating
     * below 4 needs a reason, then images are joined from list1, then photos and comment are
     * checked. Each failure shows a toast or the reason dialog and returns without sending.
     */
    public void doEvent() {

        if ("".equals(shangpinCommentBean.star)) {
            Toast.makeText(this, "商品整体评价未评", Toast.LENGTH_SHORT).show();
            return;
        } else if ("".equals(shangpinCommentBean.star1)) {
            Toast.makeText(this, "商品外观评价未评", Toast.LENGTH_SHORT).show();
            return;
        } else if ("".equals(shangpinCommentBean.star2)) {
            Toast.makeText(this, "商品性能评价未评", Toast.LENGTH_SHORT).show();
            return;

        } else if (Integer.valueOf(shangpinCommentBean.star) < 4 && TextUtils.isEmpty(shangpinCommentBean.reason)) {

            // An overall rating under 4 with no reason builds a SendAlertDialog whose callback
            // stores compay plus num in reason. This call returns, so the user must submit again
            // after choosing.
            SendAlertDialog sendAlertDialog = new SendAlertDialog(ShangPinComment1.this);
            sendAlertDialog.setAlertItemCallback(new SendAlertDialog.AlertItemCallback() {
                @Override
                public void onItemClick(String compay, String num) {
                    shangpinCommentBean.reason = compay + num;
                }
            });
            return;
        }

        // Each URL is put in front, which reverses the order and leaves a trailing comma. [u1, u2]
        // builds "u1," then "u2,u1,", which is trimmed to "u2,u1".
        String S = "";
        for (int i = 0; i < list1.size(); i++) {
            S = list1.get(i) + "," + S;
        }
        // With no URLs, images keeps its earlier value. A null value is not equal to "", so it
        // passes the photo check below.
        if (!TextUtils.isEmpty(S)) {
            shangpinCommentBean.images = S.substring(0, S.length() - 1);
        }
        if ("".equals(shangpinCommentBean.images)) {
            Toast.makeText(this, "图片要上传喔", Toast.LENGTH_SHORT).show();
        } else if ("".equals(shangpinCommentBean.comment)) {
            Toast.makeText(this, "你还没评论", Toast.LENGTH_SHORT).show();
        } else {

            // Only the success path is overridden here. It shows the server message and closes the
            // screen.
            HttpHelper.goodsCommentAdd(shangpinCommentBean, new BaseCallBack(ShangPinComment1.this) {
                @Override
                public void onSuccess(String message, JSONObject result) {
                    Toast.makeText(ShangPinComment1.this, message, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

}
