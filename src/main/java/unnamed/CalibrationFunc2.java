/*
 * Offers a calibration row that is shown when the manager's ae flag is set. Clicking the row posts
 * a fixed message to the caller's Handler instead of acting on the device directly.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class CalibrationFunc2 extends BaseCameraFunc2 {

    public CalibrationFunc2(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_basic_calibration;
    }

    @Override
    public String getKey() {
        // The key is the decimal text of the string resource id, so it changes whenever that id
        // changes between builds.
        return String.valueOf(getTitleRes());
    }

    @Override
    public boolean isAvailable() {
        return deviceManager.ae();
    }

    /**
     * getValue and getTitle both return empty strings, so the row never shows a current value.
     */
    @Override
    Object getValue() {
        return "";
    }

    @Override
    public String getTitle(Context context) {
        return "";
    }

    @Override
    public List<IDisplayableItem> createItems(Context context) {
        List<IDisplayableItem> actions = new ArrayList<>();
        actions.add(ItemFactory.createButtonMessageItem(getKey(), context.getString(getTitleRes()), "", NormaItem.LOCATE.
                MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return actions;
    }

    @Override
    public void onFuncClick(String funcKey, ICameraFunc.a params, boolean isChecked, Handler handler) {

        // Only the CLICK action posts the message. Any other action value passes through without
        // effect.
        if (ICameraFunc.a.CLICK == params) {
            // message code that starts calibration
            handler.sendEmptyMessage(2093);
        }

    }
}
