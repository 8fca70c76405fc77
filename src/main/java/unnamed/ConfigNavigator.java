/*
 * Static helpers that wrap a value in one of several event types and post it through
 * ConfigFlowController.post. The value can be a device mode, an int code with or without a Bundle,
 * or a string. Two helpers post argument-less DevConfigEvent and ConfigPlaceholder markers.
 */
package unnamed;

import android.os.Bundle;

public class ConfigNavigator extends ConfigFlowController {

    public static void postModel(DeviceModeType deviceModeType) {
        DevConfigRefreshEvent model = new DevConfigRefreshEvent(deviceModeType);
        ConfigFlowController.post(model);
    }

    public static void postCode(int eventCode) {
        ConfigFlowController.post(new ConfigEvent(eventCode));
    }

    public static void postCodeWithBundle(int eventCode, Bundle bundle) {
        ConfigFlowController.post(new ConfigEvent(eventCode, bundle));
    }

    public static void postSimpleEvent() {
        ConfigFlowController.post(new DevConfigEvent());
    }

    public static void postBlankEvent() {
        ConfigFlowController.post(new ConfigPlaceholder());
    }

    public static void postString(String str) {
        ConfigFlowController.post(new StringEvent(str));
    }
}
