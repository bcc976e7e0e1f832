/*
 * Lists rows from HttpHelper.goodsCommentFinishList in pages of ten, with pull-to-refresh and
 * load-more through SwipeLoadViewHelper. Each trigger only sets page and calls initData. The
 * shared callback then clears or appends dataBeanList1 based on page, builds the adapter on first
 * use and decides whether more pages remain. The fragment reloads from page 1 every time it
 * resumes.
 */
package com.dorrivex.ssdq.me.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.bean.GoodcommentListBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.adapter.ShangpinCommnetWanchengAdapter;

import java.util.ArrayList;
import java.util.List;

public class FinishCommnetshangpin extends BaseFragment implements View.OnClickListener {
    ListView listView;
    ShangpinCommnetWanchengAdapter shangpinCommnetWanchengAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * Page number sent with the request. The callback reads it again, so it must already hold the
     * requested value when initData runs.
     */
    private int page = 1;
    private final int pagesize = 10;
    List<GoodcommentListBean.DataBean> dataBeanList1 = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fuwucommnet_layout, null);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swp);
        listView = (ListView) view.findViewById(R.id.lvvvv);
        loadViewHelper = new SwipeLoadViewHelper<>(swipeRefreshLayout, listView);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }

            @Override
            public void onLoad() {
                // page after the ones already loaded
                if (dataBeanList1.size() % pagesize == 0) {
                    // Worked example: with 30 rows held, 30 % 10 is 0, so the next request asks
                    // for page 30 / 10 + 1 = 4.
                    page = dataBeanList1.size() / pagesize + 1;
                } else {
                    page = dataBeanList1.size() / pagesize + 2;
                }
                initData();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, starting again at page 1.
        page = 1;
        initData();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initData() {
        HttpHelper.goodsCommentFinishList(page, pagesize, new ArrayCallBack<GoodcommentListBean.DataBean>(getActivity()) {
            @Override
            public void onSuccess(ArrayList<GoodcommentListBean.DataBean> data) {
                // A first-page response replaces everything shown and resets load-more. Without
                // the clear, a refresh would show the new rows after the old ones.
                if (page == 1) {
                    dataBeanList1.clear();
                    loadViewHelper.setHasMoreData(true);
                }

                if (data != null&&data.size()>0) {

                    dataBeanList1.addAll(data);
                } else {

                    loadViewHelper.setHasMoreData(false);
                }

                // Created lazily on the first response and handed dataBeanList1 once; from then
                // on, updates reach the list only through notifyDataSetChanged below.
                if (shangpinCommnetWanchengAdapter == null) {
                    shangpinCommnetWanchengAdapter = new ShangpinCommnetWanchengAdapter(getActivity(), dataBeanList1);
                    loadViewHelper.setAdapter(shangpinCommnetWanchengAdapter);
                }
                // Fewer rows than the page size of 10 means the server has no further page, so
                // load-more stops.
                if (data.size() < 10) {
                    loadViewHelper.setHasMoreData(false);
                }
                shangpinCommnetWanchengAdapter.notifyDataSetChanged();
                // The same callback serves both gestures, so both the refresh spinner and the
                // load-more footer are closed.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }
        });
    }
}
