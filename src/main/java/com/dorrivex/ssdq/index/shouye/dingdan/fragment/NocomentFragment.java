/*
 * Lists orders fetched with HttpHelper.orderList, using 3 as its fourth argument, in pages of 10,
 * with pull-to-refresh and load-more through SwipeLoadViewHelper. Here initData does the fetching.
 * It runs on refresh, on load-more, on every resume and on every setUserVisibleHint call. Replies
 * are merged into dataBeanList, which the adapter reads directly.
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
import com.dorrivex.ssdq.index.shouye.adapter.Waitcomentdapter;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanDetail;

import java.util.ArrayList;
import java.util.List;

//待评价
public class NocomentFragment extends BaseFragment {
     ListView lv;
     LinearLayout wudingdan;
     SwipeRefreshLayout sx;
     Waitcomentdapter waitcomentdapter;
     private SwipeLoadViewHelper<ListView> loadViewHelper;
     private int page = 1;
     private final int pagesize = 10;
     int mLayoutType;
     /**
      * Static, so every instance shares one value and the last onCreate sets it for all of them.
      */
     public static int type = 1;
     List<OrderList.DataBean> dataBeanList = new ArrayList<OrderList.DataBean>();

     @Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // A "type" argument of 2 stores 2; anything else, including a missing key read as -1,
          // stores 1.
          mLayoutType = getArguments().getInt("type", -1);
          if (mLayoutType == 2) {
               type = 2;
          } else {
               type = 1;
          }
     }

     @Override
     public void setUserVisibleHint(boolean isVisibleToUser) {
          super.setUserVisibleHint(isVisibleToUser);

          // Runs on every visibility change, whether the page is being shown or hidden, and
          // restarts from page 1.
          page = 1;
          initData();
     }

     @Override
     public View initView() {
          View view = View.inflate(context, R.layout.changefragment, null);
          lv = (ListView) view.findViewById(R.id.clv);
          wudingdan = (LinearLayout) view.findViewById(R.id.wudingdan);
          sx = (SwipeRefreshLayout) view.findViewById(R.id.sx);
          loadViewHelper = new SwipeLoadViewHelper<>(sx, lv);
          lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), DingdanDetail.class);
                    // Clicks while the list is empty, or at a position equal to the list size,
                    // open nothing. The detail screen is started without expecting a result back.
                    if (dataBeanList.size() != 0 && dataBeanList.size() != position) {
                         intent.putExtra("id", dataBeanList.get(position));
                         intent.putExtra("type", 24);
                         startActivity(intent);
                    }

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

                    // The next page comes from the item count: 10 items gives page 2, while 15
                    // gives 15/10+2 = 3.
                    if (dataBeanList.size() % 10 == 0) {
                         page = dataBeanList.size() / 10 + 1;
                    } else {
                         page = dataBeanList.size() / 10 + 2;
                    }
                    initData();
               }


          });

          return view;

     }

     @Override
     public void onResume() {
          super.onResume();
          page = 1;
          initData();
     }

     @Override
     public void initData() {
          HttpHelper.orderList(page, 10, 1, 3, new ArrayCallBack<OrderList.DataBean>(getActivity()) {
               @Override
               public void onSuccess(ArrayList<OrderList.DataBean> data) {
                    // Load-more is turned back on by any full page of 10, not only by the first
                    // page.
                    if (data.size() < 10) {
                         loadViewHelper.setHasMoreData(false);
                    } else {
                         loadViewHelper.setHasMoreData(true);
                    }
                    if (page == 1) {
                         // Page 1 replaces the held orders; later pages append.
                         dataBeanList.clear();

                    }

                    // The empty-state view shows only for an empty first page.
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
                    if (data.size() < 10 && page == 1) {
                         loadViewHelper.setHasMoreData(false);
                    }
                    // The adapter is built once over dataBeanList and reused, so later pages show
                    // up through notifyDataSetChanged.
                    if (waitcomentdapter == null) {
                         waitcomentdapter = new Waitcomentdapter(getActivity(), dataBeanList);
                         loadViewHelper.setAdapter(waitcomentdapter);
                    }
                    waitcomentdapter.notifyDataSetChanged();

                    loadViewHelper.completeRefresh();
                    loadViewHelper.completeLoadmore();
               }

               @Override
               public void onError(String error, String message, int statusCode) {
                    loadViewHelper.completeRefresh();
                    // Only a failed later page marks the footer with a retry message; the refresh
                    // spinner is stopped in both cases.
                    if (page != 1) {
                         loadViewHelper.completeLoadmore();
                         loadViewHelper.setLoadMoreError("连接出错，点击重试");
                    }
                    super.onError(error, message, statusCode);
               }
          });
     }
}
