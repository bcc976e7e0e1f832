/*
 * Loads one parts-service order by the "id" extra, shows its total, customer, card and score
 * counts and one row per part, then submits payment by WeChat or Alipay. Member money can be
 * applied through the Vipmoney screen: onActivityResult subtracts it from bigDecimalVip, shows the
 * new total and keeps the amount in money. On submit, applied member money requires a password
 * check before pay(). pay() builds attach and add() posts it with bid and payTYPE. The server's
 * returned charge_type then picks WeChat, Alipay or an immediate finish. Alipay results come back
 * on a worker thread and reach mHandler as SDK_PAY_FLAG messages.
 */
package com.dorrivex.ssdq;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dorrivex.ssdq.bean.PartPayBean;
import com.dorrivex.ssdq.bean.PayResult;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.index.shouye.dingdan.PeijianDetail;
import com.dorrivex.ssdq.shangcheng.Vipmoney;
import com.dorrivex.ssdq.utils.ParseUtil;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.utils.ToastUtil;
import com.dorrivex.ssdq.weight.EditDialog;
import com.dorrivex.ssdq.wxapi.WeiXinPay;

import java.math.BigDecimal;

import org.json.JSONObject;

public class PartPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tags the Alipay result message so mHandler can tell it apart from other messages.
     */
    private final int SDK_PAY_FLAG = 1;
    /**
     * Assigned in onCreated so other screens can reach the live activity through a static
     * reference.
     */
    public static PartPayActivity instance;
    /**
     * Request code for the member money screen; onActivityResult only acts on results carrying it.
     */
    public static final int vipjin = 911;
    RadioGroup radiogroup22;
    TextView vipcard_js, cash_j, vip_j, cx_j, sfk;
    TextView zfk_js;
    TextView xjc_js;
    TextView sum_pay;
    TextView sum_js;
    LinearLayout tt;
    private TextView mTvNameAndPhone;
    private TextView mTvAddr;
    private LinearLayout mLlRoot;
    String id;
    String bid;
    RadioButton zfb, weixin;
    /**
     * Values sent to the server as payTYPE: "1" for WeChat and "2" for Alipay. payTYPE starts as
     * WeChat.
     */
    public final String PAY_WEIXIN = "1";
    public final String PAY_APLAY = "2";
    public String payTYPE = "1";
    //支付
    String attach;
    ImageView unpay;
    TextView dj;
    /**
     * Order total from serviceInfo; member money is subtracted from this base, not from the
     * displayed total, so reapplying replaces the earlier amount.
     */
    BigDecimal bigDecimalVip = new BigDecimal("0");
    /**
     * Member money applied, kept as the returned string; "0" means none applied and lets submit
     * skip the password dialog.
     */
    String money = "0";
    PartPayBean.DataBean data1;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        instance = this;
        return R.layout.part_layout;
    }

    @Override
    public void initContentView() {
        setTitle("支付");

        // Order id used only by serviceInfo; the id used for payment is bid, taken from the
        // response.
        id = getIntent().getStringExtra("id");
        tt = (LinearLayout) findViewById(R.id.tt);
        sum_pay = (TextView) findViewById(R.id.sum_pay);
        xjc_js = (TextView) findViewById(R.id.xjc_js);
        vipcard_js = (TextView) findViewById(R.id.vipcard_js);
        zfk_js = (TextView) findViewById(R.id.zfk_js);
        cash_j = (TextView) findViewById(R.id.cash_j);
        vip_j = (TextView) findViewById(R.id.vip_j);
        cx_j = (TextView) findViewById(R.id.cx_j);
        sfk = (TextView) findViewById(R.id.sfk);
        unpay = (ImageView) findViewById(R.id.unpay);
        sum_js = (TextView) findViewById(R.id.sum_js);
        mTvNameAndPhone = (TextView) findViewById(R.id.tv_name_and_phone);
        mTvAddr = (TextView) findViewById(R.id.tv_addr);
        mLlRoot = (LinearLayout) findViewById(R.id.ll_root);

        findViewById(R.id.vip_money).setOnClickListener(this);
        findViewById(R.id.huiyuanjin).setOnClickListener(this);

        zfb = (RadioButton) findViewById(R.id.zfb);
        weixin = (RadioButton) findViewById(R.id.weixin);
        radiogroup22 = (RadioGroup) findViewById(R.id.radiogroup22);
        // Each choice is written to payTYPE and also stored through SharedUtil.savepaytype.
        radiogroup22.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.zfb:
                        payTYPE = PAY_APLAY;
                        SharedUtil.savepaytype(PAY_APLAY);
                        break;
                    case R.id.weixin:
                        payTYPE = PAY_WEIXIN;
                        SharedUtil.savepaytype(PAY_WEIXIN);
                        break;
                    default:
                        break;

                }
            }
        });
        findViewById(R.id.tijiao_zhifu).setOnClickListener(this);
        // The content root stays hidden until serviceInfo succeeds and makes it visible.
        mLlRoot.setVisibility(View.GONE);

        initd();
    }

    private void initd() {
        HttpHelper.serviceInfo(id, new ObjectCallBack<PartPayBean.DataBean>(PartPayActivity.this) {
            @Override
            public void onSuccess(String message, PartPayBean.DataBean data) {
                mLlRoot.setVisibility(View.VISIBLE);

                data1 = data;

                sum_pay.setText("￥" + data.getTotal_price());
                sum_js.setText("￥" + data.getTotal_price());

                sfk.setText("￥" + data.getTotal_price());
                // total_price must be a decimal string, since the BigDecimal constructor throws
                // NumberFormatException otherwise.
                bigDecimalVip = new BigDecimal(data.getTotal_price());

                // Shows how many cards and score entries the order has, not their values.
                xjc_js.setText("" + data.getCard_list().size());

                zfk_js.setText("" + data.getScore_list().size());

                vipcard_js.setText(data.getMoney());

                mTvNameAndPhone.setText(data.getCust_name() + " " + data.getPhone());
                mTvAddr.setText(data.getCust_address());
                // Server record id of this order, passed to partPay in add().
                bid = data.getId();

                // Clears earlier rows so a repeated load does not duplicate the part list.
                tt.removeAllViews();
                // Inflates one item_machine row per part with name, "x" plus amount, sale price,
                // part id, location and sale money.
                for (int i = 0; i < data.getPartList().size(); i++) {
                    View view = View.inflate(PartPayActivity.this, R.layout.item_machine, null);
                    PartPayBean.DataBean.PartListBean partListBean = data.getPartList().get(i);
                    TextView textView1 = (TextView) view.findViewById(R.id.tv_name);
                    TextView textView2 = (TextView) view.findViewById(R.id.tv_count);
                    TextView textView00 = (TextView) view.findViewById(R.id.tv_price);
                    TextView textView3 = (TextView) view.findViewById(R.id.tv_part_id);
                    TextView textView4 = (TextView) view.findViewById(R.id.tv_model);
                    TextView textView5 = (TextView) view.findViewById(R.id.tv_total);
                    textView1.setText(partListBean.getPart_name());
                    textView2.setText("x" + partListBean.getAmount());
                    textView00.setText(partListBean.getSale_price());

                    textView3.setText(partListBean.getPart_id());
                    textView4.setText(partListBean.getLocation());
                    textView5.setText(partListBean.getSale_money());
                    tt.addView(view);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.huiyuanjin:
            case R.id.vip_money:
                // data1 is set only in serviceInfo's onSuccess. The current total goes as a float
                // string, so 120.50 is sent as "120.5".
                Intent intent55 = new Intent(PartPayActivity.this, Vipmoney.class);
                intent55.putExtra("sum", data1.getMoney());
                intent55.putExtra("price", "" + bigDecimalVip.floatValue());
                startActivityForResult(intent55, vipjin);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.tijiao_zhifu://支付
                if (sum_pay.getText().toString().trim().equals("0.00")) {

                }

                // A payment method must be checked; otherwise only a toast is shown.
                if (zfb.isChecked() || weixin.isChecked()) {
                    // With no member money applied, pay at once. Otherwise, the password entered
                    // in EditDialog must pass checkPwd first.
                    if (ParseUtil.parseDouble(money) == 0) {
                        pay();
                    } else {
                        EditDialog editDialog = new EditDialog(PartPayActivity.this);
                        editDialog.setOnConfirmListener(new EditDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmClick(String s) {
                                HttpHelper.checkPwd(s, new BaseCallBack(PartPayActivity.this) {
                                    @Override
                                    public void onSuccess(String message, JSONObject result) {
                                        pay();
                                    }

                                    @Override
                                    public void onError(String message, String response, int errorCode) {
                                        super.onError(message, response, errorCode);
                                        // After the base error handling, a wrong password shows a
                                        // toast and pay() is not called.
                                        ToastUtil.s("密码错误");
                                    }
                                });
                            }
                        });
                        editDialog.show();
                    }
                } else {
                    Toast.makeText(PartPayActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void pay() {
        // Both branches set attach from the current money. The first branch also shows unpay and
        // forces payTYPE to "1" before add().
        if (sum_pay.getText().toString().trim().equals("0.00")) {
            unpay.setVisibility(View.VISIBLE);
            attach = "{\"money\":" + money + "}";
            payTYPE = "1";
            add();
        } else {
            attach = "{\"money\":" + money + "}";
            add();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the member money request is handled here.
        if (RESULT_OK == resultCode && requestCode == vipjin) {
            // SS must parse as a BigDecimal, or the constructor below throws.
            String SS = data.getStringExtra("SS");


            BigDecimal bigDecimalTmp = new BigDecimal(SS);

            vipcard_js.setText("-￥" + getMoneyStr("" + bigDecimalTmp));
            vip_j.setText("-￥" + getMoneyStr("" + bigDecimalTmp));

            // Example: total 100 and SS "30.456" show "-￥30.46" and "￥69.54"; f is nonzero, so
            // unpay is hidden. If SS equals the total, f is 0 and unpay is shown.
            float f = bigDecimalVip.subtract(bigDecimalTmp).floatValue();
            //减去使用的会员金后得到最终金额
            sum_pay.setText("￥" + getMoneyStr("" + bigDecimalVip.subtract(bigDecimalTmp)));
            if (f == 0) {
                unpay.setVisibility(View.VISIBLE);
            } else {
                unpay.setVisibility(View.GONE);
            }
            // Kept so the next submit asks for the password and attach carries this amount.
            money = SS;
        }

    }

    private void add() {
        // The server reply's data.charge_type picks the branch. "1" hands the whole result to
        // WeChat, "2" to Alipay, and "0" means no outside payment is needed, so the screen closes.
        // Any other value does nothing.
        HttpHelper.partPay(bid, payTYPE, attach, new BaseCallBack(PartPayActivity.this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                try {
                    Log.i("partPay=>", result.toString());
                    JSONObject payInfo = result.optJSONObject("data");
                    // getString throws JSONException when charge_type is missing. A missing data
                    // object gives a NullPointerException. Both are caught below and only printed.
                    payTYPE = payInfo.getString("charge_type");

                    switch (payTYPE) {
                        // 1 + "" is the constant "1", so it is valid as a string case label.
                        case 1 + "":
                            WeiXinPay.pay(PartPayActivity.this, result);
                            break;
                        case 2 + "":
                            alipay(result);
                            break;
                        case "0":
                            Toast.makeText(PartPayActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                            finish();
                            break;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }




            }
        });

    }

    private void alipay(JSONObject result) {
        // prepay_id is used as the Alipay order string; optString gives an empty string when it is
        // absent.
        String payInfo = result.optJSONObject("data").optString("prepay_id");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PartPayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                // PayTask.pay blocks until the user finishes. The result is handed to mHandler,
                // which runs on the main thread that created it.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the activity, so it is bound to the main looper and may touch views and show
     * dialogs.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw result string. Status "9000" shows a success
                    // dialog, "8000" means the result is still being confirmed, and anything else
                    // is treated as failure.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        new AlertDialog.Builder(PartPayActivity.this).setTitle(R.string.pay_result).setMessage(R.string.pay_success).setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Sets RESULT_OK for the caller and closes PeijianDetail if it is
                                // still alive, then this screen.
                                setResult(RESULT_OK);
                                if (PeijianDetail.instance != null) {
                                    PeijianDetail.instance.finish();
                                }
                                finish();
                            }
                        }).show();

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(PartPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        Toast.makeText(PartPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Rounds half-up to two decimals: "30.455" gives "30.46" and "5" gives "5.00".
     */
    private String getMoneyStr(String s) {
        return "" + new BigDecimal(s).setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
