/*
 * Shows a paged list of stores near the device and opens ShopDetail for a tapped row. On start a
 * progress dialog waits for a location fix from LocationUtils; both success and failure dismiss it
 * and call initdata, so the list stays empty until location resolves. Pull-to-refresh and
 * load-more from SwipeLoadViewHelper set page and call initdata again. The network callback clears
 * or extends dataBeanList, which the adapter shares.
 */
package com.dorrivex.ssdq.index.shouye;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.bean.ShopList;
import com.dorrivex.ssdq.http.ArrayCallBack;
import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.index.shouye.adapter.ShopGuideAdapter;
import com.dorrivex.ssdq.utils.LocationUtils;
import com.dorrivex.ssdq.utils.SharedUtil;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

public class ShopGUIDE extends BaseActivity {
    ListView lv;
    SwipeRefreshLayout sw2;

    /**
     * Page size sent to the server; onLoad also divides the list length by it to pick the next
     * page.
     */
    private final int pagesize = 10;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * One-based page number read by initdata when building the request; onSuccess reads it again
     * to decide whether to clear the list first.
     */
    private int page = 1;

    Long currenttime;


    ShopGuideAdapter shopadapter;

    /**
     * Longitude and latitude as strings, filled from a successful fix; they keep their initial
     * values when location fails.
     */
    String mayx = "";
    String mayy = "";
    /**
     * Shared by reference with ShopGuideAdapter, so it is changed in place and never replaced.
     */
    List<ShopList.DataBean> dataBeanList=new ArrayList<>();


    private ProgressDialog progressDialog;


    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.shopguide_layout;
    }

    @Override
    public void initContentView() {


        currenttime = System.currentTimeMillis();


        progressDialog = new ProgressDialog(ShopGUIDE.this);
        progressDialog.setMessage("正在定位");
        // Touching outside does not close the dialog; only a location callback dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.show();


        final LocationUtils locationUtils = new LocationUtils(ShopGUIDE.this);

        locationUtils.setLocationcallbackListiner(new LocationUtils.Locationcallback() {
            @Override
            public void locationSuccess(TencentLocation tencentLocation) {


                progressDialog.dismiss();
                mayx = String.valueOf(tencentLocation.getLongitude());
                mayy = String.valueOf(tencentLocation.getLatitude());
                // The fix is stored through SharedUtil before the first page is requested with it.
                SharedUtil.saveLocation(mayx, mayy);
                initdata();



            }

            @Override
            public void locationFail(String s) {
                progressDialog.dismiss();
                Toast.makeText(ShopGUIDE.this, s, Toast.LENGTH_SHORT).show();
                // After showing the LocationUtils error text as a toast, the request still goes
                // out with the coordinates left at their initial values.
                initdata();

            }


        });




        setTitle("门店导航");
        lv = (ListView) findViewById(R.id.lvvv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent shopdetail=new Intent(ShopGUIDE.this,ShopDetail.class);
                // The position indexes dataBeanList directly, matching the adapter's row order.
                shopdetail.putExtra("id",dataBeanList.get(position).getId());
                startActivity(shopdetail);




            }
        });





        sw2 = (SwipeRefreshLayout) findViewById(R.id.sw2);

        loadViewHelper = new SwipeLoadViewHelper<>(sw2, lv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess clear the list before adding the fresh
                // rows.
                page = 1;

                initdata();

            }

            @Override
            public void onLoad() {

                // The next page comes from the number of rows held. With 20 rows, 20 % 10 is 0, so
                // page = 20 / 10 + 1 = 3. With 25 rows the else branch gives 25 / 10 + 2 = 4.
                if (dataBeanList.size() % pagesize == 0) {
                    page = dataBeanList.size() / pagesize + 1;
                } else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                initdata();

            }
        });


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        return super.onKeyDown(keyCode, event);
    }




    private void initdata() {


        // The arguments are longitude, latitude, a fixed "1", the page and the page size, all as
        // strings.
        HttpHelper.storeList(mayx, mayy, "1", String.valueOf(page), String.valueOf(pagesize),new ArrayCallBack<ShopList.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<ShopList.DataBean> data) {
                if (page == 1) {
                    dataBeanList.clear();
                }

                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    // A null or empty page tells the helper to stop offering load-more.
                    loadViewHelper.setHasMoreData(false);
                }

                // 设置适配器
                if (shopadapter == null) {
                    // The adapter is created and attached through the helper only on the first
                    // response; later responses just notify it.
                    shopadapter = new ShopGuideAdapter(ShopGUIDE.this, dataBeanList);
                    loadViewHelper.setAdapter(shopadapter);
                }
                shopadapter.notifyDataSetChanged();
                // Both completions run whichever gesture started the request, so the refresh
                // spinner and the load-more footer are each reset.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();


            }

            @Override
            public void onError(String message, String msg, int resCode) {
                super.onError(message, msg, resCode);
                // On error the load-more footer shows a retry message, and then both indicators
                // are reset.
                loadViewHelper.setLoadMoreError("连接出错，点击重试");
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }
        });





    }
}
