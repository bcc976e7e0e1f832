/*
 * Builds the order confirmation screen and submits the order. initContentView reads the buy id and
 * type into an OrderParam, registers a local receiver for address edits and requests the order
 * preview. The preview callback stores the YuLandd.DataBean in orderBean and fills in the address,
 * shipping, goods rows and totals. Clicks open the address picker (request 1001) or the invoice
 * screen (fapiao_code), and onActivityResult writes their results into both orderBean and
 * orderParam. Submit needs an address id, then posts orderParam and hands the returned order
 * number to PayActivity.
 */
package com.dorrivex.ssdq.shangcheng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.AddressListBean;
import com.dorrivex.ssdq.bean.Fapiaobean;
import com.dorrivex.ssdq.bean.GoodsListBean;
import com.dorrivex.ssdq.bean.OrderParam;
import com.dorrivex.ssdq.bean.YuLandd;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.me.AddrManageActivity;
import com.dorrivex.ssdq.utils.AndroidBugsSolution;
import com.dorrivex.ssdq.utils.CountUtils;
import com.dorrivex.ssdq.weight.IntenetAlertDialog;

import org.json.JSONObject;

public class JieSuan extends BaseActivity implements View.OnClickListener {
    LinearLayout goodlistContainer;
    TextView address, name, phone, fapiao, price, yunfei, totalPrice, totalPriceSum, submit;
    /**
     * This is the request body for the order. Its fields are filled step by step from the intent,
     * the preview, the address picker, the invoice screen and the remark box.
     */
    OrderParam orderParam = new OrderParam();
    EditText remark;
    String id;
    /**
     * Holds the raw type extra; only -110 and -220 are mapped to a buy type.
     */
    int type;


