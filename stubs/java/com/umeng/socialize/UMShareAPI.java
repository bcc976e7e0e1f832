// Stand-in for UMeng social sign-in (UMShareAPI). Sign-in is an outside service and is not rebuilt:
// doOauthVerify answers onComplete with {"openid": <system property ssdq.social.openid>,
// "access_token": the same id} when that property is set, else onCancel, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String openid = System.getProperty("ssdq.social.openid");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (openid == null || openid.isEmpty()) {
                listener.onCancel(platform, 0);
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("openid", openid);
            map.put("access_token", openid);
            listener.onComplete(platform, 0, map);
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 1, null));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
