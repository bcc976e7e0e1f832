/*
 * Builds the home screen as a fragment. initView inflates the layout, keeps references to the tile
 * views and sends every registered click to onClick, while initData issues up to three network
 * requests whose callbacks fill those views. The tile-content response is cached in data1. The
 * tile taps read the same fixed list positions from it that setdata used to draw them, so both
 * sides must agree on which index belongs to which tile. Taps either start another activity, often
 * behind a login check on the stored user id, or write static fields of ShangChengFragment and
 * then call into the main activity's singleton.
 */
package com.dorrivex.ssdq.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorrivex.ssdq.BannerActivity;
import com.dorrivex.ssdq.EarnIntegralActivity;
import com.dorrivex.ssdq.LoginActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.SSDQMainActivity;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.bean.BannerBean;
import com.dorrivex.ssdq.bean.LinkBean;
import com.dorrivex.ssdq.bean.ShangchengBean;
import com.dorrivex.ssdq.bean.UserInfoBean;
import com.dorrivex.ssdq.bean.YijiBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.index.shouye.ShopGUIDE;
import com.dorrivex.ssdq.index.shouye.VipQu;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanActivity;
import com.dorrivex.ssdq.index.shouye.qingjie.Qingjie;
import com.dorrivex.ssdq.index.shouye.tesefuwu.TeseFuwuActivity;
import com.dorrivex.ssdq.index.shouye.weixiu.Repair;
import com.dorrivex.ssdq.index.shouye.weixiu.Shoudong;
import com.dorrivex.ssdq.index.shouye.wuliu.activity.SearchActivity;
import com.dorrivex.ssdq.index.shouye.wuliu.activity.WuLiuActivity;
import com.dorrivex.ssdq.index.shouye.yiji.MoveJi;
import com.dorrivex.ssdq.index.shouye.youhui.YouhuiActivity;
import com.dorrivex.ssdq.me.MessgeList;
import com.dorrivex.ssdq.shangcheng.PeijianOreder;
import com.dorrivex.ssdq.shangcheng.ProductDetail;
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.weight.ScanQRCodeActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so one switch on view id in onClick serves every clickable tile
 * registered in initView.
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {
   
    @Override
    public View initView() {
        // Inflates with a null parent, so the view is not attached here; it is handed back as the
        // method's result.
        View view = View.inflate(context, R.layout.layout_index, null);
        // Views looked up here are stored in fields because the network callbacks in initData and
        // setdata write into them later; they are only usable once this method has run.
        refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        view.findViewById(R.id.saoyisao).setOnClickListener(this);
        // The rlyiji row, its picture and its two text views are shown or hidden by the yiji
        // response, depending on its ad flag.
        rlyiji = (RelativeLayout) view.findViewById(R.id.rlyiji);
        yijipic = (ImageView) view.findViewById(R.id.yijipic);
        yijitxt = (TextView) view.findViewById(R.id.yijitxt);
        yijiremard = (TextView) view.findViewById(R.id.yijiremard);
        view.findViewById(R.id.search).setOnClickListener(this);
        view.findViewById(R.id.xiaoxi).setOnClickListener(this);
        view.findViewById(R.id.wuliu).setOnClickListener(this);
        view.findViewById(R.id.youhui).setOnClickListener(this);
        view.findViewById(R.id.huiyuan).setOnClickListener(this);
        view.findViewById(R.id.yiji).setOnClickListener(this);
        view.findViewById(R.id.dingdan).setOnClickListener(this);
        view.findViewById(R.id.tese).setOnClickListener(this);
        view.findViewById(R.id.weixiu).setOnClickListener(this);
        view.findViewById(R.id.qingjie).setOnClickListener(this);
        view.findViewById(R.id.peijian).setOnClickListener(this);
        view.findViewById(R.id.location).setOnClickListener(this);
        view.findViewById(R.id.showmore1).setOnClickListener(this);
        view.findViewById(R.id.showmore).setOnClickListener(this);
        view.findViewById(R.id.showmore2).setOnClickListener(this);
        view.findViewById(R.id.vip).setOnClickListener(this);
        view.findViewById(R.id.qiangxian).setOnClickListener(this);
        view.findViewById(R.id.zhuanjifen).setOnClickListener(this);
        view.findViewById(R.id.about).setOnClickListener(this);//关于


        // The five repair tiles below pair a clickable container with an image and a title.
        // setdata fills them from INDEX_REPAIR positions 0, 1, 3, 2 and 4 in this order, and
        // onClick reads the same positions back for the taps.
        view.findViewById(R.id.kongtiao).setOnClickListener(this);//空调
        view.findViewById(R.id.xyjpj).setOnClickListener(this);
        rp_ktimg = (ImageView) view.findViewById(R.id.rp_ktimg);
        rp_kttv = (TextView) view.findViewById(R.id.rp_kttv);
        view.findViewById(R.id.bingshang).setOnClickListener(this);//冰箱
        rp_bximg = (ImageView) view.findViewById(R.id.rp_bximg);
        rp_bxtv = (TextView) view.findViewById(R.id.rp_bxtv);
        view.findViewById(R.id.dianshi).setOnClickListener(this);//电视
        rp_dsimg = (ImageView) view.findViewById(R.id.rp_dsimg);
        rp_dstv = (TextView) view.findViewById(R.id.rp_dstv);
        view.findViewById(R.id.chouyouyan).setOnClickListener(this);//抽油烟
        rp_cyyimg = (ImageView) view.findViewById(R.id.rp_cyyimg);
        rp_cyytv = (TextView) view.findViewById(R.id.rp_cyytv);
        view.findViewById(R.id.xiyiji).setOnClickListener(this);//洗衣机
        rp_xyjimg = (ImageView) view.findViewById(R.id.rp_xyjimg);
        rp_xyjtv = (TextView) view.findViewById(R.id.rp_xyjtv);

        // The package tile takes four text fields because setdata splits the first INDEX_CLEAR
        // title on the pipe character into exactly those four parts.
        view.findViewById(R.id.taocan).setOnClickListener(this);//套餐
        tc_name = (TextView) view.findViewById(R.id.tc_name);
        tc_pdname = (TextView) view.findViewById(R.id.tc_pdname);
        tc_pdimg = (ImageView) view.findViewById(R.id.tc_pdimg);
        tc_pdprice = (TextView) view.findViewById(R.id.tc_pdprice);
        tc_pdorignprice = (TextView) view.findViewById(R.id.tc_pdorignprice);
        // The two tiles after the package use INDEX_CLEAR positions 1 and 2, and each takes a name
        // and a second line from a two-part pipe-separated title.
        view.findViewById(R.id.couyouyanji).setOnClickListener(this);//抽油烟机
        by_cyyjimg = (ImageView) view.findViewById(R.id.by_cyyjimg);
        by_cyyjname = (TextView) view.findViewById(R.id.by_cyyjname);
        by_cyyjxn = (TextView) view.findViewById(R.id.by_cyyjxn);
        view.findViewById(R.id.xiyiji_by).setOnClickListener(this);//洗衣机
        by_xyjimg = (ImageView) view.findViewById(R.id.by_xyjimg);
        by_xyjname = (TextView) view.findViewById(R.id.by_xyjname);
        by_xyjxn = (TextView) view.findViewById(R.id.by_xyjxn);
        //品质服务
        view.findViewById(R.id.ktpj).setOnClickListener(this);//空调
        // The quality-service tiles read INDEX_SHOP positions 0 to 4, with the television tile on
        // position 3 and the range-hood tile on position 2, matching setdata.
        pj_ktimg = (ImageView) view.findViewById(R.id.pj_ktimg);
        pj_kttv = (TextView) view.findViewById(R.id.pj_kttv);
        view.findViewById(R.id.bxpj).setOnClickListener(this);//冰箱
        pj_bximg = (ImageView) view.findViewById(R.id.pj_bximg);
        pj_bxtv = (TextView) view.findViewById(R.id.pj_bxtv);
        view.findViewById(R.id.dspj).setOnClickListener(this);//电视
        pj_dsimg = (ImageView) view.findViewById(R.id.pj_dsimg);
        pj_dstv = (TextView) view.findViewById(R.id.pj_dstv);
        view.findViewById(R.id.cyypj).setOnClickListener(this);//抽油烟机
        pj_cyyimg = (ImageView) view.findViewById(R.id.pj_cyyimg);
        pj_cyytv = (TextView) view.findViewById(R.id.pj_cyytv);

        view.findViewById(R.id.cyypj).setOnClickListener(this);
        // These two views are filled by setdata from INDEX_SHOP position 4.
        pj_xyjimg = (ImageView) view.findViewById(R.id.pj_xyjimg);
        pj_xyjtv = (TextView) view.findViewById(R.id.pj_xyjtv);
        view.findViewById(R.id.showmore1).setOnClickListener(this);
        view.findViewById(R.id.showmore1).setOnClickListener(this);
        // No images are set on the banner here; it only receives its image list in the banner
        // request callback of initData.
        banner = (Banner) view.findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(1);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is reduced by one before indexing dataBeens, so position 1
                // reads the first banner entry and position 3 the third. dataBeens is only
                // assigned in the banner callback, so that response must have arrived before a
                // click can be served.
                final BannerBean.DataBean v = IndexFragment.this.dataBeens.get(position - 1);
                // The link type string chooses the target: 0 opens the banner detail screen with
                // no extras, 1 a product, 2 the shop listing inside the main activity, 3 the
                // repair screen and 4 the cleaning screen. Any other value does nothing, and a
                // null type makes the string switch throw a NullPointerException.
                switch (v.getLink_type()) {
                    case "0"://	0横幅详情
                        Intent intent = new Intent(getActivity(), BannerActivity.class);
                        startActivity(intent);
                        break;
                    //1商品详情ProductDetail
                    case "1":
                        // Unlike doevent, this path reads the product id with org.json rather than
                        // Gson; the link must be a JSON object with an id field that getString can
                        // read.
                        try {
                            JSONObject jsonObject = new JSONObject(v.getLink());
                            Intent intent1 = new Intent(getActivity(), ProductDetail.class);
                            intent1.putExtra("id", jsonObject.getString("id"));
                            startActivity(intent1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case "2":
                        // Both link handlers set the public static flag im to 2 when a type 2 link
                        // is followed.
                        im = 2;
//               传gmid或品牌跳商品品类列表
                        LinkBean linkbean = new Gson().fromJson(v.getLink(), LinkBean.class);
                        // Replaces the shared ShangChengFragment filter with a fresh bean that
                        // holds only the linked id in Gmaxid, before the main activity is called.
                        // Unlike doevent, this path leaves isIndexFrom as it was and does not call
                        // getGoodsDataForShangcheng.
                        ShangChengFragment.shangchengBean = new ShangchengBean();
                        ShangChengFragment.shangchengBean.Gmaxid = linkbean.getId();

                        // The switch is handed to the main activity's singleton, so getInstance
                        // must return a live instance whenever a banner is clicked.
                        SSDQMainActivity.getInstance().doevevt1();

                        break;
                    case "3":
//               手动回修
                        LinkBean linkbean2 = new Gson().fromJson(v.getLink(), LinkBean.class);
                        Intent intent5 = new Intent(IndexFragment.this.context, Shoudong.class);
                        intent5.putExtra("id", linkbean2.getId());
                        intent5.putExtra("id1", 12);


                        IndexFragment.this.startActivity(intent5);

                        break;
                    case "4":
                        //清洁活动Qingjie
                        LinkBean linkbean3 = new Gson().fromJson(v.getLink(), LinkBean.class);
                        Intent intent8 = new Intent(IndexFragment.this.context, Qingjie.class);
                        intent8.putExtra("id", linkbean3.getId());
                        // The multi flag is only added when is_package is exactly the string 1;
                        // any other value, including null, leaves the extra out.
                        if ("1".equals(v.getIs_package())) {
                            intent8.putExtra("isMult", true);
                        }

                        startActivity(intent8);
                        break;
                }
            }
        });
        // Pulling down reruns every request in initData. Only the banner callbacks switch the
        // spinner off, on success or error, so a refresh stays visible until that request
        // finishes.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        return view;
    }

    /**
     * Carousel at the top of the page; its click listener indexes dataBeens with the reported
     * position.
     */
    private Banner banner;

    /**
     * Tiles fall into three groups: plain navigation, navigation behind a login check, and tiles
     * that act on the cached data1 through doevent. Ids not listed in the switch are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.saoyisao:
                //扫一扫
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    // When no user id is stored, each gated tile shows a login prompt instead of
                    // opening its target. It then starts the login screen with extra me set to 1
                    // under request code 1001. The same block repeats in every gated case below.
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);
                } else {
                    // Scanning uses its own request code, REQUEST_CODE_RICHSCAN (102), so its
                    // result can be told apart from the login result returned under 1001.
                    Intent scanIntent = new Intent(context, ScanQRCodeActivity.class);
                    startActivityForResult(scanIntent, REQUEST_CODE_RICHSCAN);
                }
                break;
            case R.id.dingdan:
                //订单DingdanActivity
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {
                    Intent intent3 = new Intent(context, DingdanActivity.class);
                    startActivity(intent3);
                }
                break;
            case R.id.weixiu:
                //维修Repair
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {
                    Intent intent5 = new Intent(context, Repair.class);
                    // The repair screen receives an int extra type of 2.
                    intent5.putExtra("type", 2);
                    startActivity(intent5);
                }
                break;
            case R.id.kongtiao:
                // data1 stays null until the first yiji response, so a tap before that does
                // nothing. This tile, the fridge tile and the quality-service tiles skip the login
                // check, while the television, range-hood and washing-machine repair tiles require
                // it.
                if (data1 != null) {
                    // Position 0 of INDEX_REPAIR is the same entry setdata used to draw the
                    // air-conditioner tile.
                    doevent(data1.getINDEX_REPAIR().get(0).getLink_type(), data1.getINDEX_REPAIR().get(0).getLink(), data1.getINDEX_REPAIR().get(0).getIs_package());
                }
                break;
            case R.id.tese:
                //特色服务
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {
                    Intent intent4 = new Intent(context, TeseFuwuActivity.class);
                    startActivity(intent4);
                }
                break;

            case R.id.dianshi:
                //电视
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {
                    if (data1 != null) {
                        // Television is position 3, not 2, both here and in setdata.
                        doevent(data1.getINDEX_REPAIR().get(3).getLink_type(), data1.getINDEX_REPAIR().get(3).getLink(), data1.getINDEX_REPAIR().get(3).getIs_package());
                    }
                }
                break;
            case R.id.xiaoxi:
                //消息MessgeList
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {
                    Intent intent = new Intent(context, MessgeList.class);
                    startActivity(intent);

                }
                break;
            case R.id.wuliu:
                //物流
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {
                    Intent intent1 = new Intent(context, WuLiuActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.youhui:
                //优惠
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {
                    Intent intent2 = new Intent(context, YouhuiActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.qingjie:
                //清洁
                //清洁活动Qingjie
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {

                    Intent intent6 = new Intent(context, Qingjie.class);
                    startActivity(intent6);
                }
                break;
            case R.id.peijian:
                //配件订单物流  PeijianOreder
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {
                    Intent intent7 = new Intent(context, PeijianOreder.class);
                    startActivity(intent7);
                }

                break;
            case R.id.huiyuan:
                //会员中心vip
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {
                    Intent intent10 = new Intent(context, VipQu.class);
                    startActivity(intent10);
                }
                break;
            case R.id.yiji:
                //移机
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {
                    Intent intent22 = new Intent(context, MoveJi.class);
                    startActivity(intent22);
                }
                break;
            case R.id.location://附近门店
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {
                    Intent intent8 = new Intent(context, ShopGUIDE.class);
                    startActivity(intent8);
                }


                break;
            case R.id.showmore:
                //维修更多Shoudong
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {
                    Intent i = new Intent(context, Shoudong.class);
                    i.putExtra("type", 2);
                    startActivity(i);
                }
                break;
            case R.id.bingshang:
                //冰箱
                if (data1 != null) {
                    doevent(data1.getINDEX_REPAIR().get(1).getLink_type(), data1.getINDEX_REPAIR().get(1).getLink(), data1.getINDEX_REPAIR().get(1).getIs_package());
                }
                break;
            case R.id.chouyouyan:
                ////抽油烟
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {

                    if (data1 != null) {
                        // Range hood reads position 2, the slot setdata used for rp_cyyimg.
                        doevent(data1.getINDEX_REPAIR().get(2).getLink_type(), data1.getINDEX_REPAIR().get(2).getLink(), data1.getINDEX_REPAIR().get(2).getIs_package());
                    }
                }
                break;
            case R.id.xiyiji:
                //洗衣机
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {
                    if (data1 != null) {
                        doevent(data1.getINDEX_REPAIR().get(4).getLink_type(), data1.getINDEX_REPAIR().get(4).getLink(), data1.getINDEX_REPAIR().get(4).getIs_package());
                    }
                }
                break;
            case R.id.showmore1:
                //清洁活动
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {
                    // Opens the cleaning screen with no id or isMult extra, whereas type 4 links
                    // pass the id and, when the package flag is 1, isMult.
                    Intent intent9 = new Intent(context, Qingjie.class);
                    startActivity(intent9);
                }

                break;
            case R.id.taocan:
                //套餐
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {

                    // The package tile and the two tiles after it send INDEX_CLEAR entries 0 to 2
                    // through doevent, so each entry's link type decides where the tap goes.
                    if (data1 != null) {
                        doevent(data1.getINDEX_CLEAR().get(0).getLink_type(), data1.getINDEX_CLEAR().get(0).getLink(), data1.getINDEX_CLEAR().get(0).getIs_package());
                    }
                }
                break;
            case R.id.couyouyanji:
                //抽油烟机
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {

                    if (data1 != null) {
                        doevent(data1.getINDEX_CLEAR().get(1).getLink_type(), data1.getINDEX_CLEAR().get(1).getLink(), data1.getINDEX_CLEAR().get(1).getIs_package());
                    }
                }
                break;
            case R.id.xiyiji_by:
                //洗衣机
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {

                    if (data1 != null) {
                        doevent(data1.getINDEX_CLEAR().get(2).getLink_type(), data1.getINDEX_CLEAR().get(2).getLink(), data1.getINDEX_CLEAR().get(2).getIs_package());
                    }
                }
                break;
            case R.id.showmore2:
                //更多（品质服务）
                ShangChengFragment.isIndexFrom = true;
                ShangChengFragment.shangchengBean = new ShangchengBean();

                // Both static fields of ShangChengFragment are already set when doevevt1 runs, and
                // getGoodsDataResetSort is called after it.
                SSDQMainActivity.getInstance().doevevt1();
                SSDQMainActivity.getInstance().getGoodsDataResetSort();
                break;
            case R.id.ktpj:
                //空调
                if (data1 != null) {
                    doevent(data1.getINDEX_SHOP().get(0).getLink_type(), data1.getINDEX_SHOP().get(0).getLink(), data1.getINDEX_SHOP().get(0).getIs_package());
                }
                break;
            case R.id.bxpj:
                //冰箱
                if (data1 != null) {
                    doevent(data1.getINDEX_SHOP().get(1).getLink_type(), data1.getINDEX_SHOP().get(1).getLink(), data1.getINDEX_SHOP().get(1).getIs_package());
                }
                break;
            case R.id.dspj://电视
                if (data1 != null) {
                    // The quality-service television tile also reads position 3 and the range hood
                    // position 2, matching setdata.
                    doevent(data1.getINDEX_SHOP().get(3).getLink_type(), data1.getINDEX_SHOP().get(3).getLink(), data1.getINDEX_SHOP().get(3).getIs_package());
                }
                break;
            case R.id.cyypj: //抽油烟机
                if (data1 != null) {
                    doevent(data1.getINDEX_SHOP().get(2).getLink_type(), data1.getINDEX_SHOP().get(2).getLink(), data1.getINDEX_SHOP().get(2).getIs_package());
                }
                break;
            case R.id.xyjpj://洗衣机
                if (data1 != null) {
                    doevent(data1.getINDEX_SHOP().get(4).getLink_type(), data1.getINDEX_SHOP().get(4).getLink(), data1.getINDEX_SHOP().get(4).getIs_package());
                }
                break;
            case R.id.vip:
                //会员中心vip
                Intent intent14 = new Intent(context, VipQu.class);
                startActivity(intent14);
                break;
            case R.id.zhuanjifen: //赚取积分
                if (TextUtils.isEmpty(SharedUtil.getUserId())) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.putExtra("me", 1);
                    startActivityForResult(in, 1001);

                } else {

                    Intent intent16 = new Intent(context, EarnIntegralActivity.class);
                    startActivity(intent16);
                }
                break;
            case R.id.qiangxian:
                //今日新品
                ShangChengFragment.isIndexFrom = true;
                // Same steps as the quality-service more button, except the fresh filter bean
                // carries is_new set to the string 1.
                ShangChengFragment.shangchengBean = new ShangchengBean();
                ShangChengFragment.shangchengBean.is_new = "1";
                SSDQMainActivity.getInstance().doevevt1();
                SSDQMainActivity.getInstance().getGoodsDataResetSort();
                break;
            case R.id.about://关于
                Intent intent15 = new Intent(context, BannerActivity.class);
                // Reuses the banner detail screen with an int extra id of 110; banner links of
                // type 0 open the same screen with no extras.
                intent15.putExtra("id", 110);

                startActivity(intent15);
                break;
        }
    }

    /**
     * Shared by every data-driven tile: type is the entry's link type, link its JSON payload and
     * ispage its is_package flag. It mirrors the banner click handler, but type 1 is parsed with
     * Gson, type 2 also sets isIndexFrom and asks the main activity to load goods for the id, and
     * type 3 adds a type extra. A null type throws from the string switch, and unknown types do
     * nothing.
     */
    private void doevent(String type, String link, String ispage) {
        // Logs each call at error level with all three arguments, which shows the raw link JSON
        // when a tile goes to the wrong place.
        Log.e("doevent", "type=>" + type + " , link=>" + link + "," + ispage);
        LinkBean linkbean;

        switch (type) {
            case "0":
                //0横幅详情
                Intent intent = new Intent(getActivity(), BannerActivity.class);
                startActivity(intent);
                break;
            //1商品详情ProductDetail
            case "1":
                // Gson maps the JSON link onto LinkBean, and the id it yields is passed on as the
                // product extra.
                linkbean = new Gson().fromJson(link, LinkBean.class);
                Intent intent1 = new Intent(getActivity(), ProductDetail.class);
                intent1.putExtra("id", linkbean.getId());
                startActivity(intent1);
                break;
            case "2":
                im = 2;
//               传gmid或品牌跳商品品类列表
                linkbean = new Gson().fromJson(link, LinkBean.class);
                // Sets isIndexFrom, then a fresh filter bean with only Gmaxid, then calls doevevt1
                // and finally getGoodsDataForShangcheng with the same id. This keeps the stored
                // filter and the requested id in step.
                ShangChengFragment.isIndexFrom = true;
                ShangChengFragment.shangchengBean = new ShangchengBean();
                ShangChengFragment.shangchengBean.Gmaxid = linkbean.getId();
                SSDQMainActivity.getInstance().doevevt1();
                SSDQMainActivity.getInstance().getGoodsDataForShangcheng(linkbean.getId());

                break;
            case "3":
//               手动回修
                linkbean = new Gson().fromJson(link, LinkBean.class);
                Intent intent5 = new Intent(IndexFragment.this.context, Shoudong.class);
                intent5.putExtra("id", linkbean.getId());

                // Besides the id and id1 extras the banner path also sends, this path passes
                // type 2, as the showmore tile does.
                intent5.putExtra("type", 2);
                intent5.putExtra("id1", 12);


                IndexFragment.this.startActivity(intent5);

                break;

            case "4":
                //清洁活动Qingjie
                linkbean = new Gson().fromJson(link, LinkBean.class);
                Intent intent8 = new Intent(IndexFragment.this.context, Qingjie.class);
                intent8.putExtra("id", linkbean.getId());
                // Putting the constant first in equals keeps a null ispage from throwing; the
                // extra is added only for the exact string 1.
                if ("1".equals(ispage)) {
                    intent8.putExtra("isMult", true);
                }

                startActivity(intent8);
                break;

        }
    }

    /**
     * Request code for the scan activity, distinct from the 1001 used for login.
     */
    private final int REQUEST_CODE_RICHSCAN = 102;
    /**
     * Banner entries from the latest banner response, indexed by the banner click handler. The
     * field is null until that response arrives and is replaced as a whole on each refresh.
     */
    List<BannerBean.DataBean> dataBeens;
    /**
     * Image URLs handed to the banner. The same list is cleared and refilled on every banner
     * response, so a refresh does not append duplicates.
     */
    List<String> images = new ArrayList<>();
    SwipeRefreshLayout refresh;
    RelativeLayout rlyiji;
    ImageView yijipic;
    TextView yijitxt;
    TextView yijiremard;
    ImageView rp_ktimg;
    TextView rp_kttv;
    ImageView rp_bximg;
    TextView rp_bxtv;
    ImageView rp_dsimg;
    TextView rp_dstv;
    ImageView rp_cyyimg;
    TextView rp_cyytv;
    ImageView rp_xyjimg;
    TextView rp_xyjtv;
    ImageView tc_pdimg;
    TextView tc_name;
    TextView tc_pdname;
    TextView tc_pdprice;
    TextView tc_pdorignprice;
    ImageView by_cyyjimg;
    TextView by_cyyjname;
    TextView by_cyyjxn;
    ImageView by_xyjimg;
    TextView by_xyjname;
    TextView by_xyjxn;
    ImageView pj_ktimg;
    TextView pj_kttv;
    ImageView pj_bximg;
    TextView pj_bxtv;
    ImageView pj_dsimg;
    TextView pj_dstv;
    ImageView pj_cyyimg;
    TextView pj_cyytv;
    ImageView pj_xyjimg;
    TextView pj_xyjtv;

    /**
     * Public static flag that starts at 0; both link handlers set it to 2 when a type 2 link is
     * followed.
     */
    public static int im = 0;

    /**
     * Fires the user-info request only when a user id is stored, and the yiji and banner requests
     * on every call. Each callback writes views bound in initView, so this must run after
     * initView.
     */
    @Override
    public void initData() {
        if (!TextUtils.isEmpty(SharedUtil.getUserId())) {
            //用户信息
            HttpHelper.userInfo(new ObjectCallBack<UserInfoBean.DataBean>(getActivity(), false) {
                @Override
                public void onSuccess(String message, UserInfoBean.DataBean data) {
                    // Only the avatar field of the response is kept, through SharedUtil.saveimg.
                    SharedUtil.saveimg(data.getHead());
                }

                // The body is empty and does not call the base handler, so a failed user-info
                // request is ignored here.
                @Override
                public void onError(String url, String error, int statusCode) {
                }

            });
        }

        // With no onError override, failures follow the ObjectCallBack default, and the tiles and
        // data1 keep their previous content.
        HttpHelper.yiji(new ObjectCallBack<YijiBean.DataBean>(getActivity(), false) {
            @Override
            public void onSuccess(String message, YijiBean.DataBean data) {
                // The move-ad row is shown only when the flag equals 1; any other value hides it
                // with GONE, so it takes no space in the layout.
                if (data.getMoveBillAdShow() == 1) {
                    GlideUtils.setimg(context, data.getMoveBillAd().getPic(), yijipic);
                    yijitxt.setText(data.getMoveBillAd().getTitle());
                    yijiremard.setText(data.getMoveBillAd().getRemark());
                    rlyiji.setVisibility(View.VISIBLE);
                } else {
                    rlyiji.setVisibility(View.GONE);
                }
                // Cached before setdata runs, so the tile taps in onClick read the same response
                // the tiles show.
                data1 = data;

                setdata(data);
            }
        });

        // The banner response also ends the pull-to-refresh spinner, on success or on error.
        HttpHelper.banner(new ObjectCallBack<BannerBean>(getActivity(), false) {
            @Override
            public void onSuccess(String message, BannerBean result) {
                dataBeens = result.getData();
                images.clear();
                for (int i = 0; i < dataBeens.size(); i++) {
                    // Each picture path in the response is appended to HttpHelper.HOST to form the
                    // URL, so a relative path in pic becomes HOST followed by that path.
                    images.add(HttpHelper.HOST + dataBeens.get(i).getPic());
                }
                // setImages receives the same list object each time, refilled in place.
                banner.setImages(images);
                refresh.setRefreshing(false);
            }

            @Override
            public void onError(String url, String error, int statusCode) {
                super.onError(url, error, statusCode);

                // Calls the base handler first, then stops the spinner so a failed refresh does
                // not leave it running.
                refresh.setRefreshing(false);
            }
        });

    }

    /**
     * Latest yiji response; read by the data-driven tile taps and null until the first one
     * arrives.
     */
    YijiBean.DataBean data1;

    /**
     * Fills the three tile groups by fixed list positions. INDEX_REPAIR and INDEX_SHOP need at
     * least five entries and INDEX_CLEAR at least three, or the get calls throw
     * IndexOutOfBoundsException. The position for each tile must stay the same as in onClick.
     */
    private void setdata(YijiBean.DataBean data) {
        //维修
        GlideUtils.setimg(context, data.getINDEX_REPAIR().get(0).getPic(), rp_ktimg);
        rp_kttv.setText(data.getINDEX_REPAIR().get(0).getTitle());

        GlideUtils.setimg(context, data.getINDEX_REPAIR().get(1).getPic(), rp_bximg);
        rp_bxtv.setText(data.getINDEX_REPAIR().get(1).getTitle());

        // Position 3 feeds the television views and position 2 below feeds the range-hood views,
        // the same swap onClick uses.
        GlideUtils.setimg(context, data.getINDEX_REPAIR().get(3).getPic(), rp_dsimg);
        rp_dstv.setText(data.getINDEX_REPAIR().get(3).getTitle());

        GlideUtils.setimg(context, data.getINDEX_REPAIR().get(2).getPic(), rp_cyyimg);
        rp_cyytv.setText(data.getINDEX_REPAIR().get(2).getTitle());

        GlideUtils.setimg(context, data.getINDEX_REPAIR().get(4).getPic(), rp_xyjimg);
        rp_xyjtv.setText(data.getINDEX_REPAIR().get(4).getTitle());

        //清洁活动

        GlideUtils.setimg(context, data.getINDEX_CLEAR().get(0).getPic(), tc_pdimg);
        // The pipe is escaped because split takes a regex. A title A|B|C|D is trimmed first and
        // gives s[0]=A for the name, s[1]=B for the product name, s[2]=C for the price and s[3]=D
        // for the original price. A title with fewer than four parts throws
        // ArrayIndexOutOfBoundsException.
        String[] s = data.getINDEX_CLEAR().get(0).getTitle().trim().split("\\|");
        tc_name.setText(s[0]);
        tc_pdname.setText(s[1]);
        tc_pdprice.setText(s[2]);
        tc_pdorignprice.setText(s[3]);

        GlideUtils.setimg(context, data.getINDEX_CLEAR().get(1).getPic(), by_cyyjimg);
        // These two titles are not trimmed and need at least two pipe-separated parts; for X|Y the
        // name shows X and the second line shows Y.
        String[] s1 = data.getINDEX_CLEAR().get(1).getTitle().split("\\|");
        by_cyyjname.setText(s1[0]);
        by_cyyjxn.setText(s1[1]);


        GlideUtils.setimg(context, data.getINDEX_CLEAR().get(2).getPic(), by_xyjimg);
        String[] s2 = data.getINDEX_CLEAR().get(2).getTitle().split("\\|");
        by_xyjname.setText(s2[0]);
        by_xyjxn.setText(s2[1]);


        //品质
        GlideUtils.setimg(context, data.getINDEX_SHOP().get(0).getPic(), pj_ktimg);
        // String.replace is literal here, so no escaping is needed; a title X|Y shows as two
        // lines, X above Y.
        pj_kttv.setText(data.getINDEX_SHOP().get(0).getTitle().replace("|", "\n"));

        GlideUtils.setimg(context, data.getINDEX_SHOP().get(1).getPic(), pj_bximg);
        pj_bxtv.setText(data.getINDEX_SHOP().get(1).getTitle().replace("|", "\n"));

        GlideUtils.setimg(context, data.getINDEX_SHOP().get(3).getPic(), pj_dsimg);
        pj_dstv.setText(data.getINDEX_SHOP().get(3).getTitle().replace("|", "\n"));

        GlideUtils.setimg(context, data.getINDEX_SHOP().get(2).getPic(), pj_cyyimg);
        pj_cyytv.setText(data.getINDEX_SHOP().get(2).getTitle().replace("|", "\n"));

        GlideUtils.setimg(context, data.getINDEX_SHOP().get(4).getPic(), pj_xyjimg);
        pj_xyjtv.setText(data.getINDEX_SHOP().get(4).getTitle().replace("|", "\n"));

    }
}
