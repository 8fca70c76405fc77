// Stand-in for the camera SDK's DpCamera: a camera's settings over the cloud stand-in's device data points.
package com.tuya.smart.camera.devicecontrol.operate;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceController;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.bean.OperatorMsgBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

// Reads come from the device's dps, writes are published to the device (which echoes them back to its
// listeners), and each data point is found in the device's schema by its code (Tuya's standard camera codes).
public class DpCamera implements ITuyaMqttCameraDeviceController {
    private static final String TAG = "DpCamera";

    // Told when an operation is over (answered or refused), so its owner stops waiting for it.
    public interface OnOperatorMsgListener {
        boolean a(String id);
    }

    private final String devId;
    private final OnOperatorMsgListener msgListener;
    private ITuyaDevice device;
    private boolean listening;

    private final IDevListener devListener = new IDevListener() {
        @Override
        public void onDpUpdate(String id, String dpStr) {
            Log.d(TAG, "report of " + id + ": " + dpStr);
        }

        @Override
        public void onRemoved(String id) {
            Log.d(TAG, id + " removed");
        }

        @Override
        public void onStatusChanged(String id, boolean online) {
            Log.d(TAG, id + (online ? " online" : " offline"));
        }

        @Override
        public void onNetworkStatusChanged(String id, boolean status) {
        }

        @Override
        public void onDevInfoUpdate(String id) {
        }
    };

    public DpCamera(String devId, OnOperatorMsgListener msgListener, Object owner, int timeoutSecond) {
        this.devId = devId;
        this.msgListener = msgListener;
    }

    private ITuyaDevice device() {
        if (device == null) {
            device = TuyaHomeSdk.newDeviceInstance(devId);
        }
        return device;
    }

    private void listen(boolean on) {
        if (on && !listening) {
            device().registerDevListener(devListener);
        } else if (!on && listening) {
            device().unRegisterDevListener();
        }
        listening = on;
    }

