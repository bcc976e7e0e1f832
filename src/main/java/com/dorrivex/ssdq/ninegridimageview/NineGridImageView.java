/*
 * Lays images out on a three-column grid. setImagesData rebuilds the children through the adapter,
 * onMeasure sizes square cells from the width, and onLayout places them row by row using the cell
 * size onMeasure stored. The adapter must be set before setImagesData is given a non-empty list.
 */
package com.dorrivex.ssdq.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows up to nine images in square cells, three to a row. Hidden when there are none.
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private List<T> data;
    private int cell;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 4dp to pixels; at density 2.75 this gives round(11.0) = 11 px.
        gap = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> list) {
        removeAllViews();
        data = list;
        int n = list == null ? 0 : Math.min(list.size(), 9);
        setVisibility(n == 0 ? GONE : VISIBLE);
        for (int i = 0; i < n; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            // A tap passes the index and the whole stored list, including any items past the nine
            // shown.
            imageView.setOnClickListener(v -> adapter.onItemImageClick(getContext(), index, data));
            adapter.onDisplayImage(getContext(), imageView, list.get(i));
            addView(imageView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With width 330 px, no padding and a gap of 11: (330 - 22) / 3 = 102 px cells; max stops
        // a narrow width from going negative.
        cell = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
        // Ceiling division: 4 children give (4 + 2) / 3 = 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // The height spec is ignored; 2 rows of 102 with one 11 px gap give 215 px plus padding.
        setMeasuredDimension(width, rows * cell + Math.max(0, rows - 1) * gap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
