/*
 * Requests a location fix from the Tencent location service and passes the outcome to a
 * Locationcallback. Updates start as soon as the object is built, and every answer arrives in
 * onLocationChanged.
 */
package com.dorrivex.ssdq.utils;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class LocationUtils implements TencentLocationListener {
    Context context;
    /**
     * Built during field initialization, before the constructor body runs, so it is ready when the
     * constructor requests updates.
     */
    TencentLocationRequest request = TencentLocationRequest.create().
            // 设置请求周期
                    setInterval(1000)
            .setRequestLevel(1);
    TencentLocationManager locationManager;

    public void setLocationcallbackListiner(Locationcallback locationcallbackListiner) {
        this.locationcallback = locationcallbackListiner;
    }

    /**
     * Used directly in onLocationChanged, so it must be set right after construction, before the
     * first answer arrives.
     */
    Locationcallback locationcallback;

    public LocationUtils(Context context) {
        this.context = context;
        locationManager = TencentLocationManager.getInstance(context);
        // The returned status code is only printed; this object is the listener, so answers come
        // back to onLocationChanged.
        int error = locationManager.requestLocationUpdates(request, this);//请求定位监听
        System.out.println(error);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // A code of 0 means success. After the first answer, success or failure, the updates are
        // removed, so the request acts once.
        if (i == 0) {//定位成功
            System.out.println(tencentLocation.getAddress() + "定位成功");
            locationcallback.locationSuccess(tencentLocation);
            locationManager.removeUpdates(this);//取消定位
        } else {//定位失败
            System.out.println(tencentLocation.getProvince() + "定位失败");
            locationcallback.locationFail(s);
            locationManager.removeUpdates(this);//取消定位
            System.out.println(s + "定位成功");
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
    /**
     * locationFail receives the reason text that came with the failing answer.
     */
    public interface Locationcallback{
        void locationSuccess(TencentLocation tencentLocation);
        void locationFail(String s);
    }
}
