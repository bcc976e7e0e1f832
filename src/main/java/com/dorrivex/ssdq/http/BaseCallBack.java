package com.dorrivex.ssdq.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.http.RequestManager;
import com.dorrivex.ssdq.application.SSdqApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 接口回调：解析 {status, info, time, data}。status 1 成功，-1 未登录（交给 onError），其他交给 onStatusError。
 * A is the screen that owns the request; with showLoading a progress dialog shows until the answer.
 */
public abstract class BaseCallBack<A extends Context> implements RequestManager.RequestListener {

    private A activity;
    private boolean showLoading;
    private ProgressDialog dialog;

    public BaseCallBack() {
    }

    public BaseCallBack(A activity) {
        this(activity, true);
    }

    public BaseCallBack(A activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(String message, JSONObject result);

    /** Not logged in (-1), a network failure or an answer that can't be read. */
    public void onError(String message, String detail, int statusCode) {
        dismiss();
        Log.e("BaseCallBack", statusCode + " " + message);
    }

    /** The server answered with a failure status: shows its message. */
    public void onStatusError(String message, String detail, int statusCode) {
        if (!TextUtils.isEmpty(message))
            Toast.makeText(activity != null ? activity : SSdqApp.getContext(), message, Toast.LENGTH_SHORT).show();
        onError(message, detail, statusCode);
    }

    @Override
    public void onRequest() {
        if (showLoading && alive() && Looper.myLooper() == Looper.getMainLooper()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.show();
        }
    }

    @Override
    public void onSuccess(String response, String url, int actionId) {
        dismiss();
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            onError("数据解析失败", response, 0);
            return;
        }
        int status = json.optInt("status");
        String info = json.optString("info");
        if (status == 1) {
            onSuccess(info, json);
        } else if (status == -1) {
            onError(info, response, status);
        } else {
            onStatusError(info, response, status);
        }
    }

    private boolean alive() {
        return activity instanceof Activity && !((Activity) activity).isFinishing();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing() && alive())
            dialog.dismiss();
        dialog = null;
    }

    /** The type argument that an anonymous subclass gives to the generic class base. */
    static Type typeArgument(Class<?> c, Class<?> base) {
        for (; c != null && c != base; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base)
                return ((ParameterizedType) t).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
