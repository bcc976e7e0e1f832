/*
 * Books an appliance move: the user picks a removal address, an installation address, an
 * appointment slot, an appliance type, a quantity and optionally a 匹数 value, and can attach up to
 * three photos or one video before submitting. Every choice is written into the shared qJorYjBean,
 * either by click handlers, activity results or network callbacks, and doEvent posts that bean.
 * initContentView must bind the views before initdata and getType run, because their asynchronous
 * callbacks write straight into those views. Photos live in list with count tracking the free
 * slots, while a video lives in videourl. Images are uploaded before submission, or else the video
 * is, and each upload result feeds the same description check and doEvent.
 */
package com.dorrivex.ssdq.index.shouye.yiji;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.dorrivex.ssdq.bean.QJorYjBean;
import com.dorrivex.ssdq.bean.QYlistBean;
import com.dorrivex.ssdq.bean.RepairYiJitimeList;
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
import com.dorrivex.ssdq.weight.PhotoorvideoSelectUtil;
import com.dorrivex.ssdq.weight.imagepicker.VideoPicker;
import com.dorrivex.ssdq.weight.imagepicker.bean.VideoItem;
import com.dorrivex.ssdq.weight.imagepicker.ui.video.VideoGridActivity;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 移机服务
 */
public class MoveJi extends BaseActivity implements View.OnClickListener {
    /**
     * Accumulates uploaded image paths joined by commas; reset to empty at the start of every
     * image upload result.
     */
    String bb = "";
    /**
     * Scratch quantity shared by the add and jian handlers, re-parsed from shul on every tap so it
     * always starts from the value on screen.
     */
    int i;
    TextView yytime;
    TextView qjdz;
    TextView zjdz;
    TextView name;
    ImageView ig;
    LinearLayout lay;
    RadioGroup radioGroup;

    View view;
    FrameLayout fl;
    ImageView ii;

    TextView cj_add;
    TextView an_name;
    TextView an_phone;
    TextView an_add;
    RelativeLayout bjsj1;
    ListView listView;

    private LayoutInflater mInflater;
    private final int REQUEST_CODE_CAMERA = 1000;
    /**
     * Passed to GalleryFinal as the request code when opening the multi-select gallery.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    LinearLayout addview;
    ImageView img7;
    /**
     * Singleton picker, switched to multi mode just before VideoGridActivity is opened for request
     * 300.
     */
    private VideoPicker videoPicker;


    ImageView clear;
    TextView cj_name;
    TextView cj_phone;
    private List<String> names = new ArrayList<>();

    EditText miaoshu;
    TextView shul;
    //变量是否显示
    private boolean isPopShow = false;
    /**
     * Appointment slots from repailCodeList, stored in server order; null until that request
     * returns, and shareCallback2 ignores selections until then.
     */
    ArrayList<RepairYiJitimeList.DataBean> data1;
    RelativeLayout xiala_bg;

    /**
     * Static, so the slot labels outlive this screen; each slot fetch clears and rebuilds the list
     * so its indexes match data1.
     */
    public static ArrayList<String> QU1 = new ArrayList<>();
    /**
     * Built lazily on the first tap of xiala_bg, with its width taken from xiala_bg at that
     * moment.
     */
    private PopupWindow pop;


