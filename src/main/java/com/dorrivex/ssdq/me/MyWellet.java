/*
 * Wallet screen that shows three balances and opens a screen for each. initContentView wires the
 * three rows and then initdata asks the wallet endpoint for the balances, writing the score card,
 * money and cash card values into their TextViews. The rows open XianjinActivity, VipActivity and
 * JifenActivity. Whenever onActivityResult is called the balances are requested again, whatever
 * the request or result code.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.WalletBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;

public class MyWellet extends BaseActivity implements View.OnClickListener {

    TextView cxjf_card, vip_card, cash_card;
    /**
     * Holds the last wallet response; the views are filled from data directly.
     */
    WalletBean.DataBean bean;

    @Override
    public int onCreated(Bundle savedInstanceState) {

        return R.layout.layout_mywellet;
    }

    @Override
    public void initContentView() {
        setTitle("我的钱包");
        findViewById(R.id.xianjin).setOnClickListener(this);
        findViewById(R.id.huiyuanjin).setOnClickListener(this);
        findViewById(R.id.jifen).setOnClickListener(this);
        cxjf_card = (TextView) findViewById(R.id.cxjf_card);
        vip_card = (TextView) findViewById(R.id.vip_card);
        cash_card = (TextView) findViewById(R.id.cash_card);
        initdata();
    }

    private void initdata() {
        HttpHelper.wallet(new ObjectCallBack<WalletBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, WalletBean.DataBean data) {
                bean = data;
                // Concatenating with "" gives a String whatever the getter returns, so setText
                // shows it as text; an int passed alone would select setText(int), which looks up
                // a string resource.
                cxjf_card.setText("" + data.getScoreCard());
                vip_card.setText("" + data.getMoney());
                cash_card.setText("" + data.getCashCard());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, so each result triggers a fresh wallet request.
        initdata();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.xianjin:
                Intent i = new Intent(this, XianjinActivity.class);
                startActivity(i);

                break;
            case R.id.huiyuanjin:
                Intent i1 = new Intent(this, VipActivity.class);
                startActivity(i1);

                break;
            case R.id.jifen:
                Intent i2 = new Intent(this, JifenActivity.class);
                startActivity(i2);
                break;
        }
    }
}
