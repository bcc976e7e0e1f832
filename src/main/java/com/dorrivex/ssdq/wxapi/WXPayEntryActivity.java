/*
 * Receives WeChat payment results through the open SDK and shows a toast for success, user cancel
 * or failure. On success it closes or refreshes whichever pay-related screens still hold a public
 * static instance, and opens the success screen for those that carry a payBean. onCreate and
 * onNewIntent both hand the incoming intent to the IWXAPI, which calls back onResp. Other screens
 * coordinate with this activity only through those static instance fields, which it reads and, for
 * some, clears. The activity finishes itself after any pay response.
 */
package com.dorrivex.ssdq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dorrivex.ssdq.PartPayActivity;
import com.dorrivex.ssdq.PaySusseccActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.RechargePayActivity;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanDetail;
import com.dorrivex.ssdq.index.shouye.dingdan.PayActivitymendian;
import com.dorrivex.ssdq.index.shouye.dingdan.PeijianDetail;
import com.dorrivex.ssdq.me.Nopay;
import com.dorrivex.ssdq.shangcheng.PayActivity;
import com.dorrivex.ssdq.shangcheng.PeijianPayActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here before onNewIntent runs, since that method uses api directly.
        api = WXAPIFactory.createWXAPI(this, Constants.WE_CHAT_APPID);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery before the new intent is
        // parsed for a response.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        // Only pay responses are handled; any other response type leaves this activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 picks the success string, ERR_USER_CANCEL the cancel string, and any other
            // code the failure string.
            Toast.makeText(this,
                    resp.errCode == 0 ? R.string.pay_success : resp.errCode ==  BaseResp.ErrCode.ERR_USER_CANCEL?R.string.yhqx:R.string.pay_fail,
                    Toast.LENGTH_SHORT).show();
            // The screen cleanup runs only on API level 17 or higher; on older devices only the
            // toast and finish happen.
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                if (resp.errCode == 0) {
                    // Each static instance is checked on its own, so one response can close
                    // several screens, and if more than one of the three pay screens is set, a
                    // success screen is started for each.
                    if (DingdanDetail.instance != null) {
                        DingdanDetail.instance.finish();
                    }
                    if (PartPayActivity.instance != null) {
                        PartPayActivity.instance.finish();
                    }
                    if (Nopay.instance != null) {
                        // Nopay is refreshed rather than closed.
                        Nopay.instance.initdata();
                    }
                    if (com.dorrivex.ssdq.shangcheng.BuyCar.instance != null) {
                        com.dorrivex.ssdq.shangcheng.BuyCar.instance.finish();
                    }
                    if (PayActivity.instance != null) {
                        Intent intent = new Intent(this, PaySusseccActivity.class);
                        // payBean is read before finish and before the field is cleared, since
                        // after the null assignment the screen is no longer reachable here.
                        intent.putExtra("payBean", PayActivity.instance.payBean);
                        startActivity(intent);
                        PayActivity.instance.finish();
                        // Clearing the static field stops a later response from acting on this
                        // finished screen again.
                        PayActivity.instance = null;
                    }
                    if (PayActivitymendian.instance != null) {
                        Intent intent = new Intent(this, PaySusseccActivity.class);
                        intent.putExtra("payBean", PayActivitymendian.instance.payBean);
                        startActivity(intent);
                        PayActivitymendian.instance.finish();
                        PayActivitymendian.instance = null;
                    }
                    if (PeijianPayActivity.instance != null) {
                        Intent intent = new Intent(this, PaySusseccActivity.class);
                        intent.putExtra("payBean", PeijianPayActivity.instance.payBean);
                        startActivity(intent);
                        PeijianPayActivity.instance.finish();
                        PeijianPayActivity.instance = null;
                    }
                    if (PeijianDetail.instance != null) {
                        PeijianDetail.instance.finish();
                        PeijianDetail.instance = null;
                    }
                    if (RechargePayActivity.instance !=null){
                        if (resp.errCode == 0){
                            // -1 is Activity.RESULT_OK, so the activity that launched the recharge
                            // screen sees a successful result.
                            RechargePayActivity.instance.setResult(-1);
                        }
                        RechargePayActivity.instance.finish();
                        RechargePayActivity.instance = null;
                    }
                }
            }
            // Reached for every pay response, whatever its errCode or API level, so this screen
            // does not stay open after a payment result.
            finish();

        }
    }
}
