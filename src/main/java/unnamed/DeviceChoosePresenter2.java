/*
 * Drives device selection for scene actions and conditions. The model loads or searches devices
 * and reports back through this presenter's handler. handleMessage sorts the devices newest first
 * and gives rooms and devices to the view, or shows an error. The open methods route a chosen
 * device onward: to its panel when it has a UI config, to a DP list for actions or conditions, or
 * to face detection or door recognition. The constructor registers on the SDK event bus and
 * onDestroy unregisters, and any ResultCodeEvent finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.activity.ActionCreateListActivity;
import com.tuya.smart.scene.action.model.IDeviceChooseModel;
import com.tuya.smart.scene.action.view.IDeviceChooseView;
import com.tuya.smart.scene.base.bean.SceneDeviceBean;
import com.tuya.smart.scene.base.event.SceneFaceConditionsSendEvent;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.condition.activity.DevConditionCreateListActivity;
import com.tuya.smart.scene.condition.activity.DoorRecoginitionActivity;
import com.tuya.smart.scene.condition.activity.FaceDetectActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DeviceChoosePresenter2 extends BasePresenter implements SceneFaceConditionsSendEvent, ScenePageCloseEvent {
    private Activity mActivity;
    private IDeviceChooseModel model;
    private IDeviceChooseView view;
    private String sceneId;
    private boolean zigbeeMode;
    private String deviceId;

    public DeviceChoosePresenter2(Context context, IDeviceChooseView chooseView) {
        this.mActivity = (Activity) context;
        // The model receives this presenter's handler, so its results arrive as messages in
        // handleMessage.
        this.model = new DeviceChooseModel(context, mHandler);
        sceneId = mActivity.getIntent().getStringExtra("extra_scene_id");
        // Set by ChooseScenePresenter.openDeviceChoose when it opened this page in zigbee mode.
        zigbeeMode = mActivity.getIntent().getBooleanExtra("isRNZigbee", false);
        view = chooseView;
        TuyaSdk.getEventBus().register(this);
    }

    public void loadDevices(int type) {
        model.loadDevices(type);
    }

    public void searchDevices(String keyword) {
        model.searchDevice(keyword);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what 0 is a loaded result whose object is a map with "rooms" and "devices". what 1
        // carries an error for the view.
        switch (msg.what) {
            case 0: {
                Result result = (Result) msg.obj;
                Map<String, Object> map = (Map<String, Object>) result.getObj();
                List rooms = (List) map.get("rooms");
                List<SceneDeviceBean> devices = (List<SceneDeviceBean>) map.get("devices");
                // Sorted by descending time: devices with times 100 and 300 end up with the 300
                // one first.
                Collections.sort(devices, new Comparator() {
                    @Override
                    public int compare(Object o, Object o1) {
                        return compareByTime((SceneDeviceBean) o, (SceneDeviceBean) o1);
                    }

                    public int compareByTime(SceneDeviceBean t1, SceneDeviceBean t2) {
                        return (int) (t2.getTime() - t1.getTime());
                    }
                });
                this.view.showRoomsAndDevices(rooms, devices);
            }
            break;
            case 1: {
                Result result = (Result) msg.obj;
                view.showError(result.error);
            }
            break;
        }
        // Every message, handled or not, is also passed on to the base presenter.
        return super.handleMessage(msg);
    }


    /**
     * 打开设备dp列表 action
     */
    public void openDeviceAction(String groupName, String devId, String roomName, boolean isGroup, long groupId) {
        // Map of already chosen DPs from this page's intent, keyed by device id or by group id as
        // a string.
        Map<String, Object> choosePropertyList = (Map<String, Object>) mActivity.getIntent().getSerializableExtra("taskDevDp");
        Intent intent = new Intent(mActivity, ActionCreateListActivity.class);
        // If the SDK has no bean for devId, the method does nothing: no toast and no page.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            // An offline zigbee sub-device chosen as a single device, not as a group, gets a toast
            // and nothing opens.
            if (deviceBean.isZigBeeSubDev() && !deviceBean.getIsOnline() && !isGroup) {
                ToastUtil2.showLongToast(mActivity, R.string.scene_zigbee_offline);
                return;
            }
            String uiId = model.getUiid(devId);
            // devices with a panel ui config open their panel instead of the dp list
            if (!TextUtils.isEmpty(uiId)) {
                // The panel service is looked up by class name, and if it is null no panel opens,
                // although the UI config is still recorded below.
                AbsPanelCallerService panelCallerService = (AbsPanelCallerService) ServiceLocator2.getInstance().getService(AbsPanelCallerService.class.getName());
                // A JSON round trip gives a separate DeviceBean, so the UI change below lands on
                // this copy and not on the bean the SDK returned.
                DeviceBean device = JSONObject.parseObject(JSONObject.toJSONString(deviceBean), DeviceBean.class);
                // The uiId is stored against the device id before the panel opens.
                SceneDataManager.getInstance().setSceneAttribute(devId, uiId);
                if (!TextUtils.isEmpty(uiId)) {
                    try {
                        // The uiId is parsed as JSON, and its "id" and "android_online" values are
                        // joined with "_", so "abc" and "2" become "abc_2". Any parse or cast
                        // failure is caught and printed, and the panel then opens with the
                        // device's original UI.
                        JSONObject obj = JSONObject.parseObject(uiId);
                        String uiIdValue = (String) obj.get("id");
                        String android_online = (String) obj.get("android_online");
                        String newUI = uiIdValue + "_" + android_online;
                        device.getProductBean().getUiInfo().setUi(newUI);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (panelCallerService != null) {
                    panelCallerService.goPanel(mActivity, device);
                }
            } else {
                // This is the DP list path, used when the device has no UI config.
                intent.putExtra("devId", devId);
                intent.putExtra("extra_room_name", roomName);
                intent.putExtra("extra_is_group", isGroup);
                intent.putExtra("extra_group_id", groupId);
                intent.putExtra("extra_group_name", groupName);
                intent.putExtra("extra_scene_id", sceneId);
                // Preselected DPs are only passed in zigbee mode or when the product capability
                // equals 8192.
                if (choosePropertyList != null) {
                    if (zigbeeMode || deviceBean.getProductBean().getCapability() == 8192) {
                        // Groups look up their DPs by the group id as text, so groupId 42 uses key
                        // "42", and single devices use devId.
                        List<String> propertyList = isGroup ?
                                (List<String>) choosePropertyList.get(groupId + "") : (List<String>) choosePropertyList.get(devId);
                        if (propertyList != null) {
                            intent.putExtra("extra_has_select_dps", (Serializable) propertyList);
                        }
                    }
                }
                ActivityNavigator.startActivity(mActivity, intent, 0, false);
            }
        }
    }

    /**
     * 打开设备dp列表 condition
     */
    public void openDeviceCondition(String devId, String roomName) {
        Intent intent = new Intent(mActivity, DevConditionCreateListActivity.class);
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // Conditions open only for devices the SDK knows, and otherwise nothing happens.
        if (deviceBean != null) {
            intent.putExtra("devId", devId);
            intent.putExtra("extra_room_name", roomName);
            intent.putExtra("extra_scene_id", sceneId);
            ActivityNavigator.startActivity(mActivity, intent, 0, false);
        }
    }

    public void openFaceDetect(String devId) {
        // The chosen device id is kept in a field here and in openDoorRecognition.
        deviceId = devId;
        Intent intent = new Intent(mActivity, FaceDetectActivity.class);
        intent.putExtra("devId", deviceId);
        intent.putExtra("extra_scene_id", sceneId);
        // Only the current scene's conditions whose entity id matches this device are passed on,
        // as a JSON string. The extra is left out when none match.
        List<SceneCondition> conditions = SceneDataManager.getInstance().getCurrentScene().getConditions();
        List<SceneCondition> sceneConditions = new ArrayList<>();
        if (conditions != null) {
            for (SceneCondition condition : conditions) {
                if (condition != null && condition.getEntityId().equals(deviceId)) {
                    sceneConditions.add(condition);
                }
            }
        }
        if (!sceneConditions.isEmpty()) {
            intent.putExtra("extra_condtions_data", JSONObject.toJSONString(sceneConditions));
        }
        ActivityNavigator.startActivity(mActivity, intent, 0, false);
    }

    @Override
    public void onEvent(ConditionListEvent event) {
    }

    @Override
    public void onEvent(ResultCodeEvent event) {
        mActivity.finish();
    }

    @Override
    public void onDestroy() {
        // The model and activity are cleared before unregistering, so no open method may be called
        // after this.
        super.onDestroy();
        this.model = null;
        this.mActivity = null;
        TuyaSdk.getEventBus().unregister(this);
    }

    public void openDoorRecognition(String devId) {
        Intent intent = new Intent(mActivity, DoorRecoginitionActivity.class);
        deviceId = devId;
        intent.putExtra("devId", devId);
        // entitySubId is copied from this page's own intent, and is null if it was absent.
        intent.putExtra("entitySubId", mActivity.getIntent().getStringExtra("entitySubId"));
        intent.putExtra("extra_scene_id", sceneId);
        ActivityNavigator.startActivity(mActivity, intent, 0, false);
    }

}
