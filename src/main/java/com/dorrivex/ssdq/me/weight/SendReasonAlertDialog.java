/*
 * Shows a dialog from layout_reason_send where the user ticks among eight reason boxes and writes
 * a description, then passes both to a callback and closes. Creating the instance shows the dialog
 * and registers this object on cancel, submit and the eight boxes, so the callback must be set
 * right after construction. Each box click mirrors that box into one of the fields S1 to S8.
 * Submit joins the fields in box order and checks them in two steps, first for a tick and then for
 * a description, each with its own toast.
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
 * A single listener for all views; onClick branches on view id.
 */
public class SendReasonAlertDialog implements View.OnClickListener {
    CheckBox cb1;
    CheckBox cb2;
    CheckBox cb3;
    CheckBox cb4;
    CheckBox cb5;
    CheckBox cb6;
    CheckBox cb7;
    CheckBox cb8;
    TextView sendretry, sendcancel;
    ListView alert_lv;
    EditText danhao, gsh, comment_et;
    /**
     * Per-box slots: the trimmed label plus a full-width semicolon while the box is ticked, empty
     * otherwise.
     */
    String S2 = "", S3 = "", S4 = "", S5 = "", S1 = "", S6 = "", S7 = "", S8 = "";
    AlertItemCallback onItemClick;
    Context context;
    AlertDialog ad;

    /**
     * context has to be an Activity; otherwise the cast used to get the layout inflater throws
     * ClassCastException.
     */
    public SendReasonAlertDialog(Context context) {
        this.context = context;
        ad = new AlertDialog.Builder(context).create();
        ad.setView(((Activity) context).getLayoutInflater().inflate(R.layout.layout_reason_send, null));
        ad.show();
        Window window = ad.getWindow();
        // After content is set on the window, lookups through it hit the displayed layout rather
        // than the view instance passed to setView.
        window.setContentView(R.layout.layout_reason_send);
        sendretry = (TextView) window.findViewById(R.id.sendretry);
        sendretry.setOnClickListener(this);
        comment_et = (EditText) window.findViewById(R.id.comment_et);
        window.findViewById(R.id.cancel).setOnClickListener(this);

        // The layout must provide cb1 to cb8, cancel, sendretry and comment_et, or a null lookup
        // makes the listener setup throw NullPointerException.
        cb1 = (CheckBox) window.findViewById(R.id.cb1);
        cb2 = (CheckBox) window.findViewById(R.id.cb2);
        cb3 = (CheckBox) window.findViewById(R.id.cb3);
        cb4 = (CheckBox) window.findViewById(R.id.cb4);
        cb5 = (CheckBox) window.findViewById(R.id.cb5);
        cb6 = (CheckBox) window.findViewById(R.id.cb6);
        cb7 = (CheckBox) window.findViewById(R.id.cb7);
        cb8 = (CheckBox) window.findViewById(R.id.cb8);
        cb1.setOnClickListener(this);
        cb2.setOnClickListener(this);
        cb3.setOnClickListener(this);
        cb4.setOnClickListener(this);
        cb5.setOnClickListener(this);
        cb6.setOnClickListener(this);
        cb7.setOnClickListener(this);
        cb8.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // By the time a box reaches onClick its checked state has already toggled, so isChecked()
        // gives the new value.
        switch (v.getId()) {
            case R.id.cancel:
                ad.dismiss();
                break;
            // Overwriting the slot on every click, rather than appending, keeps at most one entry
            // per box.
            case R.id.cb1:
                if (cb1.isChecked()) {
                    S1 = cb1.getText().toString().trim() + "；";
                } else {
                    S1 = "";
                }
                break;
            case R.id.cb2:
                if (cb2.isChecked()) {
                    S2 = cb2.getText().toString().trim() + "；";
                } else {
                    S2 = "";
                }
                break;
            case R.id.cb3:
                if (cb3.isChecked()) {
                    S3 = cb3.getText().toString().trim() + "；";
                } else {
                    S3 = "";
                }

                break;
            case R.id.cb4:
                if (cb4.isChecked()) {
                    S4 = cb4.getText().toString().trim() + "；";
                } else {
                    S4 = "";
                }
                break;
            case R.id.cb5:
                if (cb5.isChecked()) {
                    S5 = cb5.getText().toString().trim() + "；";
                } else {
                    S5 = "";
                }
                break;
            case R.id.cb6:
                if (cb6.isChecked()) {
                    S6 = cb6.getText().toString().trim() + "；";
                } else {
                    S6 = "";
                }
                break;
            case R.id.cb7:
                if (cb7.isChecked()) {
                    S7 = cb7.getText().toString().trim() + "；";
                } else {
                    S7 = "";
                }
                break;
            case R.id.cb8:
                if (cb8.isChecked()) {
                    S8 = cb8.getText().toString().trim() + "；";
                } else {
                    S8 = "";
                }
                break;
            case R.id.sendretry:
                // Box order fixes the text: ticking cb8 labelled Q and then cb1 labelled P gives
                // P；Q；.
                String gs = S1 + S2 + S3 + S4 + S5 + S6 + S7 + S8 ;
                String dh = comment_et.getText().toString().trim();
                // An empty selection stops here with its own toast, before the description is
                // looked at.
                if (TextUtils.isEmpty(gs)) {
                    Toast.makeText(context, "请选择不满意原因", Toast.LENGTH_LONG).show();
                    break;
                }
                // The reasons are known to be non-empty here, so only a blank trimmed description
                // leads to the second toast.
                if (!TextUtils.isEmpty(gs) && !TextUtils.isEmpty(dh)) {
                    // The callback must already be registered, or this throws
                    // NullPointerException; dismissal follows the callback's return.
                    onItemClick.onItemClick(gs, dh);
                    ad.dismiss();
                } else {
                    Toast.makeText(context, "填写问题描述", Toast.LENGTH_LONG).show();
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
     * Closes the dialog from code, with no callback.
     */
    public void dismiss() {
        ad.dismiss();
    }

    public void setAlertItemCallback(AlertItemCallback onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the joined reasons first and the trimmed description second.
     */
    public interface AlertItemCallback {
        void onItemClick(String danhao, String gsh);
    }

}
