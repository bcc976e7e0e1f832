/*
 * Lists appliance categories, each row showing a title and image above a grid of its brands built
 * by BrandAdapter from the category's data. Tapping the title bar shows or hides that grid.
 * Tapping a grid item passes the category and the chosen entry to the registered
 * OnBrandClickListener.
 */
package com.dorrivex.ssdq.index.shouye.weixiu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.WeixiuBinpaiBean;
import com.dorrivex.ssdq.utils.GlideUtils;

import java.util.List;

public class JiaDianAdapter extends BaseAdapter {
    Context context;
    List<WeixiuBinpaiBean.DataBean> list;

    public JiaDianAdapter(Activity context, List<WeixiuBinpaiBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so the grid of a
        // re-bound row always starts hidden.
        View view = View.inflate(context, R.layout.jiadian_item, null);
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        ImageView type_img = (ImageView) view.findViewById(R.id.type_img);
        GridView gw = (GridView) view.findViewById(R.id.brandGridview);
        LinearLayout llItemTitle = (LinearLayout) view.findViewById(R.id.ll_item_title);
        final WeixiuBinpaiBean.DataBean v = list.get(position);
        tv_type.setText(v.getGmaxdesc());
        GlideUtils.setimg(context, v.getThumb(), type_img);
        gw.setAdapter(new BrandAdapter(list.get(position).getData()));
        gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener is read at tap time, so it may be set after the adapter is
                // attached; without one, taps do nothing.
                if (mOnBrandClickListener != null)
                    mOnBrandClickListener.onBrandClick(v, v.getData().get(i));
            }
        });
        gw.setVisibility(View.GONE);
        llItemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gw.getVisibility() == View.GONE) {
                    gw.setVisibility(View.VISIBLE);
                } else {
                    gw.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }

    private OnBrandClickListener mOnBrandClickListener;

    public interface OnBrandClickListener {
        void onBrandClick(WeixiuBinpaiBean.DataBean brand, WeixiuBinpaiBean.DataBean.DataBean1 series);
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        this.mOnBrandClickListener = listener;
    }
}
