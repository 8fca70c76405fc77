/*
 * Drives a 2D map fragment and a location client, reporting events to its owner through
 * resultSuccess with numeric codes. initialize must run first: it gets the map from the fragment,
 * makes this object the location source and camera listener, and creates the GeocodeSearch. When
 * the map asks for location, activate starts a high-accuracy client whose first usable fix centres
 * the camera once. Each finished camera move reverse-geocodes the map centre, and the result fills
 * the province, city and address fields that getLocationInfo returns. The city field also scopes
 * input-tip searches.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.bean.TuyaLatLonAddress;
import com.tuya.smart.map.mvp.model.IMapModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图实现
 */

public class AmapMapModel extends BaseModel
    implements AMapLocationListener, AMap.OnCameraChangeListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener, IMapModel {

    private AMap map;
    private AMapLocationClient mLocationClient;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocation location;
    private CameraUpdate mCameraUpdate;
    /**
     * Created together with the model; getMapFragment hands out this same instance, and the
     * lifecycle methods forward to it.
     */
    private SupportMapFragment mapFragment = new SupportMapFragment();
    /**
     * Set once the first nonzero fix has centred the camera; later fixes only update location, so
     * the camera no longer jumps back to the device.
     */
    private boolean locationFixed = false;
    private GeocodeSearch geocodeSearch;
    private String address;
    /**
     * province and city start as empty strings, so searchInputTips and getLocationInfo see ""
     * until the first successful regeocode; the other text fields stay null until then.
     */
    private String province = "", city = "", district, township, neighborhood;
    /**
     * Hold the last camera target from onCameraChangeFinish, not the device fix.
     */
    private double latitude, longitude;

    public AmapMapModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {
        // The client is stopped, released and nulled so a later activate builds a new one.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onLowMemory() {
        if (mapFragment != null) {
            mapFragment.onLowMemory();
        }
    }

    @Override
    public boolean initialize() {

        try {
            MapsInitializer.initialize(mContext);

            // The map comes from the fragment only after MapsInitializer has run; later methods
            // such as moveCameraTo use map without a null check.
            map = mapFragment.getMap();
            map.setLocationSource(this);
            map.setMyLocationEnabled(true);
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            mCameraUpdate = CameraUpdateFactory.zoomTo(17);
            map.animateCamera(mCameraUpdate);
            map.setOnCameraChangeListener(this);

            geocodeSearch = new GeocodeSearch(mContext);
            geocodeSearch.setOnGeocodeSearchListener(this);

            // Code 3 is reported after setup; only RemoteException makes this return false, and
            // other exceptions propagate.
            resultSuccess(3, "");
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public void centerOnLocation() {
        // Animates to the last fix at zoom 17 with no tilt or bearing; before any fix arrives this
        // does nothing.
        if (location != null) {
            mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(location.getLatitude(), location.getLongitude()),
                    17.0f, 0.0f, 0.0f));
            if (map != null) {
                map.animateCamera(mCameraUpdate);
            }
        }
    }

    @Override
    public void recenterOnLocation() {
        // Same camera move as centerOnLocation.
        if (location != null) {
            mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(location.getLatitude(), location.getLongitude()),
                    17.0f, 0.0f, 0.0f));
            if (map != null) {
                map.animateCamera(mCameraUpdate);
            }
        }
    }

    @Override
    public LocationInfo getLocationInfo() {
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setProvince(province);
        locationInfo.setCity(city);
        locationInfo.setDistrict(district);
        locationInfo.setTownship(township);
        locationInfo.setNeighorhood(neighborhood);
        locationInfo.setAddress(address);
        locationInfo.setLat(latitude);
        locationInfo.setLng(longitude);
        return locationInfo;
    }

    @Override
    public void searchInputTips(String newText) {
        // Empty or null text skips the query and reports code 8 with an empty list, the same code
        // onGetInputtips uses for results.
        if (!TextUtils.isEmpty(newText)) {
            InputtipsQuery query = new InputtipsQuery(newText, city);
            Inputtips inputTips = new Inputtips(mContext, query);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        } else {
            resultSuccess(8, new ArrayList<TuyaLatLonAddress>());
        }
    }

    @Override
    public void moveCameraTo(TuyaLatLonAddress address) {
        if (address == null) {
            return;
        }
        // A zero in either coordinate counts as unset; for example (0, 120) is ignored and the
        // camera stays put.
        if (address.getLongitude() != 0 && address.getLatitude() != 0) {
            mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(address.getLatitude(), address.getLongitude()),
                    17, 0.0f, 0.0f));
            map.animateCamera(mCameraUpdate);
        }
    }

    @Override
    public Fragment getMapFragment() {
        return mapFragment;
    }

    @Override
    public void resumeMap() {
        if (mapFragment != null) {
            mapFragment.onResume();
        }
    }

    @Override
    public void saveMapState(Bundle outState) {
        if (mapFragment != null) {
            mapFragment.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Code 2 is reported on every camera movement, before the geocode for the final position
        // runs.
        resultSuccess(2, "");
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLonPoint point = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        // Queries the camera target with radius 10000 and the "autonavi" coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(point, 10000, "autonavi");
        // Stored before the query, so getLocationInfo returns the new centre even while the
        // geocode is pending or after it fails.
        latitude = cameraPosition.target.latitude;
        longitude = cameraPosition.target.longitude;
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        // A client is created only when none exists, so repeated activate calls just replace
        // mListener.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {

        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only code 1000 refreshes the fields; with another code the address becomes "" while
        // province, city and the rest keep the previous result.
        if (1000 == rCode) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            province = regeocodeAddress.getProvince();
            city = regeocodeAddress.getCity();
            district = regeocodeAddress.getDistrict();
            township = regeocodeAddress.getTownship();
            neighborhood = regeocodeAddress.getNeighborhood();
            // Without a neighborhood, district and township are joined, for example "D" + "T"
            // gives "DT"; otherwise township + neighborhood, and if that is still empty the
            // country is used.
            if (TextUtils.isEmpty(neighborhood)) {
                address = district + township;
            } else {
                address = township + neighborhood;
            }
            if (TextUtils.isEmpty(address)) {
                address = regeocodeAddress.getCountry();
            }
        } else {
            address = "";
        }
        // Code 1 is reported in both branches, carrying the address string.
        resultSuccess(1, address);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        location = aMapLocation;
        if (!locationFixed) {
            // The first fix with both coordinates nonzero centres the camera at zoom 17; a zero
            // fix leaves locationFixed false so the next fix tries again.
            if (location.getLongitude() != 0 && location.getLatitude() != 0) {
                mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(location.getLatitude(), location.getLongitude()),
                        17, 0.0f, 0.0f));
                map.animateCamera(mCameraUpdate);
                locationFixed = true;
            }
        }
        if (mListener != null && location != null) {
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == 1000) {
            List<TuyaLatLonAddress> addressList = new ArrayList<>();
            // Tips without a point or name are dropped; for example 5 tips, 2 of them without
            // points, yield a list of 3.
            for (Tip tip : tipList) {
                TuyaLatLonAddress address = new TuyaLatLonAddress();
                if (tip.getPoint() != null && !TextUtils.isEmpty(tip.getName())) {
                    address.setLatitude(tip.getPoint().getLatitude());
                    address.setLongitude(tip.getPoint().getLongitude());
                    address.setAddress(tip.getName());
                    addressList.add(address);
                }
            }
            resultSuccess(8, addressList);
        } else {
            // On any other code no list is reported; the code goes to ToastUtil2 with the context.
            ToastUtil2.showShortToast(mContext, rCode);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void setLocationInfo(LocationInfo info) {
    }

    @Override
    public boolean isLocationEnabled() {
        return false;
    }

    @Override
    public void pauseMap() {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }
}
