// Stand-in for the camera SDK's ITuyaMqttCameraDeviceManager: a camera's settings (the app's MqttCameraDeviceManager).
package com.tuya.smart.camera.devicecontrol;

import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.List;

// Method names are the SDK's obfuscated ones; each comment names the data point it works on (see DpCamera).
// The mode types are implemented by the app's enums, whose getDpValue() is the value published.
public interface ITuyaMqttCameraDeviceManager {

    // PTZ direction (ptz_control).
    interface ControlCode {
        String getDpValue();
    }

    // Night vision mode (basic_nightvision).
    interface StatusMode {
        String getDpValue();
    }

    // Motion sensitivity (motion_sensitivity), e.g. the app's MotionSensitivity.
    interface RotateMode {
        String getDpValue();
    }

    // Sound sensitivity (decibel_sensitivity), e.g. the app's SoundSensitivity.
    interface SettingType {
        String getDpValue();
    }

    // PIR sensitivity (pir_switch).
    interface AlgorithmMode {
        String getDpValue();
    }

    // Picture flip mode (ipc_flip), e.g. the app's FlipMode.
    interface FlipMode {
        String getDpValue();
    }

    // Doorbell chime pairing (doorbell_ring_exist), e.g. the app's ChimeValue.
    interface SdMode {
        String getDpValue();
    }

    // Ring tune (chime_ring_tune).
    interface IntervalMode {
        String getDpValue();
    }

    // Chime type (chime_settings), e.g. the app's ChimeType.
    interface RecordType {
        String getDpValue();
    }

    // No known data point.
    interface RecordSetting {
        String getDpValue();
    }

    // No known data point.
    interface SwitchCode {
        String getDpValue();
    }

    // Picture flip mode (ipc_flip), like FlipMode.
    interface FlipState {
        String getDpValue();
    }

    // Anti-flicker (basic_anti_flicker), e.g. the app's AntiFlickerMode.
    interface SpeakerMode {
        String getDpValue();
    }

    // No known data point.
    interface PowerMode {
        String getDpValue();
    }

    // Video layout (ipc_video_layout), e.g. the app's VideoLayoutMode.
    interface ViewType {
        String getDpValue();
    }

    // SD recording mode (record_mode), e.g. the app's RecordMode.
    interface RecordMode {
        String getDpValue();
    }

    // Work mode of a low-power camera (ipc_work_mode), e.g. the app's PowerWorkMode.
    interface SettingValue {
        String getDpValue();
    }

    default void init() {
        a();
    }

    default void onDestroy() {
        b();
    }

    default void destroy() {
        b();
    }

    default boolean isPtzSupported() {
        return ab();
    }

    // live sound of the stream can always be muted (no data point)
    default boolean isMuteSupported() {
        return true;
    }

    default boolean supportsMute() {
        return isMuteSupported();
    }

    // floodlight (floodlight_switch)
    boolean isLightSupported();

    // face recognition supported (ai_fr_switch)
    default boolean isFaceRecognitionEnabled() {
        return bm();
    }

    // the paid AI service: never bought here
    default boolean isAiServiceEnabled() {
        return false;
    }

    // AI detection switch: no known data point, off
    default boolean isAiDetectEnabled() {
        return false;
    }

    // AI detection switch: no known data point, does nothing
    default void setAiDetectEnabled(boolean on) {
    }

    // onCreate: listens to the device
    void a();

    // onDestroy: stops listening
    void b();

    // PTZ supported (ptz_control)
    boolean ab();

    // PTZ directions (ptz_control)
    List<String> cl();

    // start PTZ in a direction (ptz_control)
    void a(ControlCode code);

    // stop PTZ (ptz_stop)
    void c();

    // format the SD card (sd_format)
    void d();

    // ask the SD format progress (sd_format_state)
    void i();

    // unmount the SD card (sd_umount): no known data point, does nothing
    default void unmountSdCard() {
    }

    // no known data point: unsupported
    void j();

    // calibrate the PTZ (ptz_calibration)
    void k();

    // indicator light (basic_indicator)
    void a(boolean status);

    // wake the low-power device (wireless_awake)
    void l(boolean status);

    // battery lock (battery_lock)
    void b(boolean status);

    // flip the picture (basic_flip)
    void c(boolean status);

    // time watermark (basic_osd)
    void d(boolean status);

    // sleep (privacy) mode (basic_private)
    void e(boolean status);

    // motion detection alarm (motion_switch)
    void f(boolean status);

    // SD-card recording (record_switch)
    void g(boolean status);

    // wide dynamic range (basic_wdr)
    void h(boolean status);

