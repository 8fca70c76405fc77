package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.lang.ref.WeakReference;

/**
 * 面板模块：启动面板，记录当前显示的面板页
 */
public class PanelManager {

    private static final PanelManager instance = new PanelManager();

    private static WeakReference<Activity> currentActivity;

    public static PanelManager getInstance() {
        return instance;
    }

    /** 当前显示的面板页，没有时为 null */
    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * 打开面板（从应用上下文启动）；type 1 为设备，2 为群组
     */
    public void startPanel(DeviceBean deviceBean, long groupId, int type, String uiId, String version) {
        if (deviceBean.getProductBean() != null && deviceBean.getProductBean().getUiInfo() != null
                && TextUtils.equals("RN", deviceBean.getProductBean().getUiInfo().getType())) {
            PanelNavigator.openRnPanel(null, deviceBean, groupId, uiId, version, false, null);
        } else {
            PanelNavigator.openH5Panel(null, deviceBean, groupId);
        }
    }
}
