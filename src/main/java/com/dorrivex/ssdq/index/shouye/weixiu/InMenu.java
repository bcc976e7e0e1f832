/*
 * Builds a fault-report form for one purchased item and submits it as a repair request. At start
 * the intent's "bean" extra fills the item row and puts the invoice number and quantity on a
 * shared RepairBean; the "sh" extra decides whether that extra is an order or a repair-list entry.
 * Network calls then load the default address, the bookable service days and the fault labels,
 * which become checkboxes. The user picks faults, up to three photos or one video, an address from
 * another screen and a day from a wheel, and each step writes into the same RepairBean. The
 * booking button collects the checked faults, uploads any media first, then checks the
 * description, address and day before sending the request and opening BaoxiuActivity.
 */
package com.dorrivex.ssdq.index.shouye.weixiu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.google.gson.Gson;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.AddressListBean;
import com.dorrivex.ssdq.bean.AllserviceBean;
import com.dorrivex.ssdq.bean.DefautAdress;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.bean.RepairBean;
import com.dorrivex.ssdq.bean.RepairList;
import com.dorrivex.ssdq.bean.RepairYiJitimeList;
import com.dorrivex.ssdq.bean.WeixiuBinpaiBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.me.AddrManageActivity;
import com.dorrivex.ssdq.me.BaoxiuActivity;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.utils.ToastUtil;
import com.dorrivex.ssdq.utils.UploadImageUtil;
import com.dorrivex.ssdq.weight.DianLayout;
import com.dorrivex.ssdq.weight.DianWheelview;
import com.dorrivex.ssdq.weight.IntenetAlertDialog;
import com.dorrivex.ssdq.weight.NOAlertDialog;
import com.dorrivex.ssdq.weight.PhotoorvideoSelectUtil;
import com.dorrivex.ssdq.weight.imagepicker.VideoPicker;
import com.dorrivex.ssdq.weight.imagepicker.bean.VideoItem;
import com.dorrivex.ssdq.weight.imagepicker.ui.video.VideoGridActivity;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * Acts as its own click listener, with onClick dispatching on view id; results from the address,
 * video and gallery screens come back through onActivityResult and the GalleryFinal callback.
 */
