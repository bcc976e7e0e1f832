package com.dorrivex.ssdq;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The map fragment of activity_cust_mapfragment. A map renderer is outside code that is not
 * rebuilt, so the map area is a plain view.
 */
public class CustMapFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View map = new View(inflater.getContext());
        map.setBackgroundColor(Color.parseColor("#E5E3DF"));
        return map;
    }
}
