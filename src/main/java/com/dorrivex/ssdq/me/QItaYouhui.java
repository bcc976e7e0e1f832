/*
 * Fetches the list of other discounts once when the screen opens and shows each entry's title in a
 * list. Tapping an entry opens TuiORHuan with that entry under "id". The response list is shared
 * by the adapter and the click handler, so a row position picks the same bean in both.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.QitaListBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;

import java.util.ArrayList;

public class QItaYouhui extends BaseActivity {

	ListView lvqt;
	/**
	 * Empty until the response arrives, and then replaced as a whole rather than appended to.
	 */
	ArrayList<QitaListBean.DataBean> data1 = new ArrayList<>();
	@Override
	public int onCreated(Bundle savedInstanceState) {
		return R.layout.layout_qita;
	}

	@Override
	public void initContentView() {
		setTitle("其他优惠");
		lvqt=(ListView) findViewById(R.id.lvqt);
		initdata();
		lvqt.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				Intent i=new Intent(QItaYouhui.this,TuiORHuan.class);
				i.putExtra("id",data1.get(position));
				startActivity(i);
			}
		});

	}

	private void initdata() {
		HttpHelper.appDiscountElseList(new ArrayCallBack<QitaListBean.DataBean>(this) {
			@Override
			public void onSuccess(ArrayList<QitaListBean.DataBean> data) {
				// Keeps the click handler's list identical to the adapter's, so position i selects
				// the row that was shown.
				data1=data;
				lvqt.setAdapter(new Myadapter(data));
			}
		});
	}
	class Myadapter extends BaseAdapter {
		ArrayList<QitaListBean.DataBean> data;
		public Myadapter(ArrayList<QitaListBean.DataBean> data) {
			this.data=data;
		}

		@Override
		public int getCount() {
			// A null response gives an empty list rather than an exception.
			return data==null?0:data.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row and does not reuse convertView.
			View view=View.inflate(QItaYouhui.this, R.layout.item_qt, null);
			TextView tv=(TextView) view.findViewById(R.id.huanxin);
			tv.setText(data.get(position).getTitle());
			return view;
		}

	}

}
