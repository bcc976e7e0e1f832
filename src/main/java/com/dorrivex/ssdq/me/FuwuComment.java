/*
 * Lets the user rate an order's delivery and installation service, write a comment, attach photos
 * and choose anonymity, then posts one FuwuCommentPramas through HttpHelper.orderCommentAdd.
 * initContentView reads the order bean, lists its goods and wires two rows of check boxes whose
 * taps write star and star1. Picked photo paths collect in list and are drawn by doevent; on
 * submit they are uploaded first, their URLs land in list1, and doEvent joins them into images
 * before sending.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorrivex.ssdq.utils.AndroidBugsSolution;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.utils.UploadImageUtil;
import com.dorrivex.ssdq.weight.PhotoSelectUtil;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FuwuComment extends BaseActivity implements View.OnClickListener {
    LinearLayout songhuo, anzhuang;
    LinearLayout lay_imgz;
    /**
     * Child count of the delivery row; both star loops use it as their bound, so the installation
     * row is expected to have at least this many boxes.
     */
    int count;
    EditText comment_et;
    TextView count1;
    TextView tp;
    TextView pingl;
    ImageView niming, niming1;
    GFImageView add_pic;
    LinearLayout layput;
    RelativeLayout jdcx;
    /**
     * Request codes handed to GalleryFinal; results arrive through mOnHanlderResultCallback.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * true means not anonymous: it pairs with anonymous 0, and each tap on jdcx flips both
     * together.
     */
    boolean isniming = true;
    OrderList.DataBean bean;

    /**
     * One request bean shared by every handler below; each field is written where its control
     * changes, and the whole object is sent by doEvent.
     */
    FuwuCommentPramas fuwuCommentPramas = new FuwuCommentPramas();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        AndroidBugsSolution.assistActivity(this, null);

        return R.layout.fuwucomment_layout;
    }

    @Override
    public void initContentView() {
        setTitle("服务评价");
        // Defaults sent with every comment: not anonymous, comment_type 1, and the order id taken
        // from the passed bean's getSaid.
        fuwuCommentPramas.anonymous = 0;
        // The caller must pass the order under the key bean, since its id and goods list are read
        // right away.
        bean = (OrderList.DataBean) getIntent().getSerializableExtra("bean");
        fuwuCommentPramas.order_id = bean.getSaid();
        fuwuCommentPramas.comment_type = "1";
        songhuo = (LinearLayout) findViewById(R.id.songhuo);
        lay_imgz = (LinearLayout) findViewById(R.id.lay_imgz);
        anzhuang = (LinearLayout) findViewById(R.id.anzhuang);
        comment_et = (EditText) findViewById(R.id.comment_et);
        count1 = (TextView) findViewById(R.id.count);
        tp = (TextView) findViewById(R.id.tp);
        pingl = (TextView) findViewById(R.id.pingl);
        niming = (ImageView) findViewById(R.id.niming);
        niming1 = (ImageView) findViewById(R.id.niming1);
        add_pic = (GFImageView) findViewById(R.id.add_pic);
        layput = (LinearLayout) findViewById(R.id.layput);
        jdcx = (RelativeLayout) findViewById(R.id.jdcx);
        findViewById(R.id.lxkf).setOnClickListener(this);
        jdcx.setOnClickListener(this);
        add_pic.setOnClickListener(this);
        layput.removeAllViews();
        // One row per ordered item showing its description; the container is cleared first so it
        // holds only this order's goods.
        for (int i = 0; i < bean.getGoodsList().size(); i++) {
            View view = View.inflate(this, R.layout.itemgoods, null);
            TextView ii = (TextView) view.findViewById(R.id.ii);
            TextView i2 = (TextView) view.findViewById(R.id.i);
            ii.setText(bean.getGoodsList().get(i).getGdesc());
            layput.addView(view);
        }

        comment_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length; the warning repeats on every edit while it
                // is 120 or more, and submit refuses the same range.
                count1.setText("" + comment_et.getText().toString().trim().length());
                if (comment_et.getText().toString().trim().length() >= 120) {
                    Toast.makeText(FuwuComment.this, "字数已经超120", Toast.LENGTH_SHORT).show();
                }
            }
        });
        count = songhuo.getChildCount();
        for (int i = 0; i < count; i++) {
            final int finalI = i;
            CheckBox checkBox = (CheckBox) songhuo.getChildAt(i);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping box i fills boxes 0 to i and clears the rest, and star becomes i
                    // plus one, e.g. the third box gives star 3 with boxes 0 to 2 checked.
                    for (int j = 0; j < count; j++) {
                        fuwuCommentPramas.star = "" + (finalI + 1);

                        if (j <= finalI) {
                            CheckBox checkBox = (CheckBox) songhuo.getChildAt(j);
                            checkBox.setChecked(true);
                        } else {
                            CheckBox checkBox = (CheckBox) songhuo.getChildAt(j);
                            checkBox.setChecked(false);
                        }
                    }
                    if (finalI < 6) {
                        ReasonAlertDialog alertDialog = new ReasonAlertDialog(FuwuComment.this);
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
            final int finalI = i;
            CheckBox checkBox = (CheckBox) anzhuang.getChildAt(i);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same fill rule as the delivery row, but written to star1.
                    fuwuCommentPramas.star1 = "" + (finalI + 1);
                    for (int j = 0; j < count; j++) {
                        if (j <= finalI) {
                            CheckBox checkBox = (CheckBox) anzhuang.getChildAt(j);
                            checkBox.setChecked(true);
                        } else {
                            CheckBox checkBox = (CheckBox) anzhuang.getChildAt(j);
                            checkBox.setChecked(false);
                        }
                    }
                    if (finalI < 7) {
                        ReasonAlertDialog alertDialog = new ReasonAlertDialog(FuwuComment.this);
                        alertDialog.setAlertItemCallback(new ReasonAlertDialog.AlertItemCallback() {
                            @Override
                            public void onItemClick(String compay, String num) {
                                // The two dialog values are joined with no separator into reason.
                                fuwuCommentPramas.reason = compay + num;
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
                // The label text is the same in both branches; only the two icons and the
                // anonymous flag change.
                if (isniming) {
                    niming.setVisibility(View.GONE);
                    niming1.setVisibility(View.VISIBLE);
                    pingl.setText("匿名评论");
                    isniming = false;
                    fuwuCommentPramas.anonymous = 1;
                } else {
                    niming.setVisibility(View.VISIBLE);
                    niming1.setVisibility(View.GONE);
                    pingl.setText("匿名评论");
                    isniming = true;
                    fuwuCommentPramas.anonymous = 0;
                }
                break;
            case R.id.lxkf:
                // Checks run in order and stop at the first failure: empty comment, 120 or more
                // characters, delivery not rated, installation empty or 0.
                fuwuCommentPramas.comment = comment_et.getText().toString().trim();
                if ("".equals(fuwuCommentPramas.comment)) {
                    Toast.makeText(this, "你还没评论", Toast.LENGTH_SHORT).show();
                } else if (comment_et.getText().toString().trim().length() >= 120) {
                    Toast.makeText(this, "字数已经超120", Toast.LENGTH_SHORT).show();
                } else if ("".equals(fuwuCommentPramas.star)) {
                    Toast.makeText(this, "送货服务未评", Toast.LENGTH_SHORT).show();
                } else if ("".equals(fuwuCommentPramas.star1) || "0".equals(fuwuCommentPramas.star1)) {
                    Toast.makeText(this, "安装服务未评", Toast.LENGTH_SHORT).show();
                } else if (list.size() != 0) {
                    // images is empty whenever the photos changed since the last upload, so all of
                    // list is uploaded and the returned URLs are sent; otherwise the earlier
                    // images value is reused without uploading again.
                    if (TextUtils.isEmpty(fuwuCommentPramas.images)) {
                        new UploadImageUtil().uploadImg(this, list, new UploadImageUtil.UploadSuccessCallBack() {
                            @Override
                            public void onSuccess(ArrayList<String> imgUrlList) {
                                // This is the only place list1 receives URLs before doEvent joins
                                // them.
                                list1.addAll(imgUrlList);
                                doEvent();
                            }
                        });
                    } else {
                        fuwuCommentPramas.comment = comment_et.getText().toString().trim();

                        doEvent();
                    }
                } else {
                    fuwuCommentPramas.comment = comment_et.getText().toString().trim();

                    doEvent();
                }

                break;
            case R.id.add_pic:
                PhotoSelectUtil photoSelectUtil = new PhotoSelectUtil(this, add_pic);
                photoSelectUtil.setShareCallback(shareCallback);
                photoSelectUtil.showShareWindow();
                break;
        }
    }

    PhotoSelectUtil.ShareCallback shareCallback = new PhotoSelectUtil.ShareCallback() {
        @Override
        public void shareCallback(View view, String string) {
            // endsWith is called on the literal, so the camera opens whenever string is a suffix
            // of jilu, such as jilu itself; any other value opens the single-photo gallery.
            if ("jilu".endsWith(string)) {
                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);

            } else {
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);

            }
        }
    };
    /**
     * Local paths of the picked photos, in the order picked; doevent draws them and submit uploads
     * them.
     */
    ArrayList<String> list = new ArrayList<>();

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null && resultList != null) {
                for (int i = 0; i < resultList.size(); i++) {
                    // New picks are appended to earlier ones, then the uploaded state is reset and
                    // the thumbnail strip rebuilt.
                    list.add(resultList.get(i).getPhotoPath());
                }
                resetUploadedImages();
                doevent();

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    private void doevent() {
        // Rebuilds the strip from scratch, so each row's captured index always matches its
        // position in list.
        lay_imgz.removeAllViews();
        for (int pp = 0; pp < list.size(); pp++) {
            View view = View.inflate(this, R.layout.item_image, null);
            GFImageView img = (GFImageView) view.findViewById(R.id.ing);
            ImageView clear = (ImageView) view.findViewById(R.id.clear);
            RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(this, 48), DisplayUtil.dip2px(this, 48));
            view.setLayoutParams(bparams);
            final int finalPp = pp;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FuwuComment.this, PictureShowActivity.class);
                    intent.putExtra("imgPathList", list);
                    intent.putExtra("index", finalPp);
                    intent.putExtra("int", 11);
                    startActivity(intent);
                }
            });
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by index is only correct because doevent runs right after and
                    // renumbers every row.
                    list.remove(finalPp);
                    resetUploadedImages();
                    doevent();
                }
            });
            // Disk and memory caches are skipped, so each thumbnail is read again from its file.
            Glide.with(this).load(list.get(pp)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
            lay_imgz.addView(view);
        }
    }

    /**
     * Appends one 48dp image to the same strip that doevent clears, so the next rebuild removes it
     * along with the rest.
     */
    public void setImg(String url) {
        View view = View.inflate(this, R.layout.img_lay, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DisplayUtil.dip2px(this, 48), DisplayUtil.dip2px(this, 48));
        img.setLayoutParams(params);
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
        lay_imgz.addView(view);

    }

    //图片
    List<String> list1 = new ArrayList<>();

    /**
     * The picked photos changed, so earlier uploaded URLs no longer apply and are uploaded again
     * on the next submit.
     */
    private void resetUploadedImages() {
        list1.clear();
        fuwuCommentPramas.images = null;
    }

    public void doEvent() {
        // Each URL is put in front, so the order reverses: u1, u2 give u2,u1, after the trailing
        // comma is cut off.
        String a = "";
        for (int i = 0; i < list1.size(); i++) {
            a = list1.get(i) + "," + a;
        }
        // With no URLs images keeps its value, which after resetUploadedImages is null.
        if (!TextUtils.isEmpty(a)) {
            fuwuCommentPramas.images = a.substring(0, a.length() - 1);
        }
        // Only the exact empty string is refused; a null images value is sent as it is.
        if ("".equals(fuwuCommentPramas.images)) {
            Toast.makeText(this, "图片要上传喔", Toast.LENGTH_SHORT).show();
        } else {
            HttpHelper.orderCommentAdd(fuwuCommentPramas, new BaseCallBack(this) {
                @Override
                public void onSuccess(String message, JSONObject result) {
                    // On success the message is shown but the screen stays open.
                    Toast.makeText(FuwuComment.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
