/*
 * Password-reset screen built without the shared base frame. Requesting an SMS code starts a
 * 60-second countdown on the send button. If the number passes StringUtil.isMobileNO,
 * HttpHelper.phoneCode is called, and any failure stops the countdown. The finish button checks
 * the code and password fields in turn, then calls resetPwd and closes the screen on success. Two
 * checkboxes toggle whether each password field shows its text, and leaving by the back button or
 * the back key plays the same exit transition.
 */
package com.dorrivex.ssdq;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.bean.PhoneCode;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.utils.StringUtil;
import com.dorrivex.ssdq.utils.TimeCountUtil;

import org.json.JSONObject;

/**
 * 忘记密码
 */
public class Forgetps extends FragmentActivity implements View.OnClickListener {
    /**
     * A new countdown is created on each valid send tap. The field is null until then, which is
     * why the callbacks check it before use.
     */
    TimeCountUtil timeCountUtil;
    EditText phone, YZM, pd_et, PSW;
    TextView sendyzm;
    /**
     * num holds the trimmed phone text from the latest send or finish tap, and smsCode holds the
     * code returned by phoneCode.
     */
    String num, smsCode;
    CheckBox showps, showps1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetps);
        // Same status-bar handling as the shared base activity. It is repeated here because this
        // screen extends FragmentActivity directly.
        if (Build.VERSION.SDK_INT >= 19)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
        else//其他机型
            findViewById(R.id.top_view).setVisibility(View.GONE);
        initview();
    }

    private void initview() {
        findViewById(R.id.back_iv).setOnClickListener(this);
        sendyzm = (TextView) findViewById(R.id.sendyzm);
        sendyzm.setOnClickListener(this);
        findViewById(R.id.finish_bt).setOnClickListener(this);
        phone = (EditText) findViewById(R.id.phone);
        YZM = (EditText) findViewById(R.id.yzm_et);
        pd_et = (EditText) findViewById(R.id.pd_et);
        PSW = (EditText) findViewById(R.id.ps_et);
        showps = (CheckBox) findViewById(R.id.showps);
        showps1 = (CheckBox) findViewById(R.id.showps1);
        showps.setOnClickListener(this);
        showps1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                finish();
                break;
            case R.id.sendyzm:
                num = phone.getText().toString().trim();
                if (!TextUtils.isEmpty(num)) {
                    // Runs 60000 ms in 1000 ms ticks. The countdown starts before the number is
                    // checked, and httprequest stops it if the number is rejected.
                    timeCountUtil = new TimeCountUtil(this, 60000L, 1000L, sendyzm);
                    timeCountUtil.start();
                    httprequest(num);
                } else {
                    Toast.makeText(this, "号码没填", Toast.LENGTH_SHORT).show();
                }
                break;
            // showps1 controls pd_et and showps controls PSW. Checked shows plain text; unchecked
            // masks it.
            case R.id.showps1:
                if (showps1.isChecked()) {
                    pd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.showps:
                if (showps.isChecked()) {
                    PSW.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    PSW.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.finish_bt:
                // Checks run in order: code present, password present, password at least 6
                // characters, confirmation matches. Only the first failure is shown.
                num = phone.getText().toString().trim();
                if (TextUtils.isEmpty(YZM.getText().toString().trim())) {
                    Toast.makeText(this, "验证码没填", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(pd_et.getText().toString().trim())) {
                    Toast.makeText(this, "密码没填", Toast.LENGTH_SHORT).show();
                } else if (pd_et.getText().toString().trim().length() < 6) {
                    Toast.makeText(this, "密码位数为6到10位", Toast.LENGTH_SHORT).show();
                } else if (!pd_et.getText().toString().trim().equals(PSW.getText().toString().trim())) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the number currently in the phone field, which can differ from the
                    // number the code was sent to. The arguments are number, code, password.
                    httprequest1(num, YZM.getText().toString().trim(), pd_et.getText().toString().trim());
                }

                break;
        }

    }

    //修改密码
    public void httprequest1(String num, String s, String key) {
        // resetPwd takes the password before the code, so key and s change places relative to this
        // method's own parameters.
        HttpHelper.resetPwd(num, key, s, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                // On success only onFinish is called, without cancel, just before finish closes
                // the screen.
                if (timeCountUtil != null) {
                    timeCountUtil.onFinish();
                }
                Toast.makeText(Forgetps.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onStatusError(String message, String description, int statusCode) {
                super.onStatusError(message, description, statusCode);
                // cancel is called first and then onFinish is called directly, so the countdown
                // stops and its end step runs.
                if (timeCountUtil != null) {
                    timeCountUtil.cancel();
                    timeCountUtil.onFinish();
                }
                Toast.makeText(Forgetps.this, message, Toast.LENGTH_SHORT).show();

            }
        });

    }

    //获取验证码
    public void httprequest(String num) {
        // A rejected number gets a toast, the countdown started by the caller is stopped, and no
        // request is sent.
        if (!StringUtil.isMobileNO(num)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            if (timeCountUtil != null) {
                timeCountUtil.cancel();
                timeCountUtil.onFinish();
            }
        } else {
            HttpHelper.phoneCode(num, "1", new ObjectCallBack<PhoneCode>(this) {
                @Override
                public void onSuccess(String message, PhoneCode data) {
                    // Keeps the code sent back by the server, and the toast shows the server's
                    // message.
                    smsCode = data.getCode();
                    Toast.makeText(Forgetps.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onStatusError(String message, String description, int statusCode) {
                    // super runs first so the base callback's own error handling still happens
                    // before the countdown is stopped.
                    super.onStatusError(message, description, statusCode);
                    if (timeCountUtil != null) {
                        timeCountUtil.cancel();
                        timeCountUtil.onFinish();
                    }

                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. For any other key, false is returned without calling
        // super.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                finish();
                flag = true;
                break;
        }
        return flag;

    }
}
