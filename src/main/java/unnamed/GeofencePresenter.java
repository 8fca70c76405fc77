/*
 * Builds a geofence scene condition from a map picker result. The constructor reads the scene id,
 * the temp id, the entity and condition ids, and any condition being edited from the intent.
 * openMapPicker opens the "map_geofence" page at a starting point and remembers the chosen action.
 * handleMapResult passes the returned point to saveGeofence, which stores an entity type 10
 * condition and closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地理围栏
 */
public class GeofencePresenter extends BasePresenter {

    private final Activity activity;
    private int tempId = -1;
    private String entityId = "";
    private String conditionId = "";
    private String action = "";
    private String sceneId;

    private SceneCondition condition;

    public GeofencePresenter(Activity activity) {
        this.activity = activity;
        readIntentExtras();
    }

    private void readIntentExtras() {
        sceneId = activity.getIntent().getStringExtra("extra_scene_id");
        // tempId stays -1 when the intent has none; it is passed unchanged to saveCondition.
        tempId = activity.getIntent().getIntExtra("extra_condition_temp_id", -1);
        entityId = activity.getIntent().getStringExtra("extra_condition_entity_id");
        conditionId = activity.getIntent().getStringExtra("extra_condition_id");
        String data = activity.getIntent().getStringExtra("extra_operate_data");
        // condition is set only when editing an existing geofence; null later means a new one.
        if (!TextUtils.isEmpty(data)) {
            condition = JSONObject.parseObject(data, SceneCondition.class);
        }
    }

    public void openMapPicker(String action) {
        // Nothing opens when the value read for the map API key meta-data is empty, and action
        // then keeps its earlier value.
        if (TextUtils.isEmpty(SceneTextUtils.getMetaDataString("com.google.android.geo.API_KEY", activity))) {
            return;
        }
        this.action = action;
        Bundle bundle = new Bundle();
        // Editing starts the map at the saved centre, radius and title. A new geofence starts at
        // the home's coordinates, or at 0,0 when there is no home bean.
        if (condition != null) {
            ConditionExtraInfoBean l = condition.getExtraInfo();
            if (l != null && l.getCenter() != null) {
                bundle.putDouble("lat", (Double) l.getCenter().get("latitude"));
                bundle.putDouble("lng", (Double) l.getCenter().get("longitude"));
                bundle.putInt("radius", l.getRadius());
                bundle.putString("address", l.getGeotitle());
            }
        } else {
            HomeBean bean = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean();
            if (bean != null) {
                bundle.putDouble("lat", bean.getLat());
                bundle.putDouble("lng", bean.getLon());
            } else {
                bundle.putDouble("lat", 0d);
                bundle.putDouble("lng", 0d);
            }

        }
        // 56789 is the request code that handleMapResult checks for.
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "map_geofence", bundle, 56789));
    }

    public void handleMapResult(int requestCode, int resultCode, Intent data) {
        // The page must return 56789 as both the request code and the result code. Missing extras
        // fall back to 0, and a null or empty address becomes "".
        if (requestCode == 56789 && resultCode == 56789) {
            saveGeofence(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0), data.getIntExtra("radius", 0), TextUtils.isEmpty(data.getStringExtra("address")) ? "" : data.getStringExtra("address"), action);
        }
        L.d("HHHHHH", "on map result ....requestCode:" + requestCode + ":resultCode:" + resultCode);
    }

    private void saveGeofence(double lat, double lng, int radius, String address, String action) {
        SceneCondition c = new SceneCondition();
        c.setEntityName(address);
        c.setEntityType(10);
        // Ids are kept only when editing. The entity id read from the intent is set when the
        // parsed condition has an entity id, and the condition id is set when the intent gave one.
        if (condition != null && !TextUtils.isEmpty(condition.getEntityId())) {
            c.setEntityId(entityId);
        }
        if (condition != null && !TextUtils.isEmpty(conditionId)) {
            c.setId(conditionId);
        }
        ConditionExtraInfoBean infoBean = new ConditionExtraInfoBean();
        Map<String, Double> extraInfo = new HashMap<>();
        extraInfo.put("latitude", lat);
        extraInfo.put("longitude", lng);
        infoBean.setRadius(radius);
        infoBean.setCenter(extraInfo);
        infoBean.setGeotitle(address);
        c.setExtraInfo(infoBean);
        // The expression is a single clause, e.g. ["$action","==","exit"].
        List<Object> exprList = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        list.add("$action");
        list.add("==");
        list.add(action);
        exprList.add(list);
        c.setExpr(exprList);
        // "exit" picks the leave text and any other action picks the arrive text; a space and the
        // address follow.
        c.setExprDisplay(new StringBuilder().append(TextUtils.equals(action, "exit") ? activity.getString(R.string.ty_geofence_leave_desc) : activity.getString(R.string.ty_geofence_arrive_desc)).append(" ").append(address).toString());
        SceneDataManager.getInstance().saveCondition(sceneId, c, tempId);
        SceneEventPoster.postTaskCount(-1);
        SceneEventPoster.postCountLimitReached();
        activity.finish();
    }
}
