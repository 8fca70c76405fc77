/*
 * Chooses a reverse-geocoding backend for a list of points. The Amap service is used only when it
 * is registered and the account is not foreign; otherwise the call goes to the Google map service.
 * If the Google service is also missing, nothing is called and the listener never hears back.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.map.AbsAmapService;
import com.tuya.smart.map.AbsGoogleMapService;
import com.tuya.smart.map.bean.TuyaLatLonPoint;
import com.tuya.smart.map.callback.OnTuyaGeocodeSearchListener;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.List;

public class GeocodeSearcher {
    public void geocodeWithGoogle(Activity activity, List<TuyaLatLonPoint> points, OnTuyaGeocodeSearchListener listener) {
        AbsGoogleMapService googleService = (AbsGoogleMapService) ServiceLocator2.getInstance().getService(AbsGoogleMapService.class.getName());
        if (googleService != null) {
            googleService.reverseGeocode(activity, points, listener);
        }

    }

    public void geocode(Activity activity, List<TuyaLatLonPoint> points, OnTuyaGeocodeSearchListener listener) {
        AbsAmapService amapService = (AbsAmapService) ServiceLocator2.getInstance().getService(AbsAmapService.class.getName());
        // A missing Amap service falls back to Google before the account is checked.
        if (amapService == null) {
            geocodeWithGoogle(activity, points, listener);
            return;
        }
        // foreign accounts always use Google geocoding
        if (TuyaSdk.isForeginAccount()) {
            geocodeWithGoogle(activity, points, listener);
        } else {
            amapService.reverseGeocode(activity, points, listener);
        }
    }
}
