package com.dorrivex.ssdq.weight;

import android.content.Context;

/**
 * Tells the user that the chosen time slot has no places left.
 */
public class NOAlertDialog extends IntenetAlertDialog {
    public NOAlertDialog(Context context) {
        super(context, "该时间段预约已满，请选择其他时间");
    }
}
