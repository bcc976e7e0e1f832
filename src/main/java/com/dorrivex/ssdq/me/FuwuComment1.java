/*
 * Collects a service review for one order: the user rates two rows of check-box stars, types a
 * comment, toggles anonymity and can attach photos, then submits everything to the server. All
 * input goes into one FuwuCommentPramas object, which the listeners fill as the user acts. Chosen
 * photos are kept as local paths in list. doevent redraws their thumbnails and clears any earlier
 * upload result. On submit the photos are uploaded first and the returned URLs are collected in
 * list1, after which doEvent joins them, checks the fields and posts the review.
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
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.weight.ReasonAlertDialog;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.utils.UploadImageUtil;
import com.dorrivex.ssdq.weight.PhotoSelectUtil;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FuwuComment1 extends BaseActivity implements View.OnClickListener {
    LinearLayout songhuo;
    LinearLayout anzhuang;
    EditText comment_et;
    TextView count1;
    GFImageView add_pic;
    LinearLayout layput;
    ImageView niming;
    int count;
    LinearLayout lay_imgz;

    /**
     * Request codes handed to GalleryFinal; the shared result callback adds photos the same way
     * whichever code comes back.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    RelativeLayout jdcx;
    /**
     * list holds local paths of the chosen photos in display order; list1 holds the server URLs
     * returned by the upload and is emptied whenever list changes.
     */
    ArrayList<String> list = new ArrayList<>();
    ArrayList<String> list1 = new ArrayList<>();
    /**
     * Starts true to match the anonymous = 0 set in initContentView; each tap on jdcx flips it
     * together with the visibility of niming.
     */
    boolean isniming = true;
    FuwuListBean.DataBean bean;
    /**
     * Request body shared by every listener; each field is written as its control changes and is
     * read once in doEvent.
     */
    FuwuCommentPramas fuwuCommentPramas = new FuwuCommentPramas();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.fuwucomment_layout;
    }

    @Override
    public void initContentView() {
        setTitle("服务评价");

        fuwuCommentPramas.anonymous=0;//是否匿名0-否，1-是
        // The order must arrive in the intent extra "bena", with the comment type under "type";
        // its id becomes order_id.
        bean = (FuwuListBean.DataBean) getIntent().getSerializableExtra("bena");

        fuwuCommentPramas.comment_type = getIntent().getStringExtra("type");

        fuwuCommentPramas.order_id = bean.getId();

        songhuo = (LinearLayout) findViewById(R.id.songhuo);
        anzhuang = (LinearLayout) findViewById(R.id.anzhuang);
        comment_et = (EditText) findViewById(R.id.comment_et);
        count1 = (TextView) findViewById(R.id.count);
        niming = (ImageView) findViewById(R.id.niming);
        add_pic = (GFImageView) findViewById(R.id.add_pic);
        layput = (LinearLayout) findViewById(R.id.layput);
        lay_imgz = (LinearLayout) findViewById(R.id.lay_imgz);
        jdcx = (RelativeLayout) findViewById(R.id.jdcx);
        findViewById(R.id.lxkf).setOnClickListener(this);
        jdcx.setOnClickListener(this);
        add_pic.setOnClickListener(this);
        // One itemgoods row is inflated per good in the order, showing its name.
        layput.removeAllViews();
        for (int i = 0; i < bean.getGoodList().size(); i++) {
            View view = View.inflate(this, R.layout.itemgoods, null);
            TextView ii = (TextView) view.findViewById(R.id.ii);
            TextView view1 = (TextView) view.findViewById(R.id.i);
            ii.setText(bean.getGoodList().get(i).getGoods_name());
            layput.addView(view);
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
                // Shows the length after trimming, so "  ok " displays 2.
                count1.setText("" + comment_et.getText().toString().trim().length());
            }
        });

        // count comes from the songhuo row and is also used to walk anzhuang, so both rows need at
        // least that many CheckBox children.
        count = songhuo.getChildCount();
        for (int i = 0; i < count; i++) {


            CheckBox checkBox = (CheckBox) songhuo.getChildAt(i);
            final int finalI = i;
            // Tapping box i sets star to i+1, checks boxes 0..i and clears the rest; tapping the
            // third box gives star "3" with boxes 0 to 2 checked.
            checkBox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    for (int j = 0; j < count; j++) {
                        fuwuCommentPramas.star=""+(finalI+1);

                        if (j <= finalI) {

                            ((CheckBox) songhuo.getChildAt(j)).setChecked(true);
                        } else {
                            ((CheckBox) songhuo.getChildAt(j)).setChecked(false);
                        }
                    }
                    if (finalI<6) {
                        ReasonAlertDialog alertDialog = new ReasonAlertDialog(FuwuComment1.this);
                        alertDialog.setAlertItemCallback(new ReasonAlertDialog.AlertItemCallback() {
                            @Override
                            public void onItemClick(String compay, String num) {
                            }
                        });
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
                    // Same rating scheme as the songhuo row, but the value is stored in star1.
                    fuwuCommentPramas.star1=""+(finalI+1);
                    for (int j = 0; j < count; j++) {

                        if (j <= finalI) {

                            ((CheckBox) anzhuang.getChildAt(j)).setChecked(true);
                        } else {
                            ((CheckBox) anzhuang.getChildAt(j)).setChecked(false);
                        }
                    }

                    if (finalI<7) {
                        ReasonAlertDialog alertDialog = new ReasonAlertDialog(FuwuComment1.this);
                        // The callback joins the two picked values into reason, so "x" and "2"
                        // give "x2".
                        alertDialog.setAlertItemCallback(new ReasonAlertDialog.AlertItemCallback() {
                            @Override
                            public void onItemClick(String compay, String num) {

                                fuwuCommentPramas.reason=compay+num;
                            }
                        });
                    }

                }
            });
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jdcx:
                // A hidden niming means anonymous = 1, and a visible one means 0.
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
                // Photos are uploaded only when some are attached and images is still empty.
                // doevent empties images whenever the photo set changes, so an edited selection is
                // uploaded again, while an unchanged one reuses the earlier result.
                if (list.size() != 0) {
                    if (TextUtils.isEmpty(fuwuCommentPramas.images)) {
                        new UploadImageUtil().uploadImg(this, list, new UploadImageUtil.UploadSuccessCallBack() {
                            @Override
                            public void onSuccess(ArrayList<String> imgUrlList) {
                                // Upload results are appended to list1, which doEvent joins into
                                // images before it checks the fields.
                                list1.addAll(imgUrlList);
                                fuwuCommentPramas.comment = comment_et.getText().toString().trim();//评论内容
                                doEvent();
                            }
                        });
                    } else {
                        fuwuCommentPramas.comment = comment_et.getText().toString().trim();//评论内容
                        doEvent();
                    }
                }else {
                    fuwuCommentPramas.comment = comment_et.getText().toString().trim();//评论内容
                    doEvent();
                }
                break;

            case R.id.add_pic:
                // The popup's choice arrives in shareCallback, which opens either the camera or a
                // single-photo gallery.
                PhotoSelectUtil photoSelectUtil = new PhotoSelectUtil(this, add_pic);
                photoSelectUtil.setShareCallback(shareCallback);
                photoSelectUtil.showShareWindow();
                break;
        }
    }

    PhotoSelectUtil.ShareCallback shareCallback = new PhotoSelectUtil.ShareCallback() {
        @Override
        public void shareCallback(View view, String string) {
            // The camera opens when "jilu" ends with the chosen string, as it does for "jilu"
            // itself; any other string opens the gallery.
            if ("jilu".endsWith(string)) {
                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);
            } else {
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);
            }

        }
    };

    /**
     * Rebuilds lay_imgz from list, one 48dp thumbnail per path. It is called after every add or
     * remove, so the index each row captures stays in step with list.
     */
    private void doevent() {
        // The photo set changed, so earlier upload results no longer match list.
        list1.clear();
        fuwuCommentPramas.images = null;
        lay_imgz.removeAllViews();
        for (int pp = 0; pp < list.size(); pp++) {
            View view = View.inflate(FuwuComment1.this, R.layout.item_image, null);

            final GFImageView img = (GFImageView) view.findViewById(R.id.ing);
            ImageView clear = (ImageView) view.findViewById(R.id.clear);
            RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(this, 48), DisplayUtil.dip2px(this, 48));
            view.setLayoutParams(bparams);

            // finalPp is fixed when the row is built. Removing a photo calls doevent again so the
            // remaining rows get fresh indices; removing index 0 of three photos turns the old
            // index 2 into index 1.
            final int finalPp = pp;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FuwuComment1.this, PictureShowActivity.class);
                    intent.putExtra("imgPathList", list);
                    intent.putExtra("index", finalPp);
                    intent.putExtra("int", 11);
                    startActivity(intent);
                }
            });
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.remove(finalPp);
                    doevent();
                }
            });
            // Both Glide caches are skipped, so every rebuild reads each file from disk again.
            Glide.with(this)
                    .load(list.get(pp))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(img);
            lay_imgz.addView(view);
        }

    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Each returned photo path is appended to list, then doevent resets the thumbnails and
            // the upload state.
            if (resultList != null) {
                if (resultList != null) {
                    for (int i = 0; i < resultList.size(); i++) {
                        list.add(resultList.get(i).getPhotoPath());
                    }
                    doevent();
                }

            }
        }

        // A failure leaves list and the thumbnails unchanged and shows nothing.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };


    /**
     * Joins list1 into images, then checks images, comment, star and star1 in that order. It
     * toasts the first empty one and stops there, and posts the review only when none of them is
     * empty.
     */
    public void doEvent() {
        String S = "";
        // Each URL is put in front of the text built so far, so ["a","b"] gives "b,a," and cutting
        // the last comma leaves "b,a"; an empty list1 leaves images as it was.
        for (int i = 0; i < list1.size(); i++) {
            S = list1.get(i) + "," + S;
        }
        if (!TextUtils.isEmpty(S)) {
            fuwuCommentPramas.images = S.substring(0, S.length() - 1);
        }

        if ("".equals(fuwuCommentPramas.images)) {
            Toast.makeText(FuwuComment1.this, "图片要上传喔", Toast.LENGTH_SHORT).show();
        } else
            if ("".equals(fuwuCommentPramas.comment)) {//评价内容
            Toast.makeText(FuwuComment1.this, "你还没评论", Toast.LENGTH_SHORT).show();
        } else if ("".equals(fuwuCommentPramas.star)) {//星级
            Toast.makeText(FuwuComment1.this, "送货服务未评", Toast.LENGTH_SHORT).show();

        } else if ("".equals(fuwuCommentPramas.star1)) {//星级
            Toast.makeText(FuwuComment1.this, "安装服务未评", Toast.LENGTH_SHORT).show();
        } else {

            // On success only the server's message is shown, and the screen stays open.
            HttpHelper.orderCommentAdd(fuwuCommentPramas, new BaseCallBack(FuwuComment1.this) {
                @Override
                public void onSuccess(String message, JSONObject result) {
                    Toast.makeText(FuwuComment1.this, message, Toast.LENGTH_SHORT).show();
                }
            });


        }
    }
}
