/*
 * Provides a single on/off row whose state is r() and whose toggles go straight to a(), with
 * support decided by X(). The row code is the enum constant name INDICATOR_LIGHT. The label comes
 * from getTitleStringRes rather than getTitle, which returns an empty string.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class IndicatorLightFunc2 extends BaseCameraFunc2 {
    public IndicatorLightFunc2(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getCameraFuncId() {
        return CameraNotifyModel.CameraAction.INDICATOR_LIGHT.name();
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_basic_status_indicator;
    }

    @Override
    public boolean isFuncSupported() {
        return deviceManager.X();
    }

    @Override
    Object getValue() {
        return deviceManager.r();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // Calls r() directly instead of going through getValue, though both return the same call.
        items.add(ItemFactory.createSwitchItem(getCameraFuncId(), context.getString(getTitleStringRes()), NormaItem.LOCATE.MIDDLE, deviceManager.r()));
        return items;
    }

    @Override
    public void onItemOperated(String itemCode, ICameraFunc.a result, boolean checkFlag, Handler handler) {
        // Forwards only the new switch state; the row code and the result callback are not used.
        deviceManager.a(checkFlag);
    }

    @Override
    public String getTitle(Context context) {
        return "";
    }
}
