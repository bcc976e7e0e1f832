/*
 * Shows one order's details and the actions allowed for it, starting from an order summary passed
 * in the intent extra "id" and a tab number passed in "type". initContentView binds the views,
 * then picks which action bar and buttons to show from the tab (22, 23, 24 or 25), close_status,
 * online_sign, install_enable and status, and finally calls initdata, which fetches the full order
 * and fills in names, prices, invoice, countdown and one row per product. Clicks either send a
 * request that acts on the order's said (accept goods, close order, repay info) and then finish
 * the screen, or open another screen with the summary or its ids. The static instance field points
 * at this screen from onCreated until its own onDestroy.
 */
package com.dorrivex.ssdq.index.shouye.dingdan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.GoodsListBean;
import com.dorrivex.ssdq.bean.OrderDetail;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.bean.YuLandd;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.index.shouye.ShangCheng;
import com.dorrivex.ssdq.index.shouye.jiadianby.JiaDianBY;
import com.dorrivex.ssdq.index.shouye.qingjie.Qingjie;
import com.dorrivex.ssdq.index.shouye.weixiu.InMenu;
import com.dorrivex.ssdq.index.shouye.wuliu.activity.YYChange;
import com.dorrivex.ssdq.index.shouye.yiji.MoveJi;
import com.dorrivex.ssdq.me.DDGouwuFuwuComment;
import com.dorrivex.ssdq.me.QItaYouhui;
import com.dorrivex.ssdq.me.WuliuCheck;
import com.dorrivex.ssdq.me.weight.SouhouSelectUtil;
import com.dorrivex.ssdq.shangcheng.PayActivity;
import com.dorrivex.ssdq.shangcheng.ProductDetail;
import com.dorrivex.ssdq.utils.CountUtils;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.weight.AlertDialogCancel;
import com.dorrivex.ssdq.weight.IntenetAlertDialog;

import org.json.JSONObject;

/**
 * 订单详情
 */
