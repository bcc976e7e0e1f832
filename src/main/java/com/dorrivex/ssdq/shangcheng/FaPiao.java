/*
 * Collects invoice choices into a Fapiaobean and returns it to the caller as an activity result.
 * Two radio groups write the title type and the content category into the shared bean as the user
 * picks them. The company-name and tax-code fields appear only when the company title is chosen.
 * The submit button validates the choices, copies the text fields and the displayed phone into the
 * bean, and finishes with RESULT_OK and the bean under "fp".
 */
package com.dorrivex.ssdq.shangcheng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.Fapiaobean;
import com.dorrivex.ssdq.bean.YuLandd;

public class FaPiao extends BaseActivity {
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.fapiao_layout;
    }

    /**
     * radiogroup picks the title type (personal or company), and radiogroup112 picks the content
     * category.
     */
    RadioGroup radiogroup, radiogroup112;
    RadioButton geren, danwei, dnpj, mx, bgyp, hc;
    TextView fpphone;
    EditText danweiname, danweinum;
    YuLandd.DataBean data1;

    @Override
    public void initContentView() {

        setTitle("发票信息");
        // The bean starts with a personal title and the detail content. The listeners below
        // overwrite these values only when a checked button changes after they are attached.
        fapiaobean.invoice_content = "明细";
        fapiaobean.invoice_title_type = "0";
        // The caller passes a YuLandd.DataBean under the key "phone"; its address, when it has one,
        // fills the phone below. JieSuan passes its order preview bean under this key.
        data1 = (YuLandd.DataBean) getIntent().getSerializableExtra("phone");

        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        radiogroup112 = (RadioGroup) findViewById(R.id.radiogroup112);
        geren = (RadioButton) findViewById(R.id.geren);
        danwei = (RadioButton) findViewById(R.id.danwei);

        dnpj = (RadioButton) findViewById(R.id.dnpj);
        mx = (RadioButton) findViewById(R.id.mx);
        bgyp = (RadioButton) findViewById(R.id.bgyp);
        hc = (RadioButton) findViewById(R.id.hc);

        fpphone = (TextView) findViewById(R.id.fpphone);
        danweiname = (EditText) findViewById(R.id.danweiname);
        danweinum = (EditText) findViewById(R.id.danweinum);

        // The company fields stay hidden until the company title is picked, which matches the
        // personal default set above.
        danweiname.setVisibility(View.GONE);
        danweinum.setVisibility(View.GONE);

        // The mobile of the preview address fills in the invoice phone, and adding it to an empty
        // string turns any value into text. With no address, the phone view keeps its layout text.
        if (data1.getAddress() != null) fpphone.setText("" + data1.getAddress().getMobile());

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.geren:
                        // Title type "0" marks a personal invoice. JieSuan tests for "0" to label
                        // the choice as personal, and any other value makes it show the company
                        // title.
                        fapiaobean.invoice_title_type = "0";
                        fapiaobean.invoice_title_type_name = "个人";
                        danweiname.setVisibility(View.GONE);
                        danweinum.setVisibility(View.GONE);
                        break;
                    case R.id.danwei:
                        fapiaobean.invoice_title_type = "1";
                        fapiaobean.invoice_title_type_name = "单位";
                        danweiname.setVisibility(View.VISIBLE);
                        danweinum.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        radiogroup112.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.dnpj:
                        // Each content button stores its category text directly, and JieSuan shows
                        // that text in parentheses after the title.
                        fapiaobean.invoice_content = "电脑配件";
                        break;
                    case R.id.mx:
                        fapiaobean.invoice_content = "明细";
                        break;
                    case R.id.bgyp:
                        fapiaobean.invoice_content = "办公用品";
                        break;
                    case R.id.hc:
                        fapiaobean.invoice_content = "耗材";
                        break;

                }


            }
        });

        findViewById(R.id.commit_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Both text fields are copied even for a personal title, so hidden fields can
                // carry earlier input into the bean.
                fapiaobean.invoice_title = danweiname.getText().toString().trim();
                fapiaobean.invoice_title_code = danweinum.getText().toString().trim();
                // The checks run in order: a title type must be checked, a company title needs
                // both name and code non-blank after trimming, and a content button must be
                // checked. The first failing check shows a toast and nothing is returned.
                if (!geren.isChecked() && !danwei.isChecked()) {
                    Toast.makeText(FaPiao.this, "请选择发票抬头", Toast.LENGTH_SHORT).show();
                } else if (danwei.isChecked() && (TextUtils.isEmpty(fapiaobean.invoice_title) || TextUtils.isEmpty(danweinum.getText().toString().trim()))) {
                    Toast.makeText(FaPiao.this, "单位名称和公司发票专用代号必填", Toast.LENGTH_SHORT).show();
                } else if (!dnpj.isChecked() && !mx.isChecked() && !bgyp.isChecked() && !hc.isChecked()) {
                    Toast.makeText(FaPiao.this, "请选择发票内容", Toast.LENGTH_SHORT).show();
                } else {
                    // The phone is read from the view at submit time, so it is either the
                    // prefilled address mobile or the layout text.
                    fapiaobean.invoice_phone = fpphone.getText().toString().trim();
                    Intent in = new Intent();
                    in.putExtra("fp", fapiaobean);
                    setResult(RESULT_OK, in);
                    finish();
                }
            }
        });

    }

    /**
     * The field initializer runs when the activity is constructed, so the bean exists before
     * initContentView and the listeners write into it.
     */
    Fapiaobean fapiaobean = new Fapiaobean();


}
