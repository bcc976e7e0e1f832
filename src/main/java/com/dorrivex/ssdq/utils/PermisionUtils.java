/*
 * Checks and requests the same five runtime permissions: coarse location, phone calls, camera,
 * external storage writes and audio recording. Both methods act only from API level M onward.
 * Below that level the request does nothing and the check reports true. The set is written out in
 * three places, the two checks and the request array, so changing it means editing all three.
 */
package com.dorrivex.ssdq.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dorrivex.ssdq.application.SSdqApp;

public class PermisionUtils {
    /**
     * Whenever any one permission is missing, all five are requested, since the array always lists
     * them all; requNum comes back as the request code in the activity's permission result
     * callback.
     */
    public static void requestMainPermision(Activity context, int requNum) {
        // 检查用户强制要求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Status is read through the application context, while the request itself needs the
            // activity passed in.
            int locatePermission = ContextCompat.checkSelfPermission(SSdqApp.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
            int callPhonePermission = ContextCompat.checkSelfPermission(SSdqApp.getContext(), Manifest.permission.CALL_PHONE);
            int cameraPermission = ContextCompat.checkSelfPermission(SSdqApp.getContext(), Manifest.permission.CAMERA);
            int writeSDPermission = ContextCompat.checkSelfPermission(SSdqApp.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int audioPermission = ContextCompat.checkSelfPermission(SSdqApp.getContext(), Manifest.permission.RECORD_AUDIO);
            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
            if (locatePermission != PackageManager.PERMISSION_GRANTED
                    ||callPhonePermission != PackageManager.PERMISSION_GRANTED
                    ||cameraPermission != PackageManager.PERMISSION_GRANTED
                    ||writeSDPermission != PackageManager.PERMISSION_GRANTED
                    ||audioPermission != PackageManager.PERMISSION_GRANTED
                    ) {
                // 系统统一弹出 申请权限框
                ActivityCompat.requestPermissions(context, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO}, requNum);
            }
        }
    }
    /**
     * Returns false if any of the five is not granted and true otherwise; it never requests
     * anything itself.
     */
    public static boolean checkPermition() {
        // 检查用户强制要求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int locatePermission = ContextCompat.checkSelfPermission(SSdqApp.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
            int callPhonePermission = ContextCompat.checkSelfPermission(SSdqApp.getContext(), Manifest.permission.CALL_PHONE);
            int cameraPermission = ContextCompat.checkSelfPermission(SSdqApp.getContext(), Manifest.permission.CAMERA);
            int writeSDPermission = ContextCompat.checkSelfPermission(SSdqApp.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int audioPermission = ContextCompat.checkSelfPermission(SSdqApp.getContext(), Manifest.permission.RECORD_AUDIO);
            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
            if (locatePermission != PackageManager.PERMISSION_GRANTED
                    ||callPhonePermission != PackageManager.PERMISSION_GRANTED
                    ||cameraPermission != PackageManager.PERMISSION_GRANTED
                    ||writeSDPermission != PackageManager.PERMISSION_GRANTED
                    ||audioPermission != PackageManager.PERMISSION_GRANTED

                    ) {
                return false;
            }
        }
        // Below API level M nothing is checked at run time here, so the result is true.
        return true;
    }
}
