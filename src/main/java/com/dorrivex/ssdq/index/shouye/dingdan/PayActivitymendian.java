/*
 * Shows the payment screen for an offline order passed in the "sn" extra, lists its goods, and
 * then loads the order's payment info from the server to learn which cash cards, vouchers and
 * member balance can be used. Each deduction is picked in its own screen started for a result, and
 * onActivityResult reapplies them in a fixed order (cash card, then voucher, then member balance)
 * against goods total plus shipping. It records those choices in attachBeanParams and the
 * remaining amount in p. Paying sends the order id, chargeType and attachBeanParams to the server.
 * If the server reports nothing left to charge, the success screen opens; otherwise WeChat or
 * Alipay payment starts, and the Alipay result comes back through mHandler on the main thread.
 */
package com.dorrivex.ssdq.index.shouye.dingdan;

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
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.bean.PartPayBean;
import com.dorrivex.ssdq.bean.PayBean;
import com.dorrivex.ssdq.bean.PayResult;
import com.dorrivex.ssdq.bean.YuLandd;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.shangcheng.BuyCar;
import com.dorrivex.ssdq.shangcheng.PartPayCardCashActivity;
import com.dorrivex.ssdq.shangcheng.PartPayCardScoreActivity;
import com.dorrivex.ssdq.shangcheng.Vipmoney;
import com.dorrivex.ssdq.utils.CountUtils;
import com.dorrivex.ssdq.utils.ToastUtil;
import com.dorrivex.ssdq.weight.EditDialog;
import com.dorrivex.ssdq.wxapi.WeiXinPay;

import java.math.BigDecimal;

import org.json.JSONObject;

public class PayActivitymendian extends BaseActivity implements View.OnClickListener {

    /**
     * Message code that mHandler uses to recognise the Alipay result posted from the payment
     * thread.
     */
    private final int SDK_PAY_FLAG = 1;
    /**
     * Static reference to the current screen, set in onCreated.
     */
    public static PayActivitymendian instance;
    /**
     * Payment channel sent with the pay request; it starts as PAY_WEIXIN and then follows the
     * radio group.
     */
    public String chargeType = "1";
    public final String PAY_APLAY = "2";
    public final String PAY_WEIXIN = "1";
    private TextView cash;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult to tell which picker
     * returned.
     */
    public static final int cashCode = 909;
    public static final int scoreCode = 908;
    /**
     * Index of the chosen card in the card list and of the chosen voucher in the score list; -1
     * means none. Each is passed back to its picker so the earlier choice can be shown.
     */
    int cashPosition = -1, scorePosition = -1;
    private TextView cashMoney;
    private TextView vip, vipMoney, score, scoreMoney;
    private TextView realPrice, yunfei;
    TextView price;
    TextView countPrice;
    LinearLayout goodsContainer;