public class DingdanDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from two sources: the list summary decides visibility in initContentView, and the
     * server detail response sets the texts in initdata.
     */
    TextView sname, textView3, phone, address, dd_cancel1, fhtime, aztime, daoshu, cancel_lay, byzs,
            cash_card, vip_card, sum, cxjf, yunfei, fapiao, sfk, zbcp, liuyan, qtyh;
    TextView companyCode;
    /**
     * no only decides whether the countdown row is shown, and type selects the action layout; each
     * defaults to -1 when its extra is absent.
     */
    int no, type, id1;
    /**
     * Read from the intent and passed unchanged as a parameter of the detail request in initdata.
     */
    String is_sj;
    LinearLayout shijian, djsly;

    LinearLayout LL;
    View companyCodeLayout;

    /**
     * The order summary from the list screen. Its said and o_type key every request made here, and
     * it is forwarded whole to the pay, appointment, comment and after-sales screens. It is read
     * without a null check, so the "id" extra is required.
     */
    OrderList.DataBean dataBean;

    @Override
    public int onCreated(Bundle savedInstanceState) {

        // The static reference points at the most recently created detail screen until it is destroyed.
        instance = this;
        // The base class inflates the layout whose id is returned here.
        return R.layout.dingdandetail;
    }

    TextView uninstall;

    @Override
    public void initContentView() {
        setTitle("订单详情");
        is_sj = getIntent().getStringExtra("is_sj");
        dataBean = (OrderList.DataBean) getIntent().getSerializableExtra("id");
        // The order tab comes from "type". The default of -1 matches none of the type
        // branches, so no action layout is shown.
        type = getIntent().getIntExtra("type", -1);
        // A value of -1 hides the countdown row further down; any other value shows it.
        no = getIntent().getIntExtra("no", -1);
        id1 = getIntent().getIntExtra("id1", -1);
        sname = (TextView) findViewById(R.id.sname);
        textView3 = (TextView) findViewById(R.id.textView3);
        phone = (TextView) findViewById(R.id.phone);
        address = (TextView) findViewById(R.id.address);
        dd_cancel1 = (TextView) findViewById(R.id.dd_cancel1);
        fhtime = (TextView) findViewById(R.id.fhtime);
        aztime = (TextView) findViewById(R.id.aztime);
        daoshu = (TextView) findViewById(R.id.daoshu);//到数
        cancel_lay = (TextView) findViewById(R.id.cancel_lay);
        djsly = (LinearLayout) findViewById(R.id.djsly);
        shijian = (LinearLayout) findViewById(R.id.shijian);
        sum = (TextView) findViewById(R.id.sum);
        cash_card = (TextView) findViewById(R.id.cash_card);
        vip_card = (TextView) findViewById(R.id.vip_card);
        cxjf = (TextView) findViewById(R.id.cxjf);
        yunfei = (TextView) findViewById(R.id.yunfei);
        fapiao = (TextView) findViewById(R.id.fapiao);
        sfk = (TextView) findViewById(R.id.sfk);
        byzs = (TextView) findViewById(R.id.byzs);
        zbcp = (TextView) findViewById(R.id.zbcp);
        liuyan = (TextView) findViewById(R.id.liuyan);
        qtyh = (TextView) findViewById(R.id.qtyh);
        LL = findViewById(R.id.detail_ll);

        LL = (LinearLayout) findViewById(R.id.detail_ll);
        zhifu_lay = (RelativeLayout) findViewById(R.id.zhifu_lay);
        shouhou_lay = (RelativeLayout) findViewById(R.id.shouhou_lay);
        shouhuo_lay = (RelativeLayout) findViewById(R.id.shouhuo_lay);
        com_lay = (LinearLayout) findViewById(R.id.com_lay);
        findViewById(R.id.comment_bt).setOnClickListener(this);
        findViewById(R.id.souhou).setOnClickListener(this);
        dd_cancel = (TextView) findViewById(R.id.dd_cancel);
        uninstall = (TextView) findViewById(R.id.uninstall);
        dd_cancel.setOnClickListener(this);
        dd_cancel1.setOnClickListener(this);
        findViewById(R.id.dd_pay).setOnClickListener(this);
        hwuliu = (TextView) findViewById(R.id.hwuliu);
        hwuliu.setOnClickListener(this);
        sure_bt = (TextView) findViewById(R.id.sure_bt);
        companyCode = (TextView) findViewById(R.id.companyCode);
        companyCodeLayout = findViewById(R.id.companyCodeLayout);
        sure_bt.setOnClickListener(this);
        zbcp.setOnClickListener(this);
        byzs.setOnClickListener(this);
        qtyh.setOnClickListener(this);
        // close_status "1" and "2" hide the time row and show the cancel label with its own text,
        // while "3" shows the label with whatever text the layout holds. A null status skips this
        // block entirely.
        if (dataBean.getClose_status() != null) {
            if (dataBean.getClose_status().equals("1")) {
                shijian.setVisibility(View.GONE);
                cancel_lay.setVisibility(View.VISIBLE);
                cancel_lay.setText("订单取消—待审核");
            } else if (dataBean.getClose_status().equals("2")) {
                shijian.setVisibility(View.GONE);
                cancel_lay.setText("订单取消—待退款");
                cancel_lay.setVisibility(View.VISIBLE);
            } else if (dataBean.getClose_status().equals("3")) {
                shijian.setVisibility(View.GONE);
                cancel_lay.setVisibility(View.VISIBLE);
            }
        }

        // Runs after the cancellation block. An in-store order (online_sign "0") that allows
        // installation shows the time row and the delivery mode label, even if the block above hid
        // the row. Every other case hides both. The type branches below can still change the row
        // again.
        if ("0".equals(dataBean.getOnline_sign())) {
            if (dataBean.getInstall_enable() == 1) {
                shijian.setVisibility(View.VISIBLE);
                textView3.setVisibility(View.VISIBLE);
            } else {
                shijian.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);
            }

        } else {
            shijian.setVisibility(View.GONE);
            textView3.setVisibility(View.GONE);
        }

        //待支付
        if (type == 22) {
            if (dataBean.getClose_status() == null) {  //正常订单

                zhifu_lay.setVisibility(View.VISIBLE);
                if (getIntent().getIntExtra("type1", -1) != 3) {
                    dd_cancel.setVisibility(View.VISIBLE);
                } else {
                    dd_cancel.setVisibility(View.VISIBLE);
                }
            } else if (dataBean.getClose_status().equals("1")) {  //取消待审核
                shijian.setVisibility(View.GONE);
                cancel_lay.setVisibility(View.VISIBLE);
            } else if (dataBean.getClose_status().equals("2")) {   //取消待退款
                shijian.setVisibility(View.GONE);
                cancel_lay.setVisibility(View.VISIBLE);
            } else if (dataBean.getClose_status().equals("3")) {
                shijian.setVisibility(View.GONE);
                cancel_lay.setVisibility(View.VISIBLE);
            } else {
                zhifu_lay.setVisibility(View.VISIBLE);
                if (getIntent().getIntExtra("type1", -1) != 3) {
                    dd_cancel.setVisibility(View.VISIBLE);
                } else {
                    dd_cancel.setVisibility(View.VISIBLE);
                }
            }
            //待收货
        } else if (type == 23) {
            // Only a non-empty close_status reaches the switch, and only "0" shows the receive
            // bar. "1", "2", "3" and any other value leave that bar hidden. A null or empty status
            // falls to the else branch below.
            if (dataBean.getClose_status() != null && !TextUtils.isEmpty(dataBean.getClose_status())) {
                switch (dataBean.getClose_status()) {
                    case "0":
                        shouhuo_lay.setVisibility(View.VISIBLE);

                        // For in-store orders with installation, the logistics button becomes the
                        // appointment and progress button. Status 3 shows confirm-receipt, while 1
                        // and 2 hide it, and 2 and 3 hide cancel. An in-store order without
                        // installation changes nothing here.
                        if ("0".equals(dataBean.getOnline_sign())){
                            if (dataBean.getInstall_enable() == 1){
                                shijian.setVisibility(View.GONE);
                                hwuliu.setText("送货安装预约/进度查询");
                                if (dataBean.getStatus() == 1) {
                                    sure_bt.setVisibility(View.GONE);
                                } else if (dataBean.getStatus() == 2) {
                                    dd_cancel1.setVisibility(View.GONE);
                                    sure_bt.setVisibility(View.GONE);
                                }else if (dataBean.getStatus() == 3) {
                                    sure_bt.setVisibility(View.VISIBLE);
                                    dd_cancel1.setVisibility(View.GONE);
                                }
                                uninstall.setVisibility(View.GONE);
                            }
                        }else {
                            hwuliu.setText("查询物流");
                            // Online orders use the button for logistics and give it a fixed size,
                            // converted by DisplayUtil from the two values below.
                            ViewGroup.LayoutParams lp = hwuliu.getLayoutParams();
                            lp.width = DisplayUtil.dip2px(this, 80);
                            lp.height = DisplayUtil.dip2px(this, 39);
                            hwuliu.setLayoutParams(lp);
                            // This visibility is overwritten by both branches of the curStatus
                            // test. Confirm-receipt ends up visible only when curStatus is "5".
                            sure_bt.setVisibility(View.VISIBLE);
                            if (dataBean.getCurStatus().equals("5")) {
                                sure_bt.setVisibility(View.VISIBLE);
                                dd_cancel1.setVisibility(View.GONE);
                            } else {
                                sure_bt.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case "1":
                    case "2":
                    case "3":
                    default:
                        break;
                }

            } else {
                // Same split as case "0", with three differences. Status 2 shows the cancel button
                // instead of hiding it. In-store orders without installation still apply the
                // status 1/2/3 rules. Online orders whose curStatus is not "5" show the cancel
                // button.
                shouhuo_lay.setVisibility(View.VISIBLE);

                if ("0".equals(dataBean.getOnline_sign())){

                    if (dataBean.getInstall_enable() == 1){
                        shijian.setVisibility(View.GONE);
                        hwuliu.setText("送货安装预约/进度查询");
                        if (dataBean.getStatus() == 1) {
                            sure_bt.setVisibility(View.GONE);
                        } else if (dataBean.getStatus() == 2) {
                            dd_cancel1.setVisibility(View.VISIBLE);
                            sure_bt.setVisibility(View.GONE);
                        }else if (dataBean.getStatus() == 3) {
                            dd_cancel1.setVisibility(View.GONE);
                            sure_bt.setVisibility(View.VISIBLE);
                        }
                        uninstall.setVisibility(View.GONE);
                    }else {
                        if (dataBean.getStatus() == 1) {
                            sure_bt.setVisibility(View.GONE);
                        } else if (dataBean.getStatus() == 2) {
                            dd_cancel1.setVisibility(View.VISIBLE);
                            sure_bt.setVisibility(View.GONE);
                        }else if (dataBean.getStatus() == 3) {
                            dd_cancel1.setVisibility(View.GONE);
                            sure_bt.setVisibility(View.VISIBLE);
                        }
                    }

                }else {


                    hwuliu.setText("查询物流");
                    ViewGroup.LayoutParams lp = hwuliu.getLayoutParams();
                    lp.width = DisplayUtil.dip2px(this, 80);
                    lp.height = DisplayUtil.dip2px(this, 39);
                    hwuliu.setLayoutParams(lp);

                    sure_bt.setVisibility(View.VISIBLE);
                    if (dataBean.getCurStatus().equals("5")) {
                        dd_cancel1.setVisibility(View.GONE);
                        sure_bt.setVisibility(View.VISIBLE);
                    } else {
                        dd_cancel1.setVisibility(View.VISIBLE);
                        sure_bt.setVisibility(View.GONE);
                    }
                }

            }

            //待评价
        } else if (type == 24) {
            // The review tab always shows the comment bar. In-store orders also show the three
            // links to the mall, appliance maintenance and other offers.
            com_lay.setVisibility(View.VISIBLE);
            if ("0".equals(dataBean.getOnline_sign())) {
                zbcp.setVisibility(View.VISIBLE);
                byzs.setVisibility(View.VISIBLE);
                qtyh.setVisibility(View.VISIBLE);
            }
            //退换货
        } else if (type == 25) {
            shouhou_lay.setVisibility(View.VISIBLE);
        }
        // Any no other than the default -1, including 0, shows the countdown row.
        if (no == -1) {
            djsly.setVisibility(View.GONE);
        } else {
            djsly.setVisibility(View.VISIBLE);
        }

        // Called last, because its response callback writes into the views bound above.
        initdata();
    }

    /**
     * Set in onCreated and cleared in onDestroy only while it still refers to the screen being
     * destroyed.
     */
    public static DingdanDetail instance;

    LinearLayout com_lay;
    RelativeLayout zhifu_lay, shouhou_lay, shouhuo_lay;
    TextView sure_bt, dd_cancel, hwuliu;
    /**
     * Holds the latest detail response; it stays null until the request in initdata succeeds.
     */
    OrderDetail.DataBean bean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_bt:
                // Confirms receipt for the order's said. On success it shows the server message
                // and closes the screen. The error path is left to BaseCallBack.
                HttpHelper.acceptGoods(dataBean.getSaid(), new BaseCallBack(this) {
                    @Override
                    public void onSuccess(String message, JSONObject result) {
                        Toast.makeText(DingdanDetail.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                break;
            case R.id.dd_cancel:
                // Nothing is sent until the user confirms in the dialog. A successful close sets
                // RESULT_OK, so the screen that started this one can tell the order changed, then
                // finishes.
                AlertDialogCancel alertDialogCancel = new AlertDialogCancel(this);
                alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                    @Override
                    public void callback() {

                        HttpHelper.orderClose(dataBean.getSaid(), new BaseCallBack(DingdanDetail.this) {
                            @Override
                            public void onSuccess(String message, JSONObject result) {
                                setResult(RESULT_OK);
                                Toast.makeText(DingdanDetail.this, message, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }
                });
                break;

            case R.id.dd_pay:
                // In-store orders go straight to the store pay screen with the whole summary under
                // "sn". Online orders first fetch repayment info through orderRePayInfo, which
                // opens the pay screen itself.
                if ("0".equals(dataBean.getOnline_sign())) {
                    Intent i = new Intent(this, PayActivitymendian.class);
                    i.putExtra("sn", dataBean);
                    startActivity(i);
                    finish();
                } else
                    orderRePayInfo(dataBean);
                break;
            case R.id.dd_cancel1:
                // Same confirm-then-close flow as dd_cancel, for the cancel button shown in the
                // receive bar.
                AlertDialogCancel alertDialogCancel1 = new AlertDialogCancel(this);
                alertDialogCancel1.setCallback(new AlertDialogCancel.CalLback() {
                    @Override
                    public void callback() {

                        HttpHelper.orderClose(dataBean.getSaid(), new BaseCallBack(DingdanDetail.this) {
                            @Override
                            public void onSuccess(String message, JSONObject result) {
                                setResult(RESULT_OK);
                                Toast.makeText(DingdanDetail.this, message, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }
                });
                break;
            case R.id.hwuliu:


                // For in-store orders, statuses 1 and 2 open the appointment screen with the
                // summary. Status 2 without installation adds "bean1" = 11. Status 3 follows the
                // logistics path. Online orders always take the logistics path, whatever their
                // status.
                if ("0".equals(dataBean.getOnline_sign())) {

                    if (dataBean.getStatus() == 1) {
                        Intent intent = new Intent(this, YYChange.class);
                        intent.putExtra("bean", dataBean);
                        startActivity(intent);
                    } else if (dataBean.getStatus() == 2) {

                        if (dataBean.getInstall_enable()==1){
                            Intent intent = new Intent(this, YYChange.class);
                            intent.putExtra("bean", dataBean);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(this, YYChange.class);
                            intent.putExtra("bean", dataBean);
                            intent.putExtra("bean1",11);
                            startActivity(intent);
                        }

                    } else if (dataBean.getStatus() == 3) {
                        // Without an express company an alert dialog is shown instead of the
                        // logistics screen.
                        if (TextUtils.isEmpty(dataBean.getExpress_company())) {
                            new IntenetAlertDialog(this);
                        } else {
                            Intent intent = new Intent(this, WuliuCheck.class);
                            intent.putExtra("id", dataBean.getSaid());
                            intent.putExtra("otype", dataBean.getO_type());
                            // The first product's thumbnail is passed only when the goods list is
                            // not empty; the logistics screen gets no "tumb" extra otherwise.
                            if (dataBean.getGoodsList() .size() != 0) {
                                intent.putExtra("tumb", dataBean.getGoodsList().get(0).getThumb());
                            }
                            startActivity(intent);
                        }
                    }

                } else {

                    if (TextUtils.isEmpty(dataBean.getExpress_company())) {
                        new IntenetAlertDialog(this);
                    } else {
                        Intent intent = new Intent(this, WuliuCheck.class);
                        intent.putExtra("id", dataBean.getSaid());
                        intent.putExtra("otype", dataBean.getO_type());
                        if (dataBean.getGoodsList() .size() != 0) {
                            intent.putExtra("tumb", dataBean.getGoodsList().get(0).getThumb());
                        }
                        startActivity(intent);
                    }
                }
                break;
            // zbcp, qtyh and byzs are the links shown on the review tab; each opens its screen
            // with no extras.
            case R.id.zbcp:
                Intent intent3 = new Intent(this, ShangCheng.class);
                startActivity(intent3);
                break;
            case R.id.qtyh:
                Intent intent4 = new Intent(this, QItaYouhui.class);
                startActivity(intent4);
                break;
            case R.id.byzs:
                Intent intent22 = new Intent(this, JiaDianBY.class);
                startActivity(intent22);
                break;
            // Request code 700 is matched in onActivityResult, so a successful comment also closes
            // this screen.
            case R.id.comment_bt:
                Intent intent = new Intent(this, DDGouwuFuwuComment.class);
                intent.putExtra("bean", dataBean);
                intent.putExtra("type", "0");
                startActivityForResult(intent, 700);
                break;
            case R.id.souhou:
                // The popup reports the chosen entry as a string key. "sh_gzwx" opens the repair
                // menu with the summary and "sh", 11. "sh_sdqj" and "sh_ktyj" open their screens
                // with no extras. Any other key does nothing.
                SouhouSelectUtil shareSelectUtil = new SouhouSelectUtil(this, v);
                shareSelectUtil.setShareCallback(new SouhouSelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View view, String string) {
                        switch (string) {
                            case "sh_gzwx":
                                Intent intent = new Intent(DingdanDetail.this, InMenu.class);
                                intent.putExtra("bean", dataBean);
                                intent.putExtra("sh", 11);
                                startActivity(intent);
                                break;

                            case "sh_sdqj":
                                Intent intent1 = new Intent(DingdanDetail.this, Qingjie.class);
                                startActivity(intent1);
                                break;
                            case "sh_thh":
                                // Returns and exchanges are refused for in-store orders. Online
                                // orders are refused when return_status is non-empty and not "0".
                                // Null, empty or "0" opens the return screen.
                                if ("0".equals(dataBean.getOnline_sign())) {
                                    new IntenetAlertDialog(DingdanDetail.this).setTitle("此为门店订单，请到门店办理");
                                } else {
                                    if (dataBean.getReturn_status() != null && !TextUtils.isEmpty(dataBean.getReturn_status()) && !dataBean.getReturn_status().equals("0")) {
                                        new IntenetAlertDialog(DingdanDetail.this).setTitle("该订单已申请退换货");
                                    } else {
                                        Intent intent2 = new Intent(DingdanDetail.this, ReturnOrRepair.class);
                                        intent2.putExtra("bean", dataBean);
                                        startActivity(intent2);
                                    }
                                }
                                break;
                            case "sh_ktyj":
                                Intent intent3 = new Intent(DingdanDetail.this, MoveJi.class);
                                startActivity(intent3);
                                break;
                        }
                    }
                });
                shareSelectUtil.showShareWindow();
                break;
        }

    }

    /**
     * Fetches repayment info for the order and hands it to the online pay screen along with the
     * goods and said. A null response body shows a parse-error dialog and keeps the screen open.
     * On success the screen finishes after starting the pay screen.
     */
    private void orderRePayInfo(final OrderList.DataBean bean) {
        HttpHelper.orderRePayInfo(bean.getSaid(), new ObjectCallBack<YuLandd.DataBean>(this) {

            @Override
            public void onSuccess(String message, YuLandd.DataBean data) {
                if (data == null) {

                    new IntenetAlertDialog(DingdanDetail.this).setTitle("数据解析错误");

                } else {

                    Intent i = new Intent(DingdanDetail.this, PayActivity.class);
                    // Copies each item's ordered quantity into num before the list is attached to
                    // the response. The loop reads the field dataBean while the list attached
                    // comes from the parameter, and the only caller passes dataBean, so both are
                    // the same list.
                    for (GoodsListBean goodsListBean : dataBean.getGoodsList()) {
                        goodsListBean.setNum(goodsListBean.getSaQty());
                    }
                    data.setGoodsList(bean.getGoodsList());
                    i.putExtra("orderBean", data);
                    i.putExtra("sn", bean.getSaid());
                    startActivity(i);
                    finish();
                }


            }
        });
    }

    private void initdata() {
        // Requests the full order by said, o_type and is_sj. The callback keeps the response in
        // bean and uses data and bean interchangeably, since they are the same object.
        HttpHelper.orderDetail(dataBean.getSaid(), dataBean.getO_type(), is_sj, new ObjectCallBack<OrderDetail.DataBean>(this) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, OrderDetail.DataBean data) {
                bean = data;
                // instype_mode picks the delivery label and the time source. Mode 1 uses
                // sainsdate, modes 2 and 3 use satkreqsdt, and each appends insdesc. An empty or
                // unknown mode leaves the layout's text unchanged.
                if (!TextUtils.isEmpty(data.getInstype_mode())) {
                    if (data.getInstype_mode().equals("1")) {
                        textView3.setText("时尚电器配送安装");
                        aztime.setText(bean.getSainsdate() + " " + bean.getInsdesc());
                    } else if (data.getInstype_mode().equals("2")) {
                        textView3.setText("时尚电器配送");
                        aztime.setText(bean.getSatkreqsdt() + " " + bean.getInsdesc());
                    } else if (data.getInstype_mode().equals("3")) {
                        textView3.setText("时尚电器配送厂家安装");
                        aztime.setText(bean.getSatkreqsdt() + " " + bean.getInsdesc());
                    }

                }

                sname.setText(bean.getSacuname());
                liuyan.setText(bean.getRemark());
                // The invoice line is written only when there is invoice content. Title type "0"
                // is personal and hides the company code row. "1" shows the title and the code.
                // Any other type shows the content alone and leaves the code row as it was.
                if (!TextUtils.isEmpty(bean.getInvoice_content())) {
                    switch (bean.getInvoice_title_type()) {
                        case "0":
                            companyCodeLayout.setVisibility(View.GONE);
                            fapiao.setText("个人(" + bean.getInvoice_content() + "）");
                            break;
                        case "1":
                            companyCodeLayout.setVisibility(View.VISIBLE);
                            fapiao.setText( bean.getInvoice_title() + "(" + bean.getInvoice_content() + "）");
                            companyCode.setText("" + bean.getInvoice_title_code());
                            break;
                        default:
                            fapiao.setText(bean.getInvoice_content());
                    }
                }
                phone.setText(bean.getSacuPhone());
                address.setText(bean.getSacuAddress());
                // The three deductions are formatted through CountUtils.saveTwo and prefixed with
                // a minus sign. The total, shipment and paid amount are appended as they arrive.
                cash_card.setText("-￥" + CountUtils.saveTwo(bean.getReduce_card()));
                vip_card.setText("-￥" + CountUtils.saveTwo(bean.getReduce_money()));
                sum.setText("￥" + bean.getSaSaleRMB());
                cxjf.setText("-￥" + CountUtils.saveTwo(bean.getReduce_score()));
                yunfei.setText("￥" + bean.getShipment());
                // The install time row is shown only when is_show_ins is exactly "1"; it overrides
                // the text set above but not its content.
                if (data.getIs_show_ins().equals("1"))
                    aztime.setVisibility(View.VISIBLE);
                else
                    aztime.setVisibility(View.GONE);
                sfk.setText("￥" + bean.getReal_price());

                // expired_time is treated as seconds. Dividing by 3600 gives hours, by a further
                // 24 gives days, and % 24 gives the leftover hours. For example, 172800 gives 48
                // hours and a remainder of 0, so only the "2 days" form is used. Any nonzero
                // remainder adds the hours part.
                if (bean.getExpired_time() / 3600 % 24 == 0)
                    daoshu.setText("还剩" + bean.getExpired_time() / 3600 / 24 + "天就自动取消订单");
                else
                    daoshu.setText("还剩" + bean.getExpired_time() / 3600 / 24 + "天" + bean.getExpired_time() / 3600 % 24 + "小时就自动取消订单");


                // Clearing first keeps rows from doubling if the response handler runs more than
                // once.
                LL.removeAllViews();
                for (int a = 0; a < bean.getGoodsList().size(); a++) {
                    // Each row is inflated from the application context, not the activity, and is
                    // filled from the matching product in the detail response.
                    final View view = View.inflate(SSdqApp.getContext(), R.layout.item_js, null);
                    ImageView good_img = ((ImageView) view.findViewById(R.id.good_img));
                    LinearLayout guige_ly = ((LinearLayout) view.findViewById(R.id.guige_ly));
                    TextView goodprice = ((TextView) view.findViewById(R.id.goodprice));
                    TextView goodcount = ((TextView) view.findViewById(R.id.goodcount));
                    TextView goodname = ((TextView) view.findViewById(R.id.goodname));
                    TextView yanse = ((TextView) view.findViewById(R.id.yanse));
                    TextView ps = ((TextView) view.findViewById(R.id.ps));
                    guige_ly.setVisibility(View.VISIBLE);
                    OrderDetail.DataBean.GoodsListBean gooodsBean = bean.getGoodsList().get(a);
                    ps.setText(gooodsBean.getGspecs2());
                    yanse.setText(gooodsBean.getColor());
                    goodname.setText(gooodsBean.getGdesc());
                    goodprice.setText(CountUtils.saveTwo(gooodsBean.getSasale_price()));
                    goodcount.setText("X" + gooodsBean.getSaQty());
                    // The image URL is the server host followed by the item's thumb path. A flat
                    // colour fills the view until the image loads.
                    Glide.with(SSdqApp.getContext()).load(HttpHelper.HOST + gooodsBean.getThumb())
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                            .crossFade()
                            .into(good_img);
                    LL.addView(view);
                    // The tag carries the product so the shared click handler can read its gid
                    // without capturing the loop variable.
                    view.setTag(gooodsBean);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the product page for the tapped row using the gid from its
                            // tag.
                            OrderDetail.DataBean.GoodsListBean gbean = (OrderDetail.DataBean.GoodsListBean) view.getTag();
                            Intent i = new Intent(DingdanDetail.this,ProductDetail.class);
                            i.putExtra("id", gbean.getGid());
                            startActivity(i);
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment screen's request 700 returning RESULT_OK closes this screen; cancelled
        // or other results keep it open.
        if (requestCode == 700 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A newer detail screen may already have replaced instance in its own onCreated. The check
        // keeps this screen's destruction from clearing that newer reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
