/*
 * Shows one QitaListBean.DataBean passed in the "id" Intent extra: its title becomes the screen
 * title, and its summary, content and add time fill three text views.
 */
package com.dorrivex.ssdq.me;

import android.os.Bundle;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.QitaListBean;

public class TuiORHuan extends BaseActivity {

    TextView title;
    TextView concent;
    TextView time;
    QitaListBean.DataBean dataBean;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.tuiorhuan_layout;
    }

    @Override
    public void initContentView() {
        // Assumes the caller put a serialized QitaListBean.DataBean under "id"; any other object
        // under that key fails this cast.
        dataBean = (QitaListBean.DataBean) getIntent().getSerializableExtra("id");
        setTitle(dataBean.getTitle());
        title = (TextView) findViewById(R.id.title);
        concent = (TextView) findViewById(R.id.concent);
        time = (TextView) findViewById(R.id.time);
        // The title view shows the summary field, while getTitle already went to the activity
        // title.
        title.setText(dataBean.getSummary());

        concent.setText(dataBean.getContent());
        time.setText(dataBean.getAdd_time());
    }
}
