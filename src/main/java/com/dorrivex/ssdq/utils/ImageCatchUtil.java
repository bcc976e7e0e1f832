/*
 * Reports and clears Glide's image caches through one shared instance. getCacheSize adds up the
 * bytes of every file under Glide's photo cache folder and formats the total as KB below 1024 KB
 * and as MB above that. clearImageAllCache empties the memory cache at once and the disk cache on
 * a new thread.
 */
package com.dorrivex.ssdq.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.dorrivex.ssdq.application.SSdqApp;

import java.io.File;
import java.util.Locale;

/** 图片缓存：大小与清除（Glide 的内存与磁盘缓存） */
public class ImageCatchUtil {

    private static final ImageCatchUtil INSTANCE = new ImageCatchUtil();

    public static ImageCatchUtil getInstance() {
        return INSTANCE;
    }

    public String getCacheSize() {
        double kb = size(Glide.getPhotoCacheDir(SSdqApp.getContext())) / 1024.0;
        // For example, 3,145,728 bytes is 3072 KB, which is shown as "3.00MB".
        return kb < 1024 ? String.format(Locale.US, "%.2fKB", kb) : String.format(Locale.US, "%.2fMB", kb / 1024);
    }

    public void clearImageAllCache() {
        final Context context = SSdqApp.getContext();
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the disk clear gets its own thread.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /**
     * Walks the folder tree recursively; a missing file or an unlistable folder counts as 0.
     */
    private static long size(File file) {
        if (file == null || !file.exists())
            return 0;
        if (file.isFile())
            return file.length();
        long sum = 0;
        File[] files = file.listFiles();
        if (files != null)
            for (File f : files)
                sum += size(f);
        return sum;
    }
}
