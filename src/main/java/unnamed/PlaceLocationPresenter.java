/*
 * Resolves a map point to a place name for display and passes the last resolved place on when the
 * user saves. searchAddressAt and locateLatLng start lookups on LocationSearcher, and the replies
 * come back through mHandler. handleMessage keeps each returned place and shows its best text in
 * black, or a can-not-locate message in red.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.condition.view.IPlaceLocationView;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

public class PlaceLocationPresenter extends BasePresenter {
    private final Context context;
    private final IPlaceLocationView view;

    private LocationSearcher placePresenter;
    private PlaceFacadeBean place;

    public PlaceLocationPresenter(Context context, IPlaceLocationView view) {
        this.context = context;
        this.view = view;
        placePresenter = new LocationSearcher(context, mHandler);
    }

    public void searchAddressAt(LatLng latLng) {
        // Coordinates are sent as decimal strings.
        String lat = String.valueOf(latLng.latitude);
        String lon = String.valueOf(latLng.longitude);
        placePresenter.searchCity(lat, lon);
    }

    public void locateLatLng(LatLng latLng, Context context) {
        placePresenter.searchAddress(latLng, context);
    }

    public void moveMapTo(GoogleMap googleMap, LatLng latLng) {
        // Every move uses zoom level 9.
        googleMap.b(
                CameraUpdateFactory2.newLatLngZoom(latLng, 9.0F));
    }


    public void savePlace() {
        // Passes whichever place arrived last from message 2 or 7, or null if none has arrived
        // yet.
        ConfigFlowController.onPlaceChosen(place);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A failed lookup shows the can-not-locate text in red, the same as a place with
                // an empty city.
                view.showAddress(context.getResources().getString(R.string.can_not_locate), Color.RED);
                break;
            case 2:
                place = (PlaceFacadeBean) ((Result) msg.obj).getObj();
                if (!TextUtils.isEmpty(place.getCity())) {

                    view.showAddress(place.getCity(), Color.BLACK);
                } else {
                    view.showAddress(context.getResources().getString(R.string.can_not_locate), Color.RED);
                }
                break;

            // Falls back from address to area to city before showing the red message.
            case 7:
                place = (PlaceFacadeBean) ((Result) msg.obj).getObj();
                if (!TextUtils.isEmpty(place.getAddress())) {
                    view.showAddress(place.getAddress(), Color.BLACK);
                } else if (!TextUtils.isEmpty(place.getArea())) {
                    view.showAddress(place.getArea(), Color.BLACK);
                } else if (!TextUtils.isEmpty(place.getCity())) {
                    view.showAddress(place.getCity(), Color.BLACK);
                } else {
                    view.showAddress(context.getResources().getString(R.string.can_not_locate), Color.RED);
                }
                break;

        }
        return super.handleMessage(msg);
    }


}
