/*
 * Lets the user pick a city, either from a country's city list or as the city at the current
 * location. loadCountry starts both searches on LocationSearcher, and the results return through
 * mHandler to handleMessage. The list goes to the view with the earlier choice marked. The located
 * city is kept so that confirmSelected and returnResult can use it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.condition.view.IPlaceChooseView;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.bean.location.LocationBean;

import java.util.ArrayList;

public class PlaceChoosePresenter extends BasePresenter {
    private final Context context;
    private final IPlaceChooseView view;
    private String cityIndex;


    private LocationSearcher placePresenter;

    private PlaceFacadeBean placeFacadeBean;

    public PlaceChoosePresenter(Context context, IPlaceChooseView view) {
        this.context = context;
        this.view = view;
        placePresenter = new LocationSearcher(context, mHandler);
        // The earlier choice arrives as text and is parsed with Long.parseLong in handleMessage,
        // so it must be numeric when present.
        cityIndex = ((Activity) context).getIntent().getStringExtra("intent_select_city_index");
    }

    public void loadCountry() {
        String code = TuyaUtil.getCountryCode(context, "cn");
        // The device's country code is used only for a foreign account; otherwise, or when no code
        // is found, "cn" is searched.
        if (!CountryUtils2.isForeignAccount() || TextUtils.isEmpty(code)) {
            code = "cn";
        }
        placePresenter.searchCityList(code);

        loadCurrentLocation();
    }

    public void loadCurrentLocation() {
        LocationBean locationBean = LocationHelper.getInstance(context).getLocation();
        // No search is made unless a location is already known, so the current place may never
        // arrive.
        if (locationBean != null) {
            placePresenter.searchCity(String.valueOf(locationBean.getLat()), String.valueOf(locationBean.getLon()));
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                view.showToast(((Result) msg.obj).getError());
                break;
            case 4:
                ArrayList<PlaceFacadeBean> placeFacadeBeanArrayList = (ArrayList<PlaceFacadeBean>) ((Result) msg.obj).getObj();
                if (!TextUtils.isEmpty(cityIndex)) {
                    long index = Long.parseLong(cityIndex);
                    // Each city whose id equals the earlier choice is marked as chosen before the
                    // list is shown.
                    for (PlaceFacadeBean p : placeFacadeBeanArrayList) {
                        if (index == p.getCityId()) {
                            p.setChoose(true);
                        }
                    }
                }
                view.showPlaceList(placeFacadeBeanArrayList);
                break;
            case 3:
                view.showToast(((Result) msg.obj).getError());
                break;
            case 2:
                // Kept so that confirmSelected and returnResult act on the located city.
                placeFacadeBean = (PlaceFacadeBean) ((Result) msg.obj).getObj();
                view.showCurrentPlace(placeFacadeBean);
                break;


        }
        return super.handleMessage(msg);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        placePresenter.onDestroy();
    }

    public void choosePlace(PlaceFacadeBean placeFacadeBean) {
        ConfigFlowController.onPlaceChosen(placeFacadeBean);
        view.finishActivity();
    }

    public void confirmSelected() {
        // Does nothing until a current place has been located.
        if (placeFacadeBean != null) {
            choosePlace(placeFacadeBean);
        }
    }


    public void returnResult() {
        // Sets RESULT_OK with city and cityId only when a place is known, and does not finish the
        // activity.
        if (placeFacadeBean != null) {
            Intent intent = new Intent();
            intent.putExtra("city", placeFacadeBean.getCity());
            intent.putExtra("cityId", placeFacadeBean.getCityId());
            ((Activity) context).setResult(Activity.RESULT_OK, intent);
        }
    }
}
