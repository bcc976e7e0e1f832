/*
 * Shows a contact card's name and avatar, taken from the name, id, pic and type intent extras, and
 * broadcasts that contact when delete_hy is tapped. onCreate reads the extras into fields and
 * builds a friend record from them, then initview binds the views. The click listener copies the
 * same values into a UserInfo and sends a broadcast that only this app's package receives. It then
 * closes the activity.
 */
package com.hyphenate.easeui.ui;

import com.dorrivex.ssdq.http.HttpHelper;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.model.FriendsBean;
import com.hyphenate.easeui.model.UserInfo;

/**
 * 名片详情页面
 */

public class EaseShowMPActivity extends EaseBaseActivity {


    public TextView user_username;
    public ImageView user_head_avatar;
    public TextView delete_hy;
    FriendsBean.DataBean.FriendBean username;
    public  String name;
    public String id;
    public String pic;
    public String type;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(com.hyphenate.easeui.R.layout.ease_activity_show_mp);
        super.onCreate(savedInstanceState);

        // Any missing extra leaves its field null; the same four values feed the friend record,
        // the displayed name and avatar, and the broadcast.
        name= getIntent().getStringExtra("name");
        id=getIntent().getStringExtra("id");
        pic=getIntent().getStringExtra("pic");
        type=getIntent().getStringExtra("type");

        // This friend record is built from the intent extras. It is sent later as the
        // "userId" extra.
        username=new FriendsBean.DataBean.FriendBean();
        username.setM_name(name);
        // The chat username is the id with a "u" prefix, so id "42" gives "u42".
        username.setUsername("u"+id);
        username.setO_type(type);
        username.setHead(pic);
        username.setM_id(id);

        initview();
    }

    public void initview() {
        user_head_avatar = (ImageView) findViewById(R.id.user_head_avatar);
        user_username = (TextView) findViewById(R.id.user_username);
        delete_hy= (TextView) findViewById(R.id.delete_hy);

            user_username.setText(name);
            // The avatar URL is HttpHelper.HOST followed by the relative pic path; the default
            // avatar shows until the image loads.
            Glide.with(this)
                    .load(HttpHelper.HOST+pic)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(com.hyphenate.easeui.R.drawable.ease_default_avatar)
                    .crossFade()
                    .into(user_head_avatar);

        delete_hy.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                        // Only the f-prefixed fields are filled; the t-prefixed ones stay null.
                        UserInfo u=new UserInfo();
                        u.fid=id;
                        u.fname=name;
                        u.fpic=pic;
                        u.ftype=type;
                        Intent intent =new Intent("android.intent.action.MY_BROADCAST");
                        // setPackage limits delivery to receivers in this app's own package.
                        intent.setPackage(getPackageName());

                        intent.putExtra("data","This is a broadcast!");
                        intent.putExtra("userId",username);
                         intent.putExtra("FF",u);
                        sendBroadcast(intent);




                        // finish runs right after sendBroadcast, so the activity closes without
                        // waiting for any receiver.
                        finish();




            }
        });










    }
}
