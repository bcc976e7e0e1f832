/*
 * Shows a bottom-anchored popup holding a city picker and reports the picker's choice through a
 * listener. The constructor inflates the layout and wires both buttons once. showShareWindow
 * slides the content up and shows the popup at the bottom of parentView. Tapping cancel slides the
 * content out and closes the popup. Tapping retry does the same and then passes parentView plus
 * the picker's three names and three ids to the ShareCallback.
 */
package com.dorrivex.ssdq.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.weight.CityPickerLayout;

/**
 * 类描述：省市区选择
 */

public class AddressSelectUtil implements View.OnClickListener {
    private Context context;
    private View parentView;
    private View contentView;
    private PopupWindow popupWindow;
    CityPickerLayout city_picker;
    TextView messageView,cancel, retry;
    /**
     * Used directly in onClick, so setShareCallback must run before the user can tap retry.
     */
    ShareCallback shareCallback;

    public interface ShareCallback {
         /**
          * Receives the view the popup was shown over, then the three names and the three ids read
          * from the picker, in the order the picker getters are called.
          */
         void shareCallback(View view,String province,String city,String qu,int provinceID,int cityPickerID,int qu_wvID);
    }

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public AddressSelectUtil(Context context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        // showShareWindow and dismissWindow use contentView and popupWindow directly, so initView
        // must finish before either can be used.
        initView();
    }

    /**
     * 显示分享弹窗
     */
    public void showShareWindow() {
        // Only the inner content view is animated, and the popup is shown at the same moment, so
        // the slide plays inside an already visible window.
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
        contentView.startAnimation(translate);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }


    private void initView() {
        View shareView = LayoutInflater.from(context).inflate(R.layout.alertdialog_layout1, null);
        // Full width, with a height that wraps the layout, so the panel sits flush with the screen
        // bottom when shown with Gravity.BOTTOM.
        popupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = shareView.findViewById(R.id.fff);
        city_picker = (CityPickerLayout) shareView.findViewById(R.id.city_picker);
        cancel = (TextView) shareView.findViewById(R.id.cancel);
        retry = (TextView) shareView.findViewById(R.id.retry);
        cancel.setOnClickListener(this);
        retry.setOnClickListener(this);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets the popup receive key input while it is open.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismissWindow();
                break;
            case R.id.retry:
                dismissWindow();
                // dismissWindow only starts the exit animation, so the callback runs while the
                // popup is still on screen.
                shareCallback.shareCallback(parentView,city_picker.getProvince(),city_picker.getCity(),city_picker.getQU(),city_picker.getProvinceID(),city_picker.getmCityPickerID(),city_picker.getqu_wvID());
                break;
        }
    }

    /**
     * Plays the exit slide on the content and closes the popup only when that animation ends;
     * dismissing first would remove the view before the slide could be seen.
     */
    private void dismissWindow() {
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the dismiss to a later pass of the current thread's message loop
                // instead of tearing the window down inside the animation callback.
                new Handler().post(new Runnable() {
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
