/*
 * Hosts a tabbed, searchable screen whose pager fragments are built from the category list
 * returned by HttpHelper.categoryList, plus a "more" popup grid for categories beyond the first
 * three. The category request starts from initview, and titles, dataS, fragments and the grid
 * adapter only exist after it succeeds. The first tab is JDAllFragment with type -1, up to three
 * category fragments follow, and JDAllFragment1 always comes last. Search text and grid choices
 * reach JDAllFragment1 through its static key and mLayoutType fields and a call to its initData.
 */
package com.dorrivex.ssdq.index.shouye.jiadianby;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment1;
import com.dorrivex.ssdq.bean.BaoYangbean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.MainAdapter2;
import com.dorrivex.ssdq.index.shouye.jiadianby.fragment.JDAllFragment;
import com.dorrivex.ssdq.index.shouye.jiadianby.fragment.JDAllFragment1;
import com.dorrivex.ssdq.index.shouye.jiadianby.fragment.JDAllFragment2;
import com.dorrivex.ssdq.index.shouye.jiadianby.fragment.JDAllFragment3;
import com.dorrivex.ssdq.index.shouye.jiadianby.fragment.JDAllFragment4;

import java.util.ArrayList;
import java.util.List;

/**
 * 家电保养
 */

public class JiaDianBY extends FragmentActivity implements View.OnClickListener {
    TabLayout tab_layout;
    ViewPager viewpager;
    LinearLayout more;
    List<BaseFragment1> fragments;
    EditText sousuo_et;
    CheckBox rbx1, rbx2, rbx3, rbx4, rbx5, rbx6, rbx7, rbx8;
    TextView zltv;
    private boolean isPopShow2 = false;
    private PopupWindow pop2;
    View view1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdby_layout);
        // On API 19 and up the status bar is made translucent; on older versions top_view is
        // hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            findViewById(R.id.top_view).setVisibility(View.GONE);
        }
        initview();
    }

    GridView gw;
    /**
     * Category ids as strings: "-1" at index 0 for all, then one per category in response order;
     * null until categories load.
     */
    ArrayList<String> dataS;
    /**
     * Tab titles: 全部, then category names, with the last tab's slot blanked.
     */
    String[] titles;
    private void initview() {
        more = (LinearLayout) findViewById(R.id.more);
        pp = (RelativeLayout) findViewById(R.id.pp);
        more.setOnClickListener(this);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        sousuo_et = (EditText) findViewById(R.id.sousuo_et);
        findViewById(R.id.back).setOnClickListener(this);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        inidata();
        view1= View.inflate(this, R.layout.jiadian_type,null);
        gw= (GridView) view1.findViewById(R.id.brandGridview);
        sousuo_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed search text goes into a static field of JDAllFragment1 before
                    // that fragment's initData runs below.
                    JDAllFragment1.key=sousuo_et.getText().toString().trim();
                   // JDAllFragment1 is always the last fragment. With fewer than three categories,
                   // fragments is shorter than five.
                   if (fragments != null && !fragments.isEmpty()) {
                       viewpager.setCurrentItem(fragments.size() - 1);
                       fragments.get(fragments.size() - 1).initData();
                   }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default handling.
                return false;
            }
        });
    }

    private void inidata() {
        HttpHelper.categoryList(new ArrayCallBack<BaoYangbean.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<BaoYangbean.DataBean> data) {
                // For n categories, titles has n+2 slots and dataS n+1 entries; the last titles
                // slot starts null.
                titles=new String[data.size()+2];
                dataS=new ArrayList<>();
                titles[0] = "全部";
                dataS.add("-1");
                for (int i = 0; i <data.size() ; i++) {
                    titles[i+1]=data.get(i).getCat_name();
                    dataS.add(data.get(i).getId());
                }
                // Math.min picks the last fragment's index: 1 category gives 3 slots and blanks
                // index 2, matching f1, f2 and f5, while 5 categories blank index 4, overwriting
                // the fourth category's name on the JDAllFragment1 tab.
                titles[Math.min(4, titles.length - 1)]= " ";
                initfragment();
                viewpager.setAdapter(new MainAdapter2(getSupportFragmentManager(), fragments, titles));
                tab_layout.setupWithViewPager(viewpager);
                viewpager.setCurrentItem(0);
                // The grid gets the full category list; its adapter skips the first three entries.
                gw.setAdapter(new MyAdapter(data));
            }


        });
    }

    RelativeLayout pp;

    /**
     * Adds one fragment per dataS entry, up to four, each given that entry as its type argument,
     * then appends JDAllFragment1 without arguments; 1 category yields JDAllFragment,
     * JDAllFragment2 and JDAllFragment1.
     */
    private void initfragment() {
        fragments = new ArrayList<>();
        JDAllFragment f1 = new JDAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", dataS.get(0));
        f1.setArguments(bundle);
        fragments.add(f1);
        if(dataS.size()>=2){
            JDAllFragment2 f2 = new JDAllFragment2();
            Bundle bundle2 = new Bundle();
            bundle2.putString("type", dataS.get(1));
            f2.setArguments(bundle2);
            fragments.add(f2);
        }
        if(dataS.size()>=3){
            JDAllFragment3 f3 = new JDAllFragment3();
            Bundle bundle3 = new Bundle();
            bundle3.putString("type", dataS.get(2));
            f3.setArguments(bundle3);
            fragments.add(f3);
        }
        if(dataS.size()>=4){
            JDAllFragment4 f4 = new JDAllFragment4();
            Bundle bundle4 = new Bundle();
            bundle4.putString("type", dataS.get(3));
            f4.setArguments(bundle4);
            fragments.add(f4);
        }
        JDAllFragment1 f5 = new JDAllFragment1();
        fragments.add(f5);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                finish();
                break;
            case R.id.more:
                // Before categories load dataS is null, and the tap is ignored.
                if (dataS == null) break;
                // A size of 4 or less means at most three categories, all already on tabs, so the
                // grid has nothing to offer.
                if(dataS.size()<=4){
                    Toast.makeText(this,"无更多分类",Toast.LENGTH_SHORT).show();
                }else{
                    // Index 4 is JDAllFragment1 here, because more than three categories give five
                    // fragments. Each tap builds a new full-height popup as wide as pp and drops
                    // it below pp.
                    viewpager.setCurrentItem(4);
                    pop2 = new PopupWindow(view1, pp.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT, true);
                    pop2.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

                    int[] location = new int[2];
                    pp.getLocationOnScreen(location);
                    pop2.showAsDropDown(pp,0,0);
                }
                break;
        }
    }
    /**
     * Grid of the categories after the first three: position p maps to list index p+3, so 6
     * categories show 3 items for indices 3 to 5.
     */
    class MyAdapter extends BaseAdapter {
        List<BaoYangbean.DataBean> list;
        public MyAdapter(List<BaoYangbean.DataBean> list) {
            this.list = list;
        }


        @Override
        public int getCount() {
            return list.size()-3;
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
            convertView = View.inflate(JiaDianBY.this, R.layout.item_type_chexk, null);
            CheckBox rbx = (CheckBox) convertView.findViewById(R.id.rbx);
            rbx.setText(list.get(position+3).getCat_name());
            // The checked state lives on the bean, so a redraw of the grid keeps the choice.
            rbx.setChecked(list.get(position+3).ischecked);
            rbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets JDAllFragment1's static type to this category's id, unchecks every
                    // other grid category from index 3 up, redraws the grid, then moves to tab 4
                    // and reloads that fragment before closing the popup.
                    JDAllFragment1.mLayoutType= list.get(position+3).getId();
                           list.get(position+3).ischecked=true;
                    for (int i = 3; i <list.size() ; i++) {
                        if(i!=(position+3)){
                            list.get(i).ischecked=false;
                        }
                    }
                    notifyDataSetChanged();
                    viewpager.setCurrentItem(4);
                    fragments.get(4).initData();
                    pop2.dismiss();
                }
            });
            return convertView;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs onBackPressed, then finishes the activity and consumes the event; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
