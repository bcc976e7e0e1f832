/*
 * Reuses the photo-select popup layout as a two-choice picker: it relabels the two options 男 and 女
 * and hides the cancel button. A tap on either option starts the exit animation and reports a
 * fixed key to the ShareCallback. That callback must be set before the popup is used. Outside
 * touches do not close the popup.
 */
package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivex.ssdq.R;

public class SexSelectUtils implements View.OnClickListener {
    private View contentView;
    private PopupWindow popupWindow;
    ShareCallback shareCallback;
    private Context context;
    private View parentView;


    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public interface ShareCallback {
        void shareCallback(View view,String str);
    }

    /**
     * Builds the popup at once, so showShareWindow can follow directly.
     */
    public SexSelectUtils(Context context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        initView();
    }

    /**
     * Starts the enter animation on the content view and shows the popup at the bottom of the
     * window that holds parentView.
     */
    public void showShareWindow() {
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
        contentView.startAnimation(translate);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void initView() {
        View shareView = LayoutInflater.from(context).inflate(R.layout.photoselect_util, null);
        popupWindow = new PopupWindow(shareView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentView = shareView.findViewById(R.id.ll_content);
        TextView tv_cammer = (TextView) shareView.findViewById(R.id.tv_cammer);
        TextView tv_photo = (TextView) shareView.findViewById(R.id.tv_photo);
        // The layout's camera and photo rows are relabelled, but their ids still drive onClick.
        tv_cammer.setText("男");
        tv_photo.setText("女");
        Button cancleButton = (Button) shareView.findViewById(R.id.bt_cancle);
        // Cancel is hidden but keeps its listener, so onClick still has a case for it.
        cancleButton.setVisibility(View.GONE);

        tv_cammer.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        cancleButton.setOnClickListener(this);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // Outside touches are ignored, so the user closes the popup by choosing an option.
        popupWindow.setOutsideTouchable(false);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The first option (男) sends "jilu" and the second (女) sends "password". The callback
            // fires at once, while the exit animation is still running.
            case R.id.tv_cammer:
                dismissWindow();
                shareCallback.shareCallback(parentView,"jilu");
                break;
            case R.id.tv_photo:
                dismissWindow();
                shareCallback.shareCallback(parentView,"password");
                break;
            case R.id.bt_cancle:
                dismissWindow();
                break;

            default:
                break;
        }
    }

    /**
     * Animates the content view out, then posts the dismiss so that it runs after the animation
     * callback has returned.
     */
    private void dismissWindow() {
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(translate);

    }


}
