/*
 * Lists order records fetched ten at a time from HttpHelper.installOrderList with a first argument
 * of 1, under pull-to-refresh and load-more. A SwipeLoadViewHelper drives both gestures; its
 * listener sets the page field and calls getData, as onResume does for page 1. The reply callback
 * merges rows into dataBeanList, builds the adapter over it on first use, and tells the helper
 * whether more pages remain.
 */
package com.dorrivex.ssdq.index.shouye.wuliu;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.ChangeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChangeFragment extends BaseFragment {
    private final int pagesize = 10;
    private int page = 1;
    /**
     * Rows held across all fetched pages; onLoad also uses their count to work out the next page
     * number.
     */
    List<OrderList.DataBean> dataBeanList = new ArrayList<>();
    ChangeAdapter changeAdapter;
    ListView lv;
    SwipeRefreshLayout sx;
    private SwipeLoadViewHelper<ListView> loadViewHelper;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.changefragment, null);
        lv = (ListView) view.findViewById(R.id.clv);
        sx = (SwipeRefreshLayout) view.findViewById(R.id.sx);
        // getData calls this helper, so a fetch works only once initView has created it.
        loadViewHelper = new SwipeLoadViewHelper<ListView>(sx, lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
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
                // The next page comes from the rows held: 20 rows gives 20 % 10 = 0, so page =
                // 20/10+1 = 3; a count that is not a multiple of pagesize adds 2 instead, so 23
                // rows gives 4.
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
        // Refetches on each resume from page 1, so the list is replaced rather than appended to.
        page = 1;
        getData();
    }

    private void getData() {
        HttpHelper.installOrderList(1, page, pagesize, new ArrayCallBack<OrderList.DataBean>(getActivity()) {

            @Override
            public void onSuccess(ArrayList<OrderList.DataBean> data) {
                // page is read when the reply arrives, so a page 1 reply replaces the rows and any
                // later page appends to them.
                if (page==1){
                    dataBeanList.clear();
                }
                if (data!=null&&data.size()>0) {
                    dataBeanList.addAll(data);
                }else{
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is made once, over dataBeanList, on the first successful reply.
                if (changeAdapter == null) {
                    changeAdapter = new ChangeAdapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(changeAdapter);
                }
                // A null or short page turns load-more off; a full page turns it back on.
                loadViewHelper.setHasMoreData(data != null && data.size() >= pagesize);
                changeAdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onError(String error, String response, int stateCode) {
                // The refresh spinner always stops; the load-more footer is stopped and set to a
                // tap-to-retry text only for pages after the first.
                loadViewHelper.completeRefresh();
                if (page!=1) {
                    loadViewHelper.completeLoadmore();
                    loadViewHelper.setLoadMoreError("连接出错，点击重试");
                }
                super.onError(error, response, stateCode);
            }
        });
    }

}
