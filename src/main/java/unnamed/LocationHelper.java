package unnamed;

import android.content.Context;

import com.tuyasmart.stencil.bean.location.LocationBean;

/**
 * 最近一次定位的结果
 */
public class LocationHelper {

    private static LocationHelper instance;
    private final LocationBean location = new LocationBean();

    private LocationHelper() {
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public LocationBean getLocation() {
        return location;
    }
}
