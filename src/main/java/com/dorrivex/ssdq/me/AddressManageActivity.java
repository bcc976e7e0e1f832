/*
 * Manages the saved addresses: the right-hand text opens EditAddressActivity to add one, and a
 * RESULT_OK from it reloads the list. Each such RESULT_OK return, and each callback from the
 * adapter, sets this screen's own result to RESULT_OK. AddrManageActivity uses that result to
 * reload its list once this screen closes. httpRequest fetches the list on start and on swipe
 * refresh and replaces the rows in place.
 */
package com.dorrivex.ssdq.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.AddressListBean;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.me.adapter.AddressManageAdapter;

import java.util.ArrayList;

public class AddressManageActivity extends BaseActivity {

	SwipeRefreshLayout swwrl;
	private ListView list_view;
    private AddressManageAdapter addressAdapter;
    private ArrayList<AddressListBean.DataBean> addresses = new ArrayList<>();
    private int page = 1;
    public static final int REQUEST_CODE_ADD_ADRESS = 0x65;
    public static final int REQUEST_CODE_EDIT_ADRESS = 0x66;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_address_manage;
    }

    @Override
    public void initContentView() {

        setTitle("收货地址管理");
        setRightTxt("新增");
        setRightTxtClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(AddressManageActivity.this, EditAddressActivity.class), REQUEST_CODE_ADD_ADRESS);
            }
        });
        list_view=(ListView)findViewById(R.id.list_view);
        swwrl=(SwipeRefreshLayout)findViewById(R.id.swwrl);
        
        // As in the picker screen, the adapter holds the addresses list, which httpRequest clears
        // and refills before notifying.
        addressAdapter = new AddressManageAdapter(this, addresses);
        // The adapter calls this hook; marking the result RESULT_OK here lets the caller reload
        // when this screen closes.
        addressAdapter.setcallback(new AddressManageAdapter.Te() {
            @Override
            public void callback() {
                setResult(RESULT_OK);
            }
        });
        list_view.setAdapter(addressAdapter);

        swwrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                httpRequest();
            }
        });
      
      httpRequest();
         
    }


    private void httpRequest() {

        HttpHelper.addressList(page, "999", new ArrayCallBack<AddressListBean.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<AddressListBean.DataBean> data) {

                swwrl.setRefreshing(false);
                // The rows are replaced once the answer is in, so a refresh that fails keeps them.
                addresses.clear();
                // Null data leaves the rows empty after the clear.
                if (data != null)
                    addresses.addAll(data);

                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String detail, int statusCode) {
                super.onError(message, detail, statusCode);
                // The spinner is stopped on failure too, or a pull-to-refresh would keep spinning.
                swwrl.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Add falls through into edit: both reload the list and pass RESULT_OK on.
                case REQUEST_CODE_ADD_ADRESS:

                case REQUEST_CODE_EDIT_ADRESS: {

                    httpRequest();
                    // The result is set right away, without waiting for the reload to finish.
                    setResult(RESULT_OK);
                }
                break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
