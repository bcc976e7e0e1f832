/*
 * Chat screen for one friend over the Hyphenate EMClient. It reads the friend and remark names
 * from the intent, lists the conversation's messages in an inline adapter and sends text. refresh
 * reloads the whole list after each send and after the settings screen returns. A receiver
 * registered here swaps this screen for a new ChatActivity; onDestroy unregisters it.
 */
package com.dorrivex.ssdq.tongxun.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.tongxun.UserSettingActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.FriendsBean;
import com.hyphenate.easeui.model.UserInfo;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowMp;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation with the user in extra "userId" (extra "FF" carries the sender's side and the
 * remark names): lists its messages (business cards as EaseChatRowMp rows) and sends text. "设置"
 * opens the chat settings of a friend.
 */
public class ChatActivity extends BaseActivity {
    /**
     * A static handle to the newest chat screen, cleared in onDestroy only while it still points
     * there.
     */
    public static Activity activityInstance;
    private FriendsBean.DataBean.FriendBean friend;
    private final List<EMMessage> messages = new ArrayList<>();
    private BaseAdapter adapter;
    private ListView list;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_chat;
    }

    @Override
    public void initContentView() {
        activityInstance = this;
        // Extra "userId" holds the whole friend bean and must be present; the title, settings and
        // sending all use it.
        friend = (FriendsBean.DataBean.FriendBean) getIntent().getSerializableExtra("userId");
        UserInfo ff = (UserInfo) getIntent().getSerializableExtra("FF");
        // A non-blank remark name in "FF" takes the place of the friend's own name.
        setTitle(ff != null && ff.tremake != null && !TextUtils.isEmpty(ff.tremake.trim()) ? ff.tremake : friend.getM_name());
        // Friends with iskefu set get no settings button.
        if (!friend.iskefu) {
            setRightTxtAndClicklistener("设置", v -> startActivityForResult(
                    new Intent(this, UserSettingActivity.class).putExtra("username", friend), 1));
        }
        list = (ListView) findViewById(R.id.chat_list);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                EMMessage m = messages.get(position);
                String body = m.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) m.getBody()).getMessage() : "";
                // Cards are matched by their exact text body, and each call builds a fresh
                // EaseChatRowMp that is never recycled.
                if ("**[名片信息]**".equals(body)) {
                    EaseChatRowMp card = new EaseChatRowMp(ChatActivity.this, m, position, this);
                    card.setUpView(m, position);
                    return card;
                }
                // A recycled card row is not a TextView, so a new TextView is made instead.
                TextView tv = convertView instanceof TextView ? (TextView) convertView : null;
                if (tv == null) {
                    tv = new TextView(ChatActivity.this);
                    tv.setPadding(24, 16, 24, 16);
                    tv.setTextSize(16);
                }
                // Sent messages align to the end and received ones to the start, each in its own
                // colour.
                boolean sent = m.direct() == EMMessage.Direct.SEND;
                tv.setGravity(sent ? Gravity.END : Gravity.START);
                tv.setTextColor(sent ? 0xFF1B5E20 : 0xFF333333);
                tv.setText(body);
                return tv;
            }
        };
        list.setAdapter(adapter);
        final EditText input = (EditText) findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, friend.getUsername()));
            input.setText("");
            // The list is rebuilt from the conversation, not appended to locally.
            refresh();
        });
        refresh();
        // "发消息" on a card's profile (UserInformationeui) asks, by this broadcast, for a chat with that user.
        IntentFilter filter = new IntentFilter("android.intent.action.MY_BROADCAST");
        // The export flag exists from API 33; it limits the receiver to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(openChat, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(openChat, filter);
    }

    private final BroadcastReceiver openChat = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's extras become the new screen's extras; finishing leaves a single
            // chat screen, and its onDestroy unregisters this receiver.
            startActivity(new Intent(ChatActivity.this, ChatActivity.class).putExtras(intent));
            finish();
        }
    };

    private void refresh() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(friend.getUsername());
        if (conversation != null) messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        // Selects the last row to show the newest message; with no messages this passes -1.
        list.setSelection(messages.size() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(openChat);
        // A newer ChatActivity may already own the static field, so it is cleared only when it
        // still points to this one.
        if (activityInstance == this) activityInstance = null;
    }
}
