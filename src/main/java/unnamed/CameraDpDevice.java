package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 云台页用的摄像头 dp：巡航、移动追踪、记忆点、云台方向与变焦、SD 录像。
 * 读设备当前的 dps；经 dp 处理者（CruiseModeDp...）下发，结果按请求者（owner）的标记作为 CameraNotifyModel 事件发出
 */
public class CameraDpDevice {

    private final String devId;
    private final int sequence;

    public CameraDpDevice(String devId, Object owner) {
        this.devId = devId;
        this.sequence = System.identityHashCode(owner);
    }

    private DeviceBean bean() {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    private boolean has(BaseDpHandler handler) {
        return handler.d();
    }

    private Object value(BaseDpHandler handler) {
        DeviceBean bean = bean();
        return bean == null || bean.getDps() == null ? null : bean.getDps().get(handler.getDpId());
    }

    private String schemaId(String code) {
        DeviceBean bean = bean();
        if (bean == null) {
            return null;
        }
        for (SchemaBean schema : bean.getSchemaMap().values()) {
            if (code.equals(schema.getCode())) {
                return schema.getId();
            }
        }
        return null;
    }

    // 下发，成功后把下发的值作为该 dp 的上报发出
    private void publish(final BaseDpHandler handler, Object value) {
        if (bean() == null || !handler.d()) {
            return;
        }
        final String dps = handler.rejectValue(value);
        TuyaHomeSdk.newDeviceInstance(devId).publishDps(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                handler.a(code, error, sequence);
            }

            @Override
            public void onSuccess() {
                handler.c(JSON.parseObject(dps).get(handler.getDpId()));
                handler.a(sequence);
            }
        });
    }

    // 没有处理者的 dp：按 code 下发
    private void publish(String code, Object value) {
        String id = schemaId(code);
        if (id == null) {
            return;
        }
        JSONObject dps = new JSONObject();
        dps.put(id, value);
        TuyaHomeSdk.newDeviceInstance(devId).publishDps(dps.toJSONString(), null);
    }

    private boolean isOn(BaseDpHandler handler) {
        return Boolean.TRUE.equals(value(handler));
    }

    // ---- 移动追踪（motion_tracking）----

    public boolean isSupportMotionTracking() {
        return has(new MotionTrackingDp(bean()));
    }

    public boolean isMotionTrackingOpen() {
        return isOn(new MotionTrackingDp(bean()));
    }

    public void setMotionTracking(boolean on) {
        publish(new MotionTrackingDp(bean()), on);
    }

    // ---- 巡航开关（cruise_switch）----

    public boolean isSupportCruiseSwitch() {
        return has(new CruiseSwitchDp(bean()));
    }

    public boolean isCruiseSwitchOpen() {
        return isOn(new CruiseSwitchDp(bean()));
    }

    public void setCruiseSwitch(boolean on) {
        publish(new CruiseSwitchDp(bean()), on);
    }

    // ---- 巡航模式（cruise_mode）----

    public boolean isSupportCruiseMode() {
        return has(new CruiseModeDp(bean()));
    }

    public Object getCruiseMode() {
        return value(new CruiseModeDp(bean()));
    }

    public void setCruiseMode(CruiseMode mode) {
        publish(new CruiseModeDp(bean()), mode);
    }

    // ---- 巡航时间（cruise_time_mode、cruise_time）----

    public boolean isSupportCruiseTimeMode() {
        return has(new CruiseTimeModeDp(bean()));
    }

    public Object getCruiseTimeMode() {
        return value(new CruiseTimeModeDp(bean()));
    }

    public void setCruiseTimeMode(CruiseTimeMode timeMode) {
        publish(new CruiseTimeModeDp(bean()), timeMode);
    }

    public boolean isSupportScheduleTime() {
        return has(new CruiseTimeDp(bean()));
    }

    public String getScheduleTime() {
        Object time = value(new CruiseTimeDp(bean()));
        return time == null ? null : time.toString();
    }

    public void setScheduleTime(String planTime) {
        publish(new CruiseTimeDp(bean()), planTime);
    }

    // ---- 记忆点（memory_point_set）与巡航状态（cruise_status）----

    public boolean isSupportMemoryPoint() {
        return has(new MemoryPointSetDp(bean()));
    }

    // 记忆点指令（添加/删除/转到），回复是同一 dp 的上报
    public void setUrl(String command) {
        publish(new MemoryPointSetDp(bean()), command);
    }

    public String getCruiseStatus() {
        Object status = value(new CruiseStatusDp(bean()));
        return status == null ? null : status.toString();
    }

    // ---- 云台方向（ptz_control、ptz_stop）与变焦（zoom_control、zoom_stop）----

    public void setPlayerListener(CameraEventListener direction) {
        publish("ptz_control", direction.getDpValue());
    }

    public void stopPlayback() {
        publish("ptz_stop", true);
    }

    public boolean isSupportZoom() {
        return schemaId("zoom_control") != null;
    }

    public void setDeviceListener(CloudPlatformConfig config) {
        publish("zoom_control", config.getDpValue());
    }

    public void startPlayback() {
        publish("zoom_stop", true);
    }

    // ---- 补光灯（floodlight_switch）----

    public void switchLight() {
        publish("floodlight_switch", !Boolean.TRUE.equals(valueOf("floodlight_switch")));
    }

    // ---- SD 卡与录像 ----

    public boolean isSupportSd() {
        return schemaId("sd_status") != null;
    }

    // 云存储：服务由云端决定，设备上没有
    public boolean hasCloudStorage() {
        return false;
    }

    public boolean hasCloudRecord() {
        return false;
    }

    public boolean getSleepStatus() {
        return Boolean.TRUE.equals(valueOf("basic_private"));
    }

    public boolean isAudioEnabled() {
        return Boolean.TRUE.equals(valueOf("decibel_switch"));
    }

    public boolean isRecording() {
        return Boolean.TRUE.equals(valueOf("record_switch"));
    }

    public boolean isLocalRecordEnabled() {
        return isRecording();
    }

    public void toggleLocalRecord() {
        publish("record_switch", !isRecording());
    }

    // ---- 预置点预览：云台（ptz_control、ptz_stop）、休眠（basic_private）、预置点（ipc_preset_set、ipc_preset_action）----

    public boolean isSupportPtz() {
        return schemaId("ptz_control") != null;
    }

    // 云台能转的方向（ptz_control 的取值）
    public java.util.List<String> getPtzControlOptions() {
        java.util.List<String> options = new java.util.ArrayList<String>();
        DeviceBean bean = bean();
        String id = schemaId("ptz_control");
        if (id != null && bean.getSchemaMap().get(id).getProperty() != null) {
            JSONObject property = JSON.parseObject(bean.getSchemaMap().get(id).getProperty());
            if (property.getJSONArray("range") != null) {
                options.addAll(property.getJSONArray("range").toJavaList(String.class));
            }
        }
        return options;
    }

    // 休眠（隐私模式）开关
    public void setSleepMode(boolean on) {
        publish("basic_private", on);
    }

    public boolean isSleeping() {
        return getSleepStatus();
    }

    public void sendPtzCommand(CameraEventListener direction) {
        publish("ptz_control", direction.getDpValue());
    }

    public void stopPtz() {
        publish("ptz_stop", true);
    }

    public boolean isSupportPresetPoint() {
        return has(new PresetSetDp(bean()));
    }

    // 把当前位置存为这个名字的预置点，回复是同一 dp 的上报
    public void setPresetName(String name) {
        publish(new PresetSetDp(bean()), name);
    }

    public boolean isPresetReady() {
        return isSupportPresetPoint();
    }

    // 休眠时不能存预置点
    public boolean isPresetEnabled() {
        return !getSleepStatus();
    }

    public void sendPresetCommand(FocusParam param) {
        publish(new PresetActionDp(bean()), JSON.toJSONString(param));
    }

    // 转到这个预置点
    public void setPresetPoint(String pointId) {
        publish(new PresetActionDp(bean()), pointId);
    }

    // ---- 基站：警笛（siren_switch）与存储（storage_*）----

    public boolean isSirenSupported() {
        return has(new SirenSwitchDp(bean()));
    }

    public boolean isSirenOpen() {
        return isOn(new SirenSwitchDp(bean()));
    }

    public void setSirenOpen(boolean open) {
        publish(new SirenSwitchDp(bean()), open);
    }

    public boolean isSdStatusSupported() {
        return has(new StorageStatusDp(bean()));
    }

    public void querySdStatus() {
        report(new StorageStatusDp(bean()));
    }

    public boolean isSdFormatSupported() {
        return has(new StorageFormatDp(bean()));
    }

    public void formatSd() {
        publish(new StorageFormatDp(bean()), true);
    }

    public boolean isSdFormatStateSupported() {
        return has(new StorageFormatStatusDp(bean()));
    }

    public void querySdFormatState() {
        report(new StorageFormatStatusDp(bean()));
    }

    public boolean isSdStorageSupported() {
        return has(new StorageCapacityDp(bean()));
    }

    public void querySdStorage() {
        report(new StorageCapacityDp(bean()));
    }

    public boolean isSdUmountSupported() {
        return has(new StorageUmountDp(bean()));
    }

    public void umountSd() {
        publish(new StorageUmountDp(bean()), true);
    }

    // 查询：设备把这个 dp 的当前值作为上报发回
    private void report(BaseDpHandler handler) {
        if (bean() == null || !handler.d()) {
            return;
        }
        handler.c(value(handler));
        handler.a(sequence);
    }

    private Object valueOf(String code) {
        String id = schemaId(code);
        DeviceBean bean = bean();
        return id == null || bean == null || bean.getDps() == null ? null : bean.getDps().get(id);
    }
}
