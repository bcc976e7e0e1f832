/*
 * Runs a countdown on a verification-code button. On each tick it disables the button and shows
 * the seconds left; when the timer ends it enables the button again with a retry label. Counting
 * begins with start(), inherited from CountDownTimer.
 */
package com.dorrivex.ssdq.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/** 验证码倒计时：按钮显示剩余秒数，结束后可再次点击 */
public class TimeCountUtil extends CountDownTimer {

    private final Activity activity;
    private final TextView button;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Once the activity is closing, cancel stops further ticks and onFinish, so the button is
        // no longer touched.
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        button.setEnabled(false);
        // Integer division truncates, so 59,400 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
