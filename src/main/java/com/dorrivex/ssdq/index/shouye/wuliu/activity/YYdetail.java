/*
 * Shows one order's customer details, its first two progress steps and the contacts attached to
 * the second step. The order id comes from the "bean" intent extra and the title from "title".
 * initContentView binds the views and calls initdata, which fills them from a single orderDetail
 * request. Tapping either contact phone opens an AlertDialog whose message and positive button
 * both carry the number shown.
 */
package com.dorrivex.ssdq.index.shouye.wuliu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.OrderDetail;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.weight.AlertDialog;
import com.dorrivex.ssdq.weight.CircleImageView;

public class YYdetail extends BaseActivity implements View.OnClickListener {
    TextView yyaddname;
    TextView yyaddphone;
    TextView yyadddetail;
    TextView sendyytime;
    TextView acceptyytime;
    TextView jindu1_time;
    TextView neirong;
    TextView gejinren;
    TextView jindu2_time;
    TextView jindu2_jindu;
    TextView jindu2_genren;
    TextView songuoname;
    TextView songuophone;
    TextView songuosign;
    TextView anzhungname;
    TextView anzhungphone;
    TextView anhuangsign;
    CircleImageView songhuoimg;
    CircleImageView anzhuangimg;
    /**
     * Order id string from the "bean" extra, passed to orderDetail.
     */
    String sid;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_yydetail;
    }

    @Override
    public void initContentView() {
        yyaddname = (TextView) findViewById(R.id.yyaddname);
        yyaddphone = (TextView) findViewById(R.id.yyaddphone);
        yyadddetail = (TextView) findViewById(R.id.yyadddetail);
        sendyytime = (TextView) findViewById(R.id.sendyytime);
        acceptyytime = (TextView) findViewById(R.id.acceptyytime);
        sid = getIntent().getStringExtra("bean");
        // The title is whatever the caller puts in "title"; there is no default.
        setTitle(getIntent().getStringExtra("title"));

        jindu1_time = (TextView) findViewById(R.id.jindu1_time);
        neirong = (TextView) findViewById(R.id.jindu1_message);
        gejinren = (TextView) findViewById(R.id.jindu1_genjin);
        jindu2_time = (TextView) findViewById(R.id.jindu2_time);
        jindu2_jindu = (TextView) findViewById(R.id.jindu2_jindu);
        jindu2_genren = (TextView) findViewById(R.id.jindu2_genren);
        songuoname = (TextView) findViewById(R.id.songuoname);
        songuophone = (TextView) findViewById(R.id.songuophone);
        // The delivery phone is clickable so the number can be shown in a dialog.
        songuophone.setOnClickListener(this);
        songuosign = (TextView) findViewById(R.id.songuosign);
        songhuoimg = (CircleImageView) findViewById(R.id.songhuoimg);
        anzhungname = (TextView) findViewById(R.id.anzhungname);
        anzhungphone = (TextView) findViewById(R.id.anzhungphone);
        // The installer phone is clickable for the same dialog.
        anzhungphone.setOnClickListener(this);
        anhuangsign = (TextView) findViewById(R.id.anhuangsign);
        anzhuangimg = (CircleImageView) findViewById(R.id.anzhuangimg);
        initdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.songuophone:
                AlertDialog alertDialog1 = new AlertDialog(this);
                alertDialog1.setMessage(songuophone.getText().toString().trim());
                alertDialog1.setPositiveButton(songuophone.getText().toString().trim());

                break;
            case R.id.anzhungphone:
                AlertDialog alertDialog = new AlertDialog(this);
                alertDialog.setMessage(anzhungphone.getText().toString().trim());
                alertDialog.setPositiveButton(anzhungphone.getText().toString().trim());
        }

    }

    private void initdata() {
        // The same detail request YYChange uses, with "0" and null as the extra arguments.
        HttpHelper.orderDetail(sid, "0", null, new ObjectCallBack<OrderDetail.DataBean>(this) {
            @Override
            public void onSuccess(String message, OrderDetail.DataBean data) {
                sendyytime.setText(data.getSatkreqsdt());
                // The accepted time is the install date with its description appended directly,
                // with no separator.
                acceptyytime.setText(data.getSainsdate() + data.getInsdesc());
                yyaddname.setText(data.getSacuname());
                yyadddetail.setText(data.getSacuAddress());
                yyaddphone.setText(data.getSacuPhone());
                //添加进度内容
                if (data.getProcessList().size() == 0) {
                    // With no steps, only the header fields above are filled and the progress and
                    // contact views keep their layout text.
                    return;
                }
                // Appending "" turns the time into a String whatever its type; a null time would
                // show as "null".
                jindu1_time.setText(data.getProcessList().get(0).getProcess_time() + "");
                neirong.setText(data.getProcessList().get(0).getProcess_info());
                gejinren.setText(data.getProcessList().get(0).getOperator());

                // the second step only exists once the order has progressed
                if (data.getProcessList().size() < 2) {
                    return;
                }
                // Only steps 0 and 1 are displayed; any later steps in the list are ignored.
                jindu2_time.setText(data.getProcessList().get(1).getProcess_time() + "");
                jindu2_jindu.setText(data.getProcessList().get(1).getProcess_info());
                jindu2_genren.setText(data.getProcessList().get(1).getOperator());
                //添加送货人信息

                if (data.getProcessList().get(1).getSend_person() != null) {
                    // Each field is set only when non-empty, so a missing value leaves the
                    // layout's placeholder rather than blanking it.
                    if (!TextUtils.isEmpty(data.getProcessList().get(1).getSend_person().getName())) {
                        songuoname.setText(data.getProcessList().get(1).getSend_person().getName());
                    }
                    if (!TextUtils.isEmpty(data.getProcessList().get(1).getSend_person().getPhone())) {
                        songuophone.setText(data.getProcessList().get(1).getSend_person().getPhone());
                    }
                    if (!TextUtils.isEmpty(data.getProcessList().get(1).getSend_person().getSign())) {
                        songuosign.setText(data.getProcessList().get(1).getSend_person().getSign());
                    }
                    if (!TextUtils.isEmpty(data.getProcessList().get(1).getSend_person().getHead())) {
                        // The head image loads only for a non-empty URL, leaving the
                        // CircleImageView's default otherwise.
                        GlideUtils.setimg(YYdetail.this, data.getProcessList().get(1).getSend_person().getHead(), songhuoimg);
                    }
                }
                //添加安装工信息
                if (data.getProcessList().get(1).getInstall_person() != null) {
                    // Installer details also come only from step 1; person data on step 0 is never
                    // shown here.
                    if (!TextUtils.isEmpty(data.getProcessList().get(1).getInstall_person().getName())) {
                        anzhungname.setText(data.getProcessList().get(1).getInstall_person().getName());
                    }
                    if (!TextUtils.isEmpty(data.getProcessList().get(1).getInstall_person().getPhone())) {
                        anzhungphone.setText(data.getProcessList().get(1).getInstall_person().getPhone());
                    }
                    if (!TextUtils.isEmpty(data.getProcessList().get(1).getInstall_person().getSign())) {
                        anhuangsign.setText(data.getProcessList().get(1).getInstall_person().getSign());
                    }

                    if (!TextUtils.isEmpty(data.getProcessList().get(1).getInstall_person().getHead())) {
                        // Same rule as the delivery contact: an empty head URL keeps the default
                        // avatar.
                        GlideUtils.setimg(YYdetail.this, data.getProcessList().get(1).getInstall_person().getHead(), anzhuangimg);
                    }
                }
            }

        });
    }
}
