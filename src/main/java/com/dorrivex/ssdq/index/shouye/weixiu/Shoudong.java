/*
 * Collects a home-appliance repair request on one screen and submits it through
 * HttpHelper.repairAdd. On start it needs a stored user id; without one it opens LoginActivity and
 * closes. With a user id it loads the default address and the list of bookable service dates, and
 * it also preloads one appliance when an "id1" extra is present. Every choice is written into the
 * shared RepairBean repairbeean: address, appliance type and brand, and video arrive through
 * onActivityResult, while service date and photos arrive through popup callbacks, and fault
 * checkboxes are built from the server's list for the chosen type. When yuyue_bg is pressed, any
 * photos in list or the video in videourl are uploaded first, then required fields are checked and
 * event() posts the bean and opens BaoxiuActivity with the returned id.
 */
package com.dorrivex.ssdq.index.shouye.weixiu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.dorrivex.ssdq.LoginActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.AddressListBean;
import com.dorrivex.ssdq.bean.AllserviceBean;
import com.dorrivex.ssdq.bean.DefautAdress;
import com.dorrivex.ssdq.bean.RepairBean;
import com.dorrivex.ssdq.bean.RepairYiJitimeList;
import com.dorrivex.ssdq.bean.WeixiuBinpaiBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.index.shouye.weight.AlertDialog;
import com.dorrivex.ssdq.me.AddrManageActivity;
import com.dorrivex.ssdq.me.BaoxiuActivity;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.utils.ToastUtil;
import com.dorrivex.ssdq.utils.UploadImageUtil;
import com.dorrivex.ssdq.weight.DianLayout;
import com.dorrivex.ssdq.weight.DianWheelview;
import com.dorrivex.ssdq.weight.IntenetAlertDialog;
import com.dorrivex.ssdq.weight.NOAlertDialog;
import com.dorrivex.ssdq.weight.PhotoSelectUtil;
import com.dorrivex.ssdq.weight.PhotoorvideoSelectUtil;
import com.dorrivex.ssdq.weight.imagepicker.VideoPicker;
import com.dorrivex.ssdq.weight.imagepicker.bean.VideoItem;
import com.dorrivex.ssdq.weight.imagepicker.ui.video.VideoGridActivity;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

public class Shoudong extends BaseActivity implements View.OnClickListener {


    TextView fw_address;
    TextView shijian;
    RelativeLayout pj_addimg;
    TextView shul;
    /**
     * Working copy of the option count, re-parsed from shul on every jian or add click so the
     * label stays the single source of truth.
     */
    int i;
    LinearLayout addview;
    RelativeLayout bjsj1;
    /**
     * Appliance category from the "type" extra, -1 when absent. It is sent as text to
     * repailCodeList (so -1 becomes "-1") and forwarded to BaoxiuActivity after a successful
     * submit.
     */
    int type;
    TextView pinpainame;
    ImageView dapinpai;
    TextView pp;
    LinearLayout lly;
    ImageView ii;
    ImageView clear;
    ImageView img7;
    EditText module;
    EditText problem;
    /**
     * -1 when the "id1" extra is missing. It is used only to decide whether a preloaded appliance
     * must be fetched via gnameMessOne.
     */
    int id1;
    String id = "";

    TextView unameadd;

    TextView unphone;

    TextView unadd;

    AlertDialog alertDialog;

    private boolean mIsSelectTypeAndBrand;

    FlowLayout repairContainer;

    /**
     * The single request object that every handler writes into, field by field as strings. event()
     * sends it as it stands, so any field not set by a handler goes out unset.
     */
    RepairBean repairbeean = new RepairBean();

    /**
     * Display labels rebuilt on each date-list response, one per entry of repairCodeData and in
     * the same order, so a position in this list is also a valid index into repairCodeData.
     */
    public static ArrayList<String> QU2 = new ArrayList<>();

    ArrayList<RepairYiJitimeList.DataBean> repairCodeData = new ArrayList();

