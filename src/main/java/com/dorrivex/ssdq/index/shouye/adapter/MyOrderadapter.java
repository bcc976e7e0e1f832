/*
 * Draws a list of shop orders as four kinds of row, choosing the row kind from each order's
 * numeric status and then filling the row from the order bean. The host activity and the order
 * list are passed in once and shared by every click handler. Network callbacks that cancel an
 * order or confirm receipt therefore change the same beans and list, then call
 * notifyDataSetChanged to redraw. Each row caches its child views in a holder stored as the view
 * tag, rebuilds its nested goods rows on every bind, and re-registers its click listeners so they
 * act on the order now shown. Online unpaid orders go through orderRePayInfo, which fetches
 * payment data before opening the payment screen.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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
import com.dorrivex.ssdq.index.shouye.ShangCheng;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanActivity;
import com.dorrivex.ssdq.index.shouye.dingdan.OnlineActivity;
import com.dorrivex.ssdq.index.shouye.dingdan.PayActivitymendian;
import com.dorrivex.ssdq.index.shouye.dingdan.ReturnOrRepair;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.NocomentFragment;
import com.dorrivex.ssdq.index.shouye.jiadianby.JiaDianBY;
import com.dorrivex.ssdq.index.shouye.qingjie.Qingjie;
import com.dorrivex.ssdq.index.shouye.weixiu.Shoudong;
import com.dorrivex.ssdq.index.shouye.wuliu.activity.YYChange;
import com.dorrivex.ssdq.index.shouye.yiji.MoveJi;
import com.dorrivex.ssdq.me.DDGouwuFuwuComment;
import com.dorrivex.ssdq.me.QItaYouhui;
import com.dorrivex.ssdq.me.WuliuCheck;
import com.dorrivex.ssdq.me.weight.SouhouSelectUtil;
import com.dorrivex.ssdq.shangcheng.PayActivity;
import com.dorrivex.ssdq.utils.CountUtils;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.weight.AlertDialogCancel;
import com.dorrivex.ssdq.weight.IntenetAlertDialog;

import java.util.List;

import org.json.JSONObject;

/**
 * A BaseAdapter with four view types. getItemViewType and getViewTypeCount must agree so the list
 * view reuses a row only for another row of the same layout and holder class.
 */
public class MyOrderadapter extends BaseAdapter {
    /**
     * Used as the context for dialogs, toasts and intents. Inside request callbacks it is cast to
     * DingdanActivity, OnlineActivity or FragmentActivity, depending on the branch, so a host of
     * another type throws ClassCastException when that button is tapped.
     */
    Activity activity;
    /**
     * Kept by reference, not copied. A removal made here on receipt confirmation also shrinks the
     * caller's list, and any change the caller makes must be followed by notifyDataSetChanged.
     */
    List<OrderList.DataBean> dataBeanList;
    /**
     * Row kinds returned by getItemViewType. They must stay within 0 to getViewTypeCount() - 1,
     * which is 0 to 3 here, or the list view's recycling breaks.
     */
    public final static int TYPE_nopay = 0;
    public final static int TYPE_accept = 1;
    public final static int TYPE_comment = 2;
    public final static int TYPE_return = 3;

    /**
     * Stores both arguments as given. A null list is accepted and shows no rows until a list is
     * supplied.
     */
    public MyOrderadapter(Activity activity, List<OrderList.DataBean> dataBeanList) {
        super();
        this.activity = activity;
        this.dataBeanList = dataBeanList;
    }


