/*
 * Collects a phone number and SMS verification code as the first step of sign-up, then opens
 * RegisterDetailActivity with both once the server accepts them. Tapping sendyzm starts a
 * 60-second TimeCountUtil countdown on that view and requests a code through httprequest. A
 * failure in either server request cancels the countdown. The static instance field lets the next
 * screen finish this one after registration completes, and a uid1 extra makes the uid and type
 * extras pass through unchanged.
 */
package com.dorrivex.ssdq;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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

public class RegisterActivity extends FragmentActivity implements View.OnClickListener {
    EditText phone;
    EditText yzm;
    TextView sendyzm;
    TimeCountUtil timeCountUtil;
    String num;
    String phoneCode;
    /**
     * Set in onCreate and finished by RegisterDetailActivity when registration succeeds; it refers
     * to the most recently created instance.
     */
    public static RegisterActivity instance;
    int uid1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        // -1 means the extra is absent. Any other value makes the uid and type extras get
        // forwarded on success.
        uid1 = getIntent().getIntExtra("uid1",-1);
        instance = this;
        // Below KitKat the translucent status flag is not applied, and top_view is hidden instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            findViewById(R.id.top_view).setVisibility(View.GONE);
        }

        initview();
    }

    private void initview() {
        findViewById(R.id.back_iv).setOnClickListener(this);
        sendyzm = (TextView) findViewById(R.id.sendyzm);
        sendyzm.setOnClickListener(this);
        findViewById(R.id.next_bt).setOnClickListener(this);
        phone = (EditText) findViewById(R.id.phone);
        yzm = (EditText) findViewById(R.id.yzm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//            返回
            case R.id.back_iv:
                onBackPressed();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                finish();
                break;
//            验证码点击事件
            case R.id.sendyzm:
                num = phone.getText().toString().trim();
                // Only emptiness is checked here. The mobile-number format is checked in
                // httprequest after the countdown has already started, which is why httprequest
                // cancels it on a bad number.
                if (!TextUtils.isEmpty(num)) {
//                    验证码定时
                    timeCountUtil = new TimeCountUtil(this, 60000, 1000, sendyzm);
                    timeCountUtil.start();
                    //请求验证码
                    httprequest(num);

                } else {
                    Toast.makeText(this, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
                }


                break;
//            点击下一步按钮
            case R.id.next_bt:
                num = phone.getText().toString().trim();

                final String yzm1 = yzm.getText().toString().trim();

                if (TextUtils.isEmpty(num)) {
                    Toast.makeText(this, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(yzm1)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Both fields are only checked for emptiness locally; the server decides
                    // whether the code matches the number, and the detail screen opens only on its
                    // success.
                    HttpHelper.registerVerify(num, yzm1, new BaseCallBack(RegisterActivity.this) {
                        @Override
                        public void onSuccess(String message, JSONObject result) {
                            Intent i = new Intent(RegisterActivity.this, RegisterDetailActivity.class);
                            i.putExtra("code", yzm1);
                            i.putExtra("phone", num);

                            if (uid1 != -1){
                                i.putExtra("uid",getIntent().getStringExtra("uid"));
                                i.putExtra("type",getIntent().getStringExtra("type"));
                                // Any value other than -1 makes the next screen read uid and
                                // type.
                                i.putExtra("uid1",11);
                            }

                            startActivity(i);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                        }

                        @Override
                        public void onStatusError(String message, String detail, int statusCode) {
                            super.onStatusError(message, detail, statusCode);
                            // timeCountUtil is still null if no code was requested in this
                            // activity, for example when the user typed a code without tapping
                            // sendyzm.
                            if (timeCountUtil != null) {
                                timeCountUtil.cancel();
                                timeCountUtil.onFinish();
                            }
                            Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                break;
        }

    }
//    请求验证码
    public void httprequest(String phone) {
        // On an invalid number no request is sent. cancel stops the countdown, and calling
        // onFinish directly runs its end-of-countdown handling now rather than after 60 s.
        // timeCountUtil is non-null here because onClick creates it before calling this method.
        if (!StringUtil.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            timeCountUtil.cancel();
            timeCountUtil.onFinish();
        } else {
            HttpHelper.phoneCode(phone, "0", new ObjectCallBack<PhoneCode>(RegisterActivity.this) {
                @Override
                public void onSuccess(String message, PhoneCode data) {
                    phoneCode = data.getCode();
                }
//                请求失败停止计时
                @Override
                public void onStatusError(String message, String detail, int statusCode) {
                    super.onStatusError(message, detail, statusCode);
                    timeCountUtil.cancel();
                    timeCountUtil.onFinish();
                    Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same close sequence as back_iv, including the slide-out animation,
        // and consumes the event; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            finish();
            return true;
        } else {
            return false;
        }
    }
}
