package com.dorrivex.ssdq.weight;

import android.content.Context;

/**
 * A confirm dialog (取消 / 确定) that shows itself when created. The text defaults to asking
 * whether to cancel the order; 确定 calls the callback.
 */
public class AlertDialogCancel {
    private final android.app.AlertDialog dialog;
    private CalLback callback;

    public AlertDialogCancel(Context context) {
        dialog = new android.app.AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("确定取消订单？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (callback != null) {
                        callback.callback();
                    }
                })
                .show();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setCallback(CalLback callback) {
        this.callback = callback;
    }

    public interface CalLback {
        void callback();
    }
}
