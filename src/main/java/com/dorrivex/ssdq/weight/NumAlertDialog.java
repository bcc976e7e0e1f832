/*
 * Shows, as soon as it is constructed, a fixed-size dialog with a number entry field, a message
 * line, and confirm and cancel text buttons. Confirm passes the trimmed entry to a Callback and
 * closes, or shows a toast if the entry is blank; cancel just closes. The setters fill the entry
 * field and the message after the dialog is already visible.
 */
package com.dorrivex.ssdq.weight;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.utils.DisplayUtil;

/**
 * 提示框
 */
public class NumAlertDialog {

	Context context;
	android.app.AlertDialog alertDialog;

	EditText titleView;
	TextView messageView;
	TextView queding, cancel;
	LinearLayout buttonLayout;
	Callback callback;

	/**
	 * context must be an Activity, since it is cast to one for the inflater and for the window
	 * width.
	 */
	public NumAlertDialog(Context context) {
		this.context = context;
		alertDialog = new android.app.AlertDialog.Builder(context).create();

		alertDialog.setView(((Activity) context).getLayoutInflater().inflate(R.layout.num_layut, null));
		alertDialog.show();
		Window window = alertDialog.getWindow();
		// Setting the content on the window after show() replaces the layout the AlertDialog
		// installs when shown, so the lookups below search num_layut.
		window.setContentView(R.layout.num_layut);

		WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
		params.width = DisplayUtil.getWindowWidth((Activity) context) - DisplayUtil.dip2px(context, 110f);// 设置dialog的宽度为屏幕宽度减去110dp
		params.height = DisplayUtil.dip2px(context, 100f);
		alertDialog.getWindow().setAttributes(params);
		alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.whitefull_bg);

		titleView = (EditText) window.findViewById(R.id.editText1);
		messageView = (TextView) window.findViewById(R.id.message1);

		queding = (TextView) window.findViewById(R.id.queding1);
		cancel = (TextView) window.findViewById(R.id.cancel1);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		queding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whitespace-only input counts as empty here because of trim(). setCallBack must
				// have been called before a non-empty confirm, because callback is used without a
				// check.
				if (TextUtils.isEmpty(titleView.getText().toString().trim())) {
					Toast.makeText(context, "数量不能为空", Toast.LENGTH_SHORT).show();

				} else {
					callback.serCallBack(titleView.getText().toString().trim());
					alertDialog.dismiss();
					return;
				}

			}
		});
	}

	/**
	 * Writes into the editable entry field, which holds the same text that confirm later reads.
	 */
	public void setTitle(int strId) {
		titleView.setText(strId);
	}

	public void setTitle(String str) {
		titleView.setText(str);
	}

	public void setMessage(int strId) {
		messageView.setText(strId);
	}

	public void setMessage(String str) {
		messageView.setText(str);
	}

	public void setPositiveButton(String phoneNum) {
	}

	public void setNegativeButton() {
	}

	public void dismiss() {
		alertDialog.dismiss();
	}

	public void setCallBack(Callback call) {
		this.callback = call;

	}

	public interface Callback {
		void serCallBack(String num);
	}
}
