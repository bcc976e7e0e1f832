package com.dorrivex.ssdq.tongxun.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Invitation messages per chat user, kept in SharedPreferences under the user's chat name.
 */
public class InviteMessgeDao {
    private final SharedPreferences sp;

    public InviteMessgeDao(Context context) {
        sp = context.getSharedPreferences("invite_msgs", Context.MODE_PRIVATE);
    }

    public void deleteMessage(String from) {
        sp.edit().remove(from).apply();
    }
}
