/*
 * initContentView binds the views and then initdata asks the server for the order's detail by type
 * and id. The reply fills the contact and requirement fields and gives its process steps to
 * JuduAdapter for the grid. It also writes its status onto bean before shoujindu ticks the step
 * boxes from that status. JuduAdapter builds one row per step and reveals the installer, delivery
 * and repair person panels only for the people a step names. When no bean was passed, no request
 * is made and the views keep their layout defaults.
 */
package com.dorrivex.ssdq.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.AllserviceBean;
import com.dorrivex.ssdq.bean.ServiceDetail;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.utils.GlideUtils;
import com.dorrivex.ssdq.weight.NoScrollGridView;

import java.util.List;

/**
 * Shows the progress of one service order. The order comes from the "bean" extra and the type from
 * "type".
 */
public class BaoxiuActivity extends BaseActivity {
	CheckBox fuwuzhong;
	CheckBox wancheng;
	TextView jindu1_time;
	TextView jindu1_message;
	TextView jindu1_genjin;
	LinearLayout jin_lay;
	NoScrollGridView jdlv;
	View fuwuzhong_line;
	View fuwuzhong_line1;
	TextView uname;
	TextView phone;
	TextView dizhi;
	TextView request;
	TextView sertime;

	/**
	 * Read from the "bean" extra; its status is overwritten by the one in the detail reply.
	 */
	AllserviceBean.DataBean bean;


	@Override
	public int onCreated(Bundle savedInstanceState) {
		return R.layout.baoxiu_layout;
	}
	/**
	 * Defaults to -1 when the extra is absent and is passed unchanged to allServiceDetail.
	 */
	int type;
	@Override
	public void initContentView() {
		setTitle("服务进度查询");
		bean= (AllserviceBean.DataBean) getIntent().getSerializableExtra("bean");
		type= getIntent().getIntExtra("type",-1);
		fuwuzhong = (CheckBox) findViewById(R.id.fuwuzhong);
		wancheng = (CheckBox) findViewById(R.id.wancheng);

		jindu1_time = (TextView) findViewById(R.id.jindu1_time);
		jindu1_message = (TextView) findViewById(R.id.jindu1_message);
		jindu1_genjin = (TextView) findViewById(R.id.jindu1_genjin);

		jin_lay = (LinearLayout) findViewById(R.id.jin_lay);

		jdlv = (NoScrollGridView) findViewById(R.id.jdlv);
		uname = (TextView)findViewById(R.id.uname);
		phone = (TextView)findViewById(R.id.phone);
		dizhi = (TextView)findViewById(R.id.dizhi);
		request = (TextView)findViewById(R.id.request);
		sertime = (TextView)findViewById(R.id.sertime);

		fuwuzhong_line=findViewById(R.id.fuwuzhong_line);
		fuwuzhong_line1=findViewById(R.id.fuwuzhong_line1);
		// Runs last because its callback writes to the views bound above.
		initdata();
	}
	private void initdata() {
		if (!(bean==null)){
			HttpHelper.allServiceDetail(type, bean.getId(), new ObjectCallBack<ServiceDetail.DataBean>(BaoxiuActivity.this) {
				@Override
				public void onSuccess(String message, ServiceDetail.DataBean data) {
					uname.setText(data.getAddr_name());
					phone.setText(data.getAddr_phone());
					dizhi.setText(data.getAddr_address());
					request.setText(data.getRequirement());
					sertime.setText(data.getService_date());
					jdlv.setAdapter(new JuduAdapter(data.getProcessList(),BaoxiuActivity.this));
					// shoujindu reads the status from bean, not from data, so it is copied over
					// first.
					bean.setStatus(data.getStatus());
					shoujindu();
				}
			});
		}

	}

