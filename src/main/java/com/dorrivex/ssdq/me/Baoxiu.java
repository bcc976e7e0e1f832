/*
 * Shows one warranty record, passed whole as the "bean" extra, in five text views; nothing is
 * fetched from the server.
 */
package com.dorrivex.ssdq.me;

import android.os.Bundle;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.BaoxiuListBean;

public class Baoxiu extends BaseActivity {
	TextView time;
	TextView title;
	TextView start;
	TextView end;
	TextView concont;
	BaoxiuListBean.DataBean bean;
	@Override
	public int onCreated(Bundle savedInstanceState) {
		return R.layout.baoxiu_detail;
	}

	@Override
	public void initContentView() {
		
		
		// The extra is required: without it bean is null and the first setText call below throws.
		bean = (BaoxiuListBean.DataBean) getIntent().getSerializableExtra("bean");
		concont=(TextView)findViewById(R.id.concont);
		
		time =(TextView)findViewById(R.id.time);
		end=(TextView)findViewById(R.id.end);
		title=(TextView)findViewById(R.id.title);
		start=(TextView)findViewById(R.id.start);
		
		// Appending "" turns the year value into a String before it is shown.
		time.setText(bean.getBao_year()+"");
		title.setText(bean.getGdesc());
		end.setText(bean.getRepair_end_time());
		start.setText(bean.getRepair_start_time());	
		concont.setText(bean.getStatement());
		}

}
