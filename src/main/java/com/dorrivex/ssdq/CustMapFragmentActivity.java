/*
 * Shows a layout that holds a map fragment, then looks that fragment up by id as a
 * CustMapFragment. The lookup comes after setContentView, which creates the fragment declared in
 * the layout.
 */
package com.dorrivex.ssdq;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.tencent.tencentmap.mapsdk.map.MapView;

public class CustMapFragmentActivity extends FragmentActivity {
    MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cust_mapfragment);
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction();
        CustMapFragment mFragment = (CustMapFragment) fm
                .findFragmentById(R.id.map_fragment);
    }


}
