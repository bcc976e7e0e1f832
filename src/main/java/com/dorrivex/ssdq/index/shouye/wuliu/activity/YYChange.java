/*
 * Loads one order's details and lets the user pick a new install slot for it, then submits the
 * change. initContentView reads the order from the intent and hides the root layout. initdata then
 * fills the customer fields and the progress grid, and shows one of three slot panels. Tapping a
 * panel's button records which panel it was in `what`, fetches the slot list into data1 and QU2
 * and opens a DianWheelview. The wheel's pick writes insdate/inscode into orderTimeChange, and
 * yuyue_bg submits it. When the "bean1" extra is present the submit controls are hidden, so the
 * screen only shows progress.
 */
package com.dorrivex.ssdq.index.shouye.wuliu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.weight.AlertDialogCancel;
import com.dorrivex.ssdq.weight.DianLayout;
import com.dorrivex.ssdq.weight.DianWheelview;
import com.dorrivex.ssdq.weight.IntenetAlertDialog;
import com.dorrivex.ssdq.weight.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Both the three panel buttons and yuyue_bg route through this activity's onClick, so every click
 * path on the screen is in one switch.
 */
public class YYChange extends BaseActivity implements View.OnClickListener {
    TextView yyaddname;
    TextView yyaddphone;
    TextView yyadddetail;
    LinearLayout look;
    TextView shijian;
    TextView neirong;
    TextView gejinren;
    LinearLayout jindu;
    NoScrollGridView jdlv;
    TextView mod3time;
    TextView mod2time;
    TextView mod1time;
    LinearLayout mod1;
    LinearLayout mod2;
    LinearLayout mod3;
    TextView mod2time1;
    TextView mod3phone;
    TextView yuyue_bg;
    /**
     * Order passed in under the "bean" extra; its getSaid() is the order id for the detail,
     * slot-list and change requests alike.
     */
    OrderList.DataBean dataBean;
    /**
     * Request body for the change: order_id is set at startup and insdate/inscode by the wheel
     * callback, so submitting before any pick sends only the order id.
     */
    OrderTimeChange orderTimeChange = new OrderTimeChange();
    /**
     * Latest slot list from installCodeList, index-aligned with QU2; shareCallback2 looks up the
     * picked slot here by the wheel's index.
     */
    ArrayList<AnzhuangtimeBean.DataBean> data1;
    /**
     * Static, so these lists outlive any single instance of this activity. QU2 is refilled on
     * each load, and shareCallback2 reads QU2 by the same index it uses for data1.
     */
    public static ArrayList<String> QU2 = new ArrayList<>();
    public static ArrayList<String> QU3 = new ArrayList<>();
    /**
     * -1 when the "bean1" extra is absent; any other value switches the screen to read-only
     * progress mode.
     */
    int type;
    private LinearLayout mLlRoot;
    /**
     * "0", "1" or "2" by which panel button opened the wheel; shareCallback2 uses it to choose
     * which TextView shows the picked slot.
     */
    String what;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.yy_change;
    }

    @Override
    public void initContentView() {
        setTitle("预约变更");
        // The caller must supply an OrderList.DataBean under "bean", because getSaid() is called
        // on it two lines below.
        dataBean = (OrderList.DataBean) getIntent().getSerializableExtra("bean");
        type = getIntent().getIntExtra("bean1", -1);
        orderTimeChange.order_id = dataBean.getSaid();
        yyaddname = (TextView) findViewById(R.id.yyaddname);
        yyaddphone = (TextView) findViewById(R.id.yyaddphone);
        yyadddetail = (TextView) findViewById(R.id.yyadddetail);
        shijian = (TextView) findViewById(R.id.shijian);
        neirong = (TextView) findViewById(R.id.neirong);
        gejinren = (TextView) findViewById(R.id.gejinren);
        jindu = (LinearLayout) findViewById(R.id.jindu);
        jdlv = (NoScrollGridView) findViewById(R.id.jdlv);
        mod1 = (LinearLayout) findViewById(R.id.mod1);
        look = (LinearLayout) findViewById(R.id.look);
        mod2 = (LinearLayout) findViewById(R.id.mod2);
        mod3 = (LinearLayout) findViewById(R.id.mod3);
        mod3time = (TextView) findViewById(R.id.mod3time);
        mod2time = (TextView) findViewById(R.id.mod2time);
        mod2time1 = (TextView) findViewById(R.id.mod2time1);
        mod1time = (TextView) findViewById(R.id.mod1time);
        mod3phone = (TextView) findViewById(R.id.mod3phone);
        mLlRoot = (LinearLayout) findViewById(R.id.ll_root);
        findViewById(R.id.mod1yy).setOnClickListener(this);
        findViewById(R.id.mod2yy).setOnClickListener(this);
        findViewById(R.id.mod3yy).setOnClickListener(this);
        yuyue_bg = (TextView) findViewById(R.id.yuyue_bg);
        yuyue_bg.setOnClickListener(this);
        // In read-only mode the look section and the submit button are gone, so orderTimeChange is
        // never sent from this screen.
        if (type != -1) {
            look.setVisibility(View.GONE);
            yuyue_bg.setVisibility(View.GONE);
            setTitle("进度查询");
        }

        // Kept hidden until the detail request succeeds, where it is made visible again, so the
        // user never sees unfilled fields.
        mLlRoot.setVisibility(View.GONE);
        initdata();
    }

    private void initdata() {
        // The callback runs only on success, so on failure the root stays hidden.
        HttpHelper.orderDetail(dataBean.getSaid(), "0", null, new ObjectCallBack<OrderDetail.DataBean>(this) {
            @Override
            public void onSuccess(String message, OrderDetail.DataBean data) {
                yyaddname.setText(data.getSacuName());
                yyaddphone.setText(data.getSacuPhone());
                yyadddetail.setText(data.getSacuAddress());

                // A fresh adapter is built on each load; a null process list yields zero rows
                // through getCount.
                jdlv.setAdapter(new JuduAdapter(data.getProcessList(), YYChange.this));

                // Mode "1" shows mod1, "2" shows mod3 and "3" shows mod2, each filled with the
                // current install date plus its description; any other value leaves the panels at
                // their layout visibility.
                switch (data.getInstype_mode()) {
                    case "1":
                        mod1.setVisibility(View.VISIBLE);
                        mod2.setVisibility(View.GONE);
                        mod3.setVisibility(View.GONE);
                        mod1time.setText(data.getSainsdate() + data.getInsdesc());
                        break;
                    case "2":
                        mod1.setVisibility(View.GONE);
                        mod2.setVisibility(View.GONE);
                        mod3.setVisibility(View.VISIBLE);
                        mod3phone.setText(data.getRepair_phone_number());
                        mod3time.setText(data.getPredict_install_time());
                        mod3time.setText(data.getSainsdate() + data.getInsdesc());
                        break;
                    case "3":
                        mod1.setVisibility(View.GONE);
                        mod2.setVisibility(View.VISIBLE);
                        mod3.setVisibility(View.GONE);
                        mod2time.setText(data.getSainsdate() + data.getInsdesc());
                        break;
                }
                mLlRoot.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The three panel buttons differ only in the `what` value they store before loading slots.
        switch (v.getId()) {
            case R.id.mod1yy:
                what = "0";
                // DianLayout.QU is a static set to 7 before the wheel is built, so it must be
                // assigned before initdata1.
                DianLayout.QU = 7;
                // The first argument "1" selects the branch that rebuilds QU2 from the fetched
                // slots.
                initdata1("1", "1", v);
                break;
            case R.id.mod2yy:
                what = "1";
                DianLayout.QU = 7;
                initdata1("1", "1", v);
                break;
            case R.id.mod3yy:
                what = "2";
                DianLayout.QU = 7;
                initdata1("1", "1", v);
                break;

            case R.id.yuyue_bg:
                // Sends whatever insdate/inscode the last wheel pick stored.
                doevent();
                break;
        }

    }

    private void doevent() {
        // On success the server's message is shown as a toast and the activity closes.
        HttpHelper.orderTimeChange(orderTimeChange, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(YYChange.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Fetches the install slots for this order, keeps them in data1, builds one label per slot,
     * then shows either a message dialog or the wheel anchored on the tapped view.
     */
    private void initdata1(final String s, final String data,View view) {
        // Copied into a final local so the anonymous callback can reach the tapped view.
        final View v = view;
        HttpHelper.installCodeList(dataBean.getSaid(), new ArrayCallBack<AnzhuangtimeBean.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<AnzhuangtimeBean.DataBean> data) {
                data1 = data;
                if (s.equals("1")) {
                    // Cleared first so QU2 holds exactly one label per entry of the new data1; for
                    // three slots, QU2.get(i) describes data1.get(i) for i = 0 to 2.
                    QU2.clear();
                    for (int i = 0; i < data.size(); i++) {
                        // Both ".00" and "0" count as none left: bana_num "5" gives a label with
                        // the date, description and a remaining count of 5, while "0" gives the
                        // no-remaining label. Empty slots are still added to keep the indexes
                        // aligned.
                        if (!data.get(i).getBana_num().equals(".00") && !data.get(i).getBana_num().equals("0")) {
                            QU2.add(data.get(i).getInsdate_new() + data.get(i).getInsdesc() + "剩余" + data.get(i).getBana_num() + "个");
                        } else {
                            QU2.add(data.get(i).getInsdate_new() + data.get(i).getInsdesc() + "已无剩余");
                        }
                    }
                } else if (s.equals("1")) {
                    for (int i = 0; i < data.size(); i++) {
                        if (!data.get(i).getBana_num().equals(".00") && !data.get(i).getBana_num().equals("0")) {
                            QU3.add(data.get(i).getInsdate_new() + data.get(i).getInsdesc() + "剩余" + data.get(i).getBana_num() + "个");
                        } else {
                            QU3.add(data.get(i).getInsdate_new() + data.get(i).getInsdesc() + "已无剩余");
                        }
                    }

                }
                // An empty QU2 means the server returned no slots, so a message dialog is shown
                // instead of the wheel.
                if (QU2.size() == 0) {
                    AlertDialogCancel alertDialogCancel = new AlertDialogCancel(YYChange.this);
                    alertDialogCancel.setMessage("没有可以更改的安装码");
                    alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                        @Override
                        public void callback() {

                        }
                    });
                } else {
                    // The wheel is anchored on the tapped button and reports the chosen row index
                    // to shareCallback2.
                    DianWheelview ageWheelview = new DianWheelview(YYChange.this, v);
                    ageWheelview.setShareCallback(shareCallback2);
                    ageWheelview.showShareWindow();
                }
            }
        });
    }

    /**
     * `which` indexes data1, and QU2 by the same index. A slot with none left shows a dialog and
     * returns before orderTimeChange is touched, so the previous pick stays in force.
     */
    DianWheelview.ShareCallback shareCallback2 = new DianWheelview.ShareCallback() {
        @Override
        public void shareCallback(View parent, String p, int which) {
            if (data1.get(which).getBana_num().equals(".00") || data1.get(which).getBana_num().equals("0")) {
                new IntenetAlertDialog(YYChange.this).setTitle("此安装码无剩余，请重选");
                return;
            }
           // All three branches store the same slot fields and differ only in the panel TextView
           // they update, chosen by the `what` set in onClick.
           if (what.equals("0")) {
                // The raw insdate goes into the request, while the display uses insdate_new plus
                // insdesc.
                orderTimeChange.insdate = data1.get(which).getInsdate();
                orderTimeChange.inscode = data1.get(which).getInscode();
                String s = QU2.get(which);
                mod1time.setText(data1.get(which).getInsdate_new() + data1.get(which).getInsdesc());
            } else if (what.equals("1")) {
                orderTimeChange.insdate = data1.get(which).getInsdate();
                orderTimeChange.inscode = data1.get(which).getInscode();
                String s = QU2.get(which);
                mod2time.setText(data1.get(which).getInsdate_new() + data1.get(which).getInsdesc());
            } else {
                orderTimeChange.insdate = data1.get(which).getInsdate();
                orderTimeChange.inscode = data1.get(which).getInscode();
                String s = QU2.get(which);
                mod3time.setText(data1.get(which).getInsdate_new() + data1.get(which).getInsdesc());
            }

        }
    };

    /**
     * Binds each progress step into an item_jdlv row: time, info and operator, plus install,
     * delivery and repair contact blocks shown only when the step carries that person.
     */
    public class JuduAdapter extends BaseAdapter {
        List<OrderDetail.DataBean.ProcessListBean> processLists;
        Context context;

        public JuduAdapter(List<OrderDetail.DataBean.ProcessListBean> processLists, Context context) {

            this.processLists = processLists;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty, so the grid shows no rows.
            return processLists == null ? 0 : processLists.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated for every row rather than reusing convertView, so each row
            // starts from the layout's default visibility before the person blocks below are
            // shown.
            View view = View.inflate(context, R.layout.item_jdlv, null);
            TextView jindu1_time = (TextView) view.findViewById(R.id.jindu1_time);
            TextView jindu1_message = (TextView) view.findViewById(R.id.jindu1_message);
            TextView jindu1_genjin = (TextView) view.findViewById(R.id.jindu1_genjin);

            TextView wx_name = (TextView) view.findViewById(R.id.wx_name);
            TextView wx_phone = (TextView) view.findViewById(R.id.wx_phone);
            TextView sign = (TextView) view.findViewById(R.id.sign);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            ImageView wx_call = (ImageView) view.findViewById(R.id.wx_call);
            LinearLayout wx_inf = (LinearLayout) view.findViewById(R.id.wx_inf);

            TextView an_name = (TextView) view.findViewById(R.id.an_name);
            TextView an_phone = (TextView) view.findViewById(R.id.an_phone);
            TextView an_sign = (TextView) view.findViewById(R.id.an_sign);
            ImageView an_img = (ImageView) view.findViewById(R.id.an_img);
            ImageView an_call = (ImageView) view.findViewById(R.id.an_call);
            LinearLayout an_inf = (LinearLayout) view.findViewById(R.id.an_inf);

            TextView sh__name = (TextView) view.findViewById(R.id.sh__name);
            TextView sh__phone = (TextView) view.findViewById(R.id.sh__phone);
            TextView sh_sign = (TextView) view.findViewById(R.id.sh_sign);
            ImageView sh_img = (ImageView) view.findViewById(R.id.sh_img);
            ImageView sh_call = (ImageView) view.findViewById(R.id.sh_call);
            LinearLayout sh_inf = (LinearLayout) view.findViewById(R.id.sh_inf);

            // Rows map one-to-one onto processLists, so position is always within 0 to getCount()
            // - 1.
            OrderDetail.DataBean.ProcessListBean processListBean = processLists.get(position);

            jindu1_time.setText(processListBean.getProcess_time());
            jindu1_message.setText(processListBean.getProcess_info());
            jindu1_genjin.setText(processListBean.getOperator());

            // The three person blocks are checked independently, so a step can show none, some or
            // all of them.
            if (processListBean.getInstall_person() != null) {
                an_inf.setVisibility(View.VISIBLE);
                an_name.setText(processListBean.getInstall_person().getName());
                an_phone.setText(processListBean.getInstall_person().getPhone());
                an_sign.setText(processListBean.getInstall_person().getSign());
                // GlideUtils.setimg loads the person's head image URL into the row's ImageView.
                GlideUtils.setimg(context, processListBean.getInstall_person().getHead(), an_img);
            }
            if (processListBean.getSend_person() != null) {
                sh_inf.setVisibility(View.VISIBLE);
                sh__name.setText(processListBean.getSend_person().getName());
                sh__phone.setText(processListBean.getSend_person().getPhone());
                sh_sign.setText(processListBean.getSend_person().getSign());
                GlideUtils.setimg(context, processListBean.getSend_person().getHead(), sh_img);
            }
            if (processListBean.getRepair_person() != null) {
                wx_inf.setVisibility(View.VISIBLE);
                wx_name.setText(processListBean.getRepair_person().getName());
                wx_phone.setText(processListBean.getRepair_person().getPhone());
                sign.setText(processListBean.getRepair_person().getSign());
                GlideUtils.setimg(context, processListBean.getRepair_person().getHead(), img);
            }
            wx_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return view;
        }
    }
}
