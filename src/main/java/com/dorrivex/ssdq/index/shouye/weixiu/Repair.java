/*
 * Shows a paged list of repair orders and lets the user narrow it by goods category, purchase-time
 * range and a typed keyword, each of which resets to page 1 and calls initdata again. The filter
 * fields (good_type, time_type, keyword, page) are shared state read by initdata, so any change to
 * them must be made before that call. Category choices come from initdata1 into datas and appear
 * in a dropdown built on first use. The customer-service button fetches contacts into data1 before
 * its popup offers a phone dialog or an in-app chat, and returning from that chat deletes the
 * local conversation.
 */
package com.dorrivex.ssdq.index.shouye.weixiu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.FriendsBean;
import com.hyphenate.easeui.model.UserInfo;
import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.LianxiContact;
import com.dorrivex.ssdq.bean.RepairList;
import com.dorrivex.ssdq.bean.RepairTypeBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.RepairAdapter;
import com.dorrivex.ssdq.me.Shouhoujindu;
import com.dorrivex.ssdq.tongxun.db.InviteMessgeDao;
import com.dorrivex.ssdq.tongxun.ui.ChatActivity;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.dorrivex.ssdq.weight.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class Repair extends BaseActivity implements View.OnClickListener{
    ListView lv;
    TextView zltv;
    SwipeRefreshLayout sw;
    RelativeLayout type,buytime;
    EditText sousuo_et;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    RepairAdapter repairAdapter;
    TextView lxkf;
    private PopupWindow pop1;

    /**
     * Category id sent to repairOrderList; set from the "id" extra at start when "id1" is 12, then
     * replaced by the id of whichever entry is tapped in the category dropdown.
     */
    String  good_type="";

    String keyword="";
    /**
     * Purchase-time filter from the radio group: 0 for the all button, and 1 to 3 for the other
     * three buttons in order.
     */
    int time_type=0;
    /**
     * Page requested by the next initdata call; a value of 1 makes the callback clear the list
     * before adding results.
     */
    private int page=1;
    private final int pagesize=10;
    /**
     * Category entries for the dropdown: the prepended all entry followed by server data, each
     * also carrying its checked flag.
     */
    ArrayList<RepairTypeBean.DataBeans> datas=new ArrayList<>();

    private PopupWindow pop;
    private List<String> names=new ArrayList<>();
    private MyAdapter mAdapter;
    private LayoutInflater mInflater;
    private PopupWindow pop2;
    View view1;
    /**
     * Backing list shared with repairAdapter; initdata changes it in place, so
     * notifyDataSetChanged is enough to redraw.
     */
    ArrayList<RepairList.DataBean> dataBeanList=new ArrayList<>();
    /**
     * Contacts from the last getContactData response; only the first entry is used for the phone
     * and chat actions.
     */
    ArrayList<LianxiContact.DataBean> data1;
    /**
     * Chat partner built from the first contact; kept as a field so onActivityResult can delete
     * the conversation with the same user name.
     */
    FriendsBean.DataBean.FriendBean username;
    private TextView mInputElse;
    /**
     * Value of the "type" extra, -1 when absent, forwarded unchanged to the manual-entry screen.
     */
    private int repairType;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.repair_layout;
    }

    @Override
    public void initContentView() {
            // The "id" extra becomes the starting category only when "id1" equals 12; any other
            // value, or a missing extra (read as 112), leaves good_type empty.
            if(getIntent().getIntExtra("id1",112)==12){
                good_type=getIntent().getStringExtra("id");
        }
        repairType = getIntent().getIntExtra("type", -1);

        setTitle("家电维修");
        lv = (ListView) findViewById(R.id.lv);
        sousuo_et = (EditText) findViewById(R.id.sousuo_et);
        type = (RelativeLayout) findViewById(R.id.type);
        sw = (SwipeRefreshLayout) findViewById(R.id.sw);
        mInputElse = (TextView)findViewById(R.id.input_else); 
        loadViewHelper = new SwipeLoadViewHelper<>(sw, lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        sousuo_et.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //修改回车键功能
                // 先隐藏键盘
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keyword is trimmed and paging restarts, so the new search replaces the
                    // list instead of appending to it.
                    keyword=sousuo_et.getText().toString().trim();
                    page=1;
                    initdata();
                }
                // Returning false leaves the key event unconsumed, so default handling still runs
                // after the search starts.
                return false;
            }

        });

        // Pull-down and load-more both reuse initdata; only the page number they set differs.
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initdata();
            }

            @Override
            public void onLoad() {
                // The next page is derived from how many rows are already loaded, at 10 per page:
                // 20 rows gives 20/10+1 = page 3, while 25 rows gives 25/10+2 = page 4.
                if (dataBeanList.size() % 10 == 0) {
                    page = dataBeanList.size() / 10 + 1;
                } else {
                    page = dataBeanList.size() / 10 + 2;
                }
                initdata();
            }
        });

        buytime= (RelativeLayout) findViewById(R.id.buytime);
        lxkf= (TextView) findViewById(R.id.lxkf);
        sousuo_et= (EditText) findViewById(R.id.sousuo_et);

        sousuo_et.setOnClickListener(this);
        findViewById(R.id.jdcx).setOnClickListener(this);
        type.setOnClickListener(this);
        lxkf.setOnClickListener(this);
        buytime.setOnClickListener(this);
        mInputElse.setOnClickListener(this);
        // The order list and the category list load in parallel; the dropdown adapter may not
        // exist yet when the categories arrive.
        initdata();
        initdata1();
    }

    /**
     * Each successful call appends an all entry plus the server categories to datas, so it runs
     * once per screen; the dropdown adapter is notified only if the user has already opened it.
     */
    private void initdata1() {
        HttpHelper.orderGoodTypeList(new ArrayCallBack<RepairTypeBean.DataBeans>(this,false) {
            @Override
            public void onSuccess(ArrayList<RepairTypeBean.DataBeans> data) {
                RepairTypeBean.DataBeans dataBeans=new RepairTypeBean.DataBeans();
                dataBeans.setGmaxdesc("全部");
                // The all entry carries an empty id, the same value good_type starts with.
                dataBeans.setGmaxid("");
                datas.add(dataBeans);
                datas.addAll(data);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads one page using the current filters; the same callback serves first loads, refreshes,
     * filter changes and load-more.
     */
    private void initdata() {
        HttpHelper.repairOrderList(time_type,good_type,keyword,page,pagesize,new ArrayCallBack<RepairList.DataBean>(Repair.this) {
            @Override
            public void onSuccess(ArrayList<RepairList.DataBean> data) {
                // A first page replaces earlier rows and re-enables load-more before the new
                // results decide whether more exist.
                if (page == 1) {
                    dataBeanList.clear();
                    loadViewHelper.setHasMoreData(true);
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    // A null or empty page means the end of the list has been reached.
                    loadViewHelper.setHasMoreData(false);
                }

                // The adapter is created once around dataBeanList and handed to the helper; later
                // pages only need a notify.
                if (repairAdapter == null) {
                    repairAdapter = new RepairAdapter(Repair.this, dataBeanList);
                    loadViewHelper.setAdapter(repairAdapter);
                }
                // A first page shorter than pagesize, e.g. 7 rows of 10, also means there is
                // nothing more to load.
                if (data != null && data.size() < pagesize && page == 1) {
                    loadViewHelper.setHasMoreData(false);
                }
                repairAdapter.notifyDataSetChanged();
                // Both completion calls run on every response, since the callback does not know
                // whether a refresh or a load-more started it.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onError(String code, String message, int statusCode) {
                super.onError(code, message, statusCode);
                // On error both spinners stop, so another pull or scroll can retry with the same
                // page.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.type:
                // The category popup is built on the first tap and reused; its adapter reads datas
                // directly, so categories loaded earlier show at once.
                if (pop == null) {

                    View view = View.inflate(this, R.layout.popwindow, null);
                    ListView listView = (ListView) view.findViewById(R.id.menulist);
                    //准备List集合的数据

                    mAdapter = new MyAdapter();
                    listView.setAdapter(mAdapter);
                    pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                    //设置焦点
                    pop.setFocusable(true);

                    pop.setOutsideTouchable(true);
                }

                pop.showAsDropDown(type, 0, 0);
                break;
            case R.id.jdcx:
                Intent intent=new Intent(this, Shouhoujindu.class);
                // Opens the progress screen with its repair-report tab preselected.
                intent.putExtra("defaultType",Shouhoujindu.TYPE_REPAIR_REPORT);
                startActivity(intent);
                break;

            case R.id.lxkf:
                getContactData();
                break;

            case R.id.sousuo_et:
                sousuo_et.setEnabled(true);
                sousuo_et.setFocusable(true);
                break;
            // Handles the phone button inside the contact popup, which can only be tapped after
            // getContactData has filled data1 and shown pop2.
            case R.id.dianhua:
                //拨打电话

                pop2.dismiss();
                if (data1.size()!=0){
                    // Builds a dialog with the first contact's service phone as both the message
                    // and the positive button text.
                    AlertDialog alertDialog=new AlertDialog(this);
                    alertDialog.setMessage(data1.get(0).getService_phone());
                    alertDialog.setPositiveButton(data1.get(0).getService_phone());
                }

                break;
            case R.id.onlinekf:

                //进入聊天
                if (data1.size()!=0){
                    // Chat partner fields come from the first contact, with a fixed default head
                    // path when its photo is null.
                    username = new FriendsBean.DataBean.FriendBean();
                if (data1.get(0).getHead_photo()==null){
                    username.setHead("/Uploads/20170622/594b5e4bf30bb.jpg");
                }else {
                    username.setHead(data1.get(0).getHead_photo());
                }

                username.setM_name(data1.get(0).getEname());
                username.setO_type("1");
                username.setUsername(data1.get(0).getHuanxin());
                username.setM_id(data1.get(0).getEid());
                username.iskefu = true;
                    // The current user's chat id, name and head are read from SharedUtil and
                    // passed as the sender.
                    UserInfo userInfo=new UserInfo();
                    userInfo.fid= SharedUtil.gethuanId();
                    userInfo.fname= SharedUtil.getName();
                    userInfo.fpic= SharedUtil.getHead();
                    userInfo.ftype="0";
                pop2.dismiss();
                // Chat opens only when the contact's name is non-null, non-empty and not the
                // literal text "null"; otherwise a toast shows the contact's service number.
                if (data1.get(0).getEname()!=null&&!"null".equals(data1.get(0).getEname())&&!"".equals(data1.get(0).getEname())){

                // Request code 11 ties this launch to the cleanup in onActivityResult.
                startActivityForResult(new Intent(this, ChatActivity.class).putExtra("userId", username).putExtra("FF", userInfo), 11);
                }else {
                    Toast.makeText(this,"客服不存在："+data1.get(0).getService_num(),Toast.LENGTH_LONG).show();
                }
            }
                break;
            case R.id.buytime:

                // The time popup is built once; its listener refers to pop1, which is assigned
                // below before the popup can be shown and tapped.
                if (pop1 == null) {

                    View view = View.inflate(this, R.layout.popwindow_buytime, null);
                        RadioGroup listView = (RadioGroup) view.findViewById(R.id.shijianrg);
                       listView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                           @Override
                           public void onCheckedChanged(RadioGroup group, int checkedId) {
                                switch (checkedId){
                                    case R.id.all:
                                        time_type=0;
                                        break;
                                    case R.id.shiwu:
                                        time_type=1;
                                        break;
                                    case R.id.yigeyue:
                                        time_type=2;
                                        break;
                                    case R.id.sangeyue:
                                        time_type=3;
                                        break;
                                }
                               // Any time choice restarts paging, reloads with the new time_type
                               // and closes the popup.
                               page=1;
                               initdata();
                               pop1.dismiss();
                           }
                       });
                    pop1 = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                    pop1.setBackgroundDrawable(new ColorDrawable(0xffffffff));

                    //设置焦点
                    pop1.setFocusable(true);

                    pop1.setOutsideTouchable(true);
                }

                pop1.showAsDropDown(buytime, 0, 0);
            break;
            case R.id.input_else:
                //进入手动录入
                Intent i = new Intent(this, Shoudong.class);
                i.putExtra("type", repairType);
                startActivity(i);
                break;
            default:
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from the chat started with code 11, the conversation and the stored
        // invite messages for that user name are removed; any failure is only printed.
        if (requestCode == 11) {
            try {
                EMClient.getInstance().chatManager().deleteConversation(username.getUsername(), false);
                // 删除和某个user会话，如果需要保留聊天记录，传false
                InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(this);
                inviteMessgeDao.deleteMessage(username.getUsername());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches customer-service contacts on each tap of the button, stores them in data1, then
     * shows the contact popup just above lxkf.
     */
    private void getContactData() {
        HttpHelper.orderContact("5", new ArrayCallBack<LianxiContact.DataBean>(Repair.this) {
            @Override
            public void onSuccess(ArrayList<LianxiContact.DataBean> data) {
                    data1=data;

                // The popup view and window are created once; its two buttons route back to
                // onClick as dianhua and onlinekf.
                if (pop2 == null) {
                        LayoutInflater inflate = (LayoutInflater) Repair.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                              view1 = inflate.inflate(R.layout.pop_kefu, null);
                          view1.findViewById(R.id.onlinekf).setOnClickListener(Repair.this);
                          view1.findViewById(R.id.dianhua).setOnClickListener(Repair.this);
                         // 先测量，才能取到弹窗高度
                         view1.measure(0, 0);
                         // The popup is as wide as the lxkf view it sits above.
                         pop2 = new PopupWindow(view1, lxkf.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        pop2.setBackgroundDrawable(new ColorDrawable(0xffffffff));
                    }
                int[] location = new int[2];
                lxkf.getLocationOnScreen(location);

                    // The y offset puts the popup's bottom edge at lxkf's top: with lxkf at y 1500
                    // and a measured height of 300, the popup is drawn from y 1200.
                    pop2.showAtLocation(lxkf, Gravity.NO_GRAVITY, location[0], location[1] - view1.getMeasuredHeight());

            }
        });
    }

    /**
     * Dropdown rows for datas, one checkbox per category, with a single selection kept through the
     * ischeck flags.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(Repair.this, R.layout.pop_menuitem1, null);
            final CheckBox tv_name = (CheckBox) view.findViewById(R.id.alld);
            tv_name.setChecked(datas.get(position).ischeck);
            tv_name.setText(datas.get(position).getGmaxdesc());
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing a category closes the popup, stores its id as good_type and marks
                    // only this row checked; tapping row 2, for example, clears rows 0, 1 and 3
                    // onward.
                    pop.dismiss();
                    good_type=  datas.get(position).getGmaxid();
                  datas.get(position).ischeck=true;
                    for (int p=0;p<datas.size();p++){
                        if (p!=position){
                            //去掉其他的状态
                            datas.get(p).ischeck=false;
                        }
                    }

                    MyAdapter.this.notifyDataSetChanged();
                    // Paging restarts so results for the new category replace the current list.
                    page=1;
                    initdata();
                }
            });

            return view;
        }
    }
}
