/*
 * Collects free-text feedback and posts it with HttpHelper.feedbackAdd. The button handler trims
 * the input and refuses empty text; otherwise doevent sends it, then toasts the server's message
 * and closes on success, or toasts the error message and stays open for another try.
 */
package com.dorrivex.ssdq.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;

import org.json.JSONObject;

public class Fankui extends BaseActivity {
    EditText fk_et;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_fankui;
    }

    @Override
    public void initContentView() {
        setTitle("用户反馈");
        fk_et= (EditText) findViewById(R.id.fk_et);
        findViewById(R.id.commet_fk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String connent=fk_et.getText().toString().trim();
                // Whitespace-only input counts as empty because of the trim above.
                if(TextUtils.isEmpty(connent)){
                    Toast.makeText(Fankui.this, "内容不能为空喔！", Toast.LENGTH_SHORT).show();
                }else{
                    doevent(connent);
                }
            }
        });
    }

    private void doevent(String connent) {
        HttpHelper.feedbackAdd(connent, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(Fankui.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(String message, String detail, int statusCode) {
                // Keeps BaseCallBack's own error handling, then also shows the message.
                super.onError(message, detail, statusCode);
                Toast.makeText(Fankui.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
