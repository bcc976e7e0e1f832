/*
 * Paged list for third argument 1 of HttpHelper.demandList, built like its sibling fragments, that
 * also registers itself in the static instance field while its view exists. initView sets up the
 * list, listeners and that field; resume, pull-to-refresh and load-more set page and call
 * demandList, whose callback replaces the rows for page 1 and appends otherwise. demandList is
 * public, so code holding instance can trigger a reload with whatever page is currently set.
 */
package com.dorrivex.ssdq.index.shouye.dingdan.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.bean.PeijianList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.PjServingAdapter;
import com.dorrivex.ssdq.index.shouye.dingdan.PeijianDetail;

import java.util.ArrayList;
import java.util.List;

public class PjservingFragment extends BaseFragment {
    LinearLayout wudingdan;
    SwipeRefreshLayout sx;
    ListView lv;
    int mLayoutType;
    int type;
    private int page = 1;
    private final int pagesize = 10;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    PjServingAdapter pjServingAdapter;
    List<PeijianList.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Points at the fragment whose view was most recently built, or null after that fragment's
     * view is destroyed.
     */
    public static PjservingFragment instance;

    @Override
    public View initView() {

        View view = View.inflate(context, R.layout.changefragment, null);
        lv = (ListView) view.findViewById(R.id.clv);
        sx = (SwipeRefreshLayout) view.findViewById(R.id.sx);
        wudingdan = (LinearLayout) view.findViewById(R.id.wudingdan);
        loadViewHelper = new SwipeLoadViewHelper<>(sx, lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PeijianDetail.class);

                // Positions index dataBeanList directly, so an empty list or a position equal to
                // its size opens nothing.
                if (dataBeanList.size() == 0 || dataBeanList.size() == position) {

                } else {

                    intent.putExtra("id", dataBeanList.get(position).getDemand_id());
                    // Opened for result with request code 1001; the list reloads on return through
                    // onResume either way.
                    startActivityForResult(intent, 1001);
                }

            }
        });
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                demandList();
            }

            @Override
            public void onLoad() {
                // Next page from rows held: 10 rows gives 10 / 10 + 1 = 2, while 15 rows gives 1 +
                // 2 = 3.
                if (dataBeanList.size() % 10 == 0) {
                    page = (dataBeanList.size() / 10) + 1;


                } else {
                    page = (dataBeanList.size() / 10) + 2;
                }

                demandList();
            }
        });
        instance = this;
        return view;
    }

    @Override
    public void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on each resume, which clears the list.
        page = 1;
        demandList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only if it still points here, so an older fragment's teardown cannot wipe a newer
        // fragment's registration.
        if (instance == this) {
            instance = null;
        }
    }

    public void demandList() {
        HttpHelper.demandList(page,10,1, new ArrayCallBack<PeijianList.DataBean>(getActivity()) {
            @Override
            public void onSuccess(ArrayList<PeijianList.DataBean> data) {

                // Fewer than 10 rows ends load-more and a full page turns it back on, so the flag
                // follows the latest response.
                if (data.size() < 10) {
                    loadViewHelper.setHasMoreData(false);
                } else {
                    loadViewHelper.setHasMoreData(true);
                }
                if (page == 1) {
                    dataBeanList.clear();
                }

                // The empty-state view shows only for an empty first page and is hidden for every
                // other response.
                if (page == 1&&data.size()==0) {
                    wudingdan.setVisibility(View.VISIBLE);
                } else {
                    wudingdan.setVisibility(View.GONE);
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // Built on the first successful response; later responses only notify it, since
                // the list is changed in place.
                if (pjServingAdapter == null) {

                    pjServingAdapter = new PjServingAdapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(pjServingAdapter);

                }
                if (data.size() < 10 && page == 1) {
                    loadViewHelper.setHasMoreData(false);
                }
                pjServingAdapter.notifyDataSetChanged();

                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onError(String msg, String code, int position) {

                // Refresh always stops; load-more stops with a retry message only when a page
                // after the first failed.
                loadViewHelper.completeRefresh();
                if (page != 1) {
                    loadViewHelper.completeLoadmore();
                    loadViewHelper.setLoadMoreError("连接出错，点击重试");
                }
                super.onError(msg, code, position);
            }
        });

    }
}
