/*
 * Parses each body as a JSON object and hands its "message" field and the whole object to the
 * subclass. There is no loading dialog and no status check; an unreadable body goes to onError,
 * which only logs.
 */
package com.dorrivex.ssdq.http;

import android.util.Log;

import com.android.http.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Listener for plain GET answers (not the app's {status, info, data} form): hands on the JSON object. */
public abstract class BaseCallBack1 implements RequestManager.RequestListener {

    public abstract void onSuccess(String message, JSONObject result);

    @Override
    public void onRequest() {
    }

    @Override
    public void onSuccess(String response, String url, int actionId) {
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            // Unlike BaseCallBack, the detail here is the url and the code is the action id.
            onError("数据解析失败", url, actionId);
            return;
        }
        onSuccess(json.optString("message"), json);
    }

    @Override
    public void onError(String message, String detail, int statusCode) {
        Log.e("BaseCallBack1", statusCode + " " + message);
    }
}
