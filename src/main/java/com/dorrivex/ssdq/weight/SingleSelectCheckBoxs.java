package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import org.apmem.tools.layouts.FlowLayout;

import java.util.ArrayList;

/**
 * A wrapping row of check boxes of which at most one is checked. A tap checks a box (and unchecks
 * the others) or unchecks it, and reports its position, or -1 when none is left checked.
 */
public class SingleSelectCheckBoxs extends FlowLayout {
    private OnSelectListener listener;

    public SingleSelectCheckBoxs(Context context) {
        super(context);
    }

    public SingleSelectCheckBoxs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one unchecked box per label.
     */
    public void setData(ArrayList<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final CheckBox box = new CheckBox(getContext());
            final int position = i;
            box.setText(labels.get(i));
            box.setOnClickListener(v -> {
                int selected = box.isChecked() ? position : -1;
                setOneChecked(selected);
                if (listener != null) {
                    listener.onSelect(selected);
                }
            });
            addView(box);
        }
    }

    /**
     * Enables or disables the box with this label.
     */
    public void setData(String label, boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            CheckBox box = (CheckBox) getChildAt(i);
            if (box.getText().toString().equals(label)) {
                box.setEnabled(enabled);
            }
        }
    }

    public void setOnlyOneChecked() {
        setOneChecked(0);
    }

    /**
     * Checks the box at position and unchecks the rest, without calling the listener.
     */
    public void setOneChecked(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((CheckBox) getChildAt(i)).setChecked(i == position);
        }
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }
}