    MsgReceiver msgReceiver;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        AndroidBugsSolution.assistActivity(this, null);
        return R.layout.jiesuan_layout;
    }

    @Override
    public void initContentView() {
        setTitle("确认订单");

        //注册广播

        msgReceiver = new MsgReceiver();

        // This action string must match the sender's broadcast for MsgReceiver to see address
        // edits. The broadcast stays inside the app, and the receiver is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.example.communication.RECEIVER");

        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, intentFilter);


        id = getIntent().getStringExtra("id");
        // A missing extra falls back to -220, so the default path sets buy_type to 0. Any other
        // value leaves buy_type untouched.
        type = getIntent().getIntExtra("type", -220);
        if (type == -110) {
            orderParam.buy_type = 1;
        } else if (type == -220) {
            orderParam.buy_type = 0;
        }
        // The same id is used for the preview request and as the buys field of the order.
        orderParam.buys = id;
        orderParam.from = 0;

        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        address = (TextView) findViewById(R.id.address);
        name = (TextView) findViewById(R.id.name);
        fapiao = (TextView) findViewById(R.id.fapiao);
        price = (TextView) findViewById(R.id.price);
        yunfei = (TextView) findViewById(R.id.yunfei);
        totalPrice = (TextView) findViewById(R.id.totalPrice);
        totalPriceSum = (TextView) findViewById(R.id.totalPriceSum);
        submit = (TextView) findViewById(R.id.submit);
        goodlistContainer = (LinearLayout) findViewById(R.id.goodlist);
        remark = (EditText) findViewById(R.id.remark);


        // These three views share onClick, which switches on the view id.
        address.setOnClickListener(this);
        submit.setOnClickListener(this);
        fapiao.setOnClickListener(this);
        initdata();
    }

    /**
     * Null until the preview returns. It is also passed on to FaPiao and PayActivity, and address
     * results update it in place.
     */
    private YuLandd.DataBean orderBean;

    private void initdata() {
        HttpHelper.orderPreView(id, new ObjectCallBack<YuLandd.DataBean>(this) {
            @Override
            public void onSuccess(String message, YuLandd.DataBean data) {
                // orderBean is assigned before the null check, so a failed parse leaves it null
                // and leaves the screen unfilled.
                orderBean = data;
                if (data == null) {
                    new IntenetAlertDialog(JieSuan.this).setTitle("数据解析错误");
                } else {
                    if (data.getAddress() != null) {
                        // The preview's address both fills the views and sets the address id that
                        // submit requires.
                        orderParam.address_id = data.getAddress().getId();
                        name.setText(data.getAddress().getUname());
                        phone.setText(data.getAddress().getMobile());
                        address.setText(data.getAddress().getProvince_name() + data.getAddress().getDistrict_name() + data.getAddress().getTown_name() + data.getAddress().getCommunity_name() + data.getAddress().getAddress());
                    }

                    yunfei.setText("￥" + data.getShipment());
                    // Clearing first keeps rows from doubling if the preview is loaded again.
                    goodlistContainer.removeAllViews();
                    for (int a = 0; a < data.getGoodsList().size(); a++) {
                        // Each goods entry gets its own row, inflated with the application context
                        // and no parent, then added to the container.
                        View view1 = View.inflate(SSdqApp.getContext(), R.layout.item_js, null);
                        ImageView good_img = (ImageView) view1.findViewById(R.id.good_img);
                        LinearLayout guige_ly = (LinearLayout) view1.findViewById(R.id.guige_ly);
                        TextView goodprice = (TextView) view1.findViewById(R.id.goodprice);
                        TextView goodcount = (TextView) view1.findViewById(R.id.goodcount);
                        TextView goodname = (TextView) view1.findViewById(R.id.goodname);
                        TextView yanse = (TextView) view1.findViewById(R.id.yanse);
                        TextView ps = (TextView) view1.findViewById(R.id.ps);


                        guige_ly.setVisibility(View.VISIBLE);
                        GoodsListBean v = data.getGoodsList().get(a);
                        ps.setText(v.getGspecs2());
                        yanse.setText(v.getColor());
                        goodname.setText(v.getGdesc());

                        goodprice.setText(CountUtils.saveTwo(v.getGsale_price()));
                        goodcount.setText("X" + v.getNum());

                        // The image URL is the server host joined to the thumb path, and a flat
                        // color placeholder shows while the image loads.
                        Glide.with(SSdqApp.getContext())
                                .load(HttpHelper.HOST + v.getThumb())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                                .crossFade()
                                .into(good_img);

                        goodlistContainer.addView(view1);

                    }
                    price.setText("￥" + data.getTotal_price());
                    // Both amounts arrive as strings and are added as floats. For example,
                    // "100.00" and "8" give 108.0, which both total fields show as "￥108.0".
                    priceTotal = Float.parseFloat(data.getTotal_price()) + Float.parseFloat(data.getShipment());
                    totalPrice.setText("￥" + String.valueOf(priceTotal));
                    totalPriceSum.setText("￥" + String.valueOf(priceTotal));

                }

            }
        });

    }

    /**
     * A boxed total that stays null until a preview succeeds.
     */
    private Float priceTotal;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // The id comes from the preview or the address picker; without it the order is not
                // sent.
                if (TextUtils.isEmpty(orderParam.address_id)) {
                    Toast.makeText(this, "收货地址未选", Toast.LENGTH_SHORT).show();
                    break;
                }
                orderParam.remark = remark.getText().toString().trim();
                add();
                break;
            case R.id.address:
                Intent intent11 = new Intent(JieSuan.this, AddrManageActivity.class);
                if (orderBean != null && orderBean.getAddress() != null) {
                    // Passing the current address id lets the picker know which address is in use.
                    intent11.putExtra("aid", orderBean.getAddress().getId());
                }
                startActivityForResult(intent11, 1001);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.fapiao:
                Intent intent = new Intent(JieSuan.this, FaPiao.class);
                // The preview bean goes under "phone" so that FaPiao can fill in the invoice phone
                // from its address.
                intent.putExtra("phone", orderBean);
                startActivityForResult(intent, fapiao_code);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
        }
    }

    private void add() {
        HttpHelper.orderAdd(orderParam, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                // The server returns the new order number as the "data" string of the result.
                String sn = result.optString("data");
                SharedUtil.saveorder(true);
                Intent intent3 = new Intent(JieSuan.this, PayActivity.class);
                intent3.putExtra("sn", sn);
                // The bean is marked here before it is sent to PayActivity along with the order
                // number.
                orderBean.setO_type("1");
                intent3.putExtra("orderBean", orderBean);
                startActivity(intent3);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                // RESULT_OK tells the screen that opened this one that an order was placed, and
                // this screen closes while PayActivity opens.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The receiver registered in initContentView is removed before the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);
        super.onDestroy();
    }

    /**
     * Request code for FaPiao, kept separate from the 1001 used for the address picker.
     */
    public static final int fapiao_code = 910;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1234 clears only the address views, for any request code, while
        // orderParam.address_id keeps its value.
        if (resultCode == 1234) {
            name.setText("");
            phone.setText("");
            address.setText("");

        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // AddrManageActivity returns the chosen address under "data".
                AddressListBean.DataBean dataBean = (AddressListBean.DataBean) data.getSerializableExtra("data");
                // With no address from the preview, a new AddressBean is built from the picked
                // one; otherwise the existing bean is updated field by field. Both paths leave
                // orderBean and orderParam.address_id on the picked address.
                if (orderBean.getAddress() == null) {
                    YuLandd.DataBean.AddressBean u = new YuLandd.DataBean.AddressBean();
                    u.setAddress(dataBean.getAddress());
                    u.setDistrict(dataBean.getDistrict());
                    u.setCommunity(dataBean.getCommunity());
                    u.setProvince(dataBean.getProvince());
                    u.setId(dataBean.getId());
                    u.setProvince_name(dataBean.getProvince_name());
                    u.setDistrict_name(dataBean.getDistrict_name());
                    u.setTown_name(dataBean.getTown_name());
                    u.setCommunity_name(dataBean.getCommunity_name());
                    u.setUname(dataBean.getUname());
                    u.setMobile(dataBean.getMobile());
                    u.setPostcode(dataBean.getPostcode());
                    u.setTel(dataBean.getTel());
                    u.setTown(dataBean.getTown());
                    u.setUser_id(dataBean.getUser_id());
                    orderBean.setAddress(u);
                    name.setText(orderBean.getAddress().getUname());
                    // An 11-digit number is masked: for example, "13812345678" gives "138" +
                    // "****" + "5678". Shorter numbers are shown whole.
                    if (dataBean.getMobile().length() >= 11) {
                        phone.setText(dataBean.getMobile().substring(0, 3) + "****" + dataBean.getMobile().substring(7, orderBean.getAddress().getMobile().length()));
                    } else {
                        phone.setText(dataBean.getMobile());
                    }
                    address.setText(dataBean.getProvince_name() + dataBean.getDistrict_name() + dataBean.getTown_name() + dataBean.getCommunity_name() + dataBean.getAddress());
                    orderParam.address_id = orderBean.getAddress().getId();
                } else {

                    orderBean.getAddress().setAddress(dataBean.getAddress());
                    orderBean.getAddress().setDistrict(dataBean.getDistrict());
                    orderBean.getAddress().setTown_name(dataBean.getTown_name());
                    orderBean.getAddress().setCommunity_name(dataBean.getCommunity_name());
                    orderBean.getAddress().setProvince_name(dataBean.getProvince_name());
                    orderBean.getAddress().setDistrict_name(dataBean.getDistrict_name());
                    orderBean.getAddress().setCommunity(dataBean.getCommunity());
                    orderBean.getAddress().setId(dataBean.getId());
                    orderBean.getAddress().setUname(dataBean.getUname());
                    orderBean.getAddress().setMobile(dataBean.getMobile());
                    orderBean.getAddress().setPostcode(dataBean.getPostcode());
                    orderBean.getAddress().setTel(dataBean.getTel());
                    orderBean.getAddress().setTown(dataBean.getTown());
                    orderBean.getAddress().setUser_id(dataBean.getUser_id());
                    name.setText(orderBean.getAddress().getUname());
                    // On this path the number is shown whole in both branches.
                    if (dataBean.getMobile().length() >= 11) {
                        phone.setText(dataBean.getMobile());
                    } else {
                        phone.setText(dataBean.getMobile());
                    }
                    address.setText(orderBean.getAddress().getProvince_name() + orderBean.getAddress().getDistrict_name() + orderBean.getAddress().getTown_name() + orderBean.getAddress().getCommunity_name() + orderBean.getAddress().getAddress());
                    orderParam.address_id = orderBean.getAddress().getId();
                }
            }

            if (requestCode == fapiao_code) {
                // FaPiao returns its bean under "fp", and every invoice field is copied into the
                // order.
                Fapiaobean fapiaobean = (Fapiaobean) data.getSerializableExtra("fp");
                orderParam.invoice_content = fapiaobean.invoice_content;
                orderParam.invoice_title_type = fapiaobean.invoice_title_type;
                orderParam.invoice_title = fapiaobean.invoice_title;
                orderParam.invoice_phone = fapiaobean.invoice_phone;
                orderParam.invoice_title_code = fapiaobean.invoice_title_code;

                // Title type "0" is labeled as personal, with the content in parentheses. Any
                // other type shows the company title instead, for example a title followed by
                // (耗材).
                if (orderParam.invoice_title_type.equals("0")) {
                    fapiao.setText("个人" + "(" + fapiaobean.invoice_content + ")");
                } else {
                    fapiao.setText(fapiaobean.invoice_title + "(" + fapiaobean.invoice_content + ")");
                }
            }

        }
    }

    /**
     * Listens for address edits made elsewhere in the app and refreshes the shown address only
     * when the edited address is the one selected here.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.example.communication.RECEIVER")) {
                AddressListBean.DataBean bean = (AddressListBean.DataBean) intent.getSerializableExtra("address");
                // Only the address currently held in orderBean is refreshed. The address view then
                // shows just the street part, without the region names.
                if (orderBean.getAddress() != null && orderBean.getAddress().getId().equals(bean.getId())) {
                    name.setText(bean.getUname());
                    if (bean.getMobile().length() >= 11) {
                        phone.setText(bean.getMobile());
                    } else {
                        phone.setText(bean.getMobile());
                    }
                    address.setText(bean.getAddress());
                }


            }


        }

    }


}
