/*
 * Shows an order in service and lets the user tap the delivery or installation phone number to
 * open a dialog built from that number.
 */
package com.dorrivex.ssdq.index.shouye.wuliu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.weight.AlertDialog;

public class ServingActivity extends BaseActivity implements View.OnClickListener {
    TextView sphone;
    TextView anphone;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.fuwuzhong;
    }

    @Override
    public void initContentView() {
        setTitle("服务中");
        sphone = (TextView) findViewById(R.id.sphone);
        // The azphone view is held in the anphone field, and onClick matches on the same id.
        anphone = (TextView) findViewById(R.id.azphone);
        sphone.setOnClickListener(this);
        anphone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case passes the tapped view's trimmed text as both the dialog message and its
        // positive-button argument.
        switch (view.getId()) {
            case R.id.sphone:
                AlertDialog dailog1 = new AlertDialog(this);
                dailog1.setMessage(sphone.getText().toString().trim());
                dailog1.setPositiveButton(sphone.getText().toString().trim());
                break;
            case R.id.azphone:
                AlertDialog dailog = new AlertDialog(this);
                dailog.setMessage(anphone.getText().toString().trim());
                dailog.setPositiveButton(anphone.getText().toString().trim());
                break;
        }
    }
}
