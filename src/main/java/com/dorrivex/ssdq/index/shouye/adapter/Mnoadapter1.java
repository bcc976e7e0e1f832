/*
 * Binds a list of order records to item_mnopay rows showing id, date, total, goods count and one
 * nested sub-row per goods item. Cancel calls orderClose straight away, with no confirmation step,
 * and on success removes the order from the list the caller passed in. Pay fetches repay details
 * and opens PayActivity. The cancel callback casts the host activity to Nopay, so the adapter
 * expects to live in that screen.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.GoodsListBean;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.bean.YuLandd;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.me.Nopay;
import com.dorrivex.ssdq.shangcheng.PayActivity;
import com.dorrivex.ssdq.utils.CountUtils;
import com.dorrivex.ssdq.weight.IntenetAlertDialog;

import java.util.List;

import org.json.JSONObject;

public class Mnoadapter1 extends BaseAdapter {
    Activity activity;
    /**
     * Orders shown by position. If it is null, getCount reports 0; successful cancels remove
     * entries from it.
     */
    List<OrderList.DataBean> dataBeanLis;

    public Mnoadapter1(Activity activity, List<OrderList.DataBean> dataBeanLis) {
        this.activity = activity;
        this.dataBeanLis = dataBeanLis;
    }

    @Override
    public int getCount() {
        return dataBeanLis == null ? 0 : dataBeanLis.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getView reads dataBeanLis by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NOviewHolder hoder;
        final OrderList.DataBean dataBean = dataBeanLis.get(position);
        // Only the views this adapter fills are looked up and cached. The rest of item_mnopay
        // keeps its layout defaults.
        if (convertView == null) {
            hoder = new NOviewHolder();
            convertView = View.inflate(SSdqApp.getContext(), R.layout.item_mnopay, null);
            hoder.order_id = (TextView) convertView.findViewById(R.id.order_id);
            hoder.nolay = (LinearLayout) convertView.findViewById(R.id.nolay);
            hoder.order_time = (TextView) convertView.findViewById(R.id.order_time);
            hoder.order_sum = (TextView) convertView.findViewById(R.id.order_sum);
            hoder.count = (TextView) convertView.findViewById(R.id.count);
            hoder.cancel_bt = (TextView) convertView.findViewById(R.id.cancel_bt);
            hoder.zhifu_bt = (TextView) convertView.findViewById(R.id.zhifu_bt);
            convertView.setTag(hoder);
        } else {
            hoder = (NOviewHolder) convertView.getTag();
        }

        hoder.order_id.setText(dataBean.getSaid());
        hoder.order_time.setText(dataBean.getSaMakDate() + "");
        hoder.order_sum.setText("￥" + CountUtils.saveTwo(dataBean.getSaSaleRMB()));
        // Prefixing "" turns the count into display text.
        hoder.count.setText("" + dataBean.getGoodsCount());

        // The listener captures this bind's dataBean and is replaced on every getView, so a
        // recycled row always cancels the order it currently shows.
        hoder.cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast to Nopay throws ClassCastException on click if the host activity is any
                // other type.
                HttpHelper.orderClose(dataBean.getSaid(), new BaseCallBack((Nopay) activity) {
                    @Override
                    public void onSuccess(String message, JSONObject obj) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        // Removes the order that was bound to this row.
                        dataBeanLis.remove(dataBean);
                        notifyDataSetChanged();
                    }
                });
            }
        });


        // The order is stored on the pay button and read back from the tag when clicked.
        hoder.zhifu_bt.setTag(dataBean);
        hoder.zhifu_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderList.DataBean dataBean = (OrderList.DataBean) v.getTag();
                orderRePayInfo(dataBean);
            }
        });


        // Goods sub-rows are cleared and rebuilt on every bind, so recycled rows drop the previous
        // order's items. getGoodsList must not return null.
        hoder.nolay.removeAllViews();
        for (int i = 0; i < dataBean.getGoodsList().size(); i++) {
            View ii = View.inflate(SSdqApp.getContext(), R.layout.item_item_order, null);
            TextView order_gdname = (TextView) ii.findViewById(R.id.order_gdname);
            TextView order_price = (TextView) ii.findViewById(R.id.order_price);
            TextView order_count = (TextView) ii.findViewById(R.id.order_count);
            ImageView order_img = (ImageView) ii.findViewById(R.id.order_img);
            GoodsListBean listBean = dataBean.getGoodsList().get(i);
            order_gdname.setText(listBean.getGdesc());
            // The price is formatted with CountUtils.saveTwo and shown without a currency prefix.
            order_price.setText(CountUtils.saveTwo(listBean.getSasale_price()));
            order_count.setText("X" + listBean.getSaQty());
            // The image URL is HttpHelper.HOST plus the thumb path, with a flat colour placeholder
            // while loading.
            Glide.with(SSdqApp.getContext())
                    .load(HttpHelper.HOST + listBean.getThumb())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存相同图片
                    .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                    .crossFade()
                    .into(order_img);
            hoder.nolay.addView(ii);
        }
        return convertView;
    }

    /**
     * Holds only the views this adapter binds, cached in the row tag for reuse.
     */
    class NOviewHolder {
        LinearLayout nolay;
        public TextView order_id, order_time, order_sum;
        public TextView count;
        public TextView cancel_bt;
        public TextView zhifu_bt;
    }

    /**
     * Requests repay details for the order id, then opens PayActivity with the returned data and
     * the order's goods list as "orderBean" and the id as "sn". Unlike the other adapter, it
     * passes the goods through without copying saQty into num. A null payload only builds an
     * IntenetAlertDialog with a parse-error title.
     */
    private void orderRePayInfo(final OrderList.DataBean bean) {
        HttpHelper.orderRePayInfo(bean.getSaid(), new ObjectCallBack<YuLandd.DataBean>(activity) {
            @Override
            public void onSuccess(String message, YuLandd.DataBean data) {

                if (data == null) {
                    new IntenetAlertDialog(activity).setTitle("数据解析错误");
                } else {
                    Intent intent = new Intent(activity, PayActivity.class);
                    data.setGoodsList(bean.getGoodsList());
                    intent.putExtra("orderBean", data);
                    intent.putExtra("sn", bean.getSaid());
                    activity.startActivity(intent);
                }
            }
        });
    }
}