    /**
     * Fault checkboxes currently shown in repairContainer. gnameMessList replaces them, and the
     * submit handler reads their checked state to build rep_fault.
     */
    List<CheckBox> checkBoxList = new ArrayList<>();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.shoudong_layout;
    }

    @Override
    public void initContentView() {
        setTitle("故障报修");
        // No stored user id means nobody is logged in. The login screen is started with extra
        // "me"=1 and this screen finishes at once, so none of the views below are set up.
        if (TextUtils.isEmpty(SharedUtil.getUserId())) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            Intent in = new Intent(this, LoginActivity.class);
            in.putExtra("me", 1);
            startActivityForResult(in, 1001);
            finish();
        } else {
            // Obtained before any click handler runs, because the video branch of img7 configures
            // it before opening VideoGridActivity.
            videoPicker = VideoPicker.getInstance();

            id1 = getIntent().getIntExtra("id1", -1);

            // Only when an appliance id was passed in is the preload started. It fills the type
            // and brand panel and sets the flag that allows submission.
            if (id1 != -1) {
                id = getIntent().getStringExtra("id");
                gnameMessOne();

            }

            type = getIntent().getIntExtra("type", -1);
            // Starts at "1". jian and add keep it equal to the number shown in shul.
            repairbeean.option_num = "1";
            findViewById(R.id.add_jd).setOnClickListener(this);
            findViewById(R.id.detail).setOnClickListener(this);
            findViewById(R.id.jian).setOnClickListener(this);
            findViewById(R.id.add).setOnClickListener(this);
            findViewById(R.id.delete).setOnClickListener(this);
            findViewById(R.id.yuyue_bg).setOnClickListener(this);

            findViewById(R.id.dizhi).setOnClickListener(this);


            pj_addimg = findViewById(R.id.pj_addimg);
            addview = findViewById(R.id.addview);
            lly = findViewById(R.id.lly);
            img7 = findViewById(R.id.img7);
            // The video preview layout is inflated once and kept. Its frame fl and thumbnail ii
            // are reused for every picked video, and its clear button removes the video rather
            // than a photo.
            videoView = View.inflate(this, R.layout.add_video, null);
            fl = videoView.findViewById(R.id.fl);
            ii = videoView.findViewById(R.id.ii);
            clear = videoView.findViewById(R.id.clear);

            pj_addimg.setOnClickListener(this);
            clear.setOnClickListener(this);


            shul = findViewById(R.id.shul);

            fw_address = findViewById(R.id.fw_address);
            shijian = findViewById(R.id.shijian);

            pp = findViewById(R.id.pp);
            pinpainame = findViewById(R.id.pinpainame);
            anli = findViewById(R.id.anli);
            dapinpai = findViewById(R.id.dapinpai);
            bjsj1 = findViewById(R.id.bjsj1);
            module = findViewById(R.id.module);
            problem = findViewById(R.id.problem);
            img7.setOnClickListener(this);
            bjsj1.setOnClickListener(this);

            unameadd = findViewById(R.id.unameadd);

            unphone = findViewById(R.id.unphone);

            unadd = findViewById(R.id.unadd);
            repairContainer = findViewById(R.id.repairContainer);


            // Both requests start only after every view is bound, because their callbacks write
            // straight into these views.
            getData();


        }
    }


    /**
     * Starts two independent requests whose responses may arrive in either order. One fills the
     * address fields, the other fills repairCodeData and QU2 for the date picker.
     */
    private void getData() {
        HttpHelper.defaultAddressInfo(new ObjectCallBack<DefautAdress.DataBean>(this) {
            @Override
            public void onSuccess(String message, DefautAdress.DataBean data) {
                // A null id means there is no default address. The fw_address prompt is shown and
                // address_id stays unset, so submitting fails with the address message until one
                // is picked via dizhi.
                if (data.getId() == null) {
                    fw_address.setVisibility(View.VISIBLE);
                } else {
                    fw_address.setVisibility(View.GONE);
                    repairbeean.address_id = data.getId();
                    unameadd.setText(data.getUname());

                    unphone.setText(data.getMobile());

                    // The address parts are joined with no separator, province first and street
                    // address last.
                    unadd.setText(data.getProvince_name() + data.getDistrict_name() + data.getTown_name() + data.getCommunity_name() + data.getAddress());
                }
            }
        });

        DianLayout.QU = 3;
        // The first argument is an empty string and the category goes as text. The bjsj1 handler
        // refuses to open the picker while this response has not filled repairCodeData.
        HttpHelper.repailCodeList("", type + "", new ArrayCallBack<RepairYiJitimeList.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<RepairYiJitimeList.DataBean> data) {
                repairCodeData = data;
                QU2.clear();
                for (int i = 0; i < data.size(); i++) {
                    // Each label is the date plus either a "none left" marker or the remaining
                    // count. For example, bana_num 0 gives "<date> 无可用", while bana_num 5 gives
                    // "<date> 剩余5".
                    if (data.get(i).getBana_num()==0){
                        QU2.add(data.get(i).getRe_date_new() + " 无可用");
                    }else {
                        QU2.add(data.get(i).getRe_date_new() + " 剩余" + data.get(i).getBana_num());
                    }
                }
            }
        });
    }

    /**
     * One dispatcher for every clickable view registered in initContentView. Each case is keyed by
     * view id.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.yuyue_bg:{
                // The type and brand must be chosen first. This flag is set by a successful SelectJD
                // result or a preloaded appliance and cleared by "delete".
                if (!mIsSelectTypeAndBrand) {
                    Toast.makeText(this, "请选择家电类型和品牌", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Rebuilt from scratch on each press so that unchecked boxes drop out. Each
                // checked label is followed by two spaces; for example, checking "A" and "B" gives
                // "A  B  ". With nothing checked it stays empty and the fault check below rejects
                // the form.
                repairbeean.rep_fault = "";

                for (CheckBox checkBox : checkBoxList) {
                    if (checkBox.isChecked()) {
                        repairbeean.rep_fault = repairbeean.rep_fault + checkBox.getText() + "  ";
                    }
                }


                // The three paths are exclusive: photos if any are chosen, otherwise the video,
                // otherwise no media. In the two upload paths the form fields are checked only
                // after the upload returns, so the upload runs before validation.
                if (list.size() != 0) {
                    UploadImageUtil uploadImageUtil = new UploadImageUtil();

                    uploadImageUtil.uploadImg(this, list, new UploadImageUtil.UploadSuccessCallBack() {
                        @Override
                        public void onSuccess(ArrayList<String> imgUrlList) {

                            // join all uploaded image urls, comma separated
                            bb = "";
                            for (int i = 0; i < imgUrlList.size(); i++) {
                                bb = bb + imgUrlList.get(i) + ",";
                            }

                            // Drops the trailing comma added by the loop. For example, ["u1","u2"]
                            // builds "u1,u2," and becomes "u1,u2".
                            repairbeean.pic_address = bb.substring(0, bb.length() - 1);

                            String problem_s = problem.getText().toString().trim();

                            repairbeean.model = module.getText().toString().trim();

                            if (TextUtils.isEmpty(problem_s)) {
                                Toast.makeText(Shoudong.this, "问题描述不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (TextUtils.isEmpty(repairbeean.rep_fault)) {
                                Toast.makeText(Shoudong.this, "家电类型未选", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (TextUtils.isEmpty(repairbeean.address_id)) {
                                Toast.makeText(Shoudong.this, "地址未选", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (TextUtils.isEmpty(repairbeean.service_time)) {
                                Toast.makeText(Shoudong.this, "服务时间未选", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            repairbeean.remark = problem_s;

                            event();

                        }
                    });
                    // The upload finishes asynchronously and its callback submits. Returning here
                    // stops the video and no-media paths from also running for the same press.
                    return;
                }
                if (!TextUtils.isEmpty(videourl)) {

                    UploadImageUtil uploadImageUtil = new UploadImageUtil();

                    uploadImageUtil.loadVideo(this, videourl, new UploadImageUtil.UploadSuccessCallBack() {
                        @Override
                        public void onSuccess(ArrayList<String> imgUrlList) {

                            // Only the first returned URL is kept as the video address.
                            repairbeean.dv_address = imgUrlList.get(0);
                            String problem_s = problem.getText().toString().trim();
                            repairbeean.model = module.getText().toString().trim();
                            if (TextUtils.isEmpty(problem_s)) {
                                Toast.makeText(Shoudong.this, "问题描述不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (TextUtils.isEmpty(repairbeean.rep_fault)) {
                                Toast.makeText(Shoudong.this, "家电类型未选", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (TextUtils.isEmpty(repairbeean.address_id)) {
                                Toast.makeText(Shoudong.this, "地址未选", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (TextUtils.isEmpty(repairbeean.service_time)) {
                                Toast.makeText(Shoudong.this, "服务时间未选", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            repairbeean.remark = problem_s;
                            event();

                        }
                    });
                    return;

                }

                // No-media path: the same four checks run in the same order as in the upload
                // callbacks, then the form is submitted directly.
                repairbeean.model = module.getText().toString().trim();

                String problem_s = problem.getText().toString().trim();
                if (TextUtils.isEmpty(problem_s)) {
                    Toast.makeText(this, "问题描述不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(repairbeean.rep_fault)) {
                    Toast.makeText(this, "家电类型未选", Toast.LENGTH_SHORT).show();
                    return;
                }else if (TextUtils.isEmpty(repairbeean.address_id)) {
                    Toast.makeText(this, "地址未选", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(repairbeean.service_time)) {
                    Toast.makeText(this, "服务时间未选", Toast.LENGTH_SHORT).show();
                    return;
                }
                repairbeean.remark = problem_s;
                event();

            }
            break;
            case R.id.clear: {

                // The video frame is the only content of addview while a video is chosen, so
                // removing everything hides it. Clearing dv_address and videourl makes the next
                // submit take the no-media path.
                addview.removeAllViews();

                img7.setVisibility(View.VISIBLE);
                repairbeean.dv_address = "";
                videourl = null;

            }
            break;
            case R.id.dizhi: {
                intent = new Intent(Shoudong.this, AddrManageActivity.class);
                // Request code 800 is matched in onActivityResult, which reads the chosen address
                // from the "data" extra.
                startActivityForResult(intent, 800);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

            }
            break;
            case R.id.bjsj1: {

                // Guards against opening the wheel before the date list has loaded or when the
                // server returned no dates.
                if (repairCodeData == null || repairCodeData.size() == 0) {
                    ToastUtil.s("暂无预约时间");
                    return;
                }




                  // The picked index comes back through shareCallback2, which looks it up in
                  // repairCodeData.
                  DianWheelview ageWheelview = new DianWheelview(this, bjsj1);
                    ageWheelview.setShareCallback(shareCallback2);
                    ageWheelview.showShareWindow();

            }
            break;
            case R.id.add_jd: {
                intent = new Intent(this, SelectJD.class);
                // Request code 1010 is matched in onActivityResult, which reads the type, brand
                // and icon extras.
                startActivityForResult(intent, 1010);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
            break;

            case R.id.img7: {
                PhotoorvideoSelectUtil photoorvideoSelectUtil = new PhotoorvideoSelectUtil(this, img7);
                photoorvideoSelectUtil.setShareCallback(new PhotoorvideoSelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View view, String string) {
                        // True when string equals "jilu" or is any suffix of it. That branch opens
                        // the multi-photo gallery; every other string leads to the video picker.
                        if ("jilu".endsWith(string)) {
                            // count is the number of free photo slots (3 minus photos already
                            // chosen), so the gallery cannot push the total past three.
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, count, mOnHanlderResultCallback1);
                        } else {
                            // A video cannot be added while photos are chosen; a dialog is shown
                            // and the picker is not opened.
                            if (list.size() != 0) {
                                new IntenetAlertDialog(Shoudong.this).setTitle("图片跟视频不能同时选择");
                                return;
                            }
                            videoPicker.setMultiMode(true);
                            Intent i = new Intent(Shoudong.this, VideoGridActivity.class);
                            // The picker's result is expected with request code 6600 and result
                            // code 1003 in onActivityResult.
                            startActivityForResult(i, 6600);
                        }
                    }


                });
                photoorvideoSelectUtil.showShareWindow();

            }
            break;
            case R.id.jian: {

                // Integer.valueOf throws if shul holds anything other than an integer. The count
                // never goes below 1: for example, 3 becomes 2, while 1 stays 1.
                i = Integer.valueOf(shul.getText().toString().trim());

                if (i != 1) {
                    --i;
                    shul.setText(i + "");
                }

                repairbeean.option_num = i + "";
            }
            break;
            case R.id.pj_addimg: {
                // This popup chooses a single reference photo that is stored as pic_model,
                // separate from the up-to-three photos kept in list.
                PhotoSelectUtil photoSelectUtil = new PhotoSelectUtil(this, pj_addimg);
                photoSelectUtil.setShareCallback(shareCallback);
                photoSelectUtil.showShareWindow();
            }
            break;
            case R.id.detail: {
                intent = new Intent(this, FeiyongDetail.class);
                startActivity(intent);
            }
            break;
            case R.id.delete: {
                // Only the panel and the flag are reset. it_name and class1 remain in the bean,
                // but submitting is blocked until a type and brand are chosen again.
                lly.setVisibility(View.GONE);
                mIsSelectTypeAndBrand = false;
            }
            break;
            case R.id.add:

                // No upper bound applies; for example, 1 becomes 2. The same parsing rule as jian
                // applies.
                i = Integer.valueOf(shul.getText().toString().trim());

                    ++i;

                shul.setText(i + "");

                repairbeean.option_num = i + "";
                break;
            default:
                break;
        }
    }



    /**
     * Fetches the full type list and uses only the first entry whose gmaxdesc equals typeName.
     * typeName must not be null, because equals is called on it. If no entry matches, the
     * checkboxes already shown are left in place.
     */
    private void gnameMessList(String typeName) {
        HttpHelper.gnameMessList(new ObjectCallBack<WeixiuBinpaiBean>(this) {
            @Override
            public void onSuccess(String message, WeixiuBinpaiBean data) {
                for (WeixiuBinpaiBean.DataBean dataBean : data.getData()) {
                    if (!typeName.equals(dataBean.getGmaxdesc())) {
                        continue;
                    }
                    // Both the list and the container are emptied together so that checkBoxList
                    // always mirrors exactly the boxes on screen.
                    checkBoxList.clear();
                    repairContainer.removeAllViews();
                    List<String> typeList = dataBean.getFault();
                    for (String typeStr : typeList) {
                        View typeView = getLayoutInflater().inflate(R.layout.repair_type, null);
                        repairContainer.addView(typeView);
                        CheckBox typeCheckBox = (CheckBox) typeView.findViewById(R.id.type);
                        typeCheckBox.setText(typeStr);
                        checkBoxList.add(typeCheckBox);
                    }
                    break;
                }


            }
        });
    }

    String videourl;

    View videoView;
    FrameLayout fl;
    private ImageButton playButton;
    String bb;
    ImageView anli;
    private static final int REQUEST_CODE_CAMERA = 1000;
    private static final int REQUEST_CODE_GALLERY = 1001;

    /**
     * Rebuilds the photo thumbnails from list and recomputes the free slots. For example, two
     * photos give count 1 with img7 visible, and three photos give count 0 with img7 hidden.
     */
    private void doevent() {
        if (list.size() < 3) {
            img7.setVisibility(View.VISIBLE);
            count = 3 - list.size();
        } else {
            img7.setVisibility(View.GONE);
            count = 3 - list.size();
        }


        addview.removeAllViews();
        for (int pp = 0; pp < list.size(); pp++) {

            View view = View.inflate(this, R.layout.item_image, null);
            GFImageView img = view.findViewById(R.id.ing);
            ImageView clear = view.findViewById(R.id.clear);


            RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(Shoudong.this, 78), DisplayUtil.dip2px(this, 78));
            view.setLayoutParams(bparams);
            // Each thumbnail captures its own position. Removing one photo redraws everything, so
            // the remaining thumbnails get fresh positions.
            final int finalPp = pp;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Shoudong.this, PictureShowActivity.class);
                    // The whole path list and the tapped position are passed so the viewer can
                    // open at that photo.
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
            // Memory and disk caches are skipped, so each thumbnail is loaded from its file every
            // time.
            Glide.with(this).load(list.get(pp)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
            addview.addView(view);
        }

    }

    /**
     * Draws thumbnails for the given PhotoInfo paths only. Unlike doevent(), it neither sets click
     * handlers nor updates count or img7.
     */
    private void doevent(List<PhotoInfo> resultList) {

        addview.removeAllViews();
        for (int pp = 0; pp < resultList.size(); pp++) {

            View view = View.inflate(this, R.layout.item_image, null);
            GFImageView img = view.findViewById(R.id.ing);
            Glide.with(this).load(resultList.get(pp).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
            addview.addView(view);
        }
    }

    /**
     * Loads the appliance named by id and fills the panel as a SelectJD result would, except that
     * no brand text is shown. A null result or a status error only constructs an AlertDialog, and
     * the flag is left unset.
     */
    private void gnameMessOne() {
        HttpHelper.gnameMessOne(id, new ObjectCallBack<WeixiuBinpaiBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, WeixiuBinpaiBean.DataBean data) {
                if (data != null) {
                    lly.setVisibility(View.VISIBLE);
                    Glide.with(Shoudong.this).load(HttpHelper.HOST + data.getThumb()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(dapinpai);
                    repairbeean.it_name = data.getGmaxid();
                    if (data.getData() != null && data.getData().size() > 0) {
                        // The brand is taken from the first nested entry, and only when that list
                        // is non-empty; otherwise class1 keeps its previous value.
                        repairbeean.class1 = data.getData().get(0).getGbrand();
                    }
                    pinpainame.setText(data.getGmaxdesc());
                    pp.setVisibility(View.INVISIBLE);
                    mIsSelectTypeAndBrand = true;
                    // The fault checkboxes are built for this type in a second request.
                    gnameMessList(data.getGmaxdesc());
                } else {

                    alertDialog = new AlertDialog(Shoudong.this);

                }
            }

            @Override
            public void onStatusError(String s, String s1, int statusCode) {
                super.onStatusError(s, s1, statusCode);

                alertDialog = new AlertDialog(Shoudong.this);

            }
        });

    }


    /**
     * Posts the filled bean. On success the "data" field of the response (an empty string if
     * absent, per optString) becomes the id of a new AllserviceBean entry passed to
     * BaoxiuActivity, and this screen finishes so Back does not return to the submitted form.
     */
    private void event() {
        HttpHelper.repairAdd(repairbeean, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(Shoudong.this, message, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Shoudong.this, BaoxiuActivity.class);
                AllserviceBean.DataBean bean = new AllserviceBean.DataBean();
                bean.setId(result.optString("data"));
                intent.putExtra("bean", bean);
                intent.putExtra("type", type);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Used by the pj_addimg popup: one branch opens the camera and the other opens the
     * single-photo gallery, and both report to mOnHanlderResultCallback.
     */
    PhotoSelectUtil.ShareCallback shareCallback = new PhotoSelectUtil.ShareCallback() {
        @Override
        public void shareCallback(View view, String string) {
            if ("jilu".endsWith(string)) {
                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);
            } else {
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback);
            }
        }
    };

    /**
     * id is a position in the picker, used directly as an index into repairCodeData. A date with
     * no slots left shows NOAlertDialog and leaves the previously chosen service time unchanged.
     */
    DianWheelview.ShareCallback shareCallback2 = new DianWheelview.ShareCallback() {
        @Override
        public void shareCallback(View view, String province, int id) {
            Log.e("选择时间", "province:" + province);
            Log.e("选择时间", "id:" + id);
            if (repairCodeData.get(id).getBana_num() == 0) {
                new NOAlertDialog(Shoudong.this);
            } else {
                shijian.setText(repairCodeData.get(id).getRe_date_new());
                repairbeean.service_time = repairCodeData.get(id).getRe_date_new();

            }
        }
    };

    /**
     * Handles the single reference photo: only the first path is uploaded at once, shown in anli
     * and stored as pic_model. Failures are ignored, so pic_model keeps any earlier value.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {


            if (resultList != null) {

                List<String> list = new ArrayList();

                list.add(resultList.get(0).getPhotoPath());

                UploadImageUtil uploadImageUtil = new UploadImageUtil();

                uploadImageUtil.uploadImg(Shoudong.this, list, new UploadImageUtil.UploadSuccessCallBack() {
                    @Override
                    public void onSuccess(ArrayList<String> imgUrlList) {
                        Glide.with(Shoudong.this).load(imgUrlList.get(0)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(anli);

                        repairbeean.pic_model = imgUrlList.get(0);
                    }
                });

            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }

    };
    /**
     * Free photo slots, starting at 3 for an empty list; doevent() keeps it equal to 3 minus
     * list.size().
     */
    int count = 3;


    private VideoPicker videoPicker;

    /**
     * Each block below is checked on its own, so one result can match more than one of them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1234 is acted on whatever the request code was. It clears the chosen
        // address, so the prompt shows again and submission needs a new address.
        if (resultCode == 1234) {
            fw_address.setVisibility(View.VISIBLE);
            repairbeean.address_id = "";


            unameadd.setText("");

            unphone.setText("");

            unadd.setText("");
        }

        if (requestCode == 800 && resultCode == RESULT_OK) {
            fw_address.setVisibility(View.GONE);

            // A RESULT_OK from request 800 must carry a non-null intent with a serializable "data"
            // extra, or this cast and the next line fail.
            AddressListBean.DataBean bean = (AddressListBean.DataBean) data.getSerializableExtra("data");

            repairbeean.address_id = bean.getId();

            unameadd.setText(bean.getUname());

            unphone.setText(bean.getMobile());

            unadd.setText(bean.getProvince_name() + bean.getDistrict_name() + bean.getTown_name() + bean.getCommunity_name() + bean.getAddress());
        }

        if (requestCode == 1010 && resultCode == RESULT_OK) {
            // Setting the flag here is what lets yuyue_bg proceed. it_nameid and class1 go into
            // the bean, and the readable names go into the labels.
            mIsSelectTypeAndBrand = true;
            lly.setVisibility(View.VISIBLE);
            Glide.with(this).load(HttpHelper.HOST + data.getStringExtra("url")).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(dapinpai);

            repairbeean.it_name = data.getStringExtra("it_nameid");

            repairbeean.class1 = data.getStringExtra("class1");

            String typeName = data.getStringExtra("it_name");

            pinpainame.setText(typeName);
            pp.setText(data.getStringExtra("gbranddesc"));
            pp.setVisibility(View.VISIBLE);


            // The fault options depend on the appliance type, so the checkboxes are rebuilt for
            // the newly chosen type.
            gnameMessList(typeName);
        }
        // result of the video picker
        if (resultCode == 1003) {

            // Only the first picked video is used. Its thumbnail replaces the contents of addview,
            // and img7 is hidden so no further media can be added until clear is pressed.
            if (data != null && requestCode == 6600) {
                img7.setVisibility(View.GONE);

                addview.removeAllViews();

                ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra("extra_result_items");

                // The previous play button is removed before a new one is added, so picking again
                // does not stack buttons in the frame.
                if (playButton != null) {
                    fl.removeView(playButton);
                }
                ImageButton btnPlay = new ImageButton(this);
                playButton = btnPlay;
                btnPlay.setBackgroundResource(R.mipmap.play);
                FrameLayout.LayoutParams bparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bparams.gravity = Gravity.CENTER;
                btnPlay.setLayoutParams(bparams);
                fl.addView(btnPlay, bparams);

                addview.addView(fl);

                Glide.with(this).load(videos.get(0).path).placeholder(R.mipmap.default_image).into(ii);

                videourl = videos.get(0).path;

                btnPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The local path is handed to any app that can view "video/mp4".
                        Uri uri = Uri.parse(videos.get(0).path);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/mp4");
                        startActivity(intent);
                    }
                });
            } else {
                // Reached when result code 1003 arrives with no intent or from a request other
                // than 6600.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Local paths of the chosen photos, at most three because the gallery is limited by count.
     * They are uploaded on submit and joined into pic_address.
     */
    ArrayList<String> list = new ArrayList<>();
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback1 = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // New paths are added after the existing ones, then the thumbnails and free-slot count
            // are redrawn.
            if (resultList != null) {
                for (int i = 0; i < resultList.size(); i++) {
                    list.add(resultList.get(i).getPhotoPath());
                }

                doevent();

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };


}