    /**
     * Reports zero rows for a null list, so the list view asks for no positions and the direct
     * list indexing in getItemViewType and getView is not reached.
     */
    @Override
    public int getCount() {
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Must equal the number of distinct TYPE_ constants. A smaller count would let the list view
     * hand a row of one layout to another type, and the holder cast in getView would fail.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Maps status to a row kind: 1 gives TYPE_nopay, 2 and 3 both give TYPE_accept, 4 gives
     * TYPE_comment, 5 gives TYPE_return, and any other value falls back to TYPE_nopay. For
     * example, an order with status 3 is drawn with the item_waitaccept layout, and one with
     * status 7 with the unpaid layout. The status is read again for each comparison, up to five
     * times.
     */
    @Override
    public int getItemViewType(int position) {

        return dataBeanList.get(position).getStatus() == 1 ? TYPE_nopay :
                (dataBeanList.get(position).getStatus() == 2 ? TYPE_accept :
                        (dataBeanList.get(position).getStatus() == 3 ? TYPE_accept :
                                (dataBeanList.get(position).getStatus() == 4 ? TYPE_comment :
                                        (dataBeanList.get(position).getStatus() == 5 ? TYPE_return : TYPE_nopay))));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Picks the layout by view type and reuses convertView when the list view passes one back for
     * the same type. It then binds text, visibility, listeners and the nested goods rows from the
     * order at this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_nopay:
                // Final so the anonymous listeners created below can capture this row's order.
                final OrderList.DataBean dataBean = dataBeanList.get(position);
                final NOviewHolder nOviewHolder;

                // Holder pattern: child views are looked up once when the row is inflated and
                // cached in the tag. A recycled row skips the lookups and reads the holder back.
                if (convertView == null) {
                    nOviewHolder = new NOviewHolder();
                    // Inflated from the application context with no parent view, so the row is
                    // styled by the application theme rather than the host activity's.
                    convertView = View.inflate(SSdqApp.getContext(), R.layout.item_mnopay, null);
                    nOviewHolder.order_id = convertView.findViewById(R.id.order_id);
                    // nolay is the container that receives one nested view per goods entry further
                    // down.
                    nOviewHolder.nolay = convertView.findViewById(R.id.nolay);
                    nOviewHolder.order_time = convertView.findViewById(R.id.order_time);
                    nOviewHolder.order_sum = convertView.findViewById(R.id.order_sum);
                    nOviewHolder.count = convertView.findViewById(R.id.count);
                    nOviewHolder.cancel_bt = convertView.findViewById(R.id.cancel_bt);
                    nOviewHolder.textView6 = convertView.findViewById(R.id.textView6);
                    nOviewHolder.cancel_lay = convertView.findViewById(R.id.cancel_lay);
                    nOviewHolder.yylayout = convertView.findViewById(R.id.yylayout);
                    nOviewHolder.nocanel = convertView.findViewById(R.id.nocanel);
                    nOviewHolder.yytime = convertView.findViewById(R.id.yytime);
                    nOviewHolder.zhifu_bt = convertView.findViewById(R.id.zhifu_bt);
                    nOviewHolder.tv_need_pay = convertView.findViewById(R.id.tv_need_pay);
                    convertView.setTag(nOviewHolder);
                } else {
                    nOviewHolder = (NOviewHolder) convertView.getTag();
                }
                // need_pay is a format string resource, read through the main activity's static
                // instance and filled with the order's real price.
                nOviewHolder.tv_need_pay.setText(String.format(SSDQMainActivity.getInstance().getString(R.string.need_pay), dataBean.getReal_price()));
                nOviewHolder.order_id.setText(dataBean.getSaid());
                nOviewHolder.order_time.setText(dataBean.getSaMakDate() + "");
                // The sale amount goes through CountUtils.saveTwo and then gets a leading yuan
                // sign.
                nOviewHolder.order_sum.setText("￥" + CountUtils.saveTwo(dataBean.getSaSaleRMB()));
                nOviewHolder.count.setText(dataBean.getGoodsCount() + "");
                // An online_sign of exactly "0" marks a store order. Any other value, including
                // null, takes the online branch, because the literal is the receiver of equals.
                // Store orders also show the appointment row with the install date; both kinds
                // show the cancel button.
                if ("0".equals(dataBean.getOnline_sign())) {//0门店
                    nOviewHolder.yylayout.setVisibility(View.VISIBLE);
                    nOviewHolder.yytime.setText(dataBean.getSainsdate());
                    nOviewHolder.cancel_bt.setVisibility(View.VISIBLE);
                } else {//线上
                    nOviewHolder.cancel_bt.setVisibility(View.VISIBLE);
                    nOviewHolder.yylayout.setVisibility(View.GONE);
                }
                // close_status chooses the status label, whether the cancellation banner
                // cancel_lay shows, and whether the nocanel action area shows. Example: a store
                // order with close_status "2" gets the refund-pending label, its banner reads
                // order cancelled with refund pending, and nocanel is hidden.
                if (dataBean.getClose_status() != null) {
                    if ("0".equals(dataBean.getOnline_sign())) {//0门店
                        // Values outside "0" to "3" match no case, so the label, banner and action
                        // area keep whatever the previous bind of this row set.
                        switch (dataBean.getClose_status()) {
                            case "0":
                                nOviewHolder.textView6.setText("待付款");
                                nOviewHolder.cancel_lay.setVisibility(View.GONE);
                                nOviewHolder.nocanel.setVisibility(View.VISIBLE);
                                break;
                            case "1":
                                nOviewHolder.textView6.setText("待审核");
                                nOviewHolder.cancel_lay.setText("订单取消—待审核");
                                nOviewHolder.cancel_lay.setVisibility(View.VISIBLE);
                                nOviewHolder.nocanel.setVisibility(View.GONE);
                                break;
                            case "2":
                                nOviewHolder.cancel_lay.setVisibility(View.VISIBLE);
                                nOviewHolder.textView6.setText("待退款");
                                nOviewHolder.cancel_lay.setText("订单取消—待退款");
                                nOviewHolder.nocanel.setVisibility(View.GONE);
                                break;
                            case "3":
                                nOviewHolder.cancel_lay.setVisibility(View.VISIBLE);
                                nOviewHolder.textView6.setText("已关闭");
                                nOviewHolder.nocanel.setVisibility(View.GONE);
                                nOviewHolder.cancel_lay.setText("该订单已关闭");
                                break;
                        }
                    } else {//线上
                        // Online orders only tell "0" apart from every other value; any non-"0"
                        // close status is shown as closed, with the banner visible and the action
                        // area hidden.
                        if (dataBean.getClose_status().equals("0")) {
                            nOviewHolder.textView6.setText("待付款");
                            nOviewHolder.cancel_lay.setVisibility(View.GONE);
                            nOviewHolder.nocanel.setVisibility(View.VISIBLE);
                            nOviewHolder.cancel_lay.setText("该订单已关闭");
                        } else {
                            nOviewHolder.textView6.setText("已关闭");
                            nOviewHolder.cancel_lay.setVisibility(View.VISIBLE);
                            nOviewHolder.nocanel.setVisibility(View.GONE);
                            nOviewHolder.cancel_lay.setText("该订单已关闭");
                        }
                    }
                } else {//close_status==null
                    // A null close status is drawn like "0": awaiting payment, banner hidden,
                    // action area shown.
                    nOviewHolder.textView6.setText("待付款");
                    nOviewHolder.cancel_lay.setVisibility(View.GONE);
                    nOviewHolder.nocanel.setVisibility(View.VISIBLE);
                    nOviewHolder.cancel_lay.setText("该订单已关闭");
                }
                final NOviewHolder finalNOviewHolder = nOviewHolder;
                // Set on each bind rather than once at inflate, so a recycled row's button acts on
                // the order now shown, not the one it first held.
                nOviewHolder.cancel_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Store and online orders differ only in the host type the request
                        // callback is built with. Both create the cancel dialog and send
                        // orderClose with the order's said only from the dialog's callback.
                        if ("0".equals(dataBean.getOnline_sign())) {
                            AlertDialogCancel alertDialogCancel = new AlertDialogCancel(activity);
                            alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                                @Override
                                public void callback() {
                                    // On success, the order's close_status is set to "1" locally
                                    // and the list redraws, so the row is drawn from the new
                                    // close_status.
                                    HttpHelper.orderClose(dataBean.getSaid(), new BaseCallBack<DingdanActivity>((DingdanActivity) activity) {

                                        @Override
                                        public void onSuccess(String message, JSONObject result) {
                                            // The toast shows the message text returned with the
                                            // successful response.
                                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                            dataBean.setClose_status("1");
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                        } else {
                            AlertDialogCancel alertDialogCancel = new AlertDialogCancel(activity);
                            alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                                @Override
                                public void callback() {
                                    // Online cancellations need the host to be an OnlineActivity.
                                    // Otherwise this matches the store branch: on success it shows
                                    // the server message, marks close_status "1" and redraws.
                                    HttpHelper.orderClose(dataBean.getSaid(), new BaseCallBack<OnlineActivity>((OnlineActivity) activity) {
                                        @Override
                                        public void onSuccess(String message, JSONObject result) {
                                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                            dataBean.setClose_status("1");
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
                // The order is attached as the button's tag and read back in onClick, giving the
                // same order that capturing dataBean would.
                nOviewHolder.zhifu_bt.setTag(dataBean);
                nOviewHolder.zhifu_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderList.DataBean dataBean  = (OrderList.DataBean) v.getTag();
                        // Store orders open PayActivitymendian straight away with the whole bean
                        // under "sn". Online orders first request repayment data through
                        // orderRePayInfo.
                        if ("0".equals(dataBean.getOnline_sign())) {//0门店
                            Intent i = new Intent(activity, PayActivitymendian.class);
                            i.putExtra("sn", dataBean);
                            activity.startActivity(i);
                        } else {//1线上
                            orderRePayInfo(dataBean);
                        }
                    }
                });


                // Goods rows are rebuilt from scratch on every bind. Without this clear, a
                // recycled row would keep the previous order's goods and append these after them.
                nOviewHolder.nolay.removeAllViews();
                // Adds one item_item_order view per goods entry. getGoodsList is dereferenced
                // directly, so it must not be null; an empty list leaves the container empty.
                for (int i = 0; i < dataBean.getGoodsList().size(); i++) {
                    View view = View.inflate(SSdqApp.getContext(), R.layout.item_item_order, null);
                    TextView order_gdname = view.findViewById(R.id.order_gdname);
                    TextView order_price = view.findViewById(R.id.order_price);
                    TextView order_count = view.findViewById(R.id.order_count);
                    ImageView order_img = view.findViewById(R.id.order_img);
                    GoodsListBean goodsListBean = dataBean.getGoodsList().get(i);
                    order_gdname.setText(goodsListBean.getGdesc());
                    // In this row kind the unit price is shown without a currency sign, unlike the
                    // other three row kinds.
                    order_price.setText(CountUtils.saveTwo(goodsListBean.getSasale_price()));
                    order_count.setText("X" + goodsListBean.getSaQty());
                    // The thumbnail URL is IMG_HOST joined with the goods thumb path. A light grey
                    // placeholder shows while loading, logo3 replaces it on failure, and the image
                    // is center-cropped with both source and result cached on disk.
                    Glide.with(SSdqApp.getContext())
                            .load(HttpHelper.IMG_HOST + goodsListBean.getThumb())
                            .centerCrop()
                            .error(R.mipmap.logo3)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                            .crossFade()
                            .into(order_img);

                    nOviewHolder.nolay.addView(view);
                }

                break;
            // Orders with status 2 or 3 arrive here, yet the branches below still test every
            // status from 1 to 5.
            case TYPE_accept:
                final OrderList.DataBean dataBean2 = dataBeanList.get(position);
                final HaveviewHolder haveviewHolder;
                if (convertView == null) {
                    haveviewHolder = new HaveviewHolder();
                    convertView = View.inflate(SSdqApp.getContext(), R.layout.item_waitaccept, null);
                    haveviewHolder.havecount = convertView.findViewById(R.id.havecount);
                    haveviewHolder.textView6 = convertView.findViewById(R.id.textView6);
                    haveviewHolder.havesid = convertView.findViewById(R.id.havesid);
                    haveviewHolder.havetime = convertView.findViewById(R.id.havetime);
                    haveviewHolder.hsum = convertView.findViewById(R.id.hsum);
                    haveviewHolder.hwuliu = convertView.findViewById(R.id.hwuliu);
                    haveviewHolder.cancel_bt = convertView.findViewById(R.id.cancel_bt);
                    haveviewHolder.cancel_lay = convertView.findViewById(R.id.cancel_lay);
                    haveviewHolder.yytime = convertView.findViewById(R.id.yytime);
                    haveviewHolder.havelay = convertView.findViewById(R.id.havelay);
                    haveviewHolder.yylayout = convertView.findViewById(R.id.yylayout);
                    haveviewHolder.sure_bt = convertView.findViewById(R.id.sure_bt);
                    haveviewHolder.uninstall = convertView.findViewById(R.id.uninstall);
                    haveviewHolder.install = convertView.findViewById(R.id.install);
                    haveviewHolder.tv_need_pay = convertView.findViewById(R.id.tv_need_pay);
                    // The logistics button's size from the layout is captured once at inflate, so
                    // every later bind can restore it.
                    haveviewHolder.wuliuWidth = haveviewHolder.hwuliu.getLayoutParams().width;
                    haveviewHolder.wuliuHeight = haveviewHolder.hwuliu.getLayoutParams().height;
                    convertView.setTag(haveviewHolder);
                } else {
                    haveviewHolder = (HaveviewHolder) convertView.getTag();
                }
                // Each bind first hides the appointment row and restores hwuliu to its original
                // size. Online orders enlarge the button to 80 by 29 dp, and a recycled row would
                // otherwise carry that size over to a store order.
                haveviewHolder.yylayout.setVisibility(View.GONE);
                ViewGroup.LayoutParams wlp = haveviewHolder.hwuliu.getLayoutParams();
                wlp.width = haveviewHolder.wuliuWidth;
                wlp.height = haveviewHolder.wuliuHeight;
                haveviewHolder.hwuliu.setLayoutParams(wlp);
                // TextUtils.isEmpty already returns true for null, so together the checks mean a
                // close status with at least one character.
                if (dataBean2.getClose_status() != null && !TextUtils.isEmpty(dataBean2.getClose_status())) {
                    // For store orders that have a close status, the appointment row and install
                    // date are shown before the status switch.
                    if ("0".equals(dataBean2.getOnline_sign())) {//0门店
                        haveviewHolder.yylayout.setVisibility(View.VISIBLE);
                        haveviewHolder.yytime.setText(dataBean2.getSainsdate());
                    }
                    // Close status "0" means not closed. The button text and size come from
                    // online_sign, and the label and buttons from status. Values other than "0" to
                    // "3" change nothing in this switch.
                    switch (dataBean2.getClose_status()) {
                        case "0":
                            if ("0".equals(dataBean2.getOnline_sign())) {//0门店
                                haveviewHolder.hwuliu.setVisibility(View.VISIBLE);
                                // Store orders use this button to book or change an installation
                                // appointment instead of tracking a shipment.
                                haveviewHolder.hwuliu.setText("预约安装/更改预约");
                            } else {//1线上
                                haveviewHolder.hwuliu.setVisibility(View.VISIBLE);
                                haveviewHolder.hwuliu.setText("查询物流");
                                ViewGroup.LayoutParams lp = haveviewHolder.hwuliu.getLayoutParams();
                                // Online orders get a fixed 80 by 29 dp button, converted to
                                // pixels for this activity. The reset at the top of the bind
                                // undoes it on reuse.
                                lp.width = DisplayUtil.dip2px(activity, 80);
                                lp.height = DisplayUtil.dip2px(activity, 29);
                                haveviewHolder.hwuliu.setLayoutParams(lp);
                            }
                            haveviewHolder.cancel_lay.setVisibility(View.GONE);
                            // Per status: 1 and 2 show cancel and hide confirm-receipt; 3 hides
                            // cancel and shows confirm; 4 hides confirm and leaves cancel as last
                            // set; 5 hides cancel and shows confirm.
                            if (dataBean2.getStatus() == 1) {
                                haveviewHolder.textView6.setText("待付款");
                                haveviewHolder.sure_bt.setVisibility(View.GONE);//确认收货
                                haveviewHolder.cancel_bt.setVisibility(View.VISIBLE);
                            } else if (dataBean2.getStatus() == 2) {
                                haveviewHolder.cancel_lay.setVisibility(View.GONE);
                                haveviewHolder.textView6.setText("待发货");
                                haveviewHolder.cancel_bt.setVisibility(View.VISIBLE);
                                haveviewHolder.sure_bt.setVisibility(View.GONE);//确认收货
                            } else if (dataBean2.getStatus() == 3) {
                                haveviewHolder.cancel_lay.setVisibility(View.GONE);
                                haveviewHolder.textView6.setText("待收货");
                                haveviewHolder.cancel_bt.setVisibility(View.GONE);
                                haveviewHolder.sure_bt.setVisibility(View.VISIBLE);//确认收货
                            } else if (dataBean2.getStatus() == 4) {
                                haveviewHolder.cancel_lay.setVisibility(View.GONE);
                                haveviewHolder.sure_bt.setVisibility(View.GONE);//确认收货
                                haveviewHolder.textView6.setText("待评价");
                            } else if (dataBean2.getStatus() == 5) {
                                haveviewHolder.cancel_lay.setVisibility(View.GONE);
                                haveviewHolder.cancel_bt.setVisibility(View.GONE);
                                haveviewHolder.sure_bt.setVisibility(View.VISIBLE);//确认收货
                                haveviewHolder.textView6.setText("完成");
                            }
                            if (dataBean2.getInstall_enable() != 1) {
                                haveviewHolder.install.setVisibility(View.VISIBLE);
                                haveviewHolder.uninstall.setVisibility(View.GONE);
                            } else {
                                haveviewHolder.install.setVisibility(View.VISIBLE);
                                haveviewHolder.uninstall.setVisibility(View.GONE);
                            }

                            break;
                        // Close states "1" to "3" show the cancellation banner and hide the
                        // cancel button and the install area with its logistics and confirm
                        // buttons.
                        case "1":
                            haveviewHolder.textView6.setText("待审核");
                            haveviewHolder.cancel_bt.setVisibility(View.GONE);
                            haveviewHolder.cancel_lay.setVisibility(View.VISIBLE);
                            haveviewHolder.cancel_lay.setText("订单取消—待审核");
                            haveviewHolder.install.setVisibility(View.GONE);
                            break;
                        case "2":
                            haveviewHolder.cancel_lay.setVisibility(View.VISIBLE);
                            haveviewHolder.textView6.setText("待退款");
                            haveviewHolder.cancel_lay.setText("订单取消—待退款");
                            haveviewHolder.cancel_bt.setVisibility(View.GONE);
                            haveviewHolder.install.setVisibility(View.GONE);
                            break;
                        case "3":
                            haveviewHolder.cancel_lay.setText("该订单已关闭");
                            haveviewHolder.cancel_lay.setVisibility(View.VISIBLE);
                            haveviewHolder.textView6.setText("已关闭");
                            haveviewHolder.cancel_bt.setVisibility(View.GONE);
                            haveviewHolder.install.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    // With no close status, the label and the cancel and confirm buttons come from
                    // status alone, and the logistics button is set up below by online_sign, as in
                    // the "0" case.
                    if (dataBean2.getStatus() == 1) {
                        haveviewHolder.cancel_lay.setVisibility(View.GONE);
                        haveviewHolder.cancel_bt.setVisibility(View.VISIBLE);
                        haveviewHolder.textView6.setText("待付款");
                        haveviewHolder.sure_bt.setVisibility(View.GONE);//确认收货
                    } else if (dataBean2.getStatus() == 2) {
                        haveviewHolder.cancel_lay.setVisibility(View.GONE);
                        haveviewHolder.cancel_bt.setVisibility(View.VISIBLE);
                        haveviewHolder.textView6.setText("待发货");
                        haveviewHolder.sure_bt.setVisibility(View.GONE);//确认收货
                    } else if (dataBean2.getStatus() == 3) {
                        haveviewHolder.cancel_lay.setVisibility(View.GONE);
                        haveviewHolder.cancel_bt.setVisibility(View.GONE);
                        haveviewHolder.textView6.setText("待收货");
                        haveviewHolder.sure_bt.setVisibility(View.VISIBLE);//确认收货
                    } else if (dataBean2.getStatus() == 4) {
                        // Status 4 hides confirm-receipt but leaves the banner and cancel button
                        // as the previous bind of this row left them.
                        haveviewHolder.sure_bt.setVisibility(View.GONE);//确认收货
                        haveviewHolder.textView6.setText("待评价");
                    } else if (dataBean2.getStatus() == 5) {
                        haveviewHolder.cancel_lay.setVisibility(View.GONE);
                        haveviewHolder.sure_bt.setVisibility(View.VISIBLE);//确认收货
                        haveviewHolder.textView6.setText("完成");
                    }
                    if (dataBean2.getInstall_enable() != 1) {
                        haveviewHolder.install.setVisibility(View.VISIBLE);
                        haveviewHolder.uninstall.setVisibility(View.GONE);
                    } else {
                        haveviewHolder.install.setVisibility(View.VISIBLE);
                        haveviewHolder.uninstall.setVisibility(View.GONE);
                    }
                    // Store orders show the appointment row with the install date and the
                    // appointment button. Online orders show the enlarged logistics button.
                    if ("0".equals(dataBean2.getOnline_sign())) {//0门店
                        if ("0".equals(dataBean2.getOnline_sign())) {//0门店
                            haveviewHolder.yylayout.setVisibility(View.VISIBLE);
                            haveviewHolder.yytime.setText(dataBean2.getSainsdate());
                        }
                        haveviewHolder.hwuliu.setVisibility(View.VISIBLE);
                        haveviewHolder.hwuliu.setText("预约安装/更改预约");
                    } else {
                        haveviewHolder.hwuliu.setVisibility(View.VISIBLE);
                        haveviewHolder.hwuliu.setText("查询物流");
                        ViewGroup.LayoutParams lp = haveviewHolder.hwuliu.getLayoutParams();
                        lp.width = DisplayUtil.dip2px(activity, 80);
                        lp.height = DisplayUtil.dip2px(activity, 29);
                        haveviewHolder.hwuliu.setLayoutParams(lp);
                    }
                }
                // Common fields are filled after the state branches. The sum is turned into a
                // string before CountUtils.saveTwo, while the count, date and said are shown as
                // plain strings.
                haveviewHolder.tv_need_pay.setText(String.format(SSDQMainActivity.getInstance().getString(R.string.need_pay), dataBean2.getReal_price()));
                haveviewHolder.havecount.setText(dataBean2.getGoodsCount() + "");
                haveviewHolder.havetime.setText(dataBean2.getSaMakDate() + "");
                haveviewHolder.hsum.setText("￥" + CountUtils.saveTwo(dataBean2.getSaSaleRMB() + ""));
                haveviewHolder.havesid.setText(dataBean2.getSaid() + "");

                // Confirm-receipt requires the host to be a FragmentActivity. On success, the
                // bound order is removed and the list redraws, so the order leaves this list.
                haveviewHolder.sure_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host must be a FragmentActivity for this callback. The request sends
                        // only the order's said.
                        HttpHelper.acceptGoods(dataBean2.getSaid(), new BaseCallBack<FragmentActivity>((FragmentActivity) activity) {

                            @Override
                            public void onSuccess(String message, JSONObject result) {
                                // dataBean2 is the order this row showed when the listener was
                                // set, so the removal targets that object even if positions have
                                // shifted since.
                                dataBeanList.remove(dataBean2);
                                notifyDataSetChanged();
                                // The toast shows the server's message after the row has already
                                // been dropped from the list.
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                });
                //取消
                haveviewHolder.cancel_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Store orders offer cancellation only at status 1 or 2; at any other
                        // status the tap does nothing. Online orders get the dialog at any status.
                        // Both mark close_status "1" on success, redraw, and show a fixed
                        // confirmation toast rather than the server message.
                        if ("0".equals(dataBean2.getOnline_sign())) {//0门店
                            switch (dataBean2.getStatus()) {
                                case 1:
                                case 2:
                                    AlertDialogCancel alertDialogCancel = new AlertDialogCancel(activity);
                                    alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                                        @Override
                                        public void callback() {
                                            // Store cancellations need the host to be a
                                            // DingdanActivity, like the unpaid-row store branch.
                                            HttpHelper.orderClose(dataBean2.getSaid(), new BaseCallBack<DingdanActivity>((DingdanActivity) activity) {
                                                @Override
                                                public void onSuccess(String message, JSONObject result) {
                                                    dataBean2.setClose_status("1");
                                                    notifyDataSetChanged();
                                                    Toast.makeText(activity, "取消订单申请提交", Toast.LENGTH_SHORT).show();

                                                }
                                            });
                                        }
                                    });
                                    break;
                            }
                        } else {//1线上
                            // The online branch builds its callback on OnlineActivity, so that
                            // host type is required here.
                            AlertDialogCancel alertDialogCancel = new AlertDialogCancel(activity);
                            alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                                @Override
                                public void callback() {
                                    HttpHelper.orderClose(dataBean2.getSaid(), new BaseCallBack<OnlineActivity>((OnlineActivity) activity) {
                                        @Override
                                        public void onSuccess(String message, JSONObject result) {
                                            dataBean2.setClose_status("1");
                                            notifyDataSetChanged();
                                            Toast.makeText(activity, "取消订单申请提交", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });

                //查询物流

                haveviewHolder.hwuliu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For store orders, YYChange opens with the order under "bean" at status
                        // 1, 2 or 3; other statuses do nothing. The extra "bean1" = 11 is added
                        // when install_enable is not 1, or whenever status is 3. Example: status 2
                        // with install_enable 0 sends bean1 = 11, while status 2 with
                        // install_enable 1 sends only bean.
                        if ("0".equals(dataBean2.getOnline_sign())) {//0门店
                            switch (dataBean2.getStatus()) {
                                case 1:
                                case 2:
                                    if (dataBean2.getInstall_enable() == 1) {
                                        Intent intent = new Intent(activity, YYChange.class);
                                        intent.putExtra("bean", dataBean2);
                                        activity.startActivity(intent);
                                    } else {

                                        Intent intent = new Intent(activity, YYChange.class);
                                        intent.putExtra("bean", dataBean2);
                                        intent.putExtra("bean1", 11);
                                        activity.startActivity(intent);
                                    }
                                    break;
                                case 3:
                                    Intent intent = new Intent(activity, YYChange.class);
                                    intent.putExtra("bean", dataBean2);
                                    intent.putExtra("bean1", 11);
                                    activity.startActivity(intent);
                                    break;
                            }
                        } else {//1线上
                            // Online orders with no express company show an IntenetAlertDialog
                            // without a title. Otherwise WuliuCheck receives the order's said
                            // under "id", its o_type under "otype", and the first goods thumbnail
                            // under "tumb" when there is at least one goods entry.
                            if (TextUtils.isEmpty(dataBean2.getExpress_company())) {
                                new IntenetAlertDialog(activity);
                            } else {
                                Intent intent = new Intent(activity, WuliuCheck.class);
                                intent.putExtra("id", dataBean2.getSaid());
                                intent.putExtra("otype", dataBean2.getO_type());
                                // Guards get(0) against an empty goods list. In that case
                                // WuliuCheck receives no "tumb" extra.
                                if (dataBean2.getGoodsList().size() != 0) {
                                    intent.putExtra("tumb",dataBean2.getGoodsList().get(0).getThumb());
                                }
                                activity.startActivity(intent);
                            }
                        }
                    }
                });


                // The same rebuild as in the unpaid row, for the same reason. Here each price
                // carries a leading yuan sign.
                haveviewHolder.havelay.removeAllViews();
                for (int i = 0; i < dataBean2.getGoodsList().size(); i++) {
                    View view = View.inflate(SSdqApp.getContext(), R.layout.item_item_order, null);
                    TextView order_gdname = view.findViewById(R.id.order_gdname);
                    TextView order_price = view.findViewById(R.id.order_price);
                    TextView order_count = view.findViewById(R.id.order_count);
                    ImageView order_img = view.findViewById(R.id.order_img);
                    GoodsListBean goodsListBean = dataBean2.getGoodsList().get(i);
                    order_gdname.setText(goodsListBean.getGdesc());
                    order_price.setText("￥" + CountUtils.saveTwo(goodsListBean.getSasale_price()));
                    order_count.setText("X" + goodsListBean.getSaQty());
                    Glide.with(SSdqApp.getContext())
                            .load(HttpHelper.IMG_HOST + goodsListBean.getThumb())
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                            .crossFade()
                            .error(R.mipmap.logo3)
                            .into(order_img);

                    haveviewHolder.havelay.addView(view);
                }
                break;
            // Status 4 rows bind the comment button, the three service links and the goods.
            case TYPE_comment:
                final OrderList.DataBean dataBean3 = dataBeanList.get(position);
                final WcviewHolder wcviewHolder;
                if (convertView == null) {
                    wcviewHolder = new WcviewHolder();
                    convertView = View.inflate(SSdqApp.getContext(), R.layout.item_nocomment, null);
                    wcviewHolder.comment_bt = convertView.findViewById(R.id.comment_bt);
                    wcviewHolder.wc_sid = convertView.findViewById(R.id.wc_sid);
                    wcviewHolder.wc_time = convertView.findViewById(R.id.wc_time);
                    wcviewHolder.wc_sum = convertView.findViewById(R.id.wc_sum);
                    wcviewHolder.wc_count = convertView.findViewById(R.id.wc_count);
                    wcviewHolder.yytime = convertView.findViewById(R.id.yytime);
                    wcviewHolder.wcomment = convertView.findViewById(R.id.wcomment);
                    wcviewHolder.yylayout = convertView.findViewById(R.id.yylayout);
                    wcviewHolder.zbcp = convertView.findViewById(R.id.zbcp);//购买专柜产品
                    wcviewHolder.byzs = convertView.findViewById(R.id.byzs);//家电保养
                    wcviewHolder.qtyh = convertView.findViewById(R.id.qtyh);//其它优惠
                    wcviewHolder.tv_need_pay = convertView.findViewById(R.id.tv_need_pay);
                    convertView.setTag(wcviewHolder);
                } else {
                    wcviewHolder = (WcviewHolder) convertView.getTag();
                }
                // Store orders show the appointment time and the three service links; other
                // orders hide them.
                if ("0".equals(dataBean3.getOnline_sign())) {//0门店
                    wcviewHolder.yylayout.setVisibility(View.VISIBLE);
                    wcviewHolder.yytime.setText(dataBean3.getSainsdate());
                    wcviewHolder.zbcp.setVisibility(View.VISIBLE);
                    wcviewHolder.byzs.setVisibility(View.VISIBLE);
                    wcviewHolder.qtyh.setVisibility(View.VISIBLE);
                } else {
                    wcviewHolder.yylayout.setVisibility(View.GONE);
                    wcviewHolder.zbcp.setVisibility(View.GONE);
                    wcviewHolder.byzs.setVisibility(View.GONE);
                    wcviewHolder.qtyh.setVisibility(View.GONE);
                }
                // NocomentFragment.type is a static field read at bind time. When it is 2, the
                // three links are shown even for online orders. This check must run after the
                // online_sign branch, which would otherwise hide them again.
                if (NocomentFragment.type == 2) {
                    wcviewHolder.zbcp.setVisibility(View.VISIBLE);
                    wcviewHolder.byzs.setVisibility(View.VISIBLE);
                    wcviewHolder.qtyh.setVisibility(View.VISIBLE);
                }
                // The three link buttons open their screens with no extras and do not depend on
                // which order the row shows.
                wcviewHolder.byzs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//家电保养
                        Intent intent = new Intent(activity, JiaDianBY.class);
                        activity.startActivity(intent);
                    }
                });
                wcviewHolder.zbcp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//专柜产品
                        Intent intent = new Intent(activity, ShangCheng.class);
                        activity.startActivity(intent);
                    }
                });
                wcviewHolder.qtyh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, QItaYouhui.class);//其它优惠
                        activity.startActivity(intent);
                    }
                });
                wcviewHolder.comment_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment screen gets the whole order bean and "type" = "0".
                        Intent intent = new Intent(activity, DDGouwuFuwuComment.class);
                        intent.putExtra("bean", dataBean3);
                        intent.putExtra("type", "0");
                        activity.startActivity(intent);
                    }
                });

                // The amount and count fields are bound as in the other rows. The sum is
                // concatenated after the yuan sign as returned by getSaSaleRMB.
                wcviewHolder.tv_need_pay.setText(String.format(SSDQMainActivity.getInstance().getString(R.string.need_pay), dataBean3.getReal_price()));
                wcviewHolder.wc_count.setText(dataBean3.getGoodsCount() + "");
                wcviewHolder.wc_sid.setText(dataBean3.getSaid() + "");
                wcviewHolder.wc_time.setText(dataBean3.getSaMakDate() + "");
                wcviewHolder.wc_sum.setText("￥" + dataBean3.getSaSaleRMB());


                // Cleared before the goods loop so a recycled row does not keep the previous
                // order's goods.
                wcviewHolder.wcomment.removeAllViews();
                for (int i = 0; i < dataBean3.getGoodsList().size(); i++) {
                    View view = View.inflate(SSdqApp.getContext(), R.layout.item_item_order, null);
                    TextView order_gdname = view.findViewById(R.id.order_gdname);
                    TextView order_price = view.findViewById(R.id.order_price);
                    TextView order_count = view.findViewById(R.id.order_count);
                    ImageView order_img = view.findViewById(R.id.order_img);
                    GoodsListBean goodsListBean = dataBean3.getGoodsList().get(i);
                    order_gdname.setText(goodsListBean.getGdesc());
                    order_price.setText("￥" + CountUtils.saveTwo(goodsListBean.getSasale_price()));
                    order_count.setText("X" + goodsListBean.getSaQty());
                    Glide.with(SSdqApp.getContext())
                            .load(HttpHelper.IMG_HOST + goodsListBean.getThumb())
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                            .crossFade()
                            .error(R.mipmap.logo3)
                            .into(order_img);

                    wcviewHolder.wcomment.addView(view);
                }

                break;
            // Status 5 rows, which carry the after-sales button.
            case TYPE_return:
                final OrderList.DataBean dataBean4 = dataBeanList.get(position);
                final RTviewHolder rTviewHolder;
                if (convertView == null) {
                    rTviewHolder = new RTviewHolder();
                    convertView = View.inflate(SSdqApp.getContext(), R.layout.item_return, null);
                    rTviewHolder.rt_sid = (TextView) convertView.findViewById(R.id.rt_sid);
                    rTviewHolder.rt_count = (TextView) convertView.findViewById(R.id.rt_count);
                    rTviewHolder.textView6 = (TextView) convertView.findViewById(R.id.textView6);
                    rTviewHolder.rt_sum = (TextView) convertView.findViewById(R.id.rt_sum);
                    rTviewHolder.souhou = (TextView) convertView.findViewById(R.id.souhou);
                    rTviewHolder.return_lay = (LinearLayout) convertView.findViewById(R.id.return_lay);
                    rTviewHolder.yylayout = (LinearLayout) convertView.findViewById(R.id.yylayout);
                    rTviewHolder.rt_time = (TextView) convertView.findViewById(R.id.rt_time);//下单时间
                    rTviewHolder.yytime = (TextView) convertView.findViewById(R.id.yytime);//预约安装时间
                    rTviewHolder.tv_need_pay = (TextView) convertView.findViewById(R.id.tv_need_pay);
                    convertView.setTag(rTviewHolder);
                } else {
                    rTviewHolder = (RTviewHolder) convertView.getTag();
                }

                // Header fields are bound the same way as in the unpaid row, including saveTwo on
                // the sum.
                rTviewHolder.tv_need_pay.setText(String.format(SSDQMainActivity.getInstance().getString(R.string.need_pay), dataBean4.getReal_price()));
                rTviewHolder.rt_sid.setText(dataBean4.getSaid());
                rTviewHolder.rt_time.setText(dataBean4.getSaMakDate() + "");
                rTviewHolder.rt_sum.setText("￥" + CountUtils.saveTwo(dataBean4.getSaSaleRMB()));
                rTviewHolder.rt_count.setText(dataBean4.getGoodsCount() + "");

                // Captured for the after-sales click, so the popup anchors on this row's souhou
                // view.
                final RTviewHolder finalRTviewHolder = rTviewHolder;
                // Store orders show the appointment row and label the row by status. Online orders
                // hide the appointment row, and a non-empty return_status takes precedence over
                // status for the label. For example, "9" shows rejected and "4" in progress; other
                // return values leave the label unchanged.
                if ("0".equals(dataBean4.getOnline_sign())) {//0门店
                    rTviewHolder.yylayout.setVisibility(View.VISIBLE);
                    rTviewHolder.yytime.setText(dataBean4.getSainsdate());
                    rTviewHolder.souhou.setVisibility(View.VISIBLE);
                    if (dataBean4.getStatus() == 1) {
                        rTviewHolder.textView6.setText("待付款");
                    } else if (dataBean4.getStatus() == 2) {
                        rTviewHolder.textView6.setText("待发货");
                    } else if (dataBean4.getStatus() == 3) {
                        rTviewHolder.textView6.setText("待收货");
                    } else if (dataBean4.getStatus() == 4) {
                        rTviewHolder.textView6.setText("待评价");
                    } else if (dataBean4.getStatus() == 5) {
                        rTviewHolder.textView6.setText("完成");
                    }
                } else {//1线上
                    rTviewHolder.yylayout.setVisibility(View.GONE);
                    rTviewHolder.souhou.setVisibility(View.VISIBLE);
                    // An online order with a null or empty return_status falls back to the same
                    // status labels as store orders.
                    if (dataBean4.getReturn_status() != null && !TextUtils.isEmpty(dataBean4.getReturn_status())) {
                        if (dataBean4.getReturn_status().equals("1")) {
                            rTviewHolder.textView6.setText("退货申请中");
                        } else if (dataBean4.getReturn_status().equals("9")) {
                            rTviewHolder.textView6.setText("已拒绝");
                        } else if (dataBean4.getReturn_status().equals("3")) {
                            rTviewHolder.textView6.setText("已同意");
                        } else if (dataBean4.getReturn_status().equals("4")) {
                            rTviewHolder.textView6.setText("处理中");
                        } else if (dataBean4.getReturn_status().equals("5")) {
                            rTviewHolder.textView6.setText("已退款");
                        }

                    } else {
                        if (dataBean4.getStatus() == 1) {
                            rTviewHolder.textView6.setText("待付款");
                        } else if (dataBean4.getStatus() == 2) {
                            rTviewHolder.textView6.setText("待发货");
                        } else if (dataBean4.getStatus() == 3) {
                            rTviewHolder.textView6.setText("待收货");
                        } else if (dataBean4.getStatus() == 4) {
                            rTviewHolder.textView6.setText("待评价");
                        } else if (dataBean4.getStatus() == 5) {
                            rTviewHolder.textView6.setText("完成");
                        }
                    }
                }

                rTviewHolder.souhou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is anchored on the after-sales button and reports the chosen
                        // entry as a string key to the callback set below.
                        SouhouSelectUtil shareSelectUtil = new SouhouSelectUtil(activity, finalRTviewHolder.souhou);
                        shareSelectUtil.setShareCallback(new SouhouSelectUtil.ShareCallback() {
                            @Override
                            public void shareCallback(View view, String type) {
                                // Repair, cleaning and air-conditioner relocation open their
                                // screens with no extras. Only return or exchange looks at the
                                // order.
                                if (type.equals("sh_gzwx")) {//故障维修
                                    Intent intent = new Intent(activity, Shoudong.class);
                                    activity.startActivity(intent);
                                } else if (type.equals("sh_sdqj")) {//清洁
                                    Intent intent = new Intent(activity, Qingjie.class);
                                    activity.startActivity(intent);
                                } else if (type.equals("sh_thh")) {//退换货
                                    // Store orders, and online orders whose return_status is
                                    // non-empty and not "0", get an explanatory dialog instead. An
                                    // online order with no return status or "0" opens
                                    // ReturnOrRepair with the whole bean under "bean".
                                    if ("0".equals(dataBean4.getOnline_sign())) {//门店
                                        new IntenetAlertDialog(activity).setTitle("此为门店订单，请到门店办理");
                                    } else {//线上
                                        if (dataBean4.getReturn_status() != null && !TextUtils.isEmpty(dataBean4.getReturn_status()) && !dataBean4.getReturn_status().equals("0")) {
                                            new IntenetAlertDialog(activity).setTitle("该订单已申请退换货");
                                        } else {
                                            Intent intent = new Intent(activity, ReturnOrRepair.class);
                                            intent.putExtra("bean", dataBean4);
                                            activity.startActivity(intent);
                                        }
                                    }
                                } else if (type.equals("sh_ktyj")) {//空调移机
                                    Intent intent = new Intent(activity, MoveJi.class);
                                    activity.startActivity(intent);
                                }
                            }

                        });
                        // The callback is set before the window is shown, so a selection made in
                        // the popup reaches it.
                        shareSelectUtil.showShareWindow();
                    }
                });

                // Cleared before the goods loop so a recycled row does not keep the previous
                // order's goods.
                rTviewHolder.return_lay.removeAllViews();
                for (int i = 0; i < dataBean4.getGoodsList().size(); i++) {
                    View view = View.inflate(SSdqApp.getContext(), R.layout.item_item_order, null);
                    TextView order_gdname = view.findViewById(R.id.order_gdname);
                    TextView order_price = view.findViewById(R.id.order_price);
                    TextView order_count = view.findViewById(R.id.order_count);
                    ImageView order_img = view.findViewById(R.id.order_img);
                    GoodsListBean goodsListBean = dataBean4.getGoodsList().get(i);

                    order_gdname.setText(goodsListBean.getGdesc());
                    order_price.setText("￥" + CountUtils.saveTwo(goodsListBean.getSasale_price()));
                    order_count.setText("X" + goodsListBean.getSaQty());
                    // Uses the same thumbnail loading as the other rows: IMG_HOST plus thumb path,
                    // grey placeholder, logo3 on error.
                    Glide.with(SSdqApp.getContext())
                            .load(HttpHelper.IMG_HOST + goodsListBean.getThumb())
                            .centerCrop()
                            .error(R.mipmap.logo3)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                            .crossFade()
                            .into(order_img);

                    rTviewHolder.return_lay.addView(view);
                }

                break;
        }
        // Returns the row that was inflated or recycled above and then bound.
        return convertView;
    }

    /**
     * 订单重新付款详情
     *
     * @param bean
     */
    private void orderRePayInfo(final OrderList.DataBean bean) {
        // Sends the order's said and receives repayment details parsed into a YuLandd.DataBean. A
        // null result shows a parse-error dialog. Otherwise the order's goods list is set on the
        // result, and PayActivity opens with it under "orderBean" and the said under "sn".
        HttpHelper.orderRePayInfo(bean.getSaid(), new ObjectCallBack<YuLandd.DataBean>(activity) {


            @Override
            public void onSuccess(String message, YuLandd.DataBean data) {
                if (data == null) {
                    new IntenetAlertDialog(activity).setTitle("数据解析错误");
                } else {
                    Intent i = new Intent(activity, PayActivity.class);
                    // The list bean's goods list is set on the response object, so PayActivity
                    // receives the goods and payment details in one extra.
                    data.setGoodsList(bean.getGoodsList());
                    i.putExtra("orderBean", data);
                    i.putExtra("sn", bean.getSaid());
                    activity.startActivity(i);
                }
            }
        });
    }

    /**
     * Views of one item_mnopay row, looked up once at inflate and reused through the row's tag.
     */
    class NOviewHolder {
        public TextView order_id;
        public TextView order_time;
        public TextView order_sum;
        public TextView count;

        LinearLayout nolay;
        public TextView textView6;
        public TextView cancel_bt;
        public TextView cancel_lay;
        LinearLayout yylayout;
        public TextView yytime;
        public TextView zhifu_bt;

        public RelativeLayout nocanel;
        public TextView tv_need_pay;
    }


    /**
     * Views of one item_waitaccept row, looked up once at inflate and reused through the row's
     * tag.
     */
    class HaveviewHolder {

        public TextView havesid;
        public TextView havetime;
        public TextView hsum;
        public TextView havecount;
        public TextView textView6;
        public TextView hwuliu;
        public TextView cancel_bt;
        public TextView cancel_lay;
        public TextView yytime;
        LinearLayout havelay;
        LinearLayout yylayout;
        public TextView uninstall;//取消产品/服务
        LinearLayout install;//安装/服务
        public TextView sure_bt;//确认收货
        public TextView tv_need_pay;
        /**
         * The logistics button's width and height as read from the layout at inflate. getView
         * restores them on each bind before any resize.
         */
        int wuliuWidth, wuliuHeight;
    }

    /**
     * Views of one item_nocomment row, cached in the row's tag.
     */
    class WcviewHolder {
        public TextView comment_bt;
        public TextView wc_sid;
        public TextView wc_time;
        public TextView wc_sum;
        public TextView wc_count;
        public TextView yytime;
        LinearLayout wcomment;
        LinearLayout yylayout;
        public TextView zbcp;//购买专柜产品
        public TextView byzs;//家电保养
        public TextView qtyh;//其它优惠
        public TextView tv_need_pay;
    }

    /**
     * Views of one item_return row, cached in the row's tag.
     */
    class RTviewHolder {
        public TextView rt_sid;
        public TextView textView6;
        public TextView rt_count;
        public TextView rt_sum;
        public TextView souhou;//售后

        public TextView rt_time;//下单时间
        public TextView yytime;//预约安装时间
        LinearLayout return_lay;
        LinearLayout yylayout;
        public TextView tv_need_pay;
    }

}
