// Stand-in for the camera SDK's ITuyaMqttCameraDeviceController: a camera's data-point layer (implemented by DpCamera).
package com.tuya.smart.camera.devicecontrol;

import com.tuya.smart.camera.devicecontrol.bean.OperatorMsgBean;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.List;

// Method names are the SDK's obfuscated ones; each comment names the data point it works on.
public interface ITuyaMqttCameraDeviceController {
    // onCreate: listens to the device
    void a();

    // onDestroy: stops listening
    void b();

    // doorbell ring picture (doorbell_pic)
    Object getDoorBellPicture();

    // floodlight supported (floodlight_switch)
    boolean isLightSupported();

    // the operation with this id timed out
    void a(String id);

    // PTZ supported (ptz_control)
    boolean U();

    // PTZ directions (ptz_control)
    List<String> cd();

    // start PTZ in a direction (ptz_control)
    void a(ITuyaMqttCameraDeviceManager.ControlCode mode, OperatorMsgBean msg);

    // PTZ stop supported (ptz_stop)
    boolean V();

    // stop PTZ (ptz_stop)
    void c();

    // SD format supported (sd_format)
    boolean ad();

    // format the SD card (sd_format)
    void a(OperatorMsgBean msg);

    // ask the SD format progress (sd_format_state)
    void b(OperatorMsgBean msg);

    // no known data point: unsupported
    void c(OperatorMsgBean msg);

    // calibrate the PTZ (ptz_calibration)
    void f(OperatorMsgBean msg);

    // indicator light (basic_indicator)
    void a(boolean on, OperatorMsgBean msg);

    // wake the low-power device (wireless_awake)
    void d(boolean on, OperatorMsgBean msg);

    // battery lock (battery_lock)
    void b(boolean on, OperatorMsgBean msg);

    // flip the picture (basic_flip)
    void c(boolean on, OperatorMsgBean msg);

    // time watermark (basic_osd)
    void e(boolean on, OperatorMsgBean msg);

    // sleep (privacy) mode (basic_private)
    void f(boolean on, OperatorMsgBean msg);

    // motion detection alarm (motion_switch)
    void g(boolean on, OperatorMsgBean msg);

    // SD-card recording (record_switch)
    void h(boolean on, OperatorMsgBean msg);

    // wide dynamic range (basic_wdr)
    void i(boolean on, OperatorMsgBean msg);

    // sound detection (decibel_switch)
    void j(boolean on, OperatorMsgBean msg);

    // night vision mode (basic_nightvision)
    void a(ITuyaMqttCameraDeviceManager.StatusMode mode, OperatorMsgBean msg);

    // battery level (Integer, 0 when unknown) (wireless_electricity)
    Object L();

    // low-battery threshold (Integer, 0 when unknown) (wireless_lowpower)
    Object M();

    // motion sensitivity (motion_sensitivity)
    void a(ITuyaMqttCameraDeviceManager.RotateMode mode, OperatorMsgBean msg);

    // sound sensitivity (decibel_sensitivity)
    void a(ITuyaMqttCameraDeviceManager.SettingType mode, OperatorMsgBean msg);

    // PIR sensitivity (pir_switch)
    void a(ITuyaMqttCameraDeviceManager.AlgorithmMode mode, OperatorMsgBean msg);

    // motion alarm interval (motion_interval)
    void a(String value, OperatorMsgBean msg);

    // motion schedule "HH:mm|HH:mm" (motion_timer_setting)
    void b(String value, OperatorMsgBean msg);

    // motion schedule switch (motion_timer_switch)
    void l(boolean on, OperatorMsgBean msg);

    // low-battery threshold (wireless_lowpower)
    void a(int value, OperatorMsgBean msg);

    // picture flip mode (ipc_flip)
    void a(ITuyaMqttCameraDeviceManager.FlipMode mode, OperatorMsgBean msg);

    // battery lock on (battery_lock)
    boolean f();

    // picture flipped (basic_flip)
    boolean g();

    // motion alarm on (motion_switch)
    boolean h();

    // SD recording on (record_switch)
    boolean j();

    // sleep mode on (basic_private)
    boolean k();

    // indicator light on (basic_indicator)
    boolean l();

    // watermark on (basic_osd)
    boolean m();

    // WDR on (basic_wdr)
    boolean n();

    // sound detection on (decibel_switch)
    boolean o();

    // motion schedule on (motion_timer_switch)
    boolean p();

    // motion schedule (motion_timer_setting)
    String q();

    // night vision mode (basic_nightvision)
    Object r();

    // motion schedule (motion_timer_setting)
    Object s();

