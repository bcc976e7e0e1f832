/*
 * Shows a paged list of orders fetched through HttpHelper.orderList with fixed filter arguments 2
 * and 1, ten per page, in a swipe-to-refresh list driven by SwipeLoadViewHelper. onResume and
 * pull-to-refresh both reset to page 1 and call getData, while load-more works out the next page
 * from how many orders are already held. getData's callback clears the list on page 1, appends
 * each page, sets the empty-state view and the has-more flag, and builds the adapter once over the
 * same list. Tapping a row opens DingdanDetail for that order and expects a result back.
 */
package com.dorrivex.ssdq.index.shouye.dingdan.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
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

public class MDNopayFragment extends BaseFragment {
    ListView lv;

    LinearLayout wudingdan;
    SwipeRefreshLayout sx;
    Mnoadapter mnoadapter;
    /**
     * Holds the most recently created instance until it is destroyed. Every onCreate overwrites it.
     */
    public static MDNopayFragment nopayFragment;
    private int page = 1;
    private final int pagesize = 10;

    /**
     * Orders shown so far; handed to the adapter when it is first built, after which responses
     * only clear or append to this same list.
     */
    List<OrderList.DataBean> dataBeanList = new ArrayList<>();
    private SwipeLoadViewHelper<ListView> loadViewHelper;

    int mLayoutType;
int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nopayFragment = this;
        Bundle bundle = getArguments();//从activity传过来的Bundle
        // Arguments must be set before creation, since getArguments is dereferenced without a
        // check; a missing "type" reads as -1.
        mLayoutType = bundle.getInt("type", -1);
        // Only 2 is kept as 2; any other value, including the -1 default, maps to 1.
        if (mLayoutType==2){
            type=2;
        }else{
            type=1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("onResume", "onResume==>");
        // Each time the fragment becomes visible again it reloads from the first page, for example
        // after returning from DingdanDetail.
        page = 1;
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points here, so destroying an older instance does not wipe
        // the reference to a newer one.
        if (nopayFragment == this) {
            nopayFragment = null;
        }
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
                // Clicks are ignored while the list is empty, and a position equal to its size is
                // not passed to get.
                if (dataBeanList.size() != 0) {
                    if (dataBeanList.size() != position) {
                        intent.putExtra("id", dataBeanList.get(position));
                        intent.putExtra("type", 22);
                        intent.putExtra("type1", 3);
                        startActivityForResult(intent,122);
                    }
                }
            }
        });
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoad() {


                // Next page is derived from the held count: 20 orders give 20/10+1 = page 3, while
                // 23 orders give 23/10+2 = page 4.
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
    public void initData() {

    }

    private ProgressDialog progressDialog;

    /**
     * A new progress dialog is shown for every request; the field keeps the latest one so either
     * callback can dismiss it.
     */
    private void getData() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("数据加载中...");
        progressDialog.show();


        HttpHelper.orderList(page, pagesize, 2, 1, new ArrayCallBack<OrderList.DataBean>(getActivity()) {


            @Override
            public void onSuccess(ArrayList<OrderList.DataBean> data) {
if (progressDialog != null) {
    progressDialog.dismiss();
}
                // A full page of 10 means more may follow; a short one, such as 4 orders, turns
                // load-more off.
                if (data.size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                } else {
                    loadViewHelper.setHasMoreData(true);
                }
                if (page == 1) {
                    dataBeanList.clear();
                }
                // The empty-state view shows only when the first page comes back empty; any other
                // response hides it.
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
                // The adapter is created on the first successful response only; later responses
                // just notify it.
                if (mnoadapter == null) {
                    mnoadapter = new Mnoadapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(mnoadapter);
                }

                if (data.size() < pagesize) {
                    if (page == 1) {
                        loadViewHelper.setHasMoreData(false);
                    }
                }
                mnoadapter.notifyDataSetChanged();
                // Both the refresh and the load-more indicators are stopped, whichever gesture
                // started the request.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();


            }

            @Override
            public void onError(String e, String message, int statou) {
                loadViewHelper.completeRefresh();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The retry text is set only for load-more failures; a failed first page just
                // stops the refresh spinner and closes the dialog.
                if (page != 1) {
                    loadViewHelper.completeLoadmore();
                    loadViewHelper.setLoadMoreError("连接出错，点击重试");
                }
                super.onError(e, message, statou);
            }
        });
    }

    ;
}