    // sound detection (decibel_switch)
    void i(boolean status);

    // night vision mode (basic_nightvision)
    void a(StatusMode status);

    // battery level (Integer, 0 when unknown) (wireless_electricity)
    int e();

    // low-battery threshold (Integer, 0 when unknown) (wireless_lowpower)
    int f();

    // motion sensitivity (motion_sensitivity)
    void a(RotateMode rotate);

    // sound sensitivity (decibel_sensitivity)
    void a(SettingType type);

    // PIR sensitivity (pir_switch)
    void a(AlgorithmMode algorithm);

    // motion alarm interval (motion_interval)
    void a(String range);

    // motion schedule "HH:mm|HH:mm" (motion_timer_setting)
    void b(String id);

    // motion schedule switch (motion_timer_switch)
    void k(boolean status);

    // low-battery threshold (wireless_lowpower)
    void a(int grade);

    // picture flip mode (ipc_flip)
    void a(FlipMode flip);

    // battery lock on (battery_lock)
    boolean m();

    // picture flipped (basic_flip)
    boolean n();

    // motion alarm on (motion_switch)
    boolean o();

    // SD recording on (record_switch)
    boolean p();

    // sleep mode on (basic_private)
    boolean q();

    // indicator light on (basic_indicator)
    boolean r();

    // watermark on (basic_osd)
    boolean s();

    // WDR on (basic_wdr)
    boolean t();

    // sound detection on (decibel_switch)
    boolean u();

    // motion schedule on (motion_timer_switch)
    boolean v();

    // motion schedule (motion_timer_setting)
    String x();

    // night vision mode (basic_nightvision)
    Object y();

    // motion schedule (motion_timer_setting)
    Object z();

    // ask the SD status (sd_status)
    void h();

    // ask the SD capacity (sd_storge)
    void g();

    // SD capacity "total|video|free" (sd_storge)
    Object A();

    // motion alarm interval (motion_interval)
    Object B();

    // motion sensitivity (motion_sensitivity)
    Object C();

    // SD recording mode (record_mode)
    Object D();

    // sound sensitivity (decibel_sensitivity)
    Object E();

    // no known data point: unsupported
    Object F();

    // no known data point: unsupported
    Object G();

    // no known data point: unsupported
    Object H();

    // battery level (wireless_electricity)
    Object J();

    // power source (wireless_powermode)
    Object K();

    // low-battery threshold (wireless_lowpower)
    Object L();

    // PIR sensitivity (pir_switch)
    Object N();

    // no known data point: unsupported
    Object O();

    // motion alarm supported (motion_switch)
    boolean S();

    // SD capacity supported (sd_storge)
    boolean V();

    // sleep mode supported (basic_private)
    boolean W();

    // indicator light supported (basic_indicator)
    boolean X();

    // picture flip supported (basic_flip)
    boolean Y();

    // watermark supported (basic_osd)
    boolean Z();

    // WDR supported (basic_wdr)
    boolean aa();

    // night vision supported (basic_nightvision)
    boolean ac();

    // motion schedule supported (motion_timer_setting)
    boolean ad();

    // PTZ calibration supported (ptz_calibration)
    boolean ae();

    // SD format supported (sd_format)
    boolean af();

    // motion interval supported (motion_interval)
    boolean R();

    // motion sensitivity supported (motion_sensitivity)
    boolean Q();

    // sound detection supported (decibel_switch)
    boolean ag();

    // sound sensitivity supported (decibel_sensitivity)
    boolean ah();

    // the low-power device is awake (wireless_awake)
    boolean ai();

    // cloud storage available: never here
    boolean aj();

    // SD status (1 normal .. 5 no card) (sd_status)
    Object I();

    // SD status supported (sd_status)
    boolean ak();

    // motion schedule switch supported (motion_timer_switch)
    boolean T();

    // motion schedule supported (motion_timer_setting)
    boolean U();

    // battery level supported (wireless_electricity)
    boolean al();

    // power source supported (wireless_powermode)
    boolean am();

    // no known data point: unsupported
    boolean ao();

    // no known data point: unsupported
    boolean ap();

    // no known data point: unsupported
    boolean an();

    // SD recording supported (record_switch)
    boolean aq();

    // SD recording mode supported (record_mode)
    boolean ar();

    // no known data point: unsupported
    Object M();

    // battery lock supported (battery_lock)
    boolean at();

    // PIR supported (pir_switch)
    boolean au();

    // no known data point: unsupported
    void l();

    // motion intervals (motion_interval)
    ArrayList<Object> aC();

    // pair/remove the doorbell chime (doorbell_ring_exist)
    void a(SdMode sdMode);

