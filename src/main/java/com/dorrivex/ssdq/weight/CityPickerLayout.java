/*
 * Three linked wheels let the user pick a province, a city and a district, using data from
 * AreaDataUtil. The province list loads in the constructor, and the wheels are inflated and filled
 * in onFinishInflate. They start at province index 4, its first city and that city's first
 * district. Ending a selection on the province wheel reloads the city and district wheels, and
 * ending one on the city wheel reloads the district wheel. The index fields remember the last
 * handled position, so a repeated endSelect at the same position does nothing. The getters read
 * the wheels and return null or -1 until inflation has created them.
 */
package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.utils.AreaDataUtil;

import java.util.ArrayList;

public class CityPickerLayout extends LinearLayout {
    /**
     * Starts at 4 to match the default province, so selecting that province again causes no
     * reload.
     */
    private int mCurrProvinceIndex = 4;
    /**
     * Starts at -1 so the first city pick counts as a change; it is set back to -1 whenever the
     * province changes.
     */
    private int mCurrCityIndex = -1;
    private int mCurrQUIndex = -1;
    private ArrayList<String> mProvinceList;
    private AreaDataUtil mAreaDataUtil;
    private AreaWheelView mProvincePicker;
    private AreaWheelView mCityPicker;
    private AreaWheelView qu_wv;

    public CityPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The province list is loaded here so it is ready when onFinishInflate fills the wheels.
        getAreaInfo();
    }

    public CityPickerLayout(Context context) {
        this(context, null);
    }

    private void getAreaInfo() {
        mAreaDataUtil = new AreaDataUtil(getContext());
        mProvinceList = mAreaDataUtil.getProvinces();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The framework calls onFinishInflate only when the view is inflated from XML; a layout
        // built in code keeps null wheels.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_city_picker, this);
        mProvincePicker = (AreaWheelView) findViewById(R.id.province_wv);
        mCityPicker = (AreaWheelView) findViewById(R.id.city_wv);
        qu_wv = (AreaWheelView) findViewById(R.id.qu_wv);
        //设置数据
        mProvincePicker.setData(mProvinceList);//省的信息
        // Index 4 must match mCurrProvinceIndex, and the province list needs at least five
        // entries.
        mProvincePicker.setDefault(4);

        mCityPicker.setData(mAreaDataUtil.getCityByProvince(mProvinceList.get(4)));//市的信息
        mCityPicker.setDefault(0);

        // The initial districts are those of the first city of province 4, so that province must
        // have at least one city.
        qu_wv.setData(mAreaDataUtil.getQUByCity(mAreaDataUtil.getCityByProvince(mProvinceList.get(4)).get(0)));
        qu_wv.setDefault(0);
        //点击事件
        mProvincePicker.setOnSelectListener(new AreaWheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null)
                    return;
                // Acts only when the index changes.
                if (mCurrProvinceIndex != id) {
                    mCurrProvinceIndex = id;
                    mCurrCityIndex = -1;
                    String selectProvince = mProvincePicker.getSelectedText();
                    if (selectProvince == null || selectProvince.equals(""))
                        return;
                    // Only province indices below 6 load real cities; for example, index 7 shows a
                    // single blank entry in both the city and district wheels.
                    if (mCurrProvinceIndex < 6) {
                        ArrayList<String> city = mAreaDataUtil.getCityByProvince(mProvinceList.get(id));
                        // A province without cities gets the same single-blank placeholder.
                        if (city.size() == 0) {
                            ArrayList<String> bb = new ArrayList<>();
                            bb.add(" ");
                            qu_wv.setData(bb);
                            qu_wv.setDefault(0);

                            mCityPicker.setData(bb);
                            mCityPicker.setDefault(0);
                        } else {//城市确定
                            mCityPicker.setData(city);
                            // With more than one city, the second city (index 1) is preselected
                            // and its districts are shown; an empty district list is padded with
                            // one empty entry.
                            if (city.size() > 1) {
                                mCityPicker.setDefault(1);
                                ArrayList<String> QU = mAreaDataUtil.getQUByCity(mAreaDataUtil.getCityByProvince(mProvinceList.get(id)).get(1));
                                if (QU.size() == 0) {
                                    QU.add("");
                                }
                                qu_wv.setData(QU);
                                qu_wv.setDefault(0);

                            } else {
                                // With exactly one city, that city and its districts are shown.
                                mCityPicker.setDefault(0);
                                ArrayList<String> QU = mAreaDataUtil.getQUByCity(mAreaDataUtil.getCityByProvince(mProvinceList.get(id)).get(0));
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
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        mCityPicker.setOnSelectListener(new AreaWheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null || text == " ")
                    return;
                if (mCurrCityIndex != id) {
                    mCurrCityIndex = id;
                    String selectCity = mCityPicker.getSelectedText();
                    if (selectCity == null || selectCity.equals(""))
                        return;
                    // The city list is fetched again from the selected province's text, and id
                    // indexes into it.
                    ArrayList<String> QU = mAreaDataUtil.getQUByCity(mAreaDataUtil.getCityByProvince(getProvince()).get(id));
                    // An empty district list gets one empty entry so the wheel is never empty.
                    if (QU.size() == 0) {
                        QU.add("");
                        qu_wv.setData(QU);
                        qu_wv.setDefault(0);
                    }
                    qu_wv.setData(QU);
                    // The second district is preselected when there is more than one; otherwise
                    // the first.
                    if (QU.size() > 1) {
                        qu_wv.setDefault(1);
                    } else {
                        qu_wv.setDefault(0);
                    }

                }
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        qu_wv.setOnSelectListener(new AreaWheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null || text == " ")
                    return;
                // A district pick only records its index; nothing else depends on it.
                if (mCurrQUIndex != id) {
                    mCurrQUIndex = id; //点击的是哪条数据的索引
                    String selectCity = qu_wv.getSelectedText();

                    if (selectCity != null && selectCity.equals(""))
                        return;
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
    }

    /**
     * Returns null before inflation; afterwards returns the text the wheel reports as selected.
     */
    public String getProvince() {
        return mProvincePicker == null ? null : mProvincePicker.getSelectedText();
    }

    public String getCity() {
        return mCityPicker == null ? null : mCityPicker.getSelectedText();
    }

    public String getQU() {
        return qu_wv == null ? null : qu_wv.getSelectedText();
    }

    /**
     * Index of the selected province, or -1 before inflation.
     */
    public int getProvinceID() {
        return mProvincePicker == null ? -1 : mProvincePicker.getSelected();
    }

    public int getqu_wvID() {
        return qu_wv == null ? -1 : qu_wv.getSelected();
    }

    public int getmCityPickerID() {
        return mCityPicker == null ? -1 : mCityPicker.getSelected();
    }
}
