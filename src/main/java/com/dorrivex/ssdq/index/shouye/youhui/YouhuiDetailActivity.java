/*
 * Lists the goods of one discount entry, whose id arrives as the string extra id, and opens a
 * product detail screen for the tapped row. initdata fetches the goods for that id on start and on
 * every pull-to-refresh. The callback stops the refresh spinner, stores the result in dataBeanList
 * and hands it to the adapter. The click handler indexes dataBeanList, so its positions match the
 * rows only as long as the adapter shows that same latest list.
 */
package com.dorrivex.ssdq.index.shouye.youhui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.Goodlist;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.YouhuiDetailAdapter;
import com.dorrivex.ssdq.shangcheng.ProductDetail;

import java.util.ArrayList;
import java.util.List;

public class YouhuiDetailActivity extends BaseActivity {

    /**
     * Read once in initContentView and reused for every fetch; a missing extra leaves it null.
     */
    String id;
    List<Goodlist.DataBean> dataBeanList = new ArrayList<>();
    YouhuiDetailAdapter youhuidetail;
    ListView listView;
    SwipeRefreshLayout srl;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.youhuidetail;
    }

    @Override
    public void initContentView() {
        id = getIntent().getStringExtra("id");
        setTitle("优惠商品");
        listView = (ListView) findViewById(R.id.dlv);
        // The product id passed on is the gid of the row's entry, not the discount id.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(YouhuiDetailActivity.this, ProductDetail.class);
                intent.putExtra("id", dataBeanList.get(i).getGid());
                startActivity(intent);
            }
        });
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initdata();
            }
        });
        initdata();
    }

    public void initdata() {
        HttpHelper.discountGoodsList(id, new ArrayCallBack<Goodlist.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<Goodlist.DataBean> data) {
                srl.setRefreshing(false);
                // The field is replaced by the new list rather than merged, so item clicks use
                // only the latest response.
                dataBeanList = data;
                // The first response creates and attaches the adapter; later ones pass the new
                // list to addDatas and then request a redraw.
                if (youhuidetail == null) {
                    youhuidetail = new YouhuiDetailAdapter(YouhuiDetailActivity.this);
                    listView.setAdapter(youhuidetail);
                    youhuidetail.addDatas(dataBeanList);
                } else {
                    youhuidetail.addDatas(dataBeanList);
                    youhuidetail.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String s, String s1, int statusCode) {
                super.onError(s, s1, statusCode);
                // The spinner is stopped on failure too; otherwise a failed refresh would leave it
                // running.
                srl.setRefreshing(false);
            }
        });

    }
}
