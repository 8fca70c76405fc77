/*
 * Backs the screen that edits a scene's effective period: its start and end time, time interval,
 * time zone, repeat days and city. The constructor registers on the SDK event bus, takes the first
 * precondition of the scene and pushes its values into the view. The city comes from the saved
 * name, from a lookup by the saved city index, or from device coordinates passed to
 * LocationSearcher. Place picks arrive as a PlaceChooseMessage, as a map result in
 * onActivityResult, or as searcher replies in handleMessage, and all of them go through
 * applyPlace. saveCondition writes a new timeCheck precondition built from the view and the stored
 * fields, and onDestroy unregisters from the bus and stops the searcher.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.PreConditionExpr;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.condition.activity.ConditionTimerOptionActivity;
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity;
import com.tuya.smart.scene.edit.view.IEffectivePeriodView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.bean.location.LocationBean;
import com.tuyasmart.stencil.event.LocationUpdateEvent;
import com.tuyasmart.stencil.event.PlaceChooseEvent;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.List;


public class EffectivePeriodPresenter extends BasePresenter implements LocationUpdateEvent, PlaceChooseEvent {
    private Activity activity;
    private IEffectivePeriodView view;
    /**
     * Read from the launching intent and used both as a fallback key for loading the precondition
     * and as the target when saving.
     */
    private String sceneId = "";
    /**
     * The precondition loaded at construction; saveCondition reuses only its id and builds
     * everything else afresh.
     */
    private PreCondition preCondition;
    /**
     * Loops string kept here rather than read back from the view, because both the day picker and
     * saveCondition use this field.
     */
    private String repeatDays = "";
    private String cityId = "";
    private String cityName = "";

    private LocationSearcher locationSearcher;
    /**
     * Place built from a map-picker result; while it holds a non-empty city, applyPlace uses that
     * name in place of the one the lookup returns.
     */
    private PlaceFacadeBean place;

    public EffectivePeriodPresenter(Activity activity, IEffectivePeriodView view) {
        super();
        this.activity = activity;
        this.view = view;
        // Registration is what routes LocationUpdateMessage and PlaceChooseMessage to the onEvent
        // methods; onDestroy must undo it.
        TuyaSdk.getEventBus().register(this);
        sceneId = activity.getIntent().getStringExtra("extra_scene_id");
        List<PreCondition> preConditions = SceneDataManager.getInstance().getCurrentScene().getPreConditions();
        // Preconditions on the in-memory current scene take priority; otherwise the stored list
        // for sceneId is used, and get(0) expects that list to hold at least one entry.
        if (preConditions!=null && preConditions.size() > 0) {
            preCondition = preConditions.get(0);
        } else {
            preCondition = SceneDataManager.getInstance().getPreConditions(sceneId).get(0);
        }
        // The searcher reports back through mHandler, so its results are handled in handleMessage
        // on this presenter.
        locationSearcher = new LocationSearcher(activity, mHandler);
        // Needs preCondition to be set first, which the branch above guarantees.
        loadCondition();
    }

    private void loadCondition() {
        cityId = preCondition.getExpr().getCityId();
        cityName = preCondition.getExpr().getCityName();
        // A saved name is shown as is; the remote lookup runs only when there is an id but no
        // name, and Long.parseLong throws if that id is not numeric.
        if (!TextUtils.isEmpty(cityName)) {
            view.setCityName(cityName);
        } else if (!TextUtils.isEmpty(cityId)) {
            TuyaHomeSdk.getSceneManagerInstance().getCityByCityIndex(Long.parseLong(cityId), new ITuyaResultCallback<com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean>() {
                @Override
                public void onSuccess(com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean result) {
                    showCity(result);
                }

                public void showCity(com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean result) {
                    view.setCityName(result.getCity());
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // When the lookup by index fails, the city is resolved from the device's last
                    // known coordinates instead.
                    useDeviceLocation();
                }
            });
        }
        view.setStartTime(preCondition.getExpr().getStart());
        view.setEndTime(preCondition.getExpr().getEnd());
        view.setTimeZoneId(preCondition.getExpr().getTimeZoneId());
        view.setTimeInterval(preCondition.getExpr().getTimeInterval());
        repeatDays=preCondition.getExpr().getLoops();
        view.setRepeatDays(repeatDays);

    }


    public String getCityId() {
        return cityId;
    }

    /**
     * Builds a fresh expression: times, interval and time zone come from the view, while loops,
     * city id and city name come from the fields set by loading and picking. The old id is copied
     * only when it is non-empty. After saving, refresh and count-limit events are posted.
     */
    public void saveCondition() {


        PreConditionExpr expr = new PreConditionExpr();
        expr.setLoops(repeatDays);
        expr.setStart(view.getStartTime());
        expr.setEnd(view.getEndTime());
        expr.setTimeInterval(view.getTimeInterval());

        expr.setCityId(cityId);
        expr.setCityName(cityName);
        expr.setTimeZoneId(view.getTimeZoneId());

        PreCondition condition = new PreCondition();
        if (!TextUtils.isEmpty(preCondition.getId())) {
            condition.setId(preCondition.getId());
        }
        condition.setCondType("timeCheck");
        condition.setExpr(expr);

        SceneDataManager.getInstance().savePreCondition(sceneId,condition);

        SceneEventPoster.postRefresh();
        SceneEventPoster.postCountLimitReached();

    }

    public void openDayPicker() {


        Intent intent = new Intent(activity, ConditionTimerOptionActivity.class);
        // Passes the current loops so the picker can preselect days; the reply comes back under
        // request code 1001 with key "extra_choose_day".
        intent.putExtra("extra_choose_day_mode", repeatDays);
        intent.putExtra("extra_type_effective_period", 1);
        ActivityNavigator.startActivityForResult(activity, intent, 1001, 0, false);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the day-picker request is read on RESULT_OK; the map-picker request code 10001 is
        // read in the other branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    repeatDays = data.getStringExtra("extra_choose_day");
                    view.setRepeatDays(repeatDays);
                    break;
            }
        } else {
            switch (requestCode) {
                case 10001:
                    if (data != null) {
                        String country = data.getStringExtra("country");
                        String province = data.getStringExtra("province");
                        String city = data.getStringExtra("city");
                        String address =data.getStringExtra("address");
                        // Missing coordinates default to 0.
                        double latitude = data.getDoubleExtra("lat", 0);
                        double longitude = data.getDoubleExtra("lng", 0);
                        if (TextUtils.isEmpty(address)){
                            address = "";
                        }
                        place = new PlaceFacadeBean();
                        // The label falls back from city to province to country to an empty
                        // string; for example, an empty city with province "P" stores "P".
                        if (!TextUtils.isEmpty(city)) {
                            place.setCity(city);
                        } else if (!TextUtils.isEmpty(province)) {
                            place.setCity(province);
                        } else if (!TextUtils.isEmpty(country)) {
                            place.setCity(country);
                        } else {
                            place.setCity("");
                        }
                        place.setAddress(address);
                        place.setProvince(province);
                        // Coordinates are turned into strings by concatenation; the matching city
                        // arrives later in handleMessage and is passed to applyPlace.
                        locationSearcher.searchCity(latitude + "", longitude + "");
                    }
                    break;
            }
        }
    }


    /**
     * Takes the city id from the resolved bean and the display name from the map pick if there is
     * one. Since place is never reset here, an earlier map pick's name also replaces the name in
     * later results.
     */
    private void applyPlace(PlaceFacadeBean placeBean) {

        cityId = String.valueOf(placeBean.getCityId());

        if (place != null && !TextUtils.isEmpty(place.getCity())) {
            placeBean.setCity(place.getCity());
        }
        cityName = placeBean.getCity();

        view.showPlace(placeBean);
    }

    public void openPlaceChooser() {
        Intent intent = new Intent();
        // The permission request does not block; the chooser below is opened in the same call.
        CheckPermissionUtils.requestPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION,
                1,
                activity.getString(R.string.location_permission));
        // The in-app PlaceChooseActivity is used when the manifest has no geo API key or the
        // account is not a foreign one; otherwise the map scheme opens with request code 10001,
        // which onActivityResult reads.
        if (TextUtils.isEmpty(SceneTextUtils.getMetaDataString("com.google.android.geo.API_KEY", activity)) || !TuyaSdk.isForeginAccount()) {
            intent.setClass(activity, PlaceChooseActivity.class);
            ActivityNavigator.startActivity(activity, intent, 0, false);
        } else {
            SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "map_location_setting", new Bundle(),
                    10001));
        }
    }


    @Override
    public void onEvent(LocationUpdateMessage event) {
        LocationBean locationBean = event.getLocation();
        if (locationBean != null) {
            locationSearcher.searchCity(locationBean.getLat() + "", locationBean.getLon() + "");
        }

    }

    @Override
    public void onEvent(PlaceChooseMessage event) {
        PlaceFacadeBean placeBean = event.getPlace();
        applyPlace(placeBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The searcher is released and the presenter leaves the bus so no further events reach a
        // destroyed view.
        locationSearcher.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    private void useDeviceLocation() {
        // Uses the SDK's stored latitude and longitude, which are already strings.
        locationSearcher.searchCity(TuyaSdk.getLatitude(), TuyaSdk.getLongitude());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Case 1 carries a Result whose error text is toasted; cases 2 and 5 carry a Result whose
        // object is a PlaceFacadeBean to apply. The superclass handler runs for every message.
        switch (msg.what) {
            case 1:
                Result result = (Result) msg.obj;
                ToastUtil2.showLongToast(activity, result.getError());
                break;
            case 2:
            case 5:
                PlaceFacadeBean placeFacadeBean = (PlaceFacadeBean) ((Result) msg.obj).getObj();

                applyPlace(placeFacadeBean);
                break;
        }

        return super.handleMessage(msg);
    }
}
