/*
 * Parses a successful answer into the T named by the anonymous subclass. whole() decides from T's
 * raw class whether Gson reads the full answer or only its "data" value. A Gson failure goes to
 * onError, and onSuccess(message, data) is not called.
 */
package com.dorrivex.ssdq.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Hands on the answer as T: a top-level bean with its own "data" field (BannerBean, CommentCount...)
 * takes the whole answer, any other type the "data" part.
 */
public abstract class ObjectCallBack<T> extends BaseCallBack<Context> {

    public ObjectCallBack() {
    }

    public ObjectCallBack(Context activity) {
        super(activity);
    }

    public ObjectCallBack(Context activity, boolean showLoading) {
        super(activity, showLoading);
    }

    public abstract void onSuccess(String message, T data);

    @Override
    public void onSuccess(String message, JSONObject result) {
        Type type = typeArgument(getClass(), ObjectCallBack.class);
        T data;
        try {
            // String.valueOf turns a missing "data" into the text "null", which Gson reads as a
            // null T.
            data = new Gson().fromJson(whole(TypeToken.get(type).getRawType()) ? result.toString()
                    : String.valueOf(result.opt("data")), type);
        } catch (RuntimeException e) {
            onError("数据解析失败", result.toString(), result.optInt("status"));
            return;
        }
        onSuccess(message, data);
    }

    private static boolean whole(Class<?> c) {
        // Nested beans, such as ShopDetailBean.DataBean, always take the "data" part, even when
        // they declare a data field.
        if (c.getEnclosingClass() != null)
            return false;
        try {
            c.getDeclaredField("data");
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
