package unnamed;

/**
 * dp 处理者用的事件分类：Category 对应 CameraNotifyModel.CameraAction，Action 对应 CameraSubAction（同名）
 */
public class CameraEventModel {

    public enum Category {
        DEVICE_RESTART, ELECTRIC_MODE, FACE_RECOGNITION, FRAME_DIRECTION, HUMIDITY_SIGNAL, HUNAN_FILTER, LLL_FULL_COLOR,
        MEMORY_POINT, MOTION_MONITOR, MOTION_TRACKING, OBJECT_OUTLINE, PET_FILTER, PRESET_ACTION, PRESET_SET, PTZ, SDCARD,
        SDCARD_RECORD_LOOP_SWITCH, SDCARD_RECORD_MUTE_SWITCH, SDCARD_RECORD_SWITCH, SIREN_DURATION, SIREN_VOLUME, SLEEP,
        SOUND_SWITCH, STATION_DEVICE_RESTART, TRIGGER_SIREN, RECORD_MODEL;

        public CameraNotifyModel.CameraAction toCameraAction() {
            return CameraNotifyModel.CameraAction.valueOf(name());
        }
    }

    public enum Action {
        ALL_TIME, FORMAT, MEMORY_POINT_CRUISE_SETTING, MEMORY_POINT_OPERATE, MEMORY_POINT_TIME_SETTING, MOTION_SCREEN_SETTING,
        MOTION_SWITCH, PROGRESS, RECORD_NATIVE, REQUEST_STORAGE, SDCARD_STATUS, SWITCH, TIME_PIECE, UMOUNT, SENSITIVITY, SEPARATION;

        public CameraNotifyModel.CameraSubAction toSubAction() {
            return CameraNotifyModel.CameraSubAction.valueOf(name());
        }
    }
}
