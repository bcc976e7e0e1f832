/*
 * Presents a dialog from the sendgoods layout with six check boxes, each mapped to a fixed Chinese
 * phrase, plus a free-text field, and reports both through a callback. The constructor shows the
 * dialog and registers this object on the cancel, submit and six box views. Box clicks set or
 * clear the fields S1 to S6. Submit needs at least one ticked box and a non-blank text before it
 * calls back and dismisses.
 */
package com.dorrivex.ssdq.me.weight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.R;

/**
 * Routes every click in the dialog through onClick, chosen by view id.
 */
public class SendAlertDialog implements View.OnClickListener {
    CheckBox cb1;
    CheckBox cb2;
    CheckBox cb3;
    CheckBox cb4;
    CheckBox cb5;
    CheckBox cb6;
    TextView sendretry, sendcancel;
    ListView alert_lv;
    EditText comment_et;
    /**
     * Each slot is empty while its box is unticked, otherwise the phrase hard-coded for that box
     * in onClick.
     */
    String S2 = "", S3 = "", S4 = "", S5 = "", S1 = "", S6 = "";
    AlertItemCallback onItemClick;
    Context context;
    AlertDialog ad;

    /**
     * context must be an Activity because of the cast to reach its layout inflater.
     */
    public SendAlertDialog(Context context) {
        this.context = context;
        ad = new AlertDialog.Builder(context).create();
        ad.setView(((Activity) context).getLayoutInflater().inflate(R.layout.sendgoods, null));
        ad.show();
        Window window = ad.getWindow();
        // Views are found in the window after its content is set, so they belong to the layout
        // actually shown.
        window.setContentView(R.layout.sendgoods);
        sendretry = (TextView) window.findViewById(R.id.sendretry);
        comment_et = (EditText) window.findViewById(R.id.comment_et);
        window.findViewById(R.id.cancel).setOnClickListener(this);

        cb1 = (CheckBox) window.findViewById(R.id.cb1);
        cb2 = (CheckBox) window.findViewById(R.id.cb2);
        cb3 = (CheckBox) window.findViewById(R.id.cb3);
        cb4 = (CheckBox) window.findViewById(R.id.cb4);
        cb5 = (CheckBox) window.findViewById(R.id.cb5);
        cb6 = (CheckBox) window.findViewById(R.id.cb6);
        sendretry.setOnClickListener(this);
        cb1.setOnClickListener(this);
        cb2.setOnClickListener(this);
        cb3.setOnClickListener(this);
        cb4.setOnClickListener(this);
        cb5.setOnClickListener(this);
        cb6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                ad.dismiss();
                break;
            // The stored text comes from the literal in each case, not from the box's label, so
            // changing a label in the layout does not change what is reported.
            case R.id.cb1:
                if (cb1.isChecked()) {
                    S1 = "配件不齐全；";
                } else {
                    S1 = "";
                }
                break;
            case R.id.cb2:
                if (cb2.isChecked()) {
                    S2 = "包装有损坏；";
                } else {
                    S2 = "";
                }
                break;
            case R.id.cb3:
                if (cb3.isChecked()) {
                    S3 = "功能操作反应慢；";
                } else {
                    S3 = "";
                }

                break;
            case R.id.cb4:
                if (cb4.isChecked()) {
                    S4 = "噪音大；";
                } else {
                    S4 = "";
                }
                break;
            case R.id.cb5:
                if (cb5.isChecked()) {
                    S5 = "使用操作反应慢；";
                } else {
                    S5 = "";
                }
                break;
            case R.id.cb6:
                if (cb6.isChecked()) {
                    S6 = "机身发热；";
                } else {
                    S6 = "";
                }
                break;

            case R.id.sendretry:
                // Concatenates the slots in box order, each ending in a full-width semicolon;
                // ticking only cb2 and cb4 gives their two phrases in that order.
                String gs = S1 + S2 + S3 + S4 + S5 + S6;
                String dh = comment_et.getText().toString().trim();
                // Both conditions share one toast, so the user is not told which input is empty; a
                // description of only spaces fails because of trim().
                if (!TextUtils.isEmpty(gs) && !TextUtils.isEmpty(dh)) {
                    // setAlertItemCallback must be called before the user submits, or this throws
                    // NullPointerException.
                    onItemClick.onItemClick(gs, dh);
                    ad.dismiss();
                } else {
                    Toast.makeText(context, "不能为空", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    public void setPositiveButton(String reput, View.OnClickListener onClickListener) {
    }

    public void setNegativeButton(String retry, View.OnClickListener onClickListener) {
    }

    /**
     * Closes the dialog from code; no callback is made.
     */
    public void dismiss() {
        ad.dismiss();
    }

    public void setAlertItemCallback(AlertItemCallback onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The first argument receives the joined phrases, and the second the trimmed description.
     */
    public interface AlertItemCallback {
        void onItemClick(String danhao, String gsh);
    }

}
