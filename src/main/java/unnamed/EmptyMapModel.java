/*
 * A do-nothing IMapModel that MapPresenter falls back to when no map service is registered. It
 * lets the presenter keep calling its model without null checks, and every lifecycle and location
 * call is ignored.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.bean.TuyaLatLonAddress;
import com.tuya.smart.map.mvp.model.IMapModel;

public class EmptyMapModel implements IMapModel {
    @Override
    public boolean initialize() {
        // Reports false so a caller can tell that no map backend was set up.
        return false;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public LocationInfo getLocationInfo() {
        // Returns a fresh default LocationInfo rather than null, so callers reading it need no
        // null check.
        return new LocationInfo();
    }

    @Override
    public void setLocationInfo(LocationInfo locationInfo) {

    }

    @Override
    public void startLocationUpdates() {

    }

    @Override
    public void refreshLocation() {

    }

    @Override
    public boolean shouldRefreshLocation() {
        return false;
    }

    @Override
    public void setLatLonAddress(TuyaLatLonAddress latLonAddress) {

    }

    @Override
    public void initBusiness(String placeId) {

    }

    @Override
    public Fragment getMapFragment() {
        // No fragment exists here; MapActivity.addMapFragment checks for null and adds no map.
        return null;
    }

    @Override
    public void resumeMap() {

    }

    @Override
    public void pauseMap() {

    }

    @Override
    public void saveMapState(Bundle outState) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onDestroy() {

    }
}
