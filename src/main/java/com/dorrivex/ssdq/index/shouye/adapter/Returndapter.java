/*
 * Binds each order in a list to an item_return row for a ListView. Each row shows the order's
 * number, dates, totals and a status label, plus one child row per purchased good. For orders
 * whose Online_sign is "0", the label follows the order status and the appointment row is shown.
 * For other orders, the return status decides the label unless it is "0". Tapping the after-sales
 * button opens a SouhouSelectUtil popup whose callback starts a repair, cleaning, return or
 * relocation screen, and the order bean is passed only to the repair and return screens.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import com.dorrivex.ssdq.http.HttpHelper;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.SSDQMainActivity;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.GoodsListBean;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.index.shouye.dingdan.ReturnOrRepair;
import com.dorrivex.ssdq.index.shouye.qingjie.Qingjie;
import com.dorrivex.ssdq.index.shouye.weixiu.InMenu;
import com.dorrivex.ssdq.index.shouye.yiji.MoveJi;
import com.dorrivex.ssdq.me.weight.SouhouSelectUtil;
import com.dorrivex.ssdq.utils.CountUtils;
import com.dorrivex.ssdq.weight.IntenetAlertDialog;

import java.util.List;

public class Returndapter extends BaseAdapter {
    /**
     * Orders backing the list, stored as given without a copy, so later changes to the caller's
     * list are read on the next getView; may be null.
     */
    List<OrderList.DataBean> dataBeanLis;
    Activity activity;

    public Returndapter(Activity activity, List<OrderList.DataBean> dataBeanList) {
        this.activity = activity;
        this.dataBeanLis = dataBeanList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return dataBeanLis == null ? 0 : dataBeanLis.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items; callers get null here and must read the list they passed
        // in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Looked up before the holder is resolved and kept final so the click listener below
        // captures this row's order.
        final OrderList.DataBean dataBean = dataBeanLis.get(position);
        final RTviewHolder finalRTviewHolder;
        // Inflation and view lookups run only for a new row; a recycled convertView carries its
        // holder as its tag, which skips the findViewById calls.
        if (convertView == null) {
            finalRTviewHolder = new RTviewHolder();
            // Inflated with the application context and no parent, so the ListView's layout
            // parameters are not applied at inflation time.
            convertView = View.inflate(SSdqApp.getContext(), R.layout.item_return, null);
            finalRTviewHolder.rt_sid = convertView.findViewById(R.id.rt_sid);
            finalRTviewHolder.textView6 = convertView.findViewById(R.id.textView6);
            finalRTviewHolder.rt_count = convertView.findViewById(R.id.rt_count);
            finalRTviewHolder.rt_sum = convertView.findViewById(R.id.rt_sum);
            finalRTviewHolder.yytime = convertView.findViewById(R.id.yytime);
            finalRTviewHolder.souhou = convertView.findViewById(R.id.souhou);
            finalRTviewHolder.return_lay = convertView.findViewById(R.id.return_lay);
            finalRTviewHolder.yylayout = convertView.findViewById(R.id.yylayout);
            finalRTviewHolder.rt_time = convertView.findViewById(R.id.rt_time);

            finalRTviewHolder.tv_need_pay = convertView.findViewById(R.id.tv_need_pay);

            convertView.setTag(finalRTviewHolder);
        } else {
            finalRTviewHolder = (RTviewHolder) convertView.getTag();
        }
        // The format string is read through SSDQMainActivity.getInstance(), so that instance must
        // be non-null whenever this list is drawn.
        finalRTviewHolder.tv_need_pay.setText(String.format(SSDQMainActivity.getInstance().getString(R.string.need_pay), dataBean.getReal_price()));
        finalRTviewHolder.rt_sid.setText(dataBean.getSaid());
        // Concatenating with an empty string turns any value into text, and a null date shows as
        // "null".
        finalRTviewHolder.rt_time.setText(dataBean.getSaMakDate() + "");
        finalRTviewHolder.rt_sum.setText("￥" + CountUtils.saveTwo(dataBean.getSaSaleRMB()));
        finalRTviewHolder.rt_count.setText(dataBean.getGoodsCount() + "");
        // Online_sign "0" marks a store order: the appointment row is shown with Sainsdate, and
        // the label follows the order status alone. Status 1 to 5 map to awaiting payment,
        // awaiting shipment, awaiting receipt, awaiting review and complete; any other status sets
        // no text, so a recycled row keeps its old label.
        if ("0".equals(dataBean.getOnline_sign())) {
            finalRTviewHolder.yylayout.setVisibility(View.VISIBLE);
            finalRTviewHolder.yytime.setText(dataBean.getSainsdate());
            finalRTviewHolder.souhou.setVisibility(View.VISIBLE);
            if (dataBean.getStatus() == 1) {
                finalRTviewHolder.textView6.setText("待付款");

            } else if (dataBean.getStatus() == 2) {
                finalRTviewHolder.textView6.setText("待发货");
            } else if (dataBean.getStatus() == 3) {
                finalRTviewHolder.textView6.setText("待收货");
            } else if (dataBean.getStatus() == 4) {
                finalRTviewHolder.textView6.setText("待评价");

            } else if (dataBean.getStatus() == 5) {
                finalRTviewHolder.textView6.setText("完成");
            }
        } else {
            // Online orders hide the appointment row, and the return status takes over the label.
            finalRTviewHolder.yylayout.setVisibility(View.GONE);
            finalRTviewHolder.souhou.setVisibility(View.VISIBLE);

            // A null or empty return status clears the label. "0" means no return is under way and
            // falls back to the order status labels. "1", "3", "4", "5" and "9" each get a return
            // label, and any other value leaves the previous text in place.
            if (dataBean.getReturn_status() != null && !TextUtils.isEmpty(dataBean.getReturn_status())) {

                if (dataBean.getReturn_status().equals("0")) {
                    if (dataBean.getStatus() == 1) {
                        finalRTviewHolder.textView6.setText("待付款");

                    } else if (dataBean.getStatus() == 2) {
                        finalRTviewHolder.textView6.setText("待发货");
                    } else if (dataBean.getStatus() == 3) {
                        finalRTviewHolder.textView6.setText("待收货");
                    } else if (dataBean.getStatus() == 4) {
                        finalRTviewHolder.textView6.setText("待评价");
                    } else if (dataBean.getStatus() == 5) {
                        finalRTviewHolder.textView6.setText("完成");
                    }

                } else if (dataBean.getReturn_status().equals("1")) {
                    //1 待处理
                    finalRTviewHolder.textView6.setText("退货申请中");
                } else if (dataBean.getReturn_status().equals("9")) {
                    //9 退货不同意
                    finalRTviewHolder.textView6.setText("已拒绝");
                } else if (dataBean.getReturn_status().equals("3")) {
                    //3 退货同意
                    finalRTviewHolder.textView6.setText("已同意");
                } else if (dataBean.getReturn_status().equals("4")) {
                    //4 处理中
                    finalRTviewHolder.textView6.setText("处理中");
                } else if (dataBean.getReturn_status().equals("5")) {
                    //5 已退款
                    finalRTviewHolder.textView6.setText("已退款");
                }
            } else {
                finalRTviewHolder.textView6.setText("");
            }
        }

        // A new listener is set on each bind so it refers to this row's order, and the popup is
        // built fresh on every tap, anchored to the button.
        finalRTviewHolder.souhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SouhouSelectUtil shareSelectUtil = new SouhouSelectUtil(activity, finalRTviewHolder.souhou);
                shareSelectUtil.setShareCallback(new SouhouSelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View view, String shareType) {
                        // The popup reports the picked entry as a string key. Only the repair
                        // screen and the return screen receive the order bean, and the repair
                        // screen also gets "sh" set to 11.
                        if (shareType.equals("sh_gzwx")) {
                            //大家电维修单
                            Intent intent = new Intent(activity, InMenu.class);
                            intent.putExtra("bean", dataBean);
                            intent.putExtra("sh", 11);
                            activity.startActivity(intent);
                        } else if (shareType.equals("sh_sdqj")) {
                            //水电清洁单
                            Intent intent = new Intent(activity, Qingjie.class);
                            activity.startActivity(intent);

                        } else if (shareType.equals("sh_thh")) {
                            //退换货
                            if ("0".equals(dataBean.getOnline_sign())){
                                new IntenetAlertDialog(activity).setTitle("此为门店订单，请到门店办理");
                            }else {
                                if (dataBean.getReturn_status() != null && !TextUtils.isEmpty(dataBean.getReturn_status())) {

                                    if (dataBean.getReturn_status().equals("1")) {
                                        //1 待处理
                                        new IntenetAlertDialog(activity).setTitle("该订单退换货申请中");
                                        return;
                                    } else if (dataBean.getReturn_status().equals("3")) {
                                        //3 退货同意
                                        new IntenetAlertDialog(activity).setTitle("该订单退换货已同意");
                                        return;
                                    }
                                }
                                // Reached for online orders with no return status or any other
                                // value, for example "9" rejected or "5" refunded, which may start
                                // a new return.
                                Intent intent = new Intent(activity, ReturnOrRepair.class);
                                intent.putExtra("bean", dataBean);
                                activity.startActivity(intent);
                            }
                        } else if (shareType.equals("sh_ktyj")) {
                            //空调移机单
                            Intent intent = new Intent(activity, MoveJi.class);
                            activity.startActivity(intent);
                        }
                    }
                });
                shareSelectUtil.showShareWindow();
            }
        });


        // Clears child rows left on a recycled view first; without this, a reused row would show
        // the previous order's goods followed by these.
        finalRTviewHolder.return_lay.removeAllViews();
        // getGoodsList() must be non-null; an empty list leaves the goods area blank.
        for (int i = 0; i < dataBean.getGoodsList().size(); i++) {

            View v = View.inflate(SSdqApp.getContext(), R.layout.item_item_order, null);
            TextView order_gdname = v.findViewById(R.id.order_gdname);
            TextView order_price = v.findViewById(R.id.order_price);
            TextView order_count = v.findViewById(R.id.order_count);
            ImageView order_img = v.findViewById(R.id.order_img);

            GoodsListBean goodsListBean = dataBean.getGoodsList().get(i);
            order_gdname.setText(goodsListBean.getGdesc());
            order_price.setText("￥" + CountUtils.saveTwo(goodsListBean.getSasale_price()));
            order_count.setText("X" + goodsListBean.getSaQty());
            // Each thumbnail path is appended to HttpHelper.IMG_HOST. A flat colour shows while
            // loading and the logo3 mipmap shows on failure.
            Glide.with(SSdqApp.getContext())
                    .load(HttpHelper.IMG_HOST + goodsListBean.getThumb())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                    .crossFade()
                    .error(R.mipmap.logo3)
                    .into(order_img);
            finalRTviewHolder.return_lay.addView(v);
        }
        return convertView;
    }

    /**
     * Caches one row's views and is stored as that row's tag, so recycled rows reuse them.
     */
    class RTviewHolder {
        public TextView rt_sid, rt_sum, rt_count, yytime, rt_time, textView6, tv_need_pay;
        LinearLayout return_lay, yylayout;
        public TextView souhou;
    }

}
