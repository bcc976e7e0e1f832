/*
 * Runs the deep-cleaning booking form. It gathers appliances with their chosen types and counts, a
 * service address, a time slot, a written demand, and either up to three photos or one video, then
 * posts them as one request. Values build up in the shared qingjieBean and in the lists qlist and
 * imgList and the path videourl, as the user taps buttons and returns from picker screens through
 * onActivityResult. On submit, any media is uploaded first, the remaining fields are checked
 * inside the upload callback, and doevent1 sends the request and moves to the order screen.
 * Startup loads the default address and the bookable time slots, plus one preset appliance when an
 * id extra is given.
 */
package com.dorrivex.ssdq.index.shouye.qingjie;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.dorrivex.ssdq.bean.AddressListBean;
import com.dorrivex.ssdq.bean.AllserviceBean;
import com.dorrivex.ssdq.bean.DefautAdress;
import com.dorrivex.ssdq.bean.QYlistBean;
import com.dorrivex.ssdq.bean.QingjieBean;
import com.dorrivex.ssdq.bean.RepairYiJitimeList;
import com.dorrivex.ssdq.bean.SelectList;
import com.dorrivex.ssdq.bean.SingleGID;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.index.shouye.weixiu.FeiyongDetail;
import com.dorrivex.ssdq.me.AddrManageActivity;
import com.dorrivex.ssdq.me.BaoxiuActivity;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.utils.UploadImageUtil;
import com.dorrivex.ssdq.weight.DianLayout;
import com.dorrivex.ssdq.weight.DianWheelview;
import com.dorrivex.ssdq.weight.IntenetAlertDialog;
import com.dorrivex.ssdq.weight.NOAlertDialog;
import com.dorrivex.ssdq.weight.NoScrollGridView;
import com.dorrivex.ssdq.weight.PhotoorvideoSelectUtil;
import com.dorrivex.ssdq.weight.imagepicker.VideoPicker;
import com.dorrivex.ssdq.weight.imagepicker.bean.VideoItem;
import com.dorrivex.ssdq.weight.imagepicker.ui.video.VideoGridActivity;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Clicks on the static buttons go through the single onClick switch below. Picker screens report
 * back through onActivityResult with request codes 10001 for appliances, 700 for the address and
 * 300 for the video.
 */
public class Qingjie extends BaseActivity implements View.OnClickListener {
    NoScrollGridView kt_layout;
    LinearLayout addview;
    TextView fw_address;
    LinearLayout xy_layout;
    RadioGroup xy_rg;
    /**
     * Last values read from the shul2 and shul3 counters; each is also copied into
     * qingjieBean.count as text.
     */
    public int i1;
    public int i2;
    TextView shul2;
    TextView shul3;
    LinearLayout yy_layout;
    ImageView addMedia;
    View view;
    FrameLayout fl;
    ImageButton playButton;
    ImageView ii;
    String ids;
    TextView cj_name;
    TextView cj_phone;
    TextView cj_add;
    TextView time;
    EditText editText;
    /**
     * Comma-joined uploaded image URLs, rebuilt from empty in each upload callback.
     */
    String bb = "";
    /**
     * True when the launching intent set isMult. Appliance picks then append to qlist and
     * submission needs a total count of at least 3; otherwise each pick replaces the list.
     */
    private boolean mIsMult;
    ImageView clear;
    /**
     * One label per time slot in data1, in the same order, so an index refers to the same slot in
     * both lists. Being static, it outlives this screen and is cleared before each refill.
     */
    public static ArrayList<String> QU2 = new ArrayList<>();
    private VideoPicker videoPicker;
    /**
     * Preset appliance id from the intent extra; when it is null, no preset row is loaded.
     */
    String id = "";
    RelativeLayout bjsj1;
    /**
     * Photo slots still free out of three, passed to the gallery as its selection limit; doevent
     * recomputes it as 3 minus imgList.size().
     */
    int count = 3;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Appliance rows shown in kt_layout. Each row carries its own count string and a type list
     * whose ischecked flags decide what is submitted.
     */
    ArrayList<QYlistBean.DataBean> qlist = new ArrayList<QYlistBean.DataBean>();

