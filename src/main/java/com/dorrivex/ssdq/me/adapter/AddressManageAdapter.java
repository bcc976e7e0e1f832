/*
 * Shows one row per address with name, phone, the joined address and a default marker, backed by a
 * list the owner also holds. Setting the default and deleting call the server through HttpHelper,
 * and the shared list changes only in the success callbacks. Editing opens EditAddressActivity for
 * a result. A delete first shows an AlertDialogCancel. The request is sent only from that dialog's
 * callback, and each success is reported to the owner through the Te hook. The context must be an
 * AddressManageActivity, because every click handler casts it.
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
import com.dorrivex.ssdq.weight.AlertDialogCancel;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddressManageAdapter extends BaseAdapter {
    /**
     * Held as a plain Context, but cast to AddressManageActivity in each click handler and network
     * callback.
     */
    private Context context;
    /**
     * Shared with the owner and changed in place by the callbacks. A null list counts as empty.
     */
    private ArrayList<AddressListBean.DataBean> addresses;

    public AddressManageAdapter(Context context, ArrayList<AddressListBean.DataBean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        // No row object is exposed, so callers read the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id points at a different address after a deletion shifts the
        // rows.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Each listener closes over this bean rather than the position i, so removing another row
        // does not change which address it acts on.
        final AddressListBean.DataBean address = addresses.get(i);
        if (view == null) {
            // Rows are recycled without a holder, so the child lookups repeat on every bind.
            view = View.inflate(context, R.layout.address_item_layout, null);
        }
        TextView name_tv = (TextView) view.findViewById(R.id.name_tv);
        TextView phone_tv = (TextView) view.findViewById(R.id.phone_tv);
        TextView address_tv = (TextView) view.findViewById(R.id.address_tv);
        TextView edit_tv = (TextView) view.findViewById(R.id.edit_tv);
        TextView del_tv = (TextView) view.findViewById(R.id.del_tv);
        final ImageView moren_iv = (ImageView) view.findViewById(R.id.moren_iv);
        LinearLayout moren_lly = (LinearLayout) view.findViewById(R.id.moren_lly);
        name_tv.setText(address.getUname());
        phone_tv.setText(address.getMobile());
        // The parts are joined with no separator: P, D, T, C and S produce PDTCS.
        address_tv.setText(address.getProvince_name() +
                address.getDistrict_name() +
                address.getTown_name() +
                address.getCommunity_name() +
                address.getAddress());
        // Only the exact string "1" marks the default. Null or any other value shows unchecked.
        if ("1".equals(address.getIs_default())) {
            moren_iv.setImageResource(R.mipmap.gouxuanred);
        } else {
            moren_iv.setImageResource(R.mipmap.unchecked);
        }

        //设置默认 点击
        moren_lly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners are replaced on each bind so that a recycled row cannot act on the
                // address it showed before. The "1" sent matches the value tested above.
                HttpHelper.addressSetIsDefault(address.getId(), "1", new BaseCallBack((AddressManageActivity) context) {
                    // On success, every row is cleared and this row is marked "1"
                    // locally, then the list redraws.
                    @Override
                    public void onSuccess(String message, JSONObject result) {
                        //刷新默认图标
                        for (AddressListBean.DataBean item : addresses) {
                            item.setIs_default("0");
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
                intent.putExtra("type", EditAddressActivity.TYPE_EDIT);
                // The whole bean goes under "address". REQUEST_CODE_EDIT_ADRESS lets the activity
                // tell this edit's result apart from others.
                intent.putExtra("address", address);
                ((AddressManageActivity) context).startActivityForResult(intent, AddressManageActivity.REQUEST_CODE_EDIT_ADRESS);
            }
        });
        //删除
        del_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prompt "真的删除？" asks the user to confirm. The delete request is made only
                // inside the dialog's callback.
                AlertDialogCancel alertDialogCancel = new AlertDialogCancel(context);
                alertDialogCancel.setMessage("真的删除？");
                alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                    @Override
                    public void callback() {
                        // The server call uses the bean's id. Only onSuccess below changes the
                        // list or notifies the owner.
                        HttpHelper.addressDel(address.getId(), new BaseCallBack((AddressManageActivity) context) {
                            // deleteCallback is called without a null check, so setcallback must
                            // be called before any delete can succeed. It runs before the row's
                            // address is removed, wherever it now sits in the list.
                            @Override
                            public void onSuccess(String message, JSONObject result) {
                                //移除并刷新
                                deleteCallback.callback();
                                addresses.remove(address);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });

            }
        });
        return view;
    }

    /**
     * Hook the owner supplies for successful deletes. It is package-private, so code in this
     * package can also assign it without setcallback.
     */
    Te deleteCallback;

    public void setcallback(Te callback) {
        this.deleteCallback = callback;
    }

    /**
     * A single method with no arguments: the owner learns that a delete succeeded, but not which
     * address was removed.
     */
    public interface Te {
        void callback();
    }
}
