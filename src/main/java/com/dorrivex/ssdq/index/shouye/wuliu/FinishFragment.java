/*
 * Lists order records fetched ten at a time from HttpHelper.installOrderList with a first argument
 * of 3, with pull-to-refresh and load-more and no item click handling. A SwipeLoadViewHelper
 * reports both gestures to a listener that sets the page field and calls getData, and onResume
 * refetches page 1. The callback merges each reply into dataBeanList and uses the reply size to
 * decide whether load-more stays on.
 */
package com.dorrivex.ssdq.index.shouye.wuliu;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.FinishAdapter;

import java.util.ArrayList;
import java.util.List;

public class FinishFragment extends BaseFragment {
    private final int pagesize = 10;
    private int page = 1;
    List<OrderList.DataBean> dataBeanList = new ArrayList<>();
    FinishAdapter serveingAdapter;
    ListView lv;
    SwipeRefreshLayout sx;
    private SwipeLoadViewHelper<ListView> loadViewHelper;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.finishfragment, null);
        lv = (ListView) view.findViewById(R.id.flv);
        sx = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        loadViewHelper = new SwipeLoadViewHelper<ListView>(sx, lv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoad() {
                // With 10 rows held, page becomes 10/10+1 = 2; with 15 rows, which is not a
                // multiple of pagesize, it becomes 15/10+2 = 3.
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

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getData();
    }

    /**
     * Callbacks read the shared page field at reply time rather than the value sent, so page must
     * not change while a request is pending.
     */
    private void getData() {
        HttpHelper.installOrderList(3, page, pagesize, new ArrayCallBack<OrderList.DataBean>(getActivity()) {

            @Override
            public void onSuccess(ArrayList<OrderList.DataBean> data) {
                if (page == 1) {
                    dataBeanList.clear();
                }
                // A null or empty reply adds nothing, and the size check below sets load-more off
                // anyway.
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // Created on the first successful reply and kept; later replies just notify it.
                if (serveingAdapter == null) {
                    serveingAdapter = new FinishAdapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(serveingAdapter);
                }
                // Load-more stays on only after a full page.
                if (data == null || data.size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                } else {
                    loadViewHelper.setHasMoreData(true);
                }
                serveingAdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onError(String error, String response, int stateCode) {
                // Only a failed load-more gets its footer stopped and a retry text; a failed page
                // 1 fetch just stops the spinner before the base callback handles the error.
                loadViewHelper.completeRefresh();
                if (page != 1) {
                    loadViewHelper.completeLoadmore();
                    loadViewHelper.setLoadMoreError("连接出错，点击重试");
                }
                super.onError(error, response, stateCode);
            }
        });
    }

}
