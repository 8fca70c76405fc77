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
}