    private DeviceBean bean() {
        return devId == null ? null : TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    // The schema entry with this code; sd_storge is also found under its spelled-out form sd_storage.
    private SchemaBean schema(String code) {
        DeviceBean bean = bean();
        Map<String, SchemaBean> map = bean == null ? null : bean.getSchemaMap();
        if (map == null) {
            return null;
        }
        for (SchemaBean schema : map.values()) {
            String c = schema.getCode();
            if (code.equals(c) || ("sd_storge".equals(code) && "sd_storage".equals(c))) {
                return schema;
            }
        }
        return null;
    }

    private Object value(String code) {
        SchemaBean schema = schema(code);
        DeviceBean bean = bean();
        if (schema == null || bean.getDps() == null) {
            return null;
        }
        return bean.getDps().get(schema.getId());
    }

    private Integer intValue(String code) {
        Object value = value(code);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private JSONObject property(String code) {
        SchemaBean schema = schema(code);
        if (schema == null || schema.getProperty() == null) {
            return null;
        }
        try {
            return JSON.parseObject(schema.getProperty());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // The values an enum data point takes.
    private List<String> range(String code) {
        JSONObject property = property(code);
        JSONArray range = property == null ? null : property.getJSONArray("range");
        List<String> list = new ArrayList<String>();
        if (range != null) {
            for (int i = 0; i < range.size(); i++) {
                list.add(range.getString(i));
            }
        }
        return list;
    }

    // min or max of a value data point.
    private Object bound(String code, String key) {
        JSONObject property = property(code);
        return property == null ? null : property.getInteger(key);
    }

    // Mode values come as strings; the data point's schema type says what the device takes.
    private static Object toDpValue(SchemaBean schema, Object value) {
        String type = schema.getSchemaType();
        if (value instanceof String) {
            String s = (String) value;
            if ("bool".equals(type)) {
                return "true".equalsIgnoreCase(s) || "1".equals(s);
            }
            if ("value".equals(type)) {
                try {
                    return Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    return s;
                }
            }
        } else if (value instanceof Number && ("enum".equals(type) || "string".equals(type))) {
            return String.valueOf(value);
        }
        return value;
    }

    private void done(OperatorMsgBean msg) {
        if (msg != null && msgListener != null) {
            msgListener.a(msg.getId());
        }
    }

    private IResultCallback answer(final String what, final OperatorMsgBean msg) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.w(TAG, what + " on " + devId + " failed: " + code + " " + error);
                done(msg);
            }

            @Override
            public void onSuccess() {
                done(msg);
            }
        };
    }

    // Publishes one data point; the device echoes it back to its listeners as a report.
    private void publish(String code, Object value, OperatorMsgBean msg) {
        SchemaBean schema = schema(code);
        if (schema == null || value == null) {
            Log.w(TAG, devId + ": cannot set " + code + " to " + value + " (not in the device's schema)");
            done(msg);
            return;
        }
        JSONObject dps = new JSONObject();
        dps.put(schema.getId(), toDpValue(schema, value));
        device().publishDps(dps.toJSONString(), answer("set " + code, msg));
    }

    // Asks the device to report a data point's current value.
    private void query(String code, OperatorMsgBean msg) {
        SchemaBean schema = schema(code);
        if (schema == null) {
            Log.w(TAG, devId + ": cannot query " + code + " (not in the device's schema)");
            done(msg);
            return;
        }
        List<Integer> ids;
        try {
            ids = Collections.singletonList(Integer.parseInt(schema.getId()));
        } catch (NumberFormatException e) {
            done(msg);
            return;
        }
        device().getInitiativeQueryDpsInfoWithDpsArray(ids, answer("query " + code, msg));
    }

    // A function this stand-in knows no data point for: the device does not support it.
    private void unknown(String method, OperatorMsgBean msg) {
        Log.w(TAG, devId + ": " + method + "() has no known data point; unsupported");
        done(msg);
    }

    // onCreate: listens to the device
    @Override
    public void a() {
        listen(true);
    }

    // onDestroy: stops listening
    @Override
    public void b() {
        listen(false);
    }

    // the operation with this id timed out
    @Override
    public void a(String id) {
        Log.w(TAG, "operation " + id + " on " + devId + " timed out");
    }

    // PTZ supported (ptz_control)
    @Override
    public boolean U() {
        return schema("ptz_control") != null;
    }

    // PTZ directions (ptz_control)
    @Override
    public List<String> cd() {
        return range("ptz_control");
    }

    // start PTZ in a direction (ptz_control)
    @Override
    public void a(ITuyaMqttCameraDeviceManager.ControlCode mode, OperatorMsgBean msg) {
        publish("ptz_control", mode == null ? null : mode.getDpValue(), msg);
    }

    // PTZ stop supported (ptz_stop)
    @Override
    public boolean V() {
        return schema("ptz_stop") != null;
    }

    // stop PTZ (ptz_stop)
    @Override
    public void c() {
        publish("ptz_stop", Boolean.TRUE, null);
    }

    // SD format supported (sd_format)
    @Override
    public boolean ad() {
        return schema("sd_format") != null;
    }

    // format the SD card (sd_format)
    @Override
    public void a(OperatorMsgBean msg) {
        publish("sd_format", Boolean.TRUE, msg);
    }

    // ask the SD format progress (sd_format_state)
    @Override
    public void b(OperatorMsgBean msg) {
        query("sd_format_state", msg);
    }

    // no known data point: unsupported
    @Override
    public void c(OperatorMsgBean msg) {
        unknown("c", msg);
    }

    // calibrate the PTZ (ptz_calibration)
    @Override
    public void f(OperatorMsgBean msg) {
        publish("ptz_calibration", Boolean.TRUE, msg);
    }

    // indicator light (basic_indicator)
    @Override
    public void a(boolean on, OperatorMsgBean msg) {
        publish("basic_indicator", on, msg);
    }

    // wake the low-power device (wireless_awake)
    @Override
    public void d(boolean on, OperatorMsgBean msg) {
        publish("wireless_awake", on, msg);
    }

    // battery lock (battery_lock)
    @Override
    public void b(boolean on, OperatorMsgBean msg) {
        publish("battery_lock", on, msg);
    }

    // flip the picture (basic_flip)
    @Override
    public void c(boolean on, OperatorMsgBean msg) {
        publish("basic_flip", on, msg);
    }

    // time watermark (basic_osd)
    @Override
    public void e(boolean on, OperatorMsgBean msg) {
        publish("basic_osd", on, msg);
    }

    // sleep (privacy) mode (basic_private)
    @Override
    public void f(boolean on, OperatorMsgBean msg) {
        publish("basic_private", on, msg);
    }

    // motion detection alarm (motion_switch)
    @Override
    public void g(boolean on, OperatorMsgBean msg) {
        publish("motion_switch", on, msg);
    }

    // SD-card recording (record_switch)
    @Override
    public void h(boolean on, OperatorMsgBean msg) {
        publish("record_switch", on, msg);
    }

    // wide dynamic range (basic_wdr)
    @Override
    public void i(boolean on, OperatorMsgBean msg) {
        publish("basic_wdr", on, msg);
    }

    // sound detection (decibel_switch)
    @Override
    public void j(boolean on, OperatorMsgBean msg) {
        publish("decibel_switch", on, msg);
    }

    // night vision mode (basic_nightvision)
    @Override
    public void a(ITuyaMqttCameraDeviceManager.StatusMode mode, OperatorMsgBean msg) {
        publish("basic_nightvision", mode == null ? null : mode.getDpValue(), msg);
    }

    // battery level (Integer, 0 when unknown) (wireless_electricity)
    @Override
    public Object L() {
        return intValue("wireless_electricity");
    }

    // low-battery threshold (Integer, 0 when unknown) (wireless_lowpower)
    @Override
    public Object M() {
        return intValue("wireless_lowpower");
    }

    // motion sensitivity (motion_sensitivity)
    @Override
    public void a(ITuyaMqttCameraDeviceManager.RotateMode mode, OperatorMsgBean msg) {
        publish("motion_sensitivity", mode == null ? null : mode.getDpValue(), msg);
    }

    // sound sensitivity (decibel_sensitivity)
    @Override
    public void a(ITuyaMqttCameraDeviceManager.SettingType mode, OperatorMsgBean msg) {
        publish("decibel_sensitivity", mode == null ? null : mode.getDpValue(), msg);
    }

    // PIR sensitivity (pir_switch)
    @Override
    public void a(ITuyaMqttCameraDeviceManager.AlgorithmMode mode, OperatorMsgBean msg) {
        publish("pir_switch", mode == null ? null : mode.getDpValue(), msg);
    }

    // motion alarm interval (motion_interval)
    @Override
    public void a(String value, OperatorMsgBean msg) {
        publish("motion_interval", value, msg);
    }

    // motion schedule "HH:mm|HH:mm" (motion_timer_setting)
    @Override
    public void b(String value, OperatorMsgBean msg) {
        publish("motion_timer_setting", value, msg);
    }

    // motion schedule switch (motion_timer_switch)
    @Override
    public void l(boolean on, OperatorMsgBean msg) {
        publish("motion_timer_switch", on, msg);
    }

    // low-battery threshold (wireless_lowpower)
    @Override
    public void a(int value, OperatorMsgBean msg) {
        publish("wireless_lowpower", value, msg);
    }

    // picture flip mode (ipc_flip)
    @Override
    public void a(ITuyaMqttCameraDeviceManager.FlipMode mode, OperatorMsgBean msg) {
        publish("ipc_flip", mode == null ? null : mode.getDpValue(), msg);
    }

    // battery lock on (battery_lock)
    @Override
    public boolean f() {
        return Boolean.TRUE.equals(value("battery_lock"));
    }

    // picture flipped (basic_flip)
    @Override
    public boolean g() {
        return Boolean.TRUE.equals(value("basic_flip"));
    }

    // motion alarm on (motion_switch)
    @Override
    public boolean h() {
        return Boolean.TRUE.equals(value("motion_switch"));
    }

    // SD recording on (record_switch)
    @Override
    public boolean j() {
        return Boolean.TRUE.equals(value("record_switch"));
    }

    // sleep mode on (basic_private)
    @Override
    public boolean k() {
        return Boolean.TRUE.equals(value("basic_private"));
    }

    // indicator light on (basic_indicator)
    @Override
    public boolean l() {
        return Boolean.TRUE.equals(value("basic_indicator"));
    }

    // watermark on (basic_osd)
    @Override
    public boolean m() {
        return Boolean.TRUE.equals(value("basic_osd"));
    }

    // WDR on (basic_wdr)
    @Override
    public boolean n() {
        return Boolean.TRUE.equals(value("basic_wdr"));
    }

    // sound detection on (decibel_switch)
    @Override
    public boolean o() {
        return Boolean.TRUE.equals(value("decibel_switch"));
    }

    // motion schedule on (motion_timer_switch)
    @Override
    public boolean p() {
        return Boolean.TRUE.equals(value("motion_timer_switch"));
    }

    // motion schedule (motion_timer_setting)
    @Override
    public String q() {
        Object value = value("motion_timer_setting");
        return value == null ? "" : String.valueOf(value);
    }

    // night vision mode (basic_nightvision)
    @Override
    public Object r() {
        return value("basic_nightvision");
    }

    // motion schedule (motion_timer_setting)
    @Override
    public Object s() {
        return value("motion_timer_setting");
    }

    // ask the SD status (sd_status)
    @Override
    public void e(OperatorMsgBean msg) {
        query("sd_status", msg);
    }

    // ask the SD capacity (sd_storge)
    @Override
    public void d(OperatorMsgBean msg) {
        query("sd_storge", msg);
    }

    // SD capacity "total|video|free" (sd_storge)
    @Override
    public Object t() {
        return value("sd_storge");
    }

    // motion alarm interval (motion_interval)
    @Override
    public Object u() {
        return value("motion_interval");
    }

    // motion sensitivity (motion_sensitivity)
    @Override
    public Object v() {
        return value("motion_sensitivity");
    }

    // SD recording mode (record_mode)
    @Override
    public Object w() {
        return value("record_mode");
    }

    // sound sensitivity (decibel_sensitivity)
    @Override
    public Object x() {
        return value("decibel_sensitivity");
    }

    // no known data point: unsupported
    @Override
    public Object y() {
        return null;
    }

    // no known data point: unsupported
    @Override
    public Object z() {
        return null;
    }

    // no known data point: unsupported
    @Override
    public Object A() {
        return null;
    }

    // battery level (wireless_electricity)
    @Override
    public Object C() {
        return value("wireless_electricity");
    }

    // power source (wireless_powermode)
    @Override
    public Object D() {
        return value("wireless_powermode");
    }

    // low-battery threshold (wireless_lowpower)
    @Override
    public Object E() {
        return value("wireless_lowpower");
    }

    // PIR sensitivity (pir_switch)
    @Override
    public Object G() {
        return value("pir_switch");
    }

    // no known data point: unsupported
    @Override
    public Object H() {
        return null;
    }

    // motion alarm supported (motion_switch)
    @Override
    public boolean R() {
        return schema("motion_switch") != null;
    }

    // SD capacity supported (sd_storge)
    @Override
    public boolean S() {
        return schema("sd_storge") != null;
    }

    // sleep mode supported (basic_private)
    @Override
    public boolean T() {
        return schema("basic_private") != null;
    }

    // indicator light supported (basic_indicator)
    @Override
    public boolean W() {
        return schema("basic_indicator") != null;
    }

    // picture flip supported (basic_flip)
    @Override
    public boolean X() {
        return schema("basic_flip") != null;
    }

    // watermark supported (basic_osd)
    @Override
    public boolean Y() {
        return schema("basic_osd") != null;
    }

    // WDR supported (basic_wdr)
    @Override
    public boolean Z() {
        return schema("basic_wdr") != null;
    }

    // night vision supported (basic_nightvision)
    @Override
    public boolean aa() {
        return schema("basic_nightvision") != null;
    }

    @Override
    public boolean isLightSupported() {
        return schema("floodlight_switch") != null;
    }

    // motion schedule supported (motion_timer_setting)
    @Override
    public boolean ab() {
        return schema("motion_timer_setting") != null;
    }

    // PTZ calibration supported (ptz_calibration)
    @Override
    public boolean ac() {
        return schema("ptz_calibration") != null;
    }

    // motion interval supported (motion_interval)
    @Override
    public boolean ae() {
        return schema("motion_interval") != null;
    }

    // motion sensitivity supported (motion_sensitivity)
    @Override
    public boolean af() {
        return schema("motion_sensitivity") != null;
    }

    // sound detection supported (decibel_switch)
    @Override
    public boolean ah() {
        return schema("decibel_switch") != null;
    }

    // sound sensitivity supported (decibel_sensitivity)
    @Override
    public boolean ag() {
        return schema("decibel_sensitivity") != null;
    }

    // the low-power device is awake (wireless_awake)
    @Override
    public boolean ai() {
        return Boolean.TRUE.equals(value("wireless_awake"));
    }

    // cloud storage: not reachable here, so not available
    @Override
    public boolean aj() {
        return false;
    }

    // SD status (1 normal .. 5 no card) (sd_status)
    @Override
    public Object B() {
        return value("sd_status");
    }

    // SD status supported (sd_status)
    @Override
    public boolean am() {
        return schema("sd_status") != null;
    }

    // motion schedule switch supported (motion_timer_switch)
    @Override
    public boolean ak() {
        return schema("motion_timer_switch") != null;
    }

    // motion schedule supported (motion_timer_setting)
    @Override
    public boolean al() {
        return schema("motion_timer_setting") != null;
    }

    // battery level supported (wireless_electricity)
    @Override
    public boolean an() {
        return schema("wireless_electricity") != null;
    }

    // power source supported (wireless_powermode)
    @Override
    public boolean ao() {
        return schema("wireless_powermode") != null;
    }

    // no known data point: unsupported
    @Override
    public boolean P() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public boolean Q() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public boolean ap() {
        return false;
    }

    // SD recording supported (record_switch)
    @Override
    public boolean aq() {
        return schema("record_switch") != null;
    }

    // SD recording mode supported (record_mode)
    @Override
    public boolean ar() {
        return schema("record_mode") != null;
    }

    // no known data point: unsupported
    @Override
    public Object F() {
        return null;
    }

    // battery lock supported (battery_lock)
    @Override
    public boolean as() {
        return schema("battery_lock") != null;
    }

    // PIR supported (pir_switch)
    @Override
    public boolean at() {
        return schema("pir_switch") != null;
    }

    // no known data point: unsupported
    @Override
    public void d() {
        unknown("d", null);
    }

    // motion intervals (motion_interval)
    @Override
    public ArrayList<Object> ba() {
        return new ArrayList<Object>(range("motion_interval"));
    }

    // pair/remove the doorbell chime (doorbell_ring_exist)
    @Override
    public void a(ITuyaMqttCameraDeviceManager.SdMode mode, OperatorMsgBean msg) {
        publish("doorbell_ring_exist", mode == null ? null : mode.getDpValue(), msg);
    }

    // doorbell chime state (doorbell_ring_exist)
    @Override
    public Object I() {
        return value("doorbell_ring_exist");
    }

    // doorbell chime supported (doorbell_ring_exist)
    @Override
    public boolean au() {
        return schema("doorbell_ring_exist") != null;
    }

    // ring tune supported (chime_ring_tune)
    @Override
    public boolean av() {
        return schema("chime_ring_tune") != null;
    }

    // ring tune (chime_ring_tune)
    @Override
    public void a(ITuyaMqttCameraDeviceManager.IntervalMode mode, OperatorMsgBean msg) {
        publish("chime_ring_tune", mode == null ? null : mode.getDpValue(), msg);
    }

    // ring tune (chime_ring_tune)
    @Override
    public Object J() {
        return value("chime_ring_tune");
    }

    // ring volume supported (chime_ring_volume)
    @Override
    public boolean aw() {
        return schema("chime_ring_volume") != null;
    }

    // doorbell ring picture (doorbell_pic)
    @Override
    public Object getDoorBellPicture() {
        return value("doorbell_pic");
    }

    // restart supported (device_restart)
    @Override
    public boolean az() {
        return schema("device_restart") != null;
    }

    // ring volume (chime_ring_volume)
    @Override
    public void b(int value, OperatorMsgBean msg) {
        publish("chime_ring_volume", value, msg);
    }

    // ring volume (chime_ring_volume)
    @Override
    public Object K() {
        return value("chime_ring_volume");
    }

    // device volume supported (basic_device_volume)
    @Override
    public boolean ax() {
        return schema("basic_device_volume") != null;
    }

    // motion tracking (motion_tracking)
    @Override
    public void k(boolean on, OperatorMsgBean msg) {
        publish("motion_tracking", on, msg);
    }

    // motion tracking on (motion_tracking)
    @Override
    public boolean i() {
        return Boolean.TRUE.equals(value("motion_tracking"));
    }

    // motion tracking supported (motion_tracking)
    @Override
    public boolean ay() {
        return schema("motion_tracking") != null;
    }

    // the device
    @Override
    public ITuyaDevice bb() {
        return device();
    }

    // restart the device (device_restart)
    @Override
    public void bc() {
        publish("device_restart", Boolean.TRUE, null);
    }

    // chime type (chime_settings)
    @Override
    public void a(ITuyaMqttCameraDeviceManager.RecordType mode, OperatorMsgBean msg) {
        publish("chime_settings", mode == null ? null : mode.getDpValue(), msg);
    }

    // chime type supported (chime_settings)
    @Override
    public boolean aA() {
        return schema("chime_settings") != null;
    }

    // chime time supported (chime_ring_time)
    @Override
    public boolean aB() {
        return schema("chime_ring_time") != null;
    }

    // chime time (s) (chime_ring_time)
    @Override
    public void c(int value, OperatorMsgBean msg) {
        publish("chime_ring_time", value, msg);
    }

    // chime time (s) (chime_ring_time)
    @Override
    public Object O() {
        return value("chime_ring_time");
    }

    // chime type (chime_settings)
    @Override
    public Object N() {
        return value("chime_settings");
    }

    // chime types (chime_settings)
    @Override
    public List<String> ce() {
        return range("chime_settings");
    }

    // chime time maximum (chime_ring_time)
    @Override
    public Object aJ() {
        return bound("chime_ring_time", "max");
    }

    // chime time minimum (chime_ring_time)
    @Override
    public Object aI() {
        return bound("chime_ring_time", "min");
    }

    // motion detection area (motion_area)
    @Override
    public void d(String value, OperatorMsgBean msg) {
        publish("motion_area", value, msg);
    }

    // humanoid filter (humanoid_filter)
    @Override
    public void o(boolean on, OperatorMsgBean msg) {
        publish("humanoid_filter", on, msg);
    }

    // humanoid filter on (humanoid_filter)
    @Override
    public boolean aK() {
        return Boolean.TRUE.equals(value("humanoid_filter"));
    }

    // humanoid filter supported (humanoid_filter)
    @Override
    public boolean aL() {
        return schema("humanoid_filter") != null;
    }

    // pet detection (pet_detection)
    @Override
    public void p(boolean on, OperatorMsgBean msg) {
        publish("pet_detection", on, msg);
    }

    // pet detection on (pet_detection)
    @Override
    public boolean aM() {
        return Boolean.TRUE.equals(value("pet_detection"));
    }

    // pet detection supported (pet_detection)
    @Override
    public boolean aN() {
        return schema("pet_detection") != null;
    }

    // no known data point: unsupported
    @Override
    public void q(boolean on, OperatorMsgBean msg) {
        unknown("q", msg);
    }

    // no known data point: unsupported
    @Override
    public boolean aO() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public boolean aP() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public void a(ITuyaMqttCameraDeviceManager.RecordSetting mode, OperatorMsgBean msg) {
        unknown("a", msg);
    }

    // no known data point: unsupported
    @Override
    public Object aQ() {
        return null;
    }

    // no known data point: unsupported
    @Override
    public boolean aR() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public void a(ITuyaMqttCameraDeviceManager.SwitchCode mode, OperatorMsgBean msg) {
        unknown("a", msg);
    }

    // no known data point: unsupported
    @Override
    public Object aS() {
        return null;
    }

    // no known data point: unsupported
    @Override
    public boolean aT() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public void e(String value, OperatorMsgBean msg) {
        unknown("e", msg);
    }

    // no known data point: unsupported
    @Override
    public String aU() {
        return "";
    }

    // no known data point: unsupported
    @Override
    public boolean aV() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public boolean aW() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public boolean aX() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public void g(OperatorMsgBean msg) {
        unknown("g", msg);
    }

    // no known data point: unsupported
    @Override
    public boolean e() {
        return false;
    }

    // flip mode supported (ipc_flip)
    @Override
    public boolean cf() {
        return schema("ipc_flip") != null;
    }

    // flip mode (ipc_flip)
    @Override
    public Object cg() {
        return value("ipc_flip");
    }

    // flip mode (ipc_flip)
    @Override
    public void a(ITuyaMqttCameraDeviceManager.FlipState mode, OperatorMsgBean msg) {
        publish("ipc_flip", mode == null ? null : mode.getDpValue(), msg);
    }

    // flip modes (ipc_flip)
    @Override
    public List<String> ch() {
        return range("ipc_flip");
    }

    // zoom supported (ipc_zoom)
    @Override
    public boolean ci() {
        return schema("ipc_zoom") != null;
    }

    // zoom (ipc_zoom)
    @Override
    public Object cj() {
        return value("ipc_zoom");
    }

    // zoom (ipc_zoom)
    @Override
    public void h(int value, OperatorMsgBean msg) {
        publish("ipc_zoom", value, msg);
    }

    // loop recording supported (record_loop)
    @Override
    public boolean ck() {
        return schema("record_loop") != null;
    }

    // loop recording on (record_loop)
    @Override
    public boolean cl() {
        return Boolean.TRUE.equals(value("record_loop"));
    }

    // loop recording (record_loop)
    @Override
    public void y(boolean on, OperatorMsgBean msg) {
        publish("record_loop", on, msg);
    }

    // motion area switch supported (motion_area_switch)
    @Override
    public boolean aC() {
        return schema("motion_area_switch") != null;
    }

    // motion area on (Boolean) (motion_area_switch)
    @Override
    public Object aD() {
        return Boolean.valueOf(Boolean.TRUE.equals(value("motion_area_switch")));
    }

    // motion area switch (motion_area_switch)
    @Override
    public void m(boolean on, OperatorMsgBean msg) {
        publish("motion_area_switch", on, msg);
    }

    // motion area supported (motion_area)
    @Override
    public boolean aE() {
        return schema("motion_area") != null;
    }

    // motion area (motion_area)
    @Override
    public Object aF() {
        return value("motion_area");
    }

    // no known data point: unsupported
    @Override
    public void c(String value, OperatorMsgBean msg) {
        unknown("c", msg);
    }

    // cry detection supported (cry_detection_switch)
    @Override
    public boolean aG() {
        return schema("cry_detection_switch") != null;
    }

    // cry detection on (cry_detection_switch)
    @Override
    public boolean aH() {
        return Boolean.TRUE.equals(value("cry_detection_switch"));
    }

    // cry detection (cry_detection_switch)
    @Override
    public void n(boolean on, OperatorMsgBean msg) {
        publish("cry_detection_switch", on, msg);
    }

    // low-light full colour supported (basic_shimmer)
    @Override
    public boolean bd() {
        return schema("basic_shimmer") != null;
    }

    // low-light full colour on (basic_shimmer)
    @Override
    public boolean be() {
        return Boolean.TRUE.equals(value("basic_shimmer"));
    }

    // low-light full colour (basic_shimmer)
    @Override
    public void r(boolean on, OperatorMsgBean msg) {
        publish("basic_shimmer", on, msg);
    }

    // no known data point: unsupported
    @Override
    public boolean bf() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public void a(OperatorMsgBean msg, boolean on) {
        unknown("a", msg);
    }

    // no known data point: unsupported
    @Override
    public boolean bg() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public boolean bh() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public void s(boolean on, OperatorMsgBean msg) {
        unknown("s", msg);
    }

    // face recognition supported (ai_fr_switch)
    @Override
    public boolean bi() {
        return schema("ai_fr_switch") != null;
    }

    // cloud storage: not reachable here, so not available
    @Override
    public boolean bj() {
        return false;
    }

    // anti-flicker supported (basic_anti_flicker)
    @Override
    public boolean aY() {
        return schema("basic_anti_flicker") != null;
    }

    // anti-flicker (basic_anti_flicker)
    @Override
    public void a(ITuyaMqttCameraDeviceManager.SpeakerMode mode, OperatorMsgBean msg) {
        publish("basic_anti_flicker", mode == null ? null : mode.getDpValue(), msg);
    }

    // anti-flicker (basic_anti_flicker)
    @Override
    public Object aZ() {
        return value("basic_anti_flicker");
    }

    // anti-flicker modes (basic_anti_flicker)
    @Override
    public List<String> bn() {
        return range("basic_anti_flicker");
    }

    // no known data point: unsupported
    @Override
    public boolean bH() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public void a(ITuyaMqttCameraDeviceManager.PowerMode mode, OperatorMsgBean msg) {
        unknown("a", msg);
    }

    // no known data point: unsupported
    @Override
    public void bI() {
        unknown("bI", null);
    }

    // no known data point: unsupported
    @Override
    public boolean bJ() {
        return false;
    }

    // brightness supported (ipc_bright)
    @Override
    public boolean bK() {
        return schema("ipc_bright") != null;
    }

    // brightness (ipc_bright)
    @Override
    public Object bL() {
        return value("ipc_bright");
    }

    // brightness (ipc_bright)
    @Override
    public void d(int value, OperatorMsgBean msg) {
        publish("ipc_bright", value, msg);
    }

    // contrast supported (ipc_contrast)
    @Override
    public boolean bM() {
        return schema("ipc_contrast") != null;
    }

    // contrast (ipc_contrast)
    @Override
    public Object bN() {
        return value("ipc_contrast");
    }

    // contrast (ipc_contrast)
    @Override
    public void e(int value, OperatorMsgBean msg) {
        publish("ipc_contrast", value, msg);
    }

    // siren volume supported (ipc_siren_volume)
    @Override
    public boolean bO() {
        return schema("ipc_siren_volume") != null;
    }

    // siren volume (ipc_siren_volume)
    @Override
    public void f(int value, OperatorMsgBean msg) {
        publish("ipc_siren_volume", value, msg);
    }

    // siren volume (ipc_siren_volume)
    @Override
    public Object bP() {
        return value("ipc_siren_volume");
    }

    // siren duration supported (ipc_siren_duration)
    @Override
    public boolean bQ() {
        return schema("ipc_siren_duration") != null;
    }

    // siren duration (ipc_siren_duration)
    @Override
    public void g(int value, OperatorMsgBean msg) {
        publish("ipc_siren_duration", value, msg);
    }

    // siren duration (ipc_siren_duration)
    @Override
    public Object bR() {
        return value("ipc_siren_duration");
    }

    // video layout supported (ipc_video_layout)
    @Override
    public boolean bS() {
        return schema("ipc_video_layout") != null;
    }

    // video layouts (ipc_video_layout)
    @Override
    public List<String> bT() {
        return range("ipc_video_layout");
    }

    // video layout (ipc_video_layout)
    @Override
    public Object bU() {
        return value("ipc_video_layout");
    }

    // video layout (ipc_video_layout)
    @Override
    public void a(ITuyaMqttCameraDeviceManager.ViewType mode, OperatorMsgBean msg) {
        publish("ipc_video_layout", mode == null ? null : mode.getDpValue(), msg);
    }

    // mute recording supported (ipc_mute_record)
    @Override
    public boolean bV() {
        return schema("ipc_mute_record") != null;
    }

    // mute recording on (ipc_mute_record)
    @Override
    public boolean bW() {
        return Boolean.TRUE.equals(value("ipc_mute_record"));
    }

    // mute recording (ipc_mute_record)
    @Override
    public void v(boolean on, OperatorMsgBean msg) {
        publish("ipc_mute_record", on, msg);
    }

    // siren on alarm supported (ipc_auto_siren)
    @Override
    public boolean bX() {
        return schema("ipc_auto_siren") != null;
    }

    // siren on alarm on (ipc_auto_siren)
    @Override
    public boolean bY() {
        return Boolean.TRUE.equals(value("ipc_auto_siren"));
    }

    // siren on alarm (ipc_auto_siren)
    @Override
    public void w(boolean on, OperatorMsgBean msg) {
        publish("ipc_auto_siren", on, msg);
    }

    // object outline supported (ipc_object_outline)
    @Override
    public boolean bZ() {
        return schema("ipc_object_outline") != null;
    }

    // object outline (ipc_object_outline)
    @Override
    public void x(boolean on, OperatorMsgBean msg) {
        publish("ipc_object_outline", on, msg);
    }

    // preset points supported (ipc_preset_set)
    @Override
    public boolean ca() {
        return schema("ipc_preset_set") != null;
    }

    // object outline on (ipc_object_outline)
    @Override
    public boolean cb() {
        return Boolean.TRUE.equals(value("ipc_object_outline"));
    }

    // no known data point: unsupported
    @Override
    public void f(String value, OperatorMsgBean msg) {
        unknown("f", msg);
    }

    // no known data point: unsupported
    @Override
    public List<String> cc() {
        return new ArrayList<String>();
    }

    // no known data point: unsupported
    @Override
    public void g(String value, OperatorMsgBean msg) {
        unknown("g", msg);
    }

    // night vision modes (basic_nightvision)
    @Override
    public List<String> bk() {
        return range("basic_nightvision");
    }

    // PIR sensitivities (pir_switch)
    @Override
    public List<String> bl() {
        return range("pir_switch");
    }

    // ring tunes (chime_ring_tune)
    @Override
    public List<String> bm() {
        return range("chime_ring_tune");
    }

    // status indicator supported (basic_indicator)
    @Override
    public boolean bo() {
        return schema("basic_indicator") != null;
    }

    // status indicator on (basic_indicator)
    @Override
    public boolean bp() {
        return Boolean.TRUE.equals(value("basic_indicator"));
    }

    // status indicator (basic_indicator)
    @Override
    public void t(boolean on, OperatorMsgBean msg) {
        publish("basic_indicator", on, msg);
    }

    // station storages supported (supported_storage)
    @Override
    public boolean bq() {
        return schema("supported_storage") != null;
    }

    // station storages (supported_storage)
    @Override
    public Object br() {
        return value("supported_storage");
    }

    // no known data point: unsupported
    @Override
    public boolean bs() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public void bt() {
        unknown("bt", null);
    }

    // no known data point: unsupported
    @Override
    public boolean bu() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public void bv() {
        unknown("bv", null);
    }

    // no known data point: unsupported
    @Override
    public Object bw() {
        return null;
    }

    // no known data point: unsupported
    @Override
    public boolean bx() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public void h(OperatorMsgBean msg) {
        unknown("h", msg);
    }

    // no known data point: unsupported
    @Override
    public boolean by() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public void i(OperatorMsgBean msg) {
        unknown("i", msg);
    }

    // no known data point: unsupported
    @Override
    public boolean bz() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public void j(OperatorMsgBean msg) {
        unknown("j", msg);
    }

    // no known data point: unsupported
    @Override
    public boolean bA() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public Object bB() {
        return null;
    }

    // SD recording mode (record_mode)
    @Override
    public void a(ITuyaMqttCameraDeviceManager.RecordMode mode, OperatorMsgBean msg) {
        publish("record_mode", mode == null ? null : mode.getDpValue(), msg);
    }

    // no known data point: unsupported
    @Override
    public boolean bC() {
        return false;
    }

    // no known data point: unsupported
    @Override
    public void b(OperatorMsgBean msg, boolean on) {
        unknown("b", msg);
    }

    // no known data point: unsupported
    @Override
    public boolean bD() {
        return false;
    }

    // work mode supported (ipc_work_mode)
    @Override
    public boolean bE() {
        return schema("ipc_work_mode") != null;
    }

    // work mode (ipc_work_mode)
    @Override
    public Object bF() {
        return value("ipc_work_mode");
    }

    // work mode (ipc_work_mode)
    @Override
    public void a(OperatorMsgBean msg, ITuyaMqttCameraDeviceManager.SettingValue mode) {
        publish("ipc_work_mode", mode == null ? null : mode.getDpValue(), msg);
    }

    // restart supported (device_restart)
    @Override
    public boolean bG() {
        return schema("device_restart") != null;
    }

    // wake the low-power device (wireless_awake)
    @Override
    public void u(boolean on, OperatorMsgBean msg) {
        publish("wireless_awake", on, msg);
    }

    // Wi-Fi switching supported (ipc_wifi_switch)
    @Override
    public boolean cm() {
        return schema("ipc_wifi_switch") != null;
    }

    // brightness minimum (ipc_bright)
    @Override
    public Object cn() {
        return bound("ipc_bright", "min");
    }

    // brightness maximum (ipc_bright)
    @Override
    public Object co() {
        return bound("ipc_bright", "max");
    }

    // contrast minimum (ipc_contrast)
    @Override
    public Object cp() {
        return bound("ipc_contrast", "min");
    }

    // contrast maximum (ipc_contrast)
    @Override
    public Object cq() {
        return bound("ipc_contrast", "max");
    }

    // zoom minimum (ipc_zoom)
    @Override
    public Object cr() {
        return bound("ipc_zoom", "min");
    }

    // zoom maximum (ipc_zoom)
    @Override
    public Object cs() {
        return bound("ipc_zoom", "max");
    }
}