    // ask the SD status (sd_status)
    void e(OperatorMsgBean msg);

    // ask the SD capacity (sd_storge)
    void d(OperatorMsgBean msg);

    // SD capacity "total|video|free" (sd_storge)
    Object t();

    // motion alarm interval (motion_interval)
    Object u();

    // motion sensitivity (motion_sensitivity)
    Object v();

    // SD recording mode (record_mode)
    Object w();

    // sound sensitivity (decibel_sensitivity)
    Object x();

    // no known data point: unsupported
    Object y();

    // no known data point: unsupported
    Object z();

    // no known data point: unsupported
    Object A();

    // battery level (wireless_electricity)
    Object C();

    // power source (wireless_powermode)
    Object D();

    // low-battery threshold (wireless_lowpower)
    Object E();

    // PIR sensitivity (pir_switch)
    Object G();

    // no known data point: unsupported
    Object H();

    // motion alarm supported (motion_switch)
    boolean R();

    // SD capacity supported (sd_storge)
    boolean S();

    // sleep mode supported (basic_private)
    boolean T();

    // indicator light supported (basic_indicator)
    boolean W();

    // picture flip supported (basic_flip)
    boolean X();

    // watermark supported (basic_osd)
    boolean Y();

    // WDR supported (basic_wdr)
    boolean Z();

    // night vision supported (basic_nightvision)
    boolean aa();

    // motion schedule supported (motion_timer_setting)
    boolean ab();

    // PTZ calibration supported (ptz_calibration)
    boolean ac();

    // motion interval supported (motion_interval)
    boolean ae();

    // motion sensitivity supported (motion_sensitivity)
    boolean af();

    // sound detection supported (decibel_switch)
    boolean ah();

    // sound sensitivity supported (decibel_sensitivity)
    boolean ag();

    // the low-power device is awake (wireless_awake)
    boolean ai();

    // cloud storage available
    boolean aj();

    // SD status (1 normal .. 5 no card) (sd_status)
    Object B();

    // SD status supported (sd_status)
    boolean am();

    // motion schedule switch supported (motion_timer_switch)
    boolean ak();

    // motion schedule supported (motion_timer_setting)
    boolean al();

    // battery level supported (wireless_electricity)
    boolean an();

    // power source supported (wireless_powermode)
    boolean ao();

    // no known data point: unsupported
    boolean P();

    // no known data point: unsupported
    boolean Q();

    // no known data point: unsupported
    boolean ap();

    // SD recording supported (record_switch)
    boolean aq();

    // SD recording mode supported (record_mode)
    boolean ar();

    // no known data point: unsupported
    Object F();

    // battery lock supported (battery_lock)
    boolean as();

    // PIR supported (pir_switch)
    boolean at();

    // no known data point: unsupported
    void d();

    // motion intervals (motion_interval)
    ArrayList<Object> ba();

    // pair/remove the doorbell chime (doorbell_ring_exist)
    void a(ITuyaMqttCameraDeviceManager.SdMode mode, OperatorMsgBean msg);

    // doorbell chime state (doorbell_ring_exist)
    Object I();

    // doorbell chime supported (doorbell_ring_exist)
    boolean au();

    // ring tune supported (chime_ring_tune)
    boolean av();

    // ring tune (chime_ring_tune)
    void a(ITuyaMqttCameraDeviceManager.IntervalMode mode, OperatorMsgBean msg);

    // ring tune (chime_ring_tune)
    Object J();

    // ring volume supported (chime_ring_volume)
    boolean aw();

    // restart supported (device_restart)
    boolean az();

    // ring volume (chime_ring_volume)
    void b(int value, OperatorMsgBean msg);

    // ring volume (chime_ring_volume)
    Object K();

    // device volume supported (basic_device_volume)
    boolean ax();

    // motion tracking (motion_tracking)
    void k(boolean on, OperatorMsgBean msg);

    // motion tracking on (motion_tracking)
    boolean i();

    // motion tracking supported (motion_tracking)
    boolean ay();

    // the device
    ITuyaDevice bb();

    // restart the device (device_restart)
    void bc();

    // chime type (chime_settings)
    void a(ITuyaMqttCameraDeviceManager.RecordType mode, OperatorMsgBean msg);

    // chime type supported (chime_settings)
    boolean aA();

    // chime time supported (chime_ring_time)
    boolean aB();

    // chime time (s) (chime_ring_time)
    void c(int value, OperatorMsgBean msg);

    // chime time (s) (chime_ring_time)
    Object O();

    // chime type (chime_settings)
    Object N();

