/*
 * Decodes an image file at a power-of-two reduced size to save memory.
 */
package com.dorrivex.ssdq.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** 图片压缩 */
public class BitmapUtils1 {

    /** Decodes the file scaled down to about 480x800 or less. */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the halved size still covers 480x800: a 1920x3200 image gets 4
        // and decodes to 480x800.
        while (options.outWidth / (sample * 2) >= 480 && options.outHeight / (sample * 2) >= 800)
            sample *= 2;
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
