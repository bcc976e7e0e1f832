/*
 * Turns a successful answer into a typed list. onSuccess(String, JSONObject) finds T from the
 * anonymous subclass, reads the "data" array with Gson through parse and then calls the subclass's
 * onSuccess(list). A Gson failure goes to onError instead. ArrayCallBack1 reuses parse.
 */
package com.dorrivex.ssdq.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Hands on the answer's "data" array as a list of T (empty when there is none). */
public abstract class ArrayCallBack<T> extends BaseCallBack<Context> {

    public ArrayCallBack() {
    }

    public ArrayCallBack(Context activity) {
        super(activity);
    }

    public ArrayCallBack(Context activity, boolean showLoading) {
        super(activity, showLoading);
    }

    public abstract void onSuccess(ArrayList<T> data);

    @Override
    public void onSuccess(String message, JSONObject result) {
        ArrayList<T> list;
        try {
            // When no subclass fixes T, typeArgument gives Object, so Gson picks its own element
            // types.
            list = parse(result.optJSONArray("data"), typeArgument(getClass(), ArrayCallBack.class));
        } catch (RuntimeException e) {
            // Only status-1 answers reach this method through BaseCallBack, so the code passed on
            // here is 1.
            onError("数据解析失败", result.toString(), result.optInt("status"));
            return;
        }
        onSuccess(list);
    }

    static <T> ArrayList<T> parse(JSONArray array, java.lang.reflect.Type type) {
        // A missing or non-array "data" gives an empty list, never null.
        if (array == null)
            return new ArrayList<>();
        return new Gson().fromJson(array.toString(), TypeToken.getParameterized(ArrayList.class, type).getType());
    }
}
