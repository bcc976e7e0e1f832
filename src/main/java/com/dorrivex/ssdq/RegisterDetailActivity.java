/*
 * Second sign-up step: takes the phone number and code passed by RegisterActivity, collects name,
 * region, detailed address and password, and submits them in one register call. The region comes
 * back from SelectAddress through onActivityResult, which fills the id fields the register request
 * sends. On success the returned user is saved, RegisterActivity is finished through its static
 * instance, and the app logs in to the EMClient chat server. Whether that login succeeds or fails,
 * LoginActivity and this screen are then finished. When uid1 is present, the uid and type extras
 * are sent as openid and type.
 */
package com.dorrivex.ssdq;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.dorrivex.ssdq.bean.RegisterSusseccBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.me.SelectAddress;
import com.dorrivex.ssdq.tongxun.DemoApplication;
import com.dorrivex.ssdq.tongxun.DemoHelper;
import com.dorrivex.ssdq.utils.AddressSelectUtil;
import com.dorrivex.ssdq.utils.AreaDataUtil;
import com.dorrivex.ssdq.utils.SharedUtil;

public class RegisterDetailActivity extends FragmentActivity implements View.OnClickListener {
    String code;
    String phone;
    EditText zhece_name;
    EditText detailadress;
    EditText set_ps;
    EditText sure_ps;
    String name;
    String address;
    String password;
    String sure_ps_string;
    String district_id;

    String province_id;
    String town_id;
    String community_id;

    TextView diqu;
    /**
     * type and openid stay null unless a uid1 extra was forwarded, and are then passed to register
     * as null.
     */
    String type;String openid;
    int uid1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhucedetail);
        uid1 = getIntent().getIntExtra("uid1",-1);

        // Same rule as in RegisterActivity: uid and type are read only when a uid1 other than -1
        // arrives.
        if (uid1 != -1){
            openid = getIntent().getStringExtra("uid");
            type = getIntent().getStringExtra("type");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            findViewById(R.id.top_view).setVisibility(View.GONE);
        }
        initview();
    }

    private void initview() {
//        获取Register带过来的Phone和code
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        if (getIntent().getIntExtra("uid1",-1)!=-1){
            phone = getIntent().getStringExtra("phone");
        }

        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.id).setOnClickListener(this);
        findViewById(R.id.address_selcet).setOnClickListener(this);
        findViewById(R.id.finish_zc).setOnClickListener(this);
        zhece_name = (EditText) findViewById(R.id.zhece_name);
        diqu = (TextView) findViewById(R.id.address);
        detailadress = (EditText) findViewById(R.id.detail_addr);
        set_ps = (EditText) findViewById(R.id.set_ps);
        sure_ps = (EditText) findViewById(R.id.sure_ps);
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
//            跳转到Fuwuurl页面
            case R.id.id:
                Intent i = new Intent(this, Fuwuurl.class);
                i.putExtra("url", 1);
                startActivity(i);
                break;
//            选择区域
            case R.id.address_selcet:
                Intent i1 = new Intent(this, SelectAddress.class);
                // Request code 999 is matched in onActivityResult, and the region ids are filled
                // only when SelectAddress returns RESULT_OK.
                startActivityForResult(i1,999);
                break;
//            点击立即完善
            case R.id.finish_zc:
//                先判断密码是否少于6位、两次输入是否一致，其次再判断信息不全
                name = zhece_name.getText().toString().trim();
                address = detailadress.getText().toString().trim();
                password = set_ps.getText().toString().trim();
                sure_ps_string = sure_ps.getText().toString().trim();
                // With an empty password field the length toast appears, not 信息不全, because 0 < 6
                // returns before the completeness check; "12345" is likewise stopped here and
                // nothing is sent.
                if (password.length()<6){
                    Toast.makeText(this, "密码位数为6到10位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!password.equals(sure_ps_string)){
                    Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                // district_id is non-empty only after a successful return from SelectAddress, so
                // this also blocks submission until a region is picked. The password checks cannot
                // fire here, because the earlier checks already guarantee at least 6 characters.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address) || TextUtils.isEmpty(password) || TextUtils
                        .isEmpty(sure_ps_string) || TextUtils.isEmpty(district_id)) {
                    Toast.makeText(this, "信息不全", Toast.LENGTH_SHORT).show();
                } else {
                    httprequest();
                }
                break;
        }
    }

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The extras land in differently named fields: the district_id extra goes to province_id,
    // town_id to district_id, community_id to town_id, and qu to community_id. register sends
    // these four fields in that order.
    if (requestCode == 999 && resultCode == RESULT_OK) {
        String add = data.getStringExtra("add");
        diqu.setText(add);
        province_id = data.getStringExtra("district_id");
        district_id = data.getStringExtra("town_id");
        town_id = data.getStringExtra("community_id");
        community_id = data.getStringExtra("qu");

    }
}

    AddressSelectUtil.ShareCallback shareCallback1 = new AddressSelectUtil.ShareCallback() {
        @Override
        public void shareCallback(View view, String province, String city, String qu, int provinceid, int cityid, int quid) {
            diqu.setText(province + city + qu);
             district_id = AreaDataUtil.citybeanList.get(provinceid).getId();
            town_id = AreaDataUtil.townbeanList.get(cityid).getId();
            community_id = AreaDataUtil.qubeanList.get(quid).getId();
        }
    };

    //        注册接口（完善个人信息）
    private void httprequest() {
        // Arguments go in the order phone, password, code, name, the four region ids, detailed
        // address, then type and openid from the uid1 path.
        HttpHelper.register(phone, password, code, name, province_id, district_id, town_id, community_id, address, type, openid, new ObjectCallBack<RegisterSusseccBean.DataBean>(RegisterDetailActivity.this) {
            @Override
            public void onSuccess(String message, RegisterSusseccBean.DataBean result) {
                // RegisterActivity is finished first, and the user is saved through SharedUtil
                // before the chat login starts, so the saved account exists even if that login
                // fails.
                RegisterActivity.instance.finish();
                SharedUtil.saveUser(result);
                loginHuanxin(result);
            }
            @Override
            public void onError(String message, String detail, int statusCode) {
                super.onError(message, detail, statusCode);
                Toast.makeText(RegisterDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Logs in with the chat account and password returned by register. The error path wraps its
     * toast and finish calls in runOnUiThread, while the success path calls finish directly.
     */
    private void loginHuanxin(RegisterSusseccBean.DataBean result) {
        // 调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(result.getHuanxin(), result.getHuanxin_pwd(), new EMCallBack() {
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded after login, before the nickname update.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // 更新当前用户昵称
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(DemoApplication.currentUserNick.trim());
                // A failed nickname update is only logged; the rest of the success path still
                // runs.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                // 关闭登录页并获取当前用户信息
                LoginActivity.instance.finish();
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                RegisterDetailActivity.this.finish();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // 环信登录失败: the account is registered and saved, so the user is told and the
                // sign-up screens close as after a success.
                System.out.println(message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(RegisterDetailActivity.this, "聊天服务器登录失败", Toast.LENGTH_SHORT).show();
                        LoginActivity.instance.finish();
                        RegisterDetailActivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same back-key handling as RegisterActivity: closes with the slide-out animation and
        // consumes the event, returning false for any other key.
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
