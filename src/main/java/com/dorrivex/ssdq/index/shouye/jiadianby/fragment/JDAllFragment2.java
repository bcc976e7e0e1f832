/*
 * Loads one category's entries page by page through HttpHelper.baikeList and lists them with
 * JDallAdapter, while SwipeLoadViewHelper supplies pull-to-refresh and load-more on the ListView.
 * The listeners set in initView choose a page and call initData. The response callback updates
 * dataBeanList, creates the adapter the first time, switches load-more off once a short or empty
 * page arrives, and ends both indicators. onCreate takes the category from the "type" argument.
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

public class JDAllFragment2 extends BaseFragment1 {
    ListView lv;
    JDallAdapter youhuiAdapter;
    /**
     * Static, so all instances of this class share one value. The latest onCreate decides which
     * category initData requests.
     */
    public static String mLayoutType;
    public static String key = "";
    /**
     * Passed to the adapter by reference, so after notifyDataSetChanged the rows show whatever was
     * cleared or appended here.
     */
    List<FenleiListBean.DataBean> dataBeanList = new ArrayList<>();
    SwipeRefreshLayout srl;
    private int page = 1;
    private final int pagesize = 10;
    private SwipeLoadViewHelper<ListView> loadViewHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutType = getArguments().getString("type");
    }


    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.finishfragment, null);
        lv = (ListView) view.findViewById(R.id.flv);
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        loadViewHelper = new SwipeLoadViewHelper<>(srl, lv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                JiaDianBY activity = (JiaDianBY) getActivity();
                key = "";

                // Resetting to 1 makes the success callback clear the list first, so a refresh
                // replaces the entries.
                page = 1;
                initData();
            }

            @Override
            public void onLoad() {
                // With 10 entries loaded, the next request asks for page 2. With 15 it asks for 15
                // / 10 + 2 = 3.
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
                // The clicked row's entry id goes to ByDetail as the "id" extra.
                intent.putExtra("id", dataBeanList.get(position).getId());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void initData() {
        HttpHelper.baikeList(String.valueOf(page), String.valueOf(pagesize), mLayoutType, key,new ArrayCallBack<FenleiListBean.DataBean>(getActivity()) {

            @Override
            public void onSuccess(ArrayList<FenleiListBean.DataBean> data) {
                if (page == 1) {
                    dataBeanList.clear();
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // Built once. It needs loadViewHelper from initView, so the view must exist before
                // the first response.
                if (youhuiAdapter == null) {
                    youhuiAdapter = new JDallAdapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(youhuiAdapter);
                }
                if (data == null || data.size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                }
                youhuiAdapter.notifyDataSetChanged();
                // Both indicators are stopped because the same callback serves refresh and
                // load-more.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onError(String message, String description, int statusCode) {
                super.onError(message, description, statusCode);
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

        });
    }

}
