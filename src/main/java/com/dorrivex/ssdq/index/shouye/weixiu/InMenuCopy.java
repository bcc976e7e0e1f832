/*
 * Builds and submits a repair request for one purchased item, reached either from an order (when
 * the "sh" extra is present) or from a repair list entry. initContentView reads the item from the
 * intent and seeds repairbeean with the sales number and quantity, then initdata fetches the
 * default address and the bookable service days. The user then picks an address, a day, and either
 * up to three pictures or one video. These choices are collected in repairbeean, list and
 * videourl. On submit, any media is uploaded first and its server URLs stored, the text, address
 * and time are checked, and event() posts repairbeean, closing the screen on success.
 */
package com.dorrivex.ssdq.index.shouye.weixiu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.AddressListBean;
import com.dorrivex.ssdq.bean.DefautAdress;
import com.dorrivex.ssdq.bean.GoodsListBean;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.bean.RepairBean;
import com.dorrivex.ssdq.bean.RepairList;
import com.dorrivex.ssdq.bean.RepairYiJitimeList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.me.AddrManageActivity;
import com.dorrivex.ssdq.utils.DisplayUtil;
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

public class InMenuCopy extends BaseActivity implements View.OnClickListener {
    TextView fw_address;
    TextView name;
    TextView addphone;
    TextView addadd;
    TextView time;
    EditText pro;
    /**
     * Request body filled step by step: invoice_no and option_num in initContentView, address_id
     * from the default address or the address picker, service_time from the wheel, pic_address or
     * dv_address after upload, and remark at submit.
     */
    RepairBean repairbeean = new RepairBean();
    OrderList.DataBean dataBean1;
    RepairList.DataBean bean;
    /**
     * Comma-joined picture URLs returned by the upload, rebuilt on each submit.
     */
    String uploadedPicUrls;
    LinearLayout addview;
    LinearLayout linearContainer;
    FrameLayout fl;
    View view;
    ImageView videoThumb;
    LinearLayout iten;
    ImageView img7;
    ImageView clear;
    /**
     * Local path of the chosen video; null or empty means no video, which sends submit down the
     * picture or plain path.
     */
    String videourl;
    /**
     * Play button currently overlaid on fl, kept so that picking another video removes the old
     * button before adding a new one.
     */
    ImageButton playButton;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Bookable days in the same order as the labels in QU2, so a wheel index maps straight back to
     * an entry here.
     */
    ArrayList<RepairYiJitimeList.DataBean> data1 = new ArrayList<>();
    private VideoPicker videoPicker;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.inmenu_layout;
    }

    @Override
    public void initContentView() {
        setTitle("故障报修");
        // An "sh" extra of anything other than -1 marks an order entry, which carries a goods
        // list, rather than a repair list entry.
        if (getIntent().getIntExtra("sh", -1) != -1) {
            dataBean1 = (OrderList.DataBean) getIntent().getSerializableExtra("bean");
            repairbeean.invoice_no = dataBean1.getSaid();
            // Without a goods list the quantity falls back to "1"; otherwise only the first goods
            // entry is used.
            if (dataBean1.getGoodsList() == null) {
                repairbeean.option_num = "1";
            } else {
                repairbeean.option_num = dataBean1.getGoodsList().get(0).getSaQty();
            }

        } else {
            bean = (RepairList.DataBean) getIntent().getSerializableExtra("bean");
            repairbeean.invoice_no = bean.getSaid();//销售单号
            // A null quantity on the repair entry also falls back to "1".
            if (bean.getSaQty() == null) {
                repairbeean.option_num = "1";
            } else {
                repairbeean.option_num = bean.getSaQty();//商品数量
            }
        }


        videoPicker = VideoPicker.getInstance();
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
        // Video preview layout, inflated once and kept detached until a video is chosen; its clear
        // button resets the video in onClick.
        view = View.inflate(this, R.layout.add_video, null);
        fl = view.findViewById(R.id.fl);
        videoThumb = view.findViewById(R.id.ii);
        img7 = (ImageView) findViewById(R.id.img7);
        clear = view.findViewById(R.id.clear);
        clear.setOnClickListener(this);
        iten = (LinearLayout) findViewById(R.id.iten);
        img7.setOnClickListener(this);
        // The item row is rebuilt from scratch, so iten always shows exactly one product row.
        iten.removeAllViews();
        // This local view is the product row and shadows the field that holds the video layout.
        View view = View.inflate(this, R.layout.imenu_item, null);
        TextView bianhao = view.findViewById(R.id.bianhao);
        TextView name_pro = view.findViewById(R.id.name_pro);
        TextView count = view.findViewById(R.id.count);
        if (getIntent().getIntExtra("sh", -1) != -1) {
            // For an order without a goods list, the row's text views are left unset.
            if (dataBean1.getGoodsList() != null) {
                name_pro.setText(dataBean1.getGoodsList().get(0).getGdesc());
                count.setText("X" + dataBean1.getGoodsList().get(0).getSaQty());
                bianhao.setText(dataBean1.getGoodsList().get(0).getGid());
            }
        } else {
            name_pro.setText(bean.getGdesc());
            count.setText("X" + bean.getSaQty());
            bianhao.setText(bean.getGid());
        }


        iten.addView(view);

        // Runs after all views are bound, because both callbacks write into name, addphone, addadd
        // and QU2.
        initdata();
    }

    private void initdata() {
        //默认地址
        HttpHelper.defaultAddressInfo(new ObjectCallBack<DefautAdress.DataBean>(this) {
            @Override
            public void onSuccess(String message, DefautAdress.DataBean data) {
                // With no default address, fw_address stays visible and address_id stays empty, so
                // submit reports "地址未选" until the user picks one.
                if (data != null) {
                    fw_address.setVisibility(View.GONE);
                    repairbeean.address_id = data.getId();
                    name.setText(data.getUname());
                    addphone.setText(data.getMobile());
                    addadd.setText(data.getProvince_name() + data.getDistrict_name() + data.getTown_name() + data.getCommunity_name() + data.getAddress());
                }

            }
        });
        DianLayout.QU = 4;
        //可预约时间
        HttpHelper.repailCodeList("", "2", new ArrayCallBack<RepairYiJitimeList.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<RepairYiJitimeList.DataBean> data) {
                // Each day becomes a label, for example a day with bana_num 5 reads "<date> 剩余5",
                // and a day with 0 reads "<date> 无可用".
                data1 = data;
                QU2.clear();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getBana_num() == 0) {
                        QU2.add(data.get(i).getRe_date_new() + " 无可用");
                    } else {
                        QU2.add(data.get(i).getRe_date_new() + " 剩余" + data.get(i).getBana_num());
                    }
                }
            }
        });


    }

    public static ArrayList<String> QU2 = new ArrayList<>();

    /**
     * Receives the index chosen in the time wheel; a day with no free slots only shows
     * NOAlertDialog and leaves service_time unchanged.
     */
    DianWheelview.ShareCallback shareCallback2 = new DianWheelview.ShareCallback() {
        @Override
        public void shareCallback(View view, String province, int id) {
            if (data1.get(id).getBana_num() == 0) {
                new NOAlertDialog(InMenuCopy.this);
            } else {
                time.setText(data1.get(id).getRe_date_new());
                repairbeean.service_time = data1.get(id).getRe_date_new();
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Three submit paths: nothing attached, a video, or pictures. Because list and
            // videourl are never both filled, the picture path is taken whenever list is
            // non-empty.
            case R.id.yuyue_bg:
                //未选图片：直接提交或上传视频
                if (list.size() == 0) {
                    if (TextUtils.isEmpty(videourl)) {
                        String problem_s = pro.getText().toString().trim();
                        if (TextUtils.isEmpty(problem_s)) {
                            Toast.makeText(this, "问题描述不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(repairbeean.address_id)) {
                            Toast.makeText(this, "地址未选", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(repairbeean.service_time)) {
                            Toast.makeText(this, "服务时间未选", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        repairbeean.remark = problem_s;
                        event();
                    } else {
                        // With a video, it is uploaded first and its first returned URL becomes
                        // dv_address; the field checks run only after the upload succeeds.
                        UploadImageUtil uploadImageUtil = new UploadImageUtil();
                        uploadImageUtil.loadVideo(InMenuCopy.this, videourl, new UploadImageUtil.UploadSuccessCallBack() {
                            @Override
                            public void onSuccess(ArrayList<String> imgUrlList) {
                                repairbeean.dv_address = imgUrlList.get(0);
                                String problem_s = pro.getText().toString().trim();
                                if (TextUtils.isEmpty(problem_s)) {
                                    Toast.makeText(InMenuCopy.this, "问题描述不能为空", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(repairbeean.address_id)) {
                                    Toast.makeText(InMenuCopy.this, "地址未选", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(repairbeean.service_time)) {
                                    Toast.makeText(InMenuCopy.this, "服务时间未选", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                repairbeean.remark = problem_s;
                                event();
                            }
                        });
                    }
                    //上传的是图片
                } else {
                    // With pictures, all paths in list are uploaded and the checks run after the
                    // upload returns.
                    new UploadImageUtil().uploadImg(InMenuCopy.this, list, new UploadImageUtil.UploadSuccessCallBack() {
                        @Override
                        public void onSuccess(ArrayList<String> imgUrlList) {
                            //图片地址以逗号拼接
                            uploadedPicUrls = "";
                            for (int i = 0; i < imgUrlList.size(); i++) {
                                uploadedPicUrls += imgUrlList.get(i) + ",";
                            }
                            // The trailing comma is cut off, so ["a","b"] becomes "a,b," and then
                            // "a,b"; an empty result gives "".
                            repairbeean.pic_address = uploadedPicUrls.isEmpty() ? "" : uploadedPicUrls.substring(0, uploadedPicUrls.length() - 1);
                            String problem_s = pro.getText().toString().trim();
                            if (TextUtils.isEmpty(problem_s)) {
                                Toast.makeText(InMenuCopy.this, "问题描述不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(repairbeean.address_id)) {
                                Toast.makeText(InMenuCopy.this, "地址未选", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(repairbeean.service_time)) {
                                Toast.makeText(InMenuCopy.this, "服务时间未选", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            repairbeean.remark = problem_s;
                            event();
                        }
                    });
                }

                break;
            // Clear button of the video preview: drops the preview, shows the add button again and
            // forgets the video, so the next submit takes the plain path.
            case R.id.clear:
                addview.removeAllViews();
                img7.setVisibility(View.VISIBLE);
                repairbeean.dv_address = "";
                videourl = null;
                break;

            case R.id.bjsj1:
//                服务时间
                DianWheelview ageWheelview = new DianWheelview(this, view);
                // The chosen day is reported to shareCallback2 by index into data1.
                ageWheelview.setShareCallback(shareCallback2);
                ageWheelview.showShareWindow();

                break;
            case R.id.img7:
                PhotoorvideoSelectUtil photoorvideoSelectUtil = new PhotoorvideoSelectUtil(this, img7);
                photoorvideoSelectUtil.setShareCallback(new PhotoorvideoSelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View view, String string) {
                        // The picture choice opens the multi-select gallery, whose result goes to
                        // mOnHanlderResultCallback1. Any other choice opens the video grid, whose
                        // result returns through onActivityResult with request 600.
                        if ("jilu".endsWith(string)) {
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, SSdqApp.getFunctionConfig(), mOnHanlderResultCallback1);
                        } else {
                            // Video is refused while pictures are selected, which keeps pictures
                            // and video exclusive.
                            if (list.size() != 0) {
                                new IntenetAlertDialog(InMenuCopy.this).setTitle("图片跟视频不能同时选择");
                                return;
                            }
                            videoPicker.setMultiMode(true);
                            Intent i1 = new Intent(InMenuCopy.this, VideoGridActivity.class);
                            startActivityForResult(i1, 600);
                        }
                    }
                });
                photoorvideoSelectUtil.showShareWindow();
                break;

            case R.id.seladd:

                Intent intent2 = new Intent(this, AddrManageActivity.class);
                // Request 900 is handled in onActivityResult, where the returned address replaces
                // the one shown.
                startActivityForResult(intent2, 900);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
        }

    }

    /**
     * Local paths of the selected pictures, in display order; indexes here are what the thumbnail
     * clear buttons remove.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Remaining picture slots out of three, recomputed by doevent; for example, two pictures leave
     * 1.
     */
    int count = 3;

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback1 = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // New picks are appended to the pictures already chosen, then the thumbnails are
            // redrawn.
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

    /**
     * Redraws every thumbnail from list. The add button is hidden once three or more pictures are
     * held.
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
        // Each row captures its own index, so removing a picture and calling doevent again
        // rebuilds the rows with fresh indexes that match list.
        for (int pp = 0; pp < list.size(); pp++) {
            View view = View.inflate(this, R.layout.item_image, null);
            GFImageView img = view.findViewById(R.id.ing);
            ImageView clear = view.findViewById(R.id.clear);
            RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(
                    DisplayUtil.dip2px(this, 78f), DisplayUtil.dip2px(this, 78f));
            view.setLayoutParams(bparams);
            int finalPp = pp;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent12 = new Intent(InMenuCopy.this, PictureShowActivity.class);
                    intent12.putExtra("imgPathList", list);
                    intent12.putExtra("index", finalPp);
                    intent12.putExtra("int",11);
                    startActivity(intent12);
                }
            });
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.remove(finalPp);
                    doevent();
                }
            });
            // Caching is skipped, so each redraw reads the image file again.
            Glide.with(this).load(list.get(pp))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
            addview.addView(view);
        }

    }

    /**
     * Posts the filled repairbeean; on success the server message is shown and the screen closes.
     * On failure the screen stays open.
     */
    private void event() {
        //报修提交
        HttpHelper.repairAdd(repairbeean, new BaseCallBack(this) {

            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(InMenuCopy.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked address fills the same fields as the default address and replaces address_id.
        if (requestCode == 900 && Activity.RESULT_OK == resultCode) {
            fw_address.setVisibility(View.GONE);
            AddressListBean.DataBean bean = (AddressListBean.DataBean) data.getSerializableExtra("data");
            repairbeean.address_id = bean.getId();
            name.setText(bean.getUname());
            addphone.setText(bean.getMobile());
            addadd.setText(bean.getProvince_name() + bean.getDistrict_name() + bean.getTown_name() + bean.getCommunity_name() + bean.getAddress());
        }


        // The video grid reports a chosen video with result code 1003; only request 600 with data
        // is accepted, otherwise "没有数据" is shown.
        if (resultCode == 1003) {
            // The add button is hidden and the attachment area cleared before the single video
            // preview is added.
            img7.setVisibility(View.GONE);
            addview.removeAllViews();
            if (data != null && requestCode == 600) {
                ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra("extra_result_items");
                if (playButton != null) {
                    fl.removeView(playButton);
                }
                ImageButton btnPlay = new ImageButton(InMenuCopy.this);
                playButton = btnPlay;
                btnPlay.setBackgroundResource(R.mipmap.play);
                FrameLayout.LayoutParams bparams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bparams.gravity = Gravity.CENTER;
                btnPlay.setLayoutParams(bparams);
                fl.addView(btnPlay, bparams);
                addview.addView(fl);
                Glide.with(InMenuCopy.this).load(videos.get(0).path).placeholder(R.mipmap.default_image).into(videoThumb);
                // Only the first returned video is kept; submit will upload this path.
                videourl = videos.get(0).path;
                UploadImageUtil uploadImageUtil = new UploadImageUtil();
                btnPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
}
