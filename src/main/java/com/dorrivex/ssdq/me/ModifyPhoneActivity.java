/*
 * Changes the account's phone number in two steps. First a code is sent to the current number
 * (type "1"), entered in yzm and checked with changePhoneVerify; on success the ll1 section is
 * hidden and ll2 shown. Then a code is sent to the new number (type "0"), entered in yzm_et, and
 * sure sends the old number, new number and both codes to changePhone. The fields old_yzm and
 * newphone carry values from the taps that read them to the final request, and on success the new
 * number is returned as the result extra "phone".
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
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
import com.dorrivex.ssdq.utils.StringUtil;
import com.dorrivex.ssdq.utils.TimeCountUtil;

import org.json.JSONObject;

/**
 * 修改手机号
 */
public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * newphone is read only when the new number's code is requested, so sure submits the number
     * last sent a code, not any later edit of the field.
     */
    String phone_tv1, old_yzm, new_yzm,newphone;
    TextView phone, sendyzm, sendyzm_;
    LinearLayout ll2, ll1;
    EditText yzm, ponhe_, yzm_et;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initContentView() {
        setTitle("修改号码");
        // The current number comes from the "phone" extra; if it is absent, hqyzm reports an empty
        // number.
        phone_tv1 = getIntent().getStringExtra("phone");
        sendyzm = (TextView) findViewById(R.id.sendyzm);
        sendyzm_ = (TextView) findViewById(R.id.sendyzm_);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        sendyzm.setOnClickListener(this);
        sendyzm_.setOnClickListener(this);
        findViewById(R.id.next_bt).setOnClickListener(this);
        findViewById(R.id.sure_bt).setOnClickListener(this);
        phone = (TextView) findViewById(R.id.phone);
        phone.setText(phone_tv1);
        yzm = (EditText) findViewById(R.id.yzm);
        ponhe_ = (EditText) findViewById(R.id.ponhe_);
        yzm_et = (EditText) findViewById(R.id.yzm_et);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendyzm:
                hqyzm(phone_tv1,"1");
                break;
            case R.id.sendyzm_:
                newphone= ponhe_.getText().toString().trim();
                hqyzm(newphone,"0");
                break;
            case R.id.next_bt:
                // Kept for sure, which sends the first-step code again with the change request.
                old_yzm = yzm.getText().toString().trim();
                queding(old_yzm);
                break;
            case R.id.sure_bt:
                new_yzm = yzm_et.getText().toString().trim();
                sure();
                break;
        }
    }


    /**
     * 确定
     */
    private void sure() {
        HttpHelper.changePhone(phone_tv1, newphone, old_yzm, new_yzm, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(ModifyPhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                // The caller receives the new number under "phone" together with RESULT_OK.
                setResult(RESULT_OK, new Intent().putExtra("phone", newphone));
                finish();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void hqyzm(String pp, final String type) {
        // Empty or null is reported before the format check, so each case shows its own message.
        if (TextUtils.isEmpty(pp)) {
            Toast.makeText(this, "号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtil.isMobileNO(pp)) {
            Toast.makeText(this, "不是手机号码", Toast.LENGTH_SHORT).show();
        } else {
            // type is passed through to the server and also picks the button used for the timer.
            HttpHelper.phoneCode(pp, type, new BaseCallBack(this) {
                @Override
                public void onSuccess(String message, JSONObject result) {
                    // Started only after the server accepts the request, on the button that asked
                    // for the code: sendyzm for type "1", sendyzm_ otherwise.
                    TimeCountUtil util = new TimeCountUtil(ModifyPhoneActivity.this, 60000, 1000,
                            "1".equals(type) ? sendyzm : sendyzm_);
                    util.start();
                    Toast.makeText(ModifyPhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 验证验证码是否正确
     */
    private void queding(String CODE) {


        // check reads yzm again instead of CODE; both come from the same trimmed field.
        if (check()) {
            HttpHelper.changePhoneVerify(phone_tv1, CODE, new BaseCallBack(this) {
                @Override
                public void onSuccess(String message, JSONObject result) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * 检查验证码
     */
    private boolean check() {
        // Only emptiness is checked here; the server decides whether the code is correct.
        if (TextUtils.isEmpty(yzm.getText().toString().trim())) {
            Toast.makeText(ModifyPhoneActivity.this, "验证码不能为空",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
