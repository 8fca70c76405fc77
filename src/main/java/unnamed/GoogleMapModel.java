/*
 * Drives a Google map and fused location updates for the map screen, and reports camera, address
 * and geofence-radius events as numbered results whose codes match the cases in
 * MapPresenter.handleMessage. initialize checks Play services, builds the location client and
 * request, and asks the map fragment for its map; onMapReady then installs the camera listeners,
 * sends code 3 and positions the camera. Location results, setLocationInfo and onMapReady all
 * write the shared latLng, hasLocation, latitude and longitude fields, and only the first usable
 * fix moves the camera until refreshLocation clears hasLocation. When the camera stops,
 * onCameraIdle reverse-geocodes its target on a background executor and sends the composed address
 * with codes 1, 6 and 7. Inside GeoFenceActivity, zoom and fence radius are tied by linear
 * mappings between 100 and 1000.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.Manifest;
import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.bean.TuyaLatLonAddress;
import com.tuya.smart.map.google.busniess.GeoBusiness;
import com.tuya.smart.map.mvp.model.IMapModel;
import com.tuya.smart.map.ui.GeoFenceActivity;
import com.tuya.smart.sdk.TuyaSdk;

import java.io.IOException;
import java.util.List;

public class GoogleMapModel extends BaseModel implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, OnMapReadyCallback,
        IMapModel {

    private GoogleMap googleMap;
    /**
     * Last known position; a zero latitude or longitude is treated as no position by onMapReady
     * and the location callback, which skip it.
     */
    private LatLng latLng = new LatLng(0, 0);
    /**
     * Filled by the reverse-geocoding job in onCameraIdle and copied out by getLocationInfo;
     * address has no initial value and is set only by that job.
     */
    private String country = "", province = "", city = "", address;
    private LocationRequest locationRequest;
    /**
     * True once the camera has a real position; while true, location results no longer move the
     * camera, until refreshLocation resets it.
     */
    private boolean hasLocation = false;
    private SupportMapFragment mapFragment;
    /**
     * Coordinates reported by getLocationInfo; they follow the first fix, the start point applied
     * in onMapReady or the last camera target that geocoded with a result.
     */
    private double latitude;
    private double longitude;

    private Geocoder geocoder;
    private GeoBusiness geoBusiness;
    private FusedLocationClient locationClient;
    private MapLocationCallback locationCallback;
    /**
     * Centre and radius given through setLocationInfo; when present it drives computeZoom and,
     * inside GeoFenceActivity, the camera target.
     */
    private LocationInfo locationInfo;
    /**
     * Radius written by the camera-change listener from the current zoom: 1000 at the low zoom
     * bound and 100 at the high one.
     */
    private int geoFenceRadius;

    public GoogleMapModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
        // Created up front so MapActivity can add it to its layout before initialize asks it for
        // the map.
        mapFragment = new SupportMapFragment();
    }

    /**
     * Returns true only when Play services report SUCCESS. For a user-resolvable error it shows
     * the platform's error dialog, which needs the context to be an Activity, and hands that
     * activity to ActivityNavigator.finishActivityWithTransition once the dialog is dismissed; any
     * other failure just returns false.
     */
    private boolean checkPlayServices(final Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);

        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                Dialog errorDialog = googleAPI.getErrorDialog((Activity) context, result, 2404);
                errorDialog.show();
                errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ActivityNavigator.finishActivityWithTransition((Activity) context, 1);
                    }
                });
            }
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Dropping the client together with its request and callback makes any later
        // requestLocationUpdates call find no client and do nothing.
        if (locationClient != null) {
            locationClient = null;
            locationRequest = null;
            locationCallback = null;
        }
        try {
            // Exceptions from the fragment are caught and printed so GeoBusiness is still
            // destroyed after it.
            if (mapFragment != null) {
                mapFragment.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (geoBusiness != null) {
            geoBusiness.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        try {
            if (mapFragment != null) {
                mapFragment.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean initialize() {
        // Without Play services nothing else is set up, so locationClient and locationRequest stay
        // null and later location requests do nothing.
        if (!checkPlayServices(mContext)) {
            return false;
        }
        locationClient = GeofenceClientFactory.create(TuyaSdk.getApplication());
        locationRequest = new LocationRequest();
        locationRequest.a(10000L);
        locationRequest.b(5000L);
        locationRequest.a(100);
        // The map arrives later through onMapReady; until then googleMap is null, which
        // setLocationInfo guards against.
        mapFragment.getMapAsync(GoogleMapModel.this);
        return true;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void startLocationUpdates() {
        requestLocationUpdates();

    }

    @Override
    public void refreshLocation() {
        // Clearing hasLocation lets the next usable fix move the camera again.
        hasLocation = false;
        requestLocationUpdates();
    }

    @Override
    public boolean shouldRefreshLocation() {
        return true;
    }

    @Override
    public LocationInfo getLocationInfo() {
        // Builds a new snapshot on each call from the geocoded names, the stored coordinates and
        // the radius from the zoom listener; it does not return the LocationInfo passed to
        // setLocationInfo.
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setCountry(country);
        locationInfo.setCity(city);
        locationInfo.setAddress(address);
        locationInfo.setProvince(province);
        locationInfo.setLng(longitude);
        locationInfo.setLat(latitude);
        locationInfo.setGeoFenceRadius(geoFenceRadius);
        return locationInfo;
    }

    @Override
    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
        // Before the map is ready the info is only stored; onMapReady ends with updateCamera,
        // which applies it then.
        if (googleMap != null) {
            updateCamera();
        }
    }

    @Override
    public void setLatLonAddress(TuyaLatLonAddress latLonAddress) {

    }

    @Override
    public void initBusiness(String geoFenceId) {
        // Creates GeoBusiness once and ignores the id; repeated calls keep the first instance.
        if (geoBusiness == null) {
            geoBusiness = new GeoBusiness();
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
    public void pauseMap() {
        try {
            if (mapFragment != null) {
                mapFragment.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Location updates stop on every pause; MapActivity.onResume requests them again through
        // startLocationUpdates when its refresh flag is set.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void saveMapState(Bundle outState) {
        if (mapFragment != null) {
            mapFragment.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        int result1 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        int result2 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);

        // The two map settings below are applied only when both fine and coarse location
        // permissions are granted.
        if (result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED) {
            this.googleMap.d(true);
            this.googleMap.b().b(false);
        }
        // A fix that arrived before the map existed is applied here once; if latLng is still (0,
        // 0), the location callback positions the camera later instead.
        if (!hasLocation && latLng.latitude != 0 && latLng.longitude != 0) {
            this.googleMap.b(CameraUpdateFactory2.newLatLngZoom(latLng, computeZoom()));
            hasLocation = true;
            latitude = latLng.latitude;
            longitude = latLng.longitude;
        }
        this.googleMap.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) GoogleMapModel.this);
        this.googleMap.setOnCameraMoveListener((GoogleMap.OnCameraMoveListener) GoogleMapModel.this);
        // Code 3 reaches the view as showLoading; updateCamera then applies any LocationInfo set
        // before the map was ready.
        resultSuccess(3, "");
        updateCamera();

    }

    private void updateCamera() {
        // Only the geofence screen gets the radius-driven camera; on other screens this method
        // does nothing.
        if (mContext instanceof GeoFenceActivity) {
            if (locationInfo != null) {
                // The supplied centre replaces latLng, so the camera starts on the geofence point
                // at the zoom matching its radius.
                latLng = new LatLng(locationInfo.getLat(), locationInfo.getLng());
            }
            googleMap.b(CameraUpdateFactory2.newLatLngZoom(latLng, computeZoom()));
            // These bounds are the zooms computeZoom gives for 1000 and 100, and they are handed
            // to the map by the two calls below.
            float minZoom = 14.318157F;
            float maxZoom = 17.626314F;
            googleMap.a(minZoom);
            googleMap.b(maxZoom);

            final IntEvaluator evaluator = new IntEvaluator();
            googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    // Inverse of computeZoom: the zoom is scaled to 0..1 between the bounds, and
                    // IntEvaluator gives 1000 + fraction * (100 - 1000), truncated to int. At zoom
                    // 15.9722355 the fraction is 0.5 and the radius 550; at the two bounds it is
                    // 1000 and 100.
                    float fraction = (cameraPosition.zoom - 14.318157F) / (17.626314F - 14.318157F);
                    geoFenceRadius = evaluator.evaluate(fraction, 1000, 100);
                    // Code 5 makes the presenter show the radius text.
                    resultSuccess(5, geoFenceRadius);
                }
            });
        }

    }

    @Override
    public void onCameraIdle() {
        // target is captured here, before the background job starts, so later camera moves do not
        // change what is geocoded.
        final LatLng target = googleMap.a().a;
        if (geocoder == null) {
            geocoder = new Geocoder(mContext);
        }
        // A non-zero target counts as a real position, so later location results no longer move
        // the camera.
        if (target.longitude != 0 && target.latitude != 0) {
            hasLocation = true;
        }
        // Geocoder.getFromLocation is a blocking call, so it runs on TuyaExecutor's service
        // instead of the calling thread.
        TuyaExecutor.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = true;
                try {
                    // Only the best match is requested; an empty result leaves every field,
                    // latitude and longitude included, as it was, and result stays true.
                    List<Address> addresses = geocoder.getFromLocation(target.latitude, target.longitude, 1);
                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        country = address.getCountryName();
                        province = address.getAdminArea();
                        city = address.getLocality();
                        // The address is rebuilt as space-separated parts from wider to narrower,
                        // and adding a narrower part removes the wider name it overlaps. With
                        // province P, sub-admin area S, city C, sub-locality L, thoroughfare T,
                        // sub-thoroughfare N and feature F the text goes "P ", "S ", "S C ", "S L
                        // ", "L T ", "T N " and ends as "T N F ", trailing space included.
                        GoogleMapModel.this.address = "";
                        String subAdminArea = address.getSubAdminArea();
                        String subLocal = address.getSubLocality();
                        String thoroughfare = address.getThoroughfare();
                        String featureName = address.getFeatureName();
                        String subThoroughfare = address.getSubThoroughfare();
                        // Missing names become "" so getLocationInfo never reports null for
                        // province or city, and the later replace steps see a plain empty value.
                        if (TextUtils.isEmpty(province)) {
                            province = "";
                        } else {
                            GoogleMapModel.this.address += (province + " ");
                        }
                        if (TextUtils.isEmpty(subAdminArea)) {
                            subAdminArea = "";
                        } else {
                            // A part already contained in the text is skipped, so a sub-admin area
                            // that repeats the province name is not added twice.
                            if (!GoogleMapModel.this.address.contains(subAdminArea)) {
                                GoogleMapModel.this.address += (subAdminArea + " ");
                                //去除相同的
                                if (!TextUtils.isEmpty(province)) {
                                    GoogleMapModel.this.address = GoogleMapModel.this.address.replace(province + " ", "");
                                }
                            }
                        }
                        if (TextUtils.isEmpty(city)) {
                            city = "";
                        } else {
                            GoogleMapModel.this.address += (city + " ");
                        }
                        if (TextUtils.isEmpty(subLocal)) {
                            subLocal = "";
                        } else {
                            if (!GoogleMapModel.this.address.contains(subLocal)) {
                                GoogleMapModel.this.address += (subLocal + " ");
                                //去除相同的
                                if (!TextUtils.isEmpty(city)) {
                                    GoogleMapModel.this.address = GoogleMapModel.this.address.replace(city + " ", "");
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(thoroughfare)) {
                            GoogleMapModel.this.address += (thoroughfare + " ");
                            if (!TextUtils.isEmpty(province)) {
                                GoogleMapModel.this.address = GoogleMapModel.this.address.replace(province + " ", "");
                            }
                            if (!TextUtils.isEmpty(subAdminArea)) {
                                GoogleMapModel.this.address = GoogleMapModel.this.address.replace(subAdminArea + " ", "");
                            }
                        }
                        if (!TextUtils.isEmpty(subThoroughfare)) {
                            if (!GoogleMapModel.this.address.contains(subThoroughfare)) {
                                GoogleMapModel.this.address += (subThoroughfare + " ");
                                if (!TextUtils.isEmpty(city)) {
                                    GoogleMapModel.this.address = GoogleMapModel.this.address.replace(city + " ", "");
                                }
                                if (!TextUtils.isEmpty(subLocal)) {
                                    GoogleMapModel.this.address = GoogleMapModel.this.address.replace(subLocal + " ", "");
                                }
                            }
                        }
                        // A feature name already in the text, such as a house number that repeats
                        // the sub-thoroughfare, is skipped by the contains check.
                        if (!TextUtils.isEmpty(featureName)) {
                            if (!GoogleMapModel.this.address.contains(featureName)) {
                                GoogleMapModel.this.address += (featureName + " ");
                                if (!TextUtils.isEmpty(province)) {
                                    GoogleMapModel.this.address = GoogleMapModel.this.address.replace(province + " ", "");
                                }
                                if (!TextUtils.isEmpty(subAdminArea)) {
                                    GoogleMapModel.this.address = GoogleMapModel.this.address.replace(subAdminArea + " ", "");
                                }
                            }
                        }
                        // Coordinates move only after a lookup that returned at least one address.
                        latitude = target.latitude;
                        longitude = target.longitude;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // On a lookup failure the address is blanked and code 7 reports false.
                    result = false;
                    address = "";
                }
                // All three codes are sent on every run, failures included: 1 and 6 both reach the
                // view's showAddress, and 7 carries whether the lookup succeeded.
                resultSuccess(1, address);
                resultSuccess(6, address);
                resultSuccess(7, result);

            }
        });
    }

    @Override
    public void onCameraMove() {
        // Code 2 makes the view clear its shown location while the camera moves.
        resultSuccess(2, "");
    }

    /**
     * Receives fixes on mHandler's looper and, while hasLocation is false, uses the first non-zero
     * fix to set the position and move the camera if the map exists; later fixes are ignored until
     * refreshLocation.
     */
    class MapLocationCallback extends LocationCallback {
        private MapLocationCallback() {
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }
            for (Location location : locationResult.getLocations()) {
                if (!hasLocation && location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                    hasLocation = true;
                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    latitude = latLng.latitude;
                    longitude = latLng.longitude;
                    if (googleMap != null) {
                        googleMap.b(CameraUpdateFactory2.newLatLngZoom(latLng, computeZoom()));
                    }
                }
            }
        }
    }

    private void requestLocationUpdates() {
        // The callback is created once and reused, so pauseMap removes the same instance it
        // registered.
        if (locationCallback == null) {
            locationCallback = new MapLocationCallback();
        }
        // Nothing happens before initialize has built the client and request, or after onDestroy
        // has cleared them.
        if (locationClient != null && locationRequest != null) {
            // Returns with a log entry only when neither fine nor coarse location is granted.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    &&
                    ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                L.e(getClass().getSimpleName(), Manifest.permission.ACCESS_FINE_LOCATION + " is denied");
                return;
            }
            locationClient.requestLocationUpdates(locationRequest, locationCallback, mHandler.getLooper());
        }
    }

    /**
     * Maps the geofence radius linearly onto zoom with FloatEvaluator, start + fraction * (end -
     * start): 100 gives 17.626314, 1000 gives 14.318157, and 550 gives fraction 0.5 and a zoom of
     * about 15.97. Without a LocationInfo the zoom stays 16; radii outside 100..1000 give zooms
     * outside the two bounds.
     */
    private float computeZoom() {
        float zoomLevel = 16;
        if (locationInfo != null) {
            float minRadius = 100;
            float maxRadius = 1000;
            float radius = locationInfo.getGeoFenceRadius();
            float fraction = (radius - minRadius) / (maxRadius - minRadius);
            zoomLevel = new FloatEvaluator().evaluate(fraction, 17.626314F, 14.318157F);
        }
        return zoomLevel;
    }
}
