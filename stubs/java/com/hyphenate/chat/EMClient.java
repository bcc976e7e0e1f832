// Stand-in for the Hyphenate chat SDK's client. There is no chat server: the signed-in user
// and its conversations (dropped on logout) are kept in memory; callbacks run on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(final String user, String password, final EMCallBack callback) {
        final boolean ok = user != null && !user.isEmpty();
        if (ok) currentUser = user;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) callback.onSuccess();
            else callback.onError(101, "invalid user name");
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        currentUser = null;
        chatManager.clear();
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean updateCurrentUserNick(String nick) {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public static class EMContactManager {
        public void deleteContact(String username) throws HyphenateException {
            if (INSTANCE.currentUser == null) throw new HyphenateException("not logged in");
            INSTANCE.chatManager.deleteConversation(username, true);
        }
    }

    public static class EMGroupManager {
        public void loadAllGroups() {
        }
    }
}
