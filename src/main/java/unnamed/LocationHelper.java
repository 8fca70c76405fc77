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

    /** 重新定位：这里的位置由地图页和首页写入，无需另外启动 */
    public void startLocation() {
    }

    public LocationBean getLocation() {
        return location;
    }
}
