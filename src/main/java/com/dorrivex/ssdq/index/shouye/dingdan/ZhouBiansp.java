/*
 * Shows a paged list of nearby goods from HttpHelper.nearbyGoodsList, ten per page, with
 * pull-to-refresh and load-more driven by SwipeLoadViewHelper. initContentView binds the list and
 * its listeners, then calls initData for page 1. The refresh and load callbacks set page and call
 * initData again. Each response lands in dataBeanList, which the single Shangchengadapter wraps,
 * so a row tap reads the product id from the same list that backs the adapter.
 */
package com.dorrivex.ssdq.index.shouye.dingdan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.Goodlist;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.MyOrderadapter;
import com.dorrivex.ssdq.shangcheng.ProductDetail;
import com.dorrivex.ssdq.shangcheng.adapter.Shangchengadapter;

import java.util.ArrayList;
import java.util.List;

public class ZhouBiansp extends BaseActivity {
	@Override
	public int onCreated(Bundle savedInstanceState) {
		// Layout resource for this screen, the same layout the order-list fragments inflate.
		return R.layout.changefragment;
	}

	private int page = 1;
	private final int pagesize = 10;
	ListView lv;
	LinearLayout wudingdan;
	View view1;
	SwipeRefreshLayout sx;
	private SwipeLoadViewHelper<ListView> loadViewHelper;
	TextView jdcx;
	LinearLayout connect;
	TextView lxkf, zltv;
	private PopupWindow pop2;
	private boolean isPopShow2 = false;
	List<Goodlist.DataBean> dataBeanList = new ArrayList<>();

	Shangchengadapter shangchengadapter;
	@Override
	public void initContentView() {
		setTitle("周边产品");
		lv = (ListView) findViewById(R.id.clv);
		// 无订单
		wudingdan = (LinearLayout) findViewById(R.id.wudingdan);
		sx = (SwipeRefreshLayout) findViewById(R.id.sx);
		loadViewHelper = new SwipeLoadViewHelper<>(sx, lv);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent= new Intent(ZhouBiansp.this,ProductDetail.class);
				// The tapped position indexes dataBeanList directly, so the list must stay in the
				// order the adapter displays it.
				intent.putExtra("id",dataBeanList.get(position).getGid());
				startActivity(intent);
			}
		});
		loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
			@Override
			public void onRefresh() {
				page = 1;
				initData();
			}

			@Override
			public void onLoad() {
				// The next page number is derived from how many items are held: 20 items gives 20
				// / 10 + 1 = 3, and 15 items gives 15 / 10 + 2 = 3.
				if (dataBeanList.size() % pagesize == 0) {
					page = dataBeanList.size() / pagesize + 1;
				} else {
					page = dataBeanList.size() / pagesize + 2;
				}
				initData();
			}
		});
		initData();
	}
	MyOrderadapter myOrderadapter;


	private void initData() {
		// The launching intent's "sid" string extra (the order number) is sent with every page request.
		HttpHelper.nearbyGoodsList(page, pagesize,getIntent().getStringExtra("sid"), new ArrayCallBack<Goodlist.DataBean>(ZhouBiansp.this) {
			@Override
			public void onSuccess(ArrayList<Goodlist.DataBean> data) {
				// A page-1 result replaces the list, and later pages append to it.
				if (page == 1) {
					dataBeanList.clear();
				}
				if (data != null && data.size() > 0) {
					dataBeanList.addAll(data);
				} else {
					loadViewHelper.setHasMoreData(false);
				}

				// The adapter is created only once, over dataBeanList itself, so later responses
				// just mutate the list and call notifyDataSetChanged.
				if (shangchengadapter == null){
					shangchengadapter=new Shangchengadapter(ZhouBiansp.this,dataBeanList);
					loadViewHelper.setAdapter(shangchengadapter);
				}
				// A page shorter than pagesize, such as 7 items, marks the end so load-more stops.
				if (data.size() < pagesize) {
					loadViewHelper.setHasMoreData(false);
				}

				shangchengadapter.notifyDataSetChanged();
				// Both completion calls run whichever request this was, ending the refresh spinner
				// and the load-more state together.
				loadViewHelper.completeRefresh();
				loadViewHelper.completeLoadmore();
			}


		});
	}

}
