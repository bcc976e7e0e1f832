// Stand-in for the Alipay SDK's PayTask. Billing is not rebuilt: every payment answers unpaid,
// as a user who cancels (result status 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
