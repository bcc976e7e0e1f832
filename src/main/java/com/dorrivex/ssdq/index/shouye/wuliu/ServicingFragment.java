/*
 * Lists order records fetched ten at a time from HttpHelper.installOrderList with a first argument
 * of 2, with pull-to-refresh, load-more, and a tap that opens AnZhuangCheckActivity for the tapped
 * row. A SwipeLoadViewHelper turns gestures into page changes and getData calls, and onResume
 * restarts at page 1. The reply callback keeps dataBeanList, which is the adapter's data, in step
 * with the pages fetched.
 */
package com.dorrivex.ssdq.index.shouye.wuliu;

import android.content.Intent;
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
import com.dorrivex.ssdq.index.shouye.adapter.ServeingAdapter;
import com.dorrivex.ssdq.index.shouye.wuliu.activity.AnZhuangCheckActivity;

import java.util.ArrayList;
import java.util.List;

public class ServicingFragment extends BaseFragment {
    private final int pagesize = 10;
    private int page = 1;
    /**
     * Holds every fetched row in display order; item clicks use the list position as an index into
     * it.
     */
    List<OrderList.DataBean> dataBeanList = new ArrayList<>();
    ServeingAdapter serveingAdapter;
    ListView lv;
    SwipeRefreshLayout sx;
    private SwipeLoadViewHelper<ListView> loadViewHelper;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.servingfragment, null);
        lv = (ListView) view.findViewById(R.id.clv);
        sx = (SwipeRefreshLayout) view.findViewById(R.id.sx);
        loadViewHelper = new SwipeLoadViewHelper<ListView>(sx, lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the row's getSaid value as "id" and its getO_type value as "otype"; the
                // position i is used directly as the index into dataBeanList.
                Intent intent = new Intent(context, AnZhuangCheckActivity.class);
                intent.putExtra("id", dataBeanList.get(i).getSaid());
                intent.putExtra("otype", dataBeanList.get(i).getO_type());
                startActivity(intent);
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
                // The next page comes from the rows held: 30 rows gives 30/10+1 = 4; 7 rows, which
                // is not a multiple of pagesize, gives 7/10+2 = 2.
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
        HttpHelper.installOrderList(2, page, pagesize, new ArrayCallBack<OrderList.DataBean>(getActivity()) {

            @Override
            public void onSuccess(ArrayList<OrderList.DataBean> data) {
                // Rows are cleared only for page 1, so refresh and resume replace the list while
                // load-more appends.
                if (page == 1) {
                    dataBeanList.clear();

                }
                // && binds tighter than ||, so this reads data == null || (data.size() < pagesize
                // && page == 1); the check after the adapter setup sets the final load-more state
                // either way.
                if (data == null || data.size() < pagesize && page == 1) {
                    loadViewHelper.setHasMoreData(false);
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // Built once on the first successful reply and reused.
                if (serveingAdapter == null) {
                    serveingAdapter = new ServeingAdapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(serveingAdapter);
                }
                // A page under pagesize rows leaves load-more off. A full page turns it on.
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
                // A failed page 1 fetch only stops the spinner; a failed later page also stops the
                // footer and shows a tap-to-retry text, then the base callback handles the error.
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
