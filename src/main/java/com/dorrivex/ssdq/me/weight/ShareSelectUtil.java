/*
 * Shows a bottom-anchored popup of share targets and reports which one was tapped. The constructor
 * inflates the layout and wires every item and the cancel text to this object's onClick, so the
 * window is ready before showShareWindow slides it in. A tap starts the slide-out animation in
 * dismissWindow. For a share item it also passes the parent view and that item's key string to the
 * registered ShareCallback, while cancel only closes the window. The popup, its animated content
 * view and the parent view are kept in fields shared by these steps.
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
import android.widget.TextView;

import com.dorrivex.ssdq.R;

public class ShareSelectUtil implements View.OnClickListener {
    private Context context;
    private PopupWindow popupWindow;
    private View parentView;
    private View contentView;
    /**
     * Key strings handed to the callback, one per share item; as public instance fields, callers
     * can read them from this object to match the key they receive.
     */
    public  String wxhy = "wxhy";
    public  String wxpyq = "wxpyq";
    public  String xlwb = "xlwb";
    public  String qqhy = "qqhy";
    public  String qqkj = "qqkj";
    public  String zfbhy = "zfbhy";
    public  String shq = "shq";

    public ShareSelectUtil(Context mContext,View mParentView) {
        context = mContext;
        parentView = mParentView;
        initView();
    }

    /**
     * Must be set before any share item is tapped, because onClick invokes it with no null check;
     * the cancel path never touches it.
     */
    ShareCallback  shareCallback;

    public ShareCallback getShareCallback() {
        return shareCallback;
    }
    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }
    /**
     * Receives the parent view given to the constructor, and the chosen item's key string in path.
     */
    public interface ShareCallback{
        void shareCallback(View view,String path);
    }
    /**
     * The enter animation is started on the content view before the popup is shown, so it runs
     * once the view is first drawn at the bottom of the parent's window.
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
        // Inflated with no parent, so the popup window is the view's only container; the popup's
        // width is MATCH_PARENT and its height wraps the items.
        View shareView=LayoutInflater.from(context).inflate(R.layout.share_layout,null);
        popupWindow=new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This inner container is the view animated both on show and on dismiss.
        contentView = shareView.findViewById(R.id.ll_content);
        LinearLayout share_wxhy = (LinearLayout)shareView.findViewById(R.id.share_wxhy);
        LinearLayout share_pyj = (LinearLayout)shareView.findViewById(R.id.share_pyj);
        LinearLayout share_xlwb = (LinearLayout)shareView.findViewById(R.id.share_xlwb);
        LinearLayout share_qqhy = (LinearLayout)shareView.findViewById(R.id.share_qqhy);
        LinearLayout share_qqkj = (LinearLayout)shareView.findViewById(R.id.share_qqkj);
        LinearLayout share_zfbhy = (LinearLayout)shareView.findViewById(R.id.share_zfbhy);
        LinearLayout share_shq = (LinearLayout)shareView.findViewById(R.id.share_shq);
        TextView share_cannel = (TextView)shareView.findViewById(R.id.share_cannel);

        share_wxhy.setOnClickListener(this);
        share_pyj.setOnClickListener(this);
        share_xlwb.setOnClickListener(this);
        share_qqhy.setOnClickListener(this);
        share_qqkj.setOnClickListener(this);
        share_zfbhy.setOnClickListener(this);
        share_shq.setOnClickListener(this);
        share_cannel.setOnClickListener(this);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets the popup take input focus from the parent window while it is open.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
    }

    @Override
    public void onClick(View v) {
        // Each share item dismisses first and then reports. dismissWindow only starts the exit
        // animation, so the callback runs while the popup is still on screen sliding out. For
        // example, tapping share_pyj delivers the key wxpyq. Ids not listed fall through with no
        // action.
        switch (v.getId()){
            case R.id.share_wxhy:
                dismissWindow();
                shareCallback.shareCallback(parentView,wxhy);
                break;
            case R.id.share_pyj:
                dismissWindow();
                shareCallback.shareCallback(parentView,wxpyq);
                break;
            case R.id.share_xlwb:
                dismissWindow();
                shareCallback.shareCallback(parentView,xlwb);
                break;
            case R.id.share_qqhy:
                dismissWindow();
                shareCallback.shareCallback(parentView,qqhy);
                break;
            case R.id.share_qqkj:
                dismissWindow();
                shareCallback.shareCallback(parentView,qqkj);
                break;
            case R.id.share_zfbhy:
                dismissWindow();
                shareCallback.shareCallback(parentView,zfbhy);
                break;
            case R.id.share_shq:
                dismissWindow();
                shareCallback.shareCallback(parentView,shq);
                break;
            case R.id.share_cannel:
                dismissWindow();
                break;
        }
    }
    /**
     * Plays the exit animation on the content view and removes the popup only after that animation
     * ends.
     */
    private void dismissWindow(){
        Animation translate = AnimationUtils.loadAnimation(
                context,
                R.anim.anim_exit_from_bottom
        );
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The Handler binds to the looper of the thread running the animation callback.
                // post defers dismiss to a later message, so the popup is removed after this
                // callback returns rather than inside it.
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
