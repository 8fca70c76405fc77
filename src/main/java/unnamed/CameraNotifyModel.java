/*
 * Carries one camera event: a device id fixed at construction, plus a mutable action, sub-action,
 * status, payload, error code, error message and extra value. CameraEventSender fills the fields
 * through the setters and posts the object on the event bus. Subscribers read the fields back
 * through the getters. Two nested enums list the actions and sub-actions an event can name. By
 * default the sub-action is NONE, the status is 0, and the action, payload and error fields are
 * null.
 */
package unnamed;

public class CameraNotifyModel {
    private CameraAction action;
    /**
     * Starts as NONE rather than null, so readers of a model that never had setSubAction called
     * still get an enum value.
     */
    private CameraSubAction subAction = CameraSubAction.NONE;
    private Object payload;
    /**
     * CameraEventSender sets 1 for plain and payload events and 2 for error events; the value
     * stays 0 only when setStatus is never called.
     */
    private int status = 0;
    private String errorCode;
    private String errorMsg;
    /**
     * Passed through unchanged from every CameraEventSender call; toString leaves it out.
     */
    private int extraValue;
    /**
     * Set only by the constructor and has no setter, so the device id cannot change after
     * construction.
     */
    private String devId;

    /**
     * Takes only the device id; every other field has to be set afterwards, as
     * CameraEventSender.buildEvent does.
     */
    public CameraNotifyModel(String devId) {
        this.devId = devId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CameraSubAction getSubAction() {
        return this.subAction;
    }

    public void setSubAction(CameraSubAction cameraSubAction) {
        this.subAction = cameraSubAction;
    }

    public String getDevId() {
        return this.devId;
    }

    public CameraAction getAction() {
        return this.action;
    }

    public void setAction(CameraAction cameraAction) {
        this.action = cameraAction;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Object getPayload() {
        return this.payload;
    }

    /**
     * Holds any object without a type check, so a subscriber has to cast it to whatever type the
     * sender stored.
     */
    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getExtraValue() {
        return this.extraValue;
    }

    public void setExtraValue(int extraValue) {
        this.extraValue = extraValue;
    }

    @Override
    public String toString() {
        // Prints the payload under the key obj and leaves out extraValue; both CameraEventSender
        // and EventBusHelper log this string.
        return "CameraNotifyModel{devId='" + this.devId + '\'' + ", action=" + this.action + ", subAction=" + this.subAction + ", obj=" + this.payload + ", status=" + this.status + ", errorCode='" + this.errorCode + '\'' + ", errorMsg='" + this.errorMsg + '\'' + '}';
    }

    /**
     * Top-level kind of camera event; toString on the model prints the constant name, so log lines
     * show these names exactly as written.
     */
    public enum CameraAction {
        CHIME_TIME_SIGNAL,
        CHIME_SIGNAL,
        CONNECT,
        FRAME_DATA,
        IFRAME,
        PREVIEW,
        SNAP,
        RECORD,
        TOCO_CONFIG,
        TALK,
        MUTE_SET,
        PLAYBACK_DATA,
        NVR_PREVIEW,
        FRAME_DIRECTION,
        FRAME_FLIP,
        PLAYBACK_TIME,
        HD_STATUS,
        SDCARD,
        FIRMWARE_UPGRADE,
        SLEEP,
        INDICATOR_LIGHT,
        WDR,
        // 视野/红外夜视模式
        IR_NIGHT_VISION_MODE,
        TRANSPARENT,
        WATERMARK,
        MOTION_MONITOR, // 运动侦测
        MOTION_TRACKING,
        CORRECT,
        SOUND_SWITCH, // 声音检测开关
        SOUND_SENSITIVITY, // 声音检测灵敏度
        PTZ,
        OPTICAL,
        WIFI_SIGNAL,
        WIFI_SWITCH,
        TEMPERATURE_SIGNAL,
        HUMIDITY_SIGNAL,
        FPS,
        CALIBRATION,
        BULB,
        /**
         * An enum constant named NULL, which is different from an unset action field: toString
         * shows the first as NULL and the second as null.
         */
        NULL,
        CLOUD_STORAGE,
        ELECTRIC,
        ALERT_SIREN,
        ELECTRIC_MODE,
        ELECTRIC_LOW_POWER_TIP,
        WIRELESS_AWAKE,
        SDCARD_RECORD_SWITCH,
        RECORD_MODEL, // sdcard录制模式
        DUPLEX,
        ELECTRIC_LOCK,
        PIR,
        DOOR_BELL_PICTURE,
        DOOE_BELL_RING_EXIST_STATUS,
        DOOR_BELL_RING_SOUNDS_SELECT,
        ANTI_FLICKER, // 抗闪开关
        DOOR_BELL_RING_VOLUME,
        TOCO_DEVICE_VOLUME,
        TOCO_SET_DEVICE_VOLUME,
        CLOUD_VIDEO,
        DEVICE_RESTART,
        DEVICE_REMOVE,
        DEVICE_UPDATE,
        DEVICE_SWITCH,
        CRY_SOUND,
        SESSION,
        MEMORY_POINT,
        HUNAN_FILTER,
        PET_FILTER,
        NETWORK_STATUS,
        DEVICE_STATUS,
        LLL_FULL_COLOR, // 微光
        DOOR_BELL_PREVIEW,
        FACE_RECOGNITION,
        SNAP_OPERATION,
        TALK_OPERATION,
        TALK_RESULT,
        RECORD_OPERATION,
        RECORD_RESULT,
        SDCARD_RECORD_MUTE_SWITCH, // sdcard 录音
        SDCARD_RECORD_LOOP_SWITCH, // sdcard 录制模式
        CAMERA_FOCUS,
        CAMERA_STOP_FOCUS,
        DISPLAY_BRIGHT,
        DISPLAY_CONTRAST,
        DISPLAY_SHARPNESS,
        SIREN_VOLUME,
        SIREN_DURATION,
        VIDEO_LAYOUT,
        OBJECT_OUTLINE,
        TRIGGER_SIREN,
        NVR_DOUBLE_CLICK,
        STATION_INDICATOR,
        STATION_STORAGE_SUPPORT,
        STATION_SD_STORAGE,
        STATION_SD_STATUS,
        STATION_SD_FORMAT,
        STATION_SD_UMOUNT,
        STATION_SD_FORMAT_STATE,
        STATION_HDD_STORAGE,
        STATION_HDD_STATUS,
        STATION_HDD_FORMAT,
        STATION_HDD_UMOUNT,
        STATION_HDD_FORMAT_STATE,
        STATION_STORAGE_CUR_SET,
        STATION_ALERT_SIREN,
        CAMERA_WORK_MODE,
        STATION_DEVICE_RESTART,
        PRESET_SET,
        PRESET_ACTION;
    }

    /**
     * Qualifier paired with a CameraAction on a model; NONE is the default for models that never
     * set one.
     */
    public enum CameraSubAction {
        START,
        STOP,
        SEEK,
        PAUSE,
        RESUME,
        VOICE,
        OVER,
        NONE,
        REQUEST_MONTH_DATE,
        REQUEST_DAY_DATE,
        REQUEST_STATUS,
        REQUEST_STORAGE,
        SET_STATUS,
        PROGRESS,
        FORMAT,
        UMOUNT,
        RECORD,
        AUDIO,
        SDCARD_STATUS,
        MEMORY_POINT_CRUISE_STATUS,
        MEMORY_POINT_OPERATE,
        MEMORY_POINT_CRUISE_SETTING,
        MEMORY_POINT_CRUISE_MODE,
        MEMORY_POINT_TIME_CRUISE_MODE,
        MEMORY_POINT_TIME_SETTING,
        SWITCH,
        SEPARATION,
        SENSITIVITY,
        ALL_TIME,
        TIME_PIECE,
        RECORD_NATIVE,
        VOLUME,
        CONTROLBORAD_REQUEST_DAY,
        CONTROLBORAD_STOP_PLAY,
        CONTROLBORAD_START_PLAY,
        CONTROLBORAD_STOP_PLAYBACK,
        CLOUD_CONFIG_DATA,
        VIDEO_INFO,
        CONTROLBORAD_MUTE,
        MOTION_SWITCH,
        MOTION_SCREEN_SETTING
    }
}
