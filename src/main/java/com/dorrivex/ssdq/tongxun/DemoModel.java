/*
 * Writes chat settings as booleans into the private "chat_settings" preferences. Each setter uses
 * apply, so the write finishes in the background and failures are not reported.
 */
package com.dorrivex.ssdq.tongxun;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chat settings (new-message notification, sound, vibration), kept in SharedPreferences.
 */
public class DemoModel {
    private final SharedPreferences sp;

    public DemoModel(Context context) {
        sp = context.getSharedPreferences("chat_settings", Context.MODE_PRIVATE);
    }

    public void setSettingMsgNotification(boolean on) {
        sp.edit().putBoolean("msg_notification", on).apply();
    }

    public void setSettingMsgSound(boolean on) {
        sp.edit().putBoolean("msg_sound", on).apply();
    }

    public void setSettingMsgVibrate(boolean on) {
        sp.edit().putBoolean("msg_vibrate", on).apply();
    }
}
