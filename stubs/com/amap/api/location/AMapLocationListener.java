// Stand-in for the Amap location SDK's listener: receives each location fix (or failed fix).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
