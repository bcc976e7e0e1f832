/*
 * Shows a paged list from HttpHelper.goodsCommentList, using SwipeLoadViewHelper for
 * pull-to-refresh and load-more. Every trigger sets page and calls initData. The callback clears
 * dataBeanList on page 1, appends the rows and builds the adapter on first use. Its rule for
 * ending load-more differs from the sibling lists.
 */
package com.dorrivex.ssdq.me.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.bean.GoodcommentListBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.adapter.ShangpinCommnetAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShangpinCommnet extends BaseFragment {
    ListView listView;
    ShangpinCommnetAdapter shangpinCommnetAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * Shared between the triggers that set it and the callback that reads it to choose between
     * replacing and appending.
     */
    private int page = 1;
    private final int pagesize = 10;
    List<GoodcommentListBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fuwucommnet_layout, null);
        listView = (ListView) view.findViewById(R.id.lvvvv);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swp);
        loadViewHelper = new SwipeLoadViewHelper<>(swipeRefreshLayout, listView);
        // Item clicks are registered but do nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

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
                // page after the ones already loaded
                if (dataBeanList.size() % pagesize == 0) {
                    // Worked example: 40 rows held means 40 % 10 is 0, so page becomes 40 / 10 + 1
                    // = 5.
                    page = dataBeanList.size() / pagesize + 1;
                } else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                initData();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume.
        page = 1;
        initData();
    }

    @Override
    public void initData() {
        HttpHelper.goodsCommentList(page, pagesize, new ArrayCallBack<GoodcommentListBean.DataBean>(getActivity()) {
            @Override
            public void onSuccess(ArrayList<GoodcommentListBean.DataBean> data) {
                // Only clears here. Whether load-more is switched back on for page 1 is decided
                // further down, after the new row count is known.
                if (page == 1) {
                    dataBeanList.clear();
                }

                if (data != null&&data.size()>0) {
                    dataBeanList.addAll(data);
                } else {
                    // An empty or null response ends load-more on any page.
                    loadViewHelper.setHasMoreData(false);
                }
                // Built on the first response around dataBeanList. Later responses refresh it with
                // notifyDataSetChanged.
                if (shangpinCommnetAdapter == null) {
                    shangpinCommnetAdapter = new ShangpinCommnetAdapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(shangpinCommnetAdapter);
                }
                // Unlike the sibling lists, a short page turns load-more off only on page 1. After
                // that, only an empty page turns it off, through the else branch above. A full
                // first page turns it back on.
                if (data.size() < 10&&page==1) {
                    loadViewHelper.setHasMoreData(false);
                } else if (page == 1) {
                    loadViewHelper.setHasMoreData(true);
                }
                shangpinCommnetAdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                // Both indicators are closed, since this callback handles refresh, resume and
                // load-more responses.
                loadViewHelper.completeLoadmore();
            }
        });
    }
}
