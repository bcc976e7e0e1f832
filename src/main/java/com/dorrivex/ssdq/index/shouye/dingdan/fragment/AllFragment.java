/*
 * Lists orders ten per page from HttpHelper.orderList with fixed arguments 1 and 0, in a
 * pull-to-refresh list managed by SwipeLoadViewHelper. onCreate reads the "type" argument.
 * initView inflates the shared layout, wires row clicks and the refresh/load listener, and fetches
 * page 1 through initData. Refresh resets page to 1 and load-more computes the next page from
 * dataBeanList's size, and both call initData. Its callback clears, fills or extends dataBeanList,
 * which the one MyOrderadapter wraps, and tapping a row sends the chosen order to DingdanDetail.
 */
package com.dorrivex.ssdq.index.shouye.dingdan.fragment;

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
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.MyOrderadapter;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanDetail;

import java.util.ArrayList;
import java.util.List;

public class AllFragment extends BaseFragment {
	int mLayoutType;
	int type;
	private int page = 1;
	private final int pagesize = 10;
	ListView lv;
	LinearLayout wudingdan;
	View view1;
	SwipeRefreshLayout sx;
	private SwipeLoadViewHelper<ListView> loadViewHelper;
	TextView jdcx;
	// 联系客服,温馨提示
	LinearLayout connect;
	TextView lxkf, zltv;
	private PopupWindow pop2;
	private boolean isPopShow2 = false;
	List<OrderList.DataBean> dataBeanList = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing "type" argument reads as -1. So type is 2 only for an explicit 2, and
		// 1 for everything else.
		mLayoutType = getArguments().getInt("type", -1);
		if (mLayoutType == 2) {
			type = 2;
		} else {
			type = 1;
		}
		System.out.println(mLayoutType + "_______________________-");
	}

	@Override
	public View initView() {
		View view = View.inflate(context, R.layout.changefragment, null);
		lv = (ListView) view.findViewById(R.id.clv);
		// 无订单
		wudingdan = (LinearLayout) view.findViewById(R.id.wudingdan);
		sx = (SwipeRefreshLayout) view.findViewById(R.id.sx);
		loadViewHelper = new SwipeLoadViewHelper<ListView>(sx, lv);
		/* 设置条目监听 */
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), DingdanDetail.class);
				// This guard runs before any list access: an empty list, or a tap on index size (a
				// row past the last order), opens nothing.
				if (dataBeanList.size() == 0 || dataBeanList.size() == position) {
					return;
				}
				// The whole order object goes as the extra, so OrderList.DataBean must be
				// Serializable or Parcelable for this putExtra to compile.
				intent.putExtra("id", dataBeanList.get(position));
				// The order status picks the detail screen's "type": 1 gives 22, 2 or 3
				// gives 23, 4 gives 24, and 5 gives 25. Any other status sends no such extra.
				if (dataBeanList.get(position).getStatus() == 1) {
					intent.putExtra("type", 22);
				} else if (dataBeanList.get(position).getStatus() == 2 || dataBeanList.get(position).getStatus() == 3) {
					intent.putExtra("type", 23);
				} else if (dataBeanList.get(position).getStatus() == 4){
					intent.putExtra("type", 24);
				}else if (dataBeanList.get(position).getStatus() == 5){
				intent.putExtra("type", 25);
			}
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
				// The page is derived from the item count: 30 items gives 30 / 10 + 1 = 4, and 15
				// items gives 15 / 10 + 2 = 3.
				if (dataBeanList.size() % pagesize == 0) {
					page = dataBeanList.size() / pagesize + 1;
				} else {
					page = dataBeanList.size() / pagesize + 2;
				}
				initData();
			}
		});
		initData();
		return view;
	}
	MyOrderadapter myOrderadapter;

	@Override
	public void initData() {
		HttpHelper.orderList(page, pagesize, 1, 0, new ArrayCallBack<OrderList.DataBean>(getActivity()) {
			@Override
			public void onSuccess(ArrayList<OrderList.DataBean> data) {
				// Clearing before appending makes a refresh replace the old rows rather than
				// double them.
				if (page == 1) {
					dataBeanList.clear();
				}
				// The empty-orders view shows only when page 1 comes back empty, and any later
				// page hides it.
				if (page == 1&&data.size() == 0) {
					wudingdan.setVisibility(View.VISIBLE);
				} else {
					wudingdan.setVisibility(View.GONE);
				}
				if (data != null && data.size() > 0) {
					dataBeanList.addAll(data);
				} else {
					loadViewHelper.setHasMoreData(false);
				}

				// The adapter is built once around dataBeanList, so the notifyDataSetChanged below
				// picks up the cleared or appended rows.
				if (myOrderadapter == null){
					myOrderadapter=new MyOrderadapter(getActivity(),dataBeanList);
					loadViewHelper.setAdapter(myOrderadapter);
				}
				// Null or short data ends paging, for example 4 items on page 2.
				if (data==null||data.size() < pagesize) {
					loadViewHelper.setHasMoreData(false);
				}
				myOrderadapter.notifyDataSetChanged();
				loadViewHelper.completeRefresh();
				loadViewHelper.completeLoadmore();
			}

			@Override
			public void onError(String throwable, String error_msg, int statusCode) {
				// The refresh spinner ends on every error. For page 2 onward, load-more also ends
				// and its footer shows a tap-to-retry message, before the base callback's own
				// handling.
				loadViewHelper.completeRefresh();
				if (page != 1) {
					loadViewHelper.completeLoadmore();
					loadViewHelper.setLoadMoreError("连接出错，点击重试");

				}
				super.onError(throwable, error_msg, statusCode);
			}
		});
	}



}
