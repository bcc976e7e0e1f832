/*
 * Fills item_daoshop rows with a shop's name, address, phone and distance, and loads its picture
 * with Glide from HttpHelper.IMG_HOST plus the shop's pic path. Views are cached in a HolderView
 * stored as the row's tag so recycled rows skip lookups. A null list shows no rows.
 */
package com.dorrivex.ssdq.index.shouye.adapter;

import com.dorrivex.ssdq.http.HttpHelper;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.ShopList;

import java.util.List;

public class ShopGuideAdapter extends BaseAdapter {
    Activity context;
    List<ShopList.DataBean> dataBeanList;

    public ShopGuideAdapter(Activity context, List<ShopList.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderview;
        if (convertView == null) {
            holderview = new HolderView();
            convertView = View.inflate(SSdqApp.getContext(), R.layout.item_daoshop, null);
            holderview.shop_address = convertView.findViewById(R.id.shop_address);
            // The field is named shop_distance but the layout id is shop_distant.
            holderview.shop_distance = convertView.findViewById(R.id.shop_distant);
            holderview.shop_name = convertView.findViewById(R.id.shop_name);
            holderview.shop_tel = convertView.findViewById(R.id.shop_tel);
            holderview.shop_img = convertView.findViewById(R.id.guide_img);
            convertView.setTag(holderview);
        } else {
            holderview = (HolderView) convertView.getTag();
        }
        ShopList.DataBean shopLBbean = dataBeanList.get(position);
        holderview.shop_address.setText(shopLBbean.getAddress());
        holderview.shop_name.setText(shopLBbean.getName());
        // Distance is shown as received with "km" appended and no unit conversion; for example, a
        // distance of 1.5 reads "1.5km".
        holderview.shop_distance.setText(shopLBbean.getDistance() + "km");
        holderview.shop_tel.setText(shopLBbean.getTel());

      // Glide is bound to the activity, so the load follows that activity's lifecycle; no error
      // image is set here.
      Glide.with(context)
              .load(HttpHelper.IMG_HOST + shopLBbean.getPic())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(new ColorDrawable(Color.parseColor("#f2f4f8")))
                .crossFade()
                .into(holderview.shop_img);

        return convertView;
    }


    /**
     * Caches one row's views, stored as that row's tag.
     */
    class HolderView {
        public TextView shop_address, shop_distance, shop_name, shop_tel;
        public ImageView shop_img;
    }
}
