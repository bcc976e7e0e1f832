package com.dorrivex.ssdq.weight;

import android.content.Context;

/**
 * A notice with one 确定 button that shows itself when created. Its text defaults to "no logistics
 * information"; setTitle replaces it.
 */
public class IntenetAlertDialog {
    private final android.app.AlertDialog dialog;

    public IntenetAlertDialog(Context context) {
        this(context, "暂无物流信息");
    }

    protected IntenetAlertDialog(Context context, String text) {
        dialog = new android.app.AlertDialog.Builder(context)
                .setTitle(text)
                .setPositiveButton("确定", null)
                .show();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }
}
