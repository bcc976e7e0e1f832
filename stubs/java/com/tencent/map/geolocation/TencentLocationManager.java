// Stand-in for the Tencent location SDK. The device's position is not here: each interval, on the
// main thread, the listener gets a fix built from system properties ssdq.location.address,
// ssdq.location.province, ssdq.location.lat and ssdq.location.lng (error 0), or, when
// ssdq.location.address is unset, no fix (error 1), until removeUpdates.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static final TencentLocationManager INSTANCE = new TencentLocationManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    public static TencentLocationManager getInstance(Context context) {
        return INSTANCE;
    }

    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                final String address = System.getProperty("ssdq.location.address");
                final String province = System.getProperty("ssdq.location.province");
                final double lat = Double.parseDouble(System.getProperty("ssdq.location.lat", "0"));
                final double lng = Double.parseDouble(System.getProperty("ssdq.location.lng", "0"));
                TencentLocation fix = new TencentLocation() {
                    public String getAddress() {
                        return address;
                    }

                    public String getProvince() {
                        return province;
                    }

                    public double getLatitude() {
                        return lat;
                    }

                    public double getLongitude() {
                        return lng;
                    }
                };
                main.postDelayed(this, request.interval);
                if (address == null) listener.onLocationChanged(fix, 1, "定位失败");
                else listener.onLocationChanged(fix, 0, "OK");
            }
        };
        updates.put(listener, tick);
        main.post(tick);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable tick = updates.remove(listener);
        if (tick != null) main.removeCallbacks(tick);
    }
}
