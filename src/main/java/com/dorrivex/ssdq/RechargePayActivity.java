/*
 * Screen for choosing a payment method for a recharge. The request type (YU_E_CHONGZHI or
 * MEIMEIJIN_GOUMAI, default 0) is read from the intent in onCreated. selectePayType keeps one row
 * of payType_lly checked and records its index in pay and the matching charge_type. orderPay acts
 * only once charge_type is no longer -1. alipay reads prepay_id from the response's data object
 * and starts a worker thread, and mHandler receives messages tagged SDK_PAY_FLAG.
 */
package com.dorrivex.ssdq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * 支付
 */
public class RechargePayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each child is a LinearLayout whose third child (index 2) is the CheckBox for that method.
     */
    private LinearLayout payType_lly;
    /**
     * 充值
     */
    public static final int YU_E_CHONGZHI = 102;
    /**
     * 美美金充值
     */
    public static final int MEIMEIJIN_GOUMAI = 103;
    private TextView total_price_tv;
    private int type;
    private String total_price;
    public static RechargePayActivity instance;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        instance = this;
        // Read before the layout is returned; an intent without "type" gives 0.
        type = getIntent().getIntExtra("type",0);
        return R.layout.activity_recharge_pay;
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 选择支付方式
     */
    private void selectePayType(View view) {
        // The tapped row is checked and every other row unchecked. Index 0 maps to charge_type 1,
        // 1 to 2 and 2 to 3; tapping the second row sets pay 1 and charge_type 2. Rows past index
        // 2 leave charge_type unchanged.
        for (int i = 0; i < payType_lly.getChildCount(); i++) {
            LinearLayout itemView = (LinearLayout) payType_lly.getChildAt(i);
            CheckBox checkBox = (CheckBox) itemView.getChildAt(2);
            if (itemView.getId() == view.getId()) {
                pay = i;
                checkBox.setChecked(true);
                switch (i){
                    case 0://微信
                        charge_type = 1;
                        break;
                    case 1://支付宝
                        charge_type = 2;
                        break;
                    case 2://银行卡
                        charge_type = 3;
                        break;
                }
            } else {
                checkBox.setChecked(false);
            }
        }

    }

    /**
     * 支付方式
     */
    private int charge_type = -1;
    /**
     * Index of the checked row, matching PAY_WEIXIN, PAY_ZHIFUBAO and PAY_YINHANGKA.
     */
    private int pay = -1;
    private final int PAY_WEIXIN = 0;
    private final int PAY_ZHIFUBAO = 1;
    private final int PAY_YINHANGKA = 2;

    /**
     * 下单支付
     */
    private void orderPay() {
        if (charge_type != -1) {
            switch (type){
                default:
                    break;
            }

        }
    }

    /**
     * 余额充值
     */
    private void yuechongzhi(){

    }

    //支付宝支付
    private final int SDK_PAY_FLAG = 101;
    @SuppressWarnings("unused")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     *
     */
    private void alipay(JSONObject result) {
        // Same as PartPayActivity: prepay_id is read from data, and optString gives an empty
        // string when it is absent.
        String payInfo = result.optJSONObject("data").optString("prepay_id");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
