// Stand-in for the Tencent location SDK's location fix.
package com.tencent.map.geolocation;

public interface TencentLocation {
    String getAddress();

    String getProvince();

    double getLatitude();

    double getLongitude();
}
