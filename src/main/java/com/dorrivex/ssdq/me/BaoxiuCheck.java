/*
 * Shows a paged list of warranty orders and lets the user narrow it by a type id (gmaxid), a brand
 * id (gbrand) and a time sort key (sort_time), fetching from page 1 again when these change.
 * initContentView wires four RadioButtons to onClick and attaches a SwipeLoadViewHelper for
 * pull-to-refresh and load-more. It also starts three requests: the type list into data1, the
 * brand list into data2 and the first page of orders. intdata sends the shared fields page,
 * pagesize, gmaxid, gbrand and sort_time, and merges each response into dataBeanList. The type
 * popup and the filter popup are built on first tap from data1 and data2, and their check boxes
 * write gmaxid and gbrand before a reload.
 */
package com.dorrivex.ssdq.me;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.BXtypeBean;
import com.dorrivex.ssdq.bean.BaoxiuListBean;
import com.dorrivex.ssdq.bean.GrBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.adapter.BaoxiuAdapter;
import com.dorrivex.ssdq.utils.DisplayUtil;
import com.dorrivex.ssdq.weight.NoScrollGridView;

import java.util.ArrayList;

public class BaoxiuCheck extends BaseActivity implements View.OnClickListener {
/**
 * Root of the type popup's content, inflated once when pop2 is first built.
 */
View view1;
    private SwipeLoadViewHelper<ListView> loadViewHelper;


    SwipeRefreshLayout swp;
    ListView lvvvv;
    /**
     * Created on the first successful response and reused afterwards; later responses only notify
     * it.
     */
    BaoxiuAdapter baoxiuAdapter;


    @Override
    public int onCreated(Bundle savedInstanceState) {

        return R.layout.baoxiu_check;
    }

