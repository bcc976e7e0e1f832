/*
 * Turns a position number into a new screen fragment, printing a log line to standard output
 * before each creation.
 */
package com.dorrivex.ssdq.FragmentFactory;

import com.dorrivex.ssdq.base.BaseFragment;
import com.dorrivex.ssdq.fragment.IndexFragment;
import com.dorrivex.ssdq.fragment.MeFragment;
import com.dorrivex.ssdq.fragment.ShangChengFragment;
import com.dorrivex.ssdq.fragment.TongXunFragment;

public class FragmentFactory {

    /**
     * Builds a fresh fragment on every call with no caching, so callers that want to reuse one
     * must keep the returned reference.
     */
    public static BaseFragment createFragment(int pos) {

        BaseFragment fragment = null;

        if (fragment == null) {
            System.out.println("创建片段");
            switch (pos) {
                case 0:
                    fragment = new IndexFragment();
                    break;
                case 1:
                    fragment = new ShangChengFragment();
                    break;
                case 2:
                    fragment = new TongXunFragment();
                    break;
                case 3:
                    fragment = new MeFragment();
                    break;
                // Any other value, including negatives, falls back to IndexFragment, so the result
                // is never null.
                default:
                    fragment = new IndexFragment();
                    break;
            }

        } else {

            System.out.println("取得片段");
        }
        return fragment;
    }

}
