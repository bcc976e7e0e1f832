/*
 * Shows a paged list of discount entries with pull-to-refresh and load-more, and opens a detail
 * screen for the tapped entry. The swipe helper's refresh and load callbacks set page and call
 * initdata. The response clears the shared dataBeanList on page 1 or appends to it, creates the
 * adapter once over that same list, and ends both the refresh and load-more indicators. The
 * adapter reads dataBeanList directly, so each change is followed by notifyDataSetChanged.
 */
package com.dorrivex.ssdq.index.shouye.youhui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.DiscountListBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.index.shouye.adapter.YouhuiAdapter;

import java.util.ArrayList;
import java.util.List;

public class YouhuiActivity extends BaseActivity {

    ListView lv;
    YouhuiAdapter youhuiAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * One-based page number sent with each request; page 1 also means the list is cleared when its
     * response arrives.
     */
    private int page = 1;
    private final int pagesize = 10;
    List<DiscountListBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.youhui;
    }

    @Override
    public void initContentView() {
        setTitle("优惠信息");
        lv = (ListView) findViewById(R.id.lv);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        loadViewHelper = new SwipeLoadViewHelper<>(swipeRefreshLayout, lv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace the list rather than append to
                // it.
                page = 1;
                initdata();
            }

            @Override
            public void onLoad() {
                // next page number derived from the number of items already loaded
                if (dataBeanList.size() % pagesize == 0) {
                    // With 20 items loaded the next page is 20 / 10 + 1 = 3; with 25 items it is
                    // 25 / 10 + 2 = 4.
                    page = dataBeanList.size() / pagesize + 1;
                } else {
                    page = dataBeanList.size() / pagesize + 2;
                }

                initdata();
            }
        });
        initdata();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(YouhuiActivity.this, YouhuiDetailActivity.class);
                // The tap is ignored when nothing is loaded, or when the position equals the item
                // count, which is a row past the last loaded item.
                if (dataBeanList.size() != 0 && dataBeanList.size() != i) {
                    intent.putExtra("id", dataBeanList.get(i).getId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                }

            }
        });

    }

    public void initdata() {
        HttpHelper.discountList(String.valueOf(page), String.valueOf(pagesize), new ObjectCallBack<DiscountListBean>(this) {
            @Override
            public void onSuccess(String s, DiscountListBean discountListBean) {
                if (page == 1) {
                    dataBeanList.clear();
                }
                // An empty page ends load-more. A first page shorter than pagesize, checked
                // further down, ends it as well, for example 7 items on page 1.
                if (discountListBean.getData() != null && discountListBean.getData().size() > 0) {
                    dataBeanList.addAll(discountListBean.getData());

                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is built once over dataBeanList itself, so later clears and appends
                // reach it without a new adapter.
                if (youhuiAdapter == null) {

                    youhuiAdapter = new YouhuiAdapter(YouhuiActivity.this, dataBeanList);
                    loadViewHelper.setAdapter(youhuiAdapter);
                }
                if (discountListBean != null && discountListBean.getData() != null
                        && discountListBean.getData().size() < pagesize && page == 1) {
                    loadViewHelper.setHasMoreData(false);
                }
                youhuiAdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onError(String s, String s1, int statusCode) {
                // On failure the helper shows a retry message, and both indicators are stopped so
                // the list can be pulled or loaded again.
                loadViewHelper.setLoadMoreError("连接出错，点击重试");
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
                super.onError(s, s1, statusCode);
            }
        });

    }
}
