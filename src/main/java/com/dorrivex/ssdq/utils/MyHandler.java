/*
 * Forwards each message, through reflection, to a method looked up by name on an executor object.
 * A message is passed on only while an executor is set and the weakly held context is still alive;
 * otherwise it is dropped.
 */
package com.dorrivex.ssdq.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class MyHandler extends Handler {
    private Object executor;
    /**
     * Used unless setHandleMessageMethod supplies a non-empty name.
     */
    private String handleMessageMethodName = "clHandleMessage";
    private WeakReference<Context> context;

    public MyHandler(Context mContext) {
        context = new WeakReference<Context>(mContext);
    }

    public void setHandleMessageMethod(Object mContext, String handleMessageMethodName) {
        this.executor = mContext;
        // A null or empty name keeps the current one, so the default stays in effect.
        if (!TextUtils.isEmpty(handleMessageMethodName))
            this.handleMessageMethodName = handleMessageMethodName;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (executor != null && context.get() != null) {
            try {
                // 通过反射把消息交给 executor 的处理方法
                Method method = executor.getClass().getMethod(handleMessageMethodName, Message.class);
                method.invoke(executor, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
