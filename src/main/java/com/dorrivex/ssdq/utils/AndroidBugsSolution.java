/*
 * Resizes a page when the soft keyboard opens so that its content fits the part of the window
 * still visible. A layout listener on the chosen view compares the window's visible height with
 * the root view's height on each layout pass and sets the view's height to match.
 */
package com.dorrivex.ssdq.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** 软键盘弹出时把页面缩到可见区域，输入框不被遮住 */
public class AndroidBugsSolution {

    /** root: the view to resize; null = the activity's content view. */
    public static void assistActivity(Activity activity, View root) {
        // With no root given, it uses the first child of the activity's content frame, which is
        // the view set by setContentView.
        final View view = root != null ? root : ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (view == null)
            return;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int last;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int usable = r.bottom - r.top;
                // Passes that don't change the visible height are skipped, so the requestLayout
                // below, which causes another pass, doesn't loop.
                if (usable == last)
                    return;
                last = usable;
                int full = view.getRootView().getHeight();
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Over a quarter of the root hidden counts as the keyboard being open: root 1920
                // with 1200 usable hides 720 > 480, so the height becomes 1200; otherwise it
                // returns to MATCH_PARENT.
                lp.height = full - usable > full / 4 ? usable : ViewGroup.LayoutParams.MATCH_PARENT;
                view.requestLayout();
            }
        });
    }
}
