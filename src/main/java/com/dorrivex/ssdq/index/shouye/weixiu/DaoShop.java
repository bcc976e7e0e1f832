/*
 * Lists stores in pages of ten after first trying to locate the device. initContentView shows a
 * progress dialog while LocationUtils runs. On success the longitude and latitude are saved
 * through SharedUtil; on failure its message is shown. Either way initdata then asks
 * HttpHelper.storeList for the current page, using those coordinates and the rtype picked from the
 * "bean" extra. Results accumulate in dataBeanList, which backs both the ShopGuideAdapter and the
 * item taps that open ShopDetail, while pull-to-refresh and load-more set page before calling
 * initdata again.
 */
package com.dorrivex.ssdq.index.shouye.weixiu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.ShopList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.ShopDetail;
import com.dorrivex.ssdq.index.shouye.adapter.ShopGuideAdapter;
import com.dorrivex.ssdq.utils.LocationUtils;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

public class DaoShop extends BaseActivity implements View.OnClickListener {
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    TextView type;
    int type_int;
    ListView lv;
    Long currenttime;
    SwipeRefreshLayout sw2;
    /**
     * Page numbers start at 1; initdata treats page 1 as a reload and clears the list.
     */
    private int page = 1;
    private final int pagesize = 10;
    /**
     * Longitude and latitude as text; they stay empty strings when location fails.
     */
    String mayx = "";
    String mayy = "";
    private ProgressDialog progressDialog;
    List<ShopList.DataBean> dataBeanList = new ArrayList<>();
    ShopGuideAdapter shopadapter;
    String rtype;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.daoshop_layout;
    }

    @Override
    public void initContentView() {
        currenttime = System.currentTimeMillis();
        progressDialog = new ProgressDialog(DaoShop.this);
        progressDialog.setMessage("正在定位");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        LocationUtils   locationUtils = new LocationUtils(DaoShop.this);
        locationUtils.setLocationcallbackListiner(new LocationUtils.Locationcallback() {
            @Override
            public void locationSuccess(TencentLocation tencentLocation) {
                progressDialog.dismiss();
                mayx = String.valueOf(tencentLocation.getLongitude());
                mayy = String.valueOf(tencentLocation.getLatitude());
                SharedUtil.saveLocation(mayx, mayy);
                // initdata reads rtype and loadViewHelper, which are set later in initContentView,
                // so it depends on this callback arriving after that method returns.
                initdata();
            }

            @Override
            public void locationFail(String desc) {
                progressDialog.dismiss();
                Toast.makeText(DaoShop.this, desc, Toast.LENGTH_SHORT).show();
                initdata();
            }
        });

        setTitle("门店导航");
        // Only 0 and 3 choose a label and rtype below. Any other value, including the -1 default,
        // leaves rtype null when requests are sent.
        type_int = getIntent().getIntExtra("bean", -1);
        type = (TextView) findViewById(R.id.type);
        lv = (ListView) findViewById(R.id.lvvv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DaoShop.this, ShopDetail.class);
                // The position indexes dataBeanList directly, the same list the adapter displays.
                intent.putExtra("id", dataBeanList.get(position).getId());
                startActivity(intent);
            }
        });

        sw2 = (SwipeRefreshLayout) findViewById(R.id.sw2);
        loadViewHelper = new SwipeLoadViewHelper<ListView>(sw2, lv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initdata();
            }

            @Override
            public void onLoad() {
                // The next page follows from how many shops are loaded. For example, 20 shops
                // gives 20 / 10 + 1 = page 3, while a short last page such as 23 shops gives 23 /
                // 10 + 2 = page 4.
                if (dataBeanList.size() % 10 == 0) {
                    page = dataBeanList.size() / pagesize + 1;
                } else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                initdata();
            }
        });



        if (type_int == 0) {
            type.setText("星河电器各大维修检测点：");
            rtype = "3";
        } else if (type_int == 3) {
            type.setText("品牌各大维修检测点：");
            rtype = "2";
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        return super.onKeyDown(keyCode, event);

    }



    private void initdata() {
        HttpHelper.storeList(mayx, mayy, rtype, String.valueOf(page), String.valueOf(pagesize), new ArrayCallBack<ShopList.DataBean>(DaoShop.this) {
            @Override
            public void onSuccess(ArrayList<ShopList.DataBean> data) {
                // Clearing only on page 1 makes a refresh replace the list and any other page
                // append to it.
                if (page == 1) dataBeanList.clear();
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    // An empty or null page tells the helper there is nothing more to load.
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is created on the first response and handed the same list, so later
                // pages only need notifyDataSetChanged.
                if (shopadapter == null) {
                    shopadapter = new ShopGuideAdapter(DaoShop.this, dataBeanList);
                    loadViewHelper.setAdapter(shopadapter);
                }
                shopadapter.notifyDataSetChanged();
                // Both completion calls run because this callback serves refresh and load-more
                // alike and does not know which one started it.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onError(String title, String error, int statusCode) {
                super.onError(title, error, statusCode);
                // On failure the list is left as it was, and the load-more footer shows a retry
                // message.
                loadViewHelper.setLoadMoreError("连接出错，点击重试");
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }
        });
    }


}
