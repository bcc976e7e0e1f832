/*
 * Hosts a tabbed order screen of five pages, each a separate fragment given the argument "type" =
 * 2. onCreate reads the starting tab index from the "item" argument. The first onCreateView builds
 * the pages and inflates the layout, then hands pages and titles to a MainAdapter on the child
 * fragment manager. It links the TabLayout to the ViewPager and jumps to the chosen tab, and later
 * onCreateView calls return the cached view.
 */
package com.dorrivex.ssdq.index.shouye.dingdan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.index.shouye.adapter.MainAdapter;

import java.util.ArrayList;
import java.util.List;

public class MendianFragment extends Fragment {
     TabLayout tab_layout;
     public ViewPager viewpager;
     public View rootView;
     int mLayoutType;
     /**
      * Tab titles, matched by index to the pages that initfragment adds, so the two must keep the
      * same order and count.
      */
     String[] titles = {"待付款", "待收货", "待评价", "返修/退换", "全部订单"};
     List<BaseFragment> fragments = new ArrayList<>();

     @Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // Arguments must be set before this fragment is created; a missing "item" key selects
          // tab 0.
          mLayoutType = getArguments().getInt("item", 0);

     }

     @Nullable
     @Override
     public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
          // The view is built once per instance and reused, which also keeps initfragment from
          // appending a second set of five pages to the shared list.
          if (rootView == null) {
               rootView = initView();
          }
          return rootView;
     }

     private View initView() {
          initfragment();
          View view = View.inflate(getContext(), R.layout.mendianfragment, null);
          tab_layout = (TabLayout) view.findViewById(R.id.tab_layout);
          viewpager = (ViewPager) view.findViewById(R.id.viewpager);
          viewpager.setAdapter(new MainAdapter(getChildFragmentManager(), fragments, titles));
          tab_layout.setupWithViewPager(viewpager);
          // Runs after setupWithViewPager so the TabLayout follows the selection; an "item" of 3
          // opens the fourth page.
          viewpager.setCurrentItem(mLayoutType);
          return view;
     }

     //初始化Fragment
     private void initfragment() {
          MDNopayFragment nopayFragment = new MDNopayFragment();
          Bundle nopayBundle = new Bundle();
          // Every page gets the same "type" value, 2.
          nopayBundle.putInt("type", 2);
          nopayFragment.setArguments(nopayBundle);
          fragments.add(nopayFragment);

          MDNoacceptFragment noacceptFragment = new MDNoacceptFragment();
          Bundle noacceptBundle = new Bundle();
          noacceptBundle.putInt("type", 2);
          noacceptFragment.setArguments(noacceptBundle);
          fragments.add(noacceptFragment);

          MDcomentFragment comentFragment = new MDcomentFragment();
          Bundle comentBundle = new Bundle();
          comentBundle.putInt("type", 2);
          comentFragment.setArguments(comentBundle);
          fragments.add(comentFragment);

          MDReturnFragment returnFragment = new MDReturnFragment();
          Bundle returnBundle = new Bundle();
          returnBundle.putInt("type", 2);
          returnFragment.setArguments(returnBundle);
          fragments.add(returnFragment);

          MDAllFragment allFragment = new MDAllFragment();
          Bundle allBundle = new Bundle();
          allBundle.putInt("type", 2);
          allFragment.setArguments(allBundle);
          fragments.add(allFragment);

     }
}
