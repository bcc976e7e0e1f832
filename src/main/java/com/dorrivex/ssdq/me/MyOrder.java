/*
 * Order screen that inflates R.layout.changefragment and sets nothing up in initContentView. It
 * declares a ListView, refresh layout, adapter, popup and paging state (page starting at 1,
 * pagesize 10, an empty order list), but no code here assigns or reads them, so they keep these
 * starting values.
 */
package com.dorrivex.ssdq.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.index.shouye.adapter.MyOrderadapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrder extends BaseActivity {

    private SwipeLoadViewHelper<ListView> loadViewHelper;

    ListView lv;
    LinearLayout connect;
    TextView zltv, jdcx, lxkf;

    SwipeRefreshLayout sx;


    int mLayoutType;


    MyOrderadapter myOrderadapter;
    int type;

    private PopupWindow pop2;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.changefragment;
    }


    private int page = 1;
    private final int pagesize = 10;


    List<OrderList.DataBean> dataBeanList = new ArrayList<>();

    View view1;


    @Override
    public void initContentView() {

    }



    private boolean isPopShow2 = false;

}