    /**
     * 通过　attach　标记
     */
    AttachBean attachBeanParams = new AttachBean();
    /**
     * After onActivityResult runs, this holds the amount actually applied, capped at the amount
     * due, not the full card balance.
     */
    private BigDecimal mCashMoney = new BigDecimal(0);//现金卡的余额
    private BigDecimal mVipMoney = new BigDecimal(0);// Vip的余额
    private BigDecimal mScoreMoney = new BigDecimal(0);//代金券的余额
    private BigDecimal zeroMoeny = new BigDecimal("0");
    /**
     * Amount still to pay after deductions. It is set to goods total plus shipping when pay info
     * loads, and recomputed each time a picker returns.
     */
    BigDecimal p = new BigDecimal("0");
    private OrderList.DataBean orderBean;
    public static final int vipCode = 911;
    private PartPayBean.DataBean mData;//数据
    /**
     * Carries order id, order type and o_type to the success screen along with the order.
     */
    public PayBean payBean = new PayBean();
    private FrameLayout notPayHolder;
    RadioButton zfb, weixin;
    RadioGroup radiogroup22;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        instance = this;
        return R.layout.pay_layout;
    }

    @Override
    public void initContentView() {
        setTitle("支付");

        //上个页面传过来的订单
        orderBean = (com.dorrivex.ssdq.bean.OrderList.DataBean) getIntent().getSerializableExtra("sn");
        // The "sn" extra is a precondition: without it orderBean is null and this line throws
        // NullPointerException.
        payBean.orderId = orderBean.getSaid();
        payBean.o_type = orderBean.getO_type();
        payBean.orderType = "1";
        cash = (TextView) findViewById(R.id.cash);
        cashMoney = (TextView) findViewById(R.id.cashMoney);
        vip = (TextView) findViewById(R.id.vip);
        vipMoney = (TextView) findViewById(R.id.vipMoney);
        score = (TextView) findViewById(R.id.score);
        scoreMoney = (TextView) findViewById(R.id.scoreMoney);
        price = (TextView) findViewById(R.id.price);
        goodsContainer = (LinearLayout) findViewById(R.id.goodContainer);
        countPrice = (TextView) findViewById(R.id.countPrice);
        zfb = (RadioButton) findViewById(R.id.zfb);
        weixin = (RadioButton) findViewById(R.id.weixin);
        radiogroup22 = (RadioGroup) findViewById(R.id.radiogroup22);
        yunfei = (TextView) findViewById(R.id.yunfei);
        realPrice = (TextView) findViewById(R.id.realPrice);
        notPayHolder = (FrameLayout) findViewById(R.id.notPayHolder);
        // The empty click listener makes the holder consume taps while it is visible.
        // onActivityResult makes it visible when nothing is left to pay.
        notPayHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Keeps chargeType in step with the two radio buttons; any other checked id leaves it
        // unchanged.
        radiogroup22.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.weixin:
                        chargeType = PAY_WEIXIN;
                        break;
                    case R.id.zfb:
                        chargeType = PAY_APLAY;
                        break;
                }
            }
        });

        findViewById(R.id.pay).setOnClickListener(this);

        // Clears earlier rows, then inflates one item_js row per ordered good. Each row shows
        // description, spec, colour, price rounded to two places, and quantity as "X" plus count.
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
            goodprice.setText(CountUtils.saveTwo("" + goodsListBean.getGsale_price()));
            goodcount.setText("X" + goodsListBean.getSaQty());
            // Images load from HttpHelper.IMG_HOST plus the thumb path, are cached on disk, and
            // show a flat grey placeholder while loading.
            Glide.with(SSdqApp.getContext()).load(HttpHelper.IMG_HOST + goodsListBean.getThumb()).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(new ColorDrawable(Color.parseColor("#f2f4f8"))).crossFade().into(good_img);
            goodsContainer.addView(goodView);
        }
        // Prices stay unset until this server call answers, because getRealPrice returns zero
        // while mData is null.
        offlineOrderPayInfo();

    }

    /**
     * Loads the order's payment info, then fills the deduction rows and the price labels from it.
     */
    private void offlineOrderPayInfo() {
        String said = orderBean.getSaid();
        HttpHelper.offlineOrderPayInfo(said, new ObjectCallBack<PartPayBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, PartPayBean.DataBean result) {
                mData = result;//初始化后台传过来的数据
                // An option gets this screen's click listener only when it is usable: at least one
                // cash card, a member balance above zero, or at least one voucher. Otherwise the
                // option shows 不可用.
                if (mData.getCard_list().size()==0) {
                    cash.setText("不可用");
                }else {
                    cash.setOnClickListener(PayActivitymendian.this);
                    cash.setText(mData.getCard_list().size() + "张可用");
                }

                if (new BigDecimal(mData.getMoney()).compareTo(zeroMoeny)<=0) {
                    vip.setText("不可用");
                }else {
                    vip.setOnClickListener(PayActivitymendian.this);
                    vip.setText("￥" + mData.getMoney());
                }


                if (mData.getScore_list().size()==0) {
                    score.setText("不可用");
                }else {
                    score.setOnClickListener(PayActivitymendian.this);
                    score.setText(mData.getScore_list().size() + "张可用");
                }
                // Amounts are rounded to two places, and realPrice and countPrice both show total
                // plus shipping. For example, total 100 and shipment 10 give ￥110.00, and p starts
                // at 110 because no deduction is chosen yet.
                yunfei.setText("￥" + getMoneyStr(mData.getShipment()));
                realPrice.setText("￥" + getMoneyStr("" + getRealPrice()));
                price.setText("￥" + getMoneyStr(mData.getTotal_price()));
                countPrice.setText("￥" + getMoneyStr("" + getRealPrice()));
                p = getRealPrice();


            }
        });
    }


    @Override
    public void onClick(View v) {
        // Vip, cash and score open their pickers for a result; pay starts the payment.
        switch (v.getId()) {
            case R.id.vip:
                Intent intent5 = new Intent(this, Vipmoney.class);
                // The member-balance picker gets the full balance as "sum". As "price" it gets the
                // amount due before any member deduction, as a float string: p plus the balance
                // already applied, so p 30 with 20 applied gives "50.0".
                intent5.putExtra("sum", mData.getMoney());
                intent5.putExtra("price", "" + p.add(mVipMoney).floatValue());
                startActivityForResult(intent5, vipCode);
                break;
            case R.id.cash:
                Intent intent = new Intent(this, PartPayCardCashActivity.class);
                // The picker receives the whole payment info along with the current choice.
                intent.putExtra("list", mData);
                intent.putExtra("cashPosition", cashPosition);
                startActivityForResult(intent, cashCode);
                break;
            case R.id.score:
                Intent intent2 = new Intent(this, PartPayCardScoreActivity.class);
                intent2.putExtra("list", mData);
                intent2.putExtra("scorePosition", scorePosition);
                startActivityForResult(intent2, scoreCode);
                break;
            case R.id.pay:
                // When part of the member balance is applied, the server checks the entered
                // password first, and payment runs only if the check succeeds. A wrong password
                // shows 密码错误 and nothing is paid.
                if (mVipMoney.floatValue() != 0) {
                    EditDialog editDialog = new EditDialog(this);
                    editDialog.setOnConfirmListener(new EditDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmClick(String name) {
                            HttpHelper.checkPwd(name, new BaseCallBack(PayActivitymendian.this) {
                                @Override
                                public void onSuccess(String message, JSONObject result) {
                                    orderPay(chargeType);
                                }

                                @Override
                                public void onError(String s, String s1, int statusCode) {
                                    super.onError(s, s1, statusCode);
                                    ToastUtil.s("密码错误");
                                }
                            });
                        }
                    });
                    editDialog.show();
                } else {
                    orderPay(chargeType);
                }

                break;
        }


    }


    /**
     * Sends the pay request and acts on the server's charge_type. "0" means the deductions covered
     * everything, so the success screen opens with the order and payBean and this screen closes.
     * Any other value starts third-party payment for pay1, and values other than the two channel
     * codes do nothing.
     */
    private void orderPay(String pay1) {
        HttpHelper.offlineOrderPay(orderBean.getSaid(), chargeType, attachBeanParams, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                String charge_type = result.optJSONObject("data").optString("charge_type");
                if ("0".equals(charge_type)) {
                    Toast.makeText(PayActivitymendian.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(PayActivitymendian.this, PaySusseccActivity.class);

                    intent.putExtra("bean", orderBean);
                    intent.putExtra("payBean", payBean);
                    startActivity(intent);
                    finish();
                } else {
                    switch (pay1) {
                        case PAY_WEIXIN://微信支付
                            WeiXinPay.pay(PayActivitymendian.this, result);
                            break;
                        case PAY_APLAY://阿里支付
                            alipay(result);
                            break;
                        default:
                            break;

                    }
                }

            }
        });
    }

    /**
     * Reads the Alipay order string from data.prepay_id and runs PayTask.pay on a new thread,
     * because that call blocks until the Alipay flow ends. The raw result returns to the main
     * thread as an SDK_PAY_FLAG message.
     */
    private void alipay(JSONObject result) {

        final String payInfo = result.optJSONObject("data").optString("prepay_id");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivitymendian.this);
                // 调用支付接口，获取支付结果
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
     * The handler is created with the activity on the main thread, so handleMessage can update
     * views and show dialogs.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, confirming the dialog reports RESULT_OK, closes BuyCar if it
                        // is open, and then opens the success screen. Status "8000" means the
                        // result is still being confirmed, and any other status is shown as a
                        // failure.
                        new AlertDialog.Builder(PayActivitymendian.this)
                                .setTitle(R.string.pay_result)
                                .setMessage(R.string.pay_success)
                                .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        setResult(RESULT_OK);
                                        if (BuyCar.instance != null) {
                                            BuyCar.instance.finish();
                                        }
                                        Intent intent = new Intent(PayActivitymendian.this, PaySusseccActivity.class);
                                        intent.putExtra("bean", orderBean);
                                        intent.putExtra("payBean", payBean);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                                .show();

                    } else if (TextUtils.equals(resultStatus, "8000")) {//支付结果确认中
                        Toast.makeText(PayActivitymendian.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayActivitymendian.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the picker returned RESULT_OK. It then recomputes all three deductions
        // from scratch so the labels, attachBeanParams and p agree.
        if (resultCode == RESULT_OK) {
            if (requestCode == cashCode) {//现金卡
                // -1 clears the cash card; otherwise the chosen card's balance becomes the
                // candidate amount.
                cashPosition = data.getIntExtra("cashPosition", -1);
                if (cashPosition == -1) {
                    mCashMoney = new BigDecimal("0");
                } else {
                    YuLandd.DataBean.CardListBean cardListBean = mData.getCard_list().get(cashPosition);
                    mCashMoney = new BigDecimal(cardListBean.getMoney());
                }
            } else if (requestCode == vipCode) {//vip
                // The member picker returns the amount as text in "SS". It must be a decimal
                // string, because BigDecimal throws NumberFormatException otherwise.
                String vipStr = data.getStringExtra("SS");
                mVipMoney = new BigDecimal(vipStr);

            } else if (requestCode == scoreCode) {
                // The voucher picker returns its index as "id". The voucher id goes straight into
                // attachBeanParams, or is cleared for -1.
                scorePosition = data.getIntExtra("id", -1);
                if (scorePosition == -1) {
                    mScoreMoney = new BigDecimal("0");
                    attachBeanParams.scoreCard = null;
                } else {
                    mScoreMoney = new BigDecimal(mData.getScore_list().get(scorePosition).getMoney());
                    attachBeanParams.scoreCard = mData.getScore_list().get(scorePosition).getId();
                }
            }

            BigDecimal moeny = getRealPrice();//商品总价加运费
            //现金卡
            BigDecimal umoney;
            // Cash card first, covering at most the amount due. For example, with 110 due a card
            // worth 50 applies 50 and leaves 60, while a card worth 200 applies 110 and leaves 0.
            // mCashMoney is replaced by the applied amount, and the card id is read again through
            // cashPosition.
            if (mCashMoney.compareTo(zeroMoeny) == 0) {
                cash.setText(mData.getCard_list().size() + "张可用");
                cashMoney.setText("0");
                attachBeanParams.cashCard = null;
            } else {
                if (mCashMoney.compareTo(moeny)>=0) {
                    umoney = moeny;
                }else {
                    umoney = mCashMoney;
                }
                cash.setText("￥"+umoney);
                cashMoney.setText("-" + umoney);
                moeny =moeny.subtract(umoney).compareTo(zeroMoeny)>=0?moeny.subtract(umoney):zeroMoeny;
                mCashMoney = umoney;
                YuLandd.DataBean.CardListBean  cardListBean = mData.getCard_list().get(cashPosition);
                attachBeanParams.cashCard = cardListBean.getId();
                System.out.println("现金卡umoney=>" + umoney + ", moeny=>" + moeny);
            }

  //代金券
            if (moeny.compareTo(zeroMoeny) > 0 && mScoreMoney.compareTo(zeroMoeny) != 0) {

                // Voucher next, applied only while something is still due and capped at that
                // amount. For example, a voucher worth 80 with 60 due shows 60 and leaves 0.
                // mScoreMoney itself keeps the voucher's full value.
                if (mScoreMoney.compareTo(moeny)>=0 ) {
                    umoney = moeny;
                }else {
                    umoney = mScoreMoney;
                }
                score.setText("￥"+getMoneyStr("" + umoney));
                scoreMoney.setText("-" + getMoneyStr("" + umoney));
                moeny = moeny.subtract(umoney).compareTo(zeroMoeny)>=0?moeny.subtract(umoney): zeroMoeny;
                System.out.println("代金券umoney=>" + umoney + ", moeny=>" + moeny);
            } else {
                // With nothing due or no voucher chosen, the voucher is dropped and its id
                // cleared.
                mScoreMoney = zeroMoeny ;
                attachBeanParams.scoreCard = null;
                score.setText(mData.getScore_list().size() + "张可用");
                scoreMoney.setText("0");
            }

          //vip
            if (moeny.compareTo(zeroMoeny)>0 && mVipMoney.compareTo(zeroMoeny)>0 ) {
               // The member balance comes last and is capped at what remains, so 20 against 60 due
               // applies 20. If nothing remains it resets to 0, which means a later card or
               // voucher choice can drop a member amount chosen earlier.
               if (mVipMoney.compareTo(moeny)<0) {
                   umoney = mVipMoney;
               }else {
                   umoney = moeny;
               }
                mVipMoney = umoney;
                vip.setText("￥"+getMoneyStr("" + mVipMoney));
                vipMoney.setText("-" + getMoneyStr("" + mVipMoney));
            } else {
                mVipMoney = new BigDecimal("0");
                vip.setText("" + getMoneyStr("" + mData.getMoney()));
                vipMoney.setText("0");
            }
            // The server receives the applied member amount as plain text, for example "20".
            attachBeanParams.money = "" + mVipMoney;


            p = getRealPrice();// 商品总价加运费
            // p is total plus shipping minus the three amounts, floored at zero. For the trace
            // above (110 due, cash 50, voucher 80, member 0) the subtraction gives -20 and p
            // becomes 0.
            p = p.subtract(mCashMoney.compareTo(zeroMoeny) == 0 ? zeroMoeny : mCashMoney);
            p = p.subtract(mScoreMoney.compareTo(zeroMoeny) == 0 ? zeroMoeny : mScoreMoney);
            p = p.subtract(mVipMoney);
            p = p.compareTo(zeroMoeny) <= 0 ? zeroMoeny : p;
            realPrice.setText("￥" + getMoneyStr("" + p));
            countPrice.setText("￥" + getMoneyStr("" + p));
            // When nothing is left to pay, notPayHolder is shown and swallows taps; otherwise it
            // is hidden.
            if (p.compareTo(zeroMoeny) <= 0) {
                notPayHolder.setVisibility(View.VISIBLE);
            } else {
                notPayHolder.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 保留两位小数，四舍五入
     */
    private String getMoneyStr(String money) {
        // For example, "12.345" becomes "12.35" and "5" becomes "5.00". Text that is not a decimal
        // number throws NumberFormatException.
        return "" + (new BigDecimal(money)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 获取商品总价加运费
     */
    private BigDecimal getRealPrice() {
        // Zero until payment info has loaded, so any earlier call sees nothing due.
        if (mData == null) {
            return new BigDecimal("0");
        }
        return new BigDecimal(mData.getTotal_price()).add(new BigDecimal(mData.getShipment()));
    }
}
