/*
 * A LinearLayout that hosts one wheel picker listing the numbers 0 through 100 as strings and
 * exposes the current choice. The list is built in the constructor. The picker is inflated and
 * given that list in onFinishInflate, so the getters return null and -1 until inflation is done.
 */
package com.dorrivex.ssdq.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.utils.AreaDataUtil;

import java.util.ArrayList;

public class NianlingLayout extends LinearLayout {
	private AreaWheelView mProvincePicker;
	private int mCurrProvinceIndex = 0;

	private AreaDataUtil mAreaDataUtil;

	private ArrayList<String> mProvinceList = new ArrayList<String>();
	ArrayList<String> ageList;

	public NianlingLayout(Context context) {
		this(context, null);
	}

	public NianlingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		getAreaInfo();
	}

	private void getAreaInfo() {
		ageList = new ArrayList<String>();
		// Fills 101 entries, each the text of its own index, so index 25 holds "25".
		for (int i = 0; i <= 100; i++) {
			ageList.add(i + "");
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(R.layout.layout_city_picker1, this);
		mProvincePicker = (AreaWheelView) findViewById(R.id.province_wv);
		mProvincePicker.setData(ageList);
		mProvincePicker.setDefault(0);
		mProvincePicker.setOnSelectListener(new AreaWheelView.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				// An empty selection is ignored and leaves the recorded index unchanged.
				if (text.equals("") || text == null) {
					return;
				}
				// Reselecting the index already recorded is skipped; mCurrProvinceIndex starts at
				// 0 to match setDefault(0).
				if (mCurrProvinceIndex == id)
					return;
				mCurrProvinceIndex = id;
				String selectProvince = mProvincePicker.getSelectedText();
				if (selectProvince == null || selectProvince.equals(""))
					return;
				if (mCurrProvinceIndex < 31) {
					ArrayList<String> cityList = new ArrayList<>();

					for (int i = 0; i <= 10; i++) {
						cityList.add("北京");
					}

					if (cityList.size() == 0) {
					}
				}

			}
		});
	}

	public String getProvince() {
		return mProvincePicker == null ? null : mProvincePicker.getSelectedText();
	}

	public int getProvinceID() {
		return mProvincePicker == null ? -1 : mProvincePicker.getSelected();
	}

}
