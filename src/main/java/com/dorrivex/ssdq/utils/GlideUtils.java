/*
 * Loads an image into an ImageView with Glide, treating url as a path appended to HttpHelper.HOST
 * and showing a bundled image when loading fails.
 */
package com.dorrivex.ssdq.utils;

import com.dorrivex.ssdq.http.HttpHelper;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrivex.ssdq.R;

public class GlideUtils {
    public static void setimg(Context context, String url, ImageView iv_physical_examination) {
        Glide.with(context)
                .load(HttpHelper.HOST+url)
                .error(R.mipmap.wuliuchaxun)
                .into(iv_physical_examination);
    }
}
