package unnamed;

import com.tuya.smart.android.base.TuyaSmartSdk;

/**
 * 扫码结果的通知：发到事件总线，由等待结果的页面接收
 */
public final class AlarmNotifier {

    private AlarmNotifier() {
    }

    /** 即将打开面板：关掉配网流程中的页面 */
    public static void notifyPanelOpening() {
        TuyaSmartSdk.getEventBus().post(new ActivityCloseEvent());
    }

    /** 扫码添加了设备 */
    public static void notifyDeviceAdded(String devId) {
        TuyaSmartSdk.getEventBus().post(new DevConfigEvent());
    }

    /** 扫到的设备 uuid */
    public static void notifyScannedUuid(String uuid) {
        TuyaSmartSdk.getEventBus().post(new StringEvent(uuid));
    }

    /** 分享关系变了 */
    public static void notifyShareChanged() {
        TuyaSmartSdk.getEventBus().post(new ShareRefreshEvent());
    }

    /** 扫码的原始内容，交还给打开扫码页的一方 */
    public static void notifyScanResult(String text, String sourceFrom) {
        TuyaSmartSdk.getEventBus().post(new StringEvent(text));
    }
}
