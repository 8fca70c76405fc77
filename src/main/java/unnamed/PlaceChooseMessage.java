package unnamed;

import com.tuyasmart.stencil.bean.PlaceFacadeBean;

/**
 * 选中的城市
 */
public class PlaceChooseMessage {
    private final PlaceFacadeBean place;

    public PlaceChooseMessage(PlaceFacadeBean place) {
        this.place = place;
    }

    public PlaceFacadeBean getPlace() {
        return place;
    }
}
