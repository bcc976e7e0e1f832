/*
 * Shows one part demand passed in as the "bean" extra and works out the amount due: the deposit
 * when the demand status is "5", or the quoted price minus the deposit when it is "6". The user
 * then picks Alipay or WeChat, and submitting asks the server for a payment order through
 * HttpHelper.demandPay. The reply goes either to WeiXinPay.pay or to the Alipay SDK, which runs on
 * a worker thread and reports back through mHandler. The radio listener sets the shared fields pay
 * and payTYPE, which add() later reads. payBean is carried on to the success screen.
 */
package com.dorrivex.ssdq.shangcheng;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.PaySusseccActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.PayBean;
import com.dorrivex.ssdq.bean.PayResult;
import com.dorrivex.ssdq.bean.PeijianDetailbean;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.dingdan.PeijianDetail;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.wxapi.WeiXinPay;

import java.math.BigDecimal;

import org.json.JSONObject;

public class PeijianPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to the most recently created screen in onCreated, so other code can reach it; it is
     * never cleared here.
     */
    public static PeijianPayActivity instance;
    TextView sum_pay;
    RadioButton zfb, weixin;
    RadioGroup radiogroup22;
    TextView pj_count;
    TextView pj_name;
    TextView pj_descrite;
    TextView baojia;
    TextView dingjin;
    ImageView pj_img;
    TextView pj_type;
    PeijianDetailbean.DataBean bean;
    String order_type;
    /**
     * The what code that the Alipay worker thread puts on its Message so handleMessage can
     * recognise the result.
     */
    private final int SDK_PAY_FLAG = 1;
    /**
     * Stays -1 until a radio button is checked; onClick refuses to call add() before then.
     */
    public int pay = -1;
    LinearLayout tt;
    public final int PAY_APLAY = 1, PAY_WEIXIN = 2;
    /**
     * The server's code for the chosen channel: "2" for Alipay, "1" for WeChat.
     */
    public String payTYPE;

    /**
     * Handed to PaySusseccActivity after a confirmed Alipay payment; orderType and orderId are
     * filled in initContentView.
     */
    public PayBean payBean = new PayBean();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        instance = this;
        return R.layout.peijian_pay;
    }

    @Override
    public void initContentView() {

        setTitle("支付");
        // The extra must be present; every later bean call would throw a NullPointerException if
        // it were missing.
        bean = (PeijianDetailbean.DataBean) getIntent().getSerializableExtra("bean");
        payBean.orderType = "2";
        payBean.orderId = bean.getDemand_id();
        tt = (LinearLayout) findViewById(R.id.tt);
        sum_pay = (TextView) findViewById(R.id.sum_pay);
        zfb = (RadioButton) findViewById(R.id.zfb);
        weixin = (RadioButton) findViewById(R.id.weixin);
        radiogroup22 = (RadioGroup) findViewById(R.id.radiogroup22);
        pj_count = (TextView) findViewById(R.id.pj_count);
        pj_name = (TextView) findViewById(R.id.pj_name);
        pj_descrite = (TextView) findViewById(R.id.pj_descrite);
        pj_type = (TextView) findViewById(R.id.pj_type);
        baojia = (TextView) findViewById(R.id.baojia);
        dingjin = (TextView) findViewById(R.id.dingjin);
        pj_img = (ImageView) findViewById(R.id.pj_img);
        pj_count.setText("X" + bean.getDemand_num());
        pj_descrite.setText(bean.getPart_name());
        pj_name.setText(bean.getProduct_model() + " " + bean.getP_brand() + bean.getMachine_Name());
        baojia.setText("￥" + bean.getDemand_price());
        dingjin.setText("￥" + bean.getDj_money());

        Glide.with(this)
                .load(HttpHelper.HOST + bean.getPic_address())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                .crossFade()
                .into(pj_img);

        // Any status other than "5" or "6" leaves sum_pay with its layout text.
        if (bean.getDemand_status().equals("5")) {
            sum_pay.setText("￥" + bean.getDj_money());
        } else if (bean.getDemand_status().equals("6")) {
            // BigDecimal keeps the decimal strings exact, e.g. price "300.00" minus deposit
            // "50.00" shows "￥250.00"; a non-numeric string throws NumberFormatException.
            BigDecimal dinjinmoey = new BigDecimal(bean.getDj_money());
            BigDecimal baojiamoney = new BigDecimal(bean.getDemand_price());
            BigDecimal shengyumoney = baojiamoney.subtract(dinjinmoey);
            sum_pay.setText("￥" + shengyumoney);
        }


        // Each choice sets the in-memory pay code and payTYPE, and also saves payTYPE through
        // SharedUtil.
        radiogroup22.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.zfb:
                        pay = PAY_APLAY;
                        payTYPE = "2";
                        SharedUtil.savepaytype("2");
                        break;
                    case R.id.weixin:
                        pay = PAY_WEIXIN;
                        payTYPE = "1";
                        SharedUtil.savepaytype("1");
                        break;
                }
            }
        });

        findViewById(R.id.tijiao_zhifu).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tijiao_zhifu:
                // This guard ensures add() never sends a null payTYPE.
                if (!zfb.isChecked() && !weixin.isChecked()) {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else
                    add();
                break;
        }
    }


    private void add() {
        // Status "5" is sent as order_type "1" (deposit); every other status, including "6", is
        // sent as "2".
        if (bean.getDemand_status().equals("5")) {
            order_type = "1";
        } else {
            order_type = "2";
        }
        HttpHelper.demandPay(bean.getDemand_id(), payTYPE, order_type, new BaseCallBack(PeijianPayActivity.this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                // The pay field is read when the response arrives, not when the request was sent;
                // any other value does nothing.
                switch (pay) {
                    case PAY_APLAY:
                        alipay(result);
                        break;
                    case PAY_WEIXIN:
                        WeiXinPay.pay(PeijianPayActivity.this, result);
                        break;
                }
            }
        });

    }

    private void alipay(JSONObject result) {
        // The server's "prepay_id" inside "data" is passed unchanged to the Alipay SDK as its
        // order string.
        final String payInfo = result.optJSONObject("data").optString("prepay_id");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PeijianPayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                // PayTask.pay blocks until the Alipay flow ends, which is why it runs off the main
                // thread; the raw result string is posted to mHandler so the UI work happens on
                // the main thread.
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
     * Created without an explicit Looper during activity construction, so it is bound to the main
     * thread's looper.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw SDK string into a status code and result text; only
                    // the status decides the branch.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签进行验证
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        new AlertDialog.Builder(PeijianPayActivity.this)
                                .setTitle(R.string.pay_result)
                                .setMessage(R.string.pay_success)
                                .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Marks success for the caller, closes the detail screen
                                        // if it is still open, opens the success screen with
                                        // payBean, then closes this one.
                                        setResult(Activity.RESULT_OK);
                                        if (PeijianDetail.instance != null) {
                                            PeijianDetail.instance.finish();
                                        }
                                        Intent intent = new Intent(PeijianPayActivity.this, PaySusseccActivity.class);
                                        intent.putExtra("payBean", payBean);
                                        startActivity(intent);

                                        finish();
                                    }
                                })
                                .show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // A pending status only shows a toast and leaves this screen open, so
                            // the user can try again.
                            Toast.makeText(PeijianPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(PeijianPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


}
