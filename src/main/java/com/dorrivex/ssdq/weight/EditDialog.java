/*
 * Wraps an inflated dialog_edit layout in a Dialog that has a text field and cancel and confirm
 * buttons, and passes the entered text to an OnConfirmListener. The constructor builds everything
 * but does not display it; callers set the listener and then call show().
 */
package com.dorrivex.ssdq.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.utils.ToastUtil;

public class EditDialog {

	private final Dialog mDialog;
	EditText mEtName;
	Button mBtnCancel;
	ImageView mImgLine;
	Button mBtnConfirm;
	LinearLayout mLLayoutBg;

	public EditDialog(Activity context) {
		View view = View.inflate(context, R.layout.dialog_edit, null);
		mEtName = (EditText) view.findViewById(R.id.et_name);
		mBtnCancel = (Button) view.findViewById(R.id.btn_cancel);
		mImgLine = (ImageView) view.findViewById(R.id.img_line);
		mBtnConfirm = (Button) view.findViewById(R.id.btn_confirm);
		mLLayoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		
		// initEvent runs before mDialog is assigned. Its click handlers read mDialog only when
		// clicked, and by then the constructor has finished.
		initEvent();
		
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		mDialog = new Dialog(context, R.style.AlertDialogStyle);
		mDialog.setContentView(view);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
	}

	private OnConfirmListener mOnConfirmListener;
	private void initEvent() {
		mBtnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		
		mBtnConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener, the confirm button does nothing and the dialog stays open.
				// The text is passed as typed, untrimmed. Only a zero-length entry triggers the
				// toast and keeps the dialog open; for example, "  " is accepted.
				if (mOnConfirmListener != null) {
					String trim = mEtName.getText().toString();
					if (TextUtils.isEmpty(trim)) {
						ToastUtil.s("请输入登录密码");
						return;
					}
					mOnConfirmListener.onConfirmClick(trim);
					mDialog.dismiss();
				}
			}
		});
	}

	
	public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
		this.mOnConfirmListener = onConfirmListener;
		
	}

	public interface OnConfirmListener {
		public void onConfirmClick(String text);
	}
	
	public void show() {
		mDialog.show();
	}
}
