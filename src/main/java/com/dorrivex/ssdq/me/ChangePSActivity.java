/*
 * Runs a three-step password change screen. The send-code button asks the server for an SMS code
 * for the typed phone number and starts a 60-second countdown on itself. The next button checks
 * that a code was typed and sends the phone number and code for verification; on success it
 * reveals the ll2 section. The confirm button checks the three password fields and sends the old
 * and new passwords, closing the screen when the server reports success. The steps share state
 * only through the String fields filled from the inputs.
 */
package com.dorrivex.ssdq.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.utils.TimeCountUtil;

import org.json.JSONObject;

public class ChangePSActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_changeps;
    }

    @Override
    public void initContentView() {
        setTitle("修改密码");
        ps_sendyzm_ = (TextView) findViewById(R.id.ps_sendyzm_);
        ps_sendyzm_.setOnClickListener(this);
        // ll2 is bound to the ll3 view, and queding makes it visible once the code check succeeds.
        ll2 = (LinearLayout) findViewById(R.id.ll3);
        findViewById(R.id.psnext_bt).setOnClickListener(this);
        findViewById(R.id.sure_ps).setOnClickListener(this);
        ps_yzm_et = (EditText) findViewById(R.id.ps_yzm_et);
        phone_ps = (EditText) findViewById(R.id.phone_ps);
        oldps = (EditText) findViewById(R.id.oldps);
        newps = (EditText) findViewById(R.id.newps);
        rp_ps = (EditText) findViewById(R.id.rp_ps);
    }

    TextView ps_sendyzm_;
    LinearLayout ll2;
    EditText phone_ps;
    /**
     * Holds the phone number after a send-code tap and the old password after a confirm tap;
     * confirm always overwrites it before change() reads it.
     */
    String oldPswStr;
    String newpswStr;
    String rppsStr;
    TextView oldps;
    EditText newps;
    EditText rp_ps;
    EditText ps_yzm_et;
    String ps_yzm;

    String phone_tv1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_ps://确定
                // Checks run in this order: any field empty, then new and repeated password
                // differ, then new password shorter than 6 characters. Only input passing all
                // three reaches change(), so "abc12" typed twice is rejected by the length check.
                oldPswStr = oldps.getText().toString().trim();
                newpswStr = newps.getText().toString().trim();
                rppsStr = rp_ps.getText().toString().trim();
                if (TextUtils.isEmpty(oldPswStr) || TextUtils.isEmpty(newpswStr) || TextUtils.isEmpty(rppsStr)) {
                    Toast.makeText(ChangePSActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();

                } else {
                    if (!newpswStr.equals(rppsStr)) {
                        Toast.makeText(ChangePSActivity.this, "前后密码不一致", Toast.LENGTH_SHORT).show();
                    } else {
                        if (newpswStr.length() < 6) {
                            Toast.makeText(ChangePSActivity.this, "密码位数为6到10位", Toast.LENGTH_SHORT).show();
                        } else {
                            change();

                        }
                    }
                }
                break;
            case R.id.ps_sendyzm_:
                oldPswStr = phone_ps.getText().toString().trim();
                if (TextUtils.isEmpty(oldPswStr)) {
                    Toast.makeText(ChangePSActivity.this, "号码不能为空", Toast.LENGTH_SHORT).show();

                } else {
                    // hqyzm repeats the empty check before making the request.
                    hqyzm(oldPswStr, "1");
                }


                break;
            ///验证
            case R.id.psnext_bt://下一步
                // The code is read fresh on each tap; queding rejects it only when it is empty.
                ps_yzm = (ps_yzm_et).getText().toString().trim();
                queding(ps_yzm);
                break;

            default:
                break;
        }
    }

    private void change() {

        // Sends the values captured at the confirm tap; on success it shows the server message and
        // leaves the screen.
        HttpHelper.changePwd(oldPswStr, newpswStr, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(ChangePSActivity.this, message, Toast.LENGTH_SHORT).show();
                onBackPressed();
                finish();

            }
        });
    }

    /**
     * Requests an SMS code for pp. On success it starts a 60-second countdown on ps_sendyzm_
     * and shows the server message.
     */
    private void hqyzm(String pp, String type) {
        if (TextUtils.isEmpty(pp)) {
            Toast.makeText(ChangePSActivity.this, "号码不能为空", Toast.LENGTH_SHORT)
                    .show();

        } else {
            // 获取验证码
            if (TextUtils.isEmpty(pp)) {
                Toast.makeText(ChangePSActivity.this, "号码不能为空",
                        Toast.LENGTH_SHORT).show();
            } else {


                HttpHelper.phoneCode(pp, "", new BaseCallBack(this) {
                    @Override
                    public void onSuccess(String message, JSONObject result) {
                        // A new countdown of 60000 ms total in 1000 ms ticks is bound to the
                        // send-code button after each successful request.
                        TimeCountUtil timeCountUtil = new TimeCountUtil(ChangePSActivity.this, 60000, 1000, ps_sendyzm_);
                        timeCountUtil.start();

                        Toast.makeText(ChangePSActivity.this, message, Toast.LENGTH_SHORT).show();


                    }
                });

            }

        }
    }

    private void queding(String CODE) {
        boolean inputtect = check();
        if (inputtect) {


            // The phone number is read again here rather than taken from the send-code step, so it
            // is only as valid as the current field contents.
            HttpHelper.changePhoneVerify(phone_ps.getText().toString().trim(), CODE, new BaseCallBack(ChangePSActivity.this) {
                @Override
                public void onSuccess(String message, JSONObject result) {
                    ll2.setVisibility(View.VISIBLE);

                }
            });

        }
    }


    /**
     * Returns true only for a non-empty trimmed code, and shows a toast otherwise.
     */
    private boolean check() {
        boolean setft = false;
        String yzm = ps_yzm_et.getText().toString().trim();
        if (TextUtils.isEmpty(yzm)) {

            Toast.makeText(this, "验证码不能为空",
                    Toast.LENGTH_SHORT).show();
        } else {
            setft = true;
        }
        return setft;
    }

}
