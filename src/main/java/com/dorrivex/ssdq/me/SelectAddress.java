/*
 * Lets the user pick a province, city and district, then a community in that district, and returns
 * the text and ids to the caller with setResult. The first window focus opens the
 * AddressSelectUtil picker, and its callback (shareCallback1) loads the district's communities,
 * sorts them by pinyin initial and hands them to adapter My. My also builds alphaIndexer, which
 * the side LetterListView uses to jump to a letter. A RadioGroup popup filters the loaded list by
 * type2 code through doevent. A floating overlay TextView added to the WindowManager shows the
 * current letter for one second after letter touches and user scrolls, and is removed in
 * onDestroy.
 */
package com.dorrivex.ssdq.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.promeg.pinyinhelper.Pinyin;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.Area;
import com.dorrivex.ssdq.utils.AddressSelectUtil;
import com.dorrivex.ssdq.utils.AreaDataUtil;
import com.dorrivex.ssdq.weight.LetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * onClick serves the all row, the title's right text and the xuanze field; the scroll callbacks
 * only drive the overlay.
 */
public class SelectAddress extends BaseActivity implements View.OnClickListener,AbsListView.OnScrollListener{

    TextView xuanze;
    RelativeLayout all;
    My my;
    ListView lvvv;
    private TextView overlay;
    private LetterListView letterListView;
    /**
     * Maps a pinyin initial to the first list position that has it; each My constructor replaces
     * it, so it always matches the list the adapter shows.
     */
    private HashMap<String, Integer> alphaIndexer;
    private Handler handler;
    /**
     * A Runnable posted on handler to hide the overlay, not a thread that gets started.
     */
    private OverlayThread overlayThread;
    /**
     * Set by initOverlay; onScroll touches the overlay only after the overlay exists.
     */
    private boolean mReady;
    private PopupWindow pop1;
    /**
     * True means the next tap on all should show the popup, false means it is showing and the tap
     * dismisses it.
     */
    private boolean isPopShow1 = false;
    String province_name;
    String city_name;
    String qu_name;
    String town_id;
    String community_id;
    /**
     * Holds province+city+district after a pick, with the community name appended on item click;
     * empty means nothing was picked, which blocks the 确定 button.
     */
    String add = "";
    TextView zltv;
    /**
     * The full sorted list for the picked district; doevent always filters from this one.
     */
    ArrayList<Area> huayuanlistBEAN;
    /**
     * What the list shows: the same object as huayuanlistBEAN after a pick, a filtered new list
     * after doevent. The adapter, item clicks and onScroll all index into it.
     */
    ArrayList<Area> huayuanlistBEAN1;
    /**
     * Guards onWindowFocusChanged so that only the first focus gain opens the picker.
     */
    boolean flag = false;
    String district_id;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.select_layout;
    }

    @Override
    public void initContentView() {
        setTitle("选择地址");
        xuanze = (TextView) findViewById(R.id.xuanze);
        all = (RelativeLayout) findViewById(R.id.all);
        lvvv = (ListView) findViewById(R.id.lvvv);
        lvvv.setOnScrollListener(this);
        letterListView = (LetterListView) findViewById(R.id.MyLetterListView01);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        xuanze.setOnClickListener(this);
        all.setOnClickListener(this);
        lvvv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                add += huayuanlistBEAN1.get(position).getName();
                Intent i = new Intent();
                i.putExtra("add", add);
                i.putExtra("district_id", district_id);
                i.putExtra("town_id", town_id);
                i.putExtra("community_id", community_id);
                i.putExtra("qu", huayuanlistBEAN1.get(position).getId());
                setResult(RESULT_OK, i);
                finish();
            }
        });
        initOverlay();
        setRightTxtAndClicklistener("确定",this);
    }

    /**
     * The overlay is its own window: not focusable and not touchable so it never takes input from
     * the list, translucent, and invisible until a letter is shown.
     */
    private void initOverlay() {

        mReady = true;

        overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay,
                null);

        overlay.setVisibility(View.INVISIBLE);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(

                ViewGroup.LayoutParams.WRAP_CONTENT,

                ViewGroup.LayoutParams.WRAP_CONTENT,

                WindowManager.LayoutParams.TYPE_APPLICATION,

                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,

                PixelFormat.TRANSLUCENT);

        WindowManager windowManager = (WindowManager) this

                .getSystemService(Context.WINDOW_SERVICE);

        windowManager.addView(overlay, lp);

    }

    @Override
    protected void onDestroy() {
        // A view added straight to the WindowManager outlives the activity unless removed, so it
        // is taken down before super.onDestroy.
        if (overlay != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
        }
        super.onDestroy();
    }

    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override

        public void onTouchingLetterChanged(final String s) {
            // setSelection below fires onScroll; clearing isScroll keeps onScroll from replacing
            // the touched letter with the first visible row's text.
            isScroll = false;
            // Letters with no entry in the current list are ignored, so the list doesn't move.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);

                lvvv.setSelection(position);

                overlay.setText(s);

                overlay.setVisibility(View.VISIBLE);

                // Removing the pending hide before posting again restarts the one-second timer, so
                // the overlay stays up while the finger slides across letters.
                handler.removeCallbacks(overlayThread);

                handler.postDelayed(overlayThread, 1000);
            }
        }
    }

    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * Orders by the first pinyin letter of each name's first character only. Names with the same
     * initial compare equal, and since Collections.sort is stable they keep their previous
     * relative order. lhsInitial and rhsInitial are fields used as scratch storage.
     */
    Comparator comparator = new Comparator<Area>() {
        @Override
        public int compare(Area lhs, Area rhs) {
            // A name starting with 长 takes the initial of 唱 instead, and the same substitution
            // appears in My and getView so sorting and grouping agree.
            if (lhs.getName().substring(0, 1).equals("长")) {
                lhsInitial = Pinyin.toPinyin("唱".charAt(0)).substring(0, 1);
            } else {
                lhsInitial = Pinyin.toPinyin(lhs.getName().charAt(0)).substring(0, 1);
            }
            if (rhs.getName().substring(0, 1).equals("长")) {
                rhsInitial = Pinyin.toPinyin("唱".charAt(0)).substring(0, 1);
            } else {
                rhsInitial = Pinyin.toPinyin(rhs.getName().charAt(0)).substring(0, 1);
            }
            int flag = lhsInitial.compareTo(rhsInitial);
            if (flag == 0) {
                flag = lhsInitial.compareTo(rhsInitial);
            }
            return flag;
        }
    };

    String lhsInitial;
    String rhsInitial;

    /**
     * Built after huayuanlistBEAN1 is set and sorted, because the constructor scans it once.
     * Example: initials A, A, B give alphaIndexer {A:0, B:2} and sections [A, null, B].
     */
    class My extends BaseAdapter {
        String currentStr;
        String previewStr;
        String name1;

        public My() {
            // A fresh map, so letters from an earlier list or filter don't survive.
            alphaIndexer = new HashMap<String, Integer>();

            // One slot per position; only the first row of each letter group gets a value.
            sections = new String[huayuanlistBEAN1.size()];

            for (int i = 0; i < huayuanlistBEAN1.size(); i++) {
                // 当前汉语拼音首字母

                if (huayuanlistBEAN1.get(i).getName().substring(0, 1).equals("长")) {
                    currentStr = Pinyin.toPinyin("唱".charAt(0)).substring(0, 1);
                } else {
                    currentStr = Pinyin.toPinyin(huayuanlistBEAN1.get(i).getName().charAt(0)).substring(0, 1);
                }

                // 上一个汉语拼音首字母，如果不存在为" "

                if (i - 1 >= 0) {
                    if (huayuanlistBEAN1.get(i - 1).getName().substring(0, 1).equals("长")) {
                        previewStr = (i - 1) >= 0 ? Pinyin.toPinyin("唱".charAt(0)).substring(0, 1) : " ";
                    } else {
                        previewStr = (i - 1) >= 0 ? Pinyin.toPinyin(huayuanlistBEAN1.get(i - 1).getName().charAt(0)).substring(0, 1) : " ";
                    }

                } else {
                    previewStr = " ";

                }

                // A row starts a new group when its initial differs from the previous row's, or
                // when it is row 0, whose previous value is " ".
                if (!previewStr.equals(currentStr)) {

                    String name = currentStr;

                    alphaIndexer.put(name, i);

                    sections[i] = name;
                    name1 = name;

                }

            }
        }

        @Override
        public int getCount() {
            return huayuanlistBEAN1.size();
        }

        @Override
        public Object getItem(int position) {
            // The item click reads huayuanlistBEAN1 by position directly, so getItem and getItemId
            // are never relied on here.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row keeps its ViewHolder in the tag, so findViewById runs once per
            // inflated row.
            if (convertView == null) {
                convertView = View.inflate(SelectAddress.this, R.layout.list_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(huayuanlistBEAN1.get(position).getName());

            String currentStr;
            if (huayuanlistBEAN1.get(position).getName().substring(0, 1).equals("长")) {
                currentStr = Pinyin.toPinyin("唱".charAt(0)).substring(0, 1);
            } else {
                currentStr = Pinyin.toPinyin(huayuanlistBEAN1.get(position).getName().charAt(0)).substring(0, 1);
            }

            // 上一个汉语拼音首字母，如果不存在为" "

            String previewStr;
            if ((position - 1) >= 0) {
                if (huayuanlistBEAN1.get(position - 1).getName().substring(0, 1).equals("长")) {
                    previewStr = (position - 1) >= 0 ? Pinyin.toPinyin("唱".charAt(0)).substring(0, 1) : " ";
                } else {
                    previewStr = (position - 1) >= 0 ? Pinyin.toPinyin(huayuanlistBEAN1.get(position - 1).getName().charAt(0)).substring(0, 1) : " ";
                }
            } else {
                previewStr = " ";
            }

            if (!previewStr.equals(currentStr)) {// 如果和上一个item的拼音开头字符串不同

                holder.alpha.setVisibility(View.VISIBLE);

                holder.alpha.setText(currentStr);

            } else {

                // Hiding has to be explicit, because a recycled row may still show a header from
                // its previous position.
                holder.alpha.setVisibility(View.GONE);

            }

            return convertView;
        }


        private class ViewHolder {
            TextView name;
            TextView alpha;
        }

    }

    /**
     * Filled by the My constructor, indexed by list position.
     */
    private String[] sections;

    /**
     * provinceid indexes citybeanList; cityid and quid are wheel positions within the picked
     * province and city, so their ids come from the tree AreaDataUtil.L. add is reset here, which
     * discards any community name appended earlier.
     */
    AddressSelectUtil.ShareCallback shareCallback1 = new AddressSelectUtil.ShareCallback() {

        @Override
        public void shareCallback(View view, String province, String city, String qu, int provinceid, int cityid, int quid) {
            xuanze.setText(province + city + qu);
            add = province + city + qu;


            // district_id comes from the flat citybeanList by province index. town_id and
            // community_id walk the nested tree by city and district index.
            district_id = AreaDataUtil.citybeanList.get(provinceid).getId();

            province_name = province;
            city_name = city;
            qu_name = qu;
            town_id = AreaDataUtil.L.get(provinceid).getData().get(cityid).getId();
            community_id = AreaDataUtil.L.get(provinceid).getData().get(cityid).getData().get(quid).getId();
            // Communities are looked up by district name. If the name has no entry the current
            // list and adapter are left as they were.
            AreaDataUtil mAreaDataUtil = new AreaDataUtil(SelectAddress.this);
            if (!TextUtils.isEmpty(qu)) {
                ArrayList<Area> list = mAreaDataUtil.huayuanMapBEAN.get(qu);
                if (list != null) {
                    huayuanlistBEAN = list;
                    // Aliasing means the sort on the next line also orders the displayed list.
                    huayuanlistBEAN1 = huayuanlistBEAN;
                    // Sort before building My, since My computes its letter index from the order
                    // at construction.
                    Collections.sort(huayuanlistBEAN, comparator);
                    my = new My();
                    lvvv.setAdapter(my);

                }
            }

        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Without this flag every focus regain, such as returning from another window, would
        // reopen the picker.
        if (!flag) {
            AddressSelectUtil wheelAlert = new AddressSelectUtil(this, xuanze);
            wheelAlert.showShareWindow();
            wheelAlert.setShareCallback(shareCallback1);
            flag = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                // The popup is built once and reused. Its width is the all row's width, and
                // focusable=true lets a tap outside dismiss it.
                if (pop1 == null) {
                    View view1 = View.inflate(this, R.layout.pop_xiaoqu, null);
                    RadioGroup listView = (RadioGroup) view1.findViewById(R.id.shijianrg);
                    listView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Each radio button maps to a type2 code "1" to "5" passed to doevent.
                            switch (checkedId) {
                                case R.id.all:
                                    doevent("1");
                                    break;
                                case R.id.shiwu:
                                    doevent("2");
                                    break;
                                case R.id.yigeyue:
                                    doevent("3");
                                    break;

                                case R.id.sangeyue:
                                    doevent("4");
                                    break;
                                case R.id.qita:
                                    doevent("5");
                                    break;
                            }
                            // After a choice the popup closes and the flag is reset, so the next
                            // tap on all opens it again.
                            pop1.dismiss();
                            isPopShow1 = true;
                        }
                    });
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    view1.measure(w, h);
                    pop1 = new PopupWindow(view1, all.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop1.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Covers dismissals by outside tap or back key, which would otherwise
                            // leave isPopShow1 false and need two taps to reopen.
                            isPopShow1 = true;
                        }
                    });
                    isPopShow1 = true;
                }
                if (isPopShow1) {
                    pop1.showAsDropDown(all, 0, 0);
                    isPopShow1 = false;
                } else {
                    pop1.dismiss();
                    isPopShow1 = true;
                }

                break;
            case R.id.right_tv:
                // 确定 returns the district-level address without a community, so "qu" is empty.
                if (TextUtils.isEmpty(add)) {
                    Toast.makeText(this, "未选择地区", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent();
                    i.putExtra("add", add);
                    i.putExtra("district_id", district_id);
                    i.putExtra("town_id", town_id);
                    i.putExtra("community_id", community_id);
                    i.putExtra("qu", "");
                    setResult(RESULT_OK, i);
                    finish();
                }
                break;
            case R.id.xuanze:
                // Each tap creates a new picker; its callback replaces add and the ids, and
                // reloads the list.
                AddressSelectUtil wheelAlert = new AddressSelectUtil(this, xuanze);
                wheelAlert.showShareWindow();
                wheelAlert.setShareCallback(shareCallback1);
                break;
        }

    }

    /**
     * Keeps, in sorted order, the entries of huayuanlistBEAN whose type2 equals s; for example s
     * "3" keeps only type "3" areas. Each kept area also gets its full first-character pinyin
     * stored through setPinyi, and a new My rebuilds the letter index for the filtered list.
     */
    private void doevent(String s) {
        huayuanlistBEAN1 = new ArrayList<>();
        if (huayuanlistBEAN != null && huayuanlistBEAN.size() != 0) {

            for (Area area : huayuanlistBEAN) {
                if (area.getType2().equals(s)) {
                    area.setPinyi(Pinyin.toPinyin(area.getName().charAt(0)));
                    huayuanlistBEAN1.add(area);
                }
            }
            my = new My();
            lvvv.setAdapter(my);
        } else {
            Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();
        }
    }


    private boolean isScroll = false;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Only finger drags and flings set the flag; reaching idle does not clear it, and only a
        // letter touch does.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {

            isScroll = true;

        }

    }

    @Override
    public void onScroll(AbsListView view, int firstvisibleitem, int visibleitemcount, int totalitemcount) {

        // The count check avoids indexing an empty list; firstvisibleitem is a position in
        // huayuanlistBEAN1.
        if (isScroll && totalitemcount > 0) {

            if (mReady) {
                String name = huayuanlistBEAN1.get(firstvisibleitem).getName();
                String sa;
                // The top four rows show the whole name in the overlay; further down it shows the
                // upper-cased first pinyin letter.
                if (firstvisibleitem < 4) {
                    sa = name;
                } else {
                    sa = Pinyin.toPinyin(name.charAt(0)).substring(0, 1).toUpperCase();
                }
                overlay.setText(sa);

                overlay.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 1000);
            }


        }

    }
}
