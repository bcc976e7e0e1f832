/*
 * Shows a bottom-anchored popup holding a city_picker view with cancel and retry buttons, and
 * hands the picker's current value to a ShareCallback when retry is pressed. The constructor
 * inflates and configures the popup once, so the same window is reused on every show.
 * showShareWindow slides the content in and shows it. Either button slides it out through
 * dismissWindow, which removes the window only when the exit animation ends. Call setShareCallback
 * before the user can press retry, since onClick calls the callback without a check.
 */
package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq.R;

public class DianWheelview implements View.OnClickListener {
	TextView cancel, retry;

	DianLayout city_picker;
	private PopupWindow popupWindow;
	private View parentView, contentView;
	private Context context;

	ShareCallback shareCallback;

	public ShareCallback getShareCallback() {
		return shareCallback;
	}

	public void setShareCallback(ShareCallback shareCallback) {
		this.shareCallback = shareCallback;
	}

	/**
	 * Receives the parent view given to the constructor, plus the picker's text and numeric id at
	 * the moment retry is pressed.
	 */
	public interface ShareCallback {
		void shareCallback(View view, String area, int erea_id);
	}

	public DianWheelview(Context context, View parentView) {
		this.context = context;
		this.parentView = parentView;
		initView();
	}

	/**
	 * Starts the enter animation on the inner content and shows the popup full width at the bottom
	 * of the parent's window.
	 */
	public void showShareWindow() {
		Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
		contentView.startAnimation(translate);
		popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
	}

	private void initView() {
		View shareView = LayoutInflater.from(context).inflate(R.layout.iii, null);
		popupWindow = new PopupWindow(shareView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentView = shareView.findViewById(R.id.fff);
		city_picker = (DianLayout) shareView.findViewById(R.id.city_picker);

		cancel = (TextView) shareView.findViewById(R.id.cancel);
		retry = (TextView) shareView.findViewById(R.id.retry);
		cancel.setOnClickListener(this);
		retry.setOnClickListener(this);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The popup takes focus, but outside touches are not set to dismiss it, so it normally
		// closes through its two buttons.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.cancel:
			dismissWindow();
			break;
		case R.id.retry:

			// dismissWindow only starts the exit animation, so the picker is still intact when its
			// values are read on the next line.
			dismissWindow();
			shareCallback.shareCallback(parentView, city_picker.getProvince(), city_picker.getProvinceID());
			break;
		default:
			break;
		}

	}

	private void dismissWindow() {
		Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
		translate.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Posting the dismiss defers it to a later message on this thread's looper, so the
				// window is removed after the animation callback has returned rather than during
				// it.
				Handler handler = new Handler();
				handler.post(new Runnable() {
					@Override
					public void run() {
						popupWindow.dismiss();
					}
				});
			}
		});
		contentView.startAnimation(translate);
	}
}
