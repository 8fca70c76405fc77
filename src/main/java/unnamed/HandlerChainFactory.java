/*
 * Builds the ordered handler chains used to open a device or group panel. Each setNext returns the
 * handler just added, so one expression appends the handlers in sequence, and the head is
 * returned.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public final class HandlerChainFactory {

    /**
     * 创建所有处理链路的入口
     */
    public static ChainHandler create(Activity activity, DeviceBean deviceBean, Bundle direct, Bundle transmission) {
        // Bluetooth devices get the BLE chain; all others get the general one.
        return deviceBean.isBluetooth() ? createBleChain(activity, direct, transmission) : createChain(activity, direct, transmission);
    }

    /**
     * 创建设备处理链路
     */
    private static ChainHandler createChain(Activity activity, Bundle direct, Bundle transmission) {
        // Order matters: the environment check runs first, and camera devices are handled before
        // the gateway version, UI info, panel loading and launch steps. DevicePanelOpener comes
        // last.
        ChainHandler head = new EnvCheckHandler();
        head.setNext(new CameraPanelHandler(activity)).setNext(new HgwVersionChecker(activity))
                .setNext(new UiInfoLoader(activity, direct))
                .setNext(new PanelLoadHandler(activity)).setNext(new SplitBundleChecker(activity))
                .setNext(new RnPanelLauncher(activity, direct, transmission)).setNext(new DevicePanelOpener(activity));
        return head;
    }

    /**
     * 创建蓝牙设备处理链路
     */
    private static ChainHandler createBleChain(Activity activity, Bundle direct, Bundle transmission) {
        // Differs from createChain: BleDeviceHandler takes the place of the camera handler and
        // HgwVersionChecker, and the chain ends at RnPanelLauncher.
        ChainHandler head = new EnvCheckHandler();
        head.setNext(new BleDeviceHandler(activity)).setNext(new UiInfoLoader(activity, direct))
                .setNext(new PanelLoadHandler(activity)).setNext(new SplitBundleChecker(activity))
                .setNext(new RnPanelLauncher(activity, direct, transmission));
        return head;
    }


    /**
     * The group chain starts with GroupActionHandler, and the group id is passed to the loading,
     * launching and opening steps.
     */
    public static ChainHandler createGroupChain(Activity activity, GroupBean groupBean, boolean isCloudGroup, Bundle direct, Bundle transmission) {
        ChainHandler head = new GroupActionHandler(activity, isCloudGroup);
        head.setNext(new EnvCheckHandler()).setNext(new HgwVersionChecker(activity))
                .setNext(new PanelLoadHandler(activity, groupBean.getId()))
                .setNext(new SplitBundleChecker(activity))
                .setNext(new RnPanelLauncher(activity, direct, transmission, groupBean.getId()))
                .setNext(new DevicePanelOpener(activity, groupBean.getId()));
        return head;
    }
}
