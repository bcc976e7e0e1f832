/*
 * Lists orders fetched with HttpHelper.orderList using filter arguments 2 and 4, paged ten at a
 * time with pull-to-refresh and load-more, and adds a contact area with two buttons. One button
 * opens Shouhoujindu; the other fetches contact entries through HttpHelper.orderContact and
 * toggles a popup anchored above that button, which offers a phone dialog or an in-app chat. The
 * fragment is the click listener for both the page buttons and the popup buttons, so onClick
 * dispatches on view id. The contact list from the last fetch is kept in a field and read by the
 * popup handlers, which become reachable only after that fetch succeeds.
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

public class MDReturnFragment extends BaseFragment implements View.OnClickListener {
    ListView lv;

    LinearLayout wudingdan;

    /**
     * Toggle state for the contact popup: true means the next tap on the contact button should
     * show it, false means it is showing and the next tap hides it.
     */
    private boolean isPopShow2 = false;    //contact pop 是否显示
    SwipeRefreshLayout sx;
    TextView lxkf;
    TextView jdcx;
    Returndapter returndapter;
    private int page = 1;
    private final int pagesize = 10;
    int mLayoutType;
    int type;
    /**
     * Contact entries from the latest successful orderContact call; the popup handlers read only
     * the first entry.
     */
    ArrayList<LianxiContact.DataBean> data1;
    FriendsBean.DataBean.FriendBean username;
    List<OrderList.DataBean> dataBeanList = new ArrayList<>();
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    LinearLayout connect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();//从activity传过来的Bundle
        // Arguments must be present, since the bundle is used without a check; an absent "type"
        // reads as -1 and maps to 1 below.
        mLayoutType = bundle.getInt("type", -1);
        if (mLayoutType==2){
            type=2;
        }else{
            type=1;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        page = 1;
        getData();

    }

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

        // The contact area is made visible only for type 2; for type 1 it keeps whatever
        // visibility the layout declares.
        if (type==2){
            connect.setVisibility(View.VISIBLE);
        }
        sx = (SwipeRefreshLayout) view.findViewById(R.id.sx);
        loadViewHelper = new SwipeLoadViewHelper<>(sx, lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DingdanDetail.class);
                if (dataBeanList.size() != 0) {
                    if (dataBeanList.size() != position) {
                        intent.putExtra("id", dataBeanList.get(position));
                        intent.putExtra("type", 25);
                        // The detail screen receives this fragment's own type value as "type1",
                        // together with type code 25.
                        intent.putExtra("type1",type);
                        startActivity(intent);
                    }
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


                // Next page comes from the held count: 30 orders ask for page 4, and 31 orders ask
                // for 31/10+2 = page 5.
                if (dataBeanList.size() % pagesize == 0) {
                    page = dataBeanList.size() / pagesize + 1;
                } else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                getData();
            }
        });
        return view;
    }

    @Override
    public void initData() {

    }

    private void getData() {
        HttpHelper.orderList(page, pagesize, 2, 4, new ArrayCallBack<OrderList.DataBean>(getActivity()) {


            @Override
            public void onSuccess(ArrayList<OrderList.DataBean> data) {

                if (page == 1) {
                    dataBeanList.clear();
                }
                // The empty-state view is only touched for page 1, so an empty later page leaves
                // it as it was.
                if (page == 1 && data.size() == 0) {
                    wudingdan.setVisibility(View.VISIBLE);
                } else if (page == 1) {
                    wudingdan.setVisibility(View.GONE);
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                if (returndapter == null) {
                    returndapter = new Returndapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(returndapter);
                }

                // A full page turns more data on and a short first page turns it off; a short
                // later page with some items leaves the flag unchanged, while an empty one was
                // already turned off above.
                if (data.size() < pagesize) {
                    if (page == 1) {
                        loadViewHelper.setHasMoreData(false);
                    }
                } else {
                    loadViewHelper.setHasMoreData(true);
                }
                returndapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();

            }

            @Override
            public void onError(String e, String message, int statou) {
                // No progress dialog is used here, so a failure only stops the indicators and, for
                // load-more, shows the retry text.
                if (page != 1) {
                    loadViewHelper.completeLoadmore();
                    loadViewHelper.setLoadMoreError("连接出错，点击重试");
                }
                loadViewHelper.completeRefresh();
                super.onError(e, message, statou);
            }
        });
    }

    ;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jdcx:
                Intent intent = new Intent(getActivity(), Shouhoujindu.class);
                startActivity(intent);
                break;
            case R.id.lxkf:

                // The popup is not toggled directly; it is shown or hidden only once the contact
                // request succeeds.
                getdata();
                break;
            case R.id.dianhua:
                // Phone option: closes the popup and marks it closed before showing the first
                // contact's service phone.
                pop2.dismiss();
                isPopShow2 = true;
                if (data1.size() != 0) {
                    // The dialog gets the same number as its message and as its positive button.
                    AlertDialog alertDialog=  new AlertDialog(getActivity());
                    alertDialog.setMessage(data1.get(0).getService_phone());
                    alertDialog.setPositiveButton(data1.get(0).getService_phone());
                }
                break;
            case R.id.onlinekf:
                if (data1 != null) {
                    if (data1.size() != 0) {
                        username = new FriendsBean.DataBean.FriendBean();
                        // A null head photo falls back to a fixed uploaded image path.
                        if (data1.get(0).getHead_photo()==null)      {
                            username.setHead("/Uploads/20170622/594b5e4bf30bb.jpg");
                        }else{
                            username.setHead(data1.get(0).getHead_photo());
                        }
                        username.setM_name(data1.get(0).getEname());
                        username.setO_type(1 + "");
                        username.setUsername(data1.get(0).getHuanxin());       //环信的id
                        username.setM_id(data1.get(0).getEid());         // 客服的ID

                        // iskefu marks this chat partner as customer service; the current user's
                        // side is filled from SharedUtil with ftype "0".
                        username.iskefu=true;                    // 客服来个标识
                        UserInfo userInfo = new UserInfo();
                        userInfo.fid = SharedUtil.gethuanId();
                        userInfo.fname = SharedUtil.getName();
                        userInfo.fpic = SharedUtil.getHead();
                        userInfo.ftype = "0";
                        Intent intent1 = new Intent(getActivity(), ChatActivity.class)
                                .putExtra("userId", username).putExtra("FF", userInfo);
                        // Request code 11 identifies this chat launch when a result comes back.
                        startActivityForResult(intent1, 11);
                    }
                    // The popup closes whenever a contact list has been received, even if that
                    // list is empty.
                    pop2.dismiss();
                    isPopShow2 = true;
                }
                break;
            default:
                break;
        }

    }

    private PopupWindow pop2;        // contact kefu pop
    View view1;

    /**
     * Fetches contact entries and, on success, stores them and then shows or hides the contact
     * popup depending on the toggle.
     */
    private void getdata() {
        //获取联系客服
        HttpHelper.orderContact("6", new ArrayCallBack<LianxiContact.DataBean>(getActivity()) {

            @Override
            public void onSuccess(ArrayList<LianxiContact.DataBean> data) {

                data1 = data;
                // The popup is built once, on the first successful fetch, and reused by every
                // later fetch.
                if (pop2 == null) {
                    LayoutInflater mInflater2 = (LayoutInflater) getActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view1 = mInflater2.inflate(R.layout.pop_kefu,
                            null);
                    view1.findViewById(R.id.onlinekf).setOnClickListener(MDReturnFragment.this);
                    view1.findViewById(R.id.dianhua).setOnClickListener(MDReturnFragment.this);

                    // Measuring with unspecified sizes gives view1 a measured height before it is
                    // shown, which the placement below needs.
                    view1.measure(0, 0);

                    // The popup is as wide as the contact button and is created focusable, with a
                    // white background set just below.
                    pop2 = new PopupWindow(view1, lxkf.getWidth(),
                            LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    pop2.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            isPopShow2 = true;
                        }
                    });
                    isPopShow2 = true;
                }
                // The popup's bottom edge is placed at the button's top: with the button at y=1500
                // and a popup 200 high, it appears at y=1300.
                if (isPopShow2) {
                    int[] location = new int[2];
                    lxkf.getLocationOnScreen(location);
                    pop2.showAtLocation(lxkf, Gravity.NO_GRAVITY,
                            location[0], location[1] - view1.getMeasuredHeight());
                    isPopShow2 = false;
                } else {
                    pop2.dismiss();
                    isPopShow2 = true;
                }

            }
        });
    }
}
