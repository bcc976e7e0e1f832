/*
 * initContentView shows the contact bar, wires list taps and the swipe helper, then fetches page
 * 1. initdata's callback merges each response into dataBeanList, which the adapter reads directly.
 * The fetch passes page size 10 and status argument 4. onClick serves lxkf and both popup buttons.
 * The popup is built on the first lxkf tap and reused after that, and isPopShow2 decides whether a
 * tap opens or closes it.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.Returndapter;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanDetail;
import com.dorrivex.ssdq.weight.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists repair and return orders with the same paging as the order lists, opening DingdanDetail
 * with type 25. It also has a customer-service popup anchored on lxkf.
 */
public class Return extends BaseActivity implements View.OnClickListener {
    Returndapter returndapter;
    ListView lv;
    SwipeRefreshLayout sx;
    /*当前页数*/
    private int page = 1;
    private final int pagesize = 10;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    List<OrderList.DataBean> dataBeanList = new ArrayList<>();
    TextView lxkf,jdcx;
    View view1;
    private PopupWindow pop2;
    /**
     * Set to true when the popup is built, so this starting value has no effect.
     */
    private boolean isPopShow2 = false;
    TextView zltv;
    LinearLayout connect;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.changefragment;
    }

    @Override
    public void initContentView() {
        setTitle("返修/退货");
        lxkf=(TextView) findViewById(R.id.lxkf);
        lxkf.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.clv);
        connect=(LinearLayout)findViewById(R.id.connect);
        // The contact bar holding lxkf is part of the shared layout and is made visible for this
        // screen.
        connect.setVisibility(View.VISIBLE);
        sx = (SwipeRefreshLayout) findViewById(R.id.sx);
        loadViewHelper = new SwipeLoadViewHelper<ListView>(sx, lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(Return.this, DingdanDetail.class);
                // As in the pending-payment list, a position equal to the list size, or any tap on
                // an empty list, opens nothing.
                if (dataBeanList.size() != 0 && dataBeanList.size() != i) {
                    intent.putExtra("id", dataBeanList.get(i));
                    intent.putExtra("type", 25);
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
                // For example, 10 rows gives page 10 / 10 + 1 = 2, and 15 rows gives 15 / 10 + 2 =
                // 3.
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
        HttpHelper.orderList(page, 10, 0, 4, new ArrayCallBack<OrderList.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<OrderList.DataBean> data) {
                if (page == 1) {
                    dataBeanList.clear();
                }
                // Here only an empty page ends load-more. A short page does not end it.
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);

                } else {
                    loadViewHelper.setHasMoreData(false);
                }


                // Built once around dataBeanList, so later pages need only a notify.
                if (returndapter == null) {
                    returndapter = new Returndapter(Return.this, dataBeanList);
                    loadViewHelper.setAdapter(returndapter);

                }
                returndapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }
            @Override
            public void onError(String s, String msg, int flag) {
                // Every failure sets the retry message, including a failure on page 1, unlike the
                // first-page check in Nopay.
                loadViewHelper.setLoadMoreError("连接出错，点击重试");
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();

                super.onError(s, msg, flag);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lxkf:
                // The first tap builds the popup and then falls through to the open branch below.
                if (pop2 == null) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

                    view1 = inflater.inflate(R.layout.pop_kefu, null);
                    view1.findViewById(R.id.onlinekf).setOnClickListener(this);
                    view1.findViewById(R.id.dianhua).setOnClickListener(this);

                    // Measuring with unspecified sizes gives the content's natural height before
                    // it is shown, which is needed to place it above lxkf.
                    view1.measure(0, 0);
                    // The popup is as wide as lxkf, and the last argument makes it focusable.
                    pop2 = new PopupWindow(view1, lxkf.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT,
                            true);
                    pop2.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
                    pop2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            isPopShow2 = true;
                        }
                    });
                    // isPopShow2 true means the next lxkf tap shows the popup. The flag toggles on
                    // each tap and resets whenever the popup closes, rather than asking the popup
                    // for its state.
                    isPopShow2 = true;
                }

                if (isPopShow2) {
                    int[] location = new int[2];
                    lxkf.getLocationOnScreen(location);

                    // The popup's top edge sits one popup height above lxkf's top. With lxkf at y
                    // = 1500 and a 300 px popup, it is drawn from y = 1200, so its bottom meets
                    // the button.
                    pop2.showAtLocation(lxkf, Gravity.NO_GRAVITY, location[0], location[1] - view1.getMeasuredHeight());
                    isPopShow2 = false;
                } else {
                    pop2.dismiss();
                    isPopShow2 = true;
                }
                break;
            // Closes the popup and marks the next lxkf tap as an open, then builds the phone
            // dialog with its message and button text.
            case R.id.dianhua:
                pop2.dismiss();
                isPopShow2 = true;
                AlertDialog alertDialog=new AlertDialog(this);
                alertDialog.setMessage("77777");
                alertDialog.setPositiveButton("77777");

                break;
            // Only closes the popup and resets the flag.
            case R.id.onlinekf:
               pop2.dismiss();
                isPopShow2 = true;
                break;
        }

    }
}
