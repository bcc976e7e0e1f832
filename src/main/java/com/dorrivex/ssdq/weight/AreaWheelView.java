/*
 * A non-cyclic WheelView over a list of strings that remembers the selected index and reports each
 * selection, with its index and text, to an OnSelectListener. setData swaps the list and reruns
 * initData, which installs a new adapter and item listener and resets the selection to the first
 * item, or to -1 when the list is empty.
 */
package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;

public class AreaWheelView extends WheelView {
    /**
     * -1 means no selection, and getSelectedText then returns an empty string.
     */
    private int selectIndex = -1;

    private ArrayList<String> dataList = new ArrayList<>();
    private OnSelectListener onSelectListener;

    public AreaWheelView(Context context) {
        super(context);
        initData();
    }

    public AreaWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    private void initData() {
        setCyclic(false);
        // The adapter wraps the current dataList reference, so a new list takes effect only
        // through setData, which rebuilds the adapter.
        setAdapter(new ArrayWheelAdapter(dataList));
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // selectIndex is updated first, so getSelectedText in the listener call returns
                // the newly selected item.
                selectIndex = index;
                if (onSelectListener != null) {
                    onSelectListener.endSelect(index, getSelectedText());
                }
            }
        });
        // Example: with three items the default is index 0 and the wheel moves to it; with none
        // the index becomes -1 and the wheel is not moved.
        if (dataList != null) {
            if (dataList.size() > 0) {
                setDefault(0);
            } else {
                setDefault(-1);
            }
        }
    }

    public void setData(ArrayList<String> data) {
        // The list is kept by reference, not copied.
        this.dataList = data;
        initData();
    }

    public int getSelected() {
        return selectIndex;
    }

    public String getSelectedText() {
        if (selectIndex != -1 && dataList.size() != 0) {
            return dataList.get(selectIndex);
        } else {
            return "";
        }
    }

    public void setDefault(int position) {
        this.selectIndex = position;
        // -1 only records that nothing is selected; setCurrentItem is skipped for it.
        if (position != -1) {
            setCurrentItem(position);
        }
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }


}
