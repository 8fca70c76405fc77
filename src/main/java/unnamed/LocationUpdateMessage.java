package unnamed;

import com.tuyasmart.stencil.bean.location.LocationBean;

/**
 * 定位结果
 */
public class LocationUpdateMessage {
    private final LocationBean location;

    public LocationUpdateMessage(LocationBean location) {
        this.location = location;
    }

    public LocationBean getLocation() {
        return location;
    }
}
