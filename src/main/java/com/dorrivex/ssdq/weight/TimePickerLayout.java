package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrivex.ssdq.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Three wheels for a date: year ("2017年", this year and the next two), month ("05月") and day
 * ("12日", as many as the chosen month has). Starts on today. The getters keep the names of the
 * city picker whose layout it shares: province = year, city = month, qu = day.
 */
public class TimePickerLayout extends LinearLayout {
    private AreaWheelView year, month, day;

    public TimePickerLayout(Context context) {
        this(context, null);
    }

    public TimePickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_city_picker, this);
        year = (AreaWheelView) findViewById(R.id.province_wv);
        month = (AreaWheelView) findViewById(R.id.city_wv);
        day = (AreaWheelView) findViewById(R.id.qu_wv);
        findViewById(R.id.tt).setVisibility(View.GONE);
        Calendar now = Calendar.getInstance();
        year.setData(numbers(now.get(Calendar.YEAR), 3, "%d年"));
        month.setData(numbers(1, 12, "%02d月"));
        month.setDefault(now.get(Calendar.MONTH));
        fillDays(now.get(Calendar.DAY_OF_MONTH) - 1);
        AreaWheelView.OnSelectListener refill = new AreaWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                fillDays(day.getSelected());
            }

            @Override
            public void selecting(int id, String text) {
            }
        };
        year.setOnSelectListener(refill);
        month.setOnSelectListener(refill);
    }

    private static ArrayList<String> numbers(int from, int count, String format) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.US, format, from + i));
        }
        return list;
    }

    /**
     * Lists the days of the chosen month and keeps the given day index where it still exists.
     */
    private void fillDays(int index) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(getProvince().replace("年", "")), month.getSelected(), 1);
        int n = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setData(numbers(1, n, "%02d日"));
        day.setDefault(Math.max(0, Math.min(index, n - 1)));
    }

    public String getProvince() {
        return year.getSelectedText();
    }

    public String getCity() {
        return month.getSelectedText();
    }

    public String getQU() {
        return day.getSelectedText();
    }

    public int getProvinceID() {
        return year.getSelected();
    }

    public int getmCityPickerID() {
        return month.getSelected();
    }

    public int getqu_wvID() {
        return day.getSelected();
    }
}
