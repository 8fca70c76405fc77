/*
 * Connects a mesh device panel to the home SDK. The constructor looks up the device bean, creates
 * a mesh instance and a device instance, and registers a listener. That listener sends this node's
 * data-point updates, online and offline changes, info updates and removal to `mPanelView` or to a
 * navigation scheme. An offline report is held back two seconds on `handler` and dropped if the
 * node reports online in that time. Commands go out through `publishDps`, and each accepted
 * command is echoed and cached by `cacheDps`. `getDeviceInfo` builds the map the React side reads,
 * and `onDestroy` unregisters the listener and releases both SDK instances.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.activity.MeshAlarmActivity;
import com.tuya.smart.bluemesh.activity.MeshOtaUpdateActivity;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BlueMeshDevicePresenter extends BasePanelPresenter {

    private final String devId;
    /**
     * Snapshot taken once in the constructor and possibly null. `onDpUpdate`, `reportDps`,
     * `publishDps` and `getMenuType` read it directly, while the other methods fetch the current
     * bean from the data instance again.
     */
    private DeviceBean deviceBean;
    private ITuyaBlueMeshDevice meshDevice;
    private String meshId;
    private String category;
    private ITuyaDevice device;
    /**
     * A `Handler` built with no arguments uses the looper of the constructing thread. Message 241
     * is posted with a delay by `onStatusChanged` and removed when the node reports online. It
     * reaches `handleMessage` only if no online report arrived first.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 241) {
                mPanelView.onOnlineStatusChanged(false);
            }
        }
    };
    /**
     * Set by `onEvent`; once it is true, `onRemoved` no longer opens the removal dialog.
     */
    private boolean dismissed;

    public BlueMeshDevicePresenter(Activity activity, String devId) {
        super(activity);
        this.devId = devId;
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(this.devId);
        if (deviceBean != null) {
            meshId = deviceBean.getMeshId();
            category = deviceBean.getCategory();
        }
        // A missing bean or mesh id falls back to an empty string, so the mesh instance is always
        // created with a non-null id.
        if (meshId == null) {
            meshId = "";
        }
        meshDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(meshId);
        device = TuyaHomeSdk.newDeviceInstance(devId);
        L.d("BlueMeshRN", "devId:" + devId + "  mMeshId:" + meshId + " " + devId + " mVendorId:" + category);
        meshDevice.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String nodeId, String dpStr, boolean isLocal) {
                L.d("BlueMeshRN", "nodeId:" + nodeId + " now nodeId:" + deviceBean.getNodeId() + "  dps:" + dpStr);
                // Updates from other nodes in the same mesh are ignored. Local reports are always
                // forwarded, but cloud reports are forwarded only while the snapshot bean says the
                // device is not locally online.
                if (deviceBean.getNodeId().equals(nodeId)) {
                    if (isLocal) {
                        reportDps(dpStr);
                    } else {
                        boolean isLocalOnline = deviceBean.getIsLocalOnline();
                        if (!isLocalOnline) {
                            reportDps(dpStr);
                        }
                    }
                }
            }

            @Override
            public void onRawDataUpdate(byte[] data) {

            }

            @Override
            public void onStatusChanged(List<String> onlineList, List<String> offlineList, String meshId) {
                // Uses the current bean rather than the snapshot, and does nothing if the device
                // is no longer known.
                DeviceBean daBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (daBean == null) {
                    return;
                }
                if (onlineList != null) {
                    for (String nodeId : onlineList) {
                        if (TextUtils.equals(daBean.getNodeId(), nodeId)) {
                            //子设备发来在线状态通知，表示确实在线，则不会触发掉线监听
                            handler.removeMessages(241);
                            mPanelView.onOnlineStatusChanged(true);
                        }
                    }
                }
                if (offlineList != null) {
                    for (String nodeId : offlineList) {
                        if (TextUtils.equals(daBean.getNodeId(), nodeId)) {
                            //下线延迟2秒通知，期间收到上线通知则取消
                            L.d("BlueMeshRN", "delay 2s to notify offline");
                            // Each offline notice posts its own delayed 241. A single
                            // `removeMessages(241)` on a later online notice cancels all of them.
                            handler.sendEmptyMessageDelayed(241, 2000);
                        }
                    }
                }
            }

            @Override
            public void onNetworkStatusChanged(String s, boolean b) {

            }

            @Override
            public void onDevInfoUpdate(String s) {
                // Info changes for other devices are ignored.
                if (devId.equals(s)) {
                    mPanelView.onDeviceInfoUpdate();
                }
            }

            @Override
            public void onRemoved(String removedId) {
                L.d("BlueMeshRN", "onRemoved" + removedId);
                if (removedId.equals(devId)) {
                    // The dialog is opened through the home scheme only when no `DeviceEvent` has
                    // arrived and the activity is still running.
                    if (!dismissed && !activity.isFinishing()) {
                        UrlBuilder navigation = new UrlBuilder(activity, "home");
                        navigation.putParam("event_type", "show_dialog");
                        navigation.putParam("dialog_id", "devRemove");
                        navigation.putParam("dialog_txt", activity.getString(R.string.device_has_unbinded));
                        SchemeNavigator.openScheme(navigation);
                    }
                }
            }
        });
        // Sends a local status query for this node with a null callback; nothing happens here if
        // the bean was missing.
        queryMeshStatus();
        // The OTA check runs only when the presenter is constructed on the thread named "main".
        if (TextUtils.equals(Thread.currentThread().getName(), "main")) {
            checkOta();
        }
    }

    /**
     * On the UI thread this checks for an upgrade. Only a READY status with the device online
     * shows the upgrade dialog, and confirming it opens `MeshOtaUpdateActivity` for this device
     * and mesh. Errors from either step are ignored.
     */
    private void checkOta() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceBean daBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (daBean == null) {
                    return;
                }
                OTABaseCheckManager.check(mActivity, devId, new OTABaseCheckManager.ICheckResult() {
                    @Override
                    public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans, OTABaseCheckManager.CheckStatusEnum status) {
                        if (status == OTABaseCheckManager.CheckStatusEnum.READY) {
                            if (daBean.getIsOnline()) {
                                OTABaseCheckManager.showUpgradeInfoDialog(mActivity, devId, upgradeInfoBeans, new OTABaseCheckManager.ICheckResult() {
                                    @Override
                                    public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans, OTABaseCheckManager.CheckStatusEnum status) {
                                        MeshOtaUpdateActivity.start(mActivity, devId, meshId, false);
                                    }

                                    @Override
                                    public void onError(String code, String error) {

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String error) {

                    }
                });
            }
        });

    }

    /**
     * Parses the report and keeps only the ids present in the schema. For example,
     * `{"1":true,"200":5}` with a schema holding only "1" sends `{"1":true}`. Nothing is sent when
     * the schema map is null.
     */
    private void reportDps(String dpStr) {
        Map<String, SchemaBean> schemeMap = deviceBean.getSchemaMap();
        if (schemeMap != null) {
            LinkedHashMap<String, Object> dps = JSONObject.parseObject(dpStr, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            // A `HashMap`, so the order of the parsed report is not kept in the JSON sent to the
            // panel.
            Map<String, Object> trueDps = new HashMap<>();
            Set<Map.Entry<String, Object>> entries = dps.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                if (schemeMap.containsKey(entry.getKey())) {
                    trueDps.put(entry.getKey(), entry.getValue());
                }
            }
            JSONObject object = new JSONObject(trueDps);
            mPanelView.onDpUpdate(object.toJSONString());
        }

    }

    private void queryMeshStatus() {
        if (deviceBean == null) {
            return;
        }
        meshDevice.querySubDevStatusByLocal(category, deviceBean.getNodeId(), null);
    }

    @Override
    public void openPanelMore() {
        // The menu type comes from `getMenuType`, and the name is fetched fresh, so it is empty if
        // the device is gone.
        PanelMoreActivity.start(mActivity, this.getMenuType(), devId, getDeviceName(), -1l);
    }

    @Override
    public void getDp(String dpId, IResultCallback resultCallback) {
        L.e("BlueMeshRN", "rn getDp:" + dpId);
    }

    @Override
    public void publishDps(String command, IResultCallback callback) {
        L.d("BlueMeshRN", "rn sendCommand:" + command + "  nodeId" + deviceBean.getNodeId());

        // A virtual device sends nothing; the command is echoed back to the panel as if it had
        // been reported.
        if (deviceBean.isVirtual()) {
            L.d("BlueMeshRN", "control vdevo");
            mPanelView.onDpUpdate(command);
        } else {
            // Parsed only so its dp ids, together with the category, can pick the vendor id; the
            // raw command string is what gets sent.
            LinkedHashMap<String, Object> dps = JSONObject.parseObject(command, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            meshDevice.publishDps(deviceBean.getNodeId(),
                    MeshDeviceUtils.parseVendorId(dps.keySet(), deviceBean.getCategory())
                    , command, new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            L.e("BlueMeshRN", "rn send onError :" + code + "  " + error);
                            callback.onError(code, error);
                            // Code 13002 also marks the panel offline, after the caller's callback
                            // has already received the error.
                            if (code.equals("13002")) {
                                mPanelView.onOnlineStatusChanged(false);
                            }

                        }

                        @Override
                        public void onSuccess() {
                            L.e("BlueMeshRN", "rn send onSuccess ");
                            callback.onSuccess();
                            //手动缓存一下控制指令
                            cacheDps(command);
                        }
                    });
        }


    }

    /**
     * If any key is 1, 49 or in 42 to 47, nothing is echoed or cached. For example, `{"2":10}` is
     * echoed and merged, but `{"1":true,"2":10}` is dropped entirely. The panel is updated before
     * the merge into the bean's dp map, and the merge is skipped when that map is null.
     */
    private void cacheDps(String command) {
        LinkedHashMap<String, Object> dps = JSONObject.parseObject(command, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        Map<String, Object> oldDps = TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getDps();
        Set<Map.Entry<String, Object>> entries = dps.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            String key = entry.getKey();
            //包含1、49或42~47的dp时不上报也不缓存
            if (TextUtils.equals(key, "1") || TextUtils.equals(key, "49")
                    || (Integer.parseInt(key) >= Integer.parseInt("42") && Integer.parseInt(key) <= Integer.parseInt("47"))) {
                return;
            }
        }
        JSONObject object = new JSONObject(dps);
        mPanelView.onDpUpdate(object.toJSONString());
        if (oldDps != null) {
            oldDps.putAll(dps);

        }

    }


    @Override
    public void publishDpsLocal(String rawData, IResultCallback callback) {
        L.e("BlueMeshRN", "rn sendByIntranet:" + rawData);

    }


    public void onLocalDataUpdate(String data) {
    }

    public void removeDp(String dpId, IResultCallback callback) {

    }

    @Override
    public void newAlarm(String dpId, String dpName, int perDayCanAddNum, int runningTimeLimit) {
        Intent intent = new Intent(mActivity, MeshAlarmActivity.class);
        intent.putExtra("extra_gwid", devId);
        intent.putExtra("extra_devid", devId);
        intent.putExtra("extra_dp", dpId);
        intent.putExtra("extra_task_name", dpName);
        intent.putExtra("extra_repeat_mode", perDayCanAddNum);
        intent.putExtra("extra_title_background_color", runningTimeLimit);
        intent.putExtra("extra_mesh_id", meshId);

        ActivityNavigator.startActivity(mActivity, intent, 0, false);
    }

    @Override
    public void getProperty(IPropertyCallback<Map> callback) {
        device.getDeviceProperty(callback);
    }

    @Override
    public void publishProperty(String key, String property, IResultCallback callback) {
        device.saveDeviceProperty(key, property, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (meshDevice != null) {
            meshDevice.unRegisterMeshDevListener();
        }
        if (meshDevice != null) {
            meshDevice.onDestroy();
        }
        device.onDestroy();
        ToastUtil2.init();
    }

    public int getMenuType() {
        L.d("BlueMeshRN", "rn getMenuType");
        // Returns 6 for devices that support groups and 8 otherwise; `openPanelMore` passes this
        // to `PanelMoreActivity`.
        if (deviceBean.isSupportGroup()) {
            return 6;
        } else {
            return 8;
        }
    }

    public String getDeviceName() {
        DeviceBean daBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (daBean != null) {
            return daBean.getName();
        } else {
            return "";
        }

    }

    @Override
    public Object getDeviceInfo() {
        DeviceBean daBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (daBean == null) {
            return null;
        }
        return convertToMap(daBean);
    }

    @Override
    public WritableMap convertToMap(DeviceBean result) {
        L.d("BlueMeshRN", "rn getDevInfo");
        WritableMap devRespBean = Arguments.createMap();
        devRespBean.putArray("schema", ReactMapConverter2.schemaListToArray(result.getSchemaMap()));

        devRespBean.putMap("dps", ReactMapConverter2.objectToMap(result.getDps()));


        devRespBean.putString("icon", result.getIconUrl());
        devRespBean.putString("devId", result.getDevId());
        devRespBean.putString("gwId", result.getDevId());
        if (result.getProductBean() != null) {
            devRespBean.putInt("capability", result.getProductBean().getCapability());
        }

        devRespBean.putDouble("attribute", result.getAttribute());
        devRespBean.putInt("ability", result.getAbility());
        devRespBean.putString("name", result.getName());
        devRespBean.putString("ui", result.getUi());
        devRespBean.putMap("uiConfig", ReactMapConverter2.objectToMap(result.getUiConfig()));

        devRespBean.putBoolean("isVDevice", false);
        // Keeps the part of the ui string before the first underscore, so "abc_1" gives "abc", and
        // a ui with no underscore is used whole.
        devRespBean.putString("uiId", result.getUi().split("_")[0]);
        devRespBean.putString("uiPhase", result.getUiPhase());
        devRespBean.putString("productId", result.getProductId());
        devRespBean.putMap("panelConfig", ReactMapConverter2.mapToWritableMap(result.getPanelConfig()));
        devRespBean.putBoolean("isLocalOnline", result.getIsLocalOnline());
        devRespBean.putString("pcc", result.getCategory());
        devRespBean.putString("nodeId", result.getNodeId());
        devRespBean.putString("meshId", result.getMeshId());
        devRespBean.putString("sigmeshId", result.getMeshId());
        devRespBean.putDouble("devAttribute", result.getDevAttribute());
        devRespBean.putString("uuid", result.getUuid());
        if (result.getDpName() != null && result.getDpName().size() > 0) {
            devRespBean.putMap("dpName", ReactBundleConverter.toWritableMap(result.getDpName()));
        }

        if (result.isVirtual()) {
            //vdevo在线都是true
            devRespBean.putBoolean("isOnline", true);
        } else {
            devRespBean.putBoolean("isOnline", result.getIsOnline());
        }
        AbsFamilyService homeService = ((AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName()));

        // Home and room stay 0 when the family service or the device's room is missing.
        long homeId = 0;
        long roomId = 0;


        if (homeService != null) {
            homeId = homeService.getCurrentHomeId();
            RoomBean roomBean = homeService.getDeviceRoomBean(result.getDevId());
            if (roomBean != null) {
                roomId = roomBean.getRoomId();
            }

        }

        // `WritableMap` has no long putter, so the ids are stored as doubles.
        devRespBean.putDouble("roomId", roomId);
        devRespBean.putDouble("homeId", homeId);
        return devRespBean;
    }

    /**
     * Any `DeviceEvent` sets the flag, whatever it carries.
     */
    public void onEvent(DeviceEvent eventModel) {


        dismissed = true;
    }

    @Override
    public void publishDpsInternet(String dps, IResultCallback callback) {
        L.d("BlueMeshRN", "rn publishDpsInternet:" + dps);
    }

    @Override
    public void getInitiativeQueryDps(List<Integer> dpIds, IResultCallback callback) {
        L.d("BlueMeshRN", "rn getInitiativeQueryDps:" + dpIds);
    }

    @Override
    public void alarm(String dp) {
        L.d("BlueMeshRN", "rn alarm:" + dp);
    }
}