    // doorbell chime state (doorbell_ring_exist)
    Object P();

    // doorbell chime supported (doorbell_ring_exist)
    boolean aw();

    // doorbell ring picture (doorbell_pic)
    Object getDoorBellPicture();

    // ring tune supported (chime_ring_tune)
    boolean ay();

    // ring tune (chime_ring_tune)
    void a(IntervalMode interval);

    // ring tune (chime_ring_tune)
    Object az();

    // ring volume supported (chime_ring_volume)
    boolean aA();

    // restart supported (device_restart)
    boolean av();

    // ring volume (chime_ring_volume)
    void b(int threshold);

    // ring volume (chime_ring_volume)
    Object aB();

    // device volume supported (basic_device_volume)
    boolean ax();

    // motion tracking (motion_tracking)
    void j(boolean status);

    // motion tracking on (motion_tracking)
    boolean w();

    // motion tracking supported (motion_tracking)
    boolean as();

    // the device
    ITuyaDevice aD();

    // restart the device (device_restart)
    void bg();

    // chime type (chime_settings)
    void a(RecordType recordType);

    // chime type supported (chime_settings)
    boolean aE();

    // chime time supported (chime_ring_time)
    boolean aF();

    // chime time (s) (chime_ring_time)
    void c(int direction);

    // chime time (s) (chime_ring_time)
    Object aK();

    // chime type (chime_settings)
    Object aI();

    // chime types (chime_settings)
    List<String> aJ();

    // chime time maximum (chime_ring_time)
    Object aG();

    // chime time minimum (chime_ring_time)
    Object aH();

    // motion detection area (motion_area)
    void c(String data);

    // humanoid filter (humanoid_filter)
    void m(boolean status);

    // humanoid filter on (humanoid_filter)
    boolean aL();

    // humanoid filter supported (humanoid_filter)
    boolean aM();

    // pet detection (pet_detection)
    void n(boolean status);

    // pet detection on (pet_detection)
    boolean aN();

    // pet detection supported (pet_detection)
    boolean aO();

    // no known data point: unsupported
    void o(boolean status);

    // no known data point: unsupported
    boolean aP();

    // no known data point: unsupported
    boolean aQ();

    // no known data point: unsupported
    void a(RecordSetting record);

    // no known data point: unsupported
    Object aR();

    // no known data point: unsupported
    boolean aS();

    // no known data point: unsupported
    void a(SwitchCode switchCode);

    // no known data point: unsupported
    Object aT();

    // no known data point: unsupported
    boolean aU();

    // no known data point: unsupported
    void d(String sdcardDrive);

    // no known data point: unsupported
    String aV();

    // no known data point: unsupported
    boolean aW();

    // no known data point: unsupported
    boolean aX();

    // no known data point: unsupported
    boolean aY();

    // no known data point: unsupported
    void bd();

    // no known data point: unsupported
    boolean cn();

    // flip mode supported (ipc_flip)
    boolean co();

    // flip mode (ipc_flip)
    Object cp();

    // flip mode (ipc_flip)
    void a(FlipState flip);

    // flip modes (ipc_flip)
    List<String> cq();

    // zoom supported (ipc_zoom)
    boolean cr();

    // zoom (ipc_zoom)
    Object cs();

    // zoom (ipc_zoom)
    void h(int zoomSize);

    // loop recording supported (record_loop)
    boolean ct();

    // loop recording on (record_loop)
    boolean cu();

    // loop recording (record_loop)
    void A(boolean status);

    // motion area switch supported (motion_area_switch)
    boolean aZ();

    // motion area on (Boolean) (motion_area_switch)
    boolean ba();

    // motion area switch (motion_area_switch)
    void p(boolean status);

    // motion area supported (motion_area)
    boolean bb();

    // motion area (motion_area)
    Object bc();

    // no known data point: unsupported
    void e(String moduleId);

    // cry detection supported (cry_detection_switch)
    boolean be();

    // cry detection on (cry_detection_switch)
    boolean bf();

    // cry detection (cry_detection_switch)
    void q(boolean status);

    // low-light full colour supported (basic_shimmer)
    boolean bh();

    // low-light full colour on (basic_shimmer)
    boolean bi();

    // low-light full colour (basic_shimmer)
    void r(boolean status);

    // no known data point: unsupported
    boolean bj();

    // no known data point: unsupported
    void s(boolean status);

    // no known data point: unsupported
    boolean bk();

    // no known data point: unsupported
    boolean bl();

    // no known data point: unsupported
    void t(boolean status);

