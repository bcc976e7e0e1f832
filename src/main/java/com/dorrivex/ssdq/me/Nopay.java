/*
 * Shows orders fetched with status argument 1 as a paged list that reloads from page 1 on pull and
 * appends further pages on load-more. initContentView wires list taps and the swipe helper, then
 * runs the first fetch. initdata's callback merges each page into dataBeanList, which the adapter
 * reads directly, and then ends the helper's refresh and load-more states. A static reference
 * points at the live screen between onCreated and onDestroy.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.Mnoadapter1;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists orders awaiting payment, 10 per page, with pull-to-refresh and load-more. A tap opens
 * DingdanDetail with the order under "id" and type 22.
 */
public class Nopay extends BaseActivity {
    Mnoadapter1 mnoadapter;
    ListView lv;
    SwipeRefreshLayout sx;
    /**
     * Set to this screen in onCreated and cleared again in onDestroy.
     */
    public static Nopay instance;
    /*当前页数*/
    private int page = 1;
    private final int pagesize = 10;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    List<OrderList.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        instance = this;
        return R.layout.changefragment;
    }

    @Override
    public void initContentView() {
        setTitle("待付款");
        lv = (ListView) findViewById(R.id.clv);
        sx = (SwipeRefreshLayout) findViewById(R.id.sx);
        loadViewHelper = new SwipeLoadViewHelper<ListView>(sx, lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(Nopay.this, DingdanDetail.class);
                // A position equal to the list size has no entry behind it, so taps there, and any
                // tap on an empty list, open nothing.
                if (dataBeanList.size() != 0 && dataBeanList.size() != i) {
                    intent.putExtra("id", dataBeanList.get(i));
                    intent.putExtra("type", 22);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

                }
            }
        });
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initdata();
            }

            @Override
            public void onLoad() {
                // The next page comes from how many rows are held: 20 rows gives 20 / 10 + 1 = 3,
                // while 23 rows gives 23 / 10 + 2 = 4.
                if (dataBeanList.size() % pagesize == 0) {
                    page = dataBeanList.size() / pagesize + 1;
                } else {
                    page = dataBeanList.size() / pagesize + 2;
                }

                initdata();
            }
        });
        initdata();

    }

    @Override
    protected void onDestroy() {
        // Clear the shared reference only if no newer screen has replaced it, so destroying an
        // older screen leaves a newer one reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void initdata() {
        HttpHelper.orderList(page, 10, 0, 1, new ArrayCallBack<OrderList.DataBean>(this) {

            @Override
            public void onSuccess(ArrayList<OrderList.DataBean> data) {
                // Page 1 comes from a refresh or the first load, so the old rows are dropped
                // before the new ones are added.
                if (page == 1) {
                    dataBeanList.clear();
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);

                } else {
                    loadViewHelper.setHasMoreData(false);
                }


                // The adapter is built once around dataBeanList itself, so later pages only change
                // that list and notify.
                if (mnoadapter == null) {
                    mnoadapter = new Mnoadapter1(Nopay.this, dataBeanList);
                    loadViewHelper.setAdapter(mnoadapter);

                }
                // A short page ends load-more, for example 7 rows when the page size is 10.
                if (data == null || data.size() < pagesize) {

                    loadViewHelper.setHasMoreData(false);
                }
                mnoadapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();

            }

            @Override
            public void onError(String s, String msg, int flag) {
                // A failed first page only stops the spinners. Only a failed later page shows the
                // tap-to-retry load-more message.
                if (page != 1) {
                    loadViewHelper.setLoadMoreError("连接出错，点击重试");
                }
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
                super.onError(s, msg, flag);
            }
        });

    }

}
