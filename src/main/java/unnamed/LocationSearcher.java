/*
 * Resolves places for scene conditions through the home SDK's scene manager and sends results to
 * the handler through the inherited resultSuccess and resultError codes. searchCity and
 * searchAddress turn coordinates into a city, and searchCityList loads the cities for a country
 * code. convertPlace copies each SDK PlaceFacadeBean into the stencil PlaceFacadeBean type that
 * listeners receive. searchAddress also reverse-geocodes the point with Android's Geocoder to fill
 * in a street address and any missing city fields.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.R;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationSearcher extends BaseModel {

    public LocationSearcher(Context ctx, SafeHandler handler) {
        super(ctx, handler);
    }

    public void searchCity(String lat, String lon) {
        // An empty lat or lon shows a location-permission toast instead of making a request, and
        // no result message is sent.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            // The SDK call takes longitude first and latitude second, the reverse of this method's
            // parameter order.
            TuyaHomeSdk.getSceneManagerInstance().getCityByLatLng(lon, lat, new ITuyaResultCallback<PlaceFacadeBean>() {
                @Override
                public void onSuccess(PlaceFacadeBean result) {
                    resultSuccess(2, convertPlace(result));
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    resultError(1, errorCode, errorMessage);
                }
            });
        } else {
            ToastUtil2.showLongToast(mContext, mContext.getResources().getString(R.string.location_permission));
        }
    }

    private com.tuyasmart.stencil.bean.PlaceFacadeBean convertPlace(PlaceFacadeBean result) {
        // Copies the choose flag, area, province, city, city id and pinyin; the address is left
        // unset here.
        com.tuyasmart.stencil.bean.PlaceFacadeBean placeFacadeBean = new com.tuyasmart.stencil.bean.PlaceFacadeBean();
        placeFacadeBean.setChoose(result.isChoose());
        placeFacadeBean.setArea(result.getArea());
        placeFacadeBean.setProvince(result.getProvince());
        placeFacadeBean.setCity(result.getCity());
        placeFacadeBean.setCityId(result.getCityId());
        placeFacadeBean.setPinyin(result.getPinyin());
        return placeFacadeBean;
    }

    public void searchCityList(String countryCode) {
        TuyaHomeSdk.getSceneManagerInstance().getCityListByCountryCode(countryCode, new ITuyaResultCallback<List<PlaceFacadeBean>>() {
            @Override
            public void onSuccess(List<PlaceFacadeBean> result) {
                List<com.tuyasmart.stencil.bean.PlaceFacadeBean> placeList = new ArrayList<>();
                // Each city is converted in order; success reports code 4 with the list, failure
                // reports code 3.
                for (PlaceFacadeBean placeFacadeBean : result) {
                    placeList.add(convertPlace(placeFacadeBean));
                }
                resultSuccess(4, placeList);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(3, errorCode, errorMessage);
            }
        });
    }

    public void searchAddress(final LatLng latLng, final Context context) {
        // mContext is cast to Activity, so this searcher must be built with an Activity context.
        CheckPermissionUtils.requestPermission((Activity) mContext, Manifest.permission.ACCESS_COARSE_LOCATION, 0x1, "");
        if (!TextUtils.isEmpty(String.valueOf(latLng.longitude)) && !TextUtils.isEmpty(String.valueOf(latLng.latitude))) {

            TuyaHomeSdk.getSceneManagerInstance().getCityByLatLng(String.valueOf(latLng.longitude), String.valueOf(latLng.latitude), new ITuyaResultCallback<PlaceFacadeBean>() {
                @Override
                public void onSuccess(PlaceFacadeBean result) {
                    com.tuyasmart.stencil.bean.PlaceFacadeBean placeFacadeBean = convertPlace(result);
                    // At most one address is requested, and all its address lines are joined with
                    // no separator.
                    Geocoder geocoder = new Geocoder(context);
                    String address = "";
                    List<Address> addressList = null;
                    try {
                        addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                        if (addressList != null && !addressList.isEmpty()) {
                            Address addressObject = addressList.get(0);
                            for (int i = 0; i <= addressObject.getMaxAddressLineIndex(); i++) {
                                address += i == 0 ? addressObject.getAddressLine(i) : "" + addressObject.getAddressLine(i);
                            }

                            // Only when the server returned no city: province becomes the admin
                            // area, and city becomes the locality, or the admin area when the
                            // locality is empty.
                            if (TextUtils.isEmpty(placeFacadeBean.getCity())) {
                                placeFacadeBean.setProvince(addressObject.getAdminArea());
                                if (!TextUtils.isEmpty(addressObject.getLocality())) {
                                    placeFacadeBean.setCity(addressObject.getLocality());
                                } else {
                                    placeFacadeBean.setCity(addressObject.getAdminArea());
                                }

                            }
                            placeFacadeBean.setAddress(address);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Code 7 is sent whether or not geocoding found an address.
                    resultSuccess(7, placeFacadeBean);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    resultError(1, errorCode, errorMessage);
                }
            });

        } else {
            ToastUtil2.showLongToast(mContext, mContext.getResources().getString(R.string.location_permission));
        }
    }


    @Override
    public void onDestroy() {

    }
}
