/*
 * Shows two entry buttons that open OnlineActivity and Peijian, each with a badge image driven by
 * a flag in SharedUtil. The view is built once per fragment instance and then reused, so the flags
 * are read only on that first build.
 */
package com.dorrivex.ssdq.index.shouye.dingdan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.index.shouye.dingdan.OnlineActivity;
import com.dorrivex.ssdq.index.shouye.dingdan.Peijian;
import com.dorrivex.ssdq.utils.SharedUtil;

public class QitaFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    ImageView wdian;
    ImageView pdian;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view may still be attached to its old container, and a view can have only one
        // parent, so it is detached before being returned again.
        if (rootView == null) {
            rootView = initView();
        } else {
            unbindWidthParent(rootView);
        }

        return rootView;

    }

    private View initView() {
        View v = View.inflate(getContext(), R.layout.qitafragment, null);
        v.findViewById(R.id.online).setOnClickListener(this);
        wdian = (ImageView) v.findViewById(R.id.wdian);
        pdian = (ImageView) v.findViewById(R.id.pdian);

        // Each flag is consumed on read: it shows the badge and is reset at once, so a later build
        // would not show it again.
        if (SharedUtil.getsaveorder()) {
            wdian.setVisibility(View.VISIBLE);
            SharedUtil.saveorder(false);
        }

        if (SharedUtil.getsavepjorder()) {
            pdian.setVisibility(View.VISIBLE);
            SharedUtil.savepjorder(false);
        }
        v.findViewById(R.id.peijian).setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.online:
                // Tapping hides the badge and resets the flag, which also covers a flag set after
                // the view was built.
                wdian.setVisibility(View.GONE);
                SharedUtil.saveorder(false);
                Intent in2 = new Intent(getContext(), OnlineActivity.class);
                startActivity(in2);
                break;
            case R.id.peijian:
                pdian.setVisibility(View.GONE);
                SharedUtil.savepjorder(false);
                Intent in3 = new Intent(getContext(), Peijian.class);
                startActivity(in3);
                break;

        }
    }

    private void unbindWidthParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

}
