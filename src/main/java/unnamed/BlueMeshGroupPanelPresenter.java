/*
 * Backs a React Native control panel for a Bluetooth mesh group, using one mesh device (devId) as
 * the source of schema, category, node id and cached data points. The constructor resolves that
 * device's bean and mesh id, registers a mesh listener, loads the group and sends a local status
 * query. Data point reports for that node then pass through filterDpsBySchema to the panel view.
 * Panel commands go through publishDps, which multicasts to the group's local id and, on success,
 * echoes the sent values to the view and merges them into the cached device dps. onDestroy
 * unregisters the listener and releases both device handles.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.activity.MeshAlarmActivity;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.event.GroupNameEditEvent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BlueMeshGroupPanelPresenter extends BasePanelPresenter implements IGroupListener, GroupNameEditEvent {
    /**
     * Cached group bean, set by loadGroup; stays null when the group is not in the local data
     * cache.
     */
    private GroupBean groupBean;
    private final String devId;
    private long groupId;
    private DeviceBean deviceBean;
    private ITuyaDevice device;
    private String meshId;
    /**
     * Passed both to the local status query and, in publishDps, with the dp codes to
     * MeshDeviceUtils.parseVendorId.
     */
    private String category;//categoryCode
    /**
     * Set by any DeviceEvent and never cleared, so after one such event onGroupRemoved no longer
     * shows the removal dialog.
     */
    private boolean suppressRemoveDialog;
    private static String TAG = "BlueMeshRNGroup lele";
    private ITuyaBlueMeshDevice blueMeshDevice;
    /**
     * Non-null only when loadGroup found the group bean; isGroupAvailable uses it to decide
     * whether commands can be sent.
     */
    private ITuyaBlueMeshGroup blueMeshGroup;

    public BlueMeshGroupPanelPresenter(Activity activity, String gwId, long groupIds) {
        super(activity);
        devId = gwId;
        groupId = groupIds;
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            meshId = deviceBean.getMeshId();
        }
        // Falls back to an empty string when the device bean is missing or has no mesh id, so the
        // mesh device instance below is never created with null.
        if (meshId == null){
            meshId = "";
        }
        blueMeshDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(meshId);
        device = TuyaHomeSdk.newDeviceInstance(devId);
        if (deviceBean!=null){
            category =  deviceBean.getCategory();
        }
        L.d(TAG, "BlueMeshGroupPanelPresenter  groupId:" + groupIds+"  mVendorId:"+ category);

        // Only onDpUpdate acts; the other listener events are received and ignored.
        blueMeshDevice.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String nodeId, String dpStr, boolean isLocal) {
                L.d(TAG, "nodeId:"+nodeId  +"  dps:"+dpStr);
                // Reports from other nodes in the same mesh are ignored; only the node of devId
                // reaches the panel.
                if (nodeId.equals(deviceBean.getNodeId())) {
                    // Local reports always pass; reports that are not local pass only while the
                    // device is not locally online. For example, isLocal false with
                    // getIsLocalOnline true is dropped, so the local link is preferred.
                    if (isLocal) {
                        filterDpsBySchema(dpStr);
                    } else if (!deviceBean.getIsLocalOnline()) {
                        filterDpsBySchema(dpStr);
                    }
                }
            }

            @Override
            public void onRemoved(String nodeId) {

            }

            @Override
            public void onStatusChanged(List<String> onlineNodeIds, List<String> offlineNodeIds, String meshId1) {

            }

            @Override
            public void onNetworkStatusChanged(String meshId, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String nodeId) {

            }

            @Override
            public void onRawDataUpdate(byte[] data) {

            }
        });
        // The listener is already registered here, before the status query goes out.
        loadGroup();
        querySubDevStatus();
    }

    private void querySubDevStatus() {
        if (deviceBean == null) {
            return;
        }
        // Asks over the local mesh for the node's current status, passing no callback of its own;
        // skipped when the device bean is missing.
        blueMeshDevice.querySubDevStatusByLocal(category,deviceBean.getNodeId(),null);
    }


    private void loadGroup() {
        groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean == null) {
            return;
        }
        // Creates the group handle only when the group exists in the cache, which is what makes
        // isGroupAvailable return true.
        blueMeshGroup = TuyaHomeSdk.newBlueMeshGroupInstance(groupId);

    }

    @Override
    public void openPanelMore() {
        L.e(TAG, "rn gotoMoreActivity");
        // Opens the settings screen with menu type 7 and the group's current name.
        PanelMoreActivity.start(mActivity, getMenuType(), devId, getGroupName(), groupId);
    }

    @Override
    public void getDp(String s, IResultCallback resultCallback) {
        L.e(TAG, "rn getDp:"+s);

    }

    @Override
    public void publishDps(String s, IResultCallback resultCallback) {
        final String jsonString = s;
        final IResultCallback callback = resultCallback;
        L.e(TAG, "rn send:" + jsonString);
        // Without a group handle the panel is shown as offline and the command is dropped without
        // calling the callback.
        boolean isGroupAvailable = isGroupAvailable();
        if (!isGroupAvailable){
            return;
        }
        // The JSON is parsed into a map only so that its keys (dp codes) can be used, with the
        // category, to pick the vendor id.
        LinkedHashMap<String, Object> codeDps1 =
                JSONObject.parseObject(s, new TypeReference<LinkedHashMap<String, Object>>() {
                });
        // Sends the original JSON string unchanged to every node of the group through the group's
        // local id.
        blueMeshDevice.multicastDps(groupBean.getLocalId(), MeshDeviceUtils.parseVendorId(codeDps1.keySet(), deviceBean.getCategory()), jsonString, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                L.e(TAG, "rn send onError :"+s+"  "+s1);
                callback.onError(s, s1);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "rn send onSuccess ");
                callback.onSuccess();
                // The cache and view are updated only after the mesh reports success, and after
                // the caller's callback has run.
                updateDpCache(jsonString);
            }
        });
    }

    /**
     * Returns whether commands can be sent, and as a side effect tells the panel the group is
     * offline when it returns false.
     */
    public boolean isGroupAvailable(){
        if (blueMeshGroup == null) {
            mPanelView.onOnlineStatusChanged(false);
            return false;
        }
        return true;
    }

    /**
     * 发送成功的数据也要进行缓存，再通知上一层刷新数据（这里也可以算是本地控制的一部分）
     */

    private void updateDpCache(String jsonString) {
        // Re-reads the device bean from the cache instead of using the field, so the latest dps
        // map is the one updated.
        DeviceBean deviceRespBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        LinkedHashMap<String, Object> codeDps2 =
                JSONObject.parseObject(jsonString, new TypeReference<LinkedHashMap<String, Object>>() {
                });
        Map<String, Object> dps = deviceRespBean.getDps();
        JSONObject object = new JSONObject(codeDps2);
        // The view gets exactly the sent values even when the cached dps map is null.
        mPanelView.onDpUpdate(object.toJSONString());
        if (dps != null) {
            // Sent values overwrite cached ones with the same key; keys not sent keep their cached
            // values.
            dps.putAll(codeDps2);
        }
    }

    @Override
    public void publishDpsLocal(String s, IResultCallback resultCallback) {
        L.d(TAG, "rn sendByIntranet:"+s);

    }

    public void sendByMesh(String s, IResultCallback resultCallback) {

    }

    @Override
    public void newAlarm(String gwid, String taskName, int totalWeeks, int backgroundColor) {
        Intent intent = new Intent(mActivity, MeshAlarmActivity.class);
        // devId goes under both extra_gwid and extra_devid, while the gwid argument is put under
        // extra_dp.
        intent.putExtra("extra_gwid", devId);
        intent.putExtra("extra_devid", devId);
        intent.putExtra("extra_dp", gwid);
        intent.putExtra("extra_task_name", taskName);
        intent.putExtra("extra_repeat_mode", totalWeeks);
        intent.putExtra(MeshAlarmActivity.EXTRA_GROUP_ID, groupId);
        intent.putExtra("extra_title_background_color", backgroundColor);
        intent.putExtra("extra_mesh_id", meshId);
        ActivityNavigator.startActivity(mActivity, intent, 0, false);
    }

    public void onNameEdited(String s) {

    }

    @Override
    public void getProperty(IPropertyCallback<Map> iPropertyCallback) {
        device.getDeviceProperty(iPropertyCallback);
    }

    @Override
    public void publishProperty(String s, String s1, IResultCallback iResultCallback) {
        device.saveDeviceProperty(s,s1,iResultCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(blueMeshDevice!=null){
            blueMeshDevice.unRegisterMeshDevListener();
        }
        if (blueMeshDevice != null){
            blueMeshDevice.onDestroy();
        }
        device.onDestroy();
    }


    @Override
    public void onDpCodeUpdate(long groupId, Map<String, Object> dpCodes) {

    }

    @Override
    public void onDpUpdate(long groupId, String dpCodes) {

    }

    @Override
    public void onGroupInfoUpdate(long groupId) {

    }

    @Override
    public void onGroupRemoved(long groupId) {
        L.d(TAG, "onRemoved" + groupId);
        // The dialog opens only for this panel's group, when no DeviceEvent has arrived and the
        // activity is not already finishing.
        if (this.groupId == groupId && !suppressRemoveDialog && !mActivity.isFinishing()) {
            SchemeRequest request = new SchemeRequest(mActivity, "home");
            request.addParam("event_type", "show_dialog");
            request.addParam("dialog_id", "devRemove");
            request.addParam("dialog_txt", mActivity.getString(R.string.group_has_unbinded));
            SchemeNavigator.openScheme(request);
        }
    }

    public void onEvent(DeviceEvent event) {
        suppressRemoveDialog = true;
    }

    public int getMenuType() {
        L.e(TAG, "rn getMenuType");
        // Fixed menu type for mesh groups, also passed by openPanelMore.
        return 7;
    }

    public String getGroupName() {
        // Looked up on each call so a renamed group shows its current name; an empty string is
        // returned when the group is gone.
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean != null) {
            return groupBean.getName();
        }
        return "";
    }

    @Override
    public WritableMap convertToMap(DeviceBean deviceBean) {
        L.d(TAG, "rn getDevInfo");
        WritableMap paramsMap = Arguments.createMap();
        paramsMap.putArray("schema", ReactMapConverter.schemaListToArray(deviceBean.getSchemaMap()));
        paramsMap.putMap("dps", ReactMapConverter.objectToMap(deviceBean.getDps()));
        paramsMap.putString("icon", deviceBean.getIconUrl());
        paramsMap.putString("devId", deviceBean.getDevId());
        // devId is sent under both devId and gwId.
        paramsMap.putString("gwId", deviceBean.getDevId());
        if (deviceBean.getProductBean() != null) {
            paramsMap.putInt("capability", deviceBean.getProductBean().getCapability());
        }
        paramsMap.putDouble("attribute", deviceBean.getAttribute());
        paramsMap.putInt("ability", deviceBean.getAbility());
        // The panel name comes from the group, not from the device; it is left out when the group
        // is not cached.
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean != null) {
            paramsMap.putString("name", groupBean.getName());
        }
        paramsMap.putString("ui", deviceBean.getUi());
        paramsMap.putMap("uiConfig", ReactMapConverter.objectToMap(deviceBean.getUiConfig()));
        paramsMap.putBoolean("isVDevice", false);
        // uiId is the ui string up to its first underscore, for example "abc_1.0" gives "abc"; a
        // ui without an underscore is used whole.
        paramsMap.putString("uiId", deviceBean.getUi().split("_")[0]);
        paramsMap.putString("uiPhase", deviceBean.getUiPhase());
        paramsMap.putString("productId", deviceBean.getProductId());
        paramsMap.putMap("panelConfig", ReactMapConverter2.mapToWritableMap(deviceBean.getPanelConfig()));

        paramsMap.putBoolean("isLocalOnline", deviceBean.getIsLocalOnline());
        paramsMap.putString("pcc", deviceBean.getCategory());
        paramsMap.putString("nodeId", deviceBean.getNodeId());
        paramsMap.putString("meshId", deviceBean.getMeshId());
        // The same mesh id is exposed under both meshId and sigmeshId.
        paramsMap.putString("sigmeshId",deviceBean.getMeshId());
        // dpName is included only when the device has at least one custom dp name.
        if (deviceBean.getDpName() != null && deviceBean.getDpName().size()>0 ){
            paramsMap.putMap("dpName", ReactBundleConverter.toWritableMap(deviceBean.getDpName()));
        }

        paramsMap.putBoolean("isOnline",deviceBean.getIsOnline());
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        // roomId and homeId stay 0 when the family service is not available; the room is looked up
        // by the group id.
        long roomId = 0,homeId = 0;
        if (familyService != null) {
            homeId = familyService.getCurrentHomeId();
            RoomBean room = familyService.getRoomBean(groupId);
            if (room != null) {
                roomId = room.getRoomId();
            }
        }
        paramsMap.putDouble("roomId", roomId);
        paramsMap.putDouble("homeId", homeId);

        return paramsMap;
    }

    @Override
    public Object getDeviceInfo() {

        // Reads a fresh bean from the cache; null is returned to the panel when the device is no
        // longer cached.
        DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (devBean == null) {
            return null;
        }
        return convertToMap(devBean);
    }

    /**
     * 根据schema过滤dps
     */
    private void filterDpsBySchema(String dpStr) {
        // Keeps only the reported entries whose key appears in the device's schema map. For
        // example, {"1":true,"99":5} with schema keys {"1"} becomes {"1":true}. When the schema
        // map is null, nothing is sent to the view.
        Map<String, SchemaBean> schemaBeanList = deviceBean.getSchemaMap();
        if (schemaBeanList != null) {
            LinkedHashMap<String, Object> codeDps3 = JSONObject.parseObject(dpStr, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            // A HashMap is used, so the filtered entries do not keep the reported order.
            Map<String, Object> newDpMap = new HashMap<>();
            for (Map.Entry<String, Object> entry : codeDps3.entrySet()) {
                if (schemaBeanList.containsKey(entry.getKey())) {
                    newDpMap.put(entry.getKey(), entry.getValue());
                }
            }
            JSONObject object = new JSONObject(newDpMap);
            mPanelView.onDpUpdate(object.toJSONString());
        }
    }

    @Override
    public void onEvent(GroupNameEvent event) {
        // A group name change makes the panel re-request device info, which reads the group name
        // again in convertToMap.
        mPanelView.onDeviceInfoUpdate();
    }

    @Override
    public void publishDpsInternet(String dps, IResultCallback callback) {
        L.d(TAG, "rn publishDpsInternet:" + dps);
    }

    @Override
    public void getInitiativeQueryDps(List<Integer> dpIds, IResultCallback callback) {
        L.d(TAG, "rn getInitiativeQueryDps:" + dpIds);
    }

    @Override
    public void alarm(String dp) {
        L.d(TAG, "rn alarm:" + dp);
    }
}
