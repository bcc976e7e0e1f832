/*
 * Shows a paged list of orders from HttpHelper.orderList in an expandable list, where each order
 * is a group whose single child is a menu of after-sales actions. initContentView wires
 * pull-to-refresh and load-more to initdata, which fetches one page into dataBeanList.
 * ShouhouAdapter reads that same list instance, so each fetch only changes the list and calls
 * notifyDataSetChanged. The return/exchange action stores the chosen order in the adapter's
 * returnBean and starts a screen for a result, and onActivityResult uses that field to set the
 * order's return status to "1". A separately fetched contact list, data1, feeds the
 * customer-service popup's phone and chat actions.
 */
package com.dorrivex.ssdq.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.model.FriendsBean;
import com.hyphenate.easeui.model.UserInfo;
import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.GoodsListBean;
import com.dorrivex.ssdq.bean.LianxiContact;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.dingdan.ReturnOrRepair;
import com.dorrivex.ssdq.index.shouye.dingdan.ZhouBiansp;
import com.dorrivex.ssdq.index.shouye.jiadianby.JiaDianBY;
import com.dorrivex.ssdq.index.shouye.qingjie.Qingjie;
import com.dorrivex.ssdq.index.shouye.weixiu.InMenu;
import com.dorrivex.ssdq.index.shouye.yiji.MoveJi;
import com.dorrivex.ssdq.tongxun.ui.ChatActivity;
import com.dorrivex.ssdq.utils.CountUtils;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.weight.AlertDialog;
import com.dorrivex.ssdq.weight.IntenetAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后服务
 */
public class ShouHoufuwu extends BaseActivity implements View.OnClickListener {


    /**
     * Request code for the return/exchange screen; onActivityResult acts only when this code
     * arrives with RESULT_OK.
     */
    public static final int RETURN_CODE = 911;
    /**
     * Customer-service popup, built on the first click of lxkf and reused afterwards, so its
     * content and width are fixed by that first build.
     */
    private PopupWindow pop2;
    TextView jdcx, lxkf;
    /**
     * Content of pop2, kept as a field because its measured height places the popup on every later
     * show.
     */
    View view1;
    ExpandableListView el_list;
    /**
     * Contacts from getContactData; null until that request succeeds, and both popup actions do
     * nothing while it is null or empty. Only the first entry is ever read.
     */
    ArrayList<LianxiContact.DataBean> data1;
    //上拉下拉
    private SwipeLoadViewHelper<ExpandableListView> loadViewHelper;
    /**
     * 1-based page number sent with the next initdata request; onRefresh resets it and onLoad
     * derives it from the list size.
     */
    private int page = 1;
    private final int pagesize = 10;
    /**
     * Every loaded order in display order; the adapter keeps this same instance, so clearing or
     * appending here changes the list once notified.
     */
    ArrayList<OrderList.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Empty-state view shown instead of el_list when the first page comes back empty.
     */
    LinearLayout wudingdan;
    SwipeRefreshLayout swrl;

