/*
 * Hosts two child comment lists in a ViewPager and uses two check boxes as tabs for them. The
 * pages follow the order they are added to fragments: FinishCommnetshangpin is page 0 and
 * FinishCommnetfuwu is page 1. Clicking a box moves the pager to its page and unchecks the other
 * box.
 */
package com.dorrivex.ssdq.me.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.index.shouye.adapter.MainAdapter1;

import java.util.ArrayList;
import java.util.List;

public class FinishCommnet extends BaseFragment implements View.OnClickListener {
    List<BaseFragment> fragments=new ArrayList<>();
    ViewPager viewPager;
    CheckBox shangpincomment,fuwucomment;
    @Override
    public View initView() {
        fragments.add(new FinishCommnetshangpin());
        fragments.add(new FinishCommnetfuwu());
       View view = View.inflate(context, R.layout.finish_comment,null);
        shangpincomment=(CheckBox) view.findViewById(R.id.shangpincomment);
        fuwucomment=(CheckBox) view.findViewById(R.id.fuwucomment);
        viewPager=(ViewPager) view.findViewById(R.id.vpr);
        fuwucomment.setOnClickListener(this);
        shangpincomment.setOnClickListener(this);

        // The child fragment manager is used because the pages are fragments nested inside this
        // one, and page 0 is shown first.
        viewPager.setAdapter(new MainAdapter1(getChildFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the two boxes register this listener. A click also toggles the clicked box itself,
        // as CheckBox does, so only the other box needs unchecking.
        switch (v.getId()) {
            case R.id.shangpincomment:
                viewPager.setCurrentItem(0);
                fuwucomment.setChecked(false);
                break;
            case R.id.fuwucomment:
                viewPager.setCurrentItem(1);
                shangpincomment.setChecked(false);
                break;
        }
    }
}
