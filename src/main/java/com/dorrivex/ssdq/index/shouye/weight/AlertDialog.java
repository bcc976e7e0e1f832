package com.dorrivex.ssdq.index.shouye.weight;

import android.content.Context;

import com.dorrivex.ssdq.weight.IntenetAlertDialog;

/**
 * Tells the user that the appliance given to the repair form was not found.
 */
public class AlertDialog extends IntenetAlertDialog {
    public AlertDialog(Context context) {
        super(context, "未查询到该家电信息");
    }
}
