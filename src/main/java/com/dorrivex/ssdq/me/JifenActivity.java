/*
 * Shows the voucher balance and a paged history list with pull-to-refresh and load-more. initdata
 * requests the current page through HttpHelper.scoreHistoryList; the callback resets the list for
 * page 1, appends the rows, updates the header amount and tells SwipeLoadViewHelper whether more
 * pages exist. The header's use button opens UserActivity only once a loaded balance is non-zero.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.Jifenbean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.me.adapter.JifenAdapter;
import com.dorrivex.ssdq.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public class JifenActivity extends BaseActivity  implements View.OnClickListener {
    ListView xianjinlv;
    TextView jine;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_jifen;
    }
    SwipeRefreshLayout sw_wallet;
    @Override
    public void initContentView() {
        setTitle("代金劵");
        xianjinlv=(ListView)findViewById(R.id.xianjinlv);
        sw_wallet=(SwipeRefreshLayout)findViewById(R.id.sw_wallet);
        // Header added to the ListView, holding the balance text and the use button.
        View view = View.inflate(JifenActivity.this, R.layout.jifen_hearder, null);
        view.findViewById(R.id.shiyong).setOnClickListener(this);
        jine=(TextView)view.findViewById(R.id.jine);
        xianjinlv.addHeaderView(view);
        // The first request is sent before loadViewHelper is built; its callback uses
        // loadViewHelper, so that field must be set by the time a response arrives.
        initdata();

        loadViewHelper = new SwipeLoadViewHelper<>(sw_wallet, xianjinlv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page=1;
                initdata();
            }

            @Override
            public void onLoad() {
                // Next page from the rows already loaded: 20 rows gives 20/10+1 = page 3, while 25
                // rows gives 25/10+2 = page 4.
                if (dataBeanList.size()%pagesize==0){
                    page=dataBeanList.size()/pagesize+1;
                }else{
                    page=dataBeanList.size()/pagesize+2;
                }
                initdata();
            }
        });


    }
    /**
     * Last successful response; null until then, which keeps the use button inactive.
     */
    Jifenbean.DataBean data1;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shiyong:
                // The balance string is parsed as a number, and a zero balance does nothing.
                if (data1 != null && ParseUtil.parseDouble(data1.getScoreCard())!=0) {
                    Intent intent = new Intent(JifenActivity.this, UserActivity.class);
                    intent.putExtra("id", 101);
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * 分页起始页
     */
    private int page = 1;
    private final int pagesize = 10;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    List<Jifenbean.DataBean.ListBean> dataBeanList=new ArrayList<>();
    JifenAdapter vipAdapter;
    private void initdata() {

        // Captured so the callback knows which page it answers even if page changes before the
        // response arrives.
        final int requestPage = page;
        HttpHelper.scoreHistoryList(requestPage, pagesize, new ObjectCallBack<Jifenbean.DataBean>(this) {
            @Override
            public void onSuccess(String message, Jifenbean.DataBean data) {
                data1=data;
                // Page 1 replaces the list; other pages append to it.
                if (requestPage == 1) {
                    dataBeanList.clear();
                }
                // A null response, or any page shorter than pagesize, turns off load-more.
                if (data == null || data.getList().size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                }
                if (data != null) {
                    jine.setText("￥"+data.getScoreCard());
                    dataBeanList.addAll(data.getList());
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is created once over dataBeanList; later responses change that same
                // list and then call notifyDataSetChanged.
                if (vipAdapter == null) {
                    vipAdapter = new JifenAdapter(JifenActivity.this, dataBeanList);
                    loadViewHelper.setAdapter(vipAdapter);

                }
                vipAdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                // Load-more completion is signalled only for pages after the first.
                if (requestPage != 1) {
                    loadViewHelper.completeLoadmore();
                }
            }
            @Override
            public void onError(String message, String data, int stateCode) {
                loadViewHelper.completeRefresh();
                if (requestPage != 1) {
                    loadViewHelper.completeLoadmore();
                    loadViewHelper.setLoadMoreError("连接出错，点击重试");
                }
                super.onError(message, data, stateCode);
            }
        });

    }
}
