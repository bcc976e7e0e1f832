/*
 * Shows one product's detail screen. Each onResume fetches the comment count and the product
 * detail again. The detail response then fills the banner, stock label, favorite state, up to two
 * comment previews, name, price, shipping and the WebView description. The intent's "id" picks the
 * starting variant: if the detail has a series list, the entry whose gid equals that id sets gid,
 * pinpai1 and storeNum, and a second pass looks up gid again to set name and price. Clicks go
 * through onClick to the comment list, share sheet, favorite toggle, cart, add-to-cart and the
 * spec picker. The picker callback either stores a variant and quantity for a later add-to-cart or
 * opens checkout directly.
 */
package com.dorrivex.ssdq.shangcheng;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.LoginActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.CommentList;
import com.dorrivex.ssdq.bean.GoodDetail;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.me.weight.ShareSelectUtil;
import com.dorrivex.ssdq.ninegridimageview.NineGridImageView;
import com.dorrivex.ssdq.ninegridimageview.NineGridImageViewAdapter;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.utils.TimeUtils;
import com.dorrivex.ssdq.weight.CircleImageView;
import com.dorrivex.ssdq.weight.IntenetAlertDialog;
import com.dorrivex.ssdq.weight.ProductAlert;
import com.dorrivex.ssdq.weight.localalbums.ui.PictureShowActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Points at the most recently built instance; initContentView assigns it, and onDestroy
     * clears it while it still points at that instance.
     */
    public static ProductDetail instance = null;
    /**
     * Product id taken from the intent; it is also compared against each series gid to choose the
     * variant shown first.
     */
    String id;// 商品id
    /**
     * Variant id sent to the cart and to checkout; it is set from the detail response and replaced
     * when the spec picker returns with "car".
     */
    String gid;
    private Banner banner;
    /**
     * Holds the same detail object as data1, since both are assigned in the goodDetail success
     * callback; comment, favorite and add-to-cart clicks do nothing while it is null.
     */
    GoodDetail.DataBean bean;
    /**
     * Cleared and refilled on every detail load, so repeated onResume calls do not pile up
     * duplicate banner URLs.
     */
    ArrayList<String> images = new ArrayList<String>();
    WebView wbb;
    TextView gname, gprice, ghuo, share, fahuodizhi;
    CheckBox shoucang;
    TextView buyCarCount;// 购物车数量
    /**
     * carNum is the count shown on the cart badge; carNumTmp is the quantity the next addcar
     * sends, set by the spec picker and reset to 1 after a successful add.
     */
    private int carNum = 0, carNumTmp = 1;
    TextView comment_sum;
    TextView addcar, yunfei;
    TextView guige1;
    GoodDetail.DataBean data1;
    /**
     * Set to 1 when the series entry matching the intent id has stock, and back to 0 when it has
     * none.
     */
    private int storeNum = 0;// 库存商品
    private LinearLayout mLlCommentList;//评论列表

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_productdetail;
    }

    TextView com_name, com_time, com_2;
    LinearLayout guige, hcom;
    TextView ncom;

    /**
     * Only binds views and listeners; the network load lives in onResume so it also runs again
     * when the user returns from login, the cart or other screens.
     */
    @Override
    public void initContentView() {
        instance = this;
        id = getIntent().getStringExtra("id");
        setTitle("商品详情");
        guige = ((LinearLayout) findViewById(R.id.guige));
        hcom = ((LinearLayout) findViewById(R.id.hcom));
        ncom = ((TextView) findViewById(R.id.ncom));
        guige.setOnClickListener(this);
        banner = ((Banner) findViewById(R.id.banner));
        wbb = ((WebView) findViewById(R.id.wbb));
        gname = ((TextView) findViewById(R.id.gname));
        gprice = ((TextView) findViewById(R.id.gprice));
        buyCarCount = ((TextView) findViewById(R.id.gouwucount));
        ghuo = ((TextView) findViewById(R.id.ghuo));
        fahuodizhi = ((TextView) findViewById(R.id.fahuodizhi));
        share = ((TextView) findViewById(R.id.share));
        shoucang = ((CheckBox) findViewById(R.id.shoucang));
        addcar = ((TextView) findViewById(R.id.addcar));
        comment_sum = ((TextView) findViewById(R.id.comment_sum));
        findViewById(R.id.car).setOnClickListener(this);
        findViewById(R.id.pdcomment).setOnClickListener(this);
        share.setOnClickListener(this);
        shoucang.setOnClickListener(this);
        addcar.setOnClickListener(this);
        guige1 = ((TextView) findViewById(R.id.guige1));
        banner.setBannerStyle(1);
        yunfei = ((TextView) findViewById(R.id.yunfei));
        //评论列表
        mLlCommentList = (LinearLayout) findViewById(R.id.ll_comment_list);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rather than once refreshes stock, favorite state and comments
        // after returning from another activity.
        initdata();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initdata() {
        // Requests page 1 with a page size of 999 only to count the comments; the preview rows are
        // built from the detail response instead.
        HttpHelper.commentList(id, String.valueOf(1), String.valueOf(999),
                new ArrayCallBack<CommentList.DataBean>(ProductDetail.this) {
                    @Override
                    public void onSuccess(ArrayList<CommentList.DataBean> data) {
                        if (data != null) {
                            comment_sum.setText("商品评论(" + data.size() + ")");
                        }
                    }

                    @Override
                    public void onError(String message, String detail, int statusCode) {
                        super.onError(message, detail, statusCode);
                    }
                });
        HttpHelper.goodDetail(id, new ObjectCallBack<GoodDetail.DataBean>(
                ProductDetail.this) {

            @Override
            public void onSuccess(String message, final GoodDetail.DataBean data) {
                data1 = data;
                // 判断商品是否有规格
                if (data.getSeriesList().size() == 0) {
                    String storeStr = data.getQm_num();
                    if (TextUtils.isEmpty(storeStr)) {
                        storeStr = "0";
                    }
                    // For example, "0.00" parses to 0, which is <= 0, so the label shows 无货; "3"
                    // shows 有货.
                    if (Float.parseFloat(storeStr) <= 0) {
                        ghuo.setText("无货");
                    } else {
                        // 有库存
                        ghuo.setText("有货");
                    }
                    guige1.setText(data.getGdesc());
                    gid = data.getGid();
                } else {
                    // Scans every entry without breaking, so if several entries carry the intent
                    // id, the last one wins for pinpai1, storeNum, gid and the spec label.
                    for (int i = 0; i < data.getSeriesList().size(); i++) {
                        if (id.equals(data.getSeriesList().get(i).getGid())) {
                            pinpai1 = data.getSeriesList().get(i);
                            if (data.getSeriesList().get(i).getQm_num() <= 0) {
                                storeNum = 0;
                                ghuo.setText("无货");
                            } else {
                                storeNum = 1;
                                ghuo.setText("有货");
                            }
                            gid = data.getSeriesList().get(i).getGid();
                            guige1.setText(data.getSeriesList().get(i).getColor()
                                    + data.getSeriesList().get(i).getGspecs2());
                        }
                    }

                }


                images.clear();
                for (int i = 0; i < data.getImageList().size(); i++) {
                    images.add(HttpHelper.IMG_HOST + data.getImageList()
                            .get(i));
                }
                banner.setImages(images);
                banner.isAutoPlay(false);
                bean = data;
                // Any nonzero is_collect counts as favorited; the label and checked state are set
                // together here.
                if (data.getIs_collect() != 0) {
                    shoucang.setChecked(true);
                    shoucang.setText("已收藏");
                } else {
                    shoucang.setChecked(false);
                    shoucang.setText("收藏");
                }

                /* 评论部分 */
                if ((bean.getCommentList().size() != 0)) {//有评论
                    ncom.setVisibility(View.GONE);
                    // Clears rows added by an earlier resume before adding new ones, so comments
                    // are not duplicated.
                    mLlCommentList.removeAllViews();
                    mLlCommentList.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bean.getCommentList().size(); i++) {//循环添加评论
                        View view = View.inflate(getApplicationContext(), R.layout.item_comment, null);
                        CircleImageView com_head = (CircleImageView) view.findViewById(R.id.com_head);
                        TextView com_name = (TextView) view.findViewById(R.id.com_name);
                        NineGridImageView com_images = (NineGridImageView) view.findViewById(R.id.com_images);
                        RatingBar ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
                        TextView com_time = (TextView) view.findViewById(R.id.com_time);
                        TextView com1 = (TextView) view.findViewById(R.id.com);
                        // getAnonymous() must not be null, or equals throws and stops the rest of
                        // this callback.
                        if (data.getCommentList().get(i).getAnonymous().equals("1")) {
                            com_name.setText(data.getCommentList().get(i).getNickname());

                        } else {
                            com_name.setText(data.getCommentList().get(i).getNickname());
                            Glide.with(ProductDetail.this)
                                    .load(HttpHelper.IMG_HOST + data.getCommentList().get(i).getHead())
                                    .placeholder(R.drawable.loading)
                                    .into(com_head);
                        }
                        // Appending "000" turns the seconds value into milliseconds by string
                        // concatenation, e.g. "1700000000" becomes 1700000000000 before TimeUtils
                        // formats it.
                        com_time.setText(TimeUtils.getTime(Long.valueOf(data.getCommentList().get(i).getAdd_time() + "000")));
                        com1.setText(data.getCommentList().get(i).getComment());
                        Glide.with(ProductDetail.this)
                                .load(HttpHelper.IMG_HOST + data.getCommentList().get(i).getHead())
                                .placeholder(R.drawable.loading)
                                .into(com_head);
                        // The star string is parsed with Long.valueOf, so a value like "4.5"
                        // throws NumberFormatException; integer stars become the rating directly.
                        ratingbar.setRating(Long.valueOf(data.getCommentList().get(i).getStar()));

                        //初始化评论图片
                        NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
                            @Override
                            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                                imageView.setScaleType(ImageView.ScaleType.CENTER);
                                Glide.with(context)
                                        .load(HttpHelper.IMG_HOST + s)
                                        .placeholder(R.drawable.loading)
                                        .into(imageView);
                            }

                            @Override
                            protected ImageView generateImageView(Context context) {
                                return super.generateImageView(context);
                            }

                            @Override
                            protected void onItemImageClick(Context context, int index, List<String> list) {
                                //跳转到图片浏览Activity
                                ArrayList<String> imgPathList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    imgPathList.add(list.get(i));
                                }
                                Intent intent = new Intent(ProductDetail.this, PictureShowActivity.class);
                                intent.putExtra("imgPathList", imgPathList);
                                intent.putExtra("index", index);
                                ProductDetail.this.startActivity(intent);
                            }
                        };
                        com_images.setAdapter(mAdapter);
                        com_images.setImagesData(data.getCommentList().get(i).getImageList());

                        mLlCommentList.addView(view);
                        // 最多显示两条评论
                        if (bean.getCommentList().size() == 1 || i == 1) {
                            break;
                        }
                    }
                } else {//无评论
                    ncom.setVisibility(View.VISIBLE);
                    mLlCommentList.setVisibility(View.GONE);
                }
                // Second pass that fills name, shipping, origin city and price. For a product with
                // series it matches on gid, so it depends on the first loop having set gid to a
                // non-null value.
                if (data.getSeriesList().size() == 0) {
                    gname.setText(data.getGdesc());
                    yunfei.setText(data.getShipment() + "");
                    fahuodizhi.setText(data.getSend_city_str());
                    gprice.setText(data.getGsale_price());
                    wbb.loadUrl(data.getDetail_url());
                } else {
                    for (int i = 0; i < data.getSeriesList().size(); i++) {
                        if (gid.equals(data.getSeriesList().get(i).getGid())) {
                            gname.setText(data.getSeriesList().get(i).getGdesc());
                            yunfei.setText(data.getShipment() + "");
                            fahuodizhi.setText(data.getSend_city_str());
                            gprice.setText(data.getSeriesList().get(i).getGsale_price());
                            wbb.loadUrl(data.getDetail_url());
                        }

                    }
                }
            }


            @Override
            public void onError(String message, String detail, int statusCode) {

                super.onError(message, detail, statusCode);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pdcomment:
                // Ignored until the detail response has arrived, because the comment list screen
                // is opened with bean's gid.
                if (bean == null) {
                    break;
                }
                Intent in = new Intent(this, GoodsCommentList.class);
                in.putExtra("id", bean.getGid());
                startActivity(in);
                break;
            case R.id.share:// 分享
                ShareSelectUtil selectUtil = new ShareSelectUtil(this, share);
                selectUtil.setShareCallback(new ShareSelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View view, String data) {
                        switch (data) {
                            case "wxhy"://微信好友
                                share(SHARE_MEDIA.WEIXIN);
                                break;

                            case "wxpyq"://微信朋友圈
                                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                                break;

                            case "xlwb"://新浪微博
                                share(SHARE_MEDIA.SINA);
                                break;

                            case "qqhy"://qq  好友
                                share(SHARE_MEDIA.QQ);
                                break;

                            case "qqkj"://qq空间
                                share(SHARE_MEDIA.QZONE);
                                break;

                            case "shq"://生活圈

                                break;

                            case "zfbhy"://支付宝好友
                                share(SHARE_MEDIA.ALIPAY);
                                break;
                        }
                    }
                });
                selectUtil.showShareWindow();
                break;

            case R.id.shoucang:// 收藏
                // The login check runs before the bean check. The login screen is started for a
                // result, and the onResume that follows reloads the detail.
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(ProductDetail.this, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in2 = new Intent(this, LoginActivity.class);
                    this.startActivityForResult(in2, 1001);
                    return;
                }
                if (bean == null) {
                    break;
                }
                // Chooses add or delete from bean's is_collect, which each request updates only on
                // success. The CheckBox flips its own checked state on click; the callbacks only
                // change its text.
                if (bean.getIs_collect() == 0) {
                    collectGoodsAdd();
                } else {
                    delecollect();
                }
                break;
            case R.id.car:// 购物车
                // Request code 1235; onActivityResult reads the "COUNT" extra from the cart's
                // result to update the badge.
                Intent i = new Intent(this, BuyCar.class);
                i.putExtra("gid", gid);
                this.startActivityForResult(i, 1235);
                break;
            case R.id.addcar:// 加入购物车
                if (data1 == null || bean == null) {
                    break;
                }
                //规格列表为空 则表明是单一规格
                if (data1.getSeriesList().size() == 0) {
                    if (data1.getQm_num() == null) {

                        new IntenetAlertDialog(this).setTitle("暂无库存");
                    } else if ("".equals(bean.getQm_num())
                            || "0".equals(bean.getQm_num())
                            || bean.getQm_num() == null
                            || ".00".equals(bean.getQm_num())
                            || Float.parseFloat(bean.getQm_num()) <= 0) {
                        new IntenetAlertDialog(this).setTitle("暂无库存");
                    } else {
                        addcar();
                    }
                } else {
                    //选中规格就可购买
                    if (ischoose) {
                        addcar();
                    } else {
                        if (storeNum != 1) {
                            new IntenetAlertDialog(this).setTitle("暂无库存");
                        } else {
                            addcar();
                        }
                    }

                }

                break;
            case R.id.guige://选择商品规格
                // Passes bean and the current series entry as the picker's starting state; both
                // may still be null if the detail has not loaded.
                ProductAlert productAlert = new ProductAlert(this, guige, bean, pinpai1);
                productAlert.setShareCallback(back);
                productAlert.showShareWindow();
                break;
        }

    }

    /**
     * Clears is_collect and the label only when the server reports success; a failure leaves both
     * unchanged.
     */
    private void delecollect() {
        HttpHelper.collectGoodsDel(bean.getGid(), new BaseCallBack() {

            @Override
            public void onSuccess(String message, JSONObject result) {
                bean.setIs_collect(0);
                shoucang.setText("收藏");
            }
        });
    }

    /**
     * Every result is forwarded to UMShareAPI so share flows complete. For RESULT_OK, an intent
     * must be present; a "COUNT" of -1 (missing) leaves the badge alone, 0 hides it, and any other
     * value shows it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(ProductDetail.this).onActivityResult(requestCode,
                resultCode, data);
        if (resultCode == RESULT_OK) {
            int count = data.getIntExtra("COUNT", -1);

            System.out.println("count=>" + count);
            if (count != -1) {
                carNum = count;
                if (count == 0) {
                    buyCarCount.setVisibility(View.GONE);
                } else {
                    buyCarCount.setVisibility(View.VISIBLE);
                }
                buyCarCount.setText(carNum + "");
            }
        }
    }

    /**
     * Dereferences bean for the link and title, so it needs the detail response to have loaded;
     * the same fixed description and thumbnail are used for every platform.
     */
    private void share(SHARE_MEDIA shareMedia) {

        UMWeb web = new UMWeb(bean.getDetail_url());
        web.setThumb(new UMImage(this, R.mipmap.icon));  //缩略图
        web.setTitle(bean.getGdesc());  //标题
        web.setDescription("时尚电器");//描述

        new ShareAction(this)
                .setPlatform(shareMedia)
                .withExtra(new UMImage(this, R.mipmap.icon))
                .withMedia(web)
                .withText("时尚电器")
                .setCallback(umShareListener).share();
    }

    /**
     * Only shows a toast for success, failure or cancel; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ProductDetail.this, " 分享成功",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ProductDetail.this, " 分享失败",
                    Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ProductDetail.this, " 分享取消",
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Sets is_collect to 1 and the label on success; on error the server message is shown before
     * the base handler runs.
     */
    public void collectGoodsAdd() {
        HttpHelper.collectGoodsAdd(bean.getGid(), new BaseCallBack() {

            @Override
            public void onSuccess(String message, JSONObject result) {
                bean.setIs_collect(1);
                shoucang.setText("已收藏");
            }

            @Override
            public void onError(String message, String detail, int statusCode) {
                Toast.makeText(ProductDetail.this, message, Toast.LENGTH_SHORT)
                        .show();
                super.onError(message, detail, statusCode);
            }
        });
    }

    /**
     * Adds carNumTmp units of gid. On success the badge grows by that amount, e.g. carNum 2 plus
     * carNumTmp 3 gives 5, and then carNumTmp goes back to 1.
     */
    private void addcar() {
        HttpHelper
                .cartAdd(gid, String.valueOf(carNumTmp), new ObjectCallBack<Object>(
                        ProductDetail.this) {

                    @Override
                    public void onSuccess(String message, Object data) {
                        Toast.makeText(ProductDetail.this, message,
                                Toast.LENGTH_SHORT).show();
                        buyCarCount.setVisibility(View.VISIBLE);
                        carNum += carNumTmp;
                        buyCarCount.setText("" + carNum);
                        carNumTmp = 1;
                    }

                    @Override
                    public void onError(String message, String detail, int statusCode) {

                        super.onError(message, detail, statusCode);
                        Toast.makeText(ProductDetail.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The series entry currently selected, set by the first detail loop or by the picker, and
     * passed back to the picker as its preselection.
     */
    GoodDetail.DataBean.SeriesListBean pinpai1;

    /**
     * A null entry is ignored. For "car" it stores the variant, quantity, spec label and price for
     * the add-to-cart button. Any other value opens checkout right away with "gid,count", e.g.
     * "123,2", in both the "id" and "idS" extras and type -110.
     */
    ProductAlert.ShareCallback back = new ProductAlert.ShareCallback() {
        @Override
        public void shareCallback(View view, GoodDetail.DataBean.SeriesListBean bean, int count, String data) {
            if (bean != null) {
                pinpai1 = bean;
                if ("car".equals(data)) {
                    ischoose = true;
                    carNumTmp = count;
                    gid = bean.getGid();
                    guige1.setText(bean.getColor() + "  " + bean.getGspecs2());
                    gprice.setText(bean.getGsale_price() + "");
                } else {
                    Intent intent = new Intent(ProductDetail.this, JieSuan.class);
                    intent.putExtra("id", bean.getGid() + "," + count);// 规格id,规格数量
                    intent.putExtra("idS", bean.getGid() + "," + count);// 规格id,规格数量
                    intent.putExtra("type", -110);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_from_left);
                }
            }
        }
    };
    /**
     * Becomes true once the picker returns with "car" and is never reset while this activity
     * lives.
     */
    boolean ischoose = false;
}
