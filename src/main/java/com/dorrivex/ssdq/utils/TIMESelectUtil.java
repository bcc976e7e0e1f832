/*
 * Shows a bottom-anchored popup containing a TimePickerLayout and hands that picker's current
 * values to a registered callback. initView runs once in the constructor, so one instance can be
 * shown repeatedly through showShareWindow. Opening animates the inner content view in. Cancel and
 * confirm both animate it out, and the window is dismissed only when that animation ends. Confirm
 * also calls the ShareCallback from setShareCallback with the parent view and the picker's three
 * strings and three IDs, so the callback must be set before confirm is pressed.
 */
package com.dorrivex.ssdq.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.weight.TimePickerLayout;

public class TIMESelectUtil implements View.OnClickListener {
    private PopupWindow popupWindow;
    private Context context;
    /**
     * contentView is the child with id fff that carries the animations; parentView anchors the
     * popup and is returned to the callback.
     */
    private View contentView, parentView;
    TimePickerLayout city_picker;
    TextView messageView, retry, cancel;

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * Null until setShareCallback is called; no default is provided.
     */
    TIMESelectUtil.ShareCallback shareCallback;

    public interface ShareCallback {
        /**
         * Receives the three strings from getProvince, getCity and getQU on the TimePickerLayout,
         * followed by getProvinceID, getmCityPickerID and getqu_wvID, in that order.
         */
        void shareCallback( View parentView,String  province, String city,String qu, int provinceID , int    mCityPickerID, int   qu_wvID);
    }

    public TIMESelectUtil(Context context, View parentView) {
        super();
        this.context = context;
        this.parentView = parentView;
        initView();
    }

    /**
     * 显示分享PopupWindow
     */
    public void showShareWindow() {

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
        // The enter animation is started on contentView right before the window appears at the
        // bottom of parentView's window with zero offsets.
        contentView.startAnimation(animation);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

    }

    private void initView() {
        // A null root means the layout's root parameters are ignored; the PopupWindow sizes it to
        // full width and content height.
        View view = LayoutInflater.from(context).inflate(R.layout.lay, null);
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentView = view.findViewById(R.id.fff);
        city_picker = (TimePickerLayout) view.findViewById(R.id.city_picker);
        cancel = (TextView) view.findViewById(R.id.cancel);
        retry = (TextView) view.findViewById(R.id.retry);
        cancel.setOnClickListener(this);
        retry.setOnClickListener(this);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focus lets the popup receive keys such as back; outside touches are disabled, so the
        // buttons are how it is closed on screen.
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
                // The popup is still on screen when the callback fires, because dismissal waits
                // for the exit animation; the picker values reflect the moment of the click.
                dismissWindow();
                shareCallback.shareCallback(parentView,city_picker.getProvince(),city_picker.getCity(),city_picker.getQU(),city_picker.getProvinceID(),city_picker.getmCityPickerID(),city_picker.getqu_wvID());
                break;
            default:
                break;
        }

    }

    private void dismissWindow() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismiss is posted to the current looper so that it runs after onAnimationEnd
                // returns, not inside the animation callback.
                new Handler().post(new Runnable() {
                    public void run() {
                        popupWindow.dismiss(); // 关闭
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The window is not hidden here; it remains visible until the posted dismiss runs.
        contentView.startAnimation(animation);
    }
}
