/*
 * Shows orders fetched with HttpHelper.orderList using filter arguments 2 and 3, ten per page,
 * reloading page 1 on every resume and on pull-to-refresh and computing the next page from the
 * held count on load-more. The response handler rebuilds or extends the shared list, sets the
 * empty view and the has-more flag, then notifies an adapter built once over that list. A static
 * field exposes the latest live instance, and a static type is set from the creating arguments.
 */
package com.dorrivex.ssdq.index.shouye.dingdan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.Waitcomentdapter;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanDetail;

import java.util.ArrayList;
import java.util.List;

public class MDcomentFragment extends BaseFragment {
    ListView lv;

    LinearLayout wudingdan;

    SwipeRefreshLayout sx;

    Waitcomentdapter waitcomentdapter;
    /**
     * Static, so every instance shares it and the last onCreate decides its value: 2 stays 2,
     * anything else becomes 1.
     */
    public static int type=2;
    /**
     * Holds the most recently created instance until it is destroyed. Every onCreate overwrites it.
     */
    public static MDcomentFragment instance;

    private int page = 1;
    private final int pagesize = 10;
    int mLayoutType;
    List<OrderList.DataBean> dataBeanList = new ArrayList<>();
    private SwipeLoadViewHelper<ListView> loadViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces any previously stored instance; onDestroy clears it only if it still points
        // here.
        instance=this;
        Bundle bundle = getArguments();//从activity传过来的Bundle
        // Arguments must be set before creation, since the bundle is used without a check; a
        // missing "type" reads as -1.
        mLayoutType = bundle.getInt("type", -1);
        if (mLayoutType==2){
            type=2;
        }else{
            type=1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.changefragment, null);
        lv = (ListView) view.findViewById(R.id.clv);
        wudingdan = (LinearLayout) view.findViewById(R.id.wudingdan);
        sx = (SwipeRefreshLayout) view.findViewById(R.id.sx);
        loadViewHelper = new SwipeLoadViewHelper<>(sx, lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DingdanDetail.class);
                // An empty list or a position equal to its size is ignored; the detail screen
                // receives the order with type code 24 and no "type1" extra.
                if (dataBeanList.size() != 0) {
                    if (dataBeanList.size() != position) {
                        intent.putExtra("id", dataBeanList.get(position));
                        intent.putExtra("type", 24);
                        startActivity(intent);
                    }
                }
            }
        });
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoad() {


                // For example, 10 held orders request page 2, and 15 held orders request 15/10+2 =
                // page 3.
                if (dataBeanList.size() % pagesize == 0) {
                    page = dataBeanList.size() / pagesize + 1;
                } else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                getData();
            }
        });

        return view;
    }

    @Override
    public void initData() {

    }
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getData();
    }
    public void getData() {
        HttpHelper.orderList(page, pagesize, 2, 3, new ArrayCallBack<OrderList.DataBean>(getActivity()) {


            @Override
            public void onSuccess(ArrayList<OrderList.DataBean> data) {

                // The has-more flag is written in several passes: page 1 with 4 orders is set
                // false here, true by the page 1 reset, then false again below, so it ends false;
                // page 1 with 10 ends true, and page 2 with 4 ends false.
                if (data.size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                }
                if (page == 1) {
                    dataBeanList.clear();
                    loadViewHelper.setHasMoreData(true);
                }
                // The empty-state view changes only for page 1, so an empty later page leaves it
                // as it was.
                if (page == 1 && data.size() == 0) {
                    wudingdan.setVisibility(View.VISIBLE);
                } else if (page == 1) {
                    wudingdan.setVisibility(View.GONE);
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }

                if (data.size() < pagesize) {
                    if (page == 1) {
                        loadViewHelper.setHasMoreData(false);
                    }
                }
                // The adapter is created after the flag logic on the first successful response and
                // reused afterwards.
                if (waitcomentdapter == null) {
                    waitcomentdapter = new Waitcomentdapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(waitcomentdapter);
                }

                waitcomentdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onError(String e, String message, int statou) {
                loadViewHelper.completeRefresh();

                // Only load-more failures get the retry text; refresh failures just stop the
                // spinner.
                if (page != 1) {
                    loadViewHelper.completeLoadmore();
                    loadViewHelper.setLoadMoreError("连接出错，点击重试");
                }
                super.onError(e, message, statou);
            }
        });
    }

    ;
}
