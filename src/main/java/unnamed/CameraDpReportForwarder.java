package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 把摄像头上报的 dp 交给对应的 BaseDpHandler，由它按每个在看这台摄像头的 model 的标记（identityHashCode）发出
 * CameraNotifyModel 事件（设置页据此刷新）；设备被移除、信息更新、网络状态也以 CameraNotifyModel 事件发出
 */
public final class CameraDpReportForwarder {

    // 每台摄像头：在看它的 model
    private static final Map<String, Map<Object, Boolean>> watching = new HashMap<>();

    private CameraDpReportForwarder() {
    }

    public static void watch(String devId, Object owner) {
        if (devId == null) {
            return;
        }
        if (watching.containsKey(devId)) {
            watching.get(devId).put(owner, Boolean.TRUE);
            return;
        }
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            return;
        }
        final Map<String, BaseDpHandler> handlers = new HashMap<>();
        List<BaseDpHandler> all = Arrays.<BaseDpHandler>asList(new BasicIndicatorDp(bean), new BasicFlipDp(bean), new OsdDp(bean),
                new PrivateDp(bean), new WdrDp(bean), new MotionSwitchDp(bean), new MotionTrackingDp(bean),
                new MotionTimerSwitchDp(bean), new MotionTimerSettingDp(bean), new DecibelSwitchDp(bean), new DecibelSensitivityDp(bean),
                new RecordSwitchDp(bean), new SdStatusDp(bean), new SdStorageDp(bean), new SdFormatStateDp(bean), new SdFormatDp(bean),
                new HumanoidFilterDp(bean), new PetDetectionDp(bean), new ObjectOutlineDp(bean), new AutoSirenDp(bean),
                new SirenVolumeDp(bean), new SirenDurationDp(bean), new BasicShimmerDp(bean), new RecordLoopDp(bean),
                new MuteRecordDp(bean), new WirelessAwakeDp(bean), new WirelessPowerModeDp(bean), new WirelessLowpowerDp(bean),
                new MotionSensitivityDp(bean), new RecordModeDp(bean), new MotionIntervalDp(bean), new IpcVideoLayoutDp(bean),
                new NightVisionDp(bean), new PirSwitchDp(bean), new FrameFlipDp(bean),
                new DoorBellRingExistDp(bean), new ChimeRingTuneDp(bean), new ChimeRingVolumeDp(bean), new DoorBellPictureDp(bean));
        for (BaseDpHandler handler : all) {
            if (handler.d() && !handlers.containsKey(handler.getDpId())) {
                handlers.put(handler.getDpId(), handler);
            }
        }
        final Map<Object, Boolean> owners = new WeakHashMap<>();
        owners.put(owner, Boolean.TRUE);
        ITuyaDevice device = TuyaHomeSdk.newDeviceInstance(devId);
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dpStr) {
                JSONObject dps = JSON.parseObject(dpStr);
                for (String dpId : dps.keySet()) {
                    BaseDpHandler handler = handlers.get(dpId);
                    if (handler != null) {
                        handler.c(dps.get(dpId));
                        for (Object owner : new ArrayList<>(owners.keySet())) {
                            handler.a(System.identityHashCode(owner));
                        }
                    }
                }
            }

            @Override
            public void onRemoved(String id) {
                CameraEventSender.sendEvent(id, CameraNotifyModel.CameraAction.DEVICE_REMOVE, CameraNotifyModel.CameraSubAction.NONE, 0);
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
                CameraEventSender.sendEventWithData(id, CameraNotifyModel.CameraAction.NETWORK_STATUS, CameraNotifyModel.CameraSubAction.NONE, status, 0);
            }

            @Override
            public void onDevInfoUpdate(String id) {
                CameraEventSender.sendEvent(id, CameraNotifyModel.CameraAction.DEVICE_UPDATE, CameraNotifyModel.CameraSubAction.NONE, 0);
            }
        });
        watching.put(devId, owners);
    }
}