	/**
	 * Status "2" ticks the in-service box and swaps its connector line for the second one; "3"
	 * also ticks the done box. Other status values leave the boxes and lines as the layout set
	 * them.
	 */
	private void shoujindu() {
		switch (bean.getStatus()){
			case "2":
				fuwuzhong.setChecked(true);
				fuwuzhong_line.setVisibility(View.GONE);
				fuwuzhong_line1.setVisibility(View.VISIBLE);
				break;
			case "3":
				fuwuzhong.setChecked(true);
				wancheng.setChecked(true);
				fuwuzhong_line.setVisibility(View.GONE);
				fuwuzhong_line1.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * Adapter for the step grid; it keeps the step list and context it is given and reads rows
	 * straight from the list.
	 */
	public class JuduAdapter extends BaseAdapter{
		List<ServiceDetail.DataBean.ProcessListBean> processLists;
		Context context;

		public JuduAdapter(List<ServiceDetail.DataBean.ProcessListBean> processLists, Context context) {
			this.processLists = processLists;
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null step list shows as an empty grid.
			return processLists==null?0:processLists.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated every time instead of reusing convertView, so each row starts
			// with the layout's panel visibility. The code below only ever turns panels on, and a
			// reused row would keep panels from an earlier step.
			View convertview=View.inflate(context, R.layout.item_jdlv,null);
			TextView jindu1_time = (TextView) convertview.findViewById(R.id.jindu1_time);
			TextView jindu1_message = (TextView) convertview.findViewById(R.id.jindu1_message);
			TextView jindu1_genjin = (TextView) convertview.findViewById(R.id.jindu1_genjin);

			TextView wx_name = (TextView) convertview.findViewById(R.id.wx_name);
			TextView wx_phone = (TextView) convertview.findViewById(R.id.wx_phone);
			TextView sign = (TextView) convertview.findViewById(R.id.sign);//自我介绍
			ImageView img = (ImageView) convertview.findViewById(R.id.img);
			ImageView wx_call = (ImageView) convertview.findViewById(R.id.wx_call);
			LinearLayout wx_inf = (LinearLayout) convertview.findViewById(R.id.wx_inf);


			TextView an_name = (TextView) convertview.findViewById(R.id.an_name);
			TextView an_phone = (TextView) convertview.findViewById(R.id.an_phone);
			TextView an_sign = (TextView) convertview.findViewById(R.id.an_sign);//自我介绍
			ImageView an_img = (ImageView) convertview.findViewById(R.id.an_img);
			ImageView view = (ImageView) convertview.findViewById(R.id.an_call);
			LinearLayout an_inf= (LinearLayout) convertview.findViewById(R.id.an_inf);

			TextView sh__name = (TextView) convertview.findViewById(R.id.sh__name);
			TextView sh__phone = (TextView) convertview.findViewById(R.id.sh__phone);
			TextView sh_sign = (TextView) convertview.findViewById(R.id.sh_sign);//自我介绍
			ImageView sh_img = (ImageView) convertview.findViewById(R.id.sh_img);
			ImageView view1 = (ImageView) convertview.findViewById(R.id.sh_call);
			LinearLayout sh_inf= (LinearLayout) convertview.findViewById(R.id.sh_inf);

			// getCount bounds position, so processLists is non-null and the index is in range
			// here.
			ServiceDetail.DataBean.ProcessListBean processList=processLists.get(position);
			jindu1_time.setText(processList.getProcess_time());
			jindu1_message.setText(processList.getProcess_info());
			jindu1_genjin.setText(processList.getOperator());
			// Each person panel is made visible only when the step names that person; the head
			// value and image view go to GlideUtils.setimg.
			if (!(processList.getInstall_person()==null)){
				an_inf.setVisibility(View.VISIBLE);
				an_name.setText(processList.getInstall_person().getName());
				an_phone.setText(processList.getInstall_person().getPhone());
				an_sign.setText(processList.getInstall_person().getSign());
				GlideUtils.setimg(context,processList.getInstall_person().getHead(),an_img);
			}
			// Same pattern for the delivery person panel, with its own views.
			if (!(processList.getSend_person()==null)){
				sh_inf.setVisibility(View.VISIBLE);
				sh__name.setText(processList.getSend_person().getName());
				sh__phone.setText(processList.getSend_person().getPhone());
				sh_sign.setText(processList.getSend_person().getSign());
				GlideUtils.setimg(context,processList.getSend_person().getHead(),sh_img);
			}
			// And for the repair person, whose views are the wx_ ones.
			if (!(processList.getRepair_person()==null)){
				wx_inf.setVisibility(View.VISIBLE);
				wx_name.setText(processList.getRepair_person().getName());
				wx_phone.setText(processList.getRepair_person().getPhone());
				sign.setText(processList.getRepair_person().getSign());
				GlideUtils.setimg(context,processList.getRepair_person().getHead(),img);
			}
			wx_call.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			return convertview;
		}
	}
}
