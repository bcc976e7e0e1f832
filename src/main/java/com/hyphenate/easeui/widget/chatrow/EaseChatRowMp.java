/*
 * Renders a chat row for a contact-card message, which is recognised by its text body equalling a
 * fixed marker string and carries the card in a JSON attribute named postcard. onSetUpView fills
 * the name and avatar from that attribute, then handleTextMessage shows send status for outgoing
 * rows or sends a read receipt for incoming ones. A tap on the bubble reads the card again
 * together with a userinfo attribute and opens UserInformationeui with both.
 */
package com.hyphenate.easeui.widget.chatrow;

import com.dorrivex.ssdq.http.HttpHelper;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.model.FriendsBean;
import com.hyphenate.easeui.ui.UserInformationeui;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

public class EaseChatRowMp extends EaseChatRow {
    public EaseChatRowMp(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    TextView tv_name;
    ImageView touxiang;
    /**
     * Body of the current message, assigned in onSetUpView.
     */
    EMTextMessageBody emTextMessageBody;

    @Override
    protected void onInflateView() {
        // Received and sent cards use separate layouts; both have to define tv_name and touxiang
        // for onFindViewById to find.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_mp : R.layout.ease_row_sent_mp, this);
    }

    @Override
    protected void onFindViewById() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        touxiang = (ImageView) findViewById(R.id.touxiang);
    }

    @Override
    protected void onBubbleClick() {

        FriendsBean.DataBean.FriendBean username = new FriendsBean.DataBean.FriendBean();
        Intent intent = new Intent(context, UserInformationeui.class);
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Only card messages react to a click; any other text leaves this method without starting
        // an activity.
        boolean equals = txtBody.getMessage().equals("**[名片信息]**");
        try {

            if (equals) {
                JSONObject postcard = message.getJSONObjectAttribute("postcard");
                // Maps userinfo into the bean by direction: a sent message takes the fid, fname
                // and fpic fields, a received one takes tid, tname and tpic, while ftype is read
                // in both cases; optString yields an empty string for any field that is absent.
                if (message.direct() == EMMessage.Direct.SEND) {
                    JSONObject userinfo = message.getJSONObjectAttribute("userinfo");
                    username.fid = userinfo.optString("fid");
                    username.fname = userinfo.optString("fname");
                    username.fpic = userinfo.optString("fpic");
                    username.ftype = userinfo.optString("ftype");
                } else if (message.direct() == EMMessage.Direct.RECEIVE) {
                    JSONObject userinfo = message.getJSONObjectAttribute("userinfo");
                    username.fid = userinfo.optString("tid");
                    username.fname = userinfo.optString("tname");
                    username.fpic = userinfo.optString("tpic");
                    username.ftype = userinfo.optString("ftype");
                }
                String name = postcard.optString("name");
                String id = postcard.optString("id");
                String pic = postcard.optString("pic");
                String type = postcard.optString("type");
                intent.putExtra("name", name);
                intent.putExtra("id", id);
                intent.putExtra("pic", pic);
                intent.putExtra("type", type);
                intent.putExtra("username", username);
                tv_name.setText(name);
                // Redraws the name and avatar from the card before leaving; the image URL is
                // HttpHelper.HOST followed by the card's pic value.
                Glide.with(context).load(HttpHelper.HOST + pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ease_default_avatar).crossFade().into(touxiang);
                context.startActivity(intent);
            }


        } catch (HyphenateException e) {
            // Reached when reading postcard or userinfo throws HyphenateException; every step
            // after that read, startActivity included, is skipped and the trace is only printed.
            e.printStackTrace();
        }
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onSetUpView() {
        emTextMessageBody = (EMTextMessageBody) message.getBody();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // For received rows the raw text is shown first and replaced below when it is the card
            // marker; for sent rows tv_name is set only when the marker matches.
            tv_name.setText(emTextMessageBody.getMessage());
        }
        if (emTextMessageBody.getMessage().equals("**[名片信息]**")) {
            try {
                JSONObject postcard = message.getJSONObjectAttribute("postcard");
                String name = postcard.optString("name");
                String id = postcard.optString("id");
                String pic = postcard.optString("pic");
                String type = postcard.optString("type");
                tv_name.setText(name);
                // DiskCacheStrategy.ALL keeps both the downloaded and the center-cropped image on
                // disk; the default avatar shows until loading finishes.
                Glide.with(context).load(HttpHelper.HOST + pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ease_default_avatar).crossFade().into(touxiang);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }

        handleTextMessage();
    }

    protected void handleTextMessage() {

        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // CREATE and FAIL show the status view, INPROGRESS shows only the progress bar, and
            // SUCCESS hides both; any other status leaves visibility unchanged.
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS: // 发送成功
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL: // 发送失败
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS: // 发送中
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // Read receipts go out only for messages not yet acked and only in one-to-one chats;
            // group messages are skipped, and a failed ack is only printed.
            if (!message.isAcked()) {
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    try {
                        EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
