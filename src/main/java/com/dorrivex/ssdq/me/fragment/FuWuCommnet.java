/*
 * Shows a paged list from HttpHelper.orderCommentList, filtered by comment_type. Six check boxes
 * in a list header act as a single-choice filter. Each filter click sets comment_type, unchecks
 * the other boxes, resets page to 1 and reloads. Refresh, load-more and resume reuse the current
 * type, and the callback merges rows into dataBeanList the same way as the other comment lists.
 * The adapter is told the active type after every response.
 */
package com.dorrivex.ssdq.me.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.bean.FuwuListBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.adapter.FuWuCommnetAdapter;

import java.util.ArrayList;
import java.util.List;

public class FuWuCommnet extends BaseFragment implements View.OnClickListener {
    ListView listView;
    FuWuCommnetAdapter fuWuCommnetAdapter;
    /**
     * Filter boxes that live in the header view, not in the fragment layout itself.
     */
    CheckBox tiyan, anzhuang, baoxiu, yinian, ernian, sannian;
    SwipeRefreshLayout swipeRefreshLayout;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    private int page = 1;
    /**
     * Type code sent to the server and passed to the adapter. The boxes map as tiyan 0, anzhuang
     * 1, baoxiu 2, ernian 3, yinian 4 and sannian 5; the default "0" matches tiyan.
     */
    String comment_type = "0";
    private final int pagesize = 10;
    List<FuwuListBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fuwucommnet_layout, null);
        listView = (ListView) view.findViewById(R.id.lvvvv);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swp);
        // The filter row is inflated separately so it can scroll with the list as a header.
        View v = View.inflate(context, R.layout.comment_head, null);
        tiyan = (CheckBox) v.findViewById(R.id.tiyan);
        anzhuang = (CheckBox) v.findViewById(R.id.anzhuang);
        baoxiu = (CheckBox) v.findViewById(R.id.baoxiu);
        yinian = (CheckBox) v.findViewById(R.id.yinian);
        ernian = (CheckBox) v.findViewById(R.id.ernian);
        sannian = (CheckBox) v.findViewById(R.id.sannian);
        tiyan.setOnClickListener(this);
        anzhuang.setOnClickListener(this);
        baoxiu.setOnClickListener(this);
        yinian.setOnClickListener(this);
        ernian.setOnClickListener(this);
        sannian.setOnClickListener(this);
        // The header is added before SwipeLoadViewHelper gets the adapter. On older Android
        // versions, ListView accepts headers only before setAdapter.
        listView.addHeaderView(v);
        loadViewHelper = new SwipeLoadViewHelper<>(swipeRefreshLayout, listView);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();

            }

            @Override
            public void onLoad() {
                // page after the ones already loaded
                if (dataBeanList.size() % pagesize == 0) {
                    // Worked example: 10 rows loaded gives 10 % 10 == 0, so page = 10 / 10 + 1 =
                    // 2.
                    page = dataBeanList.size() / pagesize + 1;
                } else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                initData();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reloads from page 1 but keeps whichever comment_type was last chosen.
        page = 1;
        initData();
    }

    @Override
    public void onClick(View v) {
        // Reset before the switch, so every filter click fetches the first page. The callback then
        // clears the old type's rows instead of appending to them.
        page = 1;
        switch (v.getId()) {
            case R.id.tiyan:
                comment_type = "0";
                anzhuang.setChecked(false);
                baoxiu.setChecked(false);
                yinian.setChecked(false);
                ernian.setChecked(false);
                sannian.setChecked(false);
                // page is reset above, so the list is cleared before the new type loads.
                initData();
                break;
            case R.id.anzhuang:
                comment_type = "1";
                tiyan.setChecked(false);
                baoxiu.setChecked(false);
                yinian.setChecked(false);
                ernian.setChecked(false);
                sannian.setChecked(false);
                initData();

                break;
            case R.id.baoxiu:
                anzhuang.setChecked(false);
                tiyan.setChecked(false);
                yinian.setChecked(false);
                ernian.setChecked(false);
                sannian.setChecked(false);
                comment_type = "2";
                initData();

                break;
            case R.id.yinian:
                anzhuang.setChecked(false);
                baoxiu.setChecked(false);
                tiyan.setChecked(false);
                ernian.setChecked(false);
                sannian.setChecked(false);
                comment_type = "4";
                initData();

                break;
            case R.id.ernian:
                anzhuang.setChecked(false);
                baoxiu.setChecked(false);
                tiyan.setChecked(false);
                yinian.setChecked(false);
                sannian.setChecked(false);
                comment_type = "3";
                initData();
                break;
            case R.id.sannian:
                anzhuang.setChecked(false);
                baoxiu.setChecked(false);
                tiyan.setChecked(false);
                yinian.setChecked(false);
                ernian.setChecked(false);
                comment_type = "5";
                initData();
                break;
        }
    }

    @Override
    public void initData() {
        HttpHelper.orderCommentList(comment_type, page, pagesize, new ArrayCallBack<FuwuListBean.DataBean>(getActivity()) {
            @Override
            public void onSuccess(ArrayList<FuwuListBean.DataBean> data) {

                // The first page resets the list and re-enables load-more, which also covers
                // switching to a new comment_type.
                if (page == 1) {
                    dataBeanList.clear();
                    loadViewHelper.setHasMoreData(true);
                }
                if (data != null&&data.size()>0) {
                    dataBeanList.addAll(data);
                } else {

                    loadViewHelper.setHasMoreData(false);
                }

                // The adapter is built once with the type active at that moment. Later type
                // changes reach it only through setComment_type below.
                if (fuWuCommnetAdapter == null) {
                    fuWuCommnetAdapter = new FuWuCommnetAdapter(getActivity(), dataBeanList, comment_type);
                    loadViewHelper.setAdapter(fuWuCommnetAdapter);
                }
                // A page shorter than 10, the page size, is taken as the last one for this type.
                if (data.size() < 10) {
                    loadViewHelper.setHasMoreData(false);
                }
                fuWuCommnetAdapter.notifyDataSetChanged();
                // Runs after every response, so the adapter learns the type each time the list
                // changes, not only when it is first created.
                fuWuCommnetAdapter.setComment_type(comment_type);
                loadViewHelper.completeRefresh();
                // Ends both the pull and load-more indicators, because any trigger may have
                // started this request.
                loadViewHelper.completeLoadmore();

            }
        });
    }
}
