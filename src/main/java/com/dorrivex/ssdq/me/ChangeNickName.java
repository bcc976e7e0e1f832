/*
 * Edits the user's nickname. The field starts with the "nick" extra, and the right title text
 * saves the trimmed text through userSet. On success it returns RESULT_OK with the new value and
 * closes; on error it keeps the screen open.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;

import org.json.JSONObject;

public class ChangeNickName extends BaseActivity implements View.OnClickListener {

    EditText ed;
    String nick;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.changenickname_layout;
    }

    @Override
    public void initContentView() {
        Intent intent = getIntent();
        nick = intent.getStringExtra("nick");
        setTitle("修改昵称");
        setRightTxt("保存");
        setRightTxtClicklistener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        ed = (EditText) findViewById(R.id.ed);
        ed.setText(nick);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                changeNIchen();
                break;
            case R.id.clear:
                // Only empties the field; nothing is sent until save is pressed.
                ed.setText("");
                break;

        }
    }

    public void changeNIchen() {//修改昵称

        // Trimmed before sending; an empty result is still sent.
        final String newNick = ed.getText().toString().trim();
        HttpHelper.userSet(newNick, "", "", new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(ChangeNickName.this, message, Toast.LENGTH_SHORT).show();
                // The trimmed text that was sent in the request is returned, so the caller
                // receives what was saved.
                setResult(RESULT_OK, new Intent().putExtra("nick", newNick));
                finish();
            }

            @Override
            public void onError(String s1, String s, int errorCode) {
                // Runs the base error handling first, then shows the first message string as a
                // toast.
                super.onError(s1, s, errorCode);
                Toast.makeText(ChangeNickName.this, s1, Toast.LENGTH_SHORT).show();

            }

            ;
        });
    }
}
