/*
 * Opens a dialog from layout_reason that collects up to eight ticked reasons and a required
 * description, then delivers them to a registered callback. The constructor shows the dialog and
 * attaches this object as listener to the cancel, submit and eight check box views. Check box
 * clicks keep the fields S1 to S8 in line with the boxes. Submitting first requires at least one
 * ticked box and then a non-blank description, and only then calls the callback and closes the
 * dialog.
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
 * Every listener in the dialog is this object; onClick tells the views apart by id.
 */
public class ReasonAlertDialog implements View.OnClickListener {

    CheckBox cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8;
    TextView sendretry, sendcancel;
    ListView alert_lv;
    EditText danhao, gsh, comment_et;
    /**
     * Slot N is empty while box N is unticked, otherwise box N's trimmed label plus a full-width
     * semicolon; submit concatenates them from S1 to S8.
     */
    String S2 = "", S3 = "", S4 = "", S5 = "", S1 = "", S6 = "", S7 = "", S8 = "";
    AlertItemCallback onItemClick;
    Context context;
    AlertDialog ad;

    /**
     * The constructor displays the dialog immediately; context has to be an Activity or the cast
     * below throws ClassCastException.
     */
    public ReasonAlertDialog(Context context) {
        this.context = context;
        ad = new AlertDialog.Builder(context).create();
        ad.setView(((Activity) context).getLayoutInflater().inflate(R.layout.layout_reason, null));
        ad.show();
        Window window = ad.getWindow();
        // Replacing the window content means the findViewById calls below search the shown layout,
        // not the view instance handed to setView.
        window.setContentView(R.layout.layout_reason);
        sendretry = (TextView) window.findViewById(R.id.sendretry);
        sendretry.setOnClickListener(this);
        comment_et = (EditText) window.findViewById(R.id.comment_et);
        window.findViewById(R.id.cancel).setOnClickListener(this);

        // A missing id among cb1 to cb8 yields null, and the setOnClickListener calls below then
        // throw NullPointerException.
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
        // CheckBox flips its checked state before notifying the listener, so each box case reads
        // the new state.
        switch (v.getId()) {
            case R.id.cancel:
                ad.dismiss();
                break;
            // Ticked stores the label with separator and unticked empties the slot, so a box
            // clicked twice in a row leaves no entry.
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
                // Concatenation follows box numbering: with cb1 labelled X and cb3 labelled Y
                // ticked, gs is X；Y；, whatever order they were clicked in.
                String gs = S1 + S2 + S3 + S4 + S5 + S6 + S7 + S8;
                String dh = comment_et.getText().toString().trim();
                // Reasons are checked before the description, so an empty selection shows its own
                // toast even when the description is also blank.
                if (TextUtils.isEmpty(gs)) {
                    Toast.makeText(context, "请选择不满意原因", Toast.LENGTH_LONG).show();
                    break;
                }
                // Only the description can still be empty here; trim() makes a description of only
                // spaces fail this test.
                if (!TextUtils.isEmpty(gs) && !TextUtils.isEmpty(dh)) {
                    // Requires setAlertItemCallback to have run first, or this throws
                    // NullPointerException; the dialog closes only after the callback returns.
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
     * Closes the dialog from code without calling the callback.
     */
    public void dismiss() {
        ad.dismiss();
    }

    public void setAlertItemCallback(AlertItemCallback onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The first argument carries the joined reasons, and the second the trimmed description.
     */
    public interface AlertItemCallback {
        void onItemClick(String danhao, String gsh);
    }

}
