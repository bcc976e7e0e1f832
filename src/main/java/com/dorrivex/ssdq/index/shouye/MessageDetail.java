/*
 * Shows one help entry or one message, chosen by whether the intent carries an "i1" extra. Any
 * value other than -1 reads a HelpListBean.DataBean from "i"; otherwise a MessageListBean.DataBean
 * is read from "bea". Both cases fill the same title, content, summary and time views.
 */
package com.dorrivex.ssdq.index.shouye;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.HelpListBean;
import com.dorrivex.ssdq.bean.MessageListBean;

public class MessageDetail extends BaseActivity{
    HelpListBean.DataBean dataBean;
    MessageListBean.DataBean bea;
    private TextView summary,con,tiem;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.message_lay;
    }

    @Override
    public void initContentView() {
        summary = findViewById(R.id.title_summary);
        con = findViewById(R.id.con);
        tiem = findViewById(R.id.tiem);
        // Help entries show their summary here, messages their title.
        summary.setVisibility(View.VISIBLE);
        int i1 = getIntent().getIntExtra("i1", -1);
        // The value of i1 serves only as a flag, and -1 is also what getIntExtra returns when the
        // extra is absent.
        if(i1!=-1){
            // The cast expects the extra under "i" to be a HelpListBean.DataBean; another type
            // throws ClassCastException here.
            dataBean = (HelpListBean.DataBean) getIntent().getSerializableExtra("i");
            setTitle(dataBean.getTitle());
            con.setText(dataBean.getContent());
            summary.setText(dataBean.getSummary());
            tiem.setText(dataBean.getAdd_time());
        }else{
            bea= (MessageListBean.DataBean) getIntent().getSerializableExtra("bea");
            setTitle("消息详情");
            con.setText(bea.getContent());
            summary.setText(bea.getTitle());
            tiem.setText(bea.getAdd_time());
        }

    }
}