    @Override
    public void initContentView() {
        setTitle("保修查询");
        rg_bx = (RadioGroup) findViewById(R.id.rg_bx);
        sortRadioGroup = (RadioGroup) findViewById(R.id.rg1);
        all = (RadioButton) findViewById(R.id.all);
        time_bx = (RadioButton) findViewById(R.id.time_bx);
        type_bx = (RadioButton) findViewById(R.id.type_bx);
        shuai_bx = (RadioButton) findViewById(R.id.shuai_bx);
        all=(RadioButton)findViewById(R.id.all);
        time_bx.setOnClickListener(this);
        type_bx.setOnClickListener(this);
        shuai_bx.setOnClickListener(this);
        all.setOnClickListener(this);
        swp = (SwipeRefreshLayout) findViewById(R.id.swp);
        lvvvv = (ListView) findViewById(R.id.lvvvv);
        lvvvv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        loadViewHelper = new SwipeLoadViewHelper<>(swp, lvvvv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace dataBeanList rather than append
                // to it.
                page=1;
                intdata();
            }

            @Override
            public void onLoad() {
                // Derives the next page from the rows already held. With 20 rows the remainder is
                // 0, so page = 20 / 10 + 1 = 3. With 23 rows the else branch gives 23 / 10 + 2 =
                // 4.
                if (dataBeanList.size() % pagesize == 0) {
                    page = dataBeanList.size() / pagesize + 1;
                } else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                intdata();
            }
        });
        // The type and brand lists are fetched once. data1 and data2 stay null until their
        // callbacks arrive, and both filter popups read their size(). So type_bx and shuai_bx do
        // nothing until these calls have succeeded.
        inttype();
        inttype1();
        // First load with empty filters and no sort key.
        intdata();
    }
    /**
     * 1-based page number for the next intdata call; every path that changes a filter or the sort
     * sets it to 1 first.
     */
    private int page = 1;
    /**
     * Sent with every request and compared with the response size to detect the last page.
     */
    private final int pagesize = 10;
    /**
     * Rows gathered across pages; a page-1 response clears it before adding.
     */
    ArrayList<BaoxiuListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Type and brand ids sent with every request; they start empty and go back to empty on "all",
     * on reset and when their check box is cleared.
     */
    String gmaxid = "";
    String gbrand = "";

    private void intdata() {
        // Captured so the callback decides between clear and append by the page this request asked
        // for, even if a later tap changes page before the response arrives.
        final int requestPage = page;
        HttpHelper.warrantyOrderList(page, pagesize, gmaxid, gbrand, sort_time, new ArrayCallBack<BaoxiuListBean.DataBean>(BaoxiuCheck.this) {
            @Override
            public void onSuccess(ArrayList<BaoxiuListBean.DataBean> data) {
                // A page shorter than pagesize is taken as the last one, which turns off
                // load-more. For example, 7 rows with pagesize 10 ends paging.
                if (data.size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                }
                // Page 1 replaces the list; any other page appends to it.
                if (requestPage == 1) {
                    dataBeanList.clear();
                }

                if (data != null && data.size() >= 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is bound through the helper only once, using dataBeanList as its
                // rows.
                if (baoxiuAdapter == null) {
                    baoxiuAdapter = new BaoxiuAdapter(BaoxiuCheck.this, dataBeanList);

                    loadViewHelper.setAdapter(baoxiuAdapter);

                }
                if (data == null || data.size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                }
                // Both completion calls run because this one callback serves pull-to-refresh and
                // load-more alike.
                baoxiuAdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();

            }

            @Override
            public void onError(String message1, String message, int errorCode) {
                // Only a load-more failure gets the retry text; this reads the current page field,
                // not requestPage.
                if (page != 1) {
                    loadViewHelper.setLoadMoreError("连接出错，点击重试");
                    loadViewHelper.completeLoadmore();
                }
                loadViewHelper.completeRefresh();
                super.onError(message1, message, errorCode);
            }

        });
    }
    /**
     * Brand list; null until the inttype1 callback arrives, so readers must check it first.
     */
    ArrayList<GrBean.DataBean> data2;
    private void inttype1() {
        HttpHelper.warrantyGbrandList(new ArrayCallBack<GrBean.DataBean>(BaoxiuCheck.this, false) {
            @Override
            public void onSuccess(ArrayList<GrBean.DataBean> data) {
                // Keeps the received list itself; BrandAdapter and the reset button change its
                // ischecked flags in place.
                data2=data;
            }
        });


    }

    /**
     * Type list; null until the inttype callback arrives.
     */
    ArrayList<BXtypeBean.DataBean> data1;

    private void inttype() {
        HttpHelper.warrantyGmaxidList(new ArrayCallBack<BXtypeBean.DataBean>(BaoxiuCheck.this, false) {

            @Override
            public void onSuccess(ArrayList<BXtypeBean.DataBean> data) {
                data1 = data;

            }
        });

    }

    /**
     * Both grids sit inside the filter popup and exist only after its first build.
     */
    NoScrollGridView typeGridView;
    NoScrollGridView brandGridView;

    TypeAdapter typeAdapter;
    BrandAdapter brandAdapter;


    /**
     * Shows data1 as check boxes with at most one checked, and writes the chosen id into gmaxid.
     * getCount reads data1.size(), so it is only created after the null check in the shuai_bx
     * branch.
     */
    class TypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data1.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Holder pattern: a recycled convertView carries its Viewoer in its tag, which avoids
            // a new findViewById on every bind.
            Viewoer viewoer;
            if (convertView == null) {
                viewoer = new Viewoer();
                convertView = View.inflate(BaoxiuCheck.this, R.layout.item_pinpai, null);
                viewoer.checkBox1 = (CheckBox) convertView.findViewById(R.id.tiyan);

                convertView.setTag(viewoer);
            } else {
                viewoer = (Viewoer) convertView.getTag();
            }
            final BXtypeBean.DataBean brandListBean = data1.get(position);
            viewoer.checkBox1.setText(brandListBean.getGmaxdesc());
            // The check state comes from the row's ischecked flag, so a recycled view shows its
            // new row's state and not the old one.
            if (brandListBean.ischecked) {
                viewoer.checkBox1.setChecked(true);
            } else {
                viewoer.checkBox1.setChecked(false);
            }
            final Viewoer finalViewoer = viewoer;
            // The listener is set again on every bind so that it captures this row's position.
            viewoer.checkBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box, so isChecked gives the new state. If
                    // row 0 is checked and row 2 is tapped, row 2 becomes checked, gmaxid takes
                    // row 2's id, row 0's flag is cleared and the redraw shows it unchecked.
                    if (finalViewoer.checkBox1.isChecked()) {
                        data1.get(position).ischecked = true;
                        gmaxid=data1.get(position).getGmaxid();
                        for(int o=0;o<data1.size();o++){
                            if (o!= position) {
                                data1.get(o).ischecked = false;
                            }
                        };
                        notifyDataSetChanged();
                    } else {
                        // Unchecking the selected box clears the type filter.
                        gmaxid = "";
                        data1.get(position).ischecked = false;
                        notifyDataSetChanged();

                    }
                }
            });


            return convertView;
        }

        class Viewoer {

            public CheckBox checkBox1;
        }
    }

    /**
     * Same single-choice scheme as TypeAdapter, applied to data2, writing the brand id into
     * gbrand.
     */
    class BrandAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data2.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Viewoer viewoer;
            if (convertView == null) {
                viewoer = new Viewoer();
                convertView = View.inflate(BaoxiuCheck.this, R.layout.item_pinpai, null);
                viewoer.checkBox1 = (CheckBox) convertView.findViewById(R.id.tiyan);

                convertView.setTag(viewoer);
            } else {
                viewoer = (Viewoer) convertView.getTag();
            }
            final GrBean.DataBean brandListBean = data2.get(position);
            viewoer.checkBox1.setText(brandListBean.getGbrdesc());
            if (brandListBean.ischecked) {
                viewoer.checkBox1.setChecked(true);
            } else {
                viewoer.checkBox1.setChecked(false);
            }
            final Viewoer finalViewoer = viewoer;
            viewoer.checkBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalViewoer.checkBox1.isChecked()) {
                        // Sets the brand filter, then clears every other row's flag so at most one
                        // brand stays checked.
                        gbrand=data2.get(position).getGbrdid();
                        data2.get(position).ischecked = true;
                        for(int o=0;o<data2.size();o++){
                            if (o!= position) {
                                data2.get(o).ischecked = false;
                            }
                        };
                        notifyDataSetChanged();
                    } else {
                        // Unchecking the selected brand clears the brand filter.
                        gbrand="";
                        data2.get(position).ischecked = false;
                        notifyDataSetChanged();
                    }
                }
            });

                return convertView;
            }

            class Viewoer {

                public CheckBox checkBox1;
            }

    }

    RadioGroup rg_bx;
    RadioButton time_bx, type_bx, shuai_bx;
    RadioButton all;
    /**
     * Type popup, built once on the first type_bx tap after data1 has loaded.
     */
    PopupWindow pop2;
    /**
     * Sort key sent with every request: empty, or "1" / "2" as set by the time_bx toggle.
     */
    String sort_time = "";

    /**
     * True means the next type_bx tap shows pop2; false means it dismisses it.
     */
    private boolean isPopShow2 = false;
    int sortToggle = 1;// 排序的指示器

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Clears both filters and the sort key, moves the indicator to line1, restores the
            // neutral time icon and reloads from page 1.
            case R.id.all:
                page=1;
                gmaxid="";
                gbrand="";
                sort_time="";
                sortRadioGroup.check(R.id.line1);
                Drawable nav_up3 = getResources().getDrawable(R.drawable.m_a_g1);
                nav_up3.setBounds(0, 0, nav_up3.getMinimumWidth(),
                        nav_up3.getMinimumHeight());
                time_bx.setCompoundDrawables(null, null, nav_up3, null);
                intdata();
                break;
            // Always starts from the neutral icon, then replaces it with the arrow for the new
            // direction.
            case R.id.time_bx:
                page=1;
                sortRadioGroup.check(R.id.line2);
                Drawable nav_up322 = getResources().getDrawable(R.drawable.m_a_g1);
                nav_up322.setBounds(0, 0, nav_up322.getMinimumWidth(),
                        nav_up322.getMinimumHeight());
                time_bx.setCompoundDrawables(null, null, nav_up322, null);
                time_bx.setCompoundDrawables(null, null, nav_up322, null);
                // Alternates on each tap: with sortToggle starting at 1, taps one, two and three
                // send "1", "2" and "1", with the m_a_rb1 and m_a_rt1 icons in turn.
                if (sortToggle == 1) {
                    sort_time="1";
                    Drawable nav_up1 = getResources().getDrawable(R.drawable.m_a_rb1);
                    nav_up1.setBounds(0, 0, nav_up1.getMinimumWidth(),
                            nav_up1.getMinimumHeight());
                    time_bx.setCompoundDrawables(null, null, nav_up1, null);
                    sortToggle = 2;

                } else {

                    Drawable nav_up2 = getResources().getDrawable(R.drawable.m_a_rt1);
                    // 这一步必须要做,否则不会显示.
                    nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(),
                            nav_up2.getMinimumHeight());
                    time_bx.setCompoundDrawables(null, null, nav_up2, null);
                    sortToggle = 1;
                    sort_time="2";
                }
                // page was set to 1 at the top of this case, so the new order replaces the list.
                intdata();
                break;
            // Does not reset page itself; the popup's check boxes do that before they reload.
            // Nothing opens until data1 has arrived.
            case R.id.type_bx:
                sortRadioGroup.check(R.id.line3);
                Drawable nav_up34 = getResources().getDrawable(R.drawable.m_a_g1);
                nav_up34.setBounds(0, 0, nav_up34.getMinimumWidth(),
                        nav_up34.getMinimumHeight());
                time_bx.setCompoundDrawables(null, null, nav_up34, null);
                if (data1 == null) {
                    break;
                }
                if (pop2 == null) {
                    view1 = View.inflate(this, R.layout.chaxun_time, null);
                    LinearLayout radiogroup22 = (LinearLayout) view1.findViewById(R.id.radiogroup22);
                    // One check box per type, added in data1 order so that child index j of
                    // radiogroup22 matches data1 index j.
                    for (int i = 0; i < data1.size(); i++) {

                        final int index = i;
                        View view1 = View.inflate(this, R.layout.item_radio, null);
                        CheckBox dianshi = (CheckBox) view1.findViewById(R.id.dianshi);
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 28));
                        dianshi.setLayoutParams(params);
                        dianshi.setText(data1.get(i).getGmaxdesc());
                        dianshi.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Records the chosen index and unchecks every other child, which
                                // keeps the popup single-choice.
                                i_type = index;
                                for (int j = 0; j < data1.size(); j++) {
                                    if (i_type != j) {

                                        ((CheckBox) radiogroup22.getChildAt(j)).setChecked(false);
                                    }
                                }
                                // Applies the type filter, closes the popup and reloads from page
                                // 1; the dismiss listener also runs and re-arms isPopShow2.
                                gmaxid = data1.get(index).getGmaxid();

                                pop2.dismiss();

                                isPopShow2 = true;
                                page=1;
                                intdata();

                            }
                        });
                        radiogroup22.addView(dianshi);

                    }
                    pop2 = new PopupWindow(view1,
                            RadioGroup.LayoutParams.MATCH_PARENT,
                            RadioGroup.LayoutParams.MATCH_PARENT, true);
                    pop2.setBackgroundDrawable(new ColorDrawable(0XFFFFFFFF));
                    // Set so that the show/dismiss toggle below shows the popup on the tap that
                    // built it.
                    isPopShow2 = true;
                    pop2.setFocusable(true);
                    // Whether closed by a choice or by a touch outside, the tab is unchecked and
                    // the next tap shows the popup again.
                    pop2.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            type_bx.setChecked(false);
                            isPopShow2 = true;
                        }
                    });
                }

                // Toggle: a tap while hidden shows the popup under type_bx, and a tap while shown
                // dismisses it.
                if (isPopShow2) {
                    int[] location = new int[2];
                    type_bx.getLocationOnScreen(location);
                    pop2.showAsDropDown(type_bx, 0, 0);
                    isPopShow2 = false;
                } else {
                    pop2.dismiss();
                    isPopShow2 = true;
                }
                break;
            // The filter popup holds both grids, so it needs both lists before it can open.
            case R.id.shuai_bx:
                sortRadioGroup.check(R.id.line4);
                Drawable nav_up32 = getResources().getDrawable(R.drawable.m_a_g1);
                nav_up32.setBounds(0, 0, nav_up32.getMinimumWidth(),
                        nav_up32.getMinimumHeight());
                time_bx.setCompoundDrawables(null, null, nav_up32, null);
                if (data1 == null || data2 == null) {
                    break;
                }
                if (pop21 == null) {
                    view11 = View.inflate(this, R.layout.shaixuan_layout, null);
                    typeGridView=(NoScrollGridView)view11.findViewById(R.id.brandGridview);
                    view11.findViewById(R.id.yinian).setOnClickListener(this);
                    view11.findViewById(R.id.ernian).setOnClickListener(this);
                    view11.findViewById(R.id.sannian).setOnClickListener(this);
                    brandGridView=(NoScrollGridView)view11.findViewById(R.id.gw1);
                    TextView reset  = (TextView)view11.findViewById(R.id.reset);
                    TextView sure_bt  = (TextView)view11.findViewById(R.id.sure_bt);
                    // Applies whatever gmaxid and gbrand the grids hold at that moment and reloads
                    // from page 1.
                    sure_bt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page=1;
                            pop21.dismiss();
                            isPopShow21 = true;
                            intdata();
                        }
                    });
                    reset.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the check marks in both grids and the selected type and brand.
                            gmaxid = "";
                            gbrand = "";
                            for(int o=0;o<data1.size();o++){
                                    data1.get(o).ischecked = false;
                            };
                            for(int o=0;o<data2.size();o++){
                                data2.get(o).ischecked = false;
                            }
                            typeAdapter.notifyDataSetChanged();
                            brandAdapter.notifyDataSetChanged();
                        }
                    });
                    // Adapters are created only here, after both lists are known to be non-null;
                    // the reset handler above uses them.
                    typeAdapter=new TypeAdapter();
                    brandAdapter=new BrandAdapter();

                    typeGridView.setAdapter(typeAdapter);
                    brandGridView.setAdapter(brandAdapter);
                    // Taps on a grid cell outside its check box set the type id directly, without
                    // changing any check marks.
                    typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            gmaxid=data1.get(position).getGmaxid();
                        }
                    });
                    brandGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            gbrand=data2.get(position).getGbrdid();
                        }
                    });
                    pop21 = new PopupWindow(view11,
                            RadioGroup.LayoutParams.MATCH_PARENT,
                            RadioGroup.LayoutParams.MATCH_PARENT, true);
                    pop21.setBackgroundDrawable(new ColorDrawable(0XFFFFFFFF));
                    pop21.setFocusable(true);
                    // Same re-arming as pop2: closing the popup unchecks the tab and lets the next
                    // tap show it.
                    pop21.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            shuai_bx.setChecked(false);
                            isPopShow21 = true;
                        }
                    });
                    // Armed so that the toggle below shows the popup on the tap that built it.
                    isPopShow21=true;
                }

                // Toggle: a tap while hidden shows the filter popup under shuai_bx, and a tap
                // while shown dismisses it.
                if (isPopShow21) {
                    int[] location = new int[2];
                    shuai_bx.getLocationOnScreen(location);
                    pop21.showAsDropDown(shuai_bx, 0, 0);
                    isPopShow21 = false;
                } else {
                    pop21.dismiss();
                    isPopShow21 = true;
                }
                break;

        }

    }
    /**
     * Indicator group; each tab checks its own line (line1 to line4) in onClick.
     */
    RadioGroup sortRadioGroup;
    View view11;
    private boolean isPopShow21 = false;
    private PopupWindow pop21;
    /**
     * Index of the last type picked in the type popup, used to skip that child while unchecking
     * the rest.
     */
    int i_type;

}
