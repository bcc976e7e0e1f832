/*
 * Lets the user enter how much member money to apply and returns it as the "SS" extra with
 * RESULT_OK. The balance comes from the first page of moneyHistoryList and is shown in textView7.
 * An empty entry returns "0". Otherwise the entry must parse as a number and must not exceed the
 * balance.
 */
package com.dorrivex.ssdq;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.bean.VipjinBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;

import java.math.BigDecimal;

public class PartVipjin extends BaseActivity {
    EditText jin;
    /**
     * Member money balance; null until initdata's callback arrives, and submitting before then is
     * refused.
     */
    String sum;
    TextView textView7;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_vipjin;
    }

    @Override
    public void initContentView() {
        setTitle("使用会员金");
        jin = (EditText) findViewById(R.id.jin);
        textView7 = (TextView) findViewById(R.id.textView7);

        findViewById(R.id.commit_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String SS = jin.getText().toString().trim();

                if (TextUtils.isEmpty(SS)) {
                    Intent intent = new Intent();
                    // "0" lets a caller treat an empty entry as no member money applied.
                    intent.putExtra("SS", "0");
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    if (sum == null) {
                        Toast.makeText(PartVipjin.this, "会员金余额未获取到", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    BigDecimal bigDecimalInput;
                    try {
                        // Non-numeric text such as "abc" is rejected with a toast.
                        bigDecimalInput = new BigDecimal(SS);
                    } catch (NumberFormatException e) {
                        Toast.makeText(PartVipjin.this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    BigDecimal bigDecimalVip = new BigDecimal(sum);

                    // compareTo returns 1 only when the entry is larger. With a balance of 50,
                    // "50.00" is accepted and "50.01" is refused.
                    if (bigDecimalInput.compareTo(bigDecimalVip) == 1) {
                        Toast.makeText(PartVipjin.this, "输入的超过最大值", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        // Returns the trimmed text as typed, not a normalized number.
                        intent.putExtra("SS", SS);
                        //返回会员金
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }

        });

        initdata();
    }

    private void initdata() {
        // Requests page 1 with 10 entries; only the money field of the response is used.
        HttpHelper.moneyHistoryList(1, 10, new ObjectCallBack<VipjinBean.DataBean>(PartVipjin.this) {
            @Override
            public void onSuccess(String message, VipjinBean.DataBean data) {
                sum = data.getMoney();
                textView7.setText(sum);
            }
        });
    }
}