    // face recognition supported (ai_fr_switch)
    boolean bm();

    // cloud storage available: never here
    boolean bn();

    // anti-flicker supported (basic_anti_flicker)
    boolean bo();

    // anti-flicker (basic_anti_flicker)
    void a(SpeakerMode speaker);

    // anti-flicker (basic_anti_flicker)
    Object bp();

    // anti-flicker modes (basic_anti_flicker)
    List<String> bt();

    // no known data point: unsupported
    boolean bQ();

    // no known data point: unsupported
    void a(PowerMode power);

    // no known data point: unsupported
    void bR();

    // no known data point: unsupported
    boolean bS();

    // brightness supported (ipc_bright)
    boolean bT();

    // brightness (ipc_bright)
    Object bU();

    // brightness (ipc_bright)
    void d(int delay);

    // contrast supported (ipc_contrast)
    boolean bV();

    // contrast (ipc_contrast)
    Object bW();

    // contrast (ipc_contrast)
    void e(int threshold);

    // siren volume supported (ipc_siren_volume)
    boolean bX();

    // siren volume (ipc_siren_volume)
    void f(int cv);

    // siren volume (ipc_siren_volume)
    Object bY();

    // siren duration supported (ipc_siren_duration)
    boolean bZ();

    // siren duration (ipc_siren_duration)
    void g(int dv);

    // siren duration (ipc_siren_duration)
    Object ca();

    // video layout supported (ipc_video_layout)
    boolean cb();

    // video layouts (ipc_video_layout)
    List<String> cc();

    // video layout (ipc_video_layout)
    Object cd();

    // video layout (ipc_video_layout)
    void a(ViewType viewType);

    // mute recording supported (ipc_mute_record)
    boolean ce();

    // mute recording on (ipc_mute_record)
    boolean cf();

    // mute recording (ipc_mute_record)
    void x(boolean status);

    // siren on alarm supported (ipc_auto_siren)
    boolean cg();

    // siren on alarm on (ipc_auto_siren)
    boolean ch();

    // siren on alarm (ipc_auto_siren)
    void y(boolean status);

    // object outline supported (ipc_object_outline)
    boolean ci();

    // object outline (ipc_object_outline)
    void z(boolean status);

    // preset points supported (ipc_preset_set)
    boolean cj();

    // object outline on (ipc_object_outline)
    boolean ck();

    // no known data point: unsupported
    void f(String data);

    // no known data point: unsupported
    List<String> cm();

    // no known data point: unsupported
    void g(String url);

    // night vision modes (basic_nightvision)
    List<String> bq();

    // PIR sensitivities (pir_switch)
    List<String> br();

    // ring tunes (chime_ring_tune)
    List<String> bs();

    // status indicator supported (basic_indicator)
    boolean bu();

    // status indicator on (basic_indicator)
    boolean bv();

    // status indicator (basic_indicator)
    void u(boolean status);

    // station storages supported (supported_storage)
    boolean bw();

    // station storages (supported_storage)
    Object bx();

    // no known data point: unsupported
    boolean by();

    // no known data point: unsupported
    void bz();

    // no known data point: unsupported
    boolean bA();

    // no known data point: unsupported
    void bB();

    // no known data point: unsupported
    Object bC();

    // no known data point: unsupported
    boolean bD();

    // no known data point: unsupported
    void bE();

    // no known data point: unsupported
    boolean bF();

    // no known data point: unsupported
    void bG();

    // no known data point: unsupported
    boolean bH();

    // no known data point: unsupported
    void bI();

    // no known data point: unsupported
    boolean bJ();

    // no known data point: unsupported
    Object bK();

    // SD recording mode (record_mode)
    void a(RecordMode recordType);

    // no known data point: unsupported
    boolean bL();

    // no known data point: unsupported
    void v(boolean method);

    // no known data point: unsupported
    boolean bM();

    // work mode supported (ipc_work_mode)
    boolean bN();

    // work mode (ipc_work_mode)
    Object bO();

    // work mode (ipc_work_mode)
    void a(SettingValue value);

    // restart supported (device_restart)
    boolean bP();

    // wake the low-power device (wireless_awake)
    void w(boolean status);

    // Wi-Fi switching supported (ipc_wifi_switch)
    boolean cv();

    // brightness minimum (ipc_bright)
    Object cw();

    // brightness maximum (ipc_bright)
    Object cx();

    // contrast minimum (ipc_contrast)
    Object cy();

    // contrast maximum (ipc_contrast)
    Object cz();

    // zoom minimum (ipc_zoom)
    Object cA();

    // zoom maximum (ipc_zoom)
    Object cB();
}
