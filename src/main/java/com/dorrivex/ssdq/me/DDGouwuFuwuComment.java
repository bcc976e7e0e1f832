/*
 * Collects a rating, comment and up to three photos for the order passed in the intent, and posts
 * them as one FuwuCommentPramas. Setup fills the goods rows and the heading from the extras and
 * wires a row of checkboxes as stars. Photos come from the camera or gallery into list as local
 * paths. doevent redraws their thumbnails, and any add or remove clears the uploaded URLs in
 * list1. On submit the fields are validated, photos are uploaded if needed, and doEvent joins the
 * URLs into images and sends the request.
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
import com.dorrivex.ssdq.bean.OrderList;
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

public class DDGouwuFuwuComment extends BaseActivity implements View.OnClickListener {


    EditText comment_et;
    TextView count1;
    TextView pingl;
    TextView pingjia;
    ImageView niming;
    GFImageView add_pic;
    TextView tp;
    RelativeLayout jdcx;
    LinearLayout layput;

    /**
     * Local paths of the chosen photos, kept to at most three by the add button checks; it drives
     * both the thumbnails and the upload.
     */
    ArrayList<String> list = new ArrayList<>();
    LinearLayout lay_imgz;
    OrderList.DataBean bean;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Server URLs returned by the upload for the current contents of list; it is cleared whenever
     * list changes, so a later submit uploads again.
     */
    List<String> list1 = new ArrayList<>();
    /**
     * While true, anonymous is 0; each jdcx tap flips the flag and the value together.
     */
    boolean isniming = true;
    FuwuCommentPramas fuwuCommentPramas = new FuwuCommentPramas();
    LinearLayout anzhuang;
    /**
     * Number of children of anzhuang, each cast to CheckBox; set once during setup and read by
     * every star click handler.
     */
    int count;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.gouwu_layput;
    }

    @Override
    public void initContentView() {
        setTitle("服务评价");
        fuwuCommentPramas.anonymous = 0;
        // The "bean" extra must be present; a null bean throws at getSaid and stops setup.
        bean = (OrderList.DataBean) getIntent().getSerializableExtra("bean");
        fuwuCommentPramas.order_id = bean.getSaid();
        // This string feeds the switch below, so a missing "type" extra makes that switch throw
        // NullPointerException.
        fuwuCommentPramas.comment_type = getIntent().getStringExtra("type");

        fuwuCommentPramas.star1 = "0";

        anzhuang = (LinearLayout) findViewById(R.id.anzhuang);
        comment_et = (EditText) findViewById(R.id.comment_et);
        count1 = (TextView) findViewById(R.id.count);
        pingl = (TextView) findViewById(R.id.pingl);
        pingjia = (TextView) findViewById(R.id.pingjia);
        niming = (ImageView) findViewById(R.id.niming);

        add_pic = (GFImageView) findViewById(R.id.add_pic);
        tp = (TextView) findViewById(R.id.tp);
        layput = (LinearLayout) findViewById(R.id.layput);
        lay_imgz = (LinearLayout) findViewById(R.id.lay_imgz);
        jdcx = (RelativeLayout) findViewById(R.id.jdcx);
        findViewById(R.id.lxkf).setOnClickListener(this);

        jdcx.setOnClickListener(this);

        add_pic.setOnClickListener(this);

        // Replaces the layout's placeholder children with one row per goods item, showing its
        // description and "x" plus its quantity.
        layput.removeAllViews();

        for (int i = 0; i < bean.getGoodsList().size(); i++) {
            View view = View.inflate(this, R.layout.item_comment_goods, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvName.setText(bean.getGoodsList().get(i).getGdesc());
            tvCount.setText("x" + bean.getGoodsList().get(i).getSaQty());
            layput.addView(view);
        }
        // Types "0" to "5" choose the heading; any other value leaves the heading text from the
        // layout.
        switch (fuwuCommentPramas.comment_type) {
            case "0":
                pingjia.setText("购物体验服务评价");
                break;
            case "1":
                pingjia.setText("送货安装服务评价");
                break;
            case "2":
                pingjia.setText("故障保修服务评价");
                break;
            case "3":
                pingjia.setText("深度清洁服务评价");
                break;
            case "4":
                pingjia.setText("空调移机服务评价");
                break;
            case "5":
                pingjia.setText("特色服务服务评价");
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
                // The counter shows the trimmed length, and every edit at 120 or more characters
                // shows a toast; submission is refused at the same limit.
                count1.setText(comment_et.getText().toString().trim().length() + "");
                if (comment_et.getText().toString().trim().length() >= 120) {

                    Toast.makeText(DDGouwuFuwuComment.this, "字数超过120", Toast.LENGTH_SHORT).show();

                }
            }
        });

        count = anzhuang.getChildCount();

        // Tapping star i sets star to i+1 and checks stars 0..i while unchecking the rest. With
        // five children, tapping the third sets "3" and leaves exactly three checked.
        for (int i = 0; i < count; i++) {
            CheckBox checkBox = (CheckBox) anzhuang.getChildAt(i);

            int finalI = i;
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fuwuCommentPramas.star = (finalI + 1) + "";
                    for (int j = 0; j < count; j++) {
                        if (j <= finalI) {

                            ((CheckBox) anzhuang.getChildAt(j)).setChecked(true);
                        } else {

                            ((CheckBox) anzhuang.getChildAt(j)).setChecked(false);
                        }
                    }
                }
            });
        }
    }


    private void doevent() {
        // Rebuilds every thumbnail from list so that each row's captured index matches its current
        // position.
        lay_imgz.removeAllViews();
        for (int pp = 0; pp < list.size(); pp++) {
            View view = View.inflate(this, R.layout.item_image, null);
            final GFImageView img = (GFImageView) view.findViewById(R.id.ing);
            ImageView clear = (ImageView) view.findViewById(R.id.clear);
            // Each thumbnail row is fixed at 48 by 48 dp.
            RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(this, 48), DisplayUtil.dip2px(this, 48));
            view.setLayoutParams(bparams);
            final int finalPp = pp;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent12 = new Intent(DDGouwuFuwuComment.this, PictureShowActivity.class);
                    intent12.putExtra("imgPathList", list);
                    intent12.putExtra("index", finalPp);
                    intent12.putExtra("int", 11);
                    startActivity(intent12);
                }
            });
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the captured index, then drops any uploaded URLs and images so
                    // the next submit re-uploads. It shows the add button again below three photos
                    // and redraws. For example, removing index 0 from [a, b, c] leaves [b, c], and
                    // the redraw gives them indexes 0 and 1.
                    list.remove(finalPp);
                    list1.clear();
                    fuwuCommentPramas.images = null;
                    if (list.size() < 3) {
                        add_pic.setVisibility(View.VISIBLE);
                        tp.setVisibility(View.VISIBLE);
                    }
                    doevent();
                }
            });
            // Glide skips its disk and memory caches here, so a new file saved at an old path is
            // loaded fresh.
            Glide.with(this).load(list.get(pp)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
            lay_imgz.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jdcx:
                if (isniming) {
                    niming.setVisibility(View.GONE);
                    pingl.setText("评论");
                    isniming = false;
                    fuwuCommentPramas.anonymous = 1;
                } else {

                    niming.setVisibility(View.VISIBLE);
                    pingl.setText("匿名评论");
                    isniming = true;
                    fuwuCommentPramas.anonymous = 0;

                }
                break;
            case R.id.lxkf:
                // Submission requires a comment under 120 characters and a star chosen. With the
                // star set, the two branches differ only in the reason check below.
                if (comment_et.getText().toString().trim().length() >= 120) {
                    Toast.makeText(DDGouwuFuwuComment.this, "评论超出字数", Toast.LENGTH_SHORT).show();

                } else {
                    fuwuCommentPramas.comment = comment_et.getText().toString().trim();
                    if ("".equals(fuwuCommentPramas.star1)) {
                        Toast.makeText(DDGouwuFuwuComment.this, "购物体验服务未评", Toast.LENGTH_SHORT).show();

                    } else {
                        if (TextUtils.isEmpty(fuwuCommentPramas.star)) {
                            Toast.makeText(DDGouwuFuwuComment.this, "购物体验服务未评", Toast.LENGTH_SHORT).show();

                        } else {
                            // A rating under 6 needs a reason. While reason is empty, a tap only
                            // creates a ReasonAlertDialog whose callback stores compay followed by
                            // num, and sends nothing. A later tap with the reason set continues to
                            // the comment and photo checks.
                            if (Integer.valueOf(fuwuCommentPramas.star) < 6) {
                                if (TextUtils.isEmpty(fuwuCommentPramas.reason)) {
                                    ReasonAlertDialog alertDialog = new ReasonAlertDialog(DDGouwuFuwuComment.this);
                                    alertDialog.setAlertItemCallback(new ReasonAlertDialog.AlertItemCallback() {
                                        @Override
                                        public void onItemClick(String compay, String num) {
                                            fuwuCommentPramas.reason = compay + num;
                                        }
                                    });
                                } else {
                                    if ("".equals(fuwuCommentPramas.comment)) {
                                        Toast.makeText(DDGouwuFuwuComment.this, "你还没评论", Toast.LENGTH_SHORT).show();

                                    } else {
                                        // Without photos, the request goes straight out. With
                                        // photos and no images yet, they are uploaded first and
                                        // doEvent runs in the upload callback. Otherwise the
                                        // already built images string is reused.
                                        if (list.size() == 0) {
                                            doEvent();

                                        } else {
                                            if (TextUtils.isEmpty(fuwuCommentPramas.images)) {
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

                                        }
                                    }
                                }
                            } else {
                                if ("".equals(fuwuCommentPramas.comment)) {
                                    Toast.makeText(DDGouwuFuwuComment.this, "你还没评论", Toast.LENGTH_SHORT).show();

                                } else {
                                    if (list.size() == 0) {
                                        doEvent();

                                    } else {
                                        if (TextUtils.isEmpty(fuwuCommentPramas.images)) {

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
                                    }
                                }
                            }
                        }
                    }
                }


                break;
            case R.id.add_pic:
                // At three photos the tap does nothing; the button is also hidden at that count.
                if (list.size() == 3) {
                } else {

                    PhotoSelectUtil photoSelectUtil = new PhotoSelectUtil(DDGouwuFuwuComment.this, add_pic);
                    photoSelectUtil.setShareCallback(shareCallback);
                    photoSelectUtil.showShareWindow();
                }

                break;
        }
    }

    PhotoSelectUtil.ShareCallback shareCallback = new PhotoSelectUtil.ShareCallback() {
        @Override
        public void shareCallback(View view, String type) {
            // The camera is used when "jilu".endsWith(type) holds; otherwise a single photo is
            // picked from the gallery. Both return through mOnHanlderResultCallback.
            if ("jilu".endsWith(type)) {

                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);

            } else {
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);
            }
        }
    };
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Appends the returned paths, invalidates any earlier upload, and hides the add
            // controls once three photos are held before redrawing.
            if (resultList != null) {
                if (resultList != null) {
                    for (int i = 0; i < resultList.size(); i++) {
                        list.add(resultList.get(i).getPhotoPath());
                    }
                    list1.clear();
                    fuwuCommentPramas.images = null;
                    if (list.size() == 3) {
                        add_pic.setVisibility(View.GONE);
                        tp.setVisibility(View.GONE);
                    }
                    doevent();
                }
            }
        }


        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    /**
     * Joins list1 by prepending each URL and a comma, then drops the last comma. For [u1, u2], S
     * becomes "u1," and then "u2,u1,", so images is "u2,u1". With list1 empty, images keeps its
     * previous value.
     */
    public void doEvent() {
        String S = "";
        for (int i = 0; i < list1.size(); i++) {
            S = list1.get(i) + "," + S;
        }
        if (!TextUtils.isEmpty(S)) {

            fuwuCommentPramas.images = S.substring(0, S.length() - 1);
        }
        // Only an empty string triggers this toast; a null images value goes on to the request.
        if ("".equals(fuwuCommentPramas.images)) {
            Toast.makeText(DDGouwuFuwuComment.this, "图片要上传喔", Toast.LENGTH_SHORT).show();
        } else {

            // On success the server message is shown and RESULT_OK is returned to the caller
            // before closing.
            HttpHelper.orderCommentAdd(fuwuCommentPramas, new BaseCallBack(this) {
                @Override
                public void onSuccess(String message, JSONObject result) {
                    Toast.makeText(DDGouwuFuwuComment.this, message, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

}
