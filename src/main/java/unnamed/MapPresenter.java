/*
 * Chooses a map backend and relays between it and the map view. The constructor looks up the
 * Google or Amap service through ServiceLocator2 depending on the account, shows a toast when the
 * matching API key is absent, and ends with EmptyMapModel when no service is registered, so
 * mapModel is set whenever the constructor returns. Lifecycle methods forward to the model, while
 * handleMessage turns the numbered results the model sends into IMapView calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.map.AbsAmapService;
import com.tuya.smart.map.AbsGoogleMapService;
import com.tuya.smart.map.R;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.bean.TuyaLatLonAddress;
import com.tuya.smart.map.mvp.model.IMapModel;
import com.tuya.smart.map.mvp.view.IMapView;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.List;

public class MapPresenter extends BasePresenter {
    private Context context;
    private IMapModel mapModel;
    private IMapView mapView;

    public MapPresenter(Context context, IMapView pView) {
        super(context);
        this.context = context;
        // Foreign accounts use only the Google service; others prefer Amap and fall back to Google
        // when Amap is not registered.
        if (TuyaSdk.isForeginAccount()) {
            AbsGoogleMapService hereService = (AbsGoogleMapService) ServiceLocator2.getInstance().getService(AbsGoogleMapService.class.getName());
            if (hereService != null) {
                // mHandler is handed to the model so that its results come back through
                // handleMessage below.
                mapModel = hereService.createMapModel(context, mHandler);
                if (isGoogleKeyMissing()) {
                    ToastUtil2.showLongToast(this.context, this.context.getString(R.string.location_map_key_null));
                }
            }
        } else {
            AbsAmapService amapService = (AbsAmapService) ServiceLocator2.getInstance().getService(AbsAmapService.class.getName());
            if (amapService != null) {
                mapModel = amapService.createMapModel(context, mHandler);
                if (isAmapKeyMissing()) {
                    ToastUtil2.showLongToast(this.context, this.context.getString(R.string.location_map_key_null));
                }
            } else {
                AbsGoogleMapService hereService = (AbsGoogleMapService) ServiceLocator2.getInstance().getService(AbsGoogleMapService.class.getName());
                if (hereService != null) {
                    mapModel = hereService.createMapModel(context, mHandler);
                    if (isGoogleKeyMissing()) {
                        ToastUtil2.showLongToast(this.context, this.context.getString(R.string.location_map_key_null));
                    }
                }
            }
        }
        // Reached when no service was registered; the toast reuses the missing-key message.
        if (mapModel == null) {
            mapModel = new EmptyMapModel();
            ToastUtil2.showLongToast(this.context, this.context.getString(R.string.location_map_key_null));
        }

        mapView = pView;
    }

    /**
     * Reports a missing key only when the manifest metadata is absent or its
     * com.amap.api.v2.apikey entry is empty; when the package cannot be found or has no
     * ApplicationInfo it reports the key as present.
     */
    private boolean isAmapKeyMissing() {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return false;
            }
            if (applicationInfo.metaData == null) {
                return true;
            }
            String apiKey = applicationInfo.metaData.getString("com.amap.api.v2.apikey");
            if(TextUtils.isEmpty(apiKey)){
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The key counts as missing when the google_maps_key string resource is empty or equals
     * "error".
     */
    private boolean isGoogleKeyMissing() {
        return TextUtils.equals(context.getString(R.string.google_maps_key),"error") || TextUtils.isEmpty(context.getString(R.string.google_maps_key));
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        mapModel.setLocationInfo(locationInfo);
    }

    public Fragment getMapFragment() {
        return mapModel.getMapFragment();
    }


    /**
     * Called when the user returns from location settings: with GPS on the model's refreshLocation
     * runs, otherwise the view shows the settings dialog again.
     */
    public void checkGpsAndRefresh() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (enabled) {
            mapModel.refreshLocation();
        } else {
            mapView.onGpsDisabled();
        }

    }

    public LocationInfo getLocationInfo() {
        return mapModel.getLocationInfo();
    }

    public void restoreState(Bundle savedInstanceState) {
        // initialize must run before the other model calls; for the Google model it builds the
        // location client and requests the map.
        mapModel.initialize();
        mapModel.restoreState(savedInstanceState);
    }

    public void resumeMap() {
        mapModel.resumeMap();
    }



    public void startLocationUpdates(){
        mapModel.startLocationUpdates();
    }

    public void pauseMap() {
        mapModel.pauseMap();
    }

    public void saveMapState(Bundle outState) {
        mapModel.saveMapState(outState);
    }

    public void onLowMemory() {
        mapModel.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapModel.onDestroy();
    }

    public boolean shouldRefreshLocation(){
        return mapModel != null && mapModel.shouldRefreshLocation();
    }

    /**
     * Codes: 1 and 6 show an address, 2 clears it, 3 shows loading, 4 closes the page, 5 shows the
     * radius, 7 passes the geocode outcome and 8 a list of places. Every message, handled or not,
     * is also passed to the base handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                Result result = (Result) msg.obj;
                // Case 1 needs a String payload; case 6 converts whatever it gets with
                // String.valueOf.
                String address = (String) result.obj;
                mapView.showAddress(address);
                break;
            }
            case 2: {
                mapView.clearLocation();
                break;
            }
            case 3: {
                mapView.showLoading();
                break;
            }
            case 4: {
                mapView.closePage();
                break;
            }
            case 5: {
                Result result = (Result) msg.obj;
                // For a radius of 550 the text is the radius label, ": ", 550 and the meter label,
                // with no space before the unit.
                mapView.showRadiusText(context.getResources().getString(R.string.ty_geofence_radius) + ": " + result.obj + context.getResources().getString(R.string.ty_geofence_meter));
                break;
            }
            case 6: {
                Result result = (Result) msg.obj;
                mapView.showAddress(String.valueOf(result.obj));
                break;
            }
            case 7: {
                Result result = (Result) msg.obj;
                mapView.setGeocodeResult((Boolean) result.obj);
                break;
            }
            case 8: {
                Result result = (Result) msg.obj;
                List<TuyaLatLonAddress> latLonAddressList = (List<TuyaLatLonAddress>) result.obj;
                mapView.showPoiList(latLonAddressList);
                break;
            }
        }
        return super.handleMessage(msg);
    }

    public void initBusiness(String placeId) {
        // The id is passed on unchanged; the Google model ignores it.
        mapModel.initBusiness(placeId);
    }

    public void setLatLonAddress(TuyaLatLonAddress latLonAddress) {
        mapModel.setLatLonAddress(latLonAddress);
    }
}
