package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers to call a phone number: setMessage shows the number, and the 呼叫 button opens the dialer
 * with the number given to setPositiveButton. Shows itself when created.
 */
public class AlertDialog {
    private final android.app.AlertDialog dialog;
    private String phone = "";

    public AlertDialog(final Context context) {
        dialog = new android.app.AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setMessage("")
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", (d, which) ->
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))))
                .show();
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setPositiveButton(String phone) {
        this.phone = phone;
    }
}
