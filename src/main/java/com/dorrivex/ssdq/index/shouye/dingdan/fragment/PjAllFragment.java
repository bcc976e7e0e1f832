/*
 * Shows a pull-to-refresh, load-more list fetched in pages of 10 through HttpHelper.demandList
 * with third argument 0, and opens PeijianDetail for a tapped row. Resume, pull and load-more each
 * set the shared page field before calling demandList, whose callback reads page again to decide
 * between replacing and appending rows. dataBeanList is only cleared or appended, never
 * reassigned, and the adapter is built over it on the first successful response.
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
import com.dorrivex.ssdq.index.shouye.adapter.PjAllAdapter;
import com.dorrivex.ssdq.index.shouye.dingdan.PeijianDetail;

import java.util.ArrayList;
import java.util.List;

public class PjAllFragment extends BaseFragment {
    LinearLayout wudingdan;
    SwipeRefreshLayout sx;
    ListView lv;
    int mLayoutType;
    int type;
    private int page = 1;
    private final int pagesize = 10;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    PjAllAdapter pjServingAdapter;
    /**
     * Every row loaded so far, in server order; click positions and the next page number both come
     * from its size.
     */
    List<PeijianList.DataBean> dataBeanList = new ArrayList<>();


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

                // Positions are used as indexes into dataBeanList, so an empty list or a position
                // equal to its size (a row past the last item) opens nothing.
                if (dataBeanList.size() == 0 || dataBeanList.size() == position) {

                } else {

                    intent.putExtra("id", dataBeanList.get(position).getDemand_id());
                    startActivity(intent);
                }

            }
        });
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the response replace the list instead of appending.
                page = 1;
                demandList();
            }

            @Override
            public void onLoad() {
                // Next page comes from rows held: 20 rows gives 20 / 10 + 1 = 3, while 25 rows
                // gives 25 / 10 + 2 = 4.
                if (dataBeanList.size() % 10 == 0) {
                    page = (dataBeanList.size() / 10) + 1;


                } else {
                    page = (dataBeanList.size() / 10) + 2;
                }

                demandList();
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
        // Reloads from page 1 on every resume, so returning from the detail screen replaces the
        // list.
        page = 1;
        demandList();
    }

    private void demandList() {
        HttpHelper.demandList(page,10,0, new ArrayCallBack<PeijianList.DataBean>(getActivity()) {
            @Override
            public void onSuccess(ArrayList<PeijianList.DataBean> data) {
                // Only a first page sets the flag from its size; a later full page leaves it as it
                // was.
                if (page == 1) {
                    if (data.size() < 10) {
                        loadViewHelper.setHasMoreData(false);
                    } else {
                        loadViewHelper.setHasMoreData(true);
                    }

                    dataBeanList.clear();
                }

                // The empty-state view shows only when the first page is empty and is hidden for
                // any other response.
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
                if (data.size() < 10 && page == 1) {
                    loadViewHelper.setHasMoreData(false);
                }
                // Created on the first successful response; later responses only notify it, since
                // the list is changed in place.
                if (pjServingAdapter == null) {

                    pjServingAdapter = new PjAllAdapter(getActivity(), dataBeanList);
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
