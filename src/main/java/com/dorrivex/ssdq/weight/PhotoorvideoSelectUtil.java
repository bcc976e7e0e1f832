/*
 * Shows a bottom-anchored popup with two choice rows and a cancel button, animates its content in
 * and out, and reports the chosen row to a registered ShareCallback. The constructor inflates and
 * wires the popup, showShareWindow plays the enter animation and displays the window, and onClick
 * starts the dismissal before passing parentView and a fixed tag to the callback.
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

public class PhotoorvideoSelectUtil implements OnClickListener {
	
	private Context context;
	private PopupWindow popupWindow;
	private View contentView;
	private View parentView;
	ShareCallback shareCallback;
	
	public ShareCallback getShareCallback() {
		return shareCallback;
	}

	public void setShareCallback(ShareCallback shareCallback) {
		this.shareCallback = shareCallback;
	}

	/**
	 * Receives parentView and a tag string: "jilu" for the tv_cammer row and "password" for the
	 * tv_photo row; the cancel button never calls it.
	 */
	public interface ShareCallback {
		void shareCallback(View view, String tag);
	}
	
	/**
	 * The popup is built here, so parentView only has to be attached to a window by the time
	 * showShareWindow anchors the popup to it.
	 */
	public PhotoorvideoSelectUtil(Context context,View parentView) {
		super();
		this.context = context;
		this.parentView =  parentView;
		initView();
	}
	
	public void showShareWindow() {
		//把申明的动画资源对象放置到popupwindow的content view
		Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
		contentView.startAnimation(translate);
		//在底部显示
		popupWindow.showAtLocation(parentView,
				Gravity.BOTTOM, 0, 0);
	}
	
	private void initView() {
		View shareView = LayoutInflater.from(context).inflate(
				R.layout.photoorvideoselect_util, null);
		popupWindow = new PopupWindow(shareView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentView = shareView.findViewById(R.id.ll_content);
		TextView tv_cammer = (TextView) shareView.findViewById(R.id.tv_cammer);
		TextView tv_photo = (TextView) shareView
				.findViewById(R.id.tv_photo);
		Button cancleButton = (Button) shareView.findViewById(R.id.bt_cancle);
		tv_cammer.setOnClickListener(this);
		tv_photo.setOnClickListener(this);
		cancleButton.setOnClickListener(this);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_cammer:
			//跳转拍照
			dismissWindow();
			// setShareCallback must have been called before a row is tapped, because the callback
			// is invoked without a null check; the exit animation is already running when the
			// callback fires.
			shareCallback.shareCallback(parentView, "jilu");
			break;
		case R.id.tv_photo:
			//跳转选择
			dismissWindow();
			shareCallback.shareCallback(parentView, "password");
			
			break;
		case R.id.bt_cancle:
			//取消弹框
			dismissWindow();
			break;
		}
	}
	
	/**
	 * Plays the exit animation on the content view and dismisses the popup only once it ends, so
	 * the slide-out stays visible instead of the window vanishing at once.
	 */
	private void dismissWindow(){
		Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
		translate.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
				
			}
			@Override
			public void onAnimationEnd(Animation arg0) {
				// Posting the dismiss defers it until onAnimationEnd has returned.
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
