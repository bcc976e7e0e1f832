/*
 * Shows a bottom-anchored popup with two option items and a cancel button, and reports which
 * option was picked to a ShareCallback as a fixed string. The popup is inflated and configured
 * once in the constructor. showShareWindow slides the content in and shows it. Each button slides
 * it out through dismissWindow, which removes the window when the exit animation ends. The
 * callback must be set before either option is tapped.
 */
package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq.R;

public class PhotoSelectUtil implements OnClickListener {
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
	 * Receives the parent view given to the constructor and the fixed string of the tapped option.
	 */
	public interface ShareCallback {
		void shareCallback(View v, String type);
	}

	public PhotoSelectUtil(Context context, View parentView) {
		this.context = context;
		this.parentView = parentView;
		initView();
	}

	/**
	 * Can be called again after a dismiss, because the popup built in initView is kept and reused.
	 */
	public void showShareWindow() {
		Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
		contentView.startAnimation(translate);
		popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
	}

	private void initView() {
		View shareView = LayoutInflater.from(context).inflate(R.layout.photoselect_util, null);
		popupWindow = new PopupWindow(shareView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		contentView = shareView.findViewById(R.id.ll_content);
		TextView tv_cammer = (TextView) shareView.findViewById(R.id.tv_cammer);
		TextView tv_photo = (TextView) shareView.findViewById(R.id.tv_photo);

		Button cancleButton = (Button) shareView.findViewById(R.id.bt_cancle);

		tv_cammer.setOnClickListener(this);
		tv_photo.setOnClickListener(this);
		cancleButton.setOnClickListener(this);

		// The popup takes focus, but outside touches are not set to dismiss it, so it normally
		// closes through its three buttons.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cammer:// 相机
			dismissWindow();
			// The callback runs while the exit animation is still playing, because dismissWindow
			// only starts it. This option sends "jilu", the other sends "password", and cancel
			// sends nothing.
			shareCallback.shareCallback(parentView, "jilu");
			break;
		case R.id.tv_photo:// 图库
			dismissWindow();
			shareCallback.shareCallback(parentView, "password");
			break;
		case R.id.bt_cancle:// 取消
			dismissWindow();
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
				// Deferring the dismiss through a Handler on this thread's looper removes the
				// window only after the animation callback has returned.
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
