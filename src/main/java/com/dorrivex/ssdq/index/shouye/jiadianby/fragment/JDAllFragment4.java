/*
 * Shows a paged list fetched with HttpHelper.baikeList for the category given in the "type"
 * argument, with pull-to-refresh and load-more driven by SwipeLoadViewHelper. Refresh resets page
 * to 1 and clears key, load-more works out the next page from the list size, and both call
 * initData. Its callback clears the list on page 1, appends the reply, creates the adapter once,
 * sets whether more data exists and stops both indicators. Tapping a row opens ByDetail with that
 * row's id. Because mLayoutType and key are static, every instance of this class shares them.
 */
package com.dorrivex.ssdq.index.shouye.jiadianby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment1;
import com.dorrivex.ssdq.bean.FenleiListBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.jiadianby.ByDetail;
import com.dorrivex.ssdq.index.shouye.jiadianby.JiaDianBY;
import com.dorrivex.ssdq.index.shouye.jiadianby.adapter.JDallAdapter;

import java.util.ArrayList;
import java.util.List;

public class JDAllFragment4 extends BaseFragment1 {

    /**
     * Set in onCreate. Being static, each request from any instance uses the value from the most
     * recently created fragment.
     */
    public static String mLayoutType;
    ListView lv;
    SwipeRefreshLayout srl;
    JDallAdapter youhuiAdapter;
    private int page = 1;
    private final int pagesize = 10;
    List<FenleiListBean.DataBean> dataBeanList = new ArrayList<>();
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    public static String key = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be supplied: with none, getArguments returns null and the getString call
        // throws.
        Bundle arguments = getArguments();
        mLayoutType = arguments.getString("type");
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.finishfragment, null);
        lv = (ListView) view.findViewById(R.id.flv);
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        loadViewHelper = new SwipeLoadViewHelper<ListView>(srl, lv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                JiaDianBY activity = (JiaDianBY) getActivity();
                // A refresh always sends an empty key, whatever was set before.
                key = "";
                page = 1;
                initData();
            }

            @Override
            public void onLoad() {
                // With 20 items loaded, 20 % 10 is 0, so page = 20 / 10 + 1 = 3. With 25 items,
                // page = 25 / 10 + 2 = 4.
                if (dataBeanList.size() % pagesize == 0) {
                    page = dataBeanList.size() / pagesize + 1;
                } else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                initData();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ByDetail.class);
                // The position indexes dataBeanList directly, so rows must match the list order
                // the adapter shows.
                intent.putExtra("id", dataBeanList.get(position).getId());
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void initData() {

        HttpHelper.baikeList(String.valueOf(page), String.valueOf(pagesize), mLayoutType, key, new ArrayCallBack<FenleiListBean.DataBean>(getActivity()) {
            @Override
            public void onSuccess(ArrayList<FenleiListBean.DataBean> data) {

                // Page 1 replaces the list. Any other page appends to it.
                if (page == 1) {
                    dataBeanList.clear();
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is built on the first successful reply and holds dataBeanList. Later
                // replies change that same list and only notify.
                if (youhuiAdapter == null) {
                    youhuiAdapter = new JDallAdapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(youhuiAdapter);
                }
                // Loading more stops after a page shorter than 10 items or an empty reply, and
                // resumes after a full page.
                if (data == null || data.size() < 10) {
                    loadViewHelper.setHasMoreData(false);
                } else {
                    loadViewHelper.setHasMoreData(true);
                }

                youhuiAdapter.notifyDataSetChanged();

                // Both indicators are stopped whichever gesture started the request.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onError(String errorCode, String errorMsg, int statusCode) {
                // On failure the list and page stay as they were. Only the spinners are stopped.
                super.onError(errorCode, errorMsg, statusCode);
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

        });

    }


}
