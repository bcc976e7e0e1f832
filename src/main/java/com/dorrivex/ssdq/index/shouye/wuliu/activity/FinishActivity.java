/*
 * Shows a finished delivery and installation order. It reads an order id from the launching
 * intent, looks up the layout's views, then requests the order detail and fills the views in the
 * success callback. The callback writes the contact block, shows one of three mode panels chosen
 * by the install-type code, and lays out the progress history. The first progress entry goes into
 * fixed views and each later entry becomes an inflated row. initdata runs last in initContentView
 * so every view field the callback writes is already assigned.
 */
package com.dorrivex.ssdq.index.shouye.wuliu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.OrderDetail;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.weight.AlertDialog;
import com.dorrivex.ssdq.weight.CircleImageView;

public class FinishActivity extends BaseActivity implements View.OnClickListener {
    CircleImageView songhuoimg, anzhuangimg;
    TextView songuosign, anhuangsign;
    TextView songuoname, anzhungname;
    TextView jindu1_time, jindu1_message, jindu1_genjin;
    TextView jindu2_time, jindu2_jindu, jindu2_genren;
    TextView jindu3_time, jindu3_jindu, jindu3_genren;

    TextView shijian, neirong, gejinren;

    TextView yyaddname, yyaddphone, yyadddetail;
    TextView songuophone, anzhungphone;
    TextView acceptyytime, sendyytime, phone;
    LinearLayout item_;


