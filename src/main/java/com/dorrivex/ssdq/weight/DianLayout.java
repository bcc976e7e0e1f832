/*
 * Shows a single wheel picker whose entries come from a static list owned by another screen. The
 * static selector QU must be set before inflation, because onFinishInflate reads it to choose
 * which list to load. The picker starts at the first entry, and the getters report the current
 * text and index.
 */
package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.index.shouye.qingjie.Qingjie;
import com.dorrivex.ssdq.index.shouye.weixiu.InMenu;
import com.dorrivex.ssdq.index.shouye.weixiu.Shoudong;
import com.dorrivex.ssdq.index.shouye.wuliu.activity.AnZhuangYy;
import com.dorrivex.ssdq.index.shouye.wuliu.activity.YYChange;
import com.dorrivex.ssdq.index.shouye.yiji.MoveJi;
import com.dorrivex.ssdq.shangcheng.PeijianOreder;

public class DianLayout extends LinearLayout {
    /**
     * Selects the data source: values 0 to 8 each map to a list, and 5 and 6 share the same one.
     * Any other value leaves the wheel without data. Being static, the value applies to every
     * later inflation until it is changed.
     */
    public static int QU = 0;
    private AreaWheelView mProvincePicker;
    private int mCurrProvinceIndex = 0;
    FragmentActivity context;

    public DianLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DianLayout(Context context) {
        this(context, null);
    }

    /**
     * Stores the activity in the context field after the usual construction.
     */
    public DianLayout(FragmentActivity context) {
        this(context, null);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_city_picker1, this);
        mProvincePicker = (AreaWheelView) findViewById(R.id.province_wv);
        if (QU == 0) {
            mProvincePicker.setData(PeijianOreder.QU1);
        } else if (QU == 1) {
            mProvincePicker.setData(MoveJi.QU1);
        } else if (QU == 2) {
            mProvincePicker.setData(Qingjie.QU2);
        } else if (QU == 3) {
            mProvincePicker.setData(Shoudong.QU2);
        } else if (QU == 4) {
            mProvincePicker.setData(InMenu.QU2);
        } else if (QU == 5) {
            mProvincePicker.setData(AnZhuangYy.QU2);
        } else if (QU == 6) {
            mProvincePicker.setData(AnZhuangYy.QU2);
        } else if (QU == 7) {
            mProvincePicker.setData(YYChange.QU2);
        } else if (QU == 8) {
            mProvincePicker.setData(YYChange.QU3);
        }
        // Starts on the first entry of whichever list was loaded.
        mProvincePicker.setDefault(0);
        mProvincePicker.setOnSelectListener(new AreaWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null)
                    return;
                // Only records the new index; the selection is read later through the getters.
                if (mCurrProvinceIndex != id) {
                    mCurrProvinceIndex = id;
                    String selectProvince = mProvincePicker.getSelectedText();
                    if (selectProvince == null || selectProvince.equals(""))
                        return;
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
    }

    /**
     * Returns null before inflation; afterwards returns the text of the current entry.
     */
    public String getProvince() {
        return mProvincePicker == null ? null : mProvincePicker.getSelectedText();
    }

    /**
     * Index of the current entry, or -1 before inflation.
     */
    public int getProvinceID() {
        return mProvincePicker == null ? -1 : mProvincePicker.getSelected();
    }


}
