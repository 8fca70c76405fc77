/*
 * Drives the screen where a scene condition's value or operator is picked, and for entity type 3
 * conditions also the city the condition applies to. loadIntentData either reads a ready
 * ConditionBeanWrapper or, in task mode, parses a raw SceneCondition and asks the model for its
 * operations; a loaded wrapper is then taken from message 40001. City data can arrive through
 * LocationSearcher results (messages 2 and 5), PlaceChooseEvent bus events, or activity results
 * from the map or city list screens. These paths then write the entity id, name and extra-info
 * city name into the shared conditionWrapper. The presenter registers on the SDK event bus when it
 * is built, and onDestroy unregisters it and releases the searcher.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.view.IOperateListView;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.condition.activity.ChooseTimeActivity;
import com.tuya.smart.scene.condition.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.bean.location.LocationBean;
import com.tuyasmart.stencil.event.LocationUpdateEvent;
import com.tuyasmart.stencil.event.PlaceChooseEvent;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.List;

public class ConditionValuePresenter extends OperateListPresenter implements ScenePageCloseEvent, LocationUpdateEvent, PlaceChooseEvent {

    /**
     * Null in task mode until message 40001 supplies it; the same object is always assigned to
     * actionBean as well, so the superclass works on it.
     */
    private ConditionBeanWrapper conditionWrapper;
    private final LocationSearcher locationHelper;
    /**
     * Place picked on the map screen; when it holds a non-empty city, applyPlace uses that city
     * instead of the one from the coordinate lookup.
     */
    private PlaceFacadeBean pendingPlace;

    public ConditionValuePresenter(Activity activity, IOperateListView iOperateListView) {
        super(activity, iOperateListView);
        // The searcher is given mHandler; handleMessage treats messages 2 and 5 as place results
        // and 1 and 6 as errors.
        locationHelper = new LocationSearcher(activity, mHandler);
        TuyaSdk.getEventBus().register(this);
        // loadLocation reads conditionWrapper, which exists at this point only outside task mode;
        // in task mode message 40001 calls loadLocation once the wrapper is loaded.
        if (!taskMode) {
            loadLocation();
        }
    }

    @Override
    protected void loadIntentData() {
        conditionWrapper = JSONObject.parseObject(activity.getIntent().getStringExtra("extra_operate_data"), ConditionBeanWrapper.class);
        percent = activity.getIntent().getBooleanExtra("extra_operate_percent", false);
        percent1 = activity.getIntent().getBooleanExtra("extra_operate_percent_1", false);
        tempId = activity.getIntent().getIntExtra("extra_condition_temp_id", -1);
        sceneId = activity.getIntent().getStringExtra("extra_scene_id");
        // No wrapper in the intent means task mode: the condition comes from extra_task_data, and
        // the model query is per device when devId is given, otherwise generic.
        if (conditionWrapper == null) {
            taskMode = true;
            // 以 condition 数据方式传过来
            condition = JSONObject.parseObject(activity.getIntent().getStringExtra("extra_task_data"), SceneCondition.class);
            devId = activity.getIntent().getStringExtra("devId");
            if (TextUtils.isEmpty(devId)) {
                model.queryConditionList(condition);
            } else {
                model.queryConditionOperationList(condition, devId);
            }
        } else {
            taskMode = false;
            actionBean = conditionWrapper;
            chooseKey = actionBean.getChooseKey();
        }
    }

    private void loadLocation() {
        // Only entity type 3 shows the location layout. Without an entity id, the home's
        // coordinates are used, and a home at exactly 0,0 counts as having no location; with an id
        // the stored name is shown as is. A null home bean shows nothing.
        if (conditionWrapper.getEntityType() == 3) {
            view.showLocationLayout();
            if (TextUtils.isEmpty(conditionWrapper.getEntityId())) {
                HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean();
                if (homeBean != null) {
                    double lat = homeBean.getLat();
                    double lon = homeBean.getLon();
                    if (lat != 0.0d || lon != 0.0d) {
                        // Coordinates are passed as strings, e.g. latitude 30.5 becomes "30.5".
                        locationHelper.searchCity("" + lat, "" + lon);
                    } else {
                        view.showLocationUnavailable();
                    }
                }
            } else {
                view.showCity(conditionWrapper.getEntityName());
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40001:
                // The task-mode wrapper replaces actionBean too; then chooseKey is copied, the
                // view refreshed and the city lookup started.
                actionBean = conditionWrapper = (ConditionBeanWrapper) ((Result) msg.obj).getObj();
                if (conditionWrapper != null) {
                    chooseKey = conditionWrapper.getChooseKey();
                    refreshView();
                    loadLocation();
                }
                break;
            case 40002:
                Result result = (Result) msg.obj;
                if (result != null && !TextUtils.isEmpty(result.getError())) {
                    view.showToast(result.getError());
                }
                break;
            // Messages 2 and 5 carry a PlaceFacadeBean from the coordinate lookup; 1 and 6 carry
            // its error text.
            case 2:
            case 5:
                result = (Result) msg.obj;
                PlaceFacadeBean places = (PlaceFacadeBean) result.getObj();
                applyPlace(places);
                break;
            case 1:
            case 6:
                view.showToast(((Result) msg.obj).getError());
                break;
        }
        // Every message, handled here or not, is also passed to the superclass handler.
        return super.handleMessage(msg);
    }

    @Override
    protected void resetView() {
        // Type 3 conditions keep their view as it is; the superclass reset is skipped.
        if (conditionWrapper.getEntityType() != 3) {
            super.resetView();
        }
    }

    @Override
    public void onOperateSelected(OperateBean operateBean) {
        // Virtual operates open the duration chooser. Other choices confirm and close the page at
        // once, except for type 3, where selecting alone does nothing.
        if (operateBean.isVirtualOperate()) {
            openChooseTime(operateBean);
        } else {
            if (conditionWrapper.getEntityType() != 3) {
                confirm();
                SceneEventPoster.postCountLimitReached();
                view.finishActivity();
            }
        }
    }

    @Override
    protected void bindValueSchema() {
        // Switches to numeric-value mode, which confirm checks before reading the operator from
        // the view.
        valueMode = true;
        ValueSchemaBean bean = conditionWrapper.getValueSceheamData();
        if (bean != null) {
            unit = bean.getUnit();
            view.setValueRange(bean.getMax(), bean.getMin(), bean.getStep(),bean.getScale());
            // When nothing was chosen yet, the schema minimum becomes the initial value, e.g. min
            // 0 gives 0.
            if (conditionWrapper.getChooseKey() == null){
                conditionWrapper.setChooseKey(bean.getMin());
            }
        }
        if (conditionWrapper.getOperators() != null) {
            view.setOperators(conditionWrapper.getOperators());
        }
        // The chosen key is read back through its string form, so an Integer 25 and a String "25"
        // both give 25.
        int chooseKey = Integer.parseInt(String.valueOf(conditionWrapper.getChooseKey()));
        view.setValue(chooseKey);

        // Highlights the stored operator by its position, e.g. operators ["<", "==", ">"] with
        // "==" selects index 1.
        String opt = conditionWrapper.getChoosedOperator();
        List<String> opts = conditionWrapper.getOperators();
        if (opt != null && opts != null) {
            int len = opts.size();
            for (int i = 0; i < len; i++) {
                if (TextUtils.equals(opts.get(i), opt)) {
                    view.selectOperator(i);
                }
            }
        }
    }

    @Override
    protected void buildRangeOperates() {
        super.buildRangeOperates();
        // Range operates start with the "==" operator, written after the superclass has built
        // them.
        conditionWrapper.setChoosedOperator("==");
    }

    @Override
    public void confirm() {
        // Without an entity id this returns before the superclass confirm runs.
        if (TextUtils.isEmpty(conditionWrapper.getEntityId())) {
            return;
        }
        // check entity data
        if (conditionWrapper.getEntityType() == 3) {
            if (activity instanceof ConditionOperateListActivity) {
                boolean result = ((ConditionOperateListActivity) activity).interceptConfirm();
                if (result) return;
            }
        }
        // In value mode the operator picked in the view is stored by index before the superclass
        // confirm sees the wrapper; an empty operator list leaves the stored operator unchanged.
        if (valueMode) {
            int position = view.getSelectedOperatorIndex();
            if (conditionWrapper.getOperators() != null && conditionWrapper.getOperators().size() > 0) {
                conditionWrapper.setChoosedOperator(conditionWrapper.getOperators().get(position));
            }
        }
        super.confirm();
    }

    @Override
    public void onDestroy() {
        // Unregistering here balances the registration done in the constructor.
        super.onDestroy();
        locationHelper.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * listener
     */

    @Override
    public void onEvent(PlaceChooseMessage event) {
        // A place chosen elsewhere ends any loading indicator and is applied like a lookup result.
        view.hideLoading();
        applyPlace(event.getPlace());
    }

    private void applyPlace(PlaceFacadeBean placeFacadeBean) {
        // A city name picked on the map overrides the looked-up city; the entity id still comes
        // from the lookup's city id.
        if (pendingPlace != null && !TextUtils.isEmpty(pendingPlace.getCity())) {
            placeFacadeBean.setCity(pendingPlace.getCity());
        }
        conditionWrapper.setEntityId(String.valueOf(placeFacadeBean.getCityId()));
        conditionWrapper.setEntityName(placeFacadeBean.getCity());
        // Extra info is created on first use with the current temperature unit, so the city name
        // can always be stored in it.
        if (conditionWrapper.getExtraInfo() == null) {
            ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
            extraInfoBean.setTempUnit(ConditionSourceHelper.getTempUnit());
            conditionWrapper.setExtraInfo(extraInfoBean);
        }
        conditionWrapper.getExtraInfo().setCityName(placeFacadeBean.getCity());
        view.showPlace(placeFacadeBean);
    }

    @Override
    public void onEvent(LocationUpdateMessage event) {
        // Each location update starts a new city lookup from the new coordinates; a null location
        // is ignored.
        LocationBean locationBean = event.getLocation();
        if (locationBean != null) {
            locationHelper.searchCity(String.valueOf(locationBean.getLat()), String.valueOf(locationBean.getLon()));
        }
    }

    @Override
    public void onExtraOperate() {
        Intent intent = new Intent();
        // The coarse-location permission is requested before either screen opens. With a Google
        // geo API key in the manifest meta-data and a foreign account, the map setting screen
        // opens with request code 10001; otherwise the city list opens with 10003, preselecting
        // the current entity id when a name is already set.
        CheckPermissionUtils.requestPermission(activity, "android.permission.ACCESS_COARSE_LOCATION", 1, activity.getString(R.string.location_permission));
        if (!TextUtils.isEmpty(SceneTextUtils.getMetaDataString("com.google.android.geo.API_KEY", activity)) && TuyaSdk.isForeginAccount()) {
            SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "map_location_setting", new Bundle(), 10001));
        } else {
            intent.setClass(activity, PlaceChooseActivity.class);
            if (!TextUtils.isEmpty(conditionWrapper.getEntityName())) {
                intent.putExtra("intent_select_city_index", (conditionWrapper.getEntityId()));
            }
            ActivityNavigator.startActivityForResult(activity, intent, 10003, 0, false);
        }
    }

    public void openChooseTime(OperateBean bean) {
        Intent intent = new Intent(activity, ChooseTimeActivity.class);
        intent.putExtra("title", activity.getString(R.string.ty_scene_dp_duration));
        // timeWindow is passed only when reopening the operate already chosen, so the comparison
        // has to run before chooseKey is overwritten with the new key below.
        ConditionExtraInfoBean extraInfoBean = ((ConditionBeanWrapper) actionBean).getExtraInfo();
        if (extraInfoBean != null) {
            intent.putExtra("condType", extraInfoBean.getCalType());
            intent.putExtra("maxSeconds", extraInfoBean.getMaxSeconds());
            if (bean.getKey().equals(actionBean.getChooseKey())) {
                intent.putExtra("timeWindow", extraInfoBean.getTimeWindow());
            }
        }
        Object choose_time_key = bean.getKey();
        actionBean.setChooseKey(choose_time_key);
        intent.putExtra("conditionWraper", JSONObject.toJSONString(actionBean));
        intent.putExtra("extra_condition_temp_id", tempId);
        intent.putExtra("extra_scene_id", sceneId);
        // The raw condition exists only in task mode and is forwarded under the same key it was
        // read from.
        if (condition != null) {
            intent.putExtra("extra_task_data", JSONObject.toJSONString(condition));
        }
        ActivityNavigator.startActivity(activity, intent, 0, false);
    }

    public boolean hasCityEntity() {
        // Null-safe, so it can be asked before a task-mode wrapper has arrived.
        return conditionWrapper != null && conditionWrapper.getEntityType() == 3;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 10001 and 10002 differ only in whether the home location is updated too. A result
            // code of 0 (RESULT_CANCELED) falls back to the device location; any other code reads
            // the picked coordinates.
            case 10001:
                if (resultCode == 0) {
                    requestLocationIfNeeded();
                }else {
                    handleCityResult(data,false);
                }
                break;
            case 10002:
                if (resultCode == 0) {
                    requestLocationIfNeeded();
                }else {
                    handleCityResult(data,true);
                }
                break;
            case 10003:
                // A city from the list is applied only when the view shows no city yet; a missing
                // cityId gives entity id "0".
                if (resultCode == Activity.RESULT_OK) {
                    if (TextUtils.isEmpty(view.getCityName()))
                    {
                        String address = data.getStringExtra("city");
                        long cityId = data.getLongExtra("cityId", 0L);
                        if (conditionWrapper != null) {
                            conditionWrapper.setEntityId(String.valueOf(cityId));
                            conditionWrapper.setEntityName(address);
                            if (conditionWrapper.getExtraInfo() == null) {
                                ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
                                extraInfoBean.setTempUnit(ConditionSourceHelper.getTempUnit());
                                conditionWrapper.setExtraInfo(extraInfoBean);
                            }
                            conditionWrapper.getExtraInfo().setCityName(address);
                        }
                        view.showCity(address);
                    }
                }
                break;
        }
    }

    private void requestLocationIfNeeded() {
        // The lookup runs only when the permission call returns true and no city is shown.
        if (CheckPermissionUtils.requestPermission(activity, "android.permission.ACCESS_COARSE_LOCATION", 1, "") && (TextUtils.isEmpty(view.getCityName()))) {
            locationHelper.searchCity(TuyaSdk.getLatitude(), TuyaSdk.getLongitude());
        }
    }

    private void handleCityResult(Intent data,boolean updateHome){
        if (data != null) {
            // Missing coordinates default to 0 and a missing address to "".
            double lat = data.getDoubleExtra("lat", 0);
            double lng = data.getDoubleExtra("lng", 0);
            String country = data.getStringExtra("country");
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            String address = data.getStringExtra("address");
            if (TextUtils.isEmpty(address)){
                address = "";
            }
            if (!TextUtils.isEmpty(SceneTextUtils.getMetaDataString("com.google.android.geo.API_KEY", activity)) && TuyaSdk.isForeginAccount()) {
                // The map path keeps the most specific name available: city, else province, else
                // country, else "". E.g. no city but a province P gives P.
                pendingPlace = new PlaceFacadeBean();
                if (!TextUtils.isEmpty(city)) {
                    pendingPlace.setCity(city);
                } else if (!TextUtils.isEmpty(province)) {
                    pendingPlace.setCity(province);
                } else if (!TextUtils.isEmpty(country)) {
                    pendingPlace.setCity(country);
                } else {
                    pendingPlace.setCity("");
                }
                pendingPlace.setAddress(address);
                pendingPlace.setProvince(province);
            }
            // When this lookup's result reaches applyPlace, the pendingPlace name set above is
            // used.
            locationHelper.searchCity("" + lat, "" + lng);
            if (updateHome){
                updateHomeLocation(lng,lat,country,province,city,address);
            }
        }
    }

    private void updateHomeLocation(double lng,double lat,String country,String province,String city,String address){
        // Keeps the home's name and replaces its coordinates and address; on success the dashboard
        // service, when one is registered, gets the same location. Errors are only logged.
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean();
        if (homeBean != null) {
            TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).updateHome(homeBean.getName(), lng, lat, address, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    L.d("ConditionValueOperator:", "set family position error:" + error);
                }

                @Override
                public void onSuccess() {
                    AbsDashboardService dashboardService = (AbsDashboardService) ServiceLocator.getService(AbsDashboardService.class.getName());
                    if (dashboardService != null) {
                        dashboardService.updateLocation(lat, lng, country,province, city, address);
                    }
                }
            });
        }
    }

    @Override
    public void onEvent(ResultCodeEvent event) {
        // Any ResultCodeEvent closes the page.
        activity.finish();
    }
    public void refreshLocation() {
        // Starts the device location helper and looks up the city from the coordinates TuyaSdk
        // currently reports.
        LocationHelper.getInstance(activity).startLocation();
        locationHelper.searchCity(TuyaSdk.getLatitude(), TuyaSdk.getLongitude());
    }
}
