/*
 * Presents a bottom popup of four options and reports which option's key string was chosen.
 * Construction inflates souhou_layout, hooks the four items and the cancel row to onClick, and
 * keeps the popup and its animated content view in fields. showShareWindow then slides the popup
 * in at the bottom of the parent view. Picking an option starts the exit animation and passes the
 * parent view and that option's key to ShareCallback, while cancel just closes.
 */
package com.dorrivex.ssdq.me.weight;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dorrivex.ssdq.R;

public class SouhouSelectUtil implements View.OnClickListener{
    private Context context;
    private PopupWindow popupWindow;
    private View parentView;
    private View contentView;
    /**
     * Key strings sent to the callback, one per option, readable by callers as public fields.
     */
    public  String sh_gzwx = "sh_gzwx";
    public  String sh_thh = "sh_thh";
    public  String sh_sdqj = "sh_sdqj";
    public  String sh_ktyj = "sh_ktyj";

    public SouhouSelectUtil(Context mContext,View mParentView) {
        context = mContext;
        parentView = mParentView;
        initView();
    }

    /**
     * This is this class's own nested ShareCallback, a separate type from the one in
     * ShareSelectUtil. Set it before any option is tapped, since onClick calls it without a null
     * check.
     */
    ShareCallback  shareCallback;

    public ShareCallback getShareCallback() {
        return shareCallback;
    }
    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }
    public interface ShareCallback{
        void shareCallback(View view,String path);
    }
    /**
     * The enter animation is started before showAtLocation, so the slide-in plays when the content
     * view first draws.
     */
    public void showShareWindow(){
        //利用动画显示
        Animation translate = AnimationUtils.loadAnimation(
                context,
                R.anim.anim_enter_from_bottom
        );
        contentView.startAnimation(translate);
        popupWindow.showAtLocation(parentView,Gravity.BOTTOM, 0, 0);
    }
    private void initView(){
        View shareView= LayoutInflater.from(context).inflate(R.layout.souhou_layout,null);
        popupWindow=new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = shareView.findViewById(R.id.ll_content);

        LinearLayout sh_gzwx = (LinearLayout) shareView.findViewById(R.id.sh_gzwx);
        LinearLayout sh_thh = (LinearLayout) shareView.findViewById(R.id.sh_thh);
        LinearLayout sh_sdqj = (LinearLayout) shareView.findViewById(R.id.sh_sdqj);
        LinearLayout sh_ktyj = (LinearLayout)shareView.findViewById(R.id.sh_ktyj);
        // The cancel control in this layout is a RelativeLayout, so the cast must match the
        // layout's element type.
        RelativeLayout share_cannel = (RelativeLayout)shareView.findViewById(R.id.share_cannel);

        sh_gzwx.setOnClickListener(this);
        sh_thh.setOnClickListener(this);
        sh_sdqj.setOnClickListener(this);
        sh_ktyj.setOnClickListener(this);
        share_cannel.setOnClickListener(this);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
    }

    @Override
    public void onClick(View v) {
        // Dismissal starts first and the callback follows at once, while the popup is still
        // sliding out. For example, tapping sh_ktyj sends the key sh_ktyj. Unlisted ids do
        // nothing.
        switch (v.getId()){
            case R.id.share_cannel:
                dismissWindow();
                break;
            case R.id.sh_gzwx:
                dismissWindow();
                shareCallback.shareCallback(parentView,sh_gzwx);
                break;
            case R.id.sh_thh:
                dismissWindow();
                shareCallback.shareCallback(parentView,sh_thh);
                break;
            case R.id.sh_sdqj:
                dismissWindow();
                shareCallback.shareCallback(parentView,sh_sdqj);
                break;
            case R.id.sh_ktyj:
                dismissWindow();
                shareCallback.shareCallback(parentView,sh_ktyj);
                break;
        }
    }
    /**
     * Runs the exit animation on the content view and dismisses the popup once it has finished.
     */
    private void dismissWindow(){
        Animation translate = AnimationUtils.loadAnimation(
                context,
                R.anim.anim_exit_from_bottom
        );
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting to a Handler on the callback's thread moves dismiss out of the
                // animation-end callback into a later message.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                });
            }
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        contentView.startAnimation(translate);
    }
}
