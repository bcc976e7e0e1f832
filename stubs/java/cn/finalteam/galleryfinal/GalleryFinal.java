// Stand-in for GalleryFinal (photo picker and camera). The device's gallery and camera are not
// here: the callback gets the image files in the folder named by system property ssdq.gallery.dir,
// sorted by name (camera and single pick: the first; multi pick: up to the maximum), or
// onHanlderFailure when the property is unset or the folder has no image. Answers come on the main thread.
package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryFinal {
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        pick(requestCode, 1, callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        pick(requestCode, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        pick(requestCode, Integer.MAX_VALUE, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        pick(requestCode, maxSize, callback);
    }

    private static void pick(final int requestCode, int max, final OnHanlderResultCallback callback) {
        String dir = System.getProperty("ssdq.gallery.dir");
        File[] files = dir == null ? null : new File(dir).listFiles();
        final List<PhotoInfo> photos = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (photos.size() < max && f.isFile()
                        && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                    photos.add(new PhotoInfo(f.getAbsolutePath()));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (photos.isEmpty()) callback.onHanlderFailure(requestCode, "没有找到图片");
            else callback.onHanlderSuccess(requestCode, photos);
        });
    }
}
