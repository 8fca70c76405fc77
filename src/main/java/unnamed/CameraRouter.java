package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * 摄像头设置页打开其他模块页面的入口
 */
public class CameraRouter {

    // 固件升级页
    public static void openPanel(Context context, String devId, int themeId) {
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        SchemeNavigator.openScheme(context, "firmware_upgrade", bundle);
    }

    // 人脸识别页
    public static void openPage(Context context, String devId, int themeId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        SchemeNavigator.openScheme(context, "camera_face_recognition", bundle);
    }

    // 旧版移动侦测页
    public static void openOldMotionMonitor(Context context, String devId, int themeId) {
        context.startActivity(com.tuya.smart.ipc.old.panelmore.activity.MotionMonitorActivity.createIntent(devId, context));
    }

    // 网页（云存储购买页等）
    public static void openWebUri(String url) {
        SchemeNavigator.openScheme(AppContextUtil.getContext(), url);
    }

    // 基站存储页
    public static void openBaseStationStorage(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        SchemeNavigator.openScheme(context, "camera_station_storage", bundle);
    }

    // 切换 Wi-Fi 页
    public static void openWifiSwitch(Context context, String devId, int themeId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        SchemeNavigator.openScheme(context, "camera_wifi_switch", bundle);
    }

    // 预置点页
    public static void openPresetPoint(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        SchemeNavigator.openScheme(context, "camera_preset_point", bundle);
    }

    // 云盘页
    public static void openCloudDisk(Context context, String devId, int themeId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", devId);
        SchemeNavigator.openScheme(context, "camera_cloud_disk", bundle);
    }
}
