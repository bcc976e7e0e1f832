/*
 * Shows a pull-to-refresh, paged list of orders fetched with HttpHelper.orderList, using 2 as its
 * fourth argument and pages of 10. SwipeLoadViewHelper drives refresh and load-more, and each
 * trigger sets page and calls getData. The getData callback clears the shared dataBeanList on page
 * 1, appends results, toggles the empty-state view and updates the adapter. The list reloads from
 * page 1 when the view is created, on every resume and after any result returns from the detail
 * screen.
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

//待收货
public class NoacceptFragment extends BaseFragment {
     ListView lv;
     LinearLayout wudingdan;
     SwipeRefreshLayout sx;
     int mLayoutType;
     WaitAcceptAdapter waitAcceptAdapter;
     private SwipeLoadViewHelper<ListView> loadViewHelper;
     private int page = 1;
     private final int pagesize = 10;
     List<OrderList.DataBean> dataBeanList = new ArrayList<OrderList.DataBean>();
     int type;

     @Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

          // Arguments must be present; a "type" of 2 gives type 2, and anything else, including
          // the -1 default for a missing key, gives 1.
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
          wudingdan = (LinearLayout) view.findViewById(R.id.wudingdan);
          sx = (SwipeRefreshLayout) view.findViewById(R.id.sx);
          lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // the load-more footer sits after the last order
                    if (position < dataBeanList.size()) {
                         Intent intent = new Intent(getActivity(), DingdanDetail.class);
                         // The whole order bean goes to the detail screen under "id", along with
                         // fixed extras. Request code 1233 makes the result land in this
                         // fragment's onActivityResult.
                         intent.putExtra("id", dataBeanList.get(position));
                         intent.putExtra("id1", 2);
                         intent.putExtra("type", 23);
                         startActivityForResult(intent, 1233);
                    }

               }
          });
          loadViewHelper = new SwipeLoadViewHelper<>(sx, lv);
          loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
               @Override
               public void onRefresh() {
                    page = 1;
                    getData();
               }

               @Override
               public void onLoad() {
                    // Derives the next page from how many orders are held: 20 items gives page 3,
                    // while 23 items gives 23/10+2 = 4.
                    if (dataBeanList.size() % 10 == 0) {
                         page = dataBeanList.size() / 10 + 1;
                    } else {
                         page = dataBeanList.size() / 10 + 2;
                    }


                    getData();

               }


          });


          getData();


          return view;
     }

     @Override
     public void onResume() {
          super.onResume();
          page = 1;
          getData();
     }

     @Override
     public void initData() {

     }

     @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          // Reloads from page 1.
          page = 1;
          getData();

     }

     private void getData() {
          // Requests the current page with 10 rows. The callback reads the page field when the
          // reply arrives, so a change to page in between alters how the reply is merged.
          HttpHelper.orderList(page, 10, 1, 2, new ArrayCallBack<OrderList.DataBean>(getActivity()) {

               @Override
               public void onSuccess(ArrayList<OrderList.DataBean> data) {
                    // A short page of fewer than 10 means there is no more to load; a full first
                    // page turns load-more back on after the list is cleared.
                    if (data.size() < 10) {
                         loadViewHelper.setHasMoreData(false);
                    }
                    if (page == 1) {
                         // Page 1 replaces the held orders, while later pages append to them.
                         dataBeanList.clear();
                         if (data.size() >= 10) {
                              loadViewHelper.setHasMoreData(true);
                         }
                    }
                    // The empty-state view appears only when the first page comes back empty.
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
                    // The adapter is created once over dataBeanList and then refreshed in place,
                    // so that list object must not be replaced.
                    if (waitAcceptAdapter == null) {
                         waitAcceptAdapter = new WaitAcceptAdapter(getActivity(), dataBeanList);
                         loadViewHelper.setAdapter(waitAcceptAdapter);
                    }

                    if (data.size() < 10 && page == 1) {
                         loadViewHelper.setHasMoreData(false);
                    }
                    waitAcceptAdapter.notifyDataSetChanged();

                    // Both calls run so whichever of refresh or load-more started the request
                    // stops its indicator.
                    loadViewHelper.completeRefresh();
                    loadViewHelper.completeLoadmore();

               }

               @Override
               public void onError(String error, String message, int statusCode) {

                    // A failed later page shows a retry message in the load-more footer; a failed
                    // first page only ends the refresh spinner.
                    if (page != 1) {
                         loadViewHelper.setLoadMoreError("连接出错，点击重试");
                         loadViewHelper.completeLoadmore();
                    }
                    loadViewHelper.completeRefresh();
                    super.onError(error, message, statusCode);
               }
          });
     }

}
