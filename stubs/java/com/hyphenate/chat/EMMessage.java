// Stand-in for the Hyphenate chat SDK's message: a text message kept in memory (see EMChatManager).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    private final String msgId = UUID.randomUUID().toString();
    private final Map<String, JSONObject> attributes = new HashMap<>();
    private String from, to;
    private Direct direct;
    private EMTextMessageBody body;
    Status status = Status.CREATE;
    boolean acked;
    EMCallBack callback;

    public static EMMessage createTxtSendMessage(String text, String to) {
        EMMessage m = new EMMessage();
        m.from = EMClient.getInstance().getCurrentUser();
        m.to = to;
        m.direct = Direct.SEND;
        m.body = new EMTextMessageBody(text);
        return m;
    }

    public Direct direct() {
        return direct;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        JSONObject v = attributes.get(key);
        if (v == null) throw new HyphenateException("attribute " + key + " not found");
        return v;
    }

    public Status status() {
        return status;
    }

    public boolean isAcked() {
        return acked;
    }

    public ChatType getChatType() {
        return ChatType.Chat;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }
}