    // chime types (chime_settings)
    List<String> ce();

    // chime time maximum (chime_ring_time)
    Object aJ();

    // chime time minimum (chime_ring_time)
    Object aI();

    // motion detection area (motion_area)
    void d(String value, OperatorMsgBean msg);

    // humanoid filter (humanoid_filter)
    void o(boolean on, OperatorMsgBean msg);

    // humanoid filter on (humanoid_filter)
    boolean aK();

    // humanoid filter supported (humanoid_filter)
    boolean aL();

    // pet detection (pet_detection)
    void p(boolean on, OperatorMsgBean msg);

    // pet detection on (pet_detection)
    boolean aM();

    // pet detection supported (pet_detection)
    boolean aN();

    // no known data point: unsupported
    void q(boolean on, OperatorMsgBean msg);

    // no known data point: unsupported
    boolean aO();

    // no known data point: unsupported
    boolean aP();

    // no known data point: unsupported
    void a(ITuyaMqttCameraDeviceManager.RecordSetting mode, OperatorMsgBean msg);

    // no known data point: unsupported
    Object aQ();

    // no known data point: unsupported
    boolean aR();

    // no known data point: unsupported
    void a(ITuyaMqttCameraDeviceManager.SwitchCode mode, OperatorMsgBean msg);

    // no known data point: unsupported
    Object aS();

    // no known data point: unsupported
    boolean aT();

    // no known data point: unsupported
    void e(String value, OperatorMsgBean msg);

    // no known data point: unsupported
    String aU();

    // no known data point: unsupported
    boolean aV();

    // no known data point: unsupported
    boolean aW();

    // no known data point: unsupported
    boolean aX();

    // no known data point: unsupported
    void g(OperatorMsgBean msg);

    // no known data point: unsupported
    boolean e();

    // flip mode supported (ipc_flip)
    boolean cf();

    // flip mode (ipc_flip)
    Object cg();

    // flip mode (ipc_flip)
    void a(ITuyaMqttCameraDeviceManager.FlipState mode, OperatorMsgBean msg);

    // flip modes (ipc_flip)
    List<String> ch();

    // zoom supported (ipc_zoom)
    boolean ci();

    // zoom (ipc_zoom)
    Object cj();

    // zoom (ipc_zoom)
    void h(int value, OperatorMsgBean msg);

    // loop recording supported (record_loop)
    boolean ck();

    // loop recording on (record_loop)
    boolean cl();

    // loop recording (record_loop)
    void y(boolean on, OperatorMsgBean msg);

    // motion area switch supported (motion_area_switch)
    boolean aC();

    // motion area on (Boolean) (motion_area_switch)
    Object aD();

    // motion area switch (motion_area_switch)
    void m(boolean on, OperatorMsgBean msg);

    // motion area supported (motion_area)
    boolean aE();

    // motion area (motion_area)
    Object aF();

    // no known data point: unsupported
    void c(String value, OperatorMsgBean msg);

    // cry detection supported (cry_detection_switch)
    boolean aG();

    // cry detection on (cry_detection_switch)
    boolean aH();

    // cry detection (cry_detection_switch)
    void n(boolean on, OperatorMsgBean msg);

    // low-light full colour supported (basic_shimmer)
    boolean bd();

    // low-light full colour on (basic_shimmer)
    boolean be();

    // low-light full colour (basic_shimmer)
    void r(boolean on, OperatorMsgBean msg);

    // no known data point: unsupported
    boolean bf();

    // no known data point: unsupported
    void a(OperatorMsgBean msg, boolean on);

    // no known data point: unsupported
    boolean bg();

    // no known data point: unsupported
    boolean bh();

    // no known data point: unsupported
    void s(boolean on, OperatorMsgBean msg);

    // face recognition supported (ai_fr_switch)
    boolean bi();

    // cloud storage available
    boolean bj();

    // anti-flicker supported (basic_anti_flicker)
    boolean aY();

    // anti-flicker (basic_anti_flicker)
    void a(ITuyaMqttCameraDeviceManager.SpeakerMode mode, OperatorMsgBean msg);

    // anti-flicker (basic_anti_flicker)
    Object aZ();

    // anti-flicker modes (basic_anti_flicker)
    List<String> bn();

    // no known data point: unsupported
    boolean bH();

    // no known data point: unsupported
    void a(ITuyaMqttCameraDeviceManager.PowerMode mode, OperatorMsgBean msg);

    // no known data point: unsupported
    void bI();

    // no known data point: unsupported
    boolean bJ();

    // brightness supported (ipc_bright)
    boolean bK();

