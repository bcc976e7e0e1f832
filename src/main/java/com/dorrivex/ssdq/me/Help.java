/*
 * Shows the help article list fetched by HttpHelper.helpList and opens MessageDetail for a tapped
 * entry. initContentView sets the click listener and starts the request; the response fills data1
 * and a new Shoucangadapter over the same list. The ListView has no header view, so a row's
 * position is directly its index into data1.
 */
package com.dorrivex.ssdq.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.HelpListBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.MessageDetail;
import com.dorrivex.ssdq.weight.SwipeLayout;

import java.util.ArrayList;

public class Help extends BaseActivity {
    ListView mllv;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.messege_layout;
    }

    @Override
    public void initContentView() {
    setTitle("使用帮助");
        mllv=(ListView)findViewById(R.id.mllv);
        mllv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i=new Intent(Help.this,MessageDetail.class);
                // data1 is set in the same callback that installs the adapter, so rows only exist
                // once it is non-null. Passes the entry as "i" and the fixed value 111 as "i1".
                i.putExtra("i",data1.get(position));
                i.putExtra("i1",111);
                startActivity(i);


            }
        });
        initdata();
    }
    /**
     * Last list received from the server; replaced by each response.
     */
    ArrayList<HelpListBean.DataBean> data1;
    private void initdata() {
        HttpHelper.helpList(new ArrayCallBack<HelpListBean.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<HelpListBean.DataBean> data) {
                data1=data;
                mllv.setAdapter(new Shoucangadapter(Help.this,data));
            }
        });
    }
    /**
     * Binds each DataBean to an item_help row, and keeps a list of SwipeLayouts that
     * closeSwipeLayout can close together.
     */
    public  class Shoucangadapter extends BaseAdapter {
        Activity activity;
        ArrayList<HelpListBean.DataBean> data;
        public Shoucangadapter(Activity activity, ArrayList<HelpListBean.DataBean> data) {
            this.activity = activity;
            this.data=data;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows instead of failing.
            return data==null?0:data.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem returns null and every id is 0, so the click handler reads data1 by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            SCviewHolder viewHolder =null;
            // a new row view is always inflated; convert views are not reused
            if (true) {
                viewHolder = new SCviewHolder();
                view = View.inflate(SSdqApp.getContext(), R.layout.item_help, null);
                viewHolder.title = (TextView) view.findViewById(R.id.title);
                // time is read from R.id.tm and summary from R.id.tv.
                viewHolder.time = (TextView) view.findViewById(R.id.tm);
                viewHolder.summary = (TextView) view.findViewById(R.id.tv);
                view.setTag(viewHolder);
            }else{
                viewHolder = (SCviewHolder) view.getTag();
            }
            HelpListBean.DataBean s = data.get(i);
            viewHolder.title.setText(s.getTitle());
            viewHolder.summary.setText(s.getSummary());
            viewHolder.time.setText(s.getAdd_time());

            return view;
        }

        /**
         * SwipeLayouts registered through addSwipeLayout; closeSwipeLayout closes each one and
         * then forgets all of them.
         */
        private ArrayList<SwipeLayout> mOpenSwipeLayout = new ArrayList<>();

        public void addSwipeLayout(SwipeLayout swipeLayout) {
            mOpenSwipeLayout.add(swipeLayout);
        }

        public void removeSwipeLayout(SwipeLayout swipeLayout) {
            mOpenSwipeLayout.remove(swipeLayout);
        }

        public void closeSwipeLayout() {
            for (SwipeLayout swipeLayout : mOpenSwipeLayout) {
                swipeLayout.close();
            }
            mOpenSwipeLayout.clear();
        }


        /**
         * getView fills only title, summary and time; the other holder fields stay null.
         */
        class SCviewHolder {
            public TextView text_delete;
            public TextView title;
            public TextView summary;
            public TextView time;
            public ImageView sc_img;
            public LinearLayout ite;
        }
    }
}
