/*
 * Shows the details of one order and the actions allowed on it. initContentView reads the order
 * bean and several ints from the launching intent and binds the views. It then sets which action
 * rows are visible from the screen type, the close status, the online sign, the install flag and
 * the order status, and starts orderDetail. orderDetail replaces the shared dataBean with the
 * server's copy and fills in the text, invoice, totals, countdown and goods rows. onClick and its
 * dialog callbacks read that same dataBean to confirm receipt, close, pay, track, comment on or
 * start after-sales for the order.
 */
package com.dorrivex.ssdq.index.shouye.dingdan;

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
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.bean.PayBean;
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

public class PaySuccessDingdanDetail extends BaseActivity implements View.OnClickListener {
    /**
     * The order being shown. It first comes from the "id" extra and is replaced by the server's
     * bean when orderDetail succeeds, so clicks after loading use the fuller data. initContentView
     * dereferences it at once, so the intent must carry it.
     */
    OrderList.DataBean dataBean;
    PayBean payBean;
    /**
     * Holds the most recently created instance. This class sets it in onCreated and clears it in
     * onDestroy.
     */
    public static PaySuccessDingdanDetail instance;
    /**
     * Label for closed orders; only close statuses 1 and 2 set its text in code.
     */
    TextView cancel_lay;
    TextView uninstall;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        instance=this;
        return R.layout.dingdandetail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still points at this object, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }

    TextView sname;
    TextView phone,address;
    int id1;
    LinearLayout com_lay;
    TextView aztime;//安装时间
    TextView byzs, zbcp, qtyh;
    TextView cxjf;//促销积分
    TextView yunfei;//运费
    TextView sum;
    TextView dd_cancel;
    TextView dd_cancel1;
    TextView sure_bt;
    TextView fapiao;
    TextView companyCode;
    View companyCodeLayout;
    TextView sfk, daoshu;//实付款   订单将自动关闭时间
    RelativeLayout zhifu_lay;//支付按钮
    RelativeLayout shouhuo_lay;//物流
    RelativeLayout shouhou_lay;
    TextView liuyan;
    TextView hwuliu;//查看物流
    TextView textView3;
    TextView cash_card;
    TextView vip_card;
    LinearLayout djsly;
    /**
     * Row holding the install time; every closed-order branch hides it.
     */
    LinearLayout shijian;

    /**
     * Any value other than the -1 default shows the auto-cancel countdown row djsly.
     */
    int no;
    /**
     * Chooses which action rows initContentView shows; see the branches on 22 to 25.
     */
    int type;
    /**
     * May be null when the extra is absent; orderDetail forwards it unchanged.
     */
    String is_sj;

    @Override
    public void initContentView() {

        setTitle("订单详情");
        is_sj = getIntent().getStringExtra("is_sj");
        // The "id" extra carries the whole serialized order bean, not an id.
        dataBean = (OrderList.DataBean) getIntent().getSerializableExtra("id");
        type = getIntent().getIntExtra("type", -1);
        no = getIntent().getIntExtra("no", -1);
        id1 = getIntent().getIntExtra("id1", -1);
        sname = (TextView) findViewById(R.id.sname);
        textView3 = (TextView) findViewById(R.id.textView3);
        phone = (TextView) findViewById(R.id.phone);
        address = (TextView) findViewById(R.id.address);
        dd_cancel1 = (TextView) findViewById(R.id.dd_cancel1);
        fhtime = (TextView) findViewById(R.id.fhtime);
        aztime = (TextView) findViewById(R.id.aztime);
        daoshu = (TextView) findViewById(R.id.daoshu);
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
        LL = (LinearLayout) findViewById(R.id.detail_ll);
        LL = (LinearLayout) findViewById(R.id.detail_ll);

        zhifu_lay = (RelativeLayout) findViewById(R.id.zhifu_lay);

        shouhou_lay = (RelativeLayout) findViewById(R.id.shouhou_lay);

        shouhuo_lay = (RelativeLayout) findViewById(R.id.shouhuo_lay);

        com_lay = (LinearLayout) findViewById(R.id.com_lay);
        // comment_bt, souhou and dd_pay are looked up only to attach this listener; onClick tells
        // them apart by view id.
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
        //判断点击过来的状态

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
        // The install row and the delivery-mode label stay visible only for in-store orders
        // (online sign "0") with install_enable 1. Since this runs after the close-status block,
        // it decides shijian's visibility unless a type branch below hides it again.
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

        // Only type values 22 to 25 change the action rows. Any other value, including the
        // -1 default, leaves them as the layout defines them.
        if (type == 22) {

            // With no close status, the payment row and the cancel button are shown. Whatever the
            // type1 extra holds, dd_cancel ends up visible.
            if (dataBean.getClose_status() == null) {

                zhifu_lay.setVisibility(View.VISIBLE);
                if (getIntent().getIntExtra("type1", -1) != 3) {
                    dd_cancel.setVisibility(View.VISIBLE);
                } else {
                    dd_cancel.setVisibility(View.VISIBLE);
                }
            } else if (dataBean.getClose_status().equals("1")) {
                shijian.setVisibility(View.GONE);
                cancel_lay.setVisibility(View.VISIBLE);
            } else if (dataBean.getClose_status().equals("2")) {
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
        } else if (type == 23) {
            // A non-empty close status changes rows only when it is "0"; other non-empty values
            // leave them as set above. A null or empty status takes the else branch at 257, which
            // also handles install_enable other than 1.
            if (dataBean.getClose_status() != null && !TextUtils.isEmpty(dataBean.getClose_status())) {
                // 只有未关闭的订单才调整按钮
                if (dataBean.getClose_status().equals("0")) {
                    shouhuo_lay.setVisibility(View.VISIBLE);
                    // For an in-store order with install, hwuliu becomes the delivery and install
                    // appointment entry. Status 3 shows confirm receipt and hides the second
                    // cancel button. Statuses 1 and 2 hide confirm receipt. Other statuses leave
                    // both buttons alone.
                    if ("0".equals(dataBean.getOnline_sign())) {
                        if (dataBean.getInstall_enable() == 1) {
                            shijian.setVisibility(View.GONE);
                            hwuliu.setText("送货安装预约/进度查询");
                            if (dataBean.getStatus() == 1) {
                                sure_bt.setVisibility(View.GONE);
                            } else if (dataBean.getStatus() == 2) {
                                dd_cancel1.setVisibility(View.GONE);
                                sure_bt.setVisibility(View.GONE);
                            } else if (dataBean.getStatus() == 3) {
                                sure_bt.setVisibility(View.VISIBLE);
                                dd_cancel1.setVisibility(View.GONE);
                            }

                            uninstall.setVisibility(View.GONE);
                        }
                    } else {  //物流
                        hwuliu.setText("查询物流");
                        ViewGroup.LayoutParams lp = hwuliu.getLayoutParams();
                        lp.width = DisplayUtil.dip2px(this, 80);
                        lp.height = DisplayUtil.dip2px(this, 39);
                        hwuliu.setLayoutParams(lp);

                        // This visibility is always overwritten by the curStatus check below.
                        // getCurStatus must be non-null here, because equals is called on it.
                        sure_bt.setVisibility(View.VISIBLE);
                        // Only curStatus "5" shows confirm receipt and hides the second cancel
                        // button. Otherwise just confirm receipt is hidden, and dd_cancel1 keeps
                        // its earlier state.
                        if (dataBean.getCurStatus().equals("5")){
                            sure_bt.setVisibility(View.VISIBLE);
                            dd_cancel1.setVisibility(View.GONE);
                        }else {
                            sure_bt.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // With no close status, the same mapping applies as for status "0", except that
                // status 2 also shows dd_cancel1.
                shouhuo_lay.setVisibility(View.VISIBLE);
                if ("0".equals(dataBean.getOnline_sign())) {
                    if (dataBean.getInstall_enable() == 1) {
                        shijian.setVisibility(View.GONE);
                        hwuliu.setText("送货安装预约/进度查询");

                        if (dataBean.getStatus() == 1) {
                            sure_bt.setVisibility(View.GONE);
                        } else if (dataBean.getStatus() == 2) {

                            dd_cancel1.setVisibility(View.VISIBLE);
                            sure_bt.setVisibility(View.GONE);
                        } else if (dataBean.getStatus() == 3) {
                            dd_cancel1.setVisibility(View.GONE);
                            sure_bt.setVisibility(View.VISIBLE);
                        }
                        uninstall.setVisibility(View.GONE);
                    } else {
                        // For in-store orders without install, the status mapping still applies,
                        // but hwuliu keeps its layout text and uninstall is not touched.
                        if (dataBean.getStatus() == 1) {
                            sure_bt.setVisibility(View.GONE);
                        } else if (dataBean.getStatus() == 2) {
                            dd_cancel1.setVisibility(View.VISIBLE);
                            sure_bt.setVisibility(View.GONE);
                        } else if (dataBean.getStatus() == 3) {
                            dd_cancel1.setVisibility(View.GONE);
                            sure_bt.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // Online orders with no close status: resized tracking button as above. Here a
                    // curStatus other than "5" shows dd_cancel1 as well as hiding confirm receipt.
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
        }else if (type==24){

            // Shows the comment row. In-store orders also get the three links to the shop, the
            // maintenance and the other-offers screens.
            com_lay.setVisibility(View.VISIBLE);
            if ("0".equals(dataBean.getOnline_sign())) {
                zbcp.setVisibility(View.VISIBLE);
                byzs.setVisibility(View.VISIBLE);
                qtyh.setVisibility(View.VISIBLE);
            }
        }else if (type==25){
            // Shows the after-sales row, whose souhou button opens the selection popup in onClick.
            shouhou_lay.setVisibility(View.VISIBLE);
        }

        if (no == -1) {
            djsly.setVisibility(View.GONE);
        } else {
            djsly.setVisibility(View.VISIBLE);
        }
        // Runs last, so the request starts only after every view field used by its callback has
        // been bound.
        orderDetail();
    }

    /**
     * Container for the goods rows; orderDetail clears and refills it on each successful load.
     */
    LinearLayout LL;

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            //确认收货
            case R.id.sure_bt:
                // Sends the order's said to the receipt call. On success it shows the server
                // message and finishes without setResult, so the caller gets the default cancelled
                // result.
                HttpHelper.acceptGoods(dataBean.getSaid(), new BaseCallBack(this) {
                    @Override
                    public void onSuccess(String message, JSONObject result) {

                        Toast.makeText(PaySuccessDingdanDetail.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    }


                });
                break;
            case R.id.dd_cancel:
                // The close request is sent only after the user confirms in the dialog. On success
                // the result is RESULT_OK, so the caller can refresh.
                AlertDialogCancel alertDialogCancel = new AlertDialogCancel(PaySuccessDingdanDetail.this);
                alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                    @Override
                    public void callback() {
                        HttpHelper.orderClose(dataBean.getSaid(), new BaseCallBack(PaySuccessDingdanDetail.this) {
                            @Override
                            public void onSuccess(String message, JSONObject result) {
                                setResult(RESULT_OK);
                                Toast.makeText(PaySuccessDingdanDetail.this, message, Toast.LENGTH_SHORT).show();
                                finish();
                            }


                        });
                    }


                });

                break;

            case R.id.dd_pay:
                // In-store orders open PayActivitymendian with the whole bean under "sn" and
                // finish at once. Online orders first fetch repay data, and orderRePayInfo
                // finishes only when that succeeds.
                if ("0".equals(dataBean.getOnline_sign())) {
                    Intent i = new Intent(this, PayActivitymendian.class);
                    i.putExtra("sn", dataBean);
                    startActivity(i);
                    finish();
                } else {
                    orderRePayInfo(dataBean);
                }
                break;
            case R.id.dd_cancel1:
                // Same confirm-then-close flow as dd_cancel, including RESULT_OK on success.
                AlertDialogCancel alertDialogCancel1 = new AlertDialogCancel(PaySuccessDingdanDetail.this);
                alertDialogCancel1.setCallback(new AlertDialogCancel.CalLback() {
                    @Override
                    public void callback() {


                        HttpHelper.orderClose(dataBean.getSaid(), new BaseCallBack(PaySuccessDingdanDetail.this) {
                            @Override
                            public void onSuccess(String message, JSONObject result) {
                                setResult(RESULT_OK);
                                Toast.makeText(PaySuccessDingdanDetail.this, message, Toast.LENGTH_SHORT).show();
                                finish();

                            }

                        });
                    }
                });


                break;
            case R.id.hwuliu:
                // In-store orders branch on status. Statuses 1 and 2 open the appointment screen,
                // with status 2 and no install adding the "dataBean1" extra of 11. Status 3 goes
                // to tracking. Other statuses do nothing. Online orders always take the tracking
                // path.
                if ("0".equals(dataBean.getOnline_sign())) {
                    if (dataBean.getStatus()==1){
                        Intent intent1 = new Intent(PaySuccessDingdanDetail.this, YYChange.class);
                        intent1.putExtra("dataBean", dataBean);
                        startActivity(intent1);
                    }else if (dataBean.getStatus()==2){
                        if (dataBean.getInstall_enable()==1){
                            Intent intent1 = new Intent(PaySuccessDingdanDetail.this, YYChange.class);
                            intent1.putExtra("dataBean", dataBean);
                            startActivity(intent1);
                        }else {
                            Intent intent1 = new Intent(PaySuccessDingdanDetail.this, YYChange.class);
                            intent1.putExtra("dataBean", dataBean);
                            intent1.putExtra("dataBean1", 11);

                            startActivity(intent1);
                        }

                    }else if (dataBean.getStatus()==3){
                        // Without an express company the tracking screen is not opened; a dialog
                        // with no title set is created instead.
                        if (TextUtils.isEmpty(dataBean.getExpress_company())) {
                            new IntenetAlertDialog(PaySuccessDingdanDetail.this);
                        } else {
                            Intent intent1 = new Intent(PaySuccessDingdanDetail.this, WuliuCheck.class);
                            intent1.putExtra("id", dataBean.getSaid());
                            intent1.putExtra("otype", dataBean.getO_type());
                            // Only the first goods item's thumbnail is passed, and only when the
                            // list is non-empty. getGoodsList must not return null.
                            if (dataBean.getGoodsList().size() != 0) {
                                intent1.putExtra("tumb", dataBean.getGoodsList().get(0).getThumb());
                            }
                            startActivity(intent1);
                        }
                    }
                }else {
                    if (TextUtils.isEmpty(dataBean.getExpress_company())) {
                        new IntenetAlertDialog(PaySuccessDingdanDetail.this);
                    } else {
                        Intent intent1 = new Intent(PaySuccessDingdanDetail.this, WuliuCheck.class);
                        intent1.putExtra("id", dataBean.getSaid());
                        intent1.putExtra("otype", dataBean.getO_type());
                        if (dataBean.getGoodsList().size() != 0) {
                            intent1.putExtra("tumb", dataBean.getGoodsList().get(0).getThumb());
                        }
                        startActivity(intent1);
                    }
                }
                break;

            case R.id.zbcp:
                intent = new Intent(this, ShangCheng.class);
                startActivity(intent);
                break;
            case R.id.qtyh:
                intent = new Intent(this, QItaYouhui.class);
                startActivity(intent);
                break;
            case R.id.byzs:
                intent = new Intent(this, JiaDianBY.class);
                startActivity(intent);
                break;
            case R.id.comment_bt:
                intent = new Intent(this, DDGouwuFuwuComment.class);
                intent.putExtra("dataBean", dataBean);
                intent.putExtra("type", "0");
                // Request code 700 is matched in onActivityResult, where RESULT_OK closes this
                // screen as well.
                startActivityForResult(intent, 700);
                break;
            case R.id.souhou:
                // The popup is anchored to the tapped button and reports the chosen entry as a key
                // string. Four keys are handled and any other is ignored.
                SouhouSelectUtil shareSelectUtil = new SouhouSelectUtil(this, v);
                shareSelectUtil.setShareCallback(new SouhouSelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View view, String string) {
                        Intent intent;
                        if (string.equals("sh_gzwx")) {
                            intent = new Intent(PaySuccessDingdanDetail.this, InMenu.class);
                            intent.putExtra("dataBean", dataBean);
                            intent.putExtra("sh", 11);
                            startActivity(intent);
                        } else if (string.equals("sh_sdqj")) {
                            intent = new Intent(PaySuccessDingdanDetail.this, Qingjie.class);
                            startActivity(intent);
                        } else if (string.equals("sh_thh")) {
                            // Return or exchange is refused with a dialog for in-store orders.
                            // Online orders are refused when a return status is already set to
                            // anything but "0". A null, empty or "0" status opens ReturnOrRepair
                            // with the bean.
                            if ("0".equals(dataBean.getOnline_sign())) {
                                new IntenetAlertDialog(PaySuccessDingdanDetail.this).setTitle("此为门店订单，请到门店办理");

                            } else {

                                if (dataBean.getReturn_status() != null && !TextUtils.isEmpty(dataBean.getReturn_status()) && !dataBean.getReturn_status().equals("0")) {
                                    new IntenetAlertDialog(PaySuccessDingdanDetail.this).setTitle("该订单已申请退换货");
                                } else {
                                    intent = new Intent(PaySuccessDingdanDetail.this, ReturnOrRepair.class);
                                    intent.putExtra("dataBean", dataBean);
                                    startActivity(intent);
                                }
                            }

                        } else if (string.equals("sh_ktyj")) {
                            intent = new Intent(PaySuccessDingdanDetail.this, MoveJi.class);
                            startActivity(intent);
                        }

                    }
                });
                shareSelectUtil.showShareWindow();
                break;
        }
    }

    /**
     * Fetches repay data for the order's said. A null result shows a parse-error dialog and keeps
     * this screen open. Otherwise each goods item's num is set from its SaQty (a line with SaQty 2
     * gets num 2), and the goods list of the passed bean is attached to the response. The response
     * goes to PayActivity as "orderBean", with said as "sn", and this screen finishes.
     */
    private void orderRePayInfo(final OrderList.DataBean dataBean) {
        HttpHelper.orderRePayInfo(dataBean.getSaid(),
                new ObjectCallBack<YuLandd.DataBean>(this) {
                    @Override
                    public void onSuccess(String message, YuLandd.DataBean data) {

                        if (data == null) {
                            new IntenetAlertDialog(PaySuccessDingdanDetail.this).setTitle("数据解析错误");
                        } else {
                            Intent i = new Intent(PaySuccessDingdanDetail.this, PayActivity.class);
                            // Writes into the goods beans of the passed order itself, which is the
                            // activity's current dataBean.
                            for (GoodsListBean goodsListBean : dataBean.getGoodsList()) {
                                goodsListBean.setNum(goodsListBean.getSaQty());
                            }
                            data.setGoodsList(dataBean.getGoodsList());
                            i.putExtra("orderBean", data);
                            i.putExtra("sn", dataBean.getSaid());
                            startActivity(i);
                            finish();
                        }
                    }
                });
    }


    private void orderDetail() {

        // Requests the full order by said, o_type and is_sj. Each success replaces dataBean, and
        // the click handlers then read the new bean.
        HttpHelper.orderDetailPaySuccess(dataBean.getSaid(), dataBean.getO_type(), is_sj, new ObjectCallBack<OrderList.DataBean>(this) {
            @Override
            public void onSuccess(String message, OrderList.DataBean data) {
                dataBean = data;
                // Install mode "1" shows the install date. Modes "2" and "3" show the requested
                // delivery date, each with the install description appended. Other or empty modes
                // leave both texts as they were.
                if (!TextUtils.isEmpty(data.getInstype_mode())) {
                    if (data.getInstype_mode().equals("1")) {
                        textView3.setText("时尚电器配送安装");
                        aztime.setText(dataBean.getSainsdate() + " " + dataBean.getInsdesc());
                    } else if (data.getInstype_mode().equals("2")) {
                        textView3.setText("时尚电器配送");
                        aztime.setText(dataBean.getSatkreqsdt() + " " + dataBean.getInsdesc());
                    } else if (data.getInstype_mode().equals("3")) {
                        textView3.setText("时尚电器配送厂家安装");
                        aztime.setText(dataBean.getSatkreqsdt() + " " + dataBean.getInsdesc());
                    }
                }

                sname.setText(dataBean.getSacuName());
                liuyan.setText(dataBean.getRemark());
                // Invoice text is set only when invoice content is non-empty. Title type must then
                // be non-null, since a switch on a null String throws. "0" hides the company-code
                // row and "1" shows it with the tax code. Any other type shows the bare content.
                if (!TextUtils.isEmpty(dataBean.getInvoice_content())) {
                    switch (dataBean.getInvoice_title_type()) {
                        case "0":
                            companyCodeLayout.setVisibility(View.GONE);
                            fapiao.setText("个人(" + dataBean.getInvoice_content() + "）");
                            break;
                        case "1":
                            companyCodeLayout.setVisibility(View.VISIBLE);
                            fapiao.setText(dataBean.getInvoice_title() + "(" + dataBean.getInvoice_content() + "）");
                            companyCode.setText("" + dataBean.getInvoice_title_code());
                            break;
                        default:
                            fapiao.setText(dataBean.getInvoice_content());
                            break;
                    }
                }
                phone.setText(dataBean.getSacuPhone());
                address.setText(dataBean.getSacuAddress());
                // Card, member and points reductions are formatted by CountUtils.saveTwo with a
                // minus sign. The total, freight and paid amount are shown as returned.
                cash_card.setText("-￥" + CountUtils.saveTwo(dataBean.getReduce_card()));
                vip_card.setText("-￥" + CountUtils.saveTwo(dataBean.getReduce_money()));
                sum.setText("￥" + dataBean.getSaSaleRMB());
                cxjf.setText("-￥" + CountUtils.saveTwo(dataBean.getReduce_score()));
                yunfei.setText("￥" + dataBean.getShipment());
                // getIs_show_ins must be non-null, because equals is called on it. Only "1" shows
                // the install time.
                if (data.getIs_show_ins().equals("1")) {
                    aztime.setVisibility(View.VISIBLE);
                } else {
                    aztime.setVisibility(View.GONE);
                }
                sfk.setText("￥" + dataBean.getReal_price());
                // The value is read as seconds: dividing by 3600 gives hours, then /24 gives days
                // and %24 the leftover hours. When the leftover is zero the shorter form is used:
                // 172800 gives 48 hours, 48 % 24 = 0, so only the 2-day text is shown.
                if (dataBean.getExpired_time() / 3600 % 24 == 0) {
                    daoshu.setText("还剩" + dataBean.getExpired_time() / 3600 / 24 + "天就自动取消订单");
                } else
                    daoshu.setText("还剩" + dataBean.getExpired_time() / 3600 / 24 + "天" + dataBean.getExpired_time() / 3600 % 24 + "小时就自动取消订单");

                // Clearing first keeps a repeated successful load from adding the goods rows
                // twice.
                LL.removeAllViews();
                for (int i = 0; i < dataBean.getGoodsList().size(); i++) {
                    // Each row is inflated with the application context and no parent, then added
                    // to LL below.
                    View view1 = View.inflate(SSdqApp.getContext(), R.layout.item_js, null);
                    ImageView good_img = (ImageView) view1.findViewById(R.id.good_img);
                    LinearLayout guige_ly = (LinearLayout) view1.findViewById(R.id.guige_ly);
                    TextView goodprice = (TextView) view1.findViewById(R.id.goodprice);
                    TextView goodcount = (TextView) view1.findViewById(R.id.goodcount);
                    TextView goodname = (TextView) view1.findViewById(R.id.goodname);
                    TextView yanse = (TextView) view1.findViewById(R.id.yanse);
                    TextView ps = (TextView) view1.findViewById(R.id.ps);
                    guige_ly.setVisibility(View.VISIBLE);
                    GoodsListBean gooodsBean = dataBean.getGoodsList().get(i);
                    ps.setText(gooodsBean.getGspecs2());
                    yanse.setText(gooodsBean.getColor());
                    goodname.setText(gooodsBean.getGdesc());
                    goodprice.setText(CountUtils.saveTwo(gooodsBean.getSasale_price()));
                    goodcount.setText("X" + gooodsBean.getSaQty());
                    // The image URL is IMG_HOST joined to the goods thumb path. The image is fully
                    // disk-cached, center-cropped and shown over a light grey placeholder until it
                    // loads.
                    Glide.with(SSdqApp.getContext())
                            .load(HttpHelper.IMG_HOST + gooodsBean.getThumb()).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                            .crossFade().into(good_img);
                    LL.addView(view1);
                    // The tag carries the goods bean, so the click handler reads it from the
                    // tapped row and opens ProductDetail with its gid.
                    view1.setTag(gooodsBean);
                    view1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsListBean gdataBean = (GoodsListBean) v.getTag();
                            Intent i = new Intent(PaySuccessDingdanDetail.this, ProductDetail.class);
                            i.putExtra("id", gdataBean.getGid());
                            startActivity(i);
                        }
                    });
                }
            }

        });
    }
    TextView fhtime;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 700 with RESULT_OK closes this screen; any other result keeps it open.
        if (requestCode == 700 && resultCode == RESULT_OK) {
            //关闭页面
            finish();
        }
    }
}
