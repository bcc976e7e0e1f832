/*
 * Lists every comment for one feature service, whose id arrives in the "id" intent extra.
 * initContentView wires a RecyclerView to SwipeLoadViewHelper and loads page 1 at once. Refresh
 * resets page to 1, and load-more derives the next page from the row count; both go through
 * initdata. Each response clears mPostList on page 1, appends the new rows, and creates
 * PostAdapter1 over that same list the first time.
 */
package com.dorrivex.ssdq.index.shouye;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.ServiceCommetList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.PostAdapter1;

import java.util.ArrayList;
import java.util.List;

/**
 * 特色服务所有评论列表
 */

public class TeseCommentListActivity extends BaseActivity {
    private RecyclerView mRvPostLister;
    private PostAdapter1 mNineImageAdapter;
    /**
     * Shared by reference with PostAdapter1 and edited in place, so notifyDataSetChanged picks up
     * each change.
     */
    private List<ServiceCommetList.DataBean> mPostList = new ArrayList<>();
    private SwipeLoadViewHelper<RecyclerView> loadViewHelper;
    private int page = 1;
    private final int pagesize = 10;
    SwipeRefreshLayout ww;

    //服务id
    String id;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_recycler;
    }

    @Override
    public void initContentView() {
        setTitle("评论列表");
        id = getIntent().getStringExtra("id");
        mRvPostLister = (RecyclerView) findViewById(R.id.rv_post_list);
        ww = (SwipeRefreshLayout) findViewById(R.id.ww);
        mRvPostLister.setLayoutManager(new LinearLayoutManager(this));
        loadViewHelper = new SwipeLoadViewHelper<>(ww, mRvPostLister);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initdata();

            }

            @Override
            public void onLoad() {

                // With 30 rows, 30 % 10 is 0, so page = 30 / 10 + 1 = 4. With 15 rows the else
                // branch gives 15 / 10 + 2 = 3.
                if (mPostList.size() % pagesize == 0) {
                    page = mPostList.size() / pagesize + 1;
                } else {
                    page = mPostList.size() / pagesize + 2;
                }
                initdata();


            }
        });
        initdata();
    }

    public static String key = "";


    public void initdata() {
        // The first argument is a fixed "5", the same value TeseYyActicvity passes when it counts
        // this service's comments.
        HttpHelper.commentList2("5", id, String.valueOf(page), String.valueOf(pagesize), new ArrayCallBack<ServiceCommetList.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<ServiceCommetList.DataBean> data) {
                if (page == 1) {
                    mPostList.clear();
                }
                if (data != null && data.size() > 0) {
                    mPostList.addAll(data);
                } else {
                    // A null or empty response marks that there is no more data, so load-more
                    // stops.
                    loadViewHelper.setHasMoreData(false);
                }


                // 设置适配器
                if (mNineImageAdapter == null) {
                    // The adapter is built only once, with 0 as its third argument, and attached
                    // through the helper; later pages only notify it.
                    mNineImageAdapter = new PostAdapter1(TeseCommentListActivity.this, mPostList, 0);
                    loadViewHelper.setAdapter(mNineImageAdapter);

                }
                mNineImageAdapter.notifyDataSetChanged();

                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();

            }

            @Override
            public void onError(String message, String msg, int resCode) {
                super.onError(message, msg, resCode);
                // On error only the indicators are reset; mPostList and the has-more flag stay as
                // they were.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }
        });

    }


}
