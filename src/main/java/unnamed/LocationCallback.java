package unnamed;

import com.google.android.gms.location.LocationResult;

/**
 * 定位结果回调（FusedLocationClient）
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
