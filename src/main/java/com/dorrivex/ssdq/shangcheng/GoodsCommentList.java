/*
 * Shows a paged list of comments for the goods id passed under "id". A swipe helper wraps the
 * RecyclerView: pull-to-refresh resets to page 1, and load-more works out the next page from how
 * many comments are already held. Both call initdata, which requests that page and merges it into
 * mPostList, the list the adapter reads. The refresh and load-more indicators are both ended after
 * every response, whether it succeeds or fails.
 */
package com.dorrivex.ssdq.shangcheng;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.CommentList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.PostAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentList extends BaseActivity {
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_recycler;
    }

    private SwipeLoadViewHelper<RecyclerView> loadViewHelper;

    String id;

    @Override
    public void initContentView() {
        {
            setTitle("评论列表");

            // The goods id is sent unchanged with every comment request.
            id = getIntent().getStringExtra("id");

            mRvPostLister = (RecyclerView) findViewById(R.id.rv_post_list);
            ww= (SwipeRefreshLayout) findViewById(R.id.ww);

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
                    // When the last page was full, the next page follows from the count. For
                    // example, 20 comments held with a page size of 10 gives page 20 / 10 + 1 = 3.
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
    }

    public static String key = "";

    /**
     * The adapter shares this list, so it is changed in place and never replaced.
     */
    private List<CommentList.DataBean> mPostList = new ArrayList<>();
    private PostAdapter mNineImageAdapter;

    private int page = 1;
    /**
     * This value is used both as the request size and to work out the page for load-more.
     */
    private final int pagesize = 10;

    public void initdata() {
        HttpHelper.commentList(id, String.valueOf(page), String.valueOf(pagesize), new ArrayCallBack<CommentList.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<CommentList.DataBean> data) {
                // Page 1 replaces the list, and later pages are appended to it.
                if (page == 1) {
                    mPostList.clear();
                }
                if (data != null && data.size() > 0) {
                    mPostList.addAll(data);

                } else {
                    // An empty or null page tells the helper there is nothing more to load, and
                    // the list keeps what it already had.
                    loadViewHelper.setHasMoreData(false);
                }

                // The adapter is created on the first successful response and reused after that,
                // only being told of changes.
                if (mNineImageAdapter == null) {
                    mNineImageAdapter = new PostAdapter(GoodsCommentList.this, mPostList, 0);
                    loadViewHelper.setAdapter(mNineImageAdapter);
                }
                mNineImageAdapter.notifyDataSetChanged();

                // Both indicators are ended because the same callback serves both refresh and
                // load-more.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onError(String message, String errorCode, int httpStatusCode) {
                // The superclass handles the error report, but the indicators still have to be
                // stopped here.
                super.onError(message, errorCode, httpStatusCode);

                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }
        });
    }




    private RecyclerView mRvPostLister;
    SwipeRefreshLayout ww;
}
