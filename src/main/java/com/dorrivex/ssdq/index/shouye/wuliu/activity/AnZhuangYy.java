/*
 * Appointment screen for delivery and installation of one order, passed in as a serializable
 * "bean" extra. initdata loads the order detail, lists its goods and shows one of three mode
 * panels chosen by instype_mode. Each panel's button stores its panel in `what` and calls
 * initdata1. initdata1 fetches the install code list, rebuilds the static QU2 labels and opens a
 * wheel picker. The picker callback copies the chosen entry's date and code into orderTimeChange
 * and shows the date in that panel. Tapping yuyue_bg submits orderTimeChange as it stands, so a
 * pick must precede submission for a date and code to be sent.
 */
package com.dorrivex.ssdq.index.shouye.wuliu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.AnzhuangtimeBean;
import com.dorrivex.ssdq.bean.OrderDetail;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.bean.OrderTimeChange;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.weight.AlertDialogCancel;
import com.dorrivex.ssdq.weight.DianLayout;
import com.dorrivex.ssdq.weight.DianWheelview;

import java.util.ArrayList;

import org.json.JSONObject;

public class AnZhuangYy extends BaseActivity implements View.OnClickListener {
    LinearLayout item_;
    LinearLayout mod1;
    LinearLayout mod2;
    LinearLayout mod3;
    TextView num;
    TextView maketime;
    TextView totalsum;
    TextView sum_;
    TextView addrname;
    TextView addrphone;
    TextView mod3time;
    TextView mod2time;
    TextView mod1time;
    TextView mod3phone;
    TextView addrdetail;
    TextView mod2time1;
    /**
     * Order chosen on the previous screen, taken from the intent's "bean" extra; its getSaid value
     * keys both the detail request and the install code request.
     */
    OrderList.DataBean dataBean;

    /**
     * Request body built up over the screen's life: order_id is set at startup, insdate and
     * inscode by the picker, and doevent sends it without further checks.
     */
    OrderTimeChange orderTimeChange = new OrderTimeChange();

    /**
     * Latest install code list; picker indexes map straight onto it, in the same order as the QU2
     * labels.
     */
    ArrayList<AnzhuangtimeBean.DataBean> data1;

    /**
     * "0", "1" or "2" for the mod1, mod2 or mod3 button. It is set before the list loads, so the
     * picker callback knows which panel's time view to fill.
     */
    String what;

