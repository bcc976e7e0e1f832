/*
 * Conversation settings screen for one chat partner. It shows their name and avatar and handles
 * do-not-disturb, pin to top, clearing history, removing the friend and opening their profile.
 * onCreate inflates the layout, initView binds views and restores both checkboxes from SharedUtil,
 * and initListener then reads the friend bean from the intent and fills the header. Every click
 * goes through the one onClick switch on view id. The SharedUtil flag getters and setters used
 * here take no user argument.
 */
package com.dorrivex.ssdq.tongxun;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.FriendsBean;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.tongxun.ui.BaseActivity;
import com.dorrivex.ssdq.tongxun.ui.ChatActivity;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.weight.AlertDialogDELETE;

import org.json.JSONObject;

/**
 * 加载用户头像，昵称
 */
public class UserSettingActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUESTCODE_PICK = 1;
    private static final int REQUESTCODE_CUTTING = 2;
    private ImageView headAvatar;//头像
    private ImageView headPhotoUpdate;
    private TextView tvUsername;//昵称
    private RelativeLayout rlNickName;

    CheckBox mian;
    CheckBox zhiding;
    private ProgressDialog dialog;
    /**
     * Obtained from DemoHelper; the do-not-disturb toggle writes its notification, sound and
     * vibrate settings together.
     */
    private DemoModel settingsModel;

    FriendsBean.DataBean.FriendBean username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_user_profile);
        initView();
        initListener();
    }

    private void initView() {
        settingsModel = DemoHelper.getInstance().getModel();
        headPhotoUpdate = (ImageView) findViewById(R.id.user_head_headphoto_update);
        headAvatar = (ImageView) findViewById(R.id.user_head_avatar);
        tvUsername = (TextView) findViewById(R.id.user_username);
        rlNickName = (RelativeLayout) findViewById(R.id.rl_nickname);

        findViewById(R.id.head).setOnClickListener(this);

        mian = (CheckBox) findViewById(R.id.mian);
        mian.setOnClickListener(this);

        zhiding = (CheckBox) findViewById(R.id.zhiding);
        zhiding.setOnClickListener(this);

        zhiding.setChecked(SharedUtil.getzd());
        // mian shows the inverse of the stored getdr flag, so a checked box means getdr is false
        // and do-not-disturb is on.
        mian.setChecked(!SharedUtil.getdr());

        findViewById(R.id.jilu).setOnClickListener(this);
        findViewById(R.id.delete_hy).setOnClickListener(this);

    }


    private void initListener() {
        Intent intent = getIntent();
        username = (FriendsBean.DataBean.FriendBean) intent.getSerializableExtra("username");
        // With setting=true, the update icon becomes visible and this activity is registered as
        // the click listener of the nickname row and the avatar.
        boolean enableUpdate = intent.getBooleanExtra("setting", false);
        if (enableUpdate) {
            headPhotoUpdate.setVisibility(View.VISIBLE);
            rlNickName.setOnClickListener(this);
            headAvatar.setOnClickListener(this);
        } else {
            headPhotoUpdate.setVisibility(View.GONE);
        }

        // A null bean leaves the header at its layout defaults.
        if (username != null) {
            // For the logged-in chat user the header uses the chat client's name. For anyone else
            // it shows m_name and loads HOST plus the head path through Glide, falling back to
            // ease_default_avatar.
            if (username.getUsername().equals(EMClient.getInstance().getCurrentUser())) {
                tvUsername.setText(EMClient.getInstance().getCurrentUser());
                EaseUserUtils.setUserAvatar(this, HttpHelper.HOST + username.getHead(), headAvatar);
            } else {
                tvUsername.setText(username.getM_name());
                Glide.with(this).load(HttpHelper.HOST + ((username.getHead() == null) ? null : username.getHead())).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ease_default_avatar).crossFade().into(headAvatar);

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.head:

                // No isfriend extra is sent, so UserInformation reads -1 and keeps its layout's
                // button visibility.
                Intent i2 = new Intent(this, UserInformation.class);
                i2.putExtra("username", username);
                startActivity(i2);

                break;
            case R.id.delete_hy://删除

                AlertDialogDELETE alertDialogDELETE = new AlertDialogDELETE(UserSettingActivity.this);
                alertDialogDELETE.setMessage("真的要删除" + username.getM_name() + "？");
                alertDialogDELETE.setCallback(new AlertDialogDELETE.CalLback() {
                    @Override
                    public void callback() {

                        // After the server confirms, this deletes the SDK contact, closes any open
                        // ChatActivity and finishes. An exception shows 删除失败 and leaves the screen
                        // open.
                        HttpHelper.removeFriend(username.getM_id(), username.getO_type(), new BaseCallBack() {
                            @Override
                            public void onSuccess(String message, JSONObject result) {
                                try {
                                    EMClient.getInstance().contactManager().deleteContact(UserSettingActivity.this.username.getUsername());// 删除此联系人
                                    if (ChatActivity.activityInstance != null) {
                                        ChatActivity.activityInstance.finish();
                                    }

                                    UserSettingActivity.this.finish();

                                } catch (Exception e) {
                                    Toast.makeText(UserSettingActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });

                break;
            case R.id.mian://免打扰
                // Flips the stored flag and sets the box explicitly to match it. A stored true
                // becomes false, the box is checked, and notification, sound and vibrate are all
                // turned off; a stored false reverses each step.
                if (SharedUtil.getdr()) {
                    mian.setChecked(true);
                    SharedUtil.savedarao(false);
                    settingsModel.setSettingMsgNotification(false);
                    settingsModel.setSettingMsgSound(false);
                    settingsModel.setSettingMsgVibrate(false);

                } else {
                    mian.setChecked(false);
                    SharedUtil.savedarao(true);
                    settingsModel.setSettingMsgNotification(true);
                    settingsModel.setSettingMsgSound(true);
                    settingsModel.setSettingMsgVibrate(true);
                }

                break;
            case R.id.zhiding://置顶
                // Flips the stored pin flag. The checkbox toggles itself on click and was
                // initialised from this same flag, so the two stay in step.
                if (SharedUtil.getzd()) {
                    SharedUtil.savezhiding(false);
                } else SharedUtil.savezhiding(true);

                break;
            case R.id.jilu://清空聊天记录
                emptyHistory();

                break;
        }
    }

    /**
     * 清空
     *
     */
    protected void emptyHistory() {
        // Asks for confirmation. On confirm it deletes the conversation with this user, with true
        // also removing its messages, then returns result code 100 and closes.
        String msg = getResources().getString(R.string.Whether_to_empty_all_chats);

        final EaseAlertDialog alertDialog = new EaseAlertDialog(this,null, msg, null, new EaseAlertDialog.AlertDialogUser() {

            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if(confirmed){
                    EMClient.getInstance().chatManager().deleteConversation(username.getUsername(), true);
                    setResult(100,new Intent());
                    finish();
                }
            }
        }, true);
        alertDialog.show();
    }


}
