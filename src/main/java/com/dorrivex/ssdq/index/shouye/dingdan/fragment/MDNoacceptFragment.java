/*
 * Loads orders ten per page from HttpHelper.orderList with fixed arguments 2 and 2 and shows them
 * through a WaitAcceptAdapter in a pull-to-refresh list. The lifecycle drives the fetches, since
 * initData is empty: onResume and onActivityResult both reset page to 1 and call getData, and the
 * refresh and load-more callbacks call getData too. A row tap starts DingdanDetail for a result
 * with request code 123, so coming back from it reloads the list.
 */
package com.dorrivex.ssdq.index.shouye.dingdan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.WaitAcceptAdapter;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanDetail;

import java.util.ArrayList;
import java.util.List;

public class MDNoacceptFragment extends BaseFragment {
	int mLayoutType;
	private int page = 1;
	private final int pagesize = 10;
	ListView lv;
	LinearLayout wudingdan;
	SwipeRefreshLayout sx;
	private SwipeLoadViewHelper<ListView> loadViewHelper;
	List<OrderList.DataBean> dataBeanList = new ArrayList<>();
	WaitAcceptAdapter waitAcceptAdapter;
	int type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLayoutType = getArguments().getInt("type", -1);
		if (mLayoutType == 2) {
			type = 2;
		} else {
			type = 1;
		}
	}

	@Override
	public View initView() {
		View view = View.inflate(context, R.layout.changefragment, null);
		lv = (ListView) view.findViewById(R.id.clv);
		// 无订单
		wudingdan = (LinearLayout) view.findViewById(R.id.wudingdan);
		sx = (SwipeRefreshLayout) view.findViewById(R.id.sx);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), DingdanDetail.class);
				// Every order opens the detail screen with "id1" 2 and "type" 23, whatever
				// its status.
				intent.putExtra("id", dataBeanList.get(position));
				intent.putExtra("id1", 2);
				intent.putExtra("type", 23);
				// Starting for a result makes onActivityResult below fire on return and reload
				// page 1.
				startActivityForResult(intent, 123);
			}
		});
		loadViewHelper = new SwipeLoadViewHelper<ListView>(sx, lv);
		loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
			@Override
			public void onRefresh() {
				page = 1;
				getData();
			}

			@Override
			public void onLoad() {
				// The next page is derived from the item count: 40 items gives 40 / 10 + 1 = 5,
				// and 12 items gives 12 / 10 + 2 = 3.
				if (dataBeanList.size() % pagesize == 0) {
					page = dataBeanList.size() / pagesize + 1;
				} else {
					page = dataBeanList.size() / pagesize + 2;
				}
				getData();
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refetches page 1 each time the fragment resumes, replacing the appended pages.
		page = 1;
		getData();

	}

	@Override
	public void initData() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return to this fragment reloads from page 1, whatever the request or result code.
		page = 1;
		getData();
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		HttpHelper.orderList(page, pagesize, 2, 2, new ArrayCallBack<OrderList.DataBean>(getActivity()) {
			@Override
			public void onSuccess(ArrayList<OrderList.DataBean> data) {
				// Has-more is first set from this page's size, so a full page turns load-more back
				// on after an earlier short page had turned it off.
				if (data.size() < pagesize) {
					loadViewHelper.setHasMoreData(false);
				} else {
					loadViewHelper.setHasMoreData(true);
				}
				// Clearing on page 1 makes the resume, result and refresh reloads replace the list
				// instead of appending the same orders again.
				if (page == 1) {
					dataBeanList.clear();
				}
				// The empty-orders view shows only for an empty first page.
				if (page == 1 && data.size() == 0) {
					wudingdan.setVisibility(View.VISIBLE);

				} else {
					wudingdan.setVisibility(View.GONE);
				}
				if (data != null && data.size() > 0) {
					dataBeanList.addAll(data);
				} else {
					loadViewHelper.setHasMoreData(false);
				}
				// The adapter is created once over dataBeanList; later calls only mutate the list
				// and notify it.
				if (waitAcceptAdapter == null) {
					waitAcceptAdapter = new WaitAcceptAdapter(getActivity(), dataBeanList);
					loadViewHelper.setAdapter(waitAcceptAdapter);
				}
				if (data.size() < pagesize && page == 1) {
					loadViewHelper.setHasMoreData(false);
				}
				waitAcceptAdapter.notifyDataSetChanged();
				loadViewHelper.completeRefresh();
				loadViewHelper.completeLoadmore();
			}

			@Override
			public void onError(String throwable, String error_msg, int statusCode) {
				// On a failed load-more (page above 1) the footer gets the retry text and
				// load-more ends. The refresh spinner ends on every error before the base callback
				// handles it.
				if (page != 1) {
					loadViewHelper.setLoadMoreError("连接出错，点击重试");
					loadViewHelper.completeLoadmore();

				}
				loadViewHelper.completeRefresh();
				super.onError(throwable, error_msg, statusCode);
			}
		});
	}
}
