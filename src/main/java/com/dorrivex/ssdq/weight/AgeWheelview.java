/*
 * Shows a full-width popup at the bottom of the screen that holds a picker, a cancel button and a
 * confirm button, and passes the picker's chosen value to a registered callback. The constructor
 * inflates the layout and wires both buttons once, so showShareWindow can be called any number of
 * times afterwards. Either button plays an exit animation on the inner content view and removes
 * the popup only when that animation ends. The confirm button also calls ShareCallback with the
 * parent view and the picker's getProvince result.
 */
package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.ssdq.R;

public class AgeWheelview implements View.OnClickListener {
    private PopupWindow popupWindow;
    private View parentView;
    private View contentView;
    /**
     * Receives the confirmed value; onClick calls it with no null check, so it must be set before
     * the confirm button can be tapped.
     */
    ShareCallback shareCallback;
    private Context context;
    TextView cancel, retry, messageView;
    NianlingLayout city_picker;

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public AgeWheelview(Context context, View parentView) {
        super();
        this.context = context;
        this.parentView = parentView;
        // initView has to run here, because showShareWindow and onClick use the popup, content
        // view and picker fields that it assigns.
        initView();
    }

    public void showShareWindow() {
        //启动进入动画
        Animation enterAnim = android.view.animation.AnimationUtils.loadAnimation(
                context, R.anim.anim_enter_from_bottom);
        // The enter animation runs on the inner content view, not on the popup, so the popup's own
        // window is shown without a transition.
        contentView.startAnimation(enterAnim);
        //设置窗口弹出位置
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        //获取自定义布局文件alertdialog_layout4.xml的视图
        View customView = inflater.inflate(R.layout.alertdialog_layout4, null);
        //创建PopupWindow实例,宽度填满,高度自适应
        popupWindow = new PopupWindow(customView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Inner view that both the enter and exit animations run on.
        contentView = customView.findViewById(R.id.fff);
        city_picker = (NianlingLayout) customView.findViewById(R.id.city_picker);
        cancel = (TextView) customView.findViewById(R.id.cancel);
        retry = (TextView) customView.findViewById(R.id.retry);
        // Both buttons share this class's onClick, which tells them apart by view id.
        cancel.setOnClickListener(this);
        retry.setOnClickListener(this);
        //控制键盘是否可以获得焦点
        popupWindow.setFocusable(true);
        //触摸非PopupWindow弹窗填充区域，PopupWindow是否消失，这里控制不消失
        popupWindow.setOutsideTouchable(false);
        //设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismissWindow();
                break;
            case R.id.retry:
                dismissWindow();
                // dismissWindow only starts the exit animation, so this callback runs while the
                // popup is still on screen and the popup goes away later.
                shareCallback.shareCallback(parentView, city_picker.getProvince());
                break;
            default:
                break;
        }
    }

    /**
     * 关闭窗口
     */
    private void dismissWindow() {
        //启动退出动画
        Animation exitAnim = android.view.animation.AnimationUtils.loadAnimation(
                context, R.anim.anim_exit_from_bottom);
        // The popup is dismissed from the end of the exit animation, so the slide-out is seen
        // before the window disappears.
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //消除窗口
                new Handler().post(new Runnable() {
                    public void run() {
                        // Posted through a Handler rather than called directly, so dismiss runs
                        // after onAnimationEnd has returned.
                        popupWindow.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(exitAnim);
    }

    /**
     * The view is the parent view given to the constructor; the string is the picker's getProvince
     * value.
     */
    public interface ShareCallback {
        void shareCallback(View v, String str);
    }
}
