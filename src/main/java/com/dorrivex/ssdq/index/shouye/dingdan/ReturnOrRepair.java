/*
 * Runs the return-or-exchange request screen for one order, passed in as the serializable extra
 * "bean". `initContentView` lists every item of the order and seeds the shared
 * `ReturnOrHuanParmas` request with defaults. `initdata` then fetches the default address and the
 * problem-type list. Radio groups, a problem-type popup, the address picker and a photo-or-video
 * chooser each write their choice into that same request object. On submit, any chosen photos or
 * video are uploaded first; the upload callback then checks the description and address and calls
 * `DOEVENT`, which posts the request, returns RESULT_OK and closes the screen.
 */
package com.dorrivex.ssdq.index.shouye.dingdan;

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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.AddressListBean;
import com.dorrivex.ssdq.bean.DefautAdress;
import com.dorrivex.ssdq.bean.GoodsListBean;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.bean.ReturnOrHuanParmas;
import com.dorrivex.ssdq.bean.ZhiliangPreblem;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.me.AddrManageActivity;
import com.dorrivex.ssdq.utils.CountUtils;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.utils.UploadImageUtil;
import com.dorrivex.ssdq.weight.IntenetAlertDialog;
import com.dorrivex.ssdq.weight.PhotoorvideoSelectUtil;
import com.dorrivex.ssdq.weight.imagepicker.VideoPicker;
import com.dorrivex.ssdq.weight.imagepicker.bean.VideoItem;
import com.dorrivex.ssdq.weight.imagepicker.ui.video.VideoGridActivity;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReturnOrRepair extends BaseActivity implements View.OnClickListener {
    /**
     * Request accumulated across the whole screen: defaults, listeners, network callbacks and
     * upload results each set fields here, and `DOEVENT` sends it as it stands at submit time.
     */
    ReturnOrHuanParmas bean = new ReturnOrHuanParmas();
    RadioGroup rg, tuihuan;
    /**
     * The order being returned, read from the intent; `initContentView` uses it straight away, so
     * the activity must be started with this extra.
     */
    OrderList.DataBean dataBean;
    EditText problem;
    ImageView ii,imageView4,clear;
    ImageView img7;
    boolean isvideo;
    private MyAdapter mAdapter;
    private LayoutInflater mInflater;
    /**
     * Problem types from the server; null until `saleReturnProblemTypeList` answers, which is why
     * `MyAdapter.getCount` treats null as zero rows.
     */
    ArrayList<ZhiliangPreblem.DataBean> data1;
    /**
     * The single `add_video` preview view, inflated once and re-added to `addview` each time a
     * video is picked.
     */
    View view;
    FrameLayout fl;
    TextView haom,xingming, addrdetail,zltv, xuanaddr,des,pricee,countt;
    /**
     * `bb` collects the uploaded image URLs joined by commas. `videourl` holds the local path of
     * the chosen video; it starts empty and the clear button sets it to null, and
     * `TextUtils.isEmpty` treats both as "no video".
     */
    String bb,videourl = "";
    RelativeLayout xiala_bg;
    LinearLayout addview,mLlGoodList;
    private PopupWindow pop;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.returnorrepair;
    }

    @Override
    public void initContentView() {
        // Assigned here because the field declaration further down has no initializer, and the
        // video branch of the chooser uses it.
        videoPicker = VideoPicker.getInstance();
        setTitle("退换货服务");
        dataBean = (OrderList.DataBean) getIntent().getSerializableExtra("bean");
        bean.said=dataBean.getSaid();
        // Defaults set before the listeners are attached, so a submit without touching the radio
        // groups still sends values; by the listeners' mapping, "1" is `shi` and "2" is `huan`.
        bean.isquality_auth = "1";
        bean.op_type = "2";
        addview = (LinearLayout) findViewById(R.id.addview);
        xiala_bg = (RelativeLayout) findViewById(R.id.xiala_bg);
        zltv = (TextView) findViewById(R.id.zltv);
        xuanaddr = (TextView) findViewById(R.id.xuanaddr);
        imageView4 = (ImageView)findViewById(R.id.imageView4);
        des = (TextView) findViewById(R.id.des);
        pricee = (TextView) findViewById(R.id.pricee);

        xingming = (TextView)findViewById(R.id.xingming);
        haom = (TextView)findViewById(R.id.haom);
        addrdetail = (TextView)findViewById(R.id.addrdetail);
        countt = (TextView)findViewById(R.id.countt);

        problem = (EditText) findViewById(R.id.problem);
        mLlGoodList = (LinearLayout) findViewById(R.id.ll_good_list);;
        // The video preview's own clear button routes to this activity's `onClick`, case
        // `R.id.clear`. Photo thumbnails use the same id but get their own listeners in `doevent`.
        view = View.inflate(this, R.layout.add_video, null);
        fl = (FrameLayout) view.findViewById(R.id.fl);
        ii = (ImageView) view.findViewById(R.id.ii);
        clear = (ImageView) view.findViewById(R.id.clear);
        clear.setOnClickListener(this);

        // Only the first item supplies `gid`, `gdesc` and `ret_qty` for the request, although
        // every item is listed below.
        if (dataBean.getGoodsList().size() != 0) {
            bean.gid = dataBean.getGoodsList().get(0).getGid();
            bean.gdesc = dataBean.getGoodsList().get(0).getGdesc();
            bean.ret_qty = dataBean.getGoodsList().get(0).getSaQty();
            for (int i = 0; i < dataBean.getGoodsList().size(); i++) {
                View goodView = View.inflate(SSdqApp.getContext(), R.layout.item_js, null);
                ImageView good_img=(ImageView)goodView.findViewById(R.id.good_img);
                LinearLayout guige_ly=(LinearLayout)goodView.findViewById(R.id.guige_ly) ;
                TextView goodprice=(TextView)goodView.findViewById(R.id.goodprice);
                TextView goodcount=(TextView)goodView.findViewById(R.id.goodcount);
                TextView goodname=(TextView)goodView.findViewById(R.id.goodname);
                TextView yanse=(TextView)goodView.findViewById(R.id.yanse);
                TextView ps=(TextView)goodView.findViewById(R.id.ps);
                guige_ly.setVisibility(View.VISIBLE);
                GoodsListBean goods=dataBean.getGoodsList().get(i);
                ps.setText(goods.getGspecs2());
                yanse.setText(goods.getColor());
                goodname.setText(goods.getGdesc());
                // Price is shown with a yuan sign and formatted through `CountUtils.saveTwo`; the
                // quantity is prefixed with "X", e.g. 2 becomes "X2".
                goodprice.setText("￥"+ CountUtils.saveTwo(goods.getSasale_price()));
                goodcount.setText("X"+goods.getSaQty()+"");
                // The thumbnail path is relative, so `HttpHelper.HOST` is prepended; a light grey
                // placeholder shows while it loads.
                Glide.with(SSdqApp.getContext())
                        .load(HttpHelper.HOST+goods.getThumb())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                        .crossFade()
                        .into(good_img);
                mLlGoodList.addView(goodView);
            }

        }



        rg = (RadioGroup) findViewById(R.id.rg);
        tuihuan = (RadioGroup) findViewById(R.id.tuihuan);



        img7 = (ImageView) findViewById(R.id.img7);
        img7.setOnClickListener(this);

        xiala_bg.setOnClickListener(this);
        // Maps the quality-check choice: `shi` sets "1", `fou` sets "0".
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.shi) {
                    bean.isquality_auth = "1";
                } else if (checkedId == R.id.fou) {
                    bean.isquality_auth = "0";
                }
            }
        });
        // Maps the operation: `huan` sets "2", `tui` sets "1".
        tuihuan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.huan) {
                    bean.op_type = "2";
                } else if (checkedId == R.id.tui) {
                    bean.op_type = "1";
                }
            }
        });
        findViewById(R.id.yuyue_bg).setOnClickListener(this);
        findViewById(R.id.dizhi).setOnClickListener(this);
        // Both requests are asynchronous, so the address and the first problem type may still be
        // unset if the user submits immediately.
        initdata();

    }
    private void initdata() {
        // When the server returns an address, the "choose address" prompt is hidden and its id
        // stored. When it returns null, `address_id` stays empty and submit answers "地址未选" until
        // an address is picked via `dizhi`.
        HttpHelper.defaultAddressInfo(new ObjectCallBack<DefautAdress.DataBean>(this) {
            @Override
            public void onSuccess(String message, DefautAdress.DataBean data) {
                if (data != null) {
                    xuanaddr.setVisibility(View.GONE);
                    bean.address_id = data.getId();
                    xingming.setText(data.getUname());
                    haom.setText(data.getMobile());
                    // The address parts are concatenated without separators.
                    addrdetail.setText(data.getProvince_name()+ data.getDistrict_name() + data.getTown_name()+data.getCommunity_name()+ data.getAddress());
                }
            }

        });// 查询默认地址
        HttpHelper.saleReturnProblemTypeList(new ArrayCallBack<ZhiliangPreblem.DataBean>(this) {

            @Override
            public void onSuccess(ArrayList<ZhiliangPreblem.DataBean> data) {
                data1 = data;
                // Preselects the first type's id, so a submit works without opening the popup; an
                // empty list leaves `problem_type` unset.
                if (data1.size() != 0) {
                    bean.problem_type = data1.get(0).getPt_id();
                }
            }
        });// 问题类型
    }
    /**
     * Sends the accumulated request; on success it shows the server's message, reports RESULT_OK
     * to the caller and closes.
     */
    private void DOEVENT() {// 申请退换货
        HttpHelper.saleReturnApplyAdd(bean, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(ReturnOrRepair.this,message,Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yuyue_bg:
                // Submit has three branches. With photos, it uploads them first. With neither
                // photos nor video, it validates directly. With a video, it uploads the video
                // first. In both upload branches the description and address checks run only
                // inside the upload callback, after the upload.
                if (list != null && list.size() != 0) {
                    new UploadImageUtil().uploadImg(ReturnOrRepair.this, list,
                            new UploadImageUtil.UploadSuccessCallBack() {
                                @Override
                                public void onSuccess(ArrayList<String> imgUrlList) {
                                    bb = "";
                                    // Joins the URLs and drops the trailing comma, e.g. ["a","b"]
                                    // gives "a,b," and then "a,b".
                                    for (int i = 0; i < imgUrlList.size(); i++) {
                                        bb = bb + imgUrlList.get(i) + ",";
                                    }
                                    bean.problem_pic_address = bb.substring(0, bb.length() - 1);
                                    if (TextUtils.isEmpty(problem.getText().toString().trim())) {
                                        Toast.makeText(ReturnOrRepair.this, "问题描述不能为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (TextUtils.isEmpty(bean.address_id)) {
                                            Toast.makeText(ReturnOrRepair.this, "地址未选", Toast.LENGTH_SHORT).show();
                                        } else {
                                            bean.problem_desc = problem.getText().toString().trim();
                                            DOEVENT();
                                        }
                                    }
                                }
                            });
                } else {
                    if (TextUtils.isEmpty(videourl)) {
                        if (TextUtils.isEmpty(problem.getText().toString().trim())) {
                            Toast.makeText(ReturnOrRepair.this, "问题描述不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            if (TextUtils.isEmpty(bean.address_id)) {
                                Toast.makeText(ReturnOrRepair.this, "地址未选", Toast.LENGTH_SHORT).show();
                            } else {
                                bean.problem_desc = problem.getText().toString().trim();
                                DOEVENT();
                            }
                        }
                    }else{
                        UploadImageUtil uploadImageUtil=new UploadImageUtil();
                        uploadImageUtil.loadVideo(ReturnOrRepair.this, videourl, new UploadImageUtil.UploadSuccessCallBack() {


                            @Override
                            public void onSuccess(ArrayList<String> imgUrlList) {
                                // Only the first URL returned by the video upload is stored.
                                bean.problem_video_address = imgUrlList.get(0);
                                if (TextUtils.isEmpty(problem.getText().toString().trim())) {
                                    Toast.makeText(ReturnOrRepair.this, "问题描述不能为空", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (TextUtils.isEmpty(bean.address_id)) {
                                        Toast.makeText(ReturnOrRepair.this, "地址未选", Toast.LENGTH_SHORT).show();
                                    } else {
                                        bean.problem_desc = problem.getText().toString().trim();
                                        DOEVENT();
                                    }
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.clear:
                // Removes the video preview and shows the add button again; both the stored video
                // address and the local path are cleared, so the next submit takes the no-media
                // branch.
                addview.removeAllViews();
                img7.setVisibility(View.VISIBLE);
                bean.problem_video_address = "";
                videourl = null;
                break;
            case R.id.dizhi:
                Intent addrIntent = new Intent(ReturnOrRepair.this, AddrManageActivity.class);
                // Request code 900 is handled in `onActivityResult`, where the picked address
                // replaces the current one.
                startActivityForResult(addrIntent, 900);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.img7:
                PhotoorvideoSelectUtil photoorvideoSelectUtil = new PhotoorvideoSelectUtil(this,img7);
                photoorvideoSelectUtil.setShareCallback(new PhotoorvideoSelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View v, String string) {
                        // The photo branch is taken when the chooser returns "jilu", or any string
                        // that "jilu" ends with.
                        if ("jilu".endsWith(string)) {
                            isvideo=false;
                            // `count` holds the slots still free, so the gallery cannot push the
                            // total past three photos.
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, count, mOnHanlderResultCallback);
                        } else {
                            // A video is refused while any photo is selected. Once a video is
                            // shown, `img7` is hidden, so photos cannot be added either.
                            if (list.size() != 0) {
                                new IntenetAlertDialog(ReturnOrRepair.this).setTitle("图片跟视频不能同时选择");
                            } else {
                                isvideo=true;
                                videoPicker.setMultiMode(true);
                                Intent intent = new Intent(ReturnOrRepair.this, VideoGridActivity.class);
                                // The video picker answers on request 300 with result code 1003.
                                startActivityForResult(intent, 300);
                            }
                        }
                    }
                });
                photoorvideoSelectUtil.showShareWindow();
                break;
            case R.id.xiala_bg:
                // The popup is built on first use and reused afterwards; its width is taken from
                // `xiala_bg` at that first click.
                if (pop == null) {
                    View popView = View.inflate(this, R.layout.popwindow, null);

                    final ListView listView = (ListView) popView.findViewById(R.id.menulist);
                    listView.setCacheColorHint(0);
                    mAdapter = new MyAdapter();
                    listView.setAdapter(mAdapter);

                    // Focusable and given a background drawable, so taps outside it or the back
                    // key dismiss it.
                    pop = new PopupWindow(popView, xiala_bg.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                }

                pop.showAsDropDown(xiala_bg, 0, 0);
                break;

            default:
                break;
        }
    }


    /**
     * Lists the problem types in the popup; tapping a row shows its name in `zltv`, stores its id
     * in the request and closes the popup.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data1 == null ? 0 : data1.size();
        }

        @Override
        public Object getItem(int position) {
            return data1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing `convertView`.
            View view = View.inflate(ReturnOrRepair.this, R.layout.pop_menuitem, null);
            final TextView tv_name = (TextView) view.findViewById(R.id.menuitem);
            tv_name.setText(data1.get(position).getPt_name());
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zltv.setText(tv_name.getText().toString().trim());
                    bean.problem_type = data1.get(position).getPt_id();
                    pop.dismiss();
                }
            });
            return view;
        }
    }

    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Local paths of the chosen photos, at most three. Shared by the gallery callback, `doevent`,
     * the full-screen preview and the submit upload.
     */
    ArrayList<String> list = new ArrayList<>();
    private VideoPicker videoPicker;
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // New paths are appended to those already chosen, then the thumbnail row is rebuilt.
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
 * Photo slots still free, recomputed by `doevent` and passed to the gallery as its selection
 * limit.
 */
int count=3;
    /**
     * Rebuilds the thumbnail row from `list` and refreshes `count`. With 2 photos, `count` is 1
     * and the add button stays visible; with 3, `count` is 0 and the button is hidden.
     */
    private void doevent() {
        if (list.size() < 3) {
            img7.setVisibility(View.VISIBLE);
            count=3-list.size();
        } else {
            img7.setVisibility(View.GONE);
            count=3-list.size();
        }
        addview.removeAllViews();
        for (int pp = 0; pp < list.size(); pp++) {
            View view = View.inflate(this, R.layout.item_image, null);
            GFImageView img = (GFImageView) view.findViewById(R.id.ing);
            ImageView clear = (ImageView) view.findViewById(R.id.clear);
            RelativeLayout.LayoutParams bparams = new RelativeLayout.LayoutParams(
                    DisplayUtil.dip2px(this, 78),
                    DisplayUtil.dip2px(this, 78));
            view.setLayoutParams(bparams);
            // Each thumbnail captures its own index, used both for the preview start position and
            // for deletion.
            final int finalPp = pp;
            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent picIntent = new Intent(ReturnOrRepair.this, PictureShowActivity.class);
                    // The preview receives the whole path list plus the tapped index, so it can
                    // open on that photo.
                    picIntent.putExtra("imgPathList", list);
                    picIntent.putExtra("index", finalPp);
                    picIntent.putExtra("int",11);
                    startActivity(picIntent);
                }
            });
            clear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // After removing by index the row is rebuilt, which gives the remaining
                    // thumbnails fresh indexes; without the rebuild, later deletions would hit the
                    // wrong entries.
                    list.remove(finalPp);
                    doevent();
                }
            });
            Glide.with(this)
                    .load(list.get(pp))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(img);
            addview.addView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked address overrides the default one and hides the prompt.
        if (requestCode == 900 && RESULT_OK == resultCode) {
            xuanaddr.setVisibility(View.GONE);
            AddressListBean.DataBean addr = (AddressListBean.DataBean) data
                    .getSerializableExtra("data");
            bean.address_id = addr.getId();

            xingming.setText(addr.getUname());
            haom.setText(addr.getMobile());
            addrdetail.setText(addr.getProvince_name() + addr.getDistrict_name() + addr.getTown_name()+addr.getCommunity_name() + addr.getAddress());
        }
        // The add button is hidden and `addview` cleared before the data is checked, so a missing
        // result still leaves an empty row and shows "没有数据".
        if (resultCode == 1003) {//视频选择
            img7.setVisibility(View.GONE);
            addview.removeAllViews();
            if (data != null && requestCode == 300) {
                //获取选中的视频
                final ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra("extra_result_items");
                // `fl` belongs to the reused preview view, so an old play button is removed first;
                // otherwise repeated picks would stack buttons.
                View oldPlay = fl.findViewWithTag("btnPlay");
                if (oldPlay != null) {
                    fl.removeView(oldPlay);
                }
                ImageButton btnPlay = new ImageButton(this);
                btnPlay.setTag("btnPlay");
                btnPlay.setBackgroundResource(R.mipmap.play);
                // 预览按钮
                FrameLayout.LayoutParams bparams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                bparams.gravity = Gravity.CENTER;
                btnPlay.setLayoutParams(bparams);
                fl.addView(btnPlay, bparams);
                // `addview` was cleared above, which detaches the reused preview and lets it be
                // added again, since a view can have only one parent.
                addview.addView(view);
                img7.setVisibility(View.GONE);
                Glide.with(this).load(videos.get(0).path).placeholder(R.mipmap.default_image)
                        .into(ii);
                // Only the first selected video is kept, and its local path is what the submit
                // uploads.
                videourl=videos.get(0).path;
                btnPlay.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse(videos.get(0).path);//要播放文件所在路径
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The viewer is always asked for "video/mp4", whatever the file's real
                        // format.
                        intent.setDataAndType(uri, "video/mp4");//设置uri类型与编码，这里播放的是mp4格式
                        startActivity(intent);
                    }
                });
            }else{
                Toast.makeText(this,"没有数据",Toast.LENGTH_SHORT).show();
            }
        }

    }
}
