/*
 * Shows short toasts through SSdqApp.getInstance, so callers need no Context; one overload takes
 * text, the other a string resource ID.
 */
package com.dorrivex.ssdq.utils;

import android.widget.Toast;

import com.dorrivex.ssdq.application.SSdqApp;

/**
 * Toast工具类
 */
public class ToastUtil {

    public static void s(String content) {
        Toast.makeText(SSdqApp.getInstance(), content, Toast.LENGTH_SHORT).show();
    }

    public static void s(int content) {
        Toast.makeText(SSdqApp.getInstance(), content, Toast.LENGTH_SHORT).show();
    }
}
