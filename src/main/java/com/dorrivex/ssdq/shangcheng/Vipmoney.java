/*
 * Lets the user enter how much member balance to apply and returns it to the caller as the "SS"
 * result extra. The "sum" extra is both shown and used as the upper limit, and "price" caps the
 * amount as well. Empty input returns "0". Otherwise the amount must not exceed either limit, or a
 * toast is shown and the screen stays open.
 */
package com.dorrivex.ssdq.shangcheng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;

import java.math.BigDecimal;

public class Vipmoney extends BaseActivity {
    /**
     * Available balance as a string from the intent; it is displayed in textView7 and parsed as
     * the first limit.
     */
    String sum;
    EditText jin;
    TextView textView7;
    /**
     * Second limit: the amount may not exceed this either, and the toast reports it as the maximum
     * allowed.
     */
    String price;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_vipjin;
    }

    @Override
    public void initContentView() {
        setTitle("使用会员金");
        sum = getIntent().getStringExtra("sum");
        price = getIntent().getStringExtra("price");
        jin = (EditText) findViewById(R.id.jin);
        textView7 = (TextView) findViewById(R.id.textView7);
        textView7.setText("" + sum);
        findViewById(R.id.commit_bg).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String SS = jin.getText().toString().trim();
                // Treats blank input as using no balance and returns "0" rather than an error.
                if (TextUtils.isEmpty(SS)) {
                    Intent intent = new Intent();
                    intent.putExtra("SS", "0");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // BigDecimal compares exactly. Non-numeric input is rejected with a toast; a
                    // missing "sum" or "price" extra throws here.
                    BigDecimal b1;
                    try {
                        b1 = new BigDecimal(SS);
                    } catch (NumberFormatException e) {
                        Toast.makeText(Vipmoney.this, "请输入正确的数字",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    BigDecimal b2 = new BigDecimal(sum);
                    BigDecimal b3 = new BigDecimal(price);
                    // Example: with sum "50" and price "30", input "40" passes the first check but
                    // fails the second and shows 30; input "20" is returned exactly as typed, so
                    // "20.50" stays "20.50".
                    if (b1.compareTo(b2) > 0) {
                        Toast.makeText(Vipmoney.this, "输入的超过最大值",
                                Toast.LENGTH_SHORT).show();
                    } else if (b1.compareTo(b3) > 0) {

                        Toast.makeText(Vipmoney.this, "会员金使用多了\n最多能使用" + b3,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("SS", SS);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

}
