/*
 * Checkout screen for one order passed in the launching intent. It lists the goods and shows the
 * total plus shipment. It offers three discounts, a cash card, a voucher and the member balance,
 * each picked in a child screen opened with startActivityForResult. onActivityResult applies them
 * in the fixed order cash, voucher, balance, caps each to what is still owed, and records the
 * choices in attachBeanParams. Pressing pay asks for the password first when balance is used, then
 * orderPay sends the order to the server. The server reply either ends at the success screen or
 * hands off to Alipay (result returned through mHandler) or WeChat.
 */
package com.dorrivex.ssdq.shangcheng;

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
import android.widget.FrameLayout;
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
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.AttachBean;
import com.dorrivex.ssdq.bean.GoodsListBean;
import com.dorrivex.ssdq.bean.PayBean;
import com.dorrivex.ssdq.bean.PayResult;
import com.dorrivex.ssdq.bean.YuLandd;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.utils.CountUtils;
import com.dorrivex.ssdq.utils.ToastUtil;
import com.dorrivex.ssdq.weight.EditDialog;
import com.dorrivex.ssdq.wxapi.WeiXinPay;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * Needs the "orderBean" and "sn" intent extras; without orderBean the screen closes itself in
 * initContentView.
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreated, so it points at the most recently created instance and stays set after
     * that instance finishes.
     */
    public static PayActivity instance;
    /**
     * The three request codes tell the picker results apart in onActivityResult; each must stay
     * distinct.
     */
    public static final int cashCode = 909;
    public static final int scoreCode = 908;
    public static final int vipCode = 911;
    /**
     * Message.what used by the Alipay worker thread so mHandler can recognise its result.
     */
    private final int SDK_PAY_FLAG = 1;
    /**
     * Sent to the server by orderPay and compared against PAY_WEIXIN and PAY_APLAY; the radio
     * group keeps it in step with the selected button.
     */
    public String chargeType = "1"; // 1微信/2支付宝
    public final String PAY_APLAY = "2";
    public final String PAY_WEIXIN = "1";

    LinearLayout goodsContainer;
    TextView price, countPrice;
    TextView yunfei;
    RadioButton zfb, weixin;
    RadioGroup radiogroup22;
    /**
     * Filled by onActivityResult with the chosen cash card id, voucher id and applied balance,
     * then sent with every orderPay request.
     */
    AttachBean attachBeanParams = new AttachBean();
    private TextView realPrice, cash, cashMoney, vip, vipMoney, score, scoreMoney;
    private YuLandd.DataBean orderBean;
    /**
     * Gets the order type and order number in initContentView and is forwarded to the success
     * screen.
     */
    public PayBean payBean = new PayBean();
    public String sn;
    /**
     * Overlay made visible when nothing is left to pay; its do-nothing click listener swallows
     * taps meant for the views underneath.
     */
    private FrameLayout notPayHolder;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        instance = this;
        return R.layout.pay_layout;
    }

    /**
     * Amounts currently applied for each discount; all start at zero and are rewritten on every
     * picker result.
     */
    private BigDecimal mCashMoney = new BigDecimal(0);
    private BigDecimal mVipMoney = new BigDecimal(0);
    private BigDecimal mScoreMoney = new BigDecimal(0);
    private BigDecimal zeroMoeny = new BigDecimal("0");
    /**
     * Amount still due after discounts; starts as total plus shipment and is recomputed at the end
     * of onActivityResult.
     */
    BigDecimal p = new BigDecimal("0");

    @Override
    public void initContentView() {
        setTitle("支付");
        // The order arrives as a Serializable extra; a missing one ends the screen before any view
        // is touched.
        orderBean = (YuLandd.DataBean) getIntent().getSerializableExtra("orderBean");
        sn = getIntent().getStringExtra("sn");

        if (orderBean == null) {
            finish();
        } else {

            payBean.o_type = orderBean.getO_type();
            payBean.orderId = sn;

            p = getRealPrice();

            // 现金卡
            cash = ((TextView) findViewById(R.id.cash));
            cashMoney = ((TextView) findViewById(R.id.cashMoney));
            // With no cards, no click listener is attached, so the cash picker can't be opened.
            if (orderBean.getCard_list().size() == 0) {
                cash.setText("不可用");
            } else {
                cash.setOnClickListener(this);
                cash.setText(orderBean.getCard_list().size() + "张可用");

            }

            // 会员卡
            vip = ((TextView) findViewById(R.id.vip));
            vipMoney = ((TextView) findViewById(R.id.vipMoney));
            // The balance string is parsed as a decimal, so "0.00" counts as empty and the picker
            // stays disabled; a non-numeric string would throw here.
            if (new BigDecimal(orderBean.getMoney()).compareTo(zeroMoeny) <= 0) {
                vip.setText("不可用");

            } else {
                vip.setOnClickListener(this);
                vip.setText("￥" + orderBean.getMoney());
            }


            // 代金券
            score = ((TextView) findViewById(R.id.score));
            scoreMoney = ((TextView) findViewById(R.id.scoreMoney));
            if (orderBean.getScore_list().size() == 0) {
                score.setText("不可用");

            } else {
                score.setOnClickListener(this);
                score.setText(orderBean.getScore_list().size() + "张可用");

            }


            price = (TextView) findViewById(R.id.price);
            goodsContainer = (LinearLayout) findViewById(R.id.goodContainer);
            countPrice = ((TextView) findViewById(R.id.countPrice));
            zfb = (RadioButton) findViewById(R.id.zfb);
            weixin = (RadioButton) findViewById(R.id.weixin);
            radiogroup22 = (RadioGroup) findViewById(R.id.radiogroup22);
            yunfei = ((TextView) findViewById(R.id.yunfei));
            realPrice = ((TextView) findViewById(R.id.realPrice));
            notPayHolder = ((FrameLayout) findViewById(R.id.notPayHolder));
            // 拦截点击
            notPayHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Before any discount both totals equal total price plus shipment, e.g. "100" and "8"
            // give "￥108.00".
            countPrice.setText("￥" + getMoneyStr("" + getRealPrice()));
            yunfei.setText("￥" + getMoneyStr("" + orderBean.getShipment()));
            realPrice.setText("￥" + getMoneyStr("" + getRealPrice()));

            price.setText("￥" + getMoneyStr(orderBean.getTotal_price()));
            // Maps the checked button id to chargeType: Alipay to "2", WeChat to "1".
            radiogroup22.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.zfb:
                            chargeType = "2";
                            break;
                        case R.id.weixin:
                            chargeType = "1";
                            break;
                    }
                }
            });
            findViewById(R.id.pay).setOnClickListener(this);
            // Clears old rows first so re-entry doesn't duplicate goods; one item_js row is
            // inflated per goods entry.
            goodsContainer.removeAllViews();
            for (int i = 0; i < orderBean.getGoodsList().size(); i++) {
                View goodView = View.inflate(SSdqApp.getContext(), R.layout.item_js, null);
                ImageView good_img = (ImageView) goodView.findViewById(R.id.good_img);
                TextView goodprice = (TextView) goodView.findViewById(R.id.goodprice);
                TextView goodcount = (TextView) goodView.findViewById(R.id.goodcount);
                TextView goodname = (TextView) goodView.findViewById(R.id.goodname);
                TextView yanse = (TextView) goodView.findViewById(R.id.yanse);
                TextView ps = (TextView) goodView.findViewById(R.id.ps);
                GoodsListBean goodsListBean = orderBean.getGoodsList().get(i);

                goodname.setText(goodsListBean.getGdesc());
                ps.setText(goodsListBean.getGspecs2());
                yanse.setText(goodsListBean.getColor());
                goodprice.setText(CountUtils.saveTwo(goodsListBean.getGsale_price() + ""));
                goodcount.setText("X" + goodsListBean.getNum());
                // Image URL is HttpHelper.IMG_HOST followed by the thumb path; a light grey
                // placeholder shows until it loads.
                Glide.with(SSdqApp.getContext()).load(HttpHelper.IMG_HOST + goodsListBean.getThumb()).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                        .crossFade().into(good_img);
                goodsContainer.addView(goodView);
            }
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.vip:
                Intent intent55 = new Intent(this, Vipmoney.class);
                intent55.putExtra("sum", orderBean.getMoney());
                // Adds back the balance already applied so the picker sees the amount owed before
                // balance, e.g. p 50 and mVipMoney 20 give "70.0".
                intent55.putExtra("price", p.add(mVipMoney).floatValue() + "");
                startActivityForResult(intent55, vipCode);

                break;
            case R.id.cash:
                intent = new Intent(this, CardListForCashActivity.class);
                intent.putExtra("orderBean", orderBean);
                // Current selection index, -1 when none, so the picker can open on the card
                // already chosen.
                intent.putExtra("cashPosition", cashPosition);
                startActivityForResult(intent, cashCode);
                break;
            case R.id.score:
                intent = new Intent(this, CardListForScoreActivity.class);
                intent.putExtra("orderBean", orderBean);
                intent.putExtra("scorePosition", scorePosition);
                startActivityForResult(intent, scoreCode);
                break;
            case R.id.pay:
                // 使用会员卡余额时先校验密码
                if (mVipMoney.floatValue() != 0) {
                    EditDialog editDialog = new EditDialog(PayActivity.this);
                    editDialog.setOnConfirmListener(new EditDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmClick(String name) {
                            HttpHelper.checkPwd(name, new BaseCallBack(PayActivity.this) {

                                @Override
                                public void onSuccess(String message, JSONObject result) {
                                    orderPay(chargeType);
                                }

                                @Override
                                public void onError(String msg, String data, int code) {
                                    super.onError(msg, data, code);
                                    ToastUtil.s("密码错误");
                                }
                            });
                        }
                    });
                    editDialog.show();
                }else {
                    orderPay(chargeType);
                }

                break;
        }
    }

    /**
     * Sends the field chargeType to the server but branches on payType; onClick always passes
     * chargeType, so the two match.
     */
    private void orderPay(final String payType) {

        HttpHelper.orderPay(sn, chargeType, attachBeanParams, new BaseCallBack(PayActivity.this) {
            @Override
            public void onSuccess(String message, JSONObject result) {

                // A charge_type of "0" is handled as already paid: success toast, success screen,
                // and this screen closes without any payment SDK.
                String charge_type = result.optJSONObject("data").optString("charge_type");

                if ("0".equals(charge_type)) {
                    Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(PayActivity.this, PaySusseccActivity.class);
                    intent.putExtra("bean", orderBean);
                    intent.putExtra("payBean", payBean);
                    startActivity(intent);
                    finish();
                } else {
                    // Any other charge_type goes to the SDK for the chosen channel, each getting
                    // the full server response; an unknown payType does nothing.
                    switch (payType) {
                        case PAY_APLAY:
                            alipay(result);
                            break;
                        case PAY_WEIXIN:
                            WeiXinPay.pay(PayActivity.this, result);
                            break;
                        default:
                            break;
                    }
                }

            }
        });
    }

    private void alipay(JSONObject result) {
        // The prepay_id field of the response is handed to Alipay as its order string.
        final String payInfo = (String) result.optJSONObject("data")
                .optString("prepay_id");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the user finishes, so it runs on a new thread and posts
                // its raw result string to mHandler instead of touching views.
                PayTask alipay = new PayTask(PayActivity.this);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread where
     * dialogs and toasts are allowed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" shows a success dialog; its button sets RESULT_OK, closes the
                    // cart screen if it is still open, opens the success screen and finishes this
                    // one.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        new AlertDialog.Builder(PayActivity.this)
                                .setTitle(R.string.pay_result)
                                .setMessage(R.string.pay_success)
                                .setPositiveButton(R.string.queding, new
                                        DialogInterface
                                                .OnClickListener() {
                                            public void onClick(DialogInterface
                                                                        dialog, int id) {
                                                PayActivity.this.setResult(RESULT_OK);
                                                if (BuyCar.instance != null) {
                                                    BuyCar.instance.finish();
                                                }
                                                Intent intent = new Intent(PayActivity.this, PaySusseccActivity.class);
                                                intent.putExtra("bean", orderBean);
                                                intent.putExtra("payBean", payBean);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }).show();
                    } else {
                        // resultStatus 为“8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayActivity.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // 支付失败
                            Toast.makeText(PayActivity.this, "支付失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }

                default:
                    break;
            }

        }
    };


    /**
     * Indexes into the order's card and voucher lists, -1 meaning none; passed to the pickers and
     * used to look up ids and amounts.
     */
    int cashPosition = -1, scorePosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed picks change anything; a cancelled picker keeps the previous discounts.
        if (resultCode == RESULT_OK) {
            if (requestCode == cashCode) {
                // Index -1 from the picker clears the cash discount; otherwise the card's money
                // string becomes the raw amount.
                cashPosition = data.getIntExtra("cashPosition", -1);
                if (cashPosition == -1) {
                    mCashMoney = (new BigDecimal("0"));
                } else {
                    YuLandd.DataBean.CardListBean cardListBean = orderBean.getCard_list().get(cashPosition);
                    mCashMoney = (new BigDecimal(cardListBean.getMoney()));
                }
            } else if (requestCode == vipCode) {
                // The balance picker returns the chosen amount as a string under "SS".
                String vipStr = data.getStringExtra("SS");
                mVipMoney = new BigDecimal(vipStr);
            } else if (requestCode == scoreCode) {
                // The voucher picker returns its index under "id"; its money and id are read from
                // the order's list.
                scorePosition = data.getIntExtra("id", -1);
                if (scorePosition == -1) {
                    mScoreMoney = new BigDecimal("0");
                    attachBeanParams.scoreCard = null;
                } else {
                    mScoreMoney = new BigDecimal(orderBean.getScore_list().get(scorePosition).getMoney());
                    attachBeanParams.scoreCard = orderBean.getScore_list().get(scorePosition).getId();
                }
            }

            // Remaining amount, reduced in turn by cash card, voucher, then balance. E.g. 108
            // owed, 30 cash card leaves 78; a 100 voucher then uses 78 and leaves 0, so the
            // balance step is skipped.
            BigDecimal moeny = getRealPrice();
            if (mCashMoney.compareTo(zeroMoeny) == 0) {
                cash.setText(orderBean.getCard_list().size() + "张可用");
                cashMoney.setText("0");
                attachBeanParams.cashCard = null;
            } else {
                // A card worth more than what is owed is applied only up to the remaining amount,
                // and mCashMoney is overwritten with that capped value.
                BigDecimal umoney = mCashMoney.compareTo(moeny) >= 0 ? moeny : mCashMoney;
                cash.setText("￥" + umoney);
                cashMoney.setText("-" + umoney);
                moeny = moeny.subtract(umoney).compareTo(zeroMoeny) >= 0 ? moeny.subtract(umoney) : zeroMoeny;
                mCashMoney = umoney;

                YuLandd.DataBean.CardListBean cardListBean = orderBean.getCard_list().get(cashPosition);

                attachBeanParams.cashCard = cardListBean.getId();
                System.out.println("现金卡umoney=>" + umoney + ", moeny=>" + moeny);
            }

            // A voucher is applied only while something is still owed; otherwise it is dropped and
            // its label reset, even if one was picked.
            if (moeny.compareTo(zeroMoeny) > 0 && mScoreMoney.compareTo(zeroMoeny) != 0) {

                BigDecimal umoney = mScoreMoney.compareTo(moeny) >= 0 ? moeny : mScoreMoney;
                score.setText("￥" + getMoneyStr(umoney + ""));
                scoreMoney.setText("-" + getMoneyStr(umoney + ""));

                moeny = moeny.subtract(umoney).compareTo(zeroMoeny) >= 0 ? moeny.subtract(umoney) : zeroMoeny;
                System.out.println("代金券umoney=>" + umoney + ", moeny=>" + moeny);
            } else {
                mScoreMoney = zeroMoeny;
                attachBeanParams.scoreCard = null;
                score.setText(orderBean.getScore_list().size() + "张可用");
                scoreMoney.setText("0");
            }

            if (moeny.compareTo(zeroMoeny) > 0 && mVipMoney.compareTo(zeroMoeny) > 0) {
                // Balance is capped to what remains, e.g. 50 chosen with 20 owed applies 20;
                // mVipMoney keeps the applied amount.
                moeny = mVipMoney.compareTo(moeny) < 0 ? mVipMoney : moeny;
                mVipMoney = moeny;
                vip.setText("￥" + getMoneyStr(mVipMoney + ""));
                vipMoney.setText("-" + getMoneyStr(mVipMoney + ""));
            } else {
                mVipMoney = new BigDecimal("0");
                vip.setText("" + getMoneyStr(orderBean.getMoney() + ""));
                vipMoney.setText("0");
            }

            // The applied balance goes to the server as a plain decimal string, "0" when unused.
            attachBeanParams.money = mVipMoney + "";

            // Recomputes the amount due from the full price minus the three stored amounts,
            // floored at zero. With 108, 30 cash and a 100 voucher stored, 108 − 30 − 100 = −22
            // gives 0.
            p = getRealPrice();
            p = p.subtract(mCashMoney.compareTo(zeroMoeny) == 0 ? zeroMoeny : mCashMoney);
            p = p.subtract(mScoreMoney.compareTo(zeroMoeny) == 0 ? zeroMoeny : mScoreMoney);
            p = p.subtract(mVipMoney);
            p = p.compareTo(zeroMoeny) <= 0 ? zeroMoeny : p;
            realPrice.setText("￥" + getMoneyStr(p + ""));
            countPrice.setText("￥" + getMoneyStr(p + ""));

            // Zero due shows the overlay, blocking the pay controls underneath it.
            if (p.compareTo(zeroMoeny) <= 0) {
                notPayHolder.setVisibility(View.VISIBLE);
            } else {
                notPayHolder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rounds half up to two decimals, e.g. "12.345" gives "12.35" and "8" gives "8.00"; a
     * non-numeric string throws NumberFormatException.
     */
    private String getMoneyStr(String money) {
        BigDecimal p = new BigDecimal(money);
        p = p.setScale(2, BigDecimal.ROUND_HALF_UP);
        return p + "";
    }

    /**
     * Parses the total and shipment strings on every call, e.g. "100" and "8" give 108; discounts
     * are not included.
     */
    private BigDecimal getRealPrice() {
        BigDecimal total_price = new BigDecimal(orderBean.getTotal_price());
        return total_price.add(new BigDecimal(orderBean.getShipment()));
    }
}
