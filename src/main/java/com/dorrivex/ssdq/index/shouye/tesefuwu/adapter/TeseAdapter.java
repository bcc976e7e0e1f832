/*
 * Binds each SpecialLIST.DataBean to one item_tese row, showing its name, its sign and a thumbnail
 * loaded through GlideUtils, and makes the row's yyu text open TeseYyActicvity for that entry's
 * id. Rows are recycled through a ViewHoder kept in each row's tag, so the findViewById lookups
 * happen once per inflated row.
 */
package com.dorrivex.ssdq.index.shouye.tesefuwu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.SpecialLIST;
import com.dorrivex.ssdq.index.shouye.TeseYyActicvity;
import com.dorrivex.ssdq.utils.GlideUtils;

import java.util.List;

public class TeseAdapter extends BaseAdapter {
    Activity context;
    List<SpecialLIST.DataBean> dataBeanList;

    public TeseAdapter(Activity context, List<SpecialLIST.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        return dataBeanList == null ? 0 : dataBeanList.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHoder viewHoder;
        if (view == null) {
            viewHoder = new ViewHoder();
            // Inflation uses the application context from SSdqApp; the activity itself is kept for
            // starting screens and loading images.
            view = View.inflate(SSdqApp.getContext(), R.layout.item_tese, null);
            viewHoder.yyu = (TextView) view.findViewById(R.id.yyu);
            viewHoder.yy = (TextView) view.findViewById(R.id.yy);
            viewHoder.title = (TextView) view.findViewById(R.id.title);
            viewHoder.bg_img = (ImageView) view.findViewById(R.id.bg_img);
            view.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) view.getTag();
        }
        // Declared final so the click listener below can capture the entry for this position.
        final SpecialLIST.DataBean dataBean = dataBeanList.get(position);
        // The listener is set again on every bind because a recycled row would otherwise still
        // open the entry it showed before.
        viewHoder.yyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeseYyActicvity.class);
                intent.putExtra("id", dataBean.getId());
                context.startActivity(intent);
            }
        });
        viewHoder.title.setText(dataBean.getName());
        viewHoder.yy.setText(dataBean.getSign());
        GlideUtils.setimg(context, dataBean.getThumb(), viewHoder.bg_img);
        return view;
    }

    class ViewHoder {
        public ImageView bg_img;
        public TextView title;
        public TextView yy;
        public TextView yyu;
    }
}