    // brightness (ipc_bright)
    Object bL();

    // brightness (ipc_bright)
    void d(int value, OperatorMsgBean msg);

    // contrast supported (ipc_contrast)
    boolean bM();

    // contrast (ipc_contrast)
    Object bN();

    // contrast (ipc_contrast)
    void e(int value, OperatorMsgBean msg);

    // siren volume supported (ipc_siren_volume)
    boolean bO();

    // siren volume (ipc_siren_volume)
    void f(int value, OperatorMsgBean msg);

    // siren volume (ipc_siren_volume)
    Object bP();

    // siren duration supported (ipc_siren_duration)
    boolean bQ();

    // siren duration (ipc_siren_duration)
    void g(int value, OperatorMsgBean msg);

    // siren duration (ipc_siren_duration)
    Object bR();

    // video layout supported (ipc_video_layout)
    boolean bS();

    // video layouts (ipc_video_layout)
    List<String> bT();

    // video layout (ipc_video_layout)
    Object bU();

    // video layout (ipc_video_layout)
    void a(ITuyaMqttCameraDeviceManager.ViewType mode, OperatorMsgBean msg);

    // mute recording supported (ipc_mute_record)
    boolean bV();

    // mute recording on (ipc_mute_record)
    boolean bW();

    // mute recording (ipc_mute_record)
    void v(boolean on, OperatorMsgBean msg);

    // siren on alarm supported (ipc_auto_siren)
    boolean bX();

    // siren on alarm on (ipc_auto_siren)
    boolean bY();

    // siren on alarm (ipc_auto_siren)
    void w(boolean on, OperatorMsgBean msg);

    // object outline supported (ipc_object_outline)
    boolean bZ();

    // object outline (ipc_object_outline)
    void x(boolean on, OperatorMsgBean msg);

    // preset points supported (ipc_preset_set)
    boolean ca();

    // object outline on (ipc_object_outline)
    boolean cb();

    // no known data point: unsupported
    void f(String value, OperatorMsgBean msg);

    // no known data point: unsupported
    List<String> cc();

    // no known data point: unsupported
    void g(String value, OperatorMsgBean msg);

    // night vision modes (basic_nightvision)
    List<String> bk();

    // PIR sensitivities (pir_switch)
    List<String> bl();

    // ring tunes (chime_ring_tune)
    List<String> bm();

    // status indicator supported (basic_indicator)
    boolean bo();

    // status indicator on (basic_indicator)
    boolean bp();

    // status indicator (basic_indicator)
    void t(boolean on, OperatorMsgBean msg);

    // station storages supported (supported_storage)
    boolean bq();

    // station storages (supported_storage)
    Object br();

    // no known data point: unsupported
    boolean bs();

    // no known data point: unsupported
    void bt();

    // no known data point: unsupported
    boolean bu();

    // no known data point: unsupported
    void bv();

    // no known data point: unsupported
    Object bw();

    // no known data point: unsupported
    boolean bx();

    // no known data point: unsupported
    void h(OperatorMsgBean msg);

    // no known data point: unsupported
    boolean by();

    // no known data point: unsupported
    void i(OperatorMsgBean msg);

    // no known data point: unsupported
    boolean bz();

    // no known data point: unsupported
    void j(OperatorMsgBean msg);

    // no known data point: unsupported
    boolean bA();

    // no known data point: unsupported
    Object bB();

    // SD recording mode (record_mode)
    void a(ITuyaMqttCameraDeviceManager.RecordMode mode, OperatorMsgBean msg);

    // no known data point: unsupported
    boolean bC();

    // no known data point: unsupported
    void b(OperatorMsgBean msg, boolean on);

    // no known data point: unsupported
    boolean bD();

    // work mode supported (ipc_work_mode)
    boolean bE();

    // work mode (ipc_work_mode)
    Object bF();

    // work mode (ipc_work_mode)
    void a(OperatorMsgBean msg, ITuyaMqttCameraDeviceManager.SettingValue mode);

    // restart supported (device_restart)
    boolean bG();

    // wake the low-power device (wireless_awake)
    void u(boolean on, OperatorMsgBean msg);

    // Wi-Fi switching supported (ipc_wifi_switch)
    boolean cm();

    // brightness minimum (ipc_bright)
    Object cn();

    // brightness maximum (ipc_bright)
    Object co();

    // contrast minimum (ipc_contrast)
    Object cp();

    // contrast maximum (ipc_contrast)
    Object cq();

    // zoom minimum (ipc_zoom)
    Object cr();

    // zoom maximum (ipc_zoom)
    Object cs();
}
