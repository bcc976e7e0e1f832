/*
 * Builds the list rows for orders that are waiting for a comment. getView reuses a row through
 * WcviewHolder and fills the order header from one OrderList.DataBean. It then rebuilds a nested
 * block of goods rows inside that row. Which optional buttons show depends on the order's
 * Online_sign and on the static NocomentFragment.type. Each button starts another screen from the
 * activity given to the constructor, and the comment button passes the whole order bean along.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import com.dorrivex.ssdq.http.HttpHelper;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.SSDQMainActivity;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.GoodsListBean;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.index.shouye.dingdan.ZhouBiansp;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.NocomentFragment;
import com.dorrivex.ssdq.index.shouye.jiadianby.JiaDianBY;
import com.dorrivex.ssdq.me.DDGouwuFuwuComment;
import com.dorrivex.ssdq.me.QItaYouhui;
import com.dorrivex.ssdq.utils.CountUtils;

import java.util.List;

public class Waitcomentdapter extends BaseAdapter {
    /**
     * The caller's list, stored as given. getCount treats null as empty, but getView indexes it
     * directly.
     */
    List<OrderList.DataBean> dataBeanLis;
    /**
     * Starts the follow-up screens and is the owner Glide uses when it loads row images.
     */
    Activity activity;

    public Waitcomentdapter(Activity activity, List<OrderList.DataBean> dataBeanLis) {
        this.activity = activity;
        this.dataBeanLis = dataBeanLis;
    }

    @Override
    public int getCount() {
        return dataBeanLis == null ? 0 : dataBeanLis.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows reach their data only by position inside getView, so this always returns null and
        // getItemId always returns 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrderList.DataBean dataBean = dataBeanLis.get(position);
        WcviewHolder wcviewHolder=null;
        // A row's views are inflated and looked up only once. When a row is reused, the holder
        // saved as its tag returns the same views, so every field below must be set on each call
        // or the row keeps the previous order's values.
        if (convertView == null)
        {
            wcviewHolder = new WcviewHolder();
            convertView = View.inflate(SSdqApp.getContext(), R.layout.item_nocomment, null);
            wcviewHolder.comment_bt = (TextView) convertView.findViewById(R.id.comment_bt);
            wcviewHolder.wc_sid = (TextView) convertView.findViewById(R.id.wc_sid);
            wcviewHolder.wc_time = (TextView) convertView.findViewById(R.id.wc_time);
            wcviewHolder.wc_sum = (TextView) convertView.findViewById(R.id.wc_sum);
            wcviewHolder.wc_count = (TextView) convertView.findViewById(R.id.wc_count);
            wcviewHolder.wcomment = (LinearLayout) convertView.findViewById(R.id.wcomment);
            wcviewHolder.yylayout = (LinearLayout) convertView.findViewById(R.id.yylayout);
            wcviewHolder.zbcp = (TextView) convertView.findViewById(R.id.zbcp);
            wcviewHolder.byzs = (TextView) convertView.findViewById(R.id.byzs);
            wcviewHolder.qtyh = (TextView) convertView.findViewById(R.id.qtyh);
            wcviewHolder.yytime = (TextView) convertView.findViewById(R.id.yytime);
            wcviewHolder.tv_need_pay = (TextView) convertView.findViewById(R.id.tv_need_pay);
            convertView.setTag(wcviewHolder);
        } else
            {
                wcviewHolder = (WcviewHolder) convertView.getTag();
        }
        // An Online_sign of "0" shows the appointment block with the Sainsdate text and the three
        // extra buttons. Any other value, including null, hides them. Because rows are reused,
        // both branches set every one of these views.
        if ("0".equals(dataBean.getOnline_sign())) {
            wcviewHolder.yylayout.setVisibility(View.VISIBLE);
            wcviewHolder.yytime.setText(dataBean.getSainsdate());
            wcviewHolder.zbcp.setVisibility(View.VISIBLE);
            wcviewHolder.byzs.setVisibility(View.VISIBLE);
            wcviewHolder.qtyh.setVisibility(View.VISIBLE);
        } else {
            wcviewHolder.yylayout.setVisibility(View.GONE);
            wcviewHolder.zbcp.setVisibility(View.GONE);
            wcviewHolder.byzs.setVisibility(View.GONE);
            wcviewHolder.qtyh.setVisibility(View.GONE);
        }
        // The fragment's static type overrides the hiding above. With type 2 the three buttons
        // show even when Online_sign is not "0", while the appointment block stays as set above.
        if (NocomentFragment.type == 2)
        {
            wcviewHolder.zbcp.setVisibility(View.VISIBLE);
            wcviewHolder.byzs.setVisibility(View.VISIBLE);
            wcviewHolder.qtyh.setVisibility(View.VISIBLE);
        }

        // Listeners are attached again on every bind, so each click uses this row's dataBean and
        // not the order the reused view showed before.
        wcviewHolder.byzs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, JiaDianBY.class);
                activity.startActivity(intent);
            }
        });
        wcviewHolder.zbcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(activity,ZhouBiansp.class);
                // ZhouBiansp receives the order id under the key "sid".
                intent.putExtra("sid",dataBean.getSaid());
                activity.startActivity(intent);
            }
        });
        wcviewHolder.qtyh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(activity,QItaYouhui.class);
                activity.startActivity(intent);
            }
        });
        wcviewHolder.comment_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, DDGouwuFuwuComment.class);
                // The whole order bean travels as an intent extra, so DDGouwuFuwuComment gets the
                // same fields this row displays.
                intent.putExtra("bean", dataBean);
                intent.putExtra("type","0");
                activity.startActivity(intent);
            }
        });
        // The amount text comes from the need_pay format string, read through the main activity's
        // static instance, so that activity must exist whenever rows are bound.
        wcviewHolder.tv_need_pay.setText(String.format(SSDQMainActivity.getInstance().getString(R.string.need_pay), dataBean.getReal_price()));
        // Joining with "" turns numbers into text. A null field shows as the word "null".
        wcviewHolder.wc_count.setText(""+dataBean.getGoodsCount());
        wcviewHolder.wc_sid.setText(""+dataBean.getSaid());
        wcviewHolder.wc_time.setText(""+dataBean.getSaMakDate());
        wcviewHolder.wc_sum.setText("￥"+dataBean.getSaSaleRMB());
        // Clearing first stops a reused row from stacking the previous order's goods above the new
        // ones.
        wcviewHolder.wcomment.removeAllViews();
        // One item_item_order view is inflated for each goods entry on every bind, so an order
        // with 3 goods adds 3 child rows. size() is called on the list, so each order needs a
        // non-null goods list.
        for (int i=0;i<dataBean.getGoodsList().size();i++){
            View view1 = View.inflate(SSdqApp.getContext(), R.layout.item_item_order, null);
            final TextView order_gdname = (TextView) view1.findViewById(R.id.order_gdname);
            TextView order_price = (TextView) view1.findViewById(R.id.order_price);
            TextView order_count = (TextView) view1.findViewById(R.id.order_count);
            ImageView order_img = (ImageView) view1.findViewById(R.id.order_img);
            GoodsListBean goodsListBean = dataBean.getGoodsList().get(i);
            order_gdname.setText(goodsListBean.getGdesc());
            // Each price goes through CountUtils.saveTwo before the currency sign is added in
            // front.
            order_price.setText("￥"+ CountUtils.saveTwo(goodsListBean.getSasale_price()));
            order_count.setText("X"+goodsListBean.getSaQty());
            // Each thumbnail URL is HttpHelper.HOST plus the relative thumb path. A solid colour
            // shows while the image loads, and the logo3 image shows if loading fails.
            Glide.with(activity)
                    .load(HttpHelper.HOST+goodsListBean.getThumb())
                    .centerCrop()
                    .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                    .error(R.mipmap.logo3)
                    .crossFade()
                    .into(order_img);
            wcviewHolder.wcomment.addView(view1);
        }

        return convertView;
    }

    /**
     * Holds the child views of one inflated row. It is stored as the row's tag so later binds skip
     * findViewById.
     */
    class WcviewHolder {
        public TextView byzs;
        public TextView comment_bt;
        public TextView wc_sid;
        public TextView wc_time;
        public TextView wc_sum;
        public TextView wc_count;
        LinearLayout wcomment;
        LinearLayout yylayout;
        public TextView zbcp;
        public TextView qtyh;
        public TextView yytime;
        public TextView tv_need_pay;

    }
}
