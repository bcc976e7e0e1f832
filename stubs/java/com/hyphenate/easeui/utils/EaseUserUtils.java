// Stand-in for the EaseUI library's user display helpers.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class EaseUserUtils {
    /** Loads the avatar image at url into imageView. */
    public static void setUserAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
