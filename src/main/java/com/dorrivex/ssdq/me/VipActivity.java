/*
 * Shows a paged history of member funds with the current balance in a list header, and opens
 * another screen only when that balance is non-zero. A swipe helper sends refresh (page 1) and
 * load-more (a page derived from the rows already held) to initdata. Each response updates data1
 * and the shared dataBeanList, and a single adapter created on the first response keeps rendering
 * that list.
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
import com.dorrivex.ssdq.bean.VipjinBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.me.adapter.VipAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity implements View.OnClickListener {
    SwipeRefreshLayout sw_wallet;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.layout_vip;
    }
    ListView xianjinlv;
    private int page = 1;
    private final int pagesize = 10;
    TextView cupny;
    VipAdapter vipAdapter;
    /**
     * Latest response; null until the first successful load, which onClick checks before acting.
     */
    VipjinBean.DataBean data1;
    /**
     * Cleared and appended in place, never replaced, so the adapter bound to this instance sees
     * each change after notifyDataSetChanged.
     */
    List<VipjinBean.DataBean.ListBean> dataBeanList = new ArrayList<>();
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    @Override
    public void initContentView() {
        setTitle("会员金");
        xianjinlv = (ListView) findViewById(R.id.xianjinlv);
        sw_wallet = (SwipeRefreshLayout)findViewById( R.id.sw_wallet );
        View view = View.inflate(this, R.layout.vip_header, null);
        view.findViewById(R.id.use).setOnClickListener(this);
        cupny = (TextView)view. findViewById(R.id.cupny);
        xianjinlv.addHeaderView(view);
        // Both callbacks use loadViewHelper, which is assigned below, so this first response must
        // be delivered after initContentView returns.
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
                    // With 20 rows held, 20 % 10 is 0 and page becomes 20/10+1 = 3; any other
                    // count takes the quotient plus two.
                    page=dataBeanList.size()/10+1;
                }else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                initdata();
            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.use:
                // "0", "0.00" and ".00" all count as a zero balance, so the tap does nothing in
                // those cases or before data has loaded.
                if (data1 != null&&!data1.getMoney().equals("0")&&!data1.getMoney().equals("0.00")&&!data1.getMoney().equals(".00")) {
                    Intent intent = new Intent(this, UserActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
    private void initdata(){
        // Copied so the callback judges by the page it actually requested, even if a refresh or
        // load-more changes the field first.
        final int requestPage = page;
        HttpHelper.moneyHistoryList(requestPage,pagesize,new ObjectCallBack<VipjinBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, VipjinBean.DataBean data) {
                data1 = data;
                if (requestPage == 1) {
                    dataBeanList.clear();
                }
                // A page shorter than 10 items, or no body at all, means nothing further, so
                // load-more is switched off.
                if (data == null || data.getList().size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                }
                if (data != null) {
                    cupny.setText("￥"+data.getMoney());
                    dataBeanList.addAll(data.getList());
                }else {
                    loadViewHelper.setHasMoreData(false);
                }
                if (vipAdapter == null) {
                    vipAdapter = new VipAdapter(VipActivity.this, dataBeanList);
                    loadViewHelper.setAdapter(vipAdapter);
                }
                vipAdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                // Page 1 comes from a pull refresh, which completeRefresh above already closes;
                // only later pages close the load-more footer.
                if (requestPage != 1){
                    loadViewHelper.completeLoadmore();
                }
            }
            @Override
            public void onError(String type, String error, int errorCode) {
                loadViewHelper.completeRefresh();
                // Only a failed later page shows the retry text in the footer; a failed refresh
                // just stops its spinner.
                if (requestPage != 1){
                    loadViewHelper.completeLoadmore();
                    loadViewHelper.setLoadMoreError("连接出错，点击重试");
                }
                super.onError(type, error, errorCode);
            }
        });
    }
}
