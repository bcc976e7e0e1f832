/*
 * Shows the user's browsing history of products as one unpaged list that pull-to-refresh reloads
 * in full. initdata requests the whole list, and each success replaces dataBeanLis with the
 * returned list and attaches a fresh adapter. Tapping a row opens the product detail screen for
 * that row's object id.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.CollectGoodslist;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.adapter.Shoucangadapter1;
import com.dorrivex.ssdq.shangcheng.ProductDetail;

import java.util.ArrayList;
import java.util.List;

public class ZuziActivity extends BaseActivity {
    ListView sclv;
    SwipeRefreshLayout swww;
    Shoucangadapter1 shoucangadapter;
    /**
     * Replaced by the server's list on every successful load; the click handler reads from
     * whichever list is current.
     */
    List<CollectGoodslist.DataBean> dataBeanLis = new ArrayList<>();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.item_i1;
    }

    @Override
    public void initContentView() {
        setTitle("我的足迹");
        sclv = (ListView)findViewById( R.id.sclv );
        swww = (SwipeRefreshLayout)findViewById( R.id.swww );
        sclv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent( ZuziActivity.this,ProductDetail.class);
                // No header view is added, so the click position maps directly to the list index.
                i.putExtra("id",dataBeanLis.get( position ).getObject_id() );
                startActivity( i );
            }
        });
        initdata();
        swww.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initdata();
            }
        });
    }


    private void initdata() {
        HttpHelper.historyGoodsList( new ArrayCallBack<CollectGoodslist.DataBean>( this ) {
            @Override
            public void onSuccess(ArrayList<CollectGoodslist.DataBean> data) {
                // Stops the spinner first, whether the load came from the pull gesture or from
                // startup.
                swww.setRefreshing(false);
                dataBeanLis = data;
                // The list reference itself changes on each load, so a new adapter is built over
                // it; the old adapter would still hold the previous list.
                shoucangadapter = new Shoucangadapter1( ZuziActivity.this,dataBeanLis );
                sclv.setAdapter( shoucangadapter );
            }

            @Override
            public void onError(String type, String error, int errorCode) {
                super.onError( type, error, errorCode );
                // super.onError runs first, then the spinner is stopped so that a failed refresh
                // does not keep spinning.
                swww.setRefreshing(false);
            }
        });
    }
}
