/*
 * Uploads either one video or a list of images, showing a ProgressDialog on the given activity and
 * reporting URLs through an UploadSuccessCallBack. The video file is read fully into memory on a
 * worker thread, Base64-encoded, and then handed back to the UI thread for HttpHelper.videoUpLoad.
 * Images are sent one at a time: each successful upload appends its url, advances index and starts
 * the next one, so the URL order matches the path order. The dialog, callback, activity, index and
 * URL list are instance fields shared by every step, so starting another upload on the same
 * instance replaces the state the first one relies on.
 */
package com.dorrivex.ssdq.utils;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import cn.finalteam.toolsfinal.BitmapUtils;

import com.dorrivex.ssdq.http.HttpHelper;
import com.dorrivex.ssdq.http.ImageBean;
import com.dorrivex.ssdq.http.ObjectCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class UploadImageUtil {
    private ProgressDialog dialog;
    private UploadSuccessCallBack callBack;
    private FragmentActivity activity;

    public interface UploadSuccessCallBack {
        public void onSuccess(ArrayList<String> data);
    }

    private List<String> mImgPathList;
    /**
     * uploadImg replaces this list, but loadVideo does not, so a video URL is appended to whatever
     * earlier calls on this instance left here.
     */
    private ArrayList<String> imgUrlList = new ArrayList<String>();
    /**
     * Position in mImgPathList of the image being uploaded; the dialog message shows it as index +
     * 1.
     */
    private int index;

    public void loadVideo(final FragmentActivity activity, final String path, final UploadSuccessCallBack callBack) {

        try {
            this.callBack = callBack;
            this.activity = activity;
            dialog = new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.setMessage("请等待...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                          try
          {
              File file = new File(path);
              FileInputStream inputFile = new FileInputStream(file);
              // The buffer is sized from file.length, so the whole video is held in memory before
              // it is encoded.
              byte[] buffer = new byte[(int)file.length()];
              inputFile.read(buffer);
              inputFile.close();
              // The encoded string, not the file path, is what gets uploaded; Base64.DEFAULT
              // output includes line breaks.
              final String date=Base64.encodeToString(buffer,  Base64.DEFAULT);
              // The upload is started back on the UI thread because it updates the dialog message.
              activity.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      if (TextUtils.isEmpty(path)) {
                          upLoadingVIDEO(date);
                      } else {
                          upLoadingVIDEO(date);
                      }
                  }
              });
          }catch (Exception e){
              // A failure while opening or reading the file closes the dialog and shows a toast,
              // and the callback is not called.
              activity.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      dialog.dismiss();
                      Toast.makeText(activity, "视频读取失败", Toast.LENGTH_SHORT).show();
                  }
              });
          }
                 }
            }).start();
        }catch (Exception e){

        }
    }

    public void uploadImg(FragmentActivity activity, List<String> imgPathArr, UploadSuccessCallBack callBack) {
        this.mImgPathList = imgPathArr;
        this.index = 0;
        this.imgUrlList = new ArrayList<String>();
        this.callBack = callBack;
        this.activity = activity;
        dialog = new ProgressDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // An empty list goes through upLoading(null), which closes the dialog and returns an empty
        // list immediately.
        if (mImgPathList.size() > 0) {
            upLoading(mImgPathList.get(index));
        } else {
            upLoading(null);
        }
    }

    private void upLoading(final String path) {
        if (TextUtils.isEmpty(path)) {
            dialog.dismiss();
            callBack.onSuccess(new ArrayList<String>());
        } else {
            // Example: with index 1 and three paths, the message shows 2/3.
            dialog.setMessage("正在上传第" + (index + 1) + "/" + mImgPathList.size() + "张照片");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Bitmap decoding and conversion to a string run on this worker thread, off
                    // the UI thread.
                    Bitmap b = BitmapUtils1.getSmallBitmap(path);
                    String pic = BitmapUtils.bitmapToString(b);
                    HttpHelper.imageUpLoad(pic, new ObjectCallBack<ImageBean>(activity, false) {

                        @Override
                        public void onSuccess(String message, ImageBean data) {
                            // The next upload is started from inside this success callback, so the
                            // images go out strictly one after another.
                            imgUrlList.add(data.url);
                            index++;
                            // Example: with three paths, index becomes 3 after the third success,
                            // which ends the chain and returns all three URLs.
                            if (index < mImgPathList.size()) {
                                upLoading(mImgPathList.get(index));
                            } else {
                                dialog.dismiss();
                                callBack.onSuccess(imgUrlList);
                            }
                        }
                    });
                }
            }).start();
        }
    }
    private void upLoadingVIDEO(final String path) {
        if (TextUtils.isEmpty(path)) {
            callBack.onSuccess(new ArrayList<String>());
        } else {
            // path here carries the Base64 data passed in from loadVideo, not a file path.
            dialog.setMessage("正在上传视频");
            HttpHelper.videoUpLoad(path, new ObjectCallBack<ImageBean>(activity, false) {

                @Override
                    public void onSuccess(String message, ImageBean data) {
                        imgUrlList.add(data.url);
                        dialog.dismiss();
                        // The callback receives the shared imgUrlList, which now ends with this
                        // video's url.
                        callBack.onSuccess(imgUrlList);
                    }
                });
        }
    }
}
