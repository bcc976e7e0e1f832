package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.widget.EditText;

/**
 * Asks for a contact's remark name; 确定 hands the entered text to the callback. Shows itself when
 * created.
 */
public class BeizhuAlertDialog {
    private Callback callBack;

    public BeizhuAlertDialog(Context context) {
        final EditText edit = new EditText(context);
        edit.setHint("请输入备注");
        new android.app.AlertDialog.Builder(context)
                .setTitle("设置备注")
                .setView(edit)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (callBack != null) {
                        callBack.serCallBack(edit.getText().toString().trim());
                    }
                })
                .show();
    }

    public void setCallBack(Callback callBack) {
        this.callBack = callBack;
    }

    public interface Callback {
        void serCallBack(String s);
    }
}
