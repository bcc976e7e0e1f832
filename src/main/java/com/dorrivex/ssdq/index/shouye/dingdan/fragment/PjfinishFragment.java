/*
 * Same paged list as its sibling fragments, filled through HttpHelper.demandList with third
 * argument 2, and opening PeijianDetail for result with request code 1092 on a tap. Refresh,
 * resume and load-more each set the shared page field and then call demandList, whose callback
 * uses page to choose between replacing and appending rows in dataBeanList. Here the load-more
 * flag is reset from every response's size, and the empty-state view is touched only for page 1.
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
import com.dorrivex.ssdq.index.shouye.adapter.PjServingFinishAdapter;
import com.dorrivex.ssdq.index.shouye.dingdan.PeijianDetail;

import java.util.ArrayList;
import java.util.List;

public class PjfinishFragment extends BaseFragment {
    LinearLayout wudingdan;
    SwipeRefreshLayout sx;
    ListView lv;
    int mLayoutType;
    int type;
    private int page = 1;
    private final int pagesize = 10;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    PjServingFinishAdapter pjServingAdapter;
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
                // Positions index dataBeanList directly, so an empty list or a position equal to
                // its size opens nothing.
                if (dataBeanList.size() == 0 || dataBeanList.size() == position) {

                } else {

                    intent.putExtra("id", dataBeanList.get(position).getDemand_id());
                    startActivityForResult(intent, 1092);
                }


            }
        });
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 so the next response clears the list before adding.
                page = 1;
                demandList();
            }

            @Override
            public void onLoad() {
                // Next page from rows held: 30 rows gives 30 / 10 + 1 = 4, while 31 rows gives 3 +
                // 2 = 5.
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
        // Reloads on every resume from page 1, which clears the list first.
        page = 1;
        demandList();
    }

    private void demandList() {
        HttpHelper.demandList(page,10,2, new ArrayCallBack<PeijianList.DataBean>(getActivity()) {
            @Override
            public void onSuccess(ArrayList<PeijianList.DataBean> data) {

                // Any response with fewer than 10 rows ends load-more and a full page turns it
                // back on, so the flag follows the latest page.
                if (data.size() < 10) {
                    loadViewHelper.setHasMoreData(false);
                } else {
                    loadViewHelper.setHasMoreData(true);
                }
                if (page == 1) {
                    dataBeanList.clear();
                }

                // On later pages the empty-state view keeps whatever state page 1 left it in.
                if (page == 1&&data.size()==0) {
                    wudingdan.setVisibility(View.VISIBLE);
                } else if (page == 1) {
                    wudingdan.setVisibility(View.GONE);
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // Built once, on the first successful response; afterwards the in-place list
                // changes are only notified.
                if (pjServingAdapter == null) {

                    pjServingAdapter = new PjServingFinishAdapter(getActivity(), dataBeanList);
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

                // A failed later page ends load-more with a retry message; a failed first load
                // only stops the refresh.
                if (page != 1) {
                    loadViewHelper.completeLoadmore();
                    loadViewHelper.setLoadMoreError("连接出错，点击重试");
                }
                loadViewHelper.completeRefresh();
                super.onError(msg, code, position);
            }
        });

    }
}
