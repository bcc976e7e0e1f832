/*
 * Shows another user's profile and lets the current user chat with, remove, add or rename them.
 * initContentView reads the friend bean and the isfriend flag from the intent, wires the click
 * handlers and picks which buttons show. It then calls initdata, whose friendInfo request fills
 * data1 and the profile views. Each of the four click handlers does nothing until data1 is set, so
 * no action runs before that response arrives. Successful remove, add and remark requests set
 * RESULT_OK for the caller.
 */
package com.dorrivex.ssdq.tongxun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.FriendsBean;
import com.hyphenate.easeui.model.UserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.FriendsInfo;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.tongxun.ui.ChatActivity;
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.weight.AlertDialogDELETE;
import com.dorrivex.ssdq.weight.BeizhuAlertDialog;

import org.json.JSONObject;

public class UserInformation extends BaseActivity {

    FriendsBean.DataBean.FriendBean username;

    ImageView headAvatar;//头像
    TextView tvUsername;//用户名称

    TextView sex;//性别
    TextView nianling;//年龄
    TextView phone;//电话
    TextView addess;//地址
    /**
     * Holds -1 when the intent has no extra, which leaves button visibility as in the layout; 0
     * shows delete and chat, and any other value shows only add.
     */
    int isfriend;


    TextView delete_hy;
    TextView delete;
    TextView add;
    LinearLayout beizhu1;
    TextView beizhu;
    /**
     * Profile returned by friendInfo; it stays null until that request succeeds.
     */
    FriendsInfo.DataBean data1;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.userinformation_layout;
    }

    @Override
    public void initContentView() {
        // The username extra is required, because it is dereferenced on the next lines and a
        // missing extra throws NullPointerException.
        username = (FriendsBean.DataBean.FriendBean) getIntent().getSerializableExtra("username");
        isfriend = getIntent().getIntExtra("isfriend", -1);
        // The passed bean's fid, fname and fpic are replaced with the current user's values from
        // SharedUtil, and ftype is set to "0".
        username.fid = SharedUtil.gethuanId();
        username.fname = SharedUtil.getName();
        username.fpic = SharedUtil.getHead();
        setTitle("详细资料");
        username.ftype = "0";
        headAvatar = (ImageView) findViewById(R.id.user_head_avatar);
        tvUsername = (TextView) findViewById(R.id.user_username);
        sex = (TextView) findViewById(R.id.sex);
        nianling = (TextView) findViewById(R.id.nianling);
        phone = (TextView) findViewById(R.id.phone);
        beizhu = (TextView) findViewById(R.id.beizhu);
        add = (TextView) findViewById(R.id.add);
        beizhu1 = (LinearLayout) findViewById(R.id.beizhu1);

        // The new remark is shown as soon as it is entered, before the server confirms it. data1
        // changes only when doEvent succeeds; like chat, delete and add, the remark waits for
        // initdata's request to fill data1.
        beizhu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data1 == null) return;
                BeizhuAlertDialog beizhuAlertDialog = new BeizhuAlertDialog(UserInformation.this);
                beizhuAlertDialog.setCallBack(new BeizhuAlertDialog.Callback() {
                    @Override
                    public void serCallBack(String s) {
                        beizhu.setText(s);
                        doEvent(s);
                    }
                });
            }
        });

        addess = (TextView) findViewById(R.id.addess);
        delete_hy = (TextView) findViewById(R.id.delete_hy);
        delete_hy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button opens a chat. A UserInfo for the current user carries both remark
                // names from data1, and it and the friend bean go to ChatActivity as the "FF" and
                // "userId" extras before this screen closes.
                if (data1 != null) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.fid = SharedUtil.getId();
                    userInfo.fname = SharedUtil.getName();
                    userInfo.fpic = SharedUtil.getHead();
                    userInfo.tremake = data1.getRemark_name();
                    userInfo.fremake = data1.getMy_remark_name();
                    username.setRemark_name(data1.getRemark_name());

                    String type = "0";
                    userInfo.ftype = type;

                    startActivity(new Intent(UserInformation.this, ChatActivity.class).putExtra("userId", username).putExtra("FF", userInfo));
                    finish();
                }
            }
        });
        delete = (TextView) findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data1 != null) {
                    AlertDialogDELETE alertDialogDELETE = new AlertDialogDELETE(UserInformation.this);
                    alertDialogDELETE.setMessage("真的要删除" + username.getM_name() + "？");
                    alertDialogDELETE.setCallback(new AlertDialogDELETE.CalLback() {
                        @Override
                        public void callback() {

                            // The contact is deleted from the chat SDK and any open ChatActivity
                            // is closed only after the server confirms the removal. An exception
                            // in that step shows 删除失败 and keeps this screen open.
                            HttpHelper.removeFriend(username.getM_id(), username.getO_type(), new BaseCallBack(UserInformation.this) {

                                @Override
                                public void onSuccess(String message, JSONObject result) {
                                    try {
                                        EMClient.getInstance().contactManager().deleteContact(username.getUsername());// 删除此联系人
                                        if (ChatActivity.activityInstance != null) {
                                            ChatActivity.activityInstance.finish();

                                        }
                                        setResult(Activity.RESULT_OK);
                                        finish();

                                    } catch (Exception e) {
                                        Toast.makeText(UserInformation.this, "删除失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data1 != null) {
                    AlertDialogDELETE alertDialogDELETE = new AlertDialogDELETE(UserInformation.this);
                    alertDialogDELETE.setMessage("真的要添加" + username.getM_name() + "？");
                    alertDialogDELETE.setCallback(new AlertDialogDELETE.CalLback() {
                        @Override
                        public void callback() {

                            // Unlike removal, a successful add keeps this screen open; it shows
                            // the server message and sets RESULT_OK.
                            HttpHelper.addFriend(username.getM_id(), username.getO_type(), new BaseCallBack(UserInformation.this) {

                                @Override
                                public void onSuccess(String message, JSONObject result) {
                                    Toast.makeText(UserInformation.this, message, Toast.LENGTH_SHORT).show();
                                    setResult(Activity.RESULT_OK);
                                }
                            });
                        }
                    });
                }
            }
        });


        // When the bean is the logged-in chat user, the name and avatar are set here. initdata
        // overwrites both once friendInfo returns.
        if (username != null && username.getUsername().equals(EMClient.getInstance().getCurrentUser())) {
            tvUsername.setText(EMClient.getInstance().getCurrentUser());
            EaseUserUtils.setUserAvatar(this, HttpHelper.HOST + username.getHead(), headAvatar);
        }

        if (isfriend != -1) {
            if (isfriend == 0) {
                delete.setVisibility(View.VISIBLE);
                delete_hy.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.GONE);
                delete_hy.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
            }

        }
        // Runs last, after every view field it writes to has been looked up.
        initdata();

    }

    /**
     * Sends the new remark for the friend's m_id and o_type. On success it copies the remark into
     * data1, so a chat opened afterwards from delete_hy passes the new remark_name.
     */
    private void doEvent(final String s) {
        HttpHelper.setRemarkName(username.getM_id(), username.getO_type(), s, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {

                data1.setRemark_name(s);
                Toast.makeText(UserInformation.this, message, Toast.LENGTH_SHORT).show();
                setResult(Activity.RESULT_OK);

            }
        });

    }

    /**
     * Fetches the friend's profile. On success it stores data1, copies remark_name into the intent
     * bean, then writes each field to its view.
     */
    private void initdata() {

        HttpHelper.friendInfo(username.getM_id(), username.getO_type(), new ObjectCallBack<FriendsInfo.DataBean>(this) {

            @Override
            public void onSuccess(String message, FriendsInfo.DataBean data) {
                username.setRemark_name(data.getRemark_name());
                data1 = data;
                tvUsername.setText(data.getM_name());
                // The avatar is loaded twice into the same view: first through Glide with the HOST
                // prefix and logo3 as the error image, then through GlideUtils.setimg with the
                // unprefixed head path.
                Glide.with(UserInformation.this).load(HttpHelper.HOST + ((data.getHead() == null) ? null : data.getHead())).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.logo3).crossFade().into(headAvatar);

                // A sex code of "02" shows 女 and any other non-null code shows 男; null leaves the
                // text unchanged.
                if (data.getM_sex() != null) {
                    if (data.getM_sex().equals("02"))
                        sex.setText("女");
                    else {
                        sex.setText("男");
                    }
                }
                if (data.getPhone() == null) {
                    phone.setText("");
                } else phone.setText("" + data.getPhone());

                beizhu.setText(data.getRemark_name());
                nianling.setText("" + data.getAge());
                // Province and city are joined with no separator, and string concatenation turns a
                // null part into "null".
                addess.setText(data.getProvince() + data.getCity());
                GlideUtils.setimg(UserInformation.this, data.getHead(), headAvatar);

            }
        });
    }


}