    /**
     * Gives the BaseActivity hook the layout resource this screen uses.
     */
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.finish_lay;
    }


    @Override
    public void onClick(View view) {
        // Each phone case builds a new custom dialog and passes the tapped view's trimmed text as
        // both its message and its positive-button argument. Any other id does nothing.
        switch (view.getId()) {
            case R.id.songuophone:
                AlertDialog dailog1 = new AlertDialog(this);
                dailog1.setMessage(songuophone.getText().toString().trim());
                dailog1.setPositiveButton(songuophone.getText().toString().trim());
                break;
            case R.id.anzhungphone:
                AlertDialog dailog = new AlertDialog(this);
                dailog.setMessage(anzhungphone.getText().toString().trim());
                dailog.setPositiveButton(anzhungphone.getText().toString().trim());
                break;
        }
    }

    TextView mod3time, mod2time, mod2time1, mod1time, mod3phone;

    @Override
    public void initContentView() {
        // The order id arrives as the "bean" string extra. It must be set before initdata, which
        // sends it with the detail request.
        sid = getIntent().getStringExtra("bean");
        setTitle("完成");

        yyaddname = (TextView) findViewById(R.id.yyaddname);
        yyaddphone = (TextView) findViewById(R.id.yyaddphone);
        yyadddetail = (TextView) findViewById(R.id.yyadddetail);
        jindu1_time = (TextView) findViewById(R.id.jindu1_time);
        jindu1_message = (TextView) findViewById(R.id.jindu1_message);
        jindu1_genjin = (TextView) findViewById(R.id.jindu1_genjin);
        jin_lay = (LinearLayout) findViewById(R.id.jin_lay);
        mod1 = (LinearLayout) findViewById(R.id.mod1);
        mod2 = (LinearLayout) findViewById(R.id.mod2);
        mod3 = (LinearLayout) findViewById(R.id.mod3);
        mod3time = (TextView) findViewById(R.id.mod3time);
        mod2time = (TextView) findViewById(R.id.mod2time);
        mod2time1 = (TextView) findViewById(R.id.mod2time1);
        mod1time = (TextView) findViewById(R.id.mod1time);
        mod3phone = (TextView) findViewById(R.id.mod3phone);
        // These five views share this activity's onClick handler.
        findViewById(R.id.mod1yy).setOnClickListener(this);
        findViewById(R.id.mod2yy).setOnClickListener(this);
        findViewById(R.id.mod3yy).setOnClickListener(this);

        findViewById(R.id.bjazsj).setOnClickListener(this);
        findViewById(R.id.bjsj).setOnClickListener(this);
        // Runs last so the views found above exist when the response callback fills them.
        initdata();
    }

    String sid;
    /**
     * mod1, mod2 and mod3 are alternative panels, and the callback shows one of them per
     * install-type code. jin_lay holds the progress block and the rows appended to it.
     */
    LinearLayout mod1, mod2, mod3, jin_lay;

    private void initdata() {
        // The id is sent with the fixed arguments "0" and null. The parsed order detail arrives in
        // onSuccess.
        HttpHelper.orderDetail(sid, "0", null, new ObjectCallBack<OrderDetail.DataBean>(this) {
            @Override
            public void onSuccess(String message, OrderDetail.DataBean data) {
                yyaddname.setText(data.getSacuName());
                yyaddphone.setText(data.getRepair_phone_number());
                yyadddetail.setText(data.getSacuAddress());
                // Mode "1" shows mod1, "2" shows mod3 and "3" shows mod2, each hiding the other
                // two. A String switch needs a non-null code, and any other value leaves all three
                // panels as the layout set them.
                switch (data.getInstype_mode()) {
                    case "1":
                        mod1.setVisibility(View.VISIBLE);
                        mod2.setVisibility(View.GONE);
                        mod3.setVisibility(View.GONE);
                        mod1time.setText(data.getSainsdate());
                        break;
                    case "2":
                        mod1.setVisibility(View.GONE);
                        mod2.setVisibility(View.GONE);
                        mod3.setVisibility(View.VISIBLE);
                        // For mode "2", the predicted install time goes into mod3phone and the
                        // repair phone number into mod2time1.
                        mod3phone.setText(data.getPredict_install_time());
                        mod2time1.setText(data.getRepair_phone_number());
                        mod2time.setText(data.getSainsdate());
                        break;
                    case "3":
                        mod1.setVisibility(View.GONE);
                        mod2.setVisibility(View.VISIBLE);
                        mod3.setVisibility(View.GONE);
                        mod3time.setText(data.getSainsdate());
                        break;
                }

                // 第一条进度显示在固定视图中，其余进度逐条添加到列表
                if (data.getProcessList().size() != 0) {
                    jin_lay.setVisibility(View.VISIBLE);
                    if (data.getProcessList().size() == 1) {
                        jindu1_time.setText(data.getProcessList().get(0).getProcess_time());
                        jindu1_message.setText(data.getProcessList().get(0).getProcess_info());
                        jindu1_genjin.setText(data.getProcessList().get(0).getOperator());

                    } else {
                        jindu1_time.setText(data.getProcessList().get(0).getProcess_time());
                        jindu1_message.setText(data.getProcessList().get(0).getProcess_info());
                        jindu1_genjin.setText(data.getProcessList().get(0).getOperator());
                        // The loop starts at 0 but skips it. With three entries, entry 0 fills the
                        // fixed views and entries 1 and 2 each append one item_jd row, in list
                        // order, after any children jin_lay already has.
                        for (int i = 0; i < data.getProcessList().size(); i++) {

                            if (i != 0) {
                                // The row is inflated without a parent and is attached explicitly
                                // by addView below.
                                View v = View.inflate(FinishActivity.this, R.layout.item_jd, null);
                                // These locals share names with the activity's jindu2 fields and
                                // hide them inside this block.
                                TextView jindu2_time = (TextView) v.findViewById(R.id.jindu2_time);
                                TextView jindu2_jindu = (TextView) v.findViewById(R.id.jindu2_jindu);
                                TextView jindu2_genren = (TextView) v.findViewById(R.id.jindu2_genren);
                                jindu2_time.setText(data.getProcessList().get(i).getProcess_time());
                                jindu2_jindu.setText(data.getProcessList().get(i).getProcess_info());
                                jindu2_genren.setText(data.getProcessList().get(i).getOperator());
                                jin_lay.addView(v);
                            }

                        }
                    }

                } else {
                    // An empty history hides the whole progress block.
                    jin_lay.setVisibility(View.GONE);
                }

            }
        });
    }

}
