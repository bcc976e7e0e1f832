/*
 * Lists the user's saved addresses so one can be picked: tapping a row returns it to the caller
 * under the "data" extra with RESULT_OK and closes the screen. httpRequest loads the list on start
 * and on swipe refresh. It also reloads after the management screen, opened from the right-hand
 * text, returns RESULT_OK. An empty list from the server sets result code 1234 while the screen
 * stays open.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.AddressListBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.adapter.AddrManageAdapter;

import java.util.ArrayList;

public class AddrManageActivity extends BaseActivity {

    int mj;
    SwipeRefreshLayout swwrl;
    private ListView list_view;
    private AddrManageAdapter addressAdapter;
    private ArrayList<AddressListBean.DataBean> addresses = new ArrayList<>();
    /**
     * Nothing here changes page, so every request asks for page 1.
     */
    private int page = 1;
    public static final int REQUEST_CODE_ADD_ADRESS = 0x65;
    public static final int REQUEST_CODE_EDIT_ADRESS = 0x66;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_address_manage;
    }

    @Override
    public void initContentView() {

        setTitle("收货地址");
        setRightTxt("管理");
        setRightTxtClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for a result so that onActivityResult can reload the list when changes
                // were made there.
                startActivityForResult(new Intent(AddrManageActivity.this, AddressManageActivity.class), REQUEST_CODE_ADD_ADRESS);
            }
        });
        list_view = (ListView) findViewById(R.id.list_view);
        swwrl = (SwipeRefreshLayout) findViewById(R.id.swwrl);

        // The adapter is given the addresses list itself; httpRequest refills that same list in
        // place and notifies, so the list object must not be replaced.
        addressAdapter = new AddrManageAdapter(this, addresses);
        list_view.setAdapter(addressAdapter);

        swwrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                httpRequest();
            }
        });

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The row position indexes addresses, the list the adapter shows; putExtra needs
                // the bean to be Serializable or Parcelable.
                intent.putExtra("data", addresses.get(position));
                setResult(RESULT_OK,intent);
                finish();

            }
        });

        httpRequest();

    }


    private void httpRequest() {

        HttpHelper.addressList(page, "999", new ArrayCallBack<AddressListBean.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<AddressListBean.DataBean> data) {
                // Only a non-null empty list sets 1234; a later row tap replaces it with
                // RESULT_OK.
                if (data != null && data.size() == 0) {
                    setResult(1234);
                }
                swwrl.setRefreshing(false);
                // The rows are replaced once the answer is in, so a refresh that fails keeps them.
                addresses.clear();
                // With null data the list stays empty after the clear.
                if (data != null)
                    addresses.addAll(data);

                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String detail, int statusCode) {
                super.onError(message, detail, statusCode);
                swwrl.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Add falls through into edit, so both request codes reload the list.
                case REQUEST_CODE_ADD_ADRESS:

                case REQUEST_CODE_EDIT_ADRESS: {

                    httpRequest();
                }
                break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
