// Stand-in for the Hyphenate chat SDK's chat manager. There is no chat server: conversations and
// the messages the app sends are kept in memory; send callbacks run on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.exceptions.HyphenateException;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String id) {
        EMConversation c = conversations.get(id);
        if (c == null) conversations.put(id, c = new EMConversation(id));
        return c;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public void sendMessage(final EMMessage message) {
        getConversation(message.getTo()).messages.add(message);
        message.status = EMMessage.Status.SUCCESS;
        if (message.callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> message.callback.onSuccess());
        }
    }

    synchronized void clear() {
        conversations.clear();
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    public synchronized void ackMessageRead(String from, String msgId) throws HyphenateException {
        EMConversation c = conversations.get(from);
        if (c == null) throw new HyphenateException("conversation " + from + " not found");
        for (EMMessage m : c.messages) {
            if (m.getMsgId().equals(msgId)) m.acked = true;
        }
    }
}
