/*
 * Shows the signed-in user's after-sales service orders as a paged list that can be pulled to
 * refresh, loaded further, and filtered by service type, time range, status and a search keyword.
 * Every filter change, refresh, load-more and Enter press stores its value in a field and calls
 * initdata, which sends all current filter fields plus page and pagesize to
 * HttpHelper.allServiceList. The result is merged into dataBeanList, which the single JinduAdapter
 * shares. Three filter popups drop below their header cells and close one another, each tracked by
 * its own flag. A fourth popup above the contact button offers phone or online chat, built from
 * contact data fetched on each tap.
 */
package com.dorrivex.ssdq.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.model.FriendsBean;
import com.hyphenate.easeui.model.UserInfo;
import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.AllserviceBean;
import com.dorrivex.ssdq.bean.LianxiContact;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.JinduAdapter;
import com.dorrivex.ssdq.tongxun.ui.ChatActivity;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.weight.AlertDialog;

import java.util.ArrayList;

/**
 * 售后服务进度查询
 */
public class Shouhoujindu extends BaseActivity implements View.OnClickListener {


    EditText sousuo_et;
    ListView lv;
    TextView vv;
    /**
     * 1-based page number sent with the next request; reset to 1 for any new query and recomputed
     * from the list size on load-more.
     */
    private int page = 1;
    private final int pagesize = 10;
    JinduAdapter jinduAdapter;
    /**
     * Sent as-is to the server; the popup built in onClick for R.id.buytime writes 0 to 3 here.
     */
    int time_type = 0;//时间，0全部，1十五天   2一个月 3三个月
    /**
     * Server service-type code from 1 to 6, which is the TYPE_* constant plus one (TYPE_REFUND 5
     * gives 6).
     */
    int type_fuwu = 1;//服务类型
    /**
     * Trimmed search text; typing updates it, but a query is only sent on Enter, refresh,
     * load-more or a filter change.
     */
    String keyword = "";
    SwipeRefreshLayout swrl;
    RadioGroup radiogroup2;
    RadioGroup radiogroup22;
    TextView type2;
    /**
     * Status filter: empty string for all, or "1", "2", "3" as set by the status popup.
     */
    String list_status = "";
    TextView zhuangtai;
    TextView shijian;
    RelativeLayout type;
    RelativeLayout buytime;
    RelativeLayout stutas;
    /**
     * Backing list shared by reference with JinduAdapter, so it is cleared and extended in place
     * and never replaced.
     */
    ArrayList<AllserviceBean.DataBean> dataBeanList = new ArrayList<>();
    private PopupWindow pop;
    private PopupWindow pop1;
    private PopupWindow pop2;
    View view1;
    private PopupWindow pop123;
    /**
     * Each flag is true while its popup is hidden, meaning the next tap on its header shows it;
     * the flag is false while the popup is showing.
     */
    private boolean isPopShow = false;
    private boolean isPopShow1 = false;
    private boolean isPopShow2 = false;
    private boolean isPopShow123 = false;


    public static final int TYPE_BOOK_INSTALL = 0;   //预约安装
    public static final int TYPE_REPAIR_REPORT = 1;   //故障报修
    public static final int TYPE_MOVE_CONDITIONING = 2;   //空调移机
    public static final int TYPE_DEEP_CLEAN = 3;   //深度清洁
    public static final int TYPE_CHARACTERISTIC_SERVICE = 4;    //特色服务
    public static final int TYPE_REFUND = 5;    //退换货服务

