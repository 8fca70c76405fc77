// Stand-in for the Amap location client: hands on to android.location.LocationManager, reports a failed fix when none is possible.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        if (manager != null) {
            List<String> providers = manager.getProviders(true);
            if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                    && providers.contains(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (!providers.isEmpty()) {
                provider = providers.get(0);
            }
        }
        if (provider == null) {
            deliverFailure(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location provider is enabled");
            return;
        }
        try {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                deliver(new AMapLocation(last));
            }
            manager.requestLocationUpdates(provider, 2000L, 0f, systemListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            started = false;
            deliverFailure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "location permission is missing");
        }
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(systemListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliverFailure(int code, String info) {
        Log.w(TAG, "location failed: " + info);
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(code);
        failed.setErrorInfo(info);
        deliver(failed);
    }

    private void deliver(final AMapLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
