/*
 * Binds a list of order records to item_mnopay rows. Each row shows the order id, date, total,
 * goods count and amount still to pay, plus one nested sub-row per goods item. The online_sign
 * field splits the behaviour. For "0", the row shows a booking time and the status label follows
 * close_status codes "0" to "3"; cancel removes the order from the list, and pay opens
 * PayActivitymendian directly. For any other value, cancel marks close_status "1" in place, and
 * pay first fetches repay details over HTTP before opening PayActivity. The constructor keeps the
 * caller's list reference, so removals change that same list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.SSDQMainActivity;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.GoodsListBean;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.bean.YuLandd;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ObjectCallBack;
import com.dorrivex.ssdq.index.shouye.dingdan.PayActivitymendian;
import com.dorrivex.ssdq.shangcheng.PayActivity;
import com.dorrivex.ssdq.utils.CountUtils;
import com.dorrivex.ssdq.weight.AlertDialogCancel;
import com.dorrivex.ssdq.weight.IntenetAlertDialog;

import java.util.List;

import org.json.JSONObject;

public class Mnoadapter extends BaseAdapter {
    /**
     * Host activity used for the cancel dialog, network callbacks, toasts and starting the payment
     * screens.
     */
    Activity activity;
    /**
     * Orders shown by position. If it is null, getCount reports 0 and no row is bound. Successful
     * cancels of online_sign "0" orders remove entries from it.
     */
    List<OrderList.DataBean> dataBeanLis;

    public Mnoadapter(Activity activity, List<OrderList.DataBean> dataBeanLis) {
        this.activity = activity;
        this.dataBeanLis = dataBeanLis;
    }

    @Override
    public int getCount() {
        return dataBeanLis == null ? 0 : dataBeanLis.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed here; getView reads dataBeanLis by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NOviewHolder hoder;
        // The order is read before the recycle check, so the fresh-row path and the reused-row
        // path both bind the same record.
        final OrderList.DataBean dataBean = dataBeanLis.get(position);
        // Holder pattern: a new row inflates item_mnopay and caches its child views in the tag,
        // while a recycled row reuses that holder. Every view below is therefore set again on each
        // call, or text and visibility from another order would remain.
        if (convertView == null) {
            hoder = new NOviewHolder();
            convertView = View.inflate(SSdqApp.getContext(), R.layout.item_mnopay, null);
            hoder.order_id = (TextView) convertView.findViewById(R.id.order_id);
            hoder.nolay = (LinearLayout) convertView.findViewById(R.id.nolay);
            hoder.yylayout = (LinearLayout) convertView.findViewById(R.id.yylayout);
            hoder.order_time = (TextView) convertView.findViewById(R.id.order_time);
            hoder.yytime = (TextView) convertView.findViewById(R.id.yytime);
            hoder.order_sum = (TextView) convertView.findViewById(R.id.order_sum);
            hoder.count = (TextView) convertView.findViewById(R.id.count);
            hoder.cancel_bt = (TextView) convertView.findViewById(R.id.cancel_bt);
            hoder.zhifu_bt = (TextView) convertView.findViewById(R.id.zhifu_bt);
            hoder.cancel_lay = (TextView) convertView.findViewById(R.id.cancel_lay);
            hoder.textView6 = (TextView) convertView.findViewById(R.id.textView6);
            hoder.nocanel = (RelativeLayout) convertView.findViewById(R.id.nocanel);
            hoder.tv_need_pay = (TextView) convertView.findViewById(R.id.tv_need_pay);
            convertView.setTag(hoder);
        } else {
            hoder = (NOviewHolder) convertView.getTag();
        }

        hoder.order_id.setText(dataBean.getSaid());
        // Concatenating with "" turns the date into text; a null object value would show as
        // "null".
        hoder.order_time.setText(dataBean.getSaMakDate() + "");
        hoder.order_sum.setText("￥" + CountUtils.saveTwo(dataBean.getSaSaleRMB()));
        hoder.count.setText(dataBean.getGoodsCount() + "");

        // The need_pay resource is a format pattern filled with getReal_price(). It is read
        // through the instance returned by SSDQMainActivity.getInstance(), not through the host
        // activity.
        String paycount = SSDQMainActivity.getInstance().getString(R.string.need_pay);
        String numm = String.format(paycount, dataBean.getReal_price());
        hoder.tv_need_pay.setText(numm);

        // Cancel is made visible in both branches. Only the booking-time layout depends on
        // online_sign "0".
        if ("0".equals(dataBean.getOnline_sign())) {
            hoder.cancel_bt.setVisibility(View.VISIBLE);
            hoder.yylayout.setVisibility(View.VISIBLE);
            hoder.yytime.setText(dataBean.getSainsdate());
        } else {
            hoder.cancel_bt.setVisibility(View.VISIBLE);
            hoder.yylayout.setVisibility(View.GONE);
        }

        // Status rendering: textView6 gets the label and cancel_lay the cancel/closed notice,
        // while nocanel is hidden whenever that notice shows. A null close_status is rendered as
        // awaiting payment.
        if (dataBean.getClose_status() != null) {
            if ("0".equals(dataBean.getOnline_sign())) {
                // Codes "0" to "3" map to awaiting payment, awaiting review, awaiting refund and
                // closed. Any other code leaves these three views as the recycled row last set
                // them.
                switch (dataBean.getClose_status()) {
                    case "0":
                        hoder.textView6.setText("待付款");
                        hoder.cancel_lay.setVisibility(View.GONE);
                        hoder.nocanel.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        hoder.textView6.setText("待审核");
                        hoder.cancel_lay.setText("订单取消—待审核");
                        hoder.cancel_lay.setVisibility(View.VISIBLE);
                        hoder.nocanel.setVisibility(View.GONE);
                        break;
                    case "2":
                        hoder.cancel_lay.setVisibility(View.VISIBLE);
                        hoder.textView6.setText("待退款");
                        hoder.cancel_lay.setText("订单取消—待退款");
                        hoder.nocanel.setVisibility(View.GONE);
                        break;
                    case "3":
                        hoder.cancel_lay.setVisibility(View.VISIBLE);
                        hoder.textView6.setText("已关闭");
                        hoder.nocanel.setVisibility(View.GONE);
                        hoder.cancel_lay.setText("该订单已关闭");
                        break;
                }
            } else {
                // For orders that are not online_sign "0", only code "0" means awaiting payment.
                // Every other code shows closed, including "1", which the cancel handler below
                // sets.
                if (dataBean.getClose_status().equals("0")) {
                    hoder.textView6.setText("待付款");
                    hoder.cancel_lay.setVisibility(View.GONE);
                    hoder.nocanel.setVisibility(View.VISIBLE);
                    hoder.cancel_lay.setText("该订单已关闭");
                } else {
                    hoder.textView6.setText("已关闭");
                    hoder.cancel_lay.setVisibility(View.VISIBLE);
                    hoder.nocanel.setVisibility(View.GONE);
                    hoder.cancel_lay.setText("该订单已关闭");
                }
            }
        } else {
            hoder.textView6.setText("待付款");
            hoder.cancel_lay.setVisibility(View.GONE);
            hoder.nocanel.setVisibility(View.VISIBLE);
            hoder.cancel_lay.setText("该订单已关闭");
        }

        // Copied into a final local so the anonymous success callback can reach this row's views.
        final NOviewHolder finalHoder = hoder;
        // The order bound now is stored on the button, and the click handler reads it back from
        // the tag.
        hoder.cancel_bt.setTag(dataBean);
        hoder.cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final OrderList.DataBean dataBean = (OrderList.DataBean) v.getTag();
                // Both branches attach a confirmation callback to an AlertDialogCancel and call
                // orderClose with the order id. They differ only in how the data is updated on
                // success.
                if ("0".equals(dataBean.getOnline_sign())) {
                    AlertDialogCancel alertDialogCancel = new AlertDialogCancel(activity);
                    alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                        @Override
                        public void callback() {
                            HttpHelper.orderClose(dataBean.getSaid(), new BaseCallBack(activity) {
                                @Override
                                public void onSuccess(String message, JSONObject obj) {
                                    // For online_sign "0" rows the order bound to this button
                                    // is removed from the list.
                                    dataBeanLis.remove(dataBean);
                                    notifyDataSetChanged();
                                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                } else {
                    AlertDialogCancel alertDialogCancel = new AlertDialogCancel(activity);
                    alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                        @Override
                        public void callback() {
                            HttpHelper.orderClose(dataBean.getSaid(), new BaseCallBack(activity) {
                                @Override
                                public void onSuccess(String message, JSONObject obj) {
                                    // Here the order stays in the list with close_status "1". On
                                    // the next bind, the non-"0" status path renders it as closed.
                                    dataBean.setClose_status("1");
                                    notifyDataSetChanged();
                                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                    // Sets the captured holder's views directly. The surrounding
                                    // notifyDataSetChanged calls also rebind every visible row
                                    // from the updated data.
                                    finalHoder.cancel_lay.setVisibility(View.VISIBLE);
                                    finalHoder.nocanel.setVisibility(View.GONE);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });

                }

            }
        });


        hoder.zhifu_bt.setTag(dataBean);
        hoder.zhifu_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderList.DataBean dataBean = (OrderList.DataBean) v.getTag();
                // Orders with online_sign "0" go straight to PayActivitymendian, with is_sj "1"
                // and the whole order as the "sn" extra. This putExtra needs DataBean to be
                // Serializable or Parcelable.
                if ("0".equals(dataBean.getOnline_sign())) {
                    Intent intent = new Intent(activity, PayActivitymendian.class);
                    intent.putExtra("is_sj", "1");
                    intent.putExtra("sn", dataBean);
                    activity.startActivity(intent);
                } else {
                    // Other orders fetch payment details from the server before any screen opens.
                    orderRePayInfo(dataBean);
                }
            }
        });


        // Goods sub-rows are rebuilt on every bind because a recycled row still holds the previous
        // order's items. getGoodsList must not return null, since its size is read directly.
        hoder.nolay.removeAllViews();
        for (int i = 0; i < dataBean.getGoodsList().size(); i++) {
            View ii = View.inflate(SSdqApp.getContext(), R.layout.item_item_order, null);
            TextView order_gdname = (TextView) ii.findViewById(R.id.order_gdname);
            TextView order_price = (TextView) ii.findViewById(R.id.order_price);
            TextView order_count = (TextView) ii.findViewById(R.id.order_count);
            ImageView order_img = (ImageView) ii.findViewById(R.id.order_img);
            GoodsListBean listBean = dataBean.getGoodsList().get(i);
            order_gdname.setText(listBean.getGdesc());
            order_price.setText("￥" + CountUtils.saveTwo(listBean.getSasale_price()));
            order_count.setText("X" + listBean.getSaQty());
            // The image URL is HttpHelper.HOST plus the thumb path. A flat colour placeholder
            // shows while loading, and logo3 shows on error.
            Glide.with(SSdqApp.getContext())
                    .load(HttpHelper.HOST + listBean.getThumb())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存相同图片
                    .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                    .crossFade()
                    .error(R.mipmap.logo3)
                    .into(order_img);
            hoder.nolay.addView(ii);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById. nolay receives the goods
     * sub-rows; nocanel and cancel_lay toggle between the action block and the cancel notice.
     */
    class NOviewHolder {
        public TextView cancel_lay;
        LinearLayout nolay, yylayout;
        public TextView order_id, order_time, order_sum;
        public TextView yytime;
        public TextView count;
        public TextView cancel_bt;
        public TextView zhifu_bt;
        public TextView textView6, tv_need_pay;//作为状态显示
        public RelativeLayout nocanel;//作为打开的覆盖显示
    }

    /**
     * Requests repay details for the order id. On success, it copies each goods item's saQty into
     * num, attaches the order's goods list to the returned data, and opens PayActivity with that
     * data as "orderBean" and the id as "sn". A null payload only builds an IntenetAlertDialog
     * with a parse-error title.
     */
    private void orderRePayInfo(final OrderList.DataBean bean) {
        HttpHelper.orderRePayInfo(bean.getSaid(), new ObjectCallBack<YuLandd.DataBean>(activity) {
            @Override
            public void onSuccess(String message, YuLandd.DataBean data) {

                if (data == null) {
                    new IntenetAlertDialog(activity).setTitle("数据解析错误");
                } else {

                    Intent intent = new Intent(activity, PayActivity.class);
                    for (GoodsListBean goodsListBean : bean.getGoodsList()) {
                        // Changes the goods objects held by the list entry itself, so the quantity
                        // carried into PayActivity is the ordered saQty.
                        goodsListBean.setNum(goodsListBean.getSaQty());
                    }
                    data.setGoodsList(bean.getGoodsList());
                    intent.putExtra("orderBean", data);
                    intent.putExtra("sn", bean.getSaid());
                    activity.startActivity(intent);
                }
            }
        });
    }
}
