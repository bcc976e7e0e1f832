/*
 * Shows a row of four AreaWheelView wheels inflated from layout_city_picker, hides the fourth
 * (tt), and exposes the current selections of the first three. The constructor fills QU with
 * eleven identical entries before onFinishInflate hands it to every wheel, so that order matters.
 * Ending a selection on the province wheel refills the city and qu wheels, and ending one on the
 * city wheel refills the qu wheel. mCurrProvinceIndex is the state shared between listeners, so
 * the city listener can read the chosen province.
 */
package com.dorrivex.ssdq.index.shouye.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.utils.AreaDataUtil;
import com.dorrivex.ssdq.weight.AreaWheelView;

import java.util.ArrayList;

public class PickerLayout extends LinearLayout {

    private AreaWheelView mProvincePicker;
    private AreaWheelView mCityPicker;
    private AreaWheelView qu_wv;
    private AreaWheelView tt;

    /**
     * Starts at 0 to match the province wheel's default. The city and qu indexes start at -1, so
     * the first end-select on those wheels always gets past the same-index check.
     */
    private int mCurrProvinceIndex = 0;
    private int mCurrCityIndex = -1;
    private int mCurrQUIndex = -1;
    private ArrayList<String> mProvinceList = new ArrayList<>();
    private AreaDataUtil mAreaDataUtil;
    ArrayList<String> QU;

    public PickerLayout(Context context) {
        this(context, null);
    }

    public PickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAreaInfo();
    }

    private void getAreaInfo() {
        QU = new ArrayList<>();
        // The bound runs from 0 to 10 inclusive, giving eleven entries.
        for (int i = 0; i <= 10; i++) {
            QU.add("12");
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating into this layout itself is what lets the findViewById calls that follow find
        // the wheels.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_city_picker, this);
        mProvincePicker = (AreaWheelView) findViewById(R.id.province_wv);
        mCityPicker = (AreaWheelView) findViewById(R.id.city_wv);
        qu_wv = (AreaWheelView) findViewById(R.id.qu_wv);
        tt = (AreaWheelView) findViewById(R.id.tt);
        // The fourth wheel is hidden at once but still receives data and a default below.
        tt.setVisibility(View.GONE);

        mProvincePicker.setData(QU);
        mProvincePicker.setDefault(0);

        mCityPicker.setData(QU);
        mCityPicker.setDefault(0);

        qu_wv.setData(QU);
        qu_wv.setDefault(0);

        tt.setData(QU);
        tt.setDefault(0);

        mProvincePicker.setOnSelectListener(new AreaWheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null) return;
                // Ending on the index already recorded does nothing. Because the index starts at
                // 0, settling on the first entry before any other change leaves the city and qu
                // wheels as they were.
                if (mCurrProvinceIndex == id) return;
                mCurrProvinceIndex = id;
                String selectProvince = mProvincePicker.getSelectedText();
                if (selectProvince == null || selectProvince.equals(""))return;

                // Indexes below 31 get eleven-entry city and qu lists; any other index gets a
                // single blank entry in both wheels.
                if (mCurrProvinceIndex < 31) {
                    ArrayList<String> city = new ArrayList<>();
                    for (int i = 0; i <= 10; i++) {
                        city.add("北京");
                    }

                    //初始化第一个城市的地区列表
                    if (city.size() != 0) {
                        mCityPicker.setData(city);
                        // city always holds eleven entries here, so this branch runs and both
                        // lower wheels default to index 1, their second entry.
                        if (city.size() > 1) {
                            mCityPicker.setDefault(1);
                            ArrayList<String> QU = new ArrayList<>();
                            for (int i = 0; i <= 10; i++) {
                                QU.add("北京");
                            }
                            qu_wv.setData(QU);
                            qu_wv.setDefault(1);
                        } else {
                            mCityPicker.setDefault(0);
                            ArrayList<String> QU = new ArrayList<>();
                            for (int i = 0; i <= 10; i++) {
                                QU.add("北京");
                            }
                            qu_wv.setData(QU);
                            qu_wv.setDefault(0);
                        }

                    }
                } else {
                    ArrayList<String> bb = new ArrayList<>();
                    bb.add(" ");
                    qu_wv.setData(bb);
                    qu_wv.setDefault(0);
                    mCityPicker.setData(bb);
                    mCityPicker.setDefault(0);

                }

            }

        });
        mCityPicker.setOnSelectListener(new AreaWheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null || text == " ") return;
                // Same guard as the province listener: a repeated index is ignored, and
                // mCurrCityIndex is updated before the selected text is checked.
                if (mCurrCityIndex == id) return;
                mCurrCityIndex = id;
                String selectCity = mCityPicker.getSelectedText();
                if (selectCity == null || selectCity.equals("")) return;
                if (mCurrProvinceIndex < 31 ||
                        mCurrProvinceIndex != 0 || mCurrProvinceIndex != 1 ||
                        mCurrProvinceIndex != 8 || mCurrProvinceIndex != 21) {
                    // The qu wheel is rebuilt with eleven entries, so the size check below picks
                    // index 1 as its default.
                    ArrayList<String> QU = new ArrayList<>();
                    for (int i = 0; i <= 10; i++) {
                        QU.add("北京");
                    }
                    if (QU.size() != 0) {
                        qu_wv.setData(QU);
                        if (QU.size() > 1) {
                            qu_wv.setDefault(1);
                        } else {
                            qu_wv.setDefault(0);

                        }
                    }
                }


            }

        });
        qu_wv.setOnSelectListener(new AreaWheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null || text == " ") return;
                // Only records the qu index; no other wheel reacts to this one.
                if (mCurrQUIndex == id) return;
                mCurrQUIndex = id;
                String selectCity = qu_wv.getSelectedText();
                if (selectCity == null || selectCity.equals("")) return;

            }

        });


    }

    /**
     * These getters return null, or -1 for the index ones, when called before onFinishInflate has
     * bound the wheels.
     */
    public String getProvince() {
        return mProvincePicker == null ? null : this.mProvincePicker.getSelectedText();
    }

    public String getCity() {
        return mCityPicker == null ? null : this.mCityPicker.getSelectedText();
    }

    public String getQU() {
        return qu_wv == null ? null : this.qu_wv.getSelectedText();
    }

    public int getProvinceID() {
        return mProvincePicker == null ? -1 : this.mProvincePicker.getSelected();
    }

    public int getqu_wvID() {
        return qu_wv == null ? -1 : this.qu_wv.getSelected();
    }

    public int getmCityPickerID() {
        return mCityPicker == null ? -1 : this.mCityPicker.getSelected();
    }
}
