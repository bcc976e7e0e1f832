package com.dorrivex.ssdq.http;

import org.json.JSONObject;

import java.util.ArrayList;

/** Hands on a plain GET answer's "data" array as a list of T. */
public abstract class ArrayCallBack1<T> extends BaseCallBack1 {

    public abstract void onSuccess(ArrayList<T> data);

    @Override
    public void onSuccess(String message, JSONObject result) {
        onSuccess(ArrayCallBack.<T>parse(result.optJSONArray("data"),
                BaseCallBack.typeArgument(getClass(), ArrayCallBack1.class)));
    }
}