    /**
     * Supplies the layout resource that BaseActivity uses for this screen.
     */
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.moveji_layout;
    }

    /**
     * Request body for the booking, filled in piece by piece by handlers and callbacks and sent
     * as-is by doEvent.
     */
    QJorYjBean qJorYjBean;

    @Override
    public void initContentView() {
        qJorYjBean = new QJorYjBean();
        setTitle("移机服务");
        // op_module is fixed to "1" for this screen, and the delete handler deliberately leaves it
        // untouched.
        qJorYjBean.op_module = "1";

        videoPicker = VideoPicker.getInstance();
        findViewById(R.id.add_jd).setOnClickListener(this);
        findViewById(R.id.yijiyuyue_bg).setOnClickListener(this);
        addview = (LinearLayout) findViewById(R.id.addview);
        lay = (LinearLayout) findViewById(R.id.lay);
        xiala_bg = (RelativeLayout) findViewById(R.id.xiala_bg);
        qjdz = (TextView) findViewById(R.id.qjdz);
        zjdz = (TextView) findViewById(R.id.zjdz);
        name = (TextView) findViewById(R.id.name);
        ig = (ImageView) findViewById(R.id.ig);
        yytime = (TextView) findViewById(R.id.yytime);
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        miaoshu = (EditText) findViewById(R.id.miaoshu);
        img7 = (ImageView) findViewById(R.id.img7);
        // The video preview container is inflated once and reused; fl is attached to addview only
        // after a video is picked.
        view = View.inflate(MoveJi.this, R.layout.add_video, null);

        fl = (FrameLayout) view.findViewById(R.id.fl);
        ii = (ImageView) view.findViewById(R.id.ii);
        clear = (ImageView) view.findViewById(R.id.clear);
        // This clear button belongs to the video preview layout, so the clear case in onClick
        // resets only video state.
        clear.setOnClickListener(this);
        xiala_bg.setOnClickListener(this);
        img7.setOnClickListener(this);
        findViewById(R.id.jian).setOnClickListener(this);
        findViewById(R.id.chaiji_add).setOnClickListener(this);
        cj_name = (TextView) findViewById(R.id.cj_name);
        cj_phone = (TextView) findViewById(R.id.cj_phone);
        cj_add = (TextView) findViewById(R.id.cj_add);
        findViewById(R.id.anzhuang_add).setOnClickListener(this);
        findViewById(R.id.detail).setOnClickListener(this);
        an_name = (TextView) findViewById(R.id.an_name);
        an_phone = (TextView) findViewById(R.id.an_phone);
        an_add = (TextView) findViewById(R.id.an_add);
        bjsj1 = (RelativeLayout) findViewById(R.id.bjsj1);
        bjsj1.setOnClickListener(this);

        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.bjsj1).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
        shul = (TextView) findViewById(R.id.shul);
        // Shown only when the chosen type has sub-specs; doEvent requires a 匹数 value only while
        // this layout is visible.
        pishuLayout = findViewById(R.id.pishuLayout);
        pishu = (TextView) findViewById(R.id.pishu);
        // The popup exists only after a type with sub-specs has been tapped, so the null check
        // covers taps made before that.
        pishu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pishuPopup != null) {
                    pishuPopup.showAsDropDown(pishu);
                }
            }
        });
        // Both loaders are asynchronous and fill the views whenever their responses arrive, in
        // either order.
        initdata();
        getType();
    }

    /**
     * Rebuilt by initPishuPopup each time a type with sub-specs is chosen, so it always lists that
     * type's values.
     */
    PopupWindow pishuPopup;
    View pishuLayout;
    TextView pishu;

    /**
     * Fires two independent requests: the default address, which prefills both ends of the move,
     * and the list of appointment slots.
     */
    private void initdata() {
        HttpHelper.defaultAddressInfo(new ObjectCallBack<DefautAdress.DataBean>(this) {
            @Override
            public void onSuccess(String message, DefautAdress.DataBean data) {
                // A null id means there is no default address, so the hint views stay visible and
                // both address ids remain empty, which makes doEvent reject submission until
                // addresses are picked.
                if (data.getId() == null) {
                    zjdz.setVisibility(View.VISIBLE);
                    qjdz.setVisibility(View.VISIBLE);


                } else {
                    zjdz.setVisibility(View.GONE);
                    qjdz.setVisibility(View.GONE);
                    // The same default address is used as both the removal address (address_id1)
                    // and the installation address (address_id2); the user can replace either one
                    // later.
                    qJorYjBean.address_id1 = data.getId();
                    cj_name.setText(data.getUname());
                    cj_phone.setText(data.getMobile());
                    // The parts are concatenated with no separator between them, giving province,
                    // district, town, community and street as one string.
                    cj_add.setText(data.getProvince_name() + data.getDistrict_name() + data.getTown_name() + data.getCommunity_name() + data.getAddress());
                    qJorYjBean.address_id2 = data.getId();
                    an_name.setText(data.getUname());
                    an_phone.setText(data.getMobile());
                    an_add.setText(data.getProvince_name() + data.getDistrict_name() + data.getTown_name() + data.getCommunity_name() + data.getAddress());

                }
            }
        });

        HttpHelper.repailCodeList("", "1", new ArrayCallBack<RepairYiJitimeList.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<RepairYiJitimeList.DataBean> data) {
                data1 = data;
                // Sets the static mode flag to 1, matching the value the bjsj1 handler sets before
                // opening the wheel.
                DianLayout.QU = 1;

                // 与 data1 的下标一一对应
                QU1.clear();
                // Example: a slot with bana_num 0 becomes "<date> 已约满", and one with bana_num 3
                // becomes "<date> 剩余3".
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getBana_num() == 0) {
                        QU1.add(data.get(i).getRe_date_new() + " 已约满");

                    } else {
                        QU1.add(data.get(i).getRe_date_new() + " 剩余" + data.get(i).getBana_num());

                    }

                }
            }
        });
    }

    /**
     * Runs the final checks in a fixed order: removal address, installation address, type, then
     * 匹数. The first one that fails shows a toast and stops submission. Callers have already
     * checked the description and uploaded any media. On success the server message is shown, the
     * new record id is read from the "data" key, BaoxiuActivity is opened with type 3, and
     * finish() removes this form from the back stack.
     */
    public void doEvent() {
        if (TextUtils.isEmpty(qJorYjBean.address_id1)) {
            Toast.makeText(this, "请填写预约拆机地址", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(qJorYjBean.address_id2)) {
            Toast.makeText(this, "请填写预约装机地址", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(qJorYjBean.type)) {
            Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
        } else if (pishuLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(qJorYjBean.air_condiitioner)) {
            Toast.makeText(this, "请选择匹数", Toast.LENGTH_SHORT).show();
        } else {
            HttpHelper.serviceDemandAdd(qJorYjBean, new BaseCallBack(this) {
                @Override
                public void onSuccess(String message, JSONObject result) {
                    Toast.makeText(MoveJi.this, message, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MoveJi.this, BaoxiuActivity.class);
                    AllserviceBean.DataBean bean = new AllserviceBean.DataBean();
                    // optString yields an empty string when the key is absent, so the bean always
                    // receives a non-null id.
                    bean.setId(result.optString("data"));
                    intent.putExtra("bean", bean);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.add:
                // Reads the current quantity from the label instead of a stored field; showType
                // always resets the label to "1" so that parsing succeeds.
                i = Integer.valueOf(shul.getText().toString().trim());
                i++;
                shul.setText(i + "");
                qJorYjBean.count = i + "";
                break;
            case R.id.clear:
                // Removes the video preview and clears both dv_address and videourl, so the next
                // submit follows the branch with no media, or the image branch if photos are
                // added.
                addview.removeAllViews();
                img7.setVisibility(View.VISIBLE);
                qJorYjBean.dv_address = "";
                this.videourl = null;
                break;
            case R.id.bjsj1:

                // The wheel reports the chosen index through shareCallback2, which reads it
                // against data1.
                DianLayout.QU = 1;
                DianWheelview ageWheelview = new DianWheelview(MoveJi.this, bjsj1);

                ageWheelview.setShareCallback(shareCallback2);
                ageWheelview.showShareWindow();
                break;

            case R.id.add_jd:
                // Appliance selection returns under request 199, and onActivityResult hands the
                // chosen item to showType.
                Intent intent = new Intent(this, Yiselect.class);
                startActivityForResult(intent, 199);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.img7:
                // The chooser offers photos or video. Photos open the gallery limited to count
                // remaining slots. Video is refused with a dialog while any photo is selected, so
                // the two kinds of media never coexist.
                PhotoorvideoSelectUtil photoorvideoSelectUtil = new PhotoorvideoSelectUtil(MoveJi.this, img7);
                photoorvideoSelectUtil.setShareCallback(new PhotoorvideoSelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View view, String sss) {
                        if ("jilu".endsWith(sss)) {
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, count, mOnHanlderResultCallback);
                        } else {
                            // 图片和视频不能同时选择
                            if (list.size() != 0) {
                                new IntenetAlertDialog(MoveJi.this).setTitle("图片跟视频不能同时选择");
                            } else {
                                videoPicker.setMultiMode(true);
                                Intent i = new Intent(MoveJi.this, VideoGridActivity.class);
                                startActivityForResult(i, 300);
                            }

                        }

                    }
                });
                photoorvideoSelectUtil.showShareWindow();

                break;
            case R.id.jian:
                // The quantity never drops below 1; at 1 the tap changes nothing.
                i = Integer.valueOf(shul.getText().toString().trim());
                if (i != 1) {
                    i--;
                    qJorYjBean.count = i + "";

                    shul.setText(i + "");
                }
                break;
            case R.id.xiala_bg:
                // isPopShow means "the next tap should show". The dismiss listener sets it back to
                // true, so after an outside tap closes the popup, the next tap opens it again
                // instead of calling dismiss on a closed window.
                if (pop == null) {
                    View view = View.inflate(MoveJi.this, R.layout.popwindow, null);
                    listView = (ListView) view.findViewById(R.id.menulist);
                    listView.setCacheColorHint(0);

                    pop = new PopupWindow(view, xiala_bg.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // -1 is the colour int with all bits set, i.e. opaque white; a background
                    // drawable is needed for the focusable popup to close on outside touches.
                    pop.setBackgroundDrawable(new ColorDrawable(-1));
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            isPopShow = true;
                        }
                    });
                    isPopShow = true;

                }
                if (isPopShow) {
                    pop.showAsDropDown(xiala_bg, 0, 0);
                    isPopShow = false;
                } else {
                    pop.dismiss();
                    isPopShow = true;
                }

                break;
            case R.id.detail:

                Intent intent2 = new Intent(MoveJi.this, FeiyongDetail.class);
                startActivity(intent2);
                break;
            case R.id.delete:
                lay.setVisibility(View.GONE);
                // Only the appliance's type and 匹数 are cleared. op_module, the addresses and the
                // time, which stay on screen, are kept.
                qJorYjBean.type = "";
                qJorYjBean.air_condiitioner = "";
                break;
            case R.id.chaiji_add:
                // The address picker opened with the "mj" extra returns its result under 400 for
                // the removal address; the installation picker below uses 500 for the same screen.
                Intent intent3 = new Intent(this, AddrManageActivity.class);
                intent3.putExtra("mj", 123);
                startActivityForResult(intent3, 400);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.anzhuang_add:
                Intent intent5 = new Intent(this, AddrManageActivity.class);
                intent5.putExtra("mj", 123);
                startActivityForResult(intent5, 500);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;

            case R.id.yijiyuyue_bg:

                // Submission takes one of three paths: upload the photos and then validate, upload
                // the video and then validate, or validate straight away when there is no media.
                // In every path the description must be non-empty before doEvent runs.
                if (list != null && list.size() != 0) {
                    new UploadImageUtil().uploadImg(this, list, new UploadImageUtil.UploadSuccessCallBack() {
                        @Override
                        public void onSuccess(ArrayList<String> imgPathList) {
                            bb = "";
                            for (int i = 0; i < imgPathList.size(); i++) {
                                bb = bb + imgPathList.get(i) + ",";
                            }
                            // Drops the trailing comma: uploaded paths ["a", "b"] give bb "a,b,"
                            // and pic_address "a,b".
                            qJorYjBean.pic_address = bb.substring(0, bb.length() - 1);
                            qJorYjBean.service_demand = miaoshu.getText().toString().trim();
                            if (TextUtils.isEmpty(qJorYjBean.service_demand)) {
                                Toast.makeText(MoveJi.this, "请描述具体的问题", Toast.LENGTH_SHORT).show();
                            } else {
                                doEvent();
                            }
                        }
                    });
                } else {
                    if (TextUtils.isEmpty(videourl)) {
                        qJorYjBean.service_demand = miaoshu.getText().toString().trim();
                        if (TextUtils.isEmpty(qJorYjBean.service_demand)) {
                            Toast.makeText(this, "请描述具体的问题", Toast.LENGTH_SHORT).show();
                        } else {
                            doEvent();
                        }
                    } else {
                        UploadImageUtil uploadImageUtil = new UploadImageUtil();
                        uploadImageUtil.loadVideo(this, videourl, new UploadImageUtil.UploadSuccessCallBack() {
                            @Override
                            public void onSuccess(ArrayList<String> imgPathList) {
                                // Only the first returned path is kept, since a single video is
                                // uploaded.
                                qJorYjBean.dv_address = imgPathList.get(0);
                                qJorYjBean.service_demand = miaoshu.getText().toString().trim();
                                if (TextUtils.isEmpty(qJorYjBean.service_demand)) {
                                    Toast.makeText(MoveJi.this, "请描述具体的问题", Toast.LENGTH_SHORT).show();
                                } else {
                                    doEvent();
                                }
                            }
                        });

                    }

                }

                break;


        }
    }

    /**
     * counte is an index into data1, which lines up with the QU1 labels. A full slot (bana_num 0)
     * shows a dialog and leaves the current time unchanged; otherwise the slot's date is shown and
     * stored as w_sertime.
     */
    DianWheelview.ShareCallback shareCallback2 = new DianWheelview.ShareCallback() {
        @Override
        public void shareCallback(View views, String prov, final int counte) {
            if (data1 == null) {
                return;
            }
            if (data1.get(counte).getBana_num() == 0) {
                new NOAlertDialog(MoveJi.this);
            } else {
                yytime.setText(data1.get(counte).getRe_date_new());
                qJorYjBean.w_sertime = data1.get(counte).getRe_date_new();

            }


        }

    };

    /**
     * Dispatches mostly on resultCode. 1234 from any request clears both addresses. 1003 carries a
     * video pick. RESULT_OK with request 400, 500 or 199 delivers a removal address, an
     * installation address or an appliance.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Empties both address ids and labels and shows the hints again, so doEvent blocks
        // submission until new addresses are chosen.
        if (resultCode == 1234) {
            zjdz.setVisibility(View.VISIBLE);
            qjdz.setVisibility(View.VISIBLE);
            qJorYjBean.address_id1 = "";

            cj_name.setText("");
            cj_phone.setText("");
            cj_add.setText("");

            qJorYjBean.address_id2 = "";
            an_name.setText("");
            an_phone.setText("");
            an_add.setText("");

        }
        if (resultCode == 1003) {
            // Any earlier preview is cleared first. Only request 300 with data shows a video; a
            // 1003 result without data, or from another request, just shows a toast.
            addview.removeAllViews();
            if (data != null && requestCode == 300) {
                img7.setVisibility(View.GONE);
                final ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra("extra_result_items");
                ImageButton btnPlay = new ImageButton(this);
                btnPlay.setBackgroundResource(R.mipmap.play);
                FrameLayout.LayoutParams bparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bparams.gravity = Gravity.CENTER;
                btnPlay.setLayoutParams(bparams);
                btnPlay.setTag("play");

                // The play button is found by its tag and replaced, so picking a video again does
                // not stack several buttons on the reused fl.
                View oldPlay = fl.findViewWithTag("play");
                if (oldPlay != null) {
                    fl.removeView(oldPlay);
                }
                fl.addView(btnPlay, bparams);
                // fl was detached by removeAllViews above; Android refuses to add a view that
                // still has a parent, so that removal must come first.
                addview.addView(fl);
                Glide.with(this).load(videos.get(0).path).placeholder(R.mipmap.default_image).into(ii);
                // Storing the path is what makes the submit handler take the video upload branch.
                videourl = videos.get(0).path;
                btnPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Uri uri = Uri.parse(videos.get(0).path);
//调用系统自带的播放器
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        // Hands the local path to any installed player through ACTION_VIEW with an
                        // mp4 type.
                        intent.setDataAndType(uri, "video/mp4");
                        MoveJi.this.startActivity(intent);
                    }
                });
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }

        } else if (resultCode == RESULT_OK && requestCode == 400) { //-1  代表有数据返回
            qjdz.setVisibility(View.GONE);
            // Only the removal side changes here; the installation address keeps whatever it had
            // before.
            AddressListBean.DataBean bean = (AddressListBean.DataBean) data.getSerializableExtra("data");
            qJorYjBean.address_id1 = bean.getId();
            cj_name.setText(bean.getUname());
            cj_phone.setText(bean.getMobile());
            cj_add.setText(bean.getProvince_name() + bean.getDistrict_name() + bean.getTown_name() + bean.getCommunity_name() + bean.getAddress());
        } else if (resultCode == RESULT_OK && requestCode == 500) {
            zjdz.setVisibility(View.GONE);
            AddressListBean.DataBean bean = (AddressListBean.DataBean) data.getSerializableExtra("data");
            qJorYjBean.address_id2 = bean.getId();
            an_name.setText(bean.getUname());
            an_phone.setText(bean.getMobile());
            an_add.setText(bean.getProvince_name() + bean.getDistrict_name() + bean.getTown_name() + bean.getCommunity_name() + bean.getAddress());
        } else if (resultCode == RESULT_OK && requestCode == 199) { //-1  代表有数据返回
            QYlistBean.DataBean bean = (QYlistBean.DataBean) data.getSerializableExtra("bean");
            showType(bean);
        }
    }


    /**
     * Loads the appliance list for module "1" and shows its first entry; an empty list leaves the
     * type section as the layout defines it.
     */
    private void getType() {


        HttpHelper.demandMessList("1", new ArrayCallBack<QYlistBean.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<QYlistBean.DataBean> data) {
                if (data.size() > 0) {
                    QYlistBean.DataBean dataBean = data.get(0);
                    showType(dataBean);
                }
            }
        });
    }

    /**
     * Shows the appliance, resets the quantity to 1 and rebuilds one radio button for each
     * type_list entry, each carrying its entry as a tag. Tapping a type sets type to its key and
     * clears any 匹数 choice. It shows pishuLayout and rebuilds the popup only when that entry has
     * sub-specs.
     */
    private void showType(QYlistBean.DataBean bean) {
        lay.setVisibility(View.VISIBLE);
        radioGroup.removeAllViews();
        GlideUtils.setimg(this, bean.getThumb(), ig);
        qJorYjBean.count = "1";
        shul.setText("1");
        name.setText(bean.getGname_desc());
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, unlike the button size, which is converted from dp.
        lp.setMargins(16, 0, 16, 0);
        for (int i = 0; i < bean.getType_list().size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setHeight(DisplayUtil.dip2px(this, 40));
            radioButton.setWidth(DisplayUtil.dip2px(this, 80));
            radioButton.setBackgroundResource(R.drawable.zhifu_selector);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setText(bean.getType_list().get(i).getValue());
            radioButton.setTextColor(getResources().getColorStateList(R.color.textbg));

            SingleGID.DataBean.TypeListBean typeListBean = bean.getType_list().get(i);
            radioButton.setTag(typeListBean);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SingleGID.DataBean.TypeListBean b = (SingleGID.DataBean.TypeListBean) v.getTag();
                    if (b.getSubSpec().size() == 0) {
                        pishuLayout.setVisibility(View.GONE);
                        pishu.setText(null);
                        qJorYjBean.air_condiitioner = null;
                        qJorYjBean.type = b.getKey();

                    } else {
                        pishuLayout.setVisibility(View.VISIBLE);
                        pishu.setText(null);
                        qJorYjBean.air_condiitioner = null;
                        qJorYjBean.type = b.getKey();
                        initPishuPopup(b);
                    }


                }
            });
            radioGroup.addView(radioButton, lp);
        }
    }


    private void initPishuPopup(SingleGID.DataBean.TypeListBean typeListBean) {

        if (typeListBean.getSubSpec().size() == 0) {
            pishuPopup = null;
        } else {
            View view1 = View.inflate(MoveJi.this, R.layout.popwindow, null);
            ListView listView = (ListView) view1.findViewById(R.id.menulist);
            listView.setCacheColorHint(0);
            // 加载数据
            pishuAdapter = new PishuAdapter(typeListBean);
            listView.setAdapter(pishuAdapter);
            // Fixed at 400 pixels wide and focusable; the white background together with
            // setOutsideTouchable lets a tap outside close it.
            pishuPopup = new PopupWindow(view1, 400, WindowManager.LayoutParams.WRAP_CONTENT, true);

            pishuPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

            pishuPopup.setOutsideTouchable(true);

        }
    }

    private PishuAdapter pishuAdapter;

    /**
     * Lists one row per sub-spec string of the chosen type. Tapping a row shows the value followed
     * by " (匹)" in pishu, stores the bare value in air_condiitioner and closes the popup.
     */
    private class PishuAdapter extends BaseAdapter {
        /**
         * 类型及其匹数列表
         */
        SingleGID.DataBean.TypeListBean names;


        /**
         * 初始化
         *
         * @param names
         */
        public PishuAdapter(SingleGID.DataBean.TypeListBean names) {
            this.names = names;

        }

        @Override
        public int getCount() {
            return names.getSubSpec().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the sub-spec string at that position, the same value the row shows and keeps
            // as its tag.
            return names.getSubSpec().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(MoveJi.this, R.layout.pop_menuitem, null);
            TextView pishuTextView = (TextView) view.findViewById(R.id.menuitem);
            pishuTextView.setText(names.getSubSpec().get(position));
            // The raw value is kept as a tag so the click handler stores it without the " (匹)"
            // suffix.
            pishuTextView.setTag(names.getSubSpec().get(position));
            pishuTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String piShuStr = (String) v.getTag();
                    pishu.setText(piShuStr + " (匹)");
                    qJorYjBean.air_condiitioner = piShuStr;
                    if (pishuPopup != null) {
                        pishuPopup.dismiss();
                    }

                }
            });
            return view;
        }

    }


    /**
     * 刷新已选图片列表
     */
    private void doevent() {
        // count holds the free photo slots out of three: with 2 photos it is 1 and img7 stays
        // visible, and with 3 photos it is 0 and img7 is hidden.
        if (list.size() < 3) {
            img7.setVisibility(View.VISIBLE);
            count = 3 - list.size();
        } else {
            img7.setVisibility(View.GONE);
            count = 3 - list.size();
        }

        // Thumbnails are rebuilt from scratch on every change, so each row's index matches its
        // current position in list.
        addview.removeAllViews();


        for (int pp = 0; pp < list.size(); pp++) {

            View view = View.inflate(MoveJi.this, R.layout.item_image, null);
            GFImageView img = (GFImageView) view.findViewById(R.id.ing);
            ImageView clear = (ImageView) view.findViewById(R.id.clear);
            RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(MoveJi.this, 78), DisplayUtil.dip2px(MoveJi.this, 78));
            view.setLayoutParams(bparams);
            // The captured index stays valid because removing a photo calls doevent again, which
            // rebuilds every row with fresh indexes.
            final int finalPp = pp;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MoveJi.this, PictureShowActivity.class);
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

            // Both caches are skipped, so each thumbnail is loaded from its file every time it is
            // shown.
            Glide.with(MoveJi.this).load(list.get(pp)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);

            addview.addView(view);
        }

    }


    /**
     * Appends each returned photo path to list and refreshes the thumbnails; a failure is ignored
     * and the selection stays as it was.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                for (int i = 0; i < resultList.size(); i++) {

                    PhotoInfo photoInfo = resultList.get(i);
                    list.add(photoInfo.getPhotoPath());
                }
                doevent();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };


    /**
     * 已选视频的本地路径
     */
    private String videourl = "";

    /**
     * Free photo slots, starting at 3 and recomputed by doevent after each change.
     */
    int count = 3;

    /**
     * Local paths of the chosen photos; the submit handler uploads them and PictureShowActivity
     * receives them for preview.
     */
    ArrayList<String> list = new ArrayList<>();

}