public class InMenu extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so the labels belong to the class rather than to one screen instance; initdata
     * clears and refills them each time the day list arrives.
     */
    public static ArrayList<String> QU2 = new ArrayList<>();
    TextView addadd, addphone, time;
    LinearLayout lly, addview, iten;  // 图片 +号
    private VideoPicker videoPicker;
    /**
     * Local path of the chosen video; null or empty means no video, which the submit branch uses
     * to decide whether to upload one.
     */
    String videourl; // 视频路径
    /**
     * Comma-joined URLs of the uploaded photos, rebuilt from empty in each upload callback.
     */
    String imageUrls;
    FrameLayout videoFrame; // 视频
    ImageView img7, clear, videoThumb; // + 号
    View view;
    /**
     * Service days from the latest day-list response, in the same order as the labels in QU2.
     */
    ArrayList<RepairYiJitimeList.DataBean> data1 = new ArrayList<RepairYiJitimeList.DataBean>();
    /**
     * Request body filled in stages: invoice and quantity at start, address_id from the default
     * address or the address screen, service_time from the wheel, and faults, media URLs and
     * remark at submit time.
     */
    RepairBean repairbeean = new RepairBean();
    TextView name;
    EditText pro;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    FlowLayout repairContainer;
    /**
     * Checkboxes for the fault labels, rebuilt when the label request succeeds; submit reads only
     * their checked state.
     */
    List<CheckBox> checkBoxList = new ArrayList<CheckBox>();
    /**
     * Free photo slots, 3 minus the number of picked photos; doevent keeps it current and the
     * gallery callback adds no more than this.
     */
    int count = 3;
    /**
     * Local paths of the picked photos, kept to at most three because the gallery callback never
     * adds more than count.
     */
    ArrayList<String> list = new ArrayList();
    TextView fw_address;
    /**
     * Only one of orderBean and bean is assigned, chosen by the "sh" extra in initContentView.
     */
    OrderList.DataBean orderBean;
    RepairList.DataBean bean;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.inmenu_layout;
    }


    @Override
    public void initContentView() {
        setTitle("故障报修");
        // Any "sh" value other than the default -1 means the "bean" extra is an order entry;
        // otherwise it is a repair-list entry.
        if (getIntent().getIntExtra("sh", -1) != -1) {
            orderBean = (OrderList.DataBean) getIntent().getSerializableExtra("bean");
            repairbeean.invoice_no = orderBean.getSaid();
            // With no goods list the quantity defaults to "1"; otherwise only the first goods
            // entry's quantity is used.
            if (orderBean.getGoodsList() == null) {
                repairbeean.option_num = "1";
            } else {
                repairbeean.option_num = orderBean.getGoodsList().get(0).getSaQty();
            }

        } else {
            bean = (RepairList.DataBean) getIntent().getSerializableExtra("bean");
            repairbeean.invoice_no = bean.getSaid();
            if (bean.getSaQty() == null) {
                repairbeean.option_num = "1";
            } else {
                repairbeean.option_num = bean.getSaQty();
            }

        }

        // Picker singleton; multi-mode is set on it just before the video grid opens.
        videoPicker = VideoPicker.getInstance();  // 视频
        addview = (LinearLayout) findViewById(R.id.addview);
        findViewById(R.id.bjsj1).setOnClickListener(this);
        findViewById(R.id.seladd).setOnClickListener(this);
        findViewById(R.id.yuyue_bg).setOnClickListener(this);
        pro = (EditText) findViewById(R.id.weixiu_et);
        name = (TextView) findViewById(R.id.name);
        addphone = (TextView) findViewById(R.id.addphone);
        addadd = (TextView) findViewById(R.id.addadd);
        fw_address = (TextView) findViewById(R.id.fw_address);
        time = (TextView) findViewById(R.id.time);
        // The video preview is inflated once here and stays detached until a video comes back,
        // when its frame is added to addview; its clear button is wired to onClick below.
        view = View.inflate(this, R.layout.add_video, null);
        videoFrame = (FrameLayout) view.findViewById(R.id.fl);
        videoThumb = (ImageView) view.findViewById(R.id.ii);
        img7 = (ImageView) findViewById(R.id.img7);
        clear = (ImageView) view.findViewById(R.id.clear);
        clear.setOnClickListener(this);
        iten = (LinearLayout) findViewById(R.id.iten); //自定义条目
        img7.setOnClickListener(this);
        // Emptied first so that only the single item row built below appears.
        iten.removeAllViews();
        repairContainer = (FlowLayout) findViewById(R.id.repairContainer); // 标签
        View view1 = View.inflate(this, R.layout.imenu_item, null);
        TextView bianhao = (TextView) view1.findViewById(R.id.bianhao);
        TextView name_pro = (TextView) view1.findViewById(R.id.name_pro);//名称
        // This local TextView hides the int field count for the rest of the method; the field
        // itself is not touched here.
        TextView count = (TextView) view1.findViewById(R.id.count);//数量

        // For an order only the first goods entry is shown, and its sagmax drives the fault-label
        // request; with no goods list the row stays blank and no labels are requested.
        if (getIntent().getIntExtra("sh", -1) != -1) {
            Log.i("bean", "orderBean=>" + new Gson().toJson(orderBean));
            if (orderBean.getGoodsList() != null) {
                name_pro.setText(orderBean.getGoodsList().get(0).getGdesc());
                count.setText("X" + orderBean.getGoodsList().get(0).getSaQty());
                bianhao.setText(orderBean.getGoodsList().get(0).getGid());
                gnameMessOne(orderBean.getGoodsList().get(0).getSagmax());
            }
        } else {
            Log.i("bean", "bean=>" + new Gson().toJson(bean));
            name_pro.setText(bean.getGdesc());
            count.setText("X" + bean.getSaQty());
            bianhao.setText(bean.getGid());
            gnameMessOne(bean.getSagmax());
        }

        iten.addView(view1);
        initdata();
    }

    // 获取默认地址  维修时间
    private void initdata() {
        // A null result leaves fw_address visible and address_id empty, so submit stops at the
        // "地址未选" check until an address is picked.
        HttpHelper.defaultAddressInfo(new ObjectCallBack<DefautAdress.DataBean>(this) {
            @Override
            public void onSuccess(String message, DefautAdress.DataBean data) {
                if (data != null) {
                    fw_address.setVisibility(View.GONE);
                    repairbeean.address_id = data.getId(); // 地址ID
                    name.setText(data.getUname());
                    addphone.setText(data.getMobile());
                    // The parts are joined with no separator, so province, district, town,
                    // community and street run together in one string.
                    addadd.setText(data.getProvince_name() + data.getDistrict_name() +
                            data.getTown_name() + data.getCommunity_name() + data.getAddress() + "");

                }
            }
        });
        DianLayout.QU = 4;
        // data1 is replaced by the response list rather than merged, so later wheel ids index the
        // newest response.
        HttpHelper.repailCodeList("", "2", new ArrayCallBack<RepairYiJitimeList.DataBean>(InMenu.this) {
            @Override
            public void onSuccess(ArrayList<RepairYiJitimeList.DataBean> data) {
                data1 = data;
                QU2.clear();
                for (int j = 0; j < data.size(); j++) {
                    if (data.get(j).getBana_num() == 0) {
                        // Each label lines up by index with data1, which shareCallback2 later
                        // reads by the wheel's id. A day with zero slots reads "无可用" and otherwise
                        // "剩余" plus the count, e.g. 3 slots shows "<date> 剩余3". The static
                        // list is cleared before the entries are appended.
                        QU2.add(data.get(j).getRe_date_new() + " 无可用");
                    } else {
                        QU2.add(data.get(j).getRe_date_new() + " 剩余" + data.get(j).getBana_num());
                    }
                }

            }
        });


    }


    //    获取标签
    private void gnameMessOne(String gmaxid) {
        // An empty or null id skips the request and leaves checkBoxList empty, so submit then
        // stops at the "请选择维修家电的类型" toast.
        if (!TextUtils.isEmpty(gmaxid)) {
            HttpHelper.gnameMessOne(gmaxid, new ObjectCallBack<WeixiuBinpaiBean.DataBean>(this) {
                @Override
                public void onSuccess(String message, WeixiuBinpaiBean.DataBean data) {
                    if (data != null) {
                        if (data.getData() != null) {
                            // The clear runs once before the entries, so every entry's fault
                            // list ends up as checkboxes.
                            checkBoxList.clear();
                            repairContainer.removeAllViews();
                            for (WeixiuBinpaiBean.DataBean.DataBean1 dataBean : data.getData()) {
                                List<String> list;
                                list = dataBean.getFault(); // 标签(故障)数组

                                // Each label gets its own inflated repair_type view in the flow
                                // layout; a label repeated across entries becomes separate
                                // checkboxes.
                                for (String value : list) {
                                    View view = getLayoutInflater().inflate(R.layout.repair_type, null);
                                    repairContainer.addView(view);
                                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.type);
                                    checkBox.setText(value);
                                    checkBoxList.add(checkBox);
                                }
                            }
                        }
                    }

                }

                // Only delegates to the base class, so errors are handled as ObjectCallBack does.
                @Override
                public void onStatusError(String result, String message, int status) {
                    super.onStatusError(result, message, status);
                }
            });

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yuyue_bg: // 立即预约
                // Reset on every tap so that repeated taps do not keep appending to the old value.
                repairbeean.rep_fault = "";
                boolean isCheck = false;
                for (CheckBox item : checkBoxList) {
                    if (item.isChecked()) {
                        // Each checked label is followed by two spaces, e.g. checking "漏水" and
                        // "异响" gives "漏水  异响  " with the trailing spaces kept.
                        repairbeean.rep_fault += item.getText() + "  ";
                        isCheck = true;
                    }
                }
                // Nothing is uploaded when no fault is checked.
                if (!isCheck) {
                    ToastUtil.s("请选择维修家电的类型");
                    return;
                }
                // Photos take priority: when any are picked, only they are uploaded and the video
                // branch is not reached. The picker keeps the two apart, since it refuses video
                // while photos exist and the + button hides once a video is set.
                if (list.size() != 0) {    // 图片   多张图片
                    new UploadImageUtil().uploadImg(InMenu.this, list, new UploadImageUtil.UploadSuccessCallBack() {
                        @Override
                        public void onSuccess(ArrayList<String> imgUrlList) {
                            // URLs are joined with a trailing comma that the next line strips,
                            // e.g. [u1, u2] builds "u1,u2," and stores "u1,u2".
                            imageUrls = "";
                            for (int i = 0; i < imgUrlList.size(); i++) {
                                imageUrls += imgUrlList.get(i) + ",";
                            }
                            repairbeean.pic_address = imageUrls.substring(0, imageUrls.length() - 1);
                            String problem_s = pro.getText().toString().trim();

                            // These checks run only after the upload finishes, in the order
                            // description, address, day; the first failure shows its toast and
                            // nothing is sent, while pic_address keeps the uploaded URLs.
                            if (TextUtils.isEmpty(problem_s)) {
                                Toast.makeText(InMenu.this, "问题描述不能为空", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.isEmpty(repairbeean.address_id)) {
                                Toast.makeText(InMenu.this, "地址未选", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.isEmpty(repairbeean.service_time)) {
                                Toast.makeText(InMenu.this, "服务时间未选", Toast.LENGTH_SHORT).show();
                            } else {
                                repairbeean.remark = problem_s;
                                repairAdd();
                            }
                        }
                    });
                } else { //视频
                    // With no media, the same three checks run at once and the request goes out
                    // without pic_address or dv_address being set here.
                    if (TextUtils.isEmpty(videourl)) {
                        String problem_s = pro.getText().toString().trim();
                        if (TextUtils.isEmpty(problem_s)) {
                            Toast.makeText(InMenu.this, "问题描述不能为空", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(repairbeean.address_id)) {
                            Toast.makeText(InMenu.this, "地址未选", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(repairbeean.service_time)) {
                            Toast.makeText(InMenu.this, "服务时间未选", Toast.LENGTH_SHORT).show();
                        } else {
                            repairbeean.remark = problem_s;
                            repairAdd();
                        }
                    } else {
                        // The video is uploaded first, and only the first returned URL is kept as
                        // dv_address.
                        UploadImageUtil uploadImageUtil = new UploadImageUtil();
                        uploadImageUtil.loadVideo(this, videourl, new UploadImageUtil.UploadSuccessCallBack() {
                            @Override
                            public void onSuccess(ArrayList<String> imgUrlList) {
                                repairbeean.dv_address = imgUrlList.get(0);
                                String problem_s = pro.getText().toString().trim();

                                if (TextUtils.isEmpty(problem_s)) {
                                    Toast.makeText(InMenu.this, "问题描述不能为空", Toast.LENGTH_SHORT).show();
                                } else if (TextUtils.isEmpty(repairbeean.address_id)) {
                                    Toast.makeText(InMenu.this, "地址未选", Toast.LENGTH_SHORT).show();
                                } else if (TextUtils.isEmpty(repairbeean.service_time)) {
                                    Toast.makeText(InMenu.this, "服务时间未选", Toast.LENGTH_SHORT).show();
                                } else {
                                    repairbeean.remark = problem_s;
                                    repairAdd();
                                }

                            }
                        });

                    }

                }

                break;
            case R.id.clear:  // 移除视频
                // Removing the video empties the preview row, shows the + button again and clears
                // both the local path and the uploaded URL, so the next submit without photos
                // takes the no-media branch.
                addview.removeAllViews();
                img7.setVisibility(View.VISIBLE);
                repairbeean.dv_address = "";
                videourl = null;
                break;
            case R.id.bjsj1: // 时间
                // A new wheel is built on each tap, and its selection comes back through
                // shareCallback2.
                DianWheelview ageWheelview = new DianWheelview(this, v);
                ageWheelview.setShareCallback(shareCallback2);
                ageWheelview.showShareWindow();
                break;
            case R.id.img7:   // 视频图片
                PhotoorvideoSelectUtil photoorvideoSelectUtil = new PhotoorvideoSelectUtil(this, img7);
                photoorvideoSelectUtil.setShareCallback(new PhotoorvideoSelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View view, String photoorvideo) {
                        // The gallery branch runs when "jilu" ends with the returned string; any
                        // other value goes to the video branch.
                        if ("jilu".endsWith(photoorvideo)) {
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback1);
                        } else {
                            // Video is refused while any photo is picked.
                            if (list.size() != 0) {
                                IntenetAlertDialog iad = new IntenetAlertDialog(InMenu.this);
                                iad.setTitle("图片跟视频不能同时选择");
                            } else {
                                videoPicker.setMultiMode(true);
                                Intent intent = new Intent(InMenu.this, VideoGridActivity.class);
                                // Request code 600 pairs with the video branch of
                                // onActivityResult, which also requires result code 1003.
                                startActivityForResult(intent, 600);
                            }
                        }
                    }
                });
                photoorvideoSelectUtil.showShareWindow();
                break;
            case R.id.seladd:  // 选择地址
                Intent intent2 = new Intent(this, AddrManageActivity.class);
                // Request code 900 is matched in onActivityResult to read the chosen address.
                startActivityForResult(intent2, 900);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
        }

    }

    //    时间点击接口
    DianWheelview.ShareCallback shareCallback2 = new DianWheelview.ShareCallback() {
        // The wheel position id must be a valid index into data1. A day with zero remaining only
        // creates the dialog and leaves the shown time and service_time as they were.
        @Override
        public void shareCallback(View view, String province, int id) {
            // 0 不显示时间
            if (data1.get(id).getBana_num() == 0) {
                NOAlertDialog noad = new NOAlertDialog(InMenu.this);
            } else {
                time.setText(data1.get(id).getRe_date_new());
                repairbeean.service_time = data1.get(id).getRe_date_new();
            }

        }
    };

    //    图片
    private void doevent() {
        // Both branches set count to 3 minus the photo total, and the + button shows only while
        // fewer than three are picked; e.g. two photos give count 1 and a visible button.
        if (list.size() < 3) {
            img7.setVisibility(View.VISIBLE);
            count = 3 - list.size();
        } else {
            img7.setVisibility(View.GONE);
            count = 3 - list.size();
        }
        // The whole row is rebuilt from list each time, so the thumbnails and their indexes match
        // the current list.
        addview.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Captured for each thumbnail's preview and remove handlers; after a removal doevent
            // rebuilds everything, e.g. removing index 1 of [a, b, c] leaves [a, c] with c now at
            // index 1.
            final int position = i;
            View view = View.inflate(this, R.layout.item_image, null);
            GFImageView img = (GFImageView) view.findViewById(R.id.ing);
            ImageView clear = (ImageView) view.findViewById(R.id.clear);
            //设置宽高
            RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams
                    (DisplayUtil.dip2px(this, 78), DisplayUtil.dip2px(this, 78));
            // Each thumbnail is fixed at 78 dp square, converted to pixels for this screen.
            view.setLayoutParams(bparams);
            img.setOnClickListener(new View.OnClickListener() { // 大图显示
                @Override
                public void onClick(View view) {
                    // The full path list and the tapped index go to the preview screen.
                    Intent it = new Intent(InMenu.this, PictureShowActivity.class);
                    it.putExtra("imgPathList", list);
                    it.putExtra("index", position);
                    it.putExtra("int", 11);
                    startActivity(it);
                }
            });
            // This clear view gets its own listener, so onClick's R.id.clear case serves only the
            // video preview's clear button.
            clear.setOnClickListener(new View.OnClickListener() {  // 移除图片
                @Override
                public void onClick(View view) {
                    list.remove(position);
                    doevent();
                }
            });

            // Disk and memory caching are both off, so each thumbnail is decoded from its file
            // again on every rebuild.
            Glide.with(this).load(list.get(i)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
            addview.addView(view);
        }


    }

    // 提交
    private void repairAdd() {
        // On success the server's "data" field becomes the new record id with status "1".
        // BaoxiuActivity opens with type 2, and this screen finishes so it cannot be
        // submitted twice.
        HttpHelper.repairAdd(repairbeean, new BaseCallBack(InMenu.this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(InMenu.this, message, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(InMenu.this, BaoxiuActivity.class);
                AllserviceBean.DataBean bean = new AllserviceBean.DataBean();
                bean.setId(result.optString("data"));
                bean.setStatus("1");
                intent.putExtra("type", 2);
                intent.putExtra("bean", bean);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled address screen is ignored; on OK the chosen entry fills the address fields
        // and address_id the same way the default address did.
        if (requestCode == 900 && RESULT_OK == resultCode) {  //地址
            fw_address.setVisibility(View.GONE);
            AddressListBean.DataBean bean = (AddressListBean.DataBean) data.getSerializableExtra("data");
            repairbeean.address_id = bean.getId(); // 地址ID
            name.setText(bean.getUname());
            addphone.setText(bean.getMobile());
            addadd.setText(bean.getProvince_name() + bean.getDistrict_name()
                    + bean.getTown_name() + bean.getCommunity_name() + bean.getAddress() + "");
        }
        // Video results are matched on result code 1003; the row is cleared and the + button
        // hidden before the request code and data are checked.
        if (resultCode == 1003) {//     视频回调
            img7.setVisibility(View.GONE);
            addview.removeAllViews();
            if (data != null && requestCode == 600) {
                final ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra("extra_result_items");
                // The frame is reused across picks, so the previous button tagged "play" is
                // removed first to keep only one.
                View oldPlay = videoFrame.findViewWithTag("play");
                if (oldPlay != null) {
                    videoFrame.removeView(oldPlay);
                }
                ImageButton btnPlay = new ImageButton(this);
                btnPlay.setTag("play");
                // 播放按钮
                btnPlay.setBackgroundResource(R.mipmap.play);
                FrameLayout.LayoutParams bparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // 中心
                bparams.gravity = Gravity.CENTER;
                btnPlay.setLayoutParams(bparams);
                videoFrame.addView(btnPlay, bparams);
                addview.addView(videoFrame);
                // Only the first returned video is used, both for the thumbnail and for videourl.
                Glide.with(this).load(videos.get(0).path).placeholder(R.mipmap.default_image).into(videoThumb);
                videourl = videos.get(0).path;
                UploadImageUtil uploadImageUtil = new UploadImageUtil();

                btnPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback hands the local path to any app that handles video/mp4 through
                        // ACTION_VIEW.
                        Uri uri = Uri.parse(videos.get(0).path);
                        //创建使用系统视频播放器来打开本地视频的intent
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        //设置intent的data和Type属性
                        intent.setDataAndType(uri, "video/mp4");
                        //跳转
                        startActivity(intent);
                    }

                });
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }

        }
    }


    //  图片
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback1 = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result list adds nothing and skips the redraw.
            if (resultList != null) {
                // count caps how many are taken, e.g. with one photo already picked count is 2, so
                // choosing four adds only the first two.
                for (int i = 0; i < resultList.size() && i < count; i++) {
                    // Picked photo paths are appended to the existing list, up to the free slots.
                    // doevent() then redraws the thumbnails and the + button.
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
