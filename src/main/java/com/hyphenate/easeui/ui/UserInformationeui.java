/*
 * Shows a user's profile and lets the user add, delete or broadcast that contact. onCreate sets up
 * the status bar and back button, then initContentView reads the intent extras, binds the views
 * and wires the click listeners. Last, initdata requests the profile using the id and type extras.
 * The friend record in username is shared: initdata overwrites it with the server's values, and
 * the delete, add and delete_hy listeners read it when clicked, so taps after the response use the
 * fresh data.
 */
package com.hyphenate.easeui.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMClient;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.model.FriendsBean;
import com.dorrivex.ssdq.bean.FriendsInfo;
import com.hyphenate.easeui.model.UserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.AlertDialogDelete;

import org.json.JSONObject;

public class UserInformationeui extends FragmentActivity {

    TextView addess;
    /**    昵称*/
    TextView tvUsername;
    /**    头像*/
    ImageView headAvatar;
    //    性别
    TextView sex;
    //    年龄
    TextView nianling;
    //    电话
    TextView phone;
    //     备注
    TextView beizhu;

    //    添加和删除好友
    TextView add;
    TextView delete;
    TextView delete_hy;

    ImageView back_iv;


    LinearLayout beizhu1;

    /**
     * Read from intent extras in initContentView; id and type select the profile that initdata
     * requests.
     */
    String id, name, pic, type;
    int isfriend;
    /**
     * Friend record from the "username" extra; refreshed by initdata and read by every click
     * listener.
     */
    FriendsBean.DataBean.FriendBean username;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.userinformation_layouteui);
        // FLAG_TRANSLUCENT_STATUS exists from API 19; on older releases the flag is skipped and
        // top_view is removed from the layout instead.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        } else {

            findViewById(R.id.top_view).setVisibility(View.GONE);
        }
        back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        initContentView();
    }

    public void initContentView() {
        // The listeners and the initdata callback below all read or write this record.
        username = (FriendsBean.DataBean.FriendBean) getIntent().getSerializableExtra("username");

        setTitle("详细资料");
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        pic = getIntent().getStringExtra("pic");
        type = getIntent().getStringExtra("type");

        headAvatar = (ImageView) findViewById(R.id.user_head_avatar);
        tvUsername = (TextView) findViewById(R.id.user_username);
        sex = (TextView) findViewById(R.id.sex);
        nianling = (TextView) findViewById(R.id.nianling);
        phone = (TextView) findViewById(R.id.phone);
        beizhu = (TextView) findViewById(R.id.beizhu);
        add = (TextView) findViewById(R.id.add);
        beizhu1 = (LinearLayout) findViewById(R.id.beizhu1);
        addess = (TextView) findViewById(R.id.addess);
        // Starts the same broadcast as the card screen: it copies username's f-prefixed fields
        // into a UserInfo, sends that and the record to receivers in this package, then closes.
        delete_hy = (TextView) findViewById(R.id.delete_hy);
        delete_hy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfo u = new UserInfo();
                u.fid = username.fid;
                u.fname = username.fname;
                u.fpic = username.fpic;
                u.ftype = username.ftype;
                Intent intent = new Intent("android.intent.action.MY_BROADCAST");
                intent.setPackage(getPackageName());

                intent.putExtra("data", "This is a broadcast!");
                intent.putExtra("userId", username);
                intent.putExtra("FF", u);
                sendBroadcast(intent);
                finish();


            }
        });
        // After confirmation, removeFriend runs on the server first, and the chat contact is
        // deleted by username only from its onSuccess; if that deletion throws, 删除失败 is shown and
        // the screen stays open, otherwise it closes.
        delete = (TextView) findViewById(R.id.delete);
        delete.setOnClickListener(v -> {
            AlertDialogDelete alertDialogDELETE = new AlertDialogDelete(UserInformationeui.this);
            alertDialogDELETE.setMessage("真的要删除" + username.getM_name() + "？");
            alertDialogDELETE.setCallback(new AlertDialogDelete.CalLback() {
                @Override
                public void callback() {
                    HttpHelper.removeFriend(username.getM_id(), username.getO_type(), new BaseCallBack(UserInformationeui.this) {
                        @Override
                        public void onSuccess(String message, JSONObject result) {
                            try {
                                EMClient.getInstance().contactManager().deleteContact(username.getUsername());
                                finish();
                            } catch (Exception e) {
                                Toast.makeText(UserInformationeui.this, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        });

        // After confirmation, addFriend runs with the same id and type and only toasts the server
        // message; the buttons keep their visibility until the profile is loaded again.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogDelete alertDialogDELETE = new AlertDialogDelete(UserInformationeui.this);
                alertDialogDELETE.setMessage("真的要添加" + username.getM_name() + "？");
                alertDialogDELETE.setCallback(new AlertDialogDelete.CalLback() {
                    @Override
                    public void callback() {
                        HttpHelper.addFriend(username.getM_id(), username.getO_type(), new BaseCallBack(UserInformationeui.this) {
                            @Override
                            public void onSuccess(String message, JSONObject result) {
                                Toast.makeText(UserInformationeui.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

        // Called last so every view and listener exists before the response can arrive.
        initdata();
    }

    //    获取个人详细资料
    private void initdata() {
        HttpHelper.friendInfo(id, type, new ObjectCallBack<FriendsInfo.DataBean>(UserInformationeui.this) {
            @Override
            public void onSuccess(String message, FriendsInfo.DataBean data) {
                // Overwrites the record with server values, so later delete and add taps use the
                // server's m_id and o_type rather than the extras.
                username.setM_id(data.getM_id());
                username.setM_name(data.getM_name());
                username.setO_type(data.getO_type());
                username.setUsername(data.getUsername());
                username.setHead(data.getHead());

                tvUsername.setText(data.getM_name());
                Glide.with(UserInformationeui.this)
                        .load(HttpHelper.HOST+data.getHead())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.ease_default_avatar)
                        .crossFade()
                        .into(headAvatar);

                // m_sex "02" shows 女 and any other non-null code shows 男; a null code leaves the
                // layout's text unchanged.
                if (data.getM_sex() != null) {
                    if (data.getM_sex().equals("02")) {
                        sex.setText("女");
                    } else {
                        sex.setText("男");
                    }
                }
                // A null phone becomes an empty string instead of the text "null" that
                // concatenation would give.
                if (data.getPhone() == null) {
                    phone.setText("");
                } else {
                    phone.setText(data.getPhone() + "");
                }
                beizhu.setText(data.getRemark_name());
                nianling.setText(data.getAge() + "");
                // Province and city are joined with no separator, so 广东 and 深圳 give 广东深圳.
                addess.setText(data.getProvince() + data.getCity());
                Glide.with(UserInformationeui.this)
                        .load(HttpHelper.HOST+data.getHead())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.ease_default_avatar)
                        .crossFade()
                        .into(headAvatar);
                // is_friend 1 shows both remove actions and hides add; any other value does the
                // reverse, so only one set is visible.
                if (data.getIs_friend() == 1) {
                    delete.setVisibility(View.VISIBLE);
                    delete_hy.setVisibility(View.VISIBLE);
                    add.setVisibility(View.GONE);
                } else {
                    delete.setVisibility(View.GONE);
                    delete_hy.setVisibility(View.GONE);
                    add.setVisibility(View.VISIBLE);
                }


                // When the profile belongs to the signed-in chat user, the name shows the chat
                // user id and the avatar is set through EaseUserUtils; username was just set from
                // the server, so this compares the server's username.
                if (username != null && username.getUsername() != null && username.getUsername().equals(EMClient.getInstance().getCurrentUser())) {
                    tvUsername.setText(EMClient.getInstance().getCurrentUser());
                    EaseUserUtils.setUserAvatar(UserInformationeui.this, HttpHelper.HOST+username.getHead(), headAvatar);
                }


            }

        });
    }
}
