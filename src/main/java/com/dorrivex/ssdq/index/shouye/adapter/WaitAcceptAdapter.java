/*
 * Renders each order in a list as one row, choosing the status label, action buttons and visible
 * sections from the order's close status, its online sign and its numeric status, then filling a
 * nested list of goods lines. Rows are recycled through a holder that records the inflated
 * layout's starting visibilities and the logistics button's size. Each getView call restores that
 * baseline before applying the current order's changes, so a reused row drops the state its
 * previous order left behind. Click handlers for the logistics, cancel and confirm-receipt buttons
 * are rebound on every call and capture the current order. They open other screens or send
 * requests through HttpHelper, and on success they change the order or the shared list and call
 * notifyDataSetChanged to redraw.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.SSDQMainActivity;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.GoodsListBean;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanActivity;
import com.dorrivex.ssdq.index.shouye.dingdan.OnlineActivity;
import com.dorrivex.ssdq.index.shouye.dingdan.fragment.MDcomentFragment;
import com.dorrivex.ssdq.index.shouye.wuliu.activity.YYChange;
import com.dorrivex.ssdq.me.WuliuCheck;
import com.dorrivex.ssdq.utils.CountUtils;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.weight.AlertDialogCancel;
import com.dorrivex.ssdq.weight.IntenetAlertDialog;

import java.util.List;

import org.json.JSONObject;

public class WaitAcceptAdapter extends BaseAdapter {
    /**
     * Host activity: it is used to inflate dimensions, start screens, build dialogs and create
     * request callbacks. For cancel requests it is cast to DingdanActivity for online-sign "0"
     * orders and to OnlineActivity for all others, so it must be the matching type.
     */
    Activity activity;
    /**
     * May be null, which getCount reports as zero rows; getView indexes into it directly, and a
     * successful receipt confirmation removes entries from it.
     */
    List<OrderList.DataBean> dataBeanLis;

    public WaitAcceptAdapter(Activity activity, List<OrderList.DataBean> dataBeanLis) {
        this.activity = activity;
        this.dataBeanLis = dataBeanLis;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the ListView never calls getView and the direct get in
        // getView cannot run on null.
        return dataBeanLis == null ? 0 : dataBeanLis.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Position comes from the ListView within 0..getCount()-1. The order is final so that the
        // click handlers created below act on this order, not on whatever the row shows later.
        final OrderList.DataBean dataBean = dataBeanLis.get(position);
        final HaveviewHolder haveviewHolder;
        // A null view means no recycled row is available: inflate the layout, look up each child
        // once and store the references in a holder tagged on the view.
        if (view == null) {
            haveviewHolder = new HaveviewHolder();
            view = View.inflate(SSdqApp.getContext(), R.layout.item_waitaccept, null);
            haveviewHolder.havecount = (TextView) view.findViewById(R.id.havecount);
            haveviewHolder.sure_bt = (TextView) view.findViewById(R.id.sure_bt);
            haveviewHolder.cancel_lay = (TextView) view.findViewById(R.id.cancel_lay);
            haveviewHolder.textView6 = (TextView) view.findViewById(R.id.textView6);
            haveviewHolder.cancel_bt = (TextView) view.findViewById(R.id.cancel_bt);
            haveviewHolder.havesid = (TextView) view.findViewById(R.id.havesid);
            haveviewHolder.havetime = (TextView) view.findViewById(R.id.havetime);
            haveviewHolder.yylayout = (LinearLayout) view.findViewById(R.id.yylayout);
            haveviewHolder.hsum = (TextView) view.findViewById(R.id.hsum);
            haveviewHolder.yytime = (TextView) view.findViewById(R.id.yytime);
            haveviewHolder.hwuliu = (TextView) view.findViewById(R.id.hwuliu);
            haveviewHolder.uninstall = (TextView) view.findViewById(R.id.uninstall);
            haveviewHolder.havelay = (LinearLayout) view.findViewById(R.id.havelay);
            haveviewHolder.install = (LinearLayout) view.findViewById(R.id.install);
            haveviewHolder.tv_need_pay = (TextView) view.findViewById(R.id.tv_need_pay);
            // The visibilities and logistics button size are read before any order changes them,
            // so they hold the layout's own defaults and serve as the baseline restored on every
            // call.
            haveviewHolder.yyVisibility = haveviewHolder.yylayout.getVisibility();
            haveviewHolder.wuliuVisibility = haveviewHolder.hwuliu.getVisibility();
            haveviewHolder.installVisibility = haveviewHolder.install.getVisibility();
            haveviewHolder.wuliuWidth = haveviewHolder.hwuliu.getLayoutParams().width;
            haveviewHolder.wuliuHeight = haveviewHolder.hwuliu.getLayoutParams().height;
            view.setTag(haveviewHolder);

        } else {
            haveviewHolder = (HaveviewHolder) view.getTag();
        }
        // Restores the baseline on every call, new or recycled. Without it, a row last used by a
        // non-online status-2 order would keep the 80 x 29 dp logistics button and the visible
        // install section for an order that sets neither.
        haveviewHolder.yylayout.setVisibility(haveviewHolder.yyVisibility);
        haveviewHolder.hwuliu.setVisibility(haveviewHolder.wuliuVisibility);
        haveviewHolder.install.setVisibility(haveviewHolder.installVisibility);
        // The same LayoutParams object is changed in place and set back, so the button is
        // re-measured at its default size.
        ViewGroup.LayoutParams wlp = haveviewHolder.hwuliu.getLayoutParams();
        wlp.width = haveviewHolder.wuliuWidth;
        wlp.height = haveviewHolder.wuliuHeight;
        haveviewHolder.hwuliu.setLayoutParams(wlp);
        // A null or empty close status goes to the else branch, which renders the order as not
        // closed. Any value other than "0" to "3" matches no case below, leaving only the
        // appointment row and the restored baseline.
        if ((dataBean.getClose_status() != null) && (!TextUtils.isEmpty(dataBean.getClose_status()))) {
            //取消订单
            if ("0".equals(dataBean.getOnline_sign())) {
                haveviewHolder.yylayout.setVisibility(View.VISIBLE);
                haveviewHolder.yytime.setText(dataBean.getSainsdate());
            }
            switch (dataBean.getClose_status()) {
                case "0":
                    //未关闭
                    haveviewHolder.cancel_lay.setVisibility(View.GONE);
                    // Case "0" repeats the unclosed rendering of the else branch below.
                    // Online-sign "0" orders get the appointment-and-progress wording, and all
                    // others get logistics tracking.
                    if ("0".equals(dataBean.getOnline_sign())) {
                        haveviewHolder.yylayout.setVisibility(View.VISIBLE);
                        haveviewHolder.yytime.setText(dataBean.getSainsdate());
                        //线上转货单
                        if (dataBean.getStatus() == 1) {
                            //未付款
                            haveviewHolder.textView6.setText("待付款");
                            haveviewHolder.cancel_bt.setVisibility(View.VISIBLE);
                            haveviewHolder.sure_bt.setVisibility(View.GONE);
                        } else if (dataBean.getStatus() == 2) {
                            //已付款
                            haveviewHolder.sure_bt.setVisibility(View.GONE);
                            haveviewHolder.cancel_bt.setVisibility(View.VISIBLE);
                            haveviewHolder.textView6.setText("待发货");
                            haveviewHolder.hwuliu.setVisibility(View.VISIBLE);
                            haveviewHolder.hwuliu.setText("送货安装预约/进度查询");
                            if (dataBean.getInstall_enable() == 1) {
                                haveviewHolder.install.setVisibility(View.VISIBLE);
                                haveviewHolder.uninstall.setVisibility(View.GONE);
                            } else {
                                haveviewHolder.install.setVisibility(View.VISIBLE);
                                haveviewHolder.uninstall.setVisibility(View.GONE);
                            }
                        } else if (dataBean.getStatus() == 3) {
                            haveviewHolder.install.setVisibility(View.VISIBLE);
                            haveviewHolder.uninstall.setVisibility(View.GONE);
                            haveviewHolder.sure_bt.setVisibility(View.VISIBLE);
                            haveviewHolder.textView6.setText("待收货");
                            haveviewHolder.cancel_bt.setVisibility(View.GONE);
                            haveviewHolder.hwuliu.setVisibility(View.VISIBLE);
                            haveviewHolder.hwuliu.setText("送货安装预约/进度查询");
                        }
                    } else {
                        // For orders whose sign is not "0", statuses 2 and 3 relabel the logistics
                        // button for tracking and shrink it to 80 x 29 dp. This is why the size
                        // baseline has to be restored on reuse.
                        int status = dataBean.getStatus();
                        if (status == 1) {
                            //未付款
                            haveviewHolder.textView6.setText("待付款");
                            haveviewHolder.sure_bt.setVisibility(View.GONE);
                            haveviewHolder.cancel_bt.setVisibility(View.VISIBLE);

                        } else if (status == 2) {
                            //已付款
                            haveviewHolder.sure_bt.setVisibility(View.GONE);
                            haveviewHolder.cancel_bt.setVisibility(View.VISIBLE);
                            haveviewHolder.textView6.setText("待发货");
                            haveviewHolder.install.setVisibility(View.VISIBLE);
                            haveviewHolder.uninstall.setVisibility(View.GONE);
                            haveviewHolder.hwuliu.setVisibility(View.VISIBLE);
                            haveviewHolder.hwuliu.setText("查询物流");

                            ViewGroup.LayoutParams lp = haveviewHolder.hwuliu.getLayoutParams();
                            // Sizes are given in dp and converted to pixels by DisplayUtil.dip2px
                            // for this activity's display.
                            lp.width = DisplayUtil.dip2px(activity, 80.00F);
                            lp.height = DisplayUtil.dip2px(activity, 29.00F);
                            haveviewHolder.hwuliu.setLayoutParams(lp);
                        } else if (status == 3) {
                            haveviewHolder.install.setVisibility(View.VISIBLE);
                            haveviewHolder.uninstall.setVisibility(View.GONE);
                            haveviewHolder.sure_bt.setVisibility(View.VISIBLE);
                            haveviewHolder.cancel_bt.setVisibility(View.GONE);
                            haveviewHolder.textView6.setText("待收货");
                            haveviewHolder.hwuliu.setVisibility(View.VISIBLE);
                            haveviewHolder.hwuliu.setVisibility(View.VISIBLE);
                            haveviewHolder.hwuliu.setText("查询物流");
                            ViewGroup.LayoutParams lps = haveviewHolder.hwuliu.getLayoutParams();
                            lps.width = DisplayUtil.dip2px(activity, 80.00F);
                            lps.height = DisplayUtil.dip2px(activity, 29.00F);
                            haveviewHolder.hwuliu.setLayoutParams(lps);
                        }
                    }
                    break;
                // This is the state the cancel handlers below set on success. It shows the
                // pending-review note and hides the install section and every action button, so
                // the order cannot be cancelled twice or confirmed from this row.
                case "1":
                    haveviewHolder.textView6.setText("待审核");
                    haveviewHolder.cancel_lay.setText("订单取消—待审核");
                    haveviewHolder.cancel_lay.setVisibility(View.VISIBLE);
                    haveviewHolder.install.setVisibility(View.GONE);
                    haveviewHolder.cancel_bt.setVisibility(View.GONE);
                    haveviewHolder.sure_bt.setVisibility(View.GONE);
                    haveviewHolder.hwuliu.setVisibility(View.GONE);
                    break;
                // Refund pending: the same hidden controls as case "1", with a different label and
                // note.
                case "2":
                    haveviewHolder.cancel_lay.setVisibility(View.VISIBLE);
                    haveviewHolder.textView6.setText("待退款");
                    haveviewHolder.cancel_lay.setText("订单取消—待退款");
                    haveviewHolder.install.setVisibility(View.GONE);
                    haveviewHolder.cancel_bt.setVisibility(View.GONE);
                    haveviewHolder.sure_bt.setVisibility(View.GONE);
                    haveviewHolder.hwuliu.setVisibility(View.GONE);
                    break;
                // Closed order: no actions are offered, only the closed label and note.
                case "3":
                    haveviewHolder.cancel_lay.setVisibility(View.VISIBLE);
                    haveviewHolder.textView6.setText("已关闭");
                    haveviewHolder.cancel_lay.setText("该订单已关闭");
                    haveviewHolder.install.setVisibility(View.GONE);
                    haveviewHolder.cancel_bt.setVisibility(View.GONE);
                    haveviewHolder.sure_bt.setVisibility(View.GONE);
                    haveviewHolder.hwuliu.setVisibility(View.GONE);
                    break;
            }


        } else {
            // No close status: the cancellation note is hidden. The rest mirrors case "0".
            haveviewHolder.cancel_lay.setVisibility(View.GONE);


            if ("0".equals(dataBean.getOnline_sign())) {
                //线上转货单
                haveviewHolder.yylayout.setVisibility(View.VISIBLE);
                haveviewHolder.yytime.setText(dataBean.getSainsdate());
                if (dataBean.getStatus() == 1) {
                    //未付款
                    haveviewHolder.textView6.setText("待付款");
                    haveviewHolder.cancel_bt.setVisibility(View.VISIBLE);
                    haveviewHolder.sure_bt.setVisibility(View.GONE);
                } else if (dataBean.getStatus() == 2) {
                    //已付款
                    haveviewHolder.sure_bt.setVisibility(View.GONE);
                    haveviewHolder.cancel_bt.setVisibility(View.VISIBLE);
                    haveviewHolder.textView6.setText("待发货");
                    haveviewHolder.hwuliu.setVisibility(View.VISIBLE);
                    haveviewHolder.hwuliu.setText("送货安装预约/进度查询");
                    if (dataBean.getInstall_enable() == 1) {
                        haveviewHolder.install.setVisibility(View.VISIBLE);
                        haveviewHolder.uninstall.setVisibility(View.GONE);
                    } else {
                        haveviewHolder.install.setVisibility(View.VISIBLE);
                        haveviewHolder.uninstall.setVisibility(View.GONE);
                    }
                } else if (dataBean.getStatus() == 3) {
                    haveviewHolder.cancel_bt.setVisibility(View.GONE);
                    haveviewHolder.install.setVisibility(View.VISIBLE);
                    haveviewHolder.uninstall.setVisibility(View.GONE);
                    haveviewHolder.sure_bt.setVisibility(View.VISIBLE);
                    haveviewHolder.textView6.setText("待收货");
                    haveviewHolder.hwuliu.setVisibility(View.VISIBLE);
                    haveviewHolder.hwuliu.setText("送货安装预约/进度查询");
                }
            } else {
                int status = dataBean.getStatus();
                if (status == 1) {
                    //未付款
                    haveviewHolder.textView6.setText("待付款");
                    haveviewHolder.sure_bt.setVisibility(View.GONE);
                    haveviewHolder.cancel_bt.setVisibility(View.VISIBLE);

                } else if (status == 2) {
                    //已付款
                    haveviewHolder.sure_bt.setVisibility(View.GONE);
                    haveviewHolder.cancel_bt.setVisibility(View.VISIBLE);
                    haveviewHolder.textView6.setText("待发货");
                    haveviewHolder.install.setVisibility(View.VISIBLE);
                    haveviewHolder.hwuliu.setVisibility(View.VISIBLE);
                    haveviewHolder.hwuliu.setText("查询物流");

                    ViewGroup.LayoutParams lp = haveviewHolder.hwuliu.getLayoutParams();
                    lp.width = DisplayUtil.dip2px(activity, 80.00F);
                    lp.height = DisplayUtil.dip2px(activity, 29.00F);
                    haveviewHolder.hwuliu.setLayoutParams(lp);


                } else if (status == 3) {
                    haveviewHolder.install.setVisibility(View.VISIBLE);
                    haveviewHolder.cancel_bt.setVisibility(View.GONE);
                    haveviewHolder.sure_bt.setVisibility(View.VISIBLE);
                    haveviewHolder.textView6.setText("待收货");
                    haveviewHolder.hwuliu.setVisibility(View.VISIBLE);
                    haveviewHolder.hwuliu.setVisibility(View.VISIBLE);
                    haveviewHolder.hwuliu.setText("查询物流");
                    ViewGroup.LayoutParams lp = haveviewHolder.hwuliu.getLayoutParams();
                    lp.width = DisplayUtil.dip2px(activity, 80.00F);
                    lp.height = DisplayUtil.dip2px(activity, 29.00F);
                    haveviewHolder.hwuliu.setLayoutParams(lp);
                }


            }
        }
        // The string is fetched through SSDQMainActivity.getInstance(), so that instance must
        // exist while this list is drawn. The need_pay format string receives the order's real
        // price as its argument.
        haveviewHolder.tv_need_pay.setText(String.format(SSDQMainActivity.getInstance().getString(R.string.need_pay), dataBean.getReal_price()));
        haveviewHolder.havecount.setText("" + dataBean.getGoodsCount());
        haveviewHolder.havetime.setText("" + dataBean.getSaMakDate());
        // The sale amount is turned into a string, passed through CountUtils.saveTwo and prefixed
        // with the yuan sign.
        haveviewHolder.hsum.setText("￥" + CountUtils.saveTwo("" + dataBean.getSaSaleRMB()));
        haveviewHolder.havesid.setText("" + dataBean.getSaid());

        // Listeners are replaced on every getView call. A recycled row therefore always acts on
        // the order it currently shows, not on the one it was inflated for.
        haveviewHolder.hwuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String online_sign = dataBean.getOnline_sign();
                // Online-sign "0" orders open YYChange for delivery and installation scheduling;
                // all others open WuliuCheck for tracking.
                if ("0".equals(online_sign)) {

                    int status = dataBean.getStatus();
                    // Statuses 1 and 2 with install_enable 1 use request code 122 and no "bean1"
                    // extra. Other statuses 1 and 2, and all status 3 orders, use request code 123
                    // with "bean1" set to 11. Any other status does nothing. Results return to the
                    // host activity's onActivityResult.
                    switch (status) {
                        case 1:
                        case 2:
                            if (dataBean.getInstall_enable() == 1) {
                                Intent intent = new Intent(activity, YYChange.class);
                                // Passing the order as an extra requires OrderList.DataBean to be
                                // Parcelable or Serializable for this putExtra overload to apply.
                                intent.putExtra("bean", dataBean);
                                activity.startActivityForResult(intent, 122);
                            } else {
                                Intent intent = new Intent(activity, YYChange.class);
                                intent.putExtra("bean", dataBean);

                                intent.putExtra("bean1", 11);
                                activity.startActivityForResult(intent, 123);
                            }
                            break;
                        case 3:
                            Intent intentc = new Intent(activity, YYChange.class);
                            intentc.putExtra("bean", dataBean);
                            intentc.putExtra("bean1", 11);
                            activity.startActivityForResult(intentc, 123);
                            break;

                    }

                } else {
                    String express_company = dataBean.getExpress_company();
                    // Without an express company there is nothing to track, so an
                    // IntenetAlertDialog is constructed on the activity instead of opening
                    // WuliuCheck.
                    if (TextUtils.isEmpty(express_company)) {
                        new IntenetAlertDialog(activity);
                    } else {
                        Intent i = new Intent(activity, WuliuCheck.class);
                        i.putExtra("id", dataBean.getSaid());
                        i.putExtra("otype", dataBean.getO_type());
                        List<GoodsListBean> listX = dataBean.getGoodsList();

                        // The thumbnail extra is added only when the order has at least one goods
                        // item, and it comes from the first item. An empty goods list opens
                        // tracking without it.
                        if (listX.size() != 0) {
                            GoodsListBean xl = listX.get(0);

                            i.putExtra("tumb", xl.getThumb());
                        }
                        activity.startActivity(i);
                    }


                }
            }
        });
        haveviewHolder.cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String onlineSign = dataBean.getOnline_sign();
                // Online-sign "0" orders can be cancelled only at status 1 or 2, and any other
                // status ignores the tap. Other orders can be cancelled at any status the button
                // is shown for.
                if ("0".equals(onlineSign)) {
                    //取消
                    int status = dataBean.getStatus();
                    switch (status) {
                        case 1:
                        case 2:
                            // Nothing is sent when the button is tapped; the close request goes
                            // out only from the callback registered on AlertDialogCancel.
                            AlertDialogCancel alertDialogCancel = new AlertDialogCancel(activity);
                            alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                                @Override
                                public void callback() {
                                    // The cast to DingdanActivity happens inside the callback,
                                    // when the request is built. A host of another type therefore
                                    // fails only after the user confirms.
                                    HttpHelper.orderClose(dataBean.getSaid(), new BaseCallBack<DingdanActivity>((DingdanActivity) activity) {
                                        @Override
                                        public void onSuccess(String msg, JSONObject result) {
                                            //更新UI界面 显示取消待审核
                                            dataBean.setClose_status("1");
                                            notifyDataSetChanged();
                                            Toast.makeText(activity, "取消订单申请提交", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                            });
                            break;
                    }


                } else {
                    AlertDialogCancel alertDialogCancel = new AlertDialogCancel(activity);
                    alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                        @Override
                        public void callback() {
                            // Same flow as above, but the host must be an OnlineActivity for the
                            // cast to succeed.
                            HttpHelper.orderClose(dataBean.getSaid(), new BaseCallBack<OnlineActivity>((OnlineActivity) activity) {
                                @Override
                                public void onSuccess(String msg, JSONObject result) {
                                    //更新UI界面 显示取消待审核
                                    dataBean.setClose_status("1");
                                    notifyDataSetChanged();
                                    Toast.makeText(activity, "取消订单申请提交", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    });
                }
            }
        });
        haveviewHolder.sure_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation before the receipt request; the negative button only lets
                // the dialog dismiss itself.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("是否确认收货");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int i) {

                    }
                });

                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // On success, the entry holding this row's order is removed from the list.
                        // That list is the caller's own, because the
                        // constructor keeps the reference it was given. The comment page is
                        // reloaded only if its fragment instance exists.
                        HttpHelper.acceptGoods(dataBean.getSaid(), new BaseCallBack(activity) {
                            @Override
                            public void onSuccess(String msg, JSONObject result) {
                                //从数据中移除
                                dataBeanLis.remove(dataBean);
                                //刷新
                                notifyDataSetChanged();
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                //刷新评论页数据
                                if (MDcomentFragment.instance != null)
                                    MDcomentFragment.instance.getData();
                            }

                        });

                    }
                });

                AlertDialog create = builder.create();
                create.show();

            }
        });


        //显示商品列表
        haveviewHolder.havelay.removeAllViews();

        // One item_item_order view is inflated per goods entry. An empty goods list leaves the
        // container empty.
        for (int i = 0; i < dataBean.getGoodsList().size(); i++) {
            View inflate1 = View.inflate(SSdqApp.getContext(), R.layout.item_item_order, null);
            final TextView order_gdname = (TextView) inflate1.findViewById(R.id.order_gdname);
            TextView order_price = (TextView) inflate1.findViewById(R.id.order_price);
            TextView order_count = (TextView) inflate1.findViewById(R.id.order_count);
            final ImageView order_img = (ImageView) inflate1.findViewById(R.id.order_img);
            GoodsListBean v = dataBean.getGoodsList().get(i);
            order_gdname.setText(v.getGdesc());
            // Each line shows the unit sale price through CountUtils.saveTwo with a yuan sign, and
            // the quantity prefixed with "X".
            order_price.setText("￥" + CountUtils.saveTwo(v.getSasale_price()));
            order_count.setText("X" + v.getSaQty());


            // The image URL is HttpHelper.IMG_HOST joined with the item's thumb path. Glide
            // center-crops the image, shows a flat colour placeholder while loading and
            // cross-fades it in. Binding Glide to the application context ties the load to the
            // app's lifetime, not to the activity's.
            Glide.with(SSdqApp.getContext()).load(HttpHelper.IMG_HOST + v.getThumb()).centerCrop().placeholder(new ColorDrawable(Color.parseColor("#f2f4f8"))).crossFade().into(order_img);
            //添加控件
            haveviewHolder.havelay.addView(inflate1);
        }

        return view;

    }

    /**
     * Holds the child views of one inflated row, looked up once, plus the layout's starting state
     * used to reset the row on reuse.
     */
    class HaveviewHolder {
        public TextView havecount;
        public TextView havesid;
        public TextView havetime;
        LinearLayout havelay;
        public TextView hsum, tv_need_pay, yytime, cancel_lay;
        public TextView cancel_bt, sure_bt, hwuliu, uninstall;
        LinearLayout yylayout;
        LinearLayout install;
        public TextView textView6;
        /**
         * Captured once when the row is inflated and never changed. These are the values getView
         * restores before applying each order's state.
         */
        int yyVisibility, wuliuVisibility, installVisibility, wuliuWidth, wuliuHeight;

    }
}
