/*
 * Shows one row per address from a list shared with its owner: name, phone, the joined address and
 * a default marker. Each row has three actions. Setting the default and deleting both call the
 * server through HttpHelper, and the same list is changed in place only once a call succeeds.
 * Editing opens EditAddressActivity for a result. The constructor keeps the list reference it is
 * given, so the owner and this adapter both see every change.
 */
package com.dorrivex.ssdq.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.AddressListBean;
import com.dorrivex.ssdq.http.BaseCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.AddressManageActivity;
import com.dorrivex.ssdq.me.EditAddressActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddrManageAdapter extends BaseAdapter {
    /**
     * Used to inflate rows. Every click handler casts it to AddressManageActivity, so any other
     * Context makes those clicks throw ClassCastException.
     */
    private Context context;
    /**
     * May be null, and getCount then reports 0 so no row is drawn. The success callbacks below
     * change this same list directly.
     */
    private ArrayList<AddressListBean.DataBean> addresses;

    public AddrManageAdapter(Context context, ArrayList<AddressListBean.DataBean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null for every position, so callers read an address from the list itself, not
        // through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so after a deletion shifts the list the same id names a
        // different address.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Each listener below closes over this bean, not over the position i, so it acts on the
        // address that was shown when the row was bound.
        final AddressListBean.DataBean address = addresses.get(i);
        // A recycled row is reused as it is. No holder is kept, so every bind looks up the child
        // views again.
        if (view == null) {
            view = View.inflate(context, R.layout.address_item_layout, null);
        }
        TextView name_tv = (TextView) view.findViewById(R.id.name_tv);
        TextView phone_tv = (TextView) view.findViewById(R.id.phone_tv);
        TextView address_tv = (TextView) view.findViewById(R.id.address_tv);
        TextView edit_tv = (TextView) view.findViewById(R.id.edit_tv);
        TextView del_tv = (TextView) view.findViewById(R.id.del_tv);
        final ImageView moren_iv = (ImageView) view.findViewById(R.id.moren_iv);
        LinearLayout moren_lly = (LinearLayout) view.findViewById(R.id.moren_lly);
        LinearLayout oo = (LinearLayout) view.findViewById(R.id.oo);
        // The oo section is hidden on every bind, whether the view is new or recycled.
        oo.setVisibility(View.GONE);
        name_tv.setText(address.getUname());
        phone_tv.setText(address.getMobile());
        // The five parts are joined with no separator: province P, district D, town T, community C
        // and street S show as PDTCS.
        address_tv.setText(address.getProvince_name() +
                address.getDistrict_name() +
                address.getTown_name() +
                address.getCommunity_name() +
                address.getAddress());
        // Only the exact string "1" counts as default. Null or any other value shows the unchecked
        // icon.
        if ("1".equals(address.getIs_default())) {
            moren_iv.setImageResource(R.mipmap.gouxuanred);
        } else {
            moren_iv.setImageResource(R.mipmap.unchecked);
        }
        //设置默认 点击
        moren_lly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners are set again on every bind because a recycled view still holds the
                // previous row's listeners. The "1" sent here is the same value the icon check
                // tests.
                HttpHelper.addressSetIsDefault(address.getId(), "1", new BaseCallBack((AddressManageActivity) context) {
                    // This runs only after the server accepts. Every row is cleared and this row
                    // is set to "1" locally, so the icons change without reloading the list.
                    @Override
                    public void onSuccess(String message, JSONObject result) {
                        //刷新默认图标
                        for (AddressListBean.DataBean a : addresses) {
                            a.setIs_default("0");
                        }
                        address.setIs_default("1");
                        notifyDataSetChanged();
                    }
                });
            }
        });
        //编辑
        edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EditAddressActivity.class);
                // The value 102 is sent both as the "type" extra and as the request code,
                // so the activity sees 102 when the edit screen returns.
                intent.putExtra("type", EditAddressActivity.TYPE_EDIT);
                // The whole bean goes in the "address" extra for the edit screen to read.
                intent.putExtra("address", address);
                ((AddressManageActivity) context).startActivityForResult(intent, AddressManageActivity.REQUEST_CODE_EDIT_ADRESS);
            }
        });
        //删除
        del_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete request goes out on the first tap, with no confirmation. The row
                // stays until the server reports success.
                HttpHelper.addressDel(address.getId(), new BaseCallBack((AddressManageActivity) context) {
                    // The row's address is removed only on success, wherever it now sits in the
                    // list.
                    @Override
                    public void onSuccess(String message, JSONObject result) {
                        //移除并刷新
                        addresses.remove(address);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        return view;
    }

}