    String type;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.shouhou_layout;
    }


    /**
     * Finds the views, hooks up the two bottom buttons, attaches the swipe helper, then starts the
     * first order page and the contact request; the two requests are independent and may finish in
     * either order.
     */
    @Override
    public void initContentView() {
        setTitle("售后服务");
        el_list = (ExpandableListView) findViewById(R.id.el_list);
        swrl = (SwipeRefreshLayout) findViewById(R.id.swrl);
        lxkf = (TextView) findViewById(R.id.lxkf);
        wudingdan = (LinearLayout) findViewById(R.id.wudingdan);
        lxkf.setOnClickListener(this);
        findViewById(R.id.jdcx).setOnClickListener(this);

        loadViewHelper = new SwipeLoadViewHelper<>(swrl, el_list);

        loadViewHelper
                .setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
                    @Override
                    public void onRefresh() {
                        // Resetting to page 1 makes initdata clear the list before adding the
                        // result, so a refresh replaces rather than appends.
                        page = 1;
                        initdata();

                    }

                    @Override
                    public void onLoad() {
                        // The next page comes from how many orders are held: with 20 orders, 20 %
                        // 10 is 0, so page = 20 / 10 + 1 = 3; with 25 orders the else branch gives
                        // 25 / 10 + 2 = 4.
                        if (dataBeanList.size() % pagesize == 0) {
                            page = dataBeanList.size() / pagesize + 1;
                        } else {
                            page = dataBeanList.size() / pagesize + 2;
                        }

                        initdata();
                    }
                });

        initdata();
        //获取联系方式
        getContactData();

    }

    /**
     * Requests one page of orders (page, pagesize and the fixed arguments 0 and 5) and merges it
     * into dataBeanList. On success and on error it ends both the refresh and load-more
     * indicators, since either gesture may have started the call.
     */
    private void initdata() {
        HttpHelper.orderList(page, pagesize, 0, 5, new ArrayCallBack<OrderList.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<OrderList.DataBean> data) {
                // A first page replaces what was held, so a pull-to-refresh does not duplicate
                // orders.
                if (page == 1) {
                    dataBeanList.clear();
                }
                if (page == 1 && data.size() == 0) {
                    wudingdan.setVisibility(View.VISIBLE);
                    el_list.setVisibility(View.GONE);
                } else {
                    wudingdan.setVisibility(View.GONE);
                    el_list.setVisibility(View.VISIBLE);
                }
                // An empty page stops further load-more requests; a non-empty page is appended
                // after the orders already held.
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }

                // The adapter is created once, on the first success, around dataBeanList itself;
                // later pages reach it through the shared list and notifyDataSetChanged.
                if (shouAdapter == null) {
                    shouAdapter = new ShouhouAdapter(ShouHoufuwu.this, dataBeanList);
                    loadViewHelper.setAdapter(shouAdapter);
                }


                // A first page shorter than pagesize, such as 7 orders with pagesize 10, turns
                // load-more off at once. On later pages only an empty result turns it off.
                if (data.size() < pagesize && page == 1) {
                    loadViewHelper.setHasMoreData(false);
                }
                shouAdapter.notifyDataSetChanged();

                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onError(String code, String msg, int statusCode) {
                // Lets the base callback handle the error first, then stops the indicators so the
                // list can be pulled again.
                super.onError(code, msg, statusCode);
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }
        });
    }

    ShouhouAdapter shouAdapter;

    /**
     * Binds each order as a group row, and gives every group one child row holding the action menu
     * for that order. getGroup and getChild return null and all ids are 0, so the rows read orders
     * by position from dataBeanList directly.
     */
    public class ShouhouAdapter extends BaseExpandableListAdapter {
        Activity activity;
        private List<OrderList.DataBean> dataBeanList;

        public ShouhouAdapter(Activity activity, List<OrderList.DataBean> dataBeanList) {
            this.activity = activity;
            this.dataBeanList = dataBeanList;
        }

        @Override
        public int getGroupCount() {
            // A null list counts as no groups.
            return dataBeanList == null ? 0 : dataBeanList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Reuses convertView through a ViewHodel tag, then fills the order number, date, total and
         * goods count, the return-status label, one inflated row per goods item, and an arrow that
         * follows the expand state.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHodel viewHodel;
            if (convertView == null) {
                viewHodel = new ViewHodel();
                convertView = View.inflate(activity, R.layout.item_shouhou, null);
                viewHodel.check = (CheckBox) convertView.findViewById(R.id.check);
                viewHodel.id_no = (TextView) convertView.findViewById(R.id.id_no);
                viewHodel.sj = (TextView) convertView.findViewById(R.id.sj);
                viewHodel.count = (TextView) convertView.findViewById(R.id.count);
                viewHodel.stuats = (TextView) convertView.findViewById(R.id.stuats);
                viewHodel.sum = (TextView) convertView.findViewById(R.id.sum);
                viewHodel.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
                viewHodel.goods = (LinearLayout) convertView.findViewById(R.id.goods);
                convertView.setTag(viewHodel);
            } else {
                viewHodel = (ViewHodel) convertView.getTag();
            }
            OrderList.DataBean dataBean = dataBeanList.get(groupPosition);
            viewHodel.id_no.setText(dataBean.getSaid() + "");
            viewHodel.sj.setText(dataBean.getSaMakDate());
            // The sale total is turned into a string and passed through CountUtils.saveTwo before
            // the currency sign is prefixed.
            viewHodel.sum.setText("￥" + CountUtils.saveTwo(dataBean.getSaSaleRMB() + ""));
            viewHodel.count.setText("" + dataBean.getGoodsCount());
            final ViewHodel finalViewHodel = viewHodel;
          Log.e("ShouHoufuwu",""+dataBean.getReturn_status());
            Log.e("ShouHoufuwu",""+dataBean.getStatus());

            // Statuses "1", "9", "3", "4" and "5" get a label. "0" leaves the label's visibility
            // as it was with empty text, and a null status shows it empty.
            viewHodel.stuats.setText("");
            if (dataBean.getReturn_status() != null) {
                if (!dataBean.getReturn_status().equals("0")) {
                    viewHodel.stuats.setVisibility(View.VISIBLE);
                    if (dataBean.getReturn_status().equals("1")) {
                        viewHodel.stuats.setText("退货申请中");
                    } else if (dataBean.getReturn_status().equals("9")) {
                        viewHodel.stuats.setText("已拒绝");
                    } else if (dataBean.getReturn_status().equals("3")) {
                        viewHodel.stuats.setText("已同意");
                    } else if (dataBean.getReturn_status().equals("4")) {
                        viewHodel.stuats.setText("处理中");
                    } else if (dataBean.getReturn_status().equals("5")) {
                        viewHodel.stuats.setText("已退款");
                    }
                }
            }
            else {
                viewHodel.stuats.setVisibility(View.VISIBLE);
                viewHodel.stuats.setText("");
            }

            // A recycled row still holds goods rows from the order it showed before, so the
            // container is emptied before this order's items are added.
            finalViewHodel.goods.removeAllViews();
            // One item_item_order row per goods entry, each with name, price, quantity prefixed by
            // "X", and a thumbnail.
            for (int i = 0; i < dataBean.getGoodsList().size(); i++) {
                View view1 = View.inflate(SSdqApp.getContext(), R.layout.item_item_order, null);
                TextView order_gdname = (TextView) view1.findViewById(R.id.order_gdname);
                TextView order_price = (TextView) view1.findViewById(R.id.order_price);
                TextView order_count = (TextView) view1.findViewById(R.id.order_count);
                ImageView order_img = (ImageView) view1.findViewById(R.id.order_img);
                GoodsListBean goodsBean = dataBean.getGoodsList().get(i);
                order_gdname.setText(goodsBean.getGdesc());
                order_price.setText("￥" + CountUtils.saveTwo(goodsBean.getSasale_price()));
                order_count.setText("X" + goodsBean.getSaQty());
                // The thumbnail URL is HttpHelper.HOST followed by the item's thumb path; a
                // solid-colour placeholder shows while it loads, and results are cached on disk.
                Glide.with(SSdqApp.getContext())
                        .load(HttpHelper.HOST + goodsBean.getThumb())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                        .crossFade()
                        .into(order_img);

                finalViewHodel.goods.addView(view1);

            }


            // The arrow is the CheckBox's bottom compound drawable. setCompoundDrawables draws
            // nothing without bounds, so each drawable gets fixed 50 by 50 pixel bounds first.
            if (isExpanded) {
                Drawable nav_up = activity.getResources().getDrawable(R.drawable.shouqix);
                nav_up.setBounds(0, 0, 50, 50);
                viewHodel.check.setCompoundDrawables(null, null, null, nav_up);

            } else {
                Drawable nav_up = activity.getResources().getDrawable(R.drawable.xiala);
                nav_up.setBounds(0, 0, 50, 50);
                viewHodel.check.setCompoundDrawables(null, null, null, nav_up);
            }


            return convertView;
        }

        /**
         * Inflates a new menu view on every call rather than reusing convertView, and binds its
         * eight buttons to this group's order. Four open a screen with no extras; guzhangbaoxiu
         * and tuihuanhuo pass the order, zhoubianchanpin passes its said, and danjububan passes an
         * int extra.
         */
        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view1 = View.inflate(activity, R.layout.pop_fuwu, null);
            view1.findViewById(R.id.baoyangzhishi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, JiaDianBY.class);
                    activity.startActivity(i);
                }
            });
            view1.findViewById(R.id.guzhangbaoxiu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, InMenu.class);
                    // Passes the whole order plus the fixed extra sh = 11 to InMenu.
                    i.putExtra("bean", dataBeanList.get(groupPosition));
                    i.putExtra("sh", 11);
                    activity.startActivity(i);
                }
            });
            view1.findViewById(R.id.shenduqingli).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, Qingjie.class);
                    activity.startActivity(i);
                }
            });
            view1.findViewById(R.id.kongtiaoyiji).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, MoveJi.class);
                    activity.startActivity(i);
                }
            });
            view1.findViewById(R.id.danjububan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, Fuwuurl.class);
                    // The "url" extra is the int 3, not a URL string.
                    i.putExtra("url", 3);

                    activity.startActivity(i);
                }
            });
            // The order rides in the button's tag, so the click handler reads it from the view
            // rather than from groupPosition.
            view1.findViewById(R.id.tuihuanhuo).setTag(dataBeanList.get(groupPosition));
            view1.findViewById(R.id.tuihuanhuo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored in the adapter field so onActivityResult knows which order to update
                    // after the return screen reports success; a later click on another order
                    // overwrites it.
                    returnBean = (OrderList.DataBean) v.getTag();
                    // An online sign of "0" ends here with a dialog telling the user to go to the
                    // store; the status checks below apply only to other orders.
                    if ("0".equals(returnBean.getOnline_sign())) {
                        new IntenetAlertDialog(activity).setTitle("此为门店订单，请到门店办理");
                    } else {
                        // Statuses "0", "1", "3", "4" and "5" each show a dialog and stop. A null
                        // status, "9" or any other value falls through to the return screen, so an
                        // order with status "9" can be submitted again.
                        if (returnBean.getReturn_status() != null) {
                            if (returnBean.getReturn_status().equals("0")) {
                                new IntenetAlertDialog(activity).setTitle("该订单没有退货");
                                return;
                            } else if (returnBean.getReturn_status().equals("1")) {
                                new IntenetAlertDialog(activity).setTitle("该订单退货申请中");
                                return;
                            } else if (returnBean.getReturn_status().equals("3")) {
                                new IntenetAlertDialog(activity).setTitle("该订单已同意退换货");
                                return;
                            }else if (returnBean.getReturn_status().equals("4")) {
                                new IntenetAlertDialog(activity).setTitle("该订单处理中");
                                return;
                            }else if (returnBean.getReturn_status().equals("5")) {
                                new IntenetAlertDialog(activity).setTitle("该订单已退款");
                                return;
                            }
                        }
                        Intent i = new Intent(activity, ReturnOrRepair.class);
                        i.putExtra("bean", returnBean);
                        // Started from the enclosing activity, so the result reaches
                        // ShouHoufuwu.onActivityResult with RETURN_CODE.
                        startActivityForResult(i, RETURN_CODE);
                    }
                }
            });
            view1.findViewById(R.id.zhoubianchanpin).setTag(dataBeanList.get(groupPosition));
            view1.findViewById(R.id.zhoubianchanpin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is read back from the tag, and its said is sent as the "sid"
                    // extra.
                    OrderList.DataBean dataBean = (OrderList.DataBean) v.getTag();
                    Intent intent = new Intent(activity, ZhouBiansp.class);
                    intent.putExtra("sid", dataBean.getSaid());
                    activity.startActivity(intent);
                }
            });
            view1.findViewById(R.id.qitayouhui).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, QItaYouhui.class);
                    activity.startActivity(i);
                }
            });

            return view1;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Order whose return screen was opened most recently; null until the first return/exchange
         * click.
         */
        public OrderList.DataBean returnBean;

        /**
         * Cached child views of one group row, stored in the row's tag by getGroupView.
         */
        class ViewHodel {
            public CheckBox check;
            public TextView id_no;
            public TextView sj;
            public RelativeLayout rl;
            public TextView count;
            public TextView sum;
            public TextView stuats;
            public LinearLayout goods;

        }

    }


    /**
     * After a successful return/exchange screen, sets the stored order's return status to "1"
     * locally and redraws, so its label updates without another request. Other request or result
     * codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RETURN_CODE && resultCode == RESULT_OK) {
            if (shouAdapter != null && shouAdapter.returnBean != null) {
                shouAdapter.returnBean.setReturn_status("1");
                shouAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles the two screen buttons and both popup buttons, because initContentView and the popup
     * setup both register this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jdcx:
                Intent intent = new Intent(this, Shouhoujindu.class);
                startActivity(intent);
                break;
            case R.id.lxkf:
                // The popup is built on first use only, and its width copies lxkf's width at that
                // moment.
                if (pop2 == null) {
                    view1 = ((LayoutInflater)
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.pop_kefu, null);
                    view1.findViewById(R.id.onlinekf).setOnClickListener(this);
                    view1.findViewById(R.id.dianhua).setOnClickListener(this);
                    // An unspecified measure gives the content height used below to place the
                    // popup before it has been laid out.
                    view1.measure(0, 0);
                    pop2 = new PopupWindow(view1, lxkf.getWidth(),
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop2.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                }
                int[] location = new int[2];
                lxkf.getLocationOnScreen(location);
                // Shows the popup directly above lxkf and aligned to its left edge: with lxkf's
                // top at y = 1600 and a measured height of 300, it appears at y = 1300.
                pop2.showAtLocation(lxkf, 0, location[0], location[1] - view1.getMeasuredHeight());
                break;
            case R.id.dianhua:

                // Uses only the first contact's service phone, passed to both setMessage and
                // setPositiveButton; nothing happens if contacts have not loaded.
                if (data1 != null && data1.size() != 0) {
                    AlertDialog alertDialog = new AlertDialog(this);
                alertDialog.setMessage(data1.get(0).getService_phone());
                alertDialog.setPositiveButton(data1.get(0).getService_phone());

                }
                break;
            case R.id.onlinekf:
                // Builds the chat peer from the first contact, flagged as customer service, and
                // the local user from SharedUtil values, then opens ChatActivity with them as the
                // "userId" and "FF" extras.
                if (data1 != null && data1.size() != 0) {
                    FriendsBean.DataBean.FriendBean friendBean = new FriendsBean.DataBean.FriendBean();
                    // A null head photo is replaced by a fixed image path.
                    if (data1.get(0).getHead_photo() == null) {
                        friendBean.setHead("/Uploads/20170622/594b5e4bf30bb.jpg");
                    } else {
                        friendBean.setHead(data1.get(0).getHead_photo());
                    }
                    friendBean.setM_name(data1.get(0).getEname());
                    friendBean.setO_type("1");
                    friendBean.setUsername(data1.get(0).getHuanxin());
                    friendBean.setM_id(data1.get(0).getEid());
                    friendBean.iskefu = true;
                    UserInfo userInfo = new UserInfo();
                    userInfo.fid = SharedUtil.gethuanId();
                    userInfo.fname = SharedUtil.getName();
                    userInfo.fpic = SharedUtil.getHead();
                    userInfo.ftype = "0";
                    userInfo.tremake = " ";
                    userInfo.fremake = " ";
                    // Chat opens only if the contact's ename is present; a null, empty or literal
                    // "null" ename instead shows a toast with the contact's service number.
                    if (data1.get(0).getEname() == null || "null".equals(data1.get(0).getEname()) || "".equals(data1.get(0).getEname())) {
                        Toast.makeText(ShouHoufuwu.this, "客服不存在：" + data1.get(0).getService_num(), Toast.LENGTH_LONG).show();
                    } else {
                        startActivity(new Intent(ShouHoufuwu.this, ChatActivity.class).putExtra("userId", friendBean).putExtra("FF", userInfo));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches contacts with the fixed argument "5" and keeps the list in data1. No error handler
     * is overridden here, so a failed call leaves data1 unchanged.
     */
    private void getContactData() {
        HttpHelper.orderContact("5", new ArrayCallBack<LianxiContact.DataBean>(this, false) {
            @Override
            public void onSuccess(ArrayList<LianxiContact.DataBean> data) {
                data1 = data;
            }
        });
    }

}
