/*
 * Shows a bottom-anchored popup that holds a PickerLayout, and reports the picker's current
 * selection to a registered callback. The constructor builds the popup once through initView, so
 * showShareWindow can be called again on the same instance. Showing the popup plays an enter
 * animation on the inner content view. Both buttons play an exit animation and dismiss the popup
 * only after it ends. The confirm button also passes the parent view plus the picker's three names
 * and three IDs to the ShareCallback set through setShareCallback, so that callback must be set
 * before the button is pressed.
 */
package com.dorrivex.ssdq.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.dorrivex.ssdq.index.shouye.weight.PickerLayout;

public class SelectYYUtil implements View.OnClickListener {
    private PopupWindow popupWindow;
    private Context context;
    /**
     * contentView is the inner view with id fff that gets animated; parentView anchors the popup
     * and is passed back to the callback unchanged.
     */
    private View contentView, parentView;
    PickerLayout city_picker;
    TextView messageView, retry, cancel;

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * Holds no default value, so it stays null until setShareCallback is called.
     */
    SelectYYUtil.ShareCallback shareCallback;

    public interface ShareCallback {
        /**
         * Arguments arrive in order: the three names from getProvince, getCity and getQU, then the
         * matching IDs from getProvinceID, getmCityPickerID and getqu_wvID.
         */
        void shareCallback( View parentView,String  province, String city,String qu, int provinceID , int    mCityPickerID, int   qu_wvID);
    }

    public SelectYYUtil(Context context, View parentView) {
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
        // The animation is started on contentView just before the window is shown, so it runs as
        // the popup appears; Gravity.BOTTOM with 0,0 offsets places it flush with the bottom of
        // parentView's window.
        contentView.startAnimation(animation);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

    }

    private void initView() {
        // Inflated with a null root, so the PopupWindow's own sizes decide the layout: full width
        // and as tall as its content.
        View view = LayoutInflater.from(context).inflate(R.layout.select_yytime, null);
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentView = view.findViewById(R.id.fff);
        city_picker = (PickerLayout) view.findViewById(R.id.city_picker);
        cancel = (TextView) view.findViewById(R.id.cancel);
        retry = (TextView) view.findViewById(R.id.retry);
        cancel.setOnClickListener(this);
        retry.setOnClickListener(this);

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Focusable lets the popup take key input such as back; with outside touches turned off,
        // the two buttons are the on-screen way to close it.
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
                // dismissWindow only starts the exit animation, so the callback runs while the
                // popup is still visible; the picker is read during this click, giving the values
                // at the moment of the press.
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
                // Posting to a new Handler on the current looper defers the dismiss until after
                // this animation callback returns, rather than removing the window from inside the
                // animation's own callback.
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
        // Nothing here hides the window directly; it stays up until the posted dismiss in
        // onAnimationEnd runs.
        contentView.startAnimation(animation);
    }
}
