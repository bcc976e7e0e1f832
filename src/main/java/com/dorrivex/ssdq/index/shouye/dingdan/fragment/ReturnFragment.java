/*
 * Shows a pull-to-refresh, paged list of orders fetched with HttpHelper.orderList, plus a contact
 * button that loads service contacts and toggles a popup offering online chat or a phone number.
 * The type argument read in onCreate decides whether the contact bar is shown, and it is passed on
 * to the order detail screen. Each resume and each pull-down resets page to 1, while load-more
 * works out the next page from how many orders are already held. getData's callback clears,
 * appends and redraws one shared list that the adapter is bound to. The popup is built on the
 * first successful contact fetch, and its rows route their clicks back into onClick.
 */
package com.dorrivex.ssdq.index.shouye.dingdan.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.easeui.model.FriendsBean;
import com.hyphenate.easeui.model.UserInfo;
import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.bean.LianxiContact;
import com.dorrivex.ssdq.bean.OrderList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.Returndapter;
import com.dorrivex.ssdq.index.shouye.dingdan.DingdanDetail;
import com.dorrivex.ssdq.me.Shouhoujindu;
import com.dorrivex.ssdq.tongxun.ui.ChatActivity;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.weight.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ReturnFragment extends BaseFragment implements View.OnClickListener {
    ListView lv;
    SwipeRefreshLayout sx;
    /**
     * 1-based page number sent by getData; onSuccess and onError read it when the response
     * arrives, so it must still match the request then.
     */
    private int page = 1;
    private final int pagesize = 10;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * The one list instance handed to the adapter, so it is cleared and appended in place rather
     * than replaced.
     */
    List<OrderList.DataBean> dataBeanList = new ArrayList<>();
    Returndapter returndapter;
    LinearLayout connect;
    TextView lxkf;
    /**
     * Contacts from the latest orderContact response; the popup rows use only its first entry.
     */
    ArrayList<LianxiContact.DataBean> data1;
    /**
     * 2 only when the fragment argument type is 2, otherwise 1, including when the argument is
     * missing and reads as -1.
     */
    int type;
    int mLayoutType;
    FriendsBean.DataBean.FriendBean username;
    TextView jdcx;
    private PopupWindow pop2;
    /**
     * True means the next successful contact fetch shows the popup; false means it dismisses it
     * instead. The dismiss listener sets it back to true.
     */
    private boolean isPopShow2 = false;
    View view1;
    LinearLayout wudingdan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutType = getArguments().getInt("type", -1);
        if (mLayoutType == 2) {
            type = 2;
        } else {
            type = 1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches from the first page on every resume; initData stays empty.
        page = 1;
        getData();
    }

    TextView zltv;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.changefragment, null);
        lxkf = (TextView) view.findViewById(R.id.lxkf);
        wudingdan = (LinearLayout) view.findViewById(R.id.wudingdan);
        jdcx = (TextView) view.findViewById(R.id.jdcx);
        lxkf.setOnClickListener(this);
        jdcx.setOnClickListener(this);
        lv = (ListView) view.findViewById(R.id.clv);
        connect = (LinearLayout) view.findViewById(R.id.connect);
        if (type == 2) {
            connect.setVisibility(View.VISIBLE);
        }
        sx = (SwipeRefreshLayout) view.findViewById(R.id.sx);
        // The helper ties the refresh layout to the list, fires the refresh and load-more
        // callbacks set below, and receives the adapter later in getData.
        loadViewHelper = new SwipeLoadViewHelper<ListView>(sx, lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), DingdanDetail.class);
                // Ignores taps when no orders are loaded and taps whose index equals the list
                // size, which is a row past the last order; the whole bean travels as the id
                // extra.
                if (dataBeanList.size() != 0 && dataBeanList.size() != position) {
                    i.putExtra("id", dataBeanList.get(position));
                    i.putExtra("type", 25);
                    i.putExtra("type1", type);
                    startActivity(i);
                }
            }
        });
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoad() {
                // Next page from the held count: 20 orders gives 20/10+1 = 3, while 25 orders
                // gives 25/10+2 = 4.
                if (dataBeanList.size() % pagesize == 0) {
                    page = (dataBeanList.size() / pagesize) + 1;
                } else {
                    page = (dataBeanList.size() / pagesize) + 2;
                }
                getData();

            }
        });


        return view;
    }

    @Override
    public void initData() {


    }

    public void getData() {
        // Requests the current page with the fixed arguments 1 and 4, with 10 orders per page.
        HttpHelper.orderList(page, pagesize, 1, 4, new ArrayCallBack<OrderList.DataBean>(getActivity()) {

            @Override
            public void onSuccess(ArrayList<OrderList.DataBean> data) {
                // Clearing only on page 1 makes a refresh replace the list, while later pages
                // append to it.
                if (page == 1) {
                    dataBeanList.clear();
                }
                // The empty-orders view follows whether the first page has any orders.
                if (page == 1 && data.size() == 0) {
                    wudingdan.setVisibility(View.VISIBLE);
                } else if (page == 1) {
                    wudingdan.setVisibility(View.GONE);
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    // An empty response on any page stops further load-more requests.
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is made once and bound to dataBeanList; later responses only need
                // notifyDataSetChanged.
                if (returndapter == null) {
                    returndapter = new Returndapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(returndapter);
                }
                // A first page with fewer than 10 orders means there is nothing more to load; a
                // full one turns load-more back on.
                if (data.size() < 10 && page == 1) {
                    loadViewHelper.setHasMoreData(false);
                } else if (page == 1) {
                    loadViewHelper.setHasMoreData(true);
                }

                returndapter.notifyDataSetChanged();
                // Both completion calls run on each success, so whichever of refresh or load-more
                // started the request is ended.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();

            }

            @Override
            public void onError(String code, String message, int statusCode) {
                // A failed later page ends load-more and shows a retry message; refresh completion
                // runs in both cases before the base callback handles the error.
                if (page != 1) {
                    loadViewHelper.completeLoadmore();
                    loadViewHelper.setLoadMoreError("连接出错，点击重试");
                }
                loadViewHelper.completeRefresh();
                super.onError(code, message, statusCode);
            }
        });

    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.jdcx:
                intent = new Intent(getActivity(), Shouhoujindu.class);
                startActivity(intent);
                break;
            case R.id.lxkf:
                // The popup is shown or hidden only after the contact request succeeds.
                getdata();
                break;
            // This row and onlinekf live in the popup view; getdata wires them to this listener.
            case R.id.dianhua:
                pop2.dismiss();
                isPopShow2 = true;
                if (data1.size() != 0) {
                    AlertDialog alertDialog = new AlertDialog(getActivity());
                    alertDialog.setMessage(data1.get(0).getService_phone());
                    // The message and the positive button both carry the first contact's service
                    // phone.
                    alertDialog.setPositiveButton(data1.get(0).getService_phone());
                }
                break;
            case R.id.onlinekf:
                if (data1 != null) {
                    if (data1.size() != 0) {
                        username = new FriendsBean.DataBean.FriendBean();
                        // A missing head photo falls back to a fixed upload path.
                        if (data1.get(0).getHead_photo() == null) {
                            username.setHead("/Uploads/20170622/594b5e4bf30bb.jpg");
                        } else {
                            username.setHead(data1.get(0).getHead_photo());
                        }

                        username.setM_name(data1.get(0).getEname());
                        username.setO_type("1");
                        username.setUsername(data1.get(0).getHuanxin());
                        username.setM_id(data1.get(0).getEid());
                        // The local user's chat identity comes from values in SharedUtil; the
                        // contact and the user go out as the userId and FF extras, with request
                        // code 11.
                        UserInfo userInfo = new UserInfo();
                        userInfo.fid = SharedUtil.gethuanId();
                        userInfo.fname = SharedUtil.getName();
                        userInfo.fpic = SharedUtil.getHead();
                        userInfo.ftype = "0";
                        startActivityForResult(new Intent(getActivity(), ChatActivity.class)
                                .putExtra("userId", username)
                                .putExtra("FF", userInfo), 11);
                    }
                    // Runs when data1 is non-null, whether or not it has entries, so the popup
                    // closes even with no contact to chat with.
                    pop2.dismiss();
                    isPopShow2 = true;
                }
                break;
        }

    }

    private void getdata() {
        // Asks for contacts with the fixed argument "6"; each success replaces data1, then toggles
        // the popup.
        HttpHelper.orderContact("6", new ArrayCallBack<LianxiContact.DataBean>(getActivity()) {
            @Override
            public void onSuccess(ArrayList<LianxiContact.DataBean> data) {
                data1 = data;
                if (pop2 == null) {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view1 = inflater.inflate(R.layout.pop_kefu, null);
                    view1.findViewById(R.id.onlinekf).setOnClickListener(ReturnFragment.this);
                    view1.findViewById(R.id.dianhua).setOnClickListener(ReturnFragment.this);
                    // measure(0,0) gives view1 a measured height before it is ever shown, which is
                    // needed to place the popup above lxkf.
                    view1.measure(0, 0);
                    // Width matches the lxkf button; as a focusable popup with a background, a
                    // touch outside dismisses it, which fires the listener below.
                    pop2 = new PopupWindow(view1, lxkf.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop2.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            isPopShow2 = true;
                        }
                    });
                    isPopShow2 = true;
                }
                if (isPopShow2) {
                    int[] location = new int[2];
                    lxkf.getLocationOnScreen(location);
                    // Y is the button's top minus the popup height, so the popup sits just above
                    // lxkf; a button top of 1500 and a popup height of 300 put it at 1200.
                    pop2.showAtLocation(lxkf, Gravity.NO_GRAVITY, location[0], location[1] - view1.getMeasuredHeight());
                    isPopShow2 = false;
                } else {
                    pop2.dismiss();
                    isPopShow2 = true;
                }

            }
        });

    }
}