    /**
     * Static, so its contents outlive a single activity instance; initdata1 clears and refills it
     * whenever it runs with mode "0".
     */
    public static ArrayList<String> QU2 = new ArrayList<>();


    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_azyy;
    }

    @Override
    public void initContentView() {
        setTitle("送货安装预约");
        dataBean = (OrderList.DataBean) getIntent().getSerializableExtra("bean");
        // The order id is copied into the request body here, before any pick can fill in the other
        // fields.
        orderTimeChange.order_id = dataBean.getSaid();
        item_ = (LinearLayout) findViewById(R.id.item_);
        mod1 = (LinearLayout) findViewById(R.id.mod1);
        mod2 = (LinearLayout) findViewById(R.id.mod2);
        mod3 = (LinearLayout) findViewById(R.id.mod3);
        num = (TextView) findViewById(R.id.num);
        maketime = (TextView) findViewById(R.id.maketime);
        totalsum = (TextView) findViewById(R.id.totalsum);
        sum_ = (TextView) findViewById(R.id.sum_);
        addrname = (TextView) findViewById(R.id.addrname);
        addrphone = (TextView) findViewById(R.id.addrphone);
        mod3time = (TextView) findViewById(R.id.mod3time);
        mod2time = (TextView) findViewById(R.id.mod2time);
        mod2time1 = (TextView) findViewById(R.id.mod2time1);
        mod1time = (TextView) findViewById(R.id.mod1time);
        mod3phone = (TextView) findViewById(R.id.mod3phone);
        addrdetail = (TextView) findViewById(R.id.addrdetail);
        findViewById(R.id.mod1yy).setOnClickListener(this);
        findViewById(R.id.mod2yy).setOnClickListener(this);
        findViewById(R.id.mod3yy).setOnClickListener(this);
        findViewById(R.id.yuyue_bg).setOnClickListener(this);
        initdata();
    }

    private void initdata() {
        HttpHelper.orderDetail(dataBean.getSaid(), "0", null, new ObjectCallBack<OrderDetail.DataBean>(this) {
            @Override
            public void onSuccess(String message, OrderDetail.DataBean data) {
                num.setText(data.getSaid());
                maketime.setText(data.getSaMakDate());
                sum_.setText(data.getGoodsCount() + "");
                totalsum.setText(data.getSaSaleRMB() + "");
                addrname.setText(data.getSacuname());
                addrdetail.setText(data.getSacuAddress());
                addrphone.setText(data.getSacuPhone());
                // Old goods rows are cleared first so a repeated response does not append
                // duplicates.
                item_.removeAllViews();
                for (int i = 0; i < data.getGoodsList().size(); i++) {
                    View view1 = View.inflate(AnZhuangYy.this, R.layout.item_item_change, null);
                    TextView Gdesc = (TextView) view1.findViewById(R.id.Gdesc);
                    TextView Sasale_price = (TextView) view1.findViewById(R.id.Sasale_price);
                    TextView count = (TextView) view1.findViewById(R.id.count);
                    Gdesc.setText(data.getGoodsList().get(i).getGdesc());
                    Sasale_price.setText(data.getGoodsList().get(i).getSasale_price());
                    // The count cell shows "X" followed by the item's ROW_NUMBER value.
                    count.setText("X" + data.getGoodsList().get(i).getROW_NUMBER());
                    item_.addView(view1);
                }
                // Mode "1" and any unmatched value show mod1, "2" shows mod3 and "3" shows mod2.
                switch (data.getInstype_mode()) {
                    case "1":
                        mod1.setVisibility(View.VISIBLE);
                        mod2.setVisibility(View.GONE);
                        mod3.setVisibility(View.GONE);
                        break;
                    case "2":
                        mod1.setVisibility(View.GONE);
                        mod2.setVisibility(View.GONE);
                        mod3.setVisibility(View.VISIBLE);
                        // In mode "2" the predicted install time goes into mod3phone and the
                        // repair phone number into mod2time1, while the mod2 panel itself stays
                        // hidden.
                        mod3phone.setText(data.getPredict_install_time());
                        mod2time1.setText(data.getRepair_phone_number());
                        break;
                    case "3":
                        mod1.setVisibility(View.GONE);
                        mod2.setVisibility(View.VISIBLE);
                        mod3.setVisibility(View.GONE);
                        break;
                    default:
                        mod1.setVisibility(View.VISIBLE);
                        mod2.setVisibility(View.GONE);
                        mod3.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * Loads the install codes for this order. With mode "0" it rebuilds the picker labels, then
     * either shows a dialog when there are no labels or opens the picker anchored at the tapped
     * view.
     */
    private void initdata1(final String mode, final String code, final View view) {
        HttpHelper.installCodeList(dataBean.getSaid(), new ArrayCallBack<AnzhuangtimeBean.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<AnzhuangtimeBean.DataBean> data) {
                // Stored before the picker opens, so the callback's index lookups use this very
                // list.
                data1 = data;
                if (mode.equals("0")) {
                    // rebuilt from the latest list so entries line up with data1
                    QU2.clear();
                    for (int i = 0; i < data.size(); i++) {
                        // A balance of exactly ".00" or "0" marks the entry with a suffix. Each
                        // label is insdate followed by insdesc; for example, a balance of "3.00"
                        // gets the plain label.
                        if (data.get(i).getBana_num().equals(".00") || data.get(i).getBana_num().equals("0")) {
                            QU2.add(data.get(i).getInsdate() + data.get(i).getInsdesc() + "已无剩余");
                        } else {
                            QU2.add(data.get(i).getInsdate() + data.get(i).getInsdesc());
                        }
                    }
                }
                // An empty label list leads to the dialog branch instead of the picker, so the
                // callback never runs with an index into an empty data1.
                if (QU2.size() == 0) {
                    AlertDialogCancel alertDialogCancel = new AlertDialogCancel(AnZhuangYy.this);
                    alertDialogCancel.setMessage("没有安装码");
                    alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                        @Override
                        public void callback() {
                        }
                    });
                } else {
                    DianWheelview ageWheelview = new DianWheelview(AnZhuangYy.this, view);
                    // shareCallback2 receives the picked index and applies it according to `what`.
                    ageWheelview.setShareCallback(shareCallback2);
                    ageWheelview.showShareWindow();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The three mode buttons differ only in the value stored in `what`; each sets the same
        // static DianLayout.QU value and loads the list with mode "0".
        switch (view.getId()) {
            case R.id.mod1yy:
                what = "0";
                DianLayout.QU = 5;
                initdata1("0", "0", view);
                break;
            case R.id.mod2yy:
                what = "1";
                DianLayout.QU = 5;
                initdata1("0", "0", view);
                break;
            case R.id.mod3yy:
                what = "2";
                DianLayout.QU = 5;
                initdata1("0", "0", view);
                break;
            case R.id.yuyue_bg:
                // Submits whatever orderTimeChange currently holds.
                doevent();
                break;
        }
    }

    private void doevent() {
        HttpHelper.orderTimeChange(orderTimeChange, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                // On success the server's message is shown as a short toast.
                Toast.makeText(AnZhuangYy.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Picker result handler. The id argument is an index into data1, and its insdate and inscode
     * go into the request body. The three branches differ only in which TextView shows the date,
     * and any `what` other than "0" or "1" goes to mod3time. For example, with `what` "1" and id
     * 2, the third entry's date appears in mod2time.
     */
    DianWheelview.ShareCallback shareCallback2 = new DianWheelview.ShareCallback() {
        @Override
        public void shareCallback(View view, String province, int id) {
            if (what.equals("0")) {
                orderTimeChange.insdate = data1.get(id).getInsdate();
                orderTimeChange.inscode = data1.get(id).getInscode();
                QU2.get(id);
                mod1time.setText(data1.get(id).getInsdate());
            } else if (what.equals("1")) {
                orderTimeChange.insdate = data1.get(id).getInsdate();
                orderTimeChange.inscode = data1.get(id).getInscode();
                QU2.get(id);
                mod2time.setText(data1.get(id).getInsdate());
            } else {
                orderTimeChange.insdate = data1.get(id).getInsdate();
                orderTimeChange.inscode = data1.get(id).getInscode();
                QU2.get(id);
                mod3time.setText(data1.get(id).getInsdate());
            }

        }
    };

}