    /**
     * Collects every field that doevent1 sends; only the delete1 case replaces it with a fresh
     * instance.
     */
    QingjieBean qingjieBean = new QingjieBean();


    @Override
    public int onCreated(Bundle savedInstanceState) {
        // Layout resource for this screen.
        return R.layout.qingjie_layout;
    }

    @Override
    public void initContentView() {
        setTitle("深度清洁服务");
        mIsMult = getIntent().getBooleanExtra("isMult", false);
        videoPicker = VideoPicker.getInstance();
        findViewById(R.id.add_jd).setOnClickListener(this);
        findViewById(R.id.detail).setOnClickListener(this);
        bjsj1 = (RelativeLayout) findViewById(R.id.bjsj1);
        time = (TextView) findViewById(R.id.time);
        bjsj1.setOnClickListener(this);
        kt_layout = (NoScrollGridView) findViewById(R.id.kt_layout);
        addview = (LinearLayout) findViewById(R.id.addview);
        fw_address = (TextView) findViewById(R.id.fw_address);
        xy_layout = (LinearLayout) findViewById(R.id.xy_layout);
        findViewById(R.id.jian2).setOnClickListener(this);
        shul2 = (TextView) findViewById(R.id.shul2);
        xy_rg = (RadioGroup) findViewById(R.id.xy_rg);
        findViewById(R.id.add2).setOnClickListener(this);
        addMedia = (ImageView) findViewById(R.id.addMedia);
        addMedia.setOnClickListener(this);
        findViewById(R.id.delete2).setOnClickListener(this);
        xy_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.r_hys:
                        break;
                    case R.id.r_jmf:
                        break;
                    case R.id.r_ct:
                        break;
                }
            }
        });
        // The video preview view is inflated once and reused: onActivityResult adds it to addview
        // after a video pick, and its clear button goes through the same onClick switch.
        view = View.inflate(this, R.layout.add_video, null);
        fl = (FrameLayout) view.findViewById(R.id.fl);
        ii = (ImageView) view.findViewById(R.id.ii);
        clear = (ImageView) view.findViewById(R.id.clear);
        clear.setOnClickListener(this);
        yy_layout = (LinearLayout) findViewById(R.id.yy_layout);
        findViewById(R.id.jian3).setOnClickListener(this);
        shul3 = (TextView) findViewById(R.id.shul3);
        findViewById(R.id.add3).setOnClickListener(this);
        findViewById(R.id.delete3).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.yuyue_bg).setOnClickListener(this);
        cj_name = (TextView) findViewById(R.id.name);
        cj_phone = (TextView) findViewById(R.id.phone);
        cj_add = (TextView) findViewById(R.id.adddetail);
        editText = (EditText) findViewById(R.id.editText);
        // Only a non-null id triggers the preset fetch; the address and slot loads run either way.
        id = getIntent().getStringExtra("id");
        if (id != null) {
            demandMessOne(id);
        }
        defaultAddressInfo();
    }

    private void demandMessOne(String id) {
        HttpHelper.demandMessOne(id,
                new ObjectCallBack<SingleGID.DataBean>(this) {
                    @Override
                    public void onSuccess(String message, SingleGID.DataBean data) {
                        // Copies the single-item response into the list-row type so it can share
                        // the adapter with rows picked later; the starting count is 1.
                        QYlistBean.DataBean v = new QYlistBean.DataBean();
                        v.setGname_id(data.getGname_id());
                        v.setGname_desc(data.getGname_desc());
                        v.setThumb(data.getThumb());
                        v.setType_list(data.getType_list());
                        v.setTitle(data.getTitle());
                        v.setCount("1");
                        qlist.add(v);
                        // A new adapter is attached here even if one exists, so the grid is
                        // rebound to show the added row.
                        m = new MyAdapter();
                        kt_layout.setAdapter(m);

                    }
                });
    }

    private void defaultAddressInfo() {
        HttpHelper.defaultAddressInfo(
                new ObjectCallBack<DefautAdress.DataBean>(this) {
                    @Override
                    public void onSuccess(String message, DefautAdress.DataBean data) {
                        // A null id means there is no default address. The hint stays visible and
                        // address_id stays unset, so submission stops at the address check until
                        // one is picked.
                        if (data.getId() == null) {
                            fw_address.setVisibility(View.VISIBLE);
                        } else {
                            fw_address.setVisibility(View.GONE);
                            qingjieBean.address_id = data.getId();

                            cj_name.setText(data.getUname());
                            cj_phone.setText(data.getMobile());
                            // The address shown joins the province, district, town, community and
                            // street parts directly, with no separators.
                            cj_add.setText(
                                    data.getProvince_name() + data.getDistrict_name() + data.getTown_name() + data.getCommunity_name() + data.getAddress());
                        }
                    }
                });


        DianLayout.QU = 2;
        // Loads the bookable slots; data1 keeps the raw entries that shareCallback2 reads, while
        // QU2 gets the display labels.
        HttpHelper.repailCodeList("", "2",
                new ArrayCallBack<RepairYiJitimeList.DataBean>(this) {
                    @Override
                    public void onSuccess(ArrayList<RepairYiJitimeList.DataBean> data) {
                        data1 = data;
                        QU2.clear();
                        for (int i = 0; i < data.size(); i++) {
                            // A slot with bana_num 0 gets the fully-booked label; otherwise the
                            // label is the date followed by the remaining-count text and the
                            // number, e.g. bana_num 4 ends in 4.
                            if (data.get(i).getBana_num() == 0) {
                                QU2.add(data.get(i).getRe_date_new() + "   已约满");
                            } else {
                                QU2.add(data.get(i).getRe_date_new() + "   剩余" + data.get(i).getBana_num());
                            }
                        }
                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                Intent intent2 = new Intent(this, AddrManageActivity.class);
                // Request code 700 is matched in onActivityResult, which fills address_id and the
                // contact fields from the returned entry.
                startActivityForResult(intent2, 700);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_from_left);//左滑退出效果
                break;
            case R.id.yuyue_bg:
                //预约
                if (qlist.size() == 0) {
                    Toast.makeText(this, "请添加家电", Toast.LENGTH_SHORT).show();
                } else {
                    // rebuilt from scratch on every tap so a retry does not repeat entries
                    qingjieBean.type_count = "";
                    // Each checked type is prepended as key,count| so the string ends up in
                    // reverse row order. With row 0 key A count 2 and row 1 key B count 1, the
                    // loop gives B,1|A,2| and the cut below yields B,1|A,2.
                    for (int i = 0; i < qlist.size(); i++) {
                        int pp = i;
                        for (int o1 = 0; o1 < qlist.get(i).getType_list().size(); o1++) {
                            if (qlist.get(i).getType_list().get(o1).ischecked) {
                                qingjieBean.type_count = qlist.get(pp).getType_list().get(o1).getKey() + "," + qlist.get(pp).getCount() + "|" + qingjieBean.type_count;
                            }
                        }

                    }

                    if (TextUtils.isEmpty(qingjieBean.type_count)) {
                        Toast.makeText(this, "家电具体类型未选", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The empty case has already returned, so there is always a trailing pipe to
                    // drop.
                    qingjieBean.type_count =qingjieBean. type_count.substring(0, qingjieBean. type_count.length() - 1);
                    t = 0;
                    // t sums the row counts, e.g. two rows with count 1 give 2, which blocks
                    // submission in multi mode.
                    for (int p = 0; p < qlist.size(); p++) {
                        t = Integer.valueOf(qlist.get(p).getCount()) + t;
                    }
                    if (mIsMult&&t < 3) {
                        Toast.makeText(this, "套餐总数量必须大于3", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Photos come first: when any are present the video branch is not reached, and
                    // the picker refuses a video while photos exist.
                    if (imgList != null && imgList.size() != 0) {
                        new UploadImageUtil().uploadImg(this, imgList, new UploadImageUtil.UploadSuccessCallBack() {
                            @Override
                            public void onSuccess(ArrayList<String> imgUrlList) {

                                // Reset before joining so a repeated submit does not keep earlier
                                // URLs; two URLs u1 and u2 become u1,u2 once the trailing comma is
                                // cut.
                                bb = "";
                                for (int i = 0; i < imgUrlList.size(); i++) {
                                    bb += (imgUrlList.get(i) + ",");
                                }

                                qingjieBean.pic_address = bb.substring(0, bb.length() - 1);//图片

                                // These checks run only after the upload finishes, so a missing
                                // field is reported after the images have already been uploaded.
                                String des = editText.getText().toString().trim();
                                if (TextUtils.isEmpty(des)) {
                                    Toast.makeText(Qingjie.this, "服务需求不能为空", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(qingjieBean.address_id)) {
                                    Toast.makeText(Qingjie.this, "地址未选", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(qingjieBean.w_sertime)) {
                                    Toast.makeText(Qingjie.this, "服务时间未选", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // op_module is set to 2 on each of the three paths from this
                                // screen that reach doevent1.
                                qingjieBean.op_module = "2";
                                qingjieBean.service_demand = des;
                                doevent1();
                            }
                        });
                    } else {//没有照片时
                        // With neither photos nor a video, the fields are checked and submitted at
                        // once.
                        if (TextUtils.isEmpty(videourl)) {//如果没有照片或者视频
                            String des = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(des)) {
                                Toast.makeText(this, "服务需求不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(qingjieBean.address_id)) {
                                Toast.makeText(this, "地址未选", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(qingjieBean.w_sertime)) {
                                Toast.makeText(this, "服务时间未选", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            qingjieBean.op_module = "2";
                            qingjieBean.service_demand = des;
                            doevent1();
                        } else {//有视频时
                            UploadImageUtil uploadImageUtil=new UploadImageUtil();
                            uploadImageUtil.loadVideo(this, videourl, new UploadImageUtil.UploadSuccessCallBack() {
                                @Override
                                public void onSuccess(ArrayList<String> imgUrlList) {

                                    // Only the first returned URL is used as the video address.
                                    qingjieBean.dv_address = imgUrlList.get(0);//视频地址
                                    String des = editText.getText().toString().trim();
                                    if (TextUtils.isEmpty(des)) {
                                        Toast.makeText(Qingjie.this, "服务需求不能为空", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (TextUtils.isEmpty(qingjieBean.address_id)) {
                                        Toast.makeText(Qingjie.this, "地址未选", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (TextUtils.isEmpty(qingjieBean.w_sertime)) {
                                        Toast.makeText(Qingjie.this, "服务时间未选", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    qingjieBean.op_module = "2";
                                    qingjieBean.service_demand = des;
                                    doevent1();
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.clear:
//                清除视频
                addview.removeAllViews();
                addMedia.setVisibility(View.VISIBLE);
                qingjieBean.dv_address = "";
                videourl = null;
                break;
            case R.id.bjsj1:
                // The wheel reports the chosen index to shareCallback2, which sets the service
                // time.
                DianWheelview ageWheelview = new DianWheelview(this, bjsj1);

                ageWheelview.setShareCallback(shareCallback2);
                ageWheelview.showShareWindow();
                break;
            case R.id.add_jd:
                //选择家电
                Intent intent = new Intent(this, Clearselect.class);
                // Request code 10001 is matched in onActivityResult; the extra ni is passed as 12.
                intent.putExtra("ni", 12);
                startActivityForResult(intent, 10001);
                break;
            case R.id.detail:
                //费用详情
                Intent intent1 = new Intent(this, FeiyongDetail.class);
                startActivity(intent1);
                break;
            case R.id.delete1:
                kt_layout.setVisibility(View.GONE);
                qingjieBean = new QingjieBean();
                break;
            case R.id.jian2:
                // The count is read back from the label, and the minimum is 1, so a tap at 1
                // leaves it at 1.
                i1 = Integer.valueOf(shul2.getText().toString().trim());
                if (i1 != 1) {
                    i1--;
                    shul2.setText("" + i1);
                }
                // The shul2 and shul3 counters both write the same count field, so whichever was
                // tapped last sets the value.
                qingjieBean.count = "" + i1;
                break;
            case R.id.add2:
                i1 = Integer.valueOf(shul2.getText().toString().trim());
                i1++;

                shul2.setText("" + i1);
                qingjieBean.count = "" + i1;

                break;
            case R.id.delete2:
                xy_layout.setVisibility(View.GONE);
                break;
            case R.id.jian3:
                i2 = Integer.valueOf(shul3.getText().toString().trim());
                if (i2 != 1) {
                    i2--;
                    shul3.setText("" + i2);
                }
                qingjieBean.count = "" + i2;
                break;
            case R.id.add3:
                i2 = Integer.valueOf(shul3.getText().toString().trim());
                i2++;

                shul3.setText("" + i2);
                qingjieBean.count = "" + i2;
                break;
            case R.id.delete3:
                yy_layout.setVisibility(View.GONE);
                break;
            case R.id.addMedia:

                PhotoorvideoSelectUtil photoorvideoSelectUtil = new PhotoorvideoSelectUtil(this, view);
                photoorvideoSelectUtil.setShareCallback(new PhotoorvideoSelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View views, String s) {
//                            选择照片
                        if ("jilu".endsWith(s)) {

                            // Results come back through mOnHanlderResultCallback, not through
                            // onActivityResult.
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, count, mOnHanlderResultCallback);


                        } else {
                            //选择录制
                            if (imgList.size() != 0) {
                                new IntenetAlertDialog(Qingjie.this).setTitle("图片跟视频不能同时选择");
                            } else {
                                videoPicker.setMultiMode(true);
                                Intent i = new Intent(Qingjie.this, VideoGridActivity.class);
                                // Request code 300 pairs with result code 1003 in
                                // onActivityResult.
                                startActivityForResult(i, 300);
                            }


                        }


                    }
                });
                photoorvideoSelectUtil.showShareWindow();

                break;
            default:
                break;
        }

    }


    DianWheelview.ShareCallback shareCallback2 = new DianWheelview.ShareCallback() {
        @Override
        public void shareCallback(View view, String qu, int i) {
            // With no slots loaded yet there is nothing to index, so the pick is ignored.
            if (data1.isEmpty()) {
                return;
            }
            // A full slot shows a dialog and leaves time and w_sertime unchanged.
            if (data1.get(i).getBana_num() == 0) {
                NOAlertDialog aa = new NOAlertDialog(Qingjie.this);
            } else {
                time.setText(data1.get(i).getRe_date_new());
                qingjieBean.w_sertime = data1.get(i).getRe_date_new();
            }
        }
    };

    /**
     * Grid adapter, created by demandMessOne or on the first 10001 result while still null.
     */
    MyAdapter m;
    ArrayList<RepairYiJitimeList.DataBean> data1 = new ArrayList<>();
    /**
     * Running total of the row counts, recomputed on each submit.
     */
    int t = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1234 is handled for any request code and clears the chosen address. The hint
        // shows again and submission stops at the address check.
        if (resultCode == 1234) {
            fw_address.setVisibility(View.VISIBLE);
            qingjieBean.address_id = "";
            cj_name.setText("");
            cj_phone.setText("");
            cj_add.setText("");
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                SelectList bean = (SelectList) data.getSerializableExtra("bean");
                // In single mode a new pick replaces all rows; in multi mode the returned rows are
                // appended after the existing ones.
                if (!mIsMult) {
                    qlist.clear();
                }
                if (qlist.size() == 0) {
                    qlist.addAll(bean.arrayList);
                } else {
                    qlist.addAll(bean.arrayList);
                }

                // The adapter is created here only once; later picks just notify it.
                if (m == null) {
                    m = new MyAdapter();
                    kt_layout.setAdapter(m);
                }
                m.notifyDataSetChanged();


            } else if (requestCode == 700) {
                fw_address.setVisibility(View.GONE);
                AddressListBean.DataBean bean = (AddressListBean.DataBean) data.getSerializableExtra("data");
                qingjieBean.address_id = bean.getId();

                cj_name.setText(bean.getUname());
                cj_phone.setText(bean.getMobile());
                cj_add.setText(bean.getProvince_name() + bean.getDistrict_name() + bean.getTown_name()
                        + bean.getCommunity_name() + bean.getAddress());
            }
        } else if (resultCode == 1003) {
            addMedia.setVisibility(View.GONE);
            addview.removeAllViews();
            if (data != null && requestCode == 300) {
                addMedia.setVisibility(View.GONE);
                final ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra("extra_result_items");
                ImageButton btnPlay = new ImageButton(this);
                btnPlay.setBackgroundResource(R.mipmap.play);
                FrameLayout.LayoutParams bparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bparams.gravity = Gravity.CENTER;
                btnPlay.setLayoutParams(bparams);
                // The previous play button is removed from the reused preview frame so repeated
                // picks do not stack buttons.
                if (playButton != null) {
                    fl.removeView(playButton);
                }
                playButton = btnPlay;
                fl.addView(btnPlay, bparams);
                // The reused preview view is attached again, since addview was emptied above.
                addview.addView(view);
                addMedia.setVisibility(View.GONE);

                Glide.with(this).load(videos.get(0).path).placeholder(R.mipmap.default_image).into(ii);
                // videourl holds the local path that the submit step uploads.
                videourl = videos.get(0).path;
                btnPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Plays the picked file through any app that handles the video/mp4 type.
                        Uri uri = Uri.parse(videos.get(0).path);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/mp4");
                        startActivity(intent);
                    }
                });
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Local paths of the picked photos; the gallery limit in count keeps them to three.
     */
    ArrayList<String> imgList = new ArrayList<>();

    /**
     * Rebuilds the photo tiles from imgList and recomputes count. With two photos count becomes 1
     * and addMedia stays visible; with three it becomes 0 and addMedia is hidden.
     */
    private void doevent() {
        if (imgList.size() < 3) {
            addMedia.setVisibility(View.VISIBLE);
            count = 3 - imgList.size();
        } else {
            addMedia.setVisibility(View.GONE);
            count = 3 - imgList.size();

        }
        // All tiles are removed and rebuilt, so each tile's captured index matches its current
        // position after a removal.
        addview.removeAllViews();
        for (int pp = 0; pp < imgList.size(); pp++) {
            View view = View.inflate(this, R.layout.item_image, null);
            GFImageView img = (GFImageView) view.findViewById(R.id.ing);
            ImageView clear = (ImageView) view.findViewById(R.id.clear);
            RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(this, 78), DisplayUtil.dip2px(this, 78));
            view.setLayoutParams(bparams);

            int finalPp = pp;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Qingjie.this, PictureShowActivity.class);
                    intent.putExtra("imgPathList", imgList);
                    intent.putExtra("index", finalPp);
                    intent.putExtra("int", 11);
                    startActivity(intent);
                }
            });
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing by index shifts later photos down, which is why the tiles are
                    // rebuilt at once.
                    imgList.remove(finalPp);
                    doevent();
                }
            });


            // Caching is off for both disk and memory, so each rebuild reloads the images from
            // their paths.
            Glide.with(this).load(imgList.get(pp)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);

            addview.addView(view);
        }
    }

    /**
     * Local path of the picked video; empty or null means no video, and TextUtils.isEmpty treats
     * both as absent.
     */
    String videourl = "";

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result list leaves imgList and the tiles unchanged.
            if (resultList != null) {
                for (int i = 0; i < resultList.size(); i++) {
                    imgList.add(resultList.get(i).getPhotoPath());
                }
                doevent();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Binds one grid cell per entry of qlist; row edits write straight into those entries, which
     * the submit step reads.
     */
    class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return qlist.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final ViewHODER holder;

            // Cells are recycled through the holder kept in the tag, so everything below is
            // rebound for each position.
            if (view == null) {
                holder = new ViewHODER();
                view = View.inflate(Qingjie.this, R.layout.qingjie_item, null);

                holder.kt_rg = (RadioGroup) view.findViewById(R.id.kt_rg);
                holder.im = (ImageView) view.findViewById(R.id.im);
                holder.name_tv = (TextView) view.findViewById(R.id.name_tv);
                holder.shul1 = (TextView) view.findViewById(R.id.shul1);
                holder.add1 = (TextView) view.findViewById(R.id.add1);
                holder.jian1 = (TextView) view.findViewById(R.id.jian1);
                holder.delete1 = (TextView) view.findViewById(R.id.delete1);
                view.setTag(holder);
            } else holder = (ViewHODER) view.getTag();
            final ViewHODER finalViewHODER = holder;

            QYlistBean.DataBean bean = qlist.get(position);
            GlideUtils.setimg(Qingjie.this, bean.getThumb(), holder.im);
            holder.name_tv.setText(bean.getGname_desc());
            holder.shul1.setText(bean.getCount());

            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are in pixels, unlike the button size, which is converted from dp.
            lp.setMargins(5, 0, 5, 0);

            // The type buttons are cleared first, since a recycled cell still holds the buttons of
            // its previous row.
            holder.kt_rg.removeAllViews();
            for (int i1 = 0; i1 < bean.getType_list().size(); i1++) {

                // Each type becomes an 80 by 40 dp button with its indicator hidden, so only the
                // selector background shows the checked state.
                RadioButton gb = new RadioButton(Qingjie.this);
                gb.setHeight(DisplayUtil.dip2px(Qingjie.this, 40));
                gb.setWidth(DisplayUtil.dip2px(Qingjie.this, 80));
                gb.setBackgroundResource(R.drawable.zhifu_selector);
                gb.setGravity(Gravity.CENTER);
                final int i = i1;
                gb.setButtonDrawable(android.R.color.transparent);
                gb.setText(bean.getType_list().get(i1).getValue());
                gb.setTextColor(getResources().getColorStateList(R.color.textbg));
                gb.setTag(i1);
                gb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap flags this type and clears the others in the row. The submit
                        // step collects every type whose flag is set.
                        for (int k = 0; k < qlist.get(position).getType_list().size(); k++) {
                            qlist.get(position).getType_list().get(k).ischecked = k == i;
                        }
                    }
                });
                holder.kt_rg.addView(gb, lp);
            }
            holder.jian1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count is read from the row data, not the label, and never goes below 1.
                    int i = Integer.valueOf(qlist.get(position).getCount());
                    if (i != 1) {
                        i--;

                        finalViewHODER.shul1.setText("" + i);
                    }
                    qlist.get(position).setCount(i + "");
                }
            });
            holder.add1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int i = Integer.valueOf(qlist.get(position).getCount());
                    i++;

                    finalViewHODER.shul1.setText("" + i);
                    qlist.get(position).setCount(i + "");
                }
            });
            holder.delete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing shifts later rows down; notifyDataSetChanged rebinds every cell so
                    // that the positions each cell captured are refreshed.
                    qlist.remove(position);
                    MyAdapter.this.notifyDataSetChanged();
                }
            });


            return view;
        }

        class ViewHODER {

            public RadioGroup kt_rg;
            public ImageView im;
            public TextView name_tv;
            public TextView shul1;
            public TextView add1;
            public TextView jian1;
            public TextView delete1;


        }
    }


    /**
     * Posts qingjieBean. On success it shows the server message and opens the order screen with
     * type 4 and an entry whose id is the result's data field and whose status is 1. It then
     * closes this screen, so going back does not return to the filled form.
     */
    private void doevent1() {
        HttpHelper.serviceDemandAdd(qingjieBean, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(Qingjie.this, message, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Qingjie.this, BaoxiuActivity.class);
                AllserviceBean.DataBean serviceBean = new AllserviceBean.DataBean();
                // optString gives an empty string when data is missing rather than throwing.
                serviceBean.setId(result.optString("data"));
                serviceBean.setStatus("1");
                intent.putExtra("type", 4);
                intent.putExtra("bean", serviceBean);
                startActivity(intent);
                finish();
            }

        });
    }

}
