/*
 * Binds a list of order records to list rows, one row per order, and splits them by whether the
 * order has an installation booking code. Each getView call reuses a recycled row through the
 * Viewhoder tag, writes the order's header fields, rebuilds the nested goods lines and chooses
 * which of two buttons to show. The songhuo button opens AnZhuangYy and the bian button opens
 * YYChange, and each receives the whole order bean under the key "bean". The adapter holds the
 * list passed to the constructor by reference and reads it on every bind.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.index.shouye.wuliu.activity.AnZhuangYy;
import com.dorrivex.ssdq.index.shouye.wuliu.activity.YYChange;

import java.util.List;

public class ChangeAdapter extends BaseAdapter {
    /**
     * Used as the source of each Intent and to call startActivity from the click handlers, and to
     * inflate the nested goods lines.
     */
    Activity context;
    /**
     * A null list counts as empty in getCount.
     */
    List<OrderList.DataBean> dataBeanList;

    public ChangeAdapter(Activity context, List<OrderList.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, and getItemId always returns 0; getView reads each row straight from
        // dataBeanList by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewhoder viewhoder;
        // With no recycled row, the layout is inflated and its child views are looked up once and
        // kept in the tag, so later binds of that row skip findViewById.
        if (convertView == null) {
            viewhoder = new Viewhoder();
            convertView = View.inflate(SSdqApp.getContext(), R.layout.item_change, null);
            viewhoder.songhuo = (TextView) convertView.findViewById(R.id.songhuo);
            viewhoder.bian = (TextView) convertView.findViewById(R.id.bian);
            viewhoder.id = (TextView) convertView.findViewById(R.id.id);
            viewhoder.yiyuyue = (TextView) convertView.findViewById(R.id.yiyuyue);
            viewhoder.totalsum = (TextView) convertView.findViewById(R.id.totalsum);
            viewhoder.yytime = (TextView) convertView.findViewById(R.id.yytime);
            viewhoder.product_count = (TextView) convertView.findViewById(R.id.product_count);
            viewhoder.time = (TextView) convertView.findViewById(R.id.time);
            viewhoder.item = (LinearLayout) convertView.findViewById(R.id.item_child);
            convertView.setTag(viewhoder);
        } else {
            viewhoder = (Viewhoder) convertView.getTag();
        }
        OrderList.DataBean dataBean = dataBeanList.get(position);
        // TextUtils.isEmpty treats a null code and an empty code alike, and either one marks the
        // order as not yet booked: the status reads 待预约, songhuo is shown and bian is hidden. Any
        // other code shows 已预约 and only bian.
        if (TextUtils.isEmpty(dataBean.getSainscode())) {
            viewhoder.yiyuyue.setText("待预约");
            viewhoder.yytime.setText(dataBean.getSainsdate());
            viewhoder.songhuo.setText("预约安装");
            // Both branches set the visibility of both buttons, because a recycled row may still
            // carry the other branch's state.
            viewhoder.songhuo.setVisibility(View.VISIBLE);
            viewhoder.bian.setVisibility(View.GONE);
            // A fresh listener is attached on every bind, so a tap opens the screen for the order
            // now in this row rather than the one the recycled row showed before.
            viewhoder.songhuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AnZhuangYy.class);
                    intent.putExtra("bean", dataBean);
                    context.startActivity(intent);
                }
            });
        } else {
            viewhoder.yytime.setText(dataBean.getSainsdate());
            viewhoder.yiyuyue.setText("已预约");
            viewhoder.songhuo.setVisibility(View.GONE);
            viewhoder.bian.setVisibility(View.VISIBLE);
            viewhoder.bian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, YYChange.class);
                    intent.putExtra("bean", dataBean);
                    context.startActivity(intent);
                }
            });
        }
        // Concatenating with an empty string turns each value into text, and a null value shows as
        // the word null.
        viewhoder.id.setText("" + dataBean.getSaid());
        viewhoder.totalsum.setText("￥" + dataBean.getSaSaleRMB());
        viewhoder.product_count.setText("" + dataBean.getGoodsCount());
        viewhoder.time.setText("" + dataBean.getSaMakDate());
        // A recycled row's goods container still holds the previous order's lines, so it is
        // cleared before new ones are added. An order with three goods gets three inflated
        // item_item_change views, and an empty goods list leaves the container empty.
        viewhoder.item.removeAllViews();
        for (int q = 0; q < dataBean.getGoodsList().size(); q++) {
            View view = View.inflate(context, R.layout.item_item_change, null);
            TextView Gdesc = (TextView) view.findViewById(R.id.Gdesc);
            TextView Sasale_price = (TextView) view.findViewById(R.id.Sasale_price);
            TextView count = (TextView) view.findViewById(R.id.count);
            Gdesc.setText(dataBean.getGoodsList().get(q).getGdesc());
            Sasale_price.setText(dataBean.getGoodsList().get(q).getSasale_price());
            // The quantity gets an X prefix, so a quantity of 2 reads X2.
            count.setText("X" + dataBean.getGoodsList().get(q).getSaQty());
            viewhoder.item.addView(view);
        }
        return convertView;
    }

    /**
     * Holds the child views found when a row is first inflated and is stored in that row's tag.
     */
    class Viewhoder {

        public TextView songhuo;
        public TextView bian;

        public TextView id;
        public TextView yiyuyue;
        public TextView totalsum;
        public TextView yytime;
        public TextView product_count;
        public TextView time;
        public LinearLayout item;
        public TextView Gdesc;
        public TextView Sasale_price;
        public TextView count;
        public ImageView imageView4;
    }
}
