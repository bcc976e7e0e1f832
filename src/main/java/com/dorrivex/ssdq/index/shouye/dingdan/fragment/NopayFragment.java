/*
 * Lists orders fetched with HttpHelper.orderList, using 1 as its fourth argument, in pages of 10,
 * with pull-to-refresh and load-more via SwipeLoadViewHelper. orderList does the fetch and merges
 * each reply into dataBeanList. It runs on refresh, on load-more, on every resume and after any
 * activity result. orderList is public and the class keeps a static reference to its instance, so
 * other code can trigger a reload.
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
import com.dorrivex.ssdq.index.shouye.adapter.Mnoadapter;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanDetail;

import java.util.ArrayList;
import java.util.List;

//待付款
public class NopayFragment extends BaseFragment {
     ListView lv;
     LinearLayout wudingdan;
     SwipeRefreshLayout sx;
     private SwipeLoadViewHelper<ListView> loadViewHelper;
     private int page = 1;
     private final int pagesize = 10;
     int mLayoutType;
     int type;
     /**
      * Points at the most recently created instance, and each onCreate overwrites it.
      * Cleared when that instance is destroyed.
      */
     public static NopayFragment nopayFragment;

     @Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          nopayFragment = this;
          // Arguments must be set; a "type" of 2 stores 2, and any other value or a missing key
          // (read as -1) stores 1.
          mLayoutType = getArguments().getInt("type", -1);
          if (mLayoutType == 2) {
               type = 2;
          } else {
               type = 1;
          }

     }

     @Override
     public void onDestroy() {
          super.onDestroy();
          // The identity check stops an older instance's destruction from clearing a newer
          // instance that has since taken the reference.
          if (nopayFragment == this) {
               nopayFragment = null;
          }
     }

     /**
      * Reloads for any request and result code, including request 122 from the detail screen,
      * starting again from page 1.
      */
     @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          page = 1;
          orderList();
     }
     Mnoadapter mnoadapter;
     List<OrderList.DataBean> dataBeanList = new ArrayList<OrderList.DataBean>();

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
                    // Guards against an empty list and against a position equal to the list size.
                    // The bean and fixed extras go to the detail screen with request code 122, so
                    // its result comes back to onActivityResult.
                    if (dataBeanList.size() != 0 && dataBeanList.size() != position) {
                         intent.putExtra("id", dataBeanList.get(position));
                         intent.putExtra("type", 22);
                         intent.putExtra("no", 11);
                         intent.putExtra("type1", 2222);
                         startActivityForResult(intent, 122);
                    }
               }
          });
          loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
               @Override
               public void onRefresh() {
                    page = 1;
                    orderList();
               }

               @Override
               public void onLoad() {
                    // The next page comes from the held count: 30 items gives page 4, while 31
                    // gives 31/10+2 = 5.
                    if (dataBeanList.size() % 10 == 0) {
                         page = dataBeanList.size() / 10 + 1;
                    } else {
                         page = dataBeanList.size() / 10 + 2;

                    }
                    orderList();
               }


          });
          return view;

     }

     @Override
     public void onResume() {
          super.onResume();
          page = 1;
          orderList();
     }

     @Override
     public void initData() {


     }

     public void orderList() {
          // The callback reads the page field when the reply arrives, so it merges according to
          // the value at that moment.
          HttpHelper.orderList(page, 10, 1, 1, new ArrayCallBack<OrderList.DataBean>(getActivity()) {
               @Override
               public void onSuccess(ArrayList<OrderList.DataBean> data) {
                    // A page of fewer than 10 ends load-more; any full page turns it back on.
                    if (data.size() < 10) {
                         loadViewHelper.setHasMoreData(false);

                    } else {
                         loadViewHelper.setHasMoreData(true);
                    }
                    // A first page replaces the list; later pages append to it.
                    if (page == 1) {
                         dataBeanList.clear();
                    }

                    // The empty-state view shows only when page 1 returns no orders.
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
                    // The adapter wraps dataBeanList once, and all later updates go through
                    // notifyDataSetChanged on that same list.
                    if (mnoadapter == null) {
                         mnoadapter = new Mnoadapter(getActivity(), dataBeanList);
                         loadViewHelper.setAdapter(mnoadapter);

                    }
                    if (data.size() < 10 && page == 1) {
                         loadViewHelper.setHasMoreData(false);
                    }
                    mnoadapter.notifyDataSetChanged();

                    // Both are ended, since either a refresh or a load-more may have started this
                    // request.
                    loadViewHelper.completeRefresh();
                    loadViewHelper.completeLoadmore();
               }

               @Override
               public void onError(String error, String message, int statusCode) {
                    loadViewHelper.completeRefresh();
                    // A failed later page puts a retry message in the footer; a failed first page
                    // only stops the spinner.
                    if (page != 1) {
                         loadViewHelper.completeLoadmore();
                         loadViewHelper.setLoadMoreError("连接出错，点击重试");
                    }
                    super.onError(error, message, statusCode);
               }
          });
     }


}