    /**
     * Starting service type read from the "defaultType" Intent extra; it picks the first checked
     * radio button and type_fuwu.
     */
    private int mDefaultType = 0;   //默认服务类型
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * Contacts from the last orderContact response; null until the first successful fetch, and
     * read by the phone and online-chat buttons.
     */
    ArrayList<LianxiContact.DataBean> data1;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.shouhoujindu;
    }

    TextView lxkf;

    @Override
    public void initContentView() {
        setTitle("售后服务进度查询");
        // Must run before initPopView, which uses mDefaultType to preselect the type popup.
        getBasicData();

        sousuo_et = (EditText) findViewById(R.id.sousuo_et);
        lv = (ListView) findViewById(R.id.lv);
        type = (RelativeLayout) findViewById(R.id.type);
        buytime = (RelativeLayout) findViewById(R.id.buytime);
        stutas = (RelativeLayout) findViewById(R.id.stutas);
        lxkf = (TextView) findViewById(R.id.lxkf);
        type2 = (TextView) findViewById(R.id.type2);
        zhuangtai = (TextView) findViewById(R.id.zhuangtai);
        shijian = (TextView) findViewById(R.id.shijian);
        vv = (TextView) findViewById(R.id.vv);
        // 下拉刷新
        swrl = (SwipeRefreshLayout) findViewById(R.id.srl);
        sousuo_et.setOnClickListener(this);
        findViewById(R.id.jdcx).setOnClickListener(this);


        // Wraps the refresh layout and list so pull-to-refresh and load-more go through the
        // listener set below.
        loadViewHelper = new SwipeLoadViewHelper<>(swrl, lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        sousuo_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides vv while text changes; afterTextChanged shows it again only when the
                // trimmed text is empty, for example after deleting every character or typing only
                // spaces.
                vv.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = sousuo_et.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    vv.setVisibility(View.VISIBLE);
                }
            }
        });

        //监听键盘回车
        sousuo_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //当按了键盘上的回车键时隐藏键盘
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the focused view's window token before the new
                    // search runs.
                    imm.hideSoftInputFromWindow(Shouhoujindu.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //搜索数据
                    keyword = sousuo_et.getText().toString().trim();
                    // A new keyword starts again from page 1 so the old results are cleared in
                    // onSuccess.
                    page = 1;
                    initdata();
                }
                // Returning false lets the EditText still receive the key event.
                return false;
            }
        });


        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initdata();
            }

            @Override
            public void onLoad() {
                // Picks the next page from how many rows are loaded. With 20 rows and pagesize 10
                // the remainder is 0, so page = 20/10+1 = 3. With 15 rows the remainder is 5, so
                // page = 15/10+2 = 3.
                if (dataBeanList.size() % pagesize == 0) {
                    page = (dataBeanList.size() / pagesize + 1);
                } else {
                    page = (dataBeanList.size() / pagesize + 2);
                }

                initdata();
            }
        });
        type.setOnClickListener(this);
        lxkf.setOnClickListener(this);
        buytime.setOnClickListener(this);
        stutas.setOnClickListener(this);


        // Runs after type2 is found, because initPopView writes the default type's label into it.
        initPopView();
        // Loads the first page, because the default radio check in initPopView happens before its
        // listener is attached and so sends no request.
        initdata();

    }

    private void initPopView() {

        // Unlike the other two filter popups, the type popup is built eagerly, so pop is never
        // null after initContentView.
        View view1 = View.inflate(this, R.layout.fuwujindu_type, null);
        radiogroup22 = (RadioGroup) view1.findViewById(R.id.radiogroup22);
        pop = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Not focusable, so taps on other header cells still reach onClick while the popup is
        // open.
        pop.setFocusable(false);
        // Maps the incoming constant to a radio button, server code and label. A value outside 0
        // to 5 matches no branch and keeps type_fuwu at 1 with no label set.
        if (mDefaultType == TYPE_BOOK_INSTALL) {
            radiogroup22.check(R.id.yuyue);
            type_fuwu = 1;
            type2.setText("预约安装");
        } else if (mDefaultType == TYPE_REPAIR_REPORT) {
            radiogroup22.check(R.id.weixiu);
            type_fuwu = 2;
            type2.setText("故障报修");
        } else if (mDefaultType == TYPE_MOVE_CONDITIONING) {
            radiogroup22.check(R.id.kongtiao);
            type_fuwu = 3;
            type2.setText("空调移机");
        } else if (mDefaultType == TYPE_DEEP_CLEAN) {
            radiogroup22.check(R.id.shendu);
            type_fuwu = 4;
            type2.setText("深度清洁");
        } else if (mDefaultType == TYPE_CHARACTERISTIC_SERVICE) {
            radiogroup22.check(R.id.tese);
            type_fuwu = 5;
            type2.setText("特色服务");
        } else if (mDefaultType == TYPE_REFUND) {
            radiogroup22.check(R.id.thh);
            type_fuwu = 6;
            type2.setText("退换货服务");
        }

        // Attached after the default check so that preselecting a button does not fire a request.
        radiogroup22.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("checked", checkedId + "");
                switch (checkedId) {
                    case R.id.yuyue:
                        type_fuwu = 1;
                        type2.setText("预约安装");
                        break;
                    case R.id.weixiu:
                        type_fuwu = 2;
                        type2.setText("故障报修");
                        break;
                    case R.id.kongtiao:
                        type_fuwu = 3;
                        type2.setText("空调移机");
                        break;
                    case R.id.shendu:
                        type_fuwu = 4;
                        type2.setText("深度清洁");
                        break;
                    case R.id.tese:

                        type_fuwu = 5;
                        type2.setText("特色服务");
                        break;

                    case R.id.thh:
                        type_fuwu = 6;
                        type2.setText("退换货服务");
                        break;

                }
                // Any type change restarts at page 1, and initdata's onSuccess passes the new
                // type_fuwu to the adapter through setType.
                page = 1;
                pop.dismiss();
                isPopShow = true;
                initdata();
            }
        });

        // Marks the type popup as hidden so the first tap on the type header shows it.
        isPopShow = true;
    }

    /* 获取基本数据 */
    private void getBasicData() {
        // Falls back to TYPE_BOOK_INSTALL when the extra is absent.
        mDefaultType = getIntent().getIntExtra("defaultType", TYPE_BOOK_INSTALL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type:
                // Closes the other two filter popups and marks them hidden, so at most one filter
                // dropdown is open at a time.
                if (pop123 != null) {
                    pop123.dismiss();
                    isPopShow123 = true;
                }
                if (pop1 != null) {
                    pop1.dismiss();
                    isPopShow1 = true;
                }
                // Toggles the type popup: shows it below the header when hidden, otherwise
                // dismisses it.
                if (isPopShow) {
                    pop.showAsDropDown(type, 0, 0);
                    isPopShow = false;
                } else {
                    pop.dismiss();
                    isPopShow = true;
                }
                break;
            case R.id.lxkf:
                // Each tap refetches contacts; the contact popup is toggled only after that
                // response arrives.
                getdata();
                break;
            case R.id.sousuo_et:
                sousuo_et.setEnabled(true);
                sousuo_et.setFocusable(true);
                break;
            case R.id.dianhua:
                // Closes the contact popup before acting on the chosen button; both buttons exist
                // only inside pop2, so pop2 is already built.
                pop2.dismiss();
                isPopShow2 = true;
                // Uses only the first contact; with an empty list nothing else happens.
                if (data1.size() != 0) {
                    AlertDialog alertDialog = new AlertDialog(Shouhoujindu.this);
                    alertDialog.setMessage(data1.get(0).getService_phone());
                    alertDialog.setPositiveButton("");
                }

                break;
            case R.id.onlinekf:
                if (data1.size()!=0){
                FriendsBean.DataBean.FriendBean username = new FriendsBean.DataBean.FriendBean();
                username.setHead(data1.get(0).getHead_photo());
                username.setM_name(data1.get(0).getEname());
                username.setUsername(data1.get(0).getHuanxin());

                UserInfo userInfo = new UserInfo();
                // The sender side of the chat is filled from SharedUtil's stored values, with
                // ftype "0".
                userInfo.fid = SharedUtil.gethuanId();
                userInfo.fname = SharedUtil.getName();
                userInfo.fpic = SharedUtil.getHead();
                userInfo.ftype = "0";

                startActivity(new Intent(this, ChatActivity.class).putExtra("userId", username).putExtra("FF", userInfo));
            }
                pop2.dismiss();
                isPopShow2 = true;

                break;
            case R.id.buytime:
                if (pop123 != null) {
                    pop123.dismiss();
                    isPopShow123 = true;
                }
                if (pop != null) {
                    pop.dismiss();
                    isPopShow = true;
                }
                // Built lazily on first tap, and the listener is attached before anything is
                // checked, so only user choices trigger a reload.
                if (pop1 == null) {
                    View view1 = View.inflate(this, R.layout.fuwujindu_time, null);
                    // Both lazily built popups reuse the radiogroup2 field; each listener reads
                    // only its own checkedId and fields.
                    radiogroup2 = (RadioGroup) view1.findViewById(R.id.radiogroup22);
                    pop1 = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop1.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop1.setFocusable(false);
                    radiogroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            switch (checkedId) {
                                case R.id.quanbu:
                                    time_type = 0;
                                    shijian.setText("全部");
                                    break;
                                case R.id.shiwu:
                                    time_type = 1;
                                    shijian.setText("15天内");
                                    break;
                                case R.id.yigeyue:
                                    time_type = 2;
                                    shijian.setText("一个月内");
                                    break;
                                case R.id.sangeyue:
                                    time_type = 3;
                                    shijian.setText("三个月内");
                                    break;
                            }
                            page = 1;
                            pop1.dismiss();
                            isPopShow1 = true;
                            initdata();
                        }
                    });
                    // Fresh popup starts as hidden so the toggle below shows it immediately.
                    isPopShow1 = true;
                }
                if (isPopShow1) {
                    pop1.showAsDropDown(buytime, 0, 0);
                    isPopShow1 = false;
                } else {
                    pop1.dismiss();
                    isPopShow1 = true;
                }
                break;
            case R.id.stutas:
                if (pop != null) {
                    pop.dismiss();
                    isPopShow = true;
                }
                if (pop1 != null) {
                    pop1.dismiss();
                    isPopShow1 = true;
                }
                if (pop123 == null) {
                    View view1 = View.inflate(this, R.layout.item_yiwancheng, null);
                    radiogroup2 = (RadioGroup) view1.findViewById(R.id.radiogroup22);
                    pop123 = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop123.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop123.setFocusable(false);
                    radiogroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // This popup's layout reuses the ids quanbu, shiwu and yigeyue; here
                            // they select status values "", "2" and "3", and tijiao selects "1".
                            switch (checkedId) {
                                case R.id.quanbu:
                                    list_status = "";
                                    zhuangtai.setText("全部");
                                    break;
                                case R.id.shiwu:
                                    list_status = "2";
                                    zhuangtai.setText("服务中");
                                    break;
                                case R.id.yigeyue:
                                    list_status = "3";
                                    zhuangtai.setText("已完成");
                                    break;
                                case R.id.tijiao:
                                    list_status = "1";
                                    zhuangtai.setText("已提交");
                                    break;
                            }
                            page = 1;
                            pop123.dismiss();
                            isPopShow123 = true;
                            initdata();
                        }
                    });
                    isPopShow123 = true;
                }
                if (isPopShow123) {
                    pop123.showAsDropDown(stutas, 0, 0);
                    isPopShow123 = false;
                } else {
                    pop123.dismiss();
                    isPopShow123 = true;
                }
                break;
        }
    }

    private void getdata() {
        // Requests contacts with the argument "1"; on success the contact popup is built once and
        // then toggled.
        HttpHelper.orderContact("1", new ArrayCallBack<LianxiContact.DataBean>(this) {

            @Override
            public void onSuccess(ArrayList<LianxiContact.DataBean> data) {
                // Replaced on every response, so the phone and chat buttons always read the latest
                // list.
                data1 = data;

                if (pop2 == null) {
                    LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view1 = inflate.inflate(R.layout.pop_kefu, null);

                    view1.findViewById(R.id.onlinekf).setOnClickListener(Shouhoujindu.this);
                    view1.findViewById(R.id.dianhua).setOnClickListener(Shouhoujindu.this);
                    // Measures the content with unspecified constraints so getMeasuredHeight gives
                    // its natural height for placement above the button.
                    view1.measure(0, 0);
                    // Width matches the lxkf button so the popup lines up with it.
                    pop2 = new PopupWindow(view1, lxkf.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop2.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    // Dismissals that do not go through the toggle, such as an outside tap, also
                    // reset the flag, so the next tap shows the popup again.
                    pop2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            isPopShow2 = true;
                        }
                    });
                    isPopShow2 = true;
                }
                if (isPopShow2) {
                    // 弹窗显示在按钮上方
                    int[] location = new int[2];
                    lxkf.getLocationOnScreen(location);
                    // Places the popup's top edge at the button's screen top minus the popup
                    // height, so its bottom sits on the button.
                    pop2.showAtLocation(lxkf, 0, location[0], location[1] - view1.getMeasuredHeight());
                    isPopShow2 = false;
                } else {
                    pop2.dismiss();
                    isPopShow2 = true;
                }

            }
        });
    }

    /**
     * Sends every current filter field with page and pagesize, then merges the rows into
     * dataBeanList and ends both loading indicators on success or error.
     */
    private void initdata() {
        HttpHelper.allServiceList(type_fuwu, time_type, keyword, list_status, page, pagesize, new ArrayCallBack<AllserviceBean.DataBean>(this) {

            @Override
            public void onError(String code, String message, int statusCode) {
                // Both indicators end on error too; without this the refresh spinner or load-more
                // footer would keep showing.
                super.onError(code, message, statusCode);
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onSuccess(ArrayList<AllserviceBean.DataBean> data) {
                // Page 1 means a new query, so old rows are dropped even when the response is
                // empty.
                if (page == 1) {
                    dataBeanList.clear();
                }
                // A non-empty first page resets hasMoreData to true; an empty or null page on any
                // request sets it to false.
                if (data != null && data.size() > 0) {
                    if (page == 1) {
                        loadViewHelper.setHasMoreData(true);
                    }
                    dataBeanList.addAll(data);

                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is created on the first response and bound to the shared list; later
                // responses only notify it.
                if (jinduAdapter == null) {
                    jinduAdapter = new JinduAdapter(Shouhoujindu.this, dataBeanList, type_fuwu);
                    loadViewHelper.setAdapter(jinduAdapter);
                }
                // Keeps the adapter's type in step with the filter that produced the current rows.
                jinduAdapter.setType(type_fuwu);

                jinduAdapter.notifyDataSetChanged();

                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }
        });
    }

}
