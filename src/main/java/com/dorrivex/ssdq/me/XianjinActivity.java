/*
 * Lists the user's cash cards page by page, with pull-to-refresh and load-more. A swipe helper
 * drives both gestures into initdata, which requests the page held in the page field. Replies for
 * page 1 replace dataBeanList and later ones append to it, and one adapter created on the first
 * reply renders that same list.
 */
package com.dorrivex.ssdq.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.CashCard;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.adapter.XianjinAdapter;

import java.util.ArrayList;
import java.util.List;

public class XianjinActivity extends BaseActivity {
    SwipeRefreshLayout sw_wallet;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_xianjin;
    }
    ListView xianjinlv;
    private int page = 1;
    private final int pagesize = 10;
    XianjinAdapter xianjinAdapter;
    /**
     * Cleared and appended in place, so the adapter bound to this instance stays in sync.
     */
    List<CashCard.DataBean> dataBeanList = new ArrayList<>();
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    @Override
    public void initContentView() {
        setTitle("现金卡");
        xianjinlv = (ListView) findViewById(R.id.xianjinlv);
        sw_wallet = (SwipeRefreshLayout)findViewById( R.id.sw_wallet );
        // The reply uses loadViewHelper, which is assigned just below, so it must arrive after
        // initContentView returns.
        initdata();

        loadViewHelper = new SwipeLoadViewHelper<ListView>(sw_wallet,xianjinlv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page=1;
                initdata();
            }

            @Override
            public void onLoad() {
                // next page number from the count of items already loaded
                if (dataBeanList.size()%pagesize==0){
                    // With 10 cards held, 10 % 10 is 0, so page becomes 2; any other count takes
                    // the quotient plus two.
                    page=dataBeanList.size()/10+1;
                }else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                initdata();
            }
        });
    }

    private void initdata() {
        // Captured so that a later change to page by refresh or load-more does not alter how this
        // reply is handled.
        final int requestPage = page;
        HttpHelper.cardList(requestPage,pagesize,new ArrayCallBack<CashCard.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<CashCard.DataBean> data) {
                // Fewer than 10 cards, or none, means there is no further page, so load-more
                // stops.
                if (data == null || data.size()<pagesize){
                    loadViewHelper.setHasMoreData(false);
                }
                if (requestPage == 1) {
                    dataBeanList.clear();
                }
                if (data != null&&data.size()>0) {
                    dataBeanList.addAll(data);
                }else {
                    loadViewHelper.setHasMoreData(false);
                }
                if (xianjinAdapter == null) {
                    xianjinAdapter = new XianjinAdapter(XianjinActivity.this, dataBeanList);
                    loadViewHelper.setAdapter(xianjinAdapter);
                }
                xianjinAdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                if (data == null || data.size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                }
            }

            @Override
            public void onError(String type, String error, int errorCode) {
                loadViewHelper.completeRefresh();
                // Only a failed later page gets the retry footer; a failed first page just ends
                // the refresh spinner.
                if (requestPage != 1){
                    loadViewHelper.completeLoadmore();
                    loadViewHelper.setLoadMoreError("连接出错，点击重试");
                }
                super.onError(type, error, errorCode);
            }
        });
    }


}
