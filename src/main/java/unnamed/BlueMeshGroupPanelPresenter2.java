/*
 * Connects a React Native panel for a mesh group to the home SDK. The constructor looks up the
 * device bean and mesh id for devId and creates a mesh device handle and a plain device handle. It
 * then registers a listener for reported data points, loads the group and asks the device for its
 * status. Commands from the panel are multicast to the group's local id, and each successful send
 * is echoed to the panel view at once. Reported dps are trimmed to the device schema before they
 * reach the panel, and group removal opens a home dialog unless a DeviceEvent has marked the panel
 * closed.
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
import java.util.Set;

public class BlueMeshGroupPanelPresenter2 extends BasePanelPresenter implements IGroupListener ,GroupNameEditEvent{

    private static String TAG = "SigMeshRNGroup";

    private final String devId;

    /**
     * Mesh id taken from the device bean, or an empty string when the bean or its id is null. It
     * selects the mesh device handle and is passed to the alarm screen.
     */
    private String meshId;

    private long groupId;

    /**
     * Set only by onEvent(DeviceEvent) and never reset; once true, onGroupRemoved no longer opens
     * the removal dialog.
     */
    private boolean isPanelClosed;

    private GroupBean groupBean;

    /**
     * Stays null when the group bean is not in the SDK cache at construction; isGroupReady checks
     * it before every publish.
     */
    private ITuyaBlueMeshGroup meshGroup;

    private DeviceBean deviceBean;

    private ITuyaBlueMeshDevice meshDevice; //SigMeshDevice

    private ITuyaDevice device;

    public BlueMeshGroupPanelPresenter2(Activity activity, String devId, long groupId) {
        super(activity);
        this.devId=devId;
        this.groupId=groupId;
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            meshId = deviceBean.getMeshId();
        }
        if (meshId == null) meshId = "";

        // The mesh handle is keyed by the device's mesh id, not by the group, so multicasts and
        // status queries both go through it.
        meshDevice = TuyaHomeSdk.newSigMeshDeviceInstance(meshId);

        device = TuyaHomeSdk.newDeviceInstance(this.devId);
        L.d(TAG,"BlueMeshGroupPanelPresenter  groupId:"+groupId);
       // 设备上报的数据监听
        meshDevice.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onStatusChanged(List<String> onlineNodes, List<String> offlineNodes, String s1) {

            }

            @Override
            public void onNetworkStatusChanged(String s, boolean b) {

            }

            @Override
            public void onDevInfoUpdate(String s) {

            }

            @Override
            public void onDpUpdate(String nodeId, String dps, boolean b) {
                L.d(TAG,"nodeId:"+nodeId+"  dps:"+dps);
                // 只关心自己的设备
                if (nodeId.equals(deviceBean.getNodeId())) {
                    if (b) {
                        // Both branches pass the raw dps string to sendSchemaDps, which drops keys
                        // the schema lacks.
                        sendSchemaDps(dps);
                    } else {
                        // 本地不在线时才处理
                        if (!deviceBean.getIsLocalOnline()) {
                            sendSchemaDps(dps);
                        }
                    }
                }
            }

            @Override
            public void onRemoved(String s) {

            }

            @Override
            public void onRawDataUpdate(byte[] bytes) {

            }
        });

        // The group is looked up only once, here. If its bean is not cached yet, meshGroup stays
        // null for the presenter's whole life and publishDps sends nothing.
        initGroup();
        //刷新子设备状态
        refreshSubDevStatus();
    }

    private void refreshSubDevStatus() {
        if (deviceBean == null) return;
        // No callback is passed, so this call itself delivers no result to the presenter.
        meshDevice.querySubDevStatusByLocal(deviceBean.getCategory(), deviceBean.getNodeId(), null);
    }

    private void initGroup() {
        groupBean =  TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean == null) return;

        meshGroup = TuyaHomeSdk.newSigMeshGroupInstance(groupId);
    }

    @Override
    public void openPanelMore() {
        L.e(TAG,"rn gotoMoreActivity");
        // Uses the fixed value from getMenuType and reads the group name fresh from the cache.
        PanelMoreActivity.start(mActivity, getMenuType(), devId, getGroupName(), groupId);
    }

    @Override
    public void getDp(String dp, IResultCallback callback) {
        L.e(TAG,"rn getDp:"+dp);
    }

    @Override
    public void publishDps(final String dps, final IResultCallback callback) {
        L.e(TAG,"rn send:"+dps);
        if (!isGroupReady()) {
            return;
        }
        // Addresses the group's local id rather than the device's node id, so the dps go to the
        // group; the category comes from the device bean.
        meshDevice.multicastDps(groupBean.getLocalId(), deviceBean.getCategory(), dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG,"rn send onError :"+code+"  "+error);
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                L.d(TAG,"rn send onSuccess ");
                callback.onSuccess();
                // The panel gets the full sent string, which is not trimmed to the schema the way
                // reported dps are.
                mPanelView.onDpUpdate(dps);// 发送成功后，直接刷新界面，不需要等待设备上报
            }
        });

    }

    /**
     * Has a side effect: when it returns false, the panel is also told the group is offline.
     */
    public boolean isGroupReady() {
        if (meshGroup == null) {
            mPanelView.onOnlineStatusChanged(false);
            return false;
        }
        return true;
    }

    @Override
    public void publishDpsLocal(String dps, IResultCallback callback) {
        L.d(TAG,"rn sendByIntranet:"+dps);
    }

    @Override
    public void newAlarm(String dp, String taskName, int repeatMode, int titleBackgroundColor) {
        // Both extra_gwid and extra_devid carry devId; the group id and mesh id are added so the
        // alarm screen can address the group.
        Intent intent = new Intent(mActivity,MeshAlarmActivity.class);
        intent.putExtra("extra_gwid", devId);
        intent.putExtra("extra_devid", devId);
        intent.putExtra("extra_dp", dp);
        intent.putExtra("extra_task_name", taskName);
        intent.putExtra("extra_repeat_mode", repeatMode);
        intent.putExtra(MeshAlarmActivity.EXTRA_GROUP_ID,groupId);
        intent.putExtra("extra_title_background_color", titleBackgroundColor);
        intent.putExtra("extra_mesh_id", meshId);
        ActivityNavigator.startActivity(mActivity, intent, 0, false);
    }

    @Override
    public void getProperty(IPropertyCallback<Map> callback) {
        // 修改uiConfig
        device.getDeviceProperty(callback);
    }

    @Override
    public void publishProperty(String dps, String uiConfig, IResultCallback callback) {
        // 修改uiConfig
        device.saveDeviceProperty(dps, uiConfig, callback);
    }

 
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (meshDevice != null) {
            meshDevice.unRegisterMeshDevListener();
            meshDevice.onDestroy();
        }
        device.onDestroy();
    }

    /**
     * The fixed value is passed to PanelMoreActivity.start by openPanelMore.
     */
    public int getMenuType() {
        L.e(TAG,"rn getMenuType");
        return 7;
    }

    public String getGroupName() {
        // Reads the cache on every call, so a rename shows without reinitialising; a missing group
        // gives an empty name.
        GroupBean groupBean =  TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean != null) {
            return groupBean.getName();
        } else {
            return "";
        }
    }

    @Override
    public Object getDeviceInfo() {
        // Reads the cached bean again instead of using the field, so changes made after
        // construction are returned; it returns null when the device is gone.
        DeviceBean dbean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (dbean == null) return null;
        return convertToMap(dbean);
    }

    @Override
    public WritableMap convertToMap(DeviceBean deviceBean) {
        L.d(TAG,"rn getDevInfo");
        WritableMap map = Arguments.createMap();
        map.putArray("schema", ReactMapConverter2.schemaListToArray(deviceBean.getSchemaMap()));
        map.putMap("dps", ReactMapConverter2.objectToMap(deviceBean.getDps()));
        map.putString("icon", deviceBean.getIconUrl());
        map.putString("devId", deviceBean.getDevId());
        // gwId repeats devId, the same value newAlarm puts in extra_gwid.
        map.putString("gwId", deviceBean.getDevId());
        if (deviceBean.getProductBean() != null) {
            map.putInt("capability", deviceBean.getProductBean().getCapability());
        }
        map.putDouble("attribute", (double) deviceBean.getAttribute());
        map.putInt("ability", deviceBean.getAbility());
        GroupBean groupBean =  TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean != null) {
            // The name comes from the group rather than the device, and the key is left out when
            // the group is missing.
            map.putString("name", groupBean.getName());
        }
        map.putString("ui", deviceBean.getUi());
        map.putMap("uiConfig", ReactMapConverter2.objectToMap(deviceBean.getUiConfig()));
        map.putBoolean("isVDevice", false);
        // Keeps the text before the first underscore; for example, "abc_v2" gives "abc".
        map.putString("uiId", deviceBean.getUi().split("_")[0]);
        map.putString("uiPhase", deviceBean.getUiPhase());
        map.putString("productId", deviceBean.getProductId());
        map.putMap("panelConfig", ReactMapConverter2.mapToWritableMap(deviceBean.getPanelConfig()));
        map.putBoolean("isLocalOnline", deviceBean.getIsLocalOnline());
        map.putString("pcc", deviceBean.getCategory());
        map.putString("nodeId", deviceBean.getNodeId());
        map.putString("meshId", deviceBean.getMeshId());
        map.putString("sigmeshId", deviceBean.getMeshId());

        // groupId is sent as a string. roomId and homeId below use putDouble because WritableMap
        // has no long setter.
        map.putString("groupId",String.valueOf(groupId));
        if (deviceBean.getDpName()!=null&&deviceBean.getDpName().size()>0) {
            map.putMap("dpName", ReactBundleConverter.toWritableMap(deviceBean.getDpName()));
        }
        map.putBoolean("isOnline",deviceBean.getIsOnline());


        AbsFamilyService service = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        long homeId =0;
        long roomId=0;
        if (service!=null){
            homeId=service.getCurrentHomeId();
            // The room is looked up by groupId. Both ids stay 0 when the family service or the
            // room is absent.
            RoomBean roomBean = service.getRoomBean(groupId);
            if (roomBean!=null) {
                roomId=roomBean.getRoomId();
            }
        }
        map.putDouble("roomId",roomId);
        map.putDouble("homeId",homeId);

        return map;
    }

    // 只保留 schema 中存在的 dp，再发送给面板
    private void sendSchemaDps(String dps) {
        Map<String, SchemaBean> schemaBeanMap = deviceBean.getSchemaMap();
        // With no schema map, nothing is sent to the panel at all.
        if (schemaBeanMap != null) {
            // 转换为当前dp Map
            LinkedHashMap hashMap = JSONObject.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            Map<String, Object> jsonObject = new HashMap<>();
            for (Map.Entry<String, Object> item : (Set<Map.Entry<String, Object>>) hashMap.entrySet()) {
                if (schemaBeanMap.containsKey(item.getKey())) {
                    jsonObject.put(item.getKey(), item.getValue());
                }
            }
            // 发送更新消息
            JSONObject message = new JSONObject(jsonObject);
            mPanelView.onDpUpdate(message.toJSONString());
        }
    }

    @Override
    public void onEvent(GroupNameEvent eventModel) {
        // A rename asks the panel to refresh device info, and convertToMap puts the group name in
        // that info.
        mPanelView.onDeviceInfoUpdate();
    }

    @Override
    public void onGroupRemoved(long groupId) {
        L.d(TAG,"onRemoved"+groupId);
        // Removal events for other groups are ignored.
        if (this.groupId == groupId) {
            if (!isPanelClosed) {
                if (!mActivity.isFinishing()) {
                    // The dialog is raised through the home scheme with the group-unbound text. It
                    // is skipped if the panel is closed or the activity is finishing.
                    SchemeRequest request = new SchemeRequest(mActivity, "home");
                    request.addParam("event_type", "show_dialog");
                    request.addParam("dialog_id", "devRemove");
                    request.addParam("dialog_txt", mActivity.getString(R.string.group_has_unbinded));
                    SchemeNavigator.openScheme(request);
                }
            }
        }
    }

    @Override
    public void onDpUpdate(long groupId, String dps) {

    }

    @Override
    public void onDpCodeUpdate(long groupId, Map<String, Object> dps) {

    }

    @Override
    public void onGroupInfoUpdate(long groupId) {

    }

    public void onEvent(DeviceEvent event) {
        // Any DeviceEvent sets the flag, whatever it holds.
        isPanelClosed = true;
    }

    public void onDataUpdate(String s) {

    }

    @Override
    public void publishDpsInternet(String s, IResultCallback iResultCallback) {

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
