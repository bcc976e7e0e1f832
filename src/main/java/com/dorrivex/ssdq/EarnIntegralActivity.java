/*
 * Points-earning screen that lists up to four activity entries. The root layout stays hidden until
 * HttpHelper.webAct returns. setData then pairs each returned path with one entry by index. An
 * empty path hides its entry, and any other path makes the entry open WebViewActivity with the
 * matching title and the full URL.
 */
package com.dorrivex.ssdq;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrivex.ssdq.bean.ActivityBean;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;

import java.util.ArrayList;

/**
 * 赚积分
 */
public class EarnIntegralActivity extends BaseActivity {
    private LinearLayout mLlRoot;
    private LinearLayout mLlAct1;
    private LinearLayout mLlAct2;
    private LinearLayout mLlAct3;
    private LinearLayout mLlAct4;

    /**
     * Titles by index, in the same order as the urls list in setData.
     */
    private String[] mTitles;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_earn_integral;
    }

    @Override
    public void initContentView() {
        setTitle("赚积分");
        mTitles = new String[]{"活动列表", "摇一摇", "大转盘", "幸运九宫格"};
        initView();
        loadData();
    }

    private void initView() {
        mLlRoot = (LinearLayout) findViewById(R.id.ll_root);
        mLlAct1 = (LinearLayout) findViewById(R.id.ll_act1);
        mLlAct2 = (LinearLayout) findViewById(R.id.ll_act2);
        mLlAct3 = (LinearLayout) findViewById(R.id.ll_act3);
        mLlAct4 = (LinearLayout) findViewById(R.id.ll_act4);

        // Hidden so that no entry can be tapped before its URL is known.
        mLlRoot.setVisibility(View.GONE);
    }

    private void loadData() {
        HttpHelper.webAct(new ObjectCallBack<ActivityBean.DataBean>(this) {

            @Override
            public void onSuccess(String message, ActivityBean.DataBean data) {

                mLlRoot.setVisibility(View.VISIBLE);

                setData(data);
            }
        });
    }

    private void setData(ActivityBean.DataBean bean) {
        // Index i of urls, linearLayouts and mTitles refers to the same entry, and all three hold
        // four elements.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(bean.getAct_list());
        urls.add(bean.getAct1());
        urls.add(bean.getAct2());
        urls.add(bean.getAct3());

        ArrayList<LinearLayout> linearLayouts = new ArrayList<>();
        linearLayouts.add(mLlAct1);
        linearLayouts.add(mLlAct2);
        linearLayouts.add(mLlAct3);
        linearLayouts.add(mLlAct4);

        for (int i = 0; i < urls.size(); i++) {
            // An empty or null path hides the entry and leaves it without a listener.
            if (TextUtils.isEmpty(urls.get(i))) {
                linearLayouts.get(i).setVisibility(View.GONE);
            } else {
                // Copied into an effectively final local for the listener. Example: i=2 gives the
                // title 大转盘 and HOST plus the value of getAct2, attached to mLlAct3.
                int finalI = i;
                linearLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EarnIntegralActivity.this, WebViewActivity.class);
                        intent.putExtra("title", mTitles[finalI]);
                        // The returned path is appended to HttpHelper.HOST to form the address
                        // passed on.
                        intent.putExtra("url", HttpHelper.HOST + urls.get(finalI));
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
