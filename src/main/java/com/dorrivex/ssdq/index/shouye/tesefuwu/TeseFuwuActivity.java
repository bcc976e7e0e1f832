/*
 * Shows special service types as a paged list with pull-to-refresh and load-more. Both gestures
 * set page and call initdata, whose callback clears the shared list on page 1, appends the
 * returned rows, creates the adapter once around that same list, and tells SwipeLoadViewHelper
 * when no further pages remain.
 */
package com.dorrivex.ssdq.index.shouye.tesefuwu;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.SpecialLIST;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.tesefuwu.adapter.TeseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeseFuwuActivity extends BaseActivity {

    ListView lvv;
    SwipeRefreshLayout swp;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * Page to request next; 1 means refresh and makes the callback replace the list instead of
     * appending.
     */
    private int page = 1;
    private final int pagesize = 10;//每页大小
    List<SpecialLIST.DataBean> dataBeanList = new ArrayList<>();
    TeseAdapter teseAdapter;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.tesefuwu;
    }

    @Override
    public void initContentView() {
        setTitle("特色服务");
        lvv = findViewById(R.id.lvv);
        swp = findViewById(R.id.swp);
        //连接
        loadViewHelper = new SwipeLoadViewHelper<>(swp, lvv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initdata();
            }

            @Override
            public void onLoad() {
                // The next page is worked out from the rows already held, at 10 per page: with 20
                // rows page becomes 3, and with 25 rows it becomes 4.
                if (dataBeanList.size() % 10 == 0) {
                    page = dataBeanList.size() / 10 + 1;
                } else {
                    page = dataBeanList.size() / 10 + 2;
                }
                initdata();
            }
        });
        initdata();
    }

    private void initdata() {
        HttpHelper.specialTypeList(page,pagesize, new ArrayCallBack<SpecialLIST.DataBean>(this){
            @Override
            public void onSuccess(ArrayList<SpecialLIST.DataBean> data) {
                // A page shorter than 10 rows, or an empty one, switches load-more off.
                if (data.size()<10){
                    loadViewHelper.setHasMoreData(false);
                }
                if (page == 1) {
                    dataBeanList.clear();
                }

                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }

                // The adapter holds the same list object, so later pages only need
                // notifyDataSetChanged.
                if (teseAdapter == null) {
                    teseAdapter = new TeseAdapter(TeseFuwuActivity.this, dataBeanList);
                    loadViewHelper.setAdapter(teseAdapter);
                }
                if (data == null || data.size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                }
                teseAdapter.notifyDataSetChanged();

                // Both spinners are stopped whichever gesture started the request.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();

            }

            @Override
            public void onError(String responseString, String errorString, int statusCode) {
                loadViewHelper.completeRefresh();
                // A load-more failure shows a retry message in the footer; a refresh failure only
                // stops the refresh spinner before the base handler runs.
                if (page != 1) {
                    loadViewHelper.completeLoadmore();
                    loadViewHelper.setLoadMoreError("连接出错，点击重试");
                }
                super.onError(responseString, errorString, statusCode);
            }
        });
    }
}
