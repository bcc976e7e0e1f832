/*
 * Shows the paged list of member goods and opens ProductDetail for a tapped item; a cart icon in
 * the title bar leads to BuyCar. SwipeLoadViewHelper drives refresh and load-more, and both set
 * page before calling initdata; initContentView also loads page 1 directly. Responses go into
 * dataBeanList, which VipQuAdapter shares. Page 1 clears the list first, and an empty page ends
 * load-more.
 */
package com.dorrivex.ssdq.index.shouye;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.Goodlist;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.VipQuAdapter;
import com.dorrivex.ssdq.shangcheng.BuyCar;
import com.dorrivex.ssdq.shangcheng.ProductDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员专区
 */

public class VipQu extends BaseActivity {
    ListView viplv;
    SwipeRefreshLayout sw1;



    private int page = 1;
    private final int pagesize = 10;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    VipQuAdapter vipAdapter;
    /**
     * Shared by reference with VipQuAdapter, so it is changed in place and never replaced.
     */
    List<Goodlist.DataBean> dataBeanList=new ArrayList<>();


    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.vip_layout;
    }

    @Override
    public void initContentView() {
        setTitle("会员专区");

        setRightImgAndClicklistener(R.mipmap.gouwuchex, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent buyyy = new Intent(VipQu.this, BuyCar.class);
                startActivity(buyyy);

            }
        });


        viplv = (ListView) findViewById(R.id.viplv);
        sw1 = (SwipeRefreshLayout) findViewById(R.id.sw1);




        loadViewHelper = new SwipeLoadViewHelper<>(sw1, viplv);



        viplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent productDetail = new Intent(VipQu.this, ProductDetail.class);



                // Taps are ignored while the list is empty.
                if (dataBeanList.size() == 0) {
                    return;
                }
                // A position equal to the list size lies one past the last data row, so the tap is
                // ignored instead of indexing out of range.
                if (dataBeanList.size() == position) {
                    return;
                }
                // The item's gid is passed as the "id" extra.
                productDetail.putExtra("id", dataBeanList.get(position).getGid());

                startActivity(productDetail);
                // The slide transition is applied right after the start call.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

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
                // With 10 rows, 10 % 10 is 0, so page = 10 / 10 + 1 = 2. With 13 rows the else
                // branch gives 13 / 10 + 2 = 3.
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


    private void initdata() {
        // The page and the page size are sent as strings.
        HttpHelper.vipGoodsList(String.valueOf(page), String.valueOf(pagesize),new ArrayCallBack<Goodlist.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<Goodlist.DataBean> data) {
                if (page == 1) {
                    dataBeanList.clear();
                }


                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }

                // 设置适配器
                if (vipAdapter == null) {
                    // The adapter is created and attached through the helper only on the first
                    // response; later responses just notify it.
                    vipAdapter = new VipQuAdapter(VipQu.this, dataBeanList);
                    loadViewHelper.setAdapter(vipAdapter);

                }
                vipAdapter.notifyDataSetChanged();

                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();

            }

            @Override
            public void onError(String message, String msg, int resCode) {
                // The footer shows a retry message and both indicators are reset; the base onError
                // runs last here.
                loadViewHelper.setLoadMoreError("连接出错，点击重试");
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
                super.onError(message, msg, resCode);
            }
        });
    }
}
